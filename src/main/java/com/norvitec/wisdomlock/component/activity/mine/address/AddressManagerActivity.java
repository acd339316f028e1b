/*
 * Lists the user's addresses page by page from the server and lets the user add, edit or delete an
 * address, make one the default, or in choose mode pick one. onCreate reads the isChoose flag,
 * looks up views and builds the adapter, whose four callbacks drive these actions. Delete and
 * set-default ask for confirmation, post, and on success trigger autoRefresh. Every onResume also
 * triggers autoRefresh, whose onRefresh resets mPage to 1 and re-enables load-more before
 * queryData runs, while load-more calls queryData with the page mPage has already advanced to.
 */
package com.norvitec.wisdomlock.component.activity.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.mine.AddressAdapter;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.event.ChooseAddressEvent;
import com.norvitec.wisdomlock.model.demoBean.AddressObject;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 类描述 ：我的地址列表
 */

public class AddressManagerActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private RecyclerView recyclerView;
    private TextView addBtn;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    AddressAdapter adapter;
    /**
     * The same instance is handed to the adapter and only changed in place, so
     * notifyDataSetChanged after each change is enough for the adapter to see it.
     */
    List<AddressObject> mList = new ArrayList<>();
    /**
     * Set from the "isChoose" extra; when false, tapping an item only logs.
     */
    private boolean isChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        setTitle("地址管理");
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        initView();
        initAdapter();
    }


    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this, mList);
        adapter.setDeleteClickListener(new AddressAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(AddressObject addressObject, int position) {
                DialogUtil.AskDialog(AddressManagerActivity.this, "是否确认删除此地址？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        deleteAddress(addressObject);
                    }
                });
            }
        });
        adapter.setOnItemListener(new AddressAdapter.OnItemListener() {
            @Override
            public void onClick(AddressObject addressObject, int position) {
                Log.e("onItemClick->", "onItemClick");
                if (isChoose) {
                    // In choose mode the tapped address is posted as a ChooseAddressEvent for any
                    // subscriber, and this screen closes.
                    EventBus.getDefault().post(new ChooseAddressEvent(addressObject));
                    finish();
                }
            }
        });
        adapter.setEditClickListener(new AddressAdapter.OnEditClickListener() {
            @Override
            public void onClick(AddressObject addressObject, int position) {
                Intent intent = new Intent(AddressManagerActivity.this, AddressAddActivity.class);
                // This is the "address" key AddressAddActivity reads, so it opens in edit mode.
                intent.putExtra("address", addressObject);
                startActivity(intent);
            }
        });
        adapter.setDefaultClickListener(new AddressAdapter.OnDefaultClickListener() {
            @Override
            public void onClick(AddressObject addressObject, int position) {
                // Tapping the default control on an address that is already the default does
                // nothing.
                if (!addressObject.isIsDefault()) {
                    DialogUtil.AskDialog(AddressManagerActivity.this, "是否确认设置此地址为默认地址？", new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            defaultAddress(addressObject);
                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The first page is requested at creation, and the autoRefresh in onResume then requests
        // page 1 again.
        queryData();
    }

    private void initView() {
        emptyView = findViewById(R.id.empty_llayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        addBtn = (TextView) findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is passed, so AddressAddActivity opens in add mode.
                startActivity(new Intent(AddressManagerActivity.this, AddressAddActivity.class));
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so additions and edits made in AddressAddActivity
        // appear once it finishes.
        refreshLayout.autoRefresh();
    }

    void queryData() {
        // Captures the requested page so the callback works with it even if mPage changes before
        // the reply arrives.
        final int page = mPage;
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + mPage);
        map.put("pageSize", +pageSize + "");
        // Hidden while loading; only an empty or failed reply shows it again.
        emptyView.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(this, "litemallAddress/getAddressList", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                endLoading();
                BaseListBean<AddressObject> result = JsonUtil.parseJsonToBean1(jsonObject.optString("data"), new TypeToken<BaseListBean<AddressObject>>() {
                }.getType());
                // An empty or unparsable reply clears the whole list and shows the empty view,
                // whatever page was requested.
                if (result == null || result.getData() == null || result.getData().size() <= 0) {
                    mList.clear();
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // Example with 3 total pages: after page 1, mPage becomes 2, and load-more
                    // fetches pages 2 and 3. The reply for page 3 equals mPageNum, so load-more is
                    // disabled and mPage becomes 4. Page 1 replaces the list and later pages
                    // append to it.
                    mPageNum = result.getTotalPage();
                    if (page == 1)
                        mList.clear();
                    mList.addAll(result.getData());
                    if (page == mPageNum)
                        refreshLayout.setEnableLoadmore(false);
                    mPage = page + 1;
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String msgCode, String errMsg) {
                endLoading();
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void notifyData() {
        adapter.notifyDataSetChanged();
    }

    private void endLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // Both indicators are stopped because this one callback serves both refresh and
            // load-more.
            refreshLayout.finishLoadmore();
        }
    }

    void deleteAddress(final AddressObject addressObject) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressObject.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "litemallAddress/delete", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Reloads from page 1 so that the deleted row disappears.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String msgCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    void defaultAddress(final AddressObject addressObject) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressObject.getId());
        // This endpoint always gets 1; only the id varies.
        map.put("isDefault", 1);
        RequestUtil.getInstance().requestWWWPOST(this, "litemallAddress/isDefault", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String msgCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        queryData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 and re-enabling load-more undo what the last page of the previous
        // load left behind.
        mPage = 1;
        try {
            refreshLayout.setEnableLoadmore(true);
            queryData();
        } catch (Exception e) {

        }
    }
}
