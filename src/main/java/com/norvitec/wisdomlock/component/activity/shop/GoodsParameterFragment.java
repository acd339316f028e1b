/*
 * Shows a list of goods parameters in a vertical list. newInstance stores the list in the
 * arguments, onCreate reads it into argumentsInfo, and the view, built once, hands it to a
 * GoodsParamsterAdapter.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.adapter.shop.GoodsParamsterAdapter;
import com.norvitec.wisdomlock.model.bean.home.SmGoodsArgumentsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品参数fragment
 */
public class GoodsParameterFragment extends ViewPagerFragment {

    RecyclerView listView;

    List<SmGoodsArgumentsEntity> argumentsInfo;
    TextView colorTypeTv;

    public static GoodsParameterFragment newInstance( List<SmGoodsArgumentsEntity> list) {
        GoodsParameterFragment f = new GoodsParameterFragment();

        Bundle args = new Bundle();
        // The cast requires the list passed in to be Serializable at runtime, such as an
        // ArrayList; otherwise it throws ClassCastException.
        args.putSerializable("list", (Serializable) list);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // argumentsInfo stays null when the fragment has no arguments, and that null then goes
            // to the adapter.
            argumentsInfo = (List<SmGoodsArgumentsEntity>) getArguments().getSerializable("list");

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and reused on later calls, so the adapter is set up only the
        // first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_parameter, container, false);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        listView = (RecyclerView) view.findViewById(R.id.list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(linearLayoutManager);

        GoodsParamsterAdapter goodsParamsterAdapter = new GoodsParamsterAdapter(getActivity(),argumentsInfo);
        listView.setAdapter(goodsParamsterAdapter);

    }


}
