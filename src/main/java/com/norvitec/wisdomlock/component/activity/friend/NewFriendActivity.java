/*
 * Shows pending friend requests from "user/searchFriendApply" in a pull-to-refresh list. Each row
 * lets the user accept or ignore a request through "user/agreeFriend", and the list refreshes
 * after each answer. ButterKnife binds the views in onCreate before initData uses them. Every
 * reload runs through autoRefresh, then onRefresh, then setData, whether it comes from opening the
 * screen, pulling down, tapping the empty layout or answering a request.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.friend.ItemNewFriend;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新的朋友
 */
public class NewFriendActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * These fields are package-private because the generated view binder assigns them directly.
     */
    RecyclerView rv;

    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;

    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    private List<Object> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        // Binding must happen before initData, because initAdapter and initListener use rv,
        // refreshLayout and emptyLlayout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("新的好友");
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        multiTypeAdapter = new MultiTypeAdapter();

        multiTypeAdapter.register(FriendEntity.class, new ItemNewFriend(this, new ItemNewFriend.Callback() {
            @Override
            public void ignore(FriendEntity data, int position) {
                // Ignoring sends agreeType 2 and accepting sends agreeType 1 for the same
                // friendId.
                auth(data, 2);
            }

            @Override
            public void add(FriendEntity data, int position) {
                auth(data, 1);
            }
        }));

        // The sticky adapter wraps multiTypeAdapter, and both receive mList in notifyAdapter.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);

        multiTypeAdapter.setItems(mList);

        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();//粘合标题
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);//仅下拉刷新
        // Starting a refresh on open calls onRefresh, which loads the first data.
        refreshLayout.autoRefresh();
        // Tapping the empty layout triggers another refresh, acting as a retry.
        emptyLlayout.setOnClickListener(view -> refreshLayout.autoRefresh());
    }

    private void auth(FriendEntity data, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("agreeType", type);
        params.put("friendId", data.getId());

        RequestUtil.getInstance().requestWWWPOST(this, "user/agreeFriend", params, true, true, new RequestUtil.WebCallBack() {


                    @Override
                    public void onWebSuccess(JSONObject result) {
                        // The screen reloads after a successful answer rather than removing the
                        // row locally, so the list matches the server.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(NewFriendActivity.this, msg);
                    }
                }
        );
    }

    private void setData() {
        HashMap<String, Object> params = new HashMap<>();

        RequestUtil.getInstance().
                requestGET(this, "user/searchFriendApply", params, true, false, new RequestUtil.WebCallBack() {

                    @Override
                    public void onWebSuccess(JSONObject result) {
                        // Refreshing is ended first in both callbacks so the spinner stops whether
                        // the request succeeds or fails.
                        endRefreshing();
                        List<FriendEntity> list = JsonUtil.parseJsonToList(result.optString("data"), new TypeToken<List<FriendEntity>>() {
                        }.getType());

                        // mList is cleared before anything is added, so a null or empty result
                        // leaves an empty list instead of stale rows.
                        mList.clear();
                        Log.e("list->", list + "aaa");
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                        }
                        Log.e("mList->", list + "aaa");
                        notifyAdapter();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        endRefreshing();
                        ToastUtil.ToastMessage(NewFriendActivity.this, msg);
                    }
                });
    }

    private void notifyAdapter() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        multiTypeAdapter.notifyDataSetChanged();
        brandAdapter.notifyDataSetChanged();
    }

    private void endRefreshing() {
        refreshLayout.finishRefresh();
        // Load-more is also finished, which keeps endRefreshing usable whichever gesture started
        // the request.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
