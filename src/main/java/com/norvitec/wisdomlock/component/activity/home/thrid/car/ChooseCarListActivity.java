/*
 * Shows a paged list of vehicles for a key and lets the user pick one to approve a car-rental
 * request. onCreate reads the key entity and the request item from the intent, builds the
 * adapters, then starts a refresh. onRefresh resets mPage to 1, and loadData fetches one page per
 * call into mList, which both adapters share. Tapping a row calls apiAgree, which posts the chosen
 * vehicle id against the request id and closes the screen on success.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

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
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemChooseCarList;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ApplyForCarListBean;
import com.norvitec.wisdomlock.model.bean.ChooseCarBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseCarListActivity extends BaseActivity implements OnRefreshLoadmoreListener {


    RecyclerView rv;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;

    /**
     * This is the single backing list for both adapters. It holds ChooseCarBean rows and, once the
     * last page arrives, one MyNotMoreBean footer.
     */
    List<Object> mList = new ArrayList<>();

    SmartRefreshLayout refreshLayout;

    LinearLayout emptyLlayout;


    //来自item 传递过来
    ApplyForCarListBean item;
    /**
     * Its id is sent as keyId with every page request. A missing "bean" extra therefore makes the
     * first refresh throw in loadData.
     */
    KeyUsedEntity keyUsedEntity;
    ItemChooseCarList itemChooseCarList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_car_list);
        ButterKnife.bind(this);

        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        item = (ApplyForCarListBean) getIntent().getSerializableExtra("item");

        initData();
        initListener();
    }

    private void initData() {
        initAdapter();
        setTitle("同意派车单");
    }


    private void initAdapter() {

        itemChooseCarList = new ItemChooseCarList(new ItemChooseCarList.Callback() {
            @Override
            public void call(ChooseCarBean chooseCarBean, int pos) {
                apiAgree(chooseCarBean);

            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        multiTypeAdapter = new MultiTypeAdapter();
        // Vehicle rows go to itemChooseCarList and the footer marker to ItemNotMore. mList is only
        // filled with these two types here.
        multiTypeAdapter.register(ChooseCarBean.class, itemChooseCarList);
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // brandAdapter wraps multiTypeAdapter and is the adapter actually set on rv. StickyControl
        // then attaches sticky-header handling to that wrapper.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void apiAgree(ChooseCarBean chooseCarBean) {
        HashMap<String, Object> values = new HashMap<>();
        // Type 1, the request id and the vehicle id make up the audit request body.
        values.put("type", 1);
        values.put("id", item.getId());
        values.put("vehicleId", chooseCarBean.getId());

        RequestUtil.getInstance().requestWWWPOST(this, "carRental/auditVehicle", values, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("派发成功");
                // On success the screen closes. On failure it stays open with the server message,
                // so another vehicle can be picked.
                finish();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more stays off until onRefresh turns it on, so no later page can be requested
        // before page 1 arrives. autoRefresh then reaches onRefresh through the listener set
        // above.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });

    }

    private void loadData() {

        Map hashMap = new HashMap<>();
        hashMap.put("keyId", keyUsedEntity.getId() + "");
        hashMap.put("pageNum", mPage + "");
        hashMap.put("pageSize", pageSize + "");

        // The empty view is hidden at the start of each request. It reappears only when page 1
        // comes back empty or the request fails.
        if (emptyLlayout != null)
            emptyLlayout.setVisibility(View.GONE);


        RequestUtil.getInstance().requestGET(this, "carRental/getVehiclesForPage", hashMap, true, false,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {

                        endLoading();
                        // The rows and the page count sit two levels down, under data.data.list
                        // and data.data.pages. optJSONObject gives null for a missing level, so
                        // this chained call throws in that case.
                        String msg = result.optJSONObject("data").optJSONObject("data").optString("list");
                        int totalPages = result.optJSONObject("data").optJSONObject("data").optInt("pages");
                        List<ChooseCarBean> getBrandRebates = JsonUtil.parseJsonToList(msg, new TypeToken<List<ChooseCarBean>>() {
                        }.getType());
                        // A null or empty page clears the list and shows the empty view only for
                        // page 1; on a load-more the rows already shown are kept.
                        if (getBrandRebates != null && getBrandRebates.size() > 0) {
                            Log.e("list->", "totalPage" + totalPages + getBrandRebates.toString());

                            // Example with pages = 3: page 1 clears mList, fills it, and mPage
                            // becomes 2. Page 2 appends, and mPage becomes 3. Page 3 appends,
                            // equals mPageNum, adds the footer and turns load-more off.
                            mPageNum = totalPages;
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(getBrandRebates);
                            if (mPage == mPageNum) {
                                mList.add(new MyNotMoreBean());//加上无更多数据的地方
                                refreshLayout.setEnableLoadmore(false);

                            }
                            mPage++;
                        } else {
                            Log.e("list->", "qqqqqqqq");
                            if (mPage == 1) {
                                mList.clear();
                                emptyLlayout.setVisibility(View.VISIBLE);
                            }
                        }
                        notifyData();

                    }

                    @Override
                    public void onWebFailed(String errorCode, String msg) {
                        // Any failure, on the first page or a later one, drops all rows already
                        // shown and shows the empty view. Exceptions here are swallowed.
                        try {
                            endLoading();
                            mList.clear();
                            notifyData();

                            emptyLlayout.setVisibility(View.VISIBLE);

                        } catch (Exception e) {

                        }

                    }
                });
    }

    private void notifyData() {
        try {
            // The same mList is handed to both adapters before notifying, so the wrapper and the
            // inner adapter always see one list.
            multiTypeAdapter.setItems(mList);
            brandAdapter.setList(mList);
            brandAdapter.notifyDataSetChanged();
            multiTypeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    private void endLoading() {
        if (refreshLayout != null) {
            // Both are called because one callback serves pull-to-refresh and load-more alike, and
            // either may be running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }


    @Override
    public void onLoadmore(RefreshLayout layout) {
        loadData();//加载更多
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Resetting to page 1 makes the next success clear mList. Load-more is turned back on in
        // case the last page had disabled it.
        mPage = 1;
        try {
            refreshLayout.setEnableLoadmore(true);
            loadData();
        } catch (Exception e) {
        }
    }
}
