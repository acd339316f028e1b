/*
 * Screen that lists places returned by the server for a region code and key type, lets the user
 * filter them by keyword, and posts the tapped entry on EventBus before closing. onCreate reads
 * the keyType and mStreetCode extras, sets the title and hint by keyType, then builds the adapters
 * and listeners. Every load goes through the refresh layout: autoRefresh triggers onRefresh, which
 * calls loadVillage. The response fills villageList and, in the same order, mList with one
 * ChooseBean per entry, so a tapped row position indexes villageList directly. Load-more is turned
 * off and onLoadmore does nothing.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ChooseStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.home.ItemChoose;
import com.norvitec.wisdomlock.component.event.ChooseVillageEvent;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ChooseBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChooseVillageActivity extends BaseActivity implements OnRefreshLoadmoreListener {


    // Bound by ChooseVillageActivity$$ViewBinder
    EditText searchEt;
    TextView searchBtn;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;


    /**
     * Item list shared by both adapters; it is cleared and refilled in place on each successful
     * load.
     */
    private List<Object> mList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter multiTypeAdapter;
    private ChooseStickyAdapter brandAdapter;

    /**
     * Region code from the extras; without it loadVillage shows a toast and sends no request.
     */
    private String mStreetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_village);
        ButterKnife.bind(this);
        // keyType must be present, because a switch on a null String throws a
        // NullPointerException; values other than "1", "2", "5" and "10" keep the default title
        // and hint.
        String keyType = getIntent().getStringExtra("keyType");
        switch (keyType) {
            case "1":
                setTitle("\u9009\u62e9\u5c0f\u533a");
                searchEt.setHint("\u5c0f\u533a\u540d");
                break;
            case "2":
                setTitle("\u9009\u62e9\u5355\u4f4d");
                searchEt.setHint("\u5355\u4f4d\u540d");
                break;
            case "5":
                setTitle("\u9009\u62e9\u6821\u56ed");
                searchEt.setHint("\u6821\u56ed\u540d");
                break;
            case "10":
                setTitle("\u9009\u62e9\u9152\u5e97");
                searchEt.setHint("\u9152\u5e97\u540d");
                break;

        }
        mStreetCode = getIntent().getStringExtra("mStreetCode");
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        // The row position is used as an index into villageList, which works because mList is
        // built from villageList in the same order and length; the event is posted before the
        // screen finishes.
        multiTypeAdapter.register(ChooseBean.class, new ItemChoose(this, new ItemChoose.CallBack() {
            @Override
            public void itemCall(ChooseBean chooseBean, int postion) {
                EventBus.getDefault().post(new ChooseVillageEvent(villageList.get(postion)));
                finish();
            }
        }));
        // The sticky adapter wraps the multi-type adapter and is the one attached to the
        // RecyclerView.
        brandAdapter = new ChooseStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        recyclerView.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(recyclerView).togo();
    }

    private void initListener() {
        // The listener is set before autoRefresh so the first refresh reaches onRefresh and loads
        // the initial list.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadmore(false);
        // The empty view and the search button both reload through autoRefresh, and the keyword is
        // read from searchEt at the moment of loading.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                refreshLayout.autoRefresh();
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Replaced on each successful load and null before the first one.
     */
    List<VillageBean> villageList;

    //获取小区
    private void loadVillage() {
        if (!StringUtil.isNotEmpty(mStreetCode)) {
            ToastUtil.ToastMessage(this, "\u8bf7\u5148\u9009\u62e9\u5730\u533a");
            return;
        }
        // The empty view is hidden before the request and shown again if the result is empty or
        // the request fails.
        emptyLlayout.setVisibility(View.GONE);
        String keyword = searchEt.getText().toString();

        Map<String, Object> param = new HashMap<>();
        param.put("unitCode", mStreetCode);
        param.put("keyWord", keyword);
        param.put("keyType", getIntent().getStringExtra("keyType"));
        RequestUtil.getInstance().requestGET(this, "community/getHousingEstate", param, false, true,
                new RequestUtil.WebCallBack() {

                    @Override
                    public void onWebSuccess(JSONObject response) {
                        // The refresh indicator is stopped in both the success and the failure
                        // branch.
                        refreshLayout.finishRefresh();
                        // The "data" field is parsed as a list; when it is null or empty, mList
                        // stays empty and the empty view is shown.
                        villageList = JsonUtil.parseJsonToList(response.optString("data"),
                                new TypeToken<List<VillageBean>>() {
                                }.getType());
                        mList.clear();
                        if (villageList != null && villageList.size() > 0) {
                            for (int i = 0; i < villageList.size(); i++) {
                                ChooseBean chooseBean = new ChooseBean(villageList.get(i).getName());
                                mList.add(chooseBean);
                            }
                        } else {
                            emptyLlayout.setVisibility(View.VISIBLE);
                        }
                        notifyAdapter();
                    }

                    @Override
                    public void onWebFailed(String status, String msg) {
                        refreshLayout.finishRefresh();
                        ToastUtil.ToastMessage(ChooseVillageActivity.this, msg, ToastUtil.WARN);
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                });
    }


    // 刷新数据
    private void notifyAdapter() {
        // Both adapters are given mList and notified, because the sticky adapter keeps its own
        // reference through setList.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        multiTypeAdapter.notifyDataSetChanged();
        brandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each refresh reloads the full list with the current keyword.
        loadVillage();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

}
