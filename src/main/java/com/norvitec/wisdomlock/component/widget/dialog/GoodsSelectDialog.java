/*
 * Shows a product's SKUs in a three-column grid and lets the user pick one and set a quantity. The
 * dialog sits at the bottom of the screen. The four-argument constructor stores the activity, SKU
 * list and callback. onCreate inflates the layout, looks up the views, then wires the adapter and
 * the quantity buttons. Tapping a grid cell stores its position in chooseP and redraws the price
 * and name header from that SKU.
 */
package com.norvitec.wisdomlock.component.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.shop.GoodsSelectAdapter;
import com.norvitec.wisdomlock.model.bean.home.SmGoodsSkusEntity;
import com.norvitec.wisdomlock.model.bean.shop.ChooseGoodsEntity;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSelectDialog extends Dialog {
    private Activity activity;
    private View rootView;
    private ResultListener listener;
    private List<SmGoodsSkusEntity> skusList;
    private GoodsObject goodsInfo;
    private RecyclerView recyclerView;
    private ImageView jianIv,jiaIv,iconIv,cancelIv;
    private TextView addBtn,priceTv,nameTv,numTv;
    /**
     * Index into skusList of the selected SKU. It starts at 0, so the first refresh shows the
     * first SKU.
     */
    private int chooseP=0;
    /**
     * The quantity the user picks. It starts at 1. The minus button never takes it below 1, and
     * the plus button has no upper limit.
     */
    private int num=1;
    public GoodsSelectDialog(Context context) {
        super(context);
    }
    public GoodsSelectDialog(Activity activity,List<SmGoodsSkusEntity> skusList,GoodsObject goodsInfo,ResultListener listener) {
        super(activity, R.style.myAlertDialog);
        this.activity = activity;
        this.listener = listener;
        this.skusList = skusList;
        this.goodsInfo=goodsInfo;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_goods_select, null);
        setContentView(rootView);

        // Must come before bindInfoAndListener, which uses the view fields that stay null until
        // bindComponent finds them.
        bindComponent();
        bindInfoAndListener();
    }

    private void bindComponent() {
        cancelIv =  rootView.findViewById(R.id.cancel_iv);
        iconIv =  rootView.findViewById(R.id.icon_iv);
        priceTv =  rootView.findViewById(R.id.price_tv);
        nameTv =  rootView.findViewById(R.id.name_tv);
        recyclerView =  rootView.findViewById(R.id.recyclerView);
        jianIv =  rootView.findViewById(R.id.jian_iv);
        numTv =  rootView.findViewById(R.id.num_tv);
        jiaIv =  rootView.findViewById(R.id.jia_iv);
        addBtn =  rootView.findViewById(R.id.add_btn);
    }

    private void bindInfoAndListener() {
        GridLayoutManager layoutManager=new GridLayoutManager(activity,3);
        recyclerView.setLayoutManager(layoutManager);
        numTv.setText(ToolUtil.changeString(num));
        jiaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               num++;
               numTv.setText(ToolUtil.changeString(num));
            }
        });
        jianIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is rewritten even when nothing changes. At 1, pressing minus leaves num
                // at 1 and shows 1 again.
                if(num>1){
                    num--;
                }
                numTv.setText(ToolUtil.changeString(num));
            }
        });
        GoodsSelectAdapter goodsSelectAdapter=new GoodsSelectAdapter(activity,skusList, new GoodsSelectAdapter.OnResultListener() {
            @Override
            public void onResult(int p) {
                // The adapter reports the tapped position. It is stored first so that
                // refreshGoodView reads the new index.
                chooseP=p;
                refreshGoodView();
            }
        });
        recyclerView.setAdapter(goodsSelectAdapter);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The first render uses chooseP 0 so the header is filled before any tap.
        refreshGoodView();
    }

    private void refreshGoodView() {
        // When the list is null or empty, the price and name keep their layout text, and get(0) is
        // never called on an empty list.
        if(skusList!=null && skusList.size()>0){
            priceTv.setText("￥"+skusList.get(chooseP).getPrice());
            Gson gson=new Gson();
            // The SKU's JSON is parsed into a raw HashMap. The name shown is the value stored
            // under the key 颜色. It passes null to changeString when the JSON yields no map.
            Map<String,Object> svm= gson.fromJson(skusList.get(chooseP).getSkuJson(), HashMap.class);
            nameTv.setText(ToolUtil.changeString(svm == null ? null : svm.get("颜色")));
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so these params override the window size and position taken from
        // the style. The result is a full-width sheet anchored to the bottom. Clearing the decor
        // padding lets content reach both screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
    public interface ResultListener {
         void onResult(ChooseGoodsEntity info);
    }
}
