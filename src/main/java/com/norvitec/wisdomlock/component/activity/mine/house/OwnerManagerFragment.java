/*
 * Lists orders for one query type in a pull-to-refresh, load-more list, fetched from
 * personalOrder/orderList fifteen rows at a time. newInstance stores the type in the arguments and
 * onCreate reads it back. The view's first creation wires the list and fires the first request.
 * The page field is shared state: refresh resets it to 1, load-more increments it, and resetView
 * reads it to choose between replacing the adapter and appending to it. Both the success and
 * failure callbacks stop the refresh and load-more indicators.
 */
package com.norvitec.wisdomlock.component.activity.mine.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.norvitec.wisdomlock.component.adapter.mine.OwnerManagerAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.mine.OwnerManagerBean;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OwnerManagerFragment extends ViewPagerFragment {
    private int type;
    /**
     * Page counter sent with each request; it starts at 1, so the first response builds the
     * adapter.
     */
    int page = 1;
    public static OwnerManagerFragment newInstance(int type) {
        OwnerManagerFragment fragment = new OwnerManagerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, type stays 0, and that value is passed to both the request and
            // the adapter.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When rootView already exists from an earlier call, it is returned as is, so initView and
        // the first request run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_owner_manager, container, false);
            initView(rootView);
        }
        return rootView;
    }

    TextView emptyView;
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private void initView(View rootView) {
        emptyView = rootView.findViewById(R.id.emptyView);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        requestData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after the first load and one load-more gesture, page is 2, so resetView
                // appends the response rather than replacing the rows.
                page += 1;
                requestData();
            }
        });
    }

    void requestData() {
        Map<String, Object> param = new HashMap<>();
        param.put("limit",15);
        param.put("page",page);
        // page is read when requestData runs, so it must be updated before the call, as both
        // listeners do.
        param.put("queryType", ToolUtil.changeString(type));
        // log only whether a token is present, never its value
        LogUtil.showD("Token   "+ (CommonShared.getString("loginToken","").isEmpty() ? "none" : "present"));
        RequestUtil.getInstance().requestPOST(getContext(),"personalOrder/orderList"  , param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject t) {
                // data is passed on as a raw string. optString yields an empty string when the key
                // is absent, which Gson parses to null, and resetView then treats it as an empty
                // page.
                resetView(t.optString("data"));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
            @Override
            public void onWebFailed(String code, String msg) {
                // Nothing else changes on failure: the list keeps its rows and page keeps whatever
                // value the gesture set.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    OwnerManagerAdapter adapter;
    /**
     * Page 1, or any page while no adapter exists yet, builds a new adapter and replaces the old
     * one; any later page appends to the existing adapter.
     */
    public void resetView(String result) {
        Gson gson = new Gson();
        List<OwnerManagerBean> list = gson.fromJson(result, new TypeToken<List<OwnerManagerBean>>(){}.getType());
        // An empty or null page marks the end of data, so further load-more gestures stop; the
        // list is replaced so the adapter gets an empty list rather than null.
        if (list == null || list.isEmpty()) {
            refreshLayout.finishLoadmoreWithNoMoreData();
            list = new ArrayList<>();
        }

        // Decision rests on the page field and on whether an adapter exists yet;
        // resetting page to 1 on refresh discards earlier rows.
        if (page == 1 || adapter == null) {
            adapter = new OwnerManagerAdapter(getContext(), type, list);
            adapter.setOnItemClickListener(new OnItemClickListener<OwnerManagerBean>() {
                @Override
                public void onItemClick(View view, OwnerManagerBean data, int position) {
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // addData receives the parsed list, which is the empty replacement list when the page
            // came back empty.
            adapter.addData(list);
        }

    }
}
