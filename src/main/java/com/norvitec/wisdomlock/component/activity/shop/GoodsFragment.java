/*
 * Lists shop goods of one category in a two-column grid, with pull-to-refresh and load-more
 * paging. newInstance stores the category in the arguments as "type", onCreate reads it back, and
 * every request sends it along with the page number and a page size of 20. Refresh resets page to
 * 1 and load-more increments it. resetData either rebuilds the adapter on page 1 or appends to it,
 * and rolls page back when a page comes back empty. Tapping an item opens its detail screen.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.adapter.shop.GoodsAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsFragment extends ViewPagerFragment {

    TextView emptyView;
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * One-based number of the last requested page.
     */
    int page = 1;

    /**
     * Category id sent with each request; it stays 0 when no arguments were set.
     */
    private int type;
    GoodsAdapter adapter;

    public static GoodsFragment newInstance(int index) {
        GoodsFragment f = new GoodsFragment();

        Bundle args = new Bundle();
        args.putInt("type", index);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so initView and the first request
        // run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods, container, false);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        emptyView = (TextView) rootView.findViewById(R.id.emptyView);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                queryGoodsList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                queryGoodsList();
            }
        });
        // Loads page 1 immediately.
        queryGoodsList();
    }

    void queryGoodsList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("category", type);
        params.put("goodsName", "");
        params.put("orderBy", "1");
        params.put("type", "2");
        params.put("page", page);
        params.put("limit", 20);

        // Both outcomes end the refresh and load-more indicators, so neither spinner keeps running
        // after a reply.
        RequestUtil.getInstance().requestPOST(getContext(), "goods/goodsList", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jb) {
                resetData(jb);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void resetData(JSONObject jb) {
        List<GoodsObject> newList = new ArrayList<>();
        if (jb.optString("data") != null) {
            Gson gson = new Gson();
            // The "data" member is parsed by Gson as a JSON array of GoodsObject.
            newList = gson.fromJson(jb.optString("data"), new TypeToken<List<GoodsObject>>() {}.getType());
            // A null or empty parsed list is treated as the end of the list: load-more is closed
            // and page steps back, e.g. a request for page 3 that returns nothing leaves page at
            // 2, so the next load-more asks for page 3 again.
            if (newList == null || newList.isEmpty()) {
                refreshLayout.finishLoadmoreWithNoMoreData();
                page--;
                return;
            } else {
                // Page 1 means a fresh load or a refresh, so the adapter is replaced rather than
                // appended to; later pages are added to the existing adapter.
                if (page == 1) {
                    adapter = new GoodsAdapter(getContext(), newList);
                    adapter.setOnItemClickListener(new OnItemClickListener<GoodsObject>() {

                        @Override
                        public void onItemClick(View view, GoodsObject bean, int itemIndex) {
                            // The tapped item is handed to the detail screen, which reads it from
                            // its intent.
                            GoodsDetailActivity.startAction(getActivity(), bean);                        }

                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.addMoreData(newList);
                }
            }

        } else {
            refreshLayout.finishLoadmoreWithNoMoreData();
            page--;
        }
    }

}
