/*
 * Searches one contact's chat messages for one key by text and lets the user delete a result. It
 * reads the same "chart" and "bean" extras as ChartActivity, whose intent it receives. Pulling to
 * refresh, or the keyboard's search action, runs loadData, which queries classCircle/fuzzyQuery
 * with the current search text and replaces the whole result list. Load-more is disabled, so
 * results are never paged. Deletion follows the same popup-then-DELETE path as the chat screen,
 * through the same shared list.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemChart;
import com.norvitec.wisdomlock.component.popup.MenuPopup;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ChartBean;
import com.norvitec.wisdomlock.model.bean.ChartDetailBean;
import com.norvitec.wisdomlock.model.bean.MenuBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 聊天记录搜索界面
 */
public class ChartSearchActivity extends BaseActivity implements OnRefreshLoadmoreListener {


    /**
     * Package-private so the binder can set and clear them.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    @BindView(R.id.search_et)
    EditText search_et;



    //弹窗
    MenuPopup menuPopup;
    /**
     * Single list shared by both adapters; notifyData must follow each change.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Written by the item callback and read by the popup callback.
     */
    private int mPosition;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    LinearLayoutManager linearLayoutManager;
    ChartBean bean;
    KeyUsedEntity keyUsedEntity;
    private ChartDetailBean chooseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_search);
        ButterKnife.bind(this);
        // Both extras are needed by every query; no title is set here.
        bean = (ChartBean) getIntent().getSerializableExtra("chart");
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");

        initUi();
        initAdapter();
        initListener();
    }

    private void initUi() {
        menuPopup = new MenuPopup(this, new MenuPopup.OnBackCall() {
            @Override
            public void back(MenuBean bean1, int position) {
                // The result is removed locally and the view redrawn without waiting for the
                // DELETE to answer.
                mList.remove(mPosition);
                delete();
                notifyData();
            }
        });
    }


    private void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(ChartSearchActivity.this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(ChartDetailBean.class, new ItemChart(new ItemChart.Callback() {
            @Override
            public void call(ChartDetailBean bean, View view, int position) {
                // Stored for delete, which builds the request path from chooseBean's id.
                chooseBean=bean;
                mPosition = position;
                List<MenuBean> list = new ArrayList<>();
                list.add(new MenuBean("删除"));
                menuPopup.setData(view, list, bean.isSelf());
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // rv shows the sticky wrapper; multiTypeAdapter supplies the item views.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }


    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh triggers onRefresh, so a first query runs with the still empty search field.
        refreshLayout.autoRefresh();
        // Results come back in one request, so loading more is never offered.
        refreshLayout.setEnableLoadmore(false);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query; other editor actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput(search_et);
                    loadData();
                }
                // Returning false leaves the action to the widget's default handling.
                return false;
            }
        });
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Cancel simply closes the screen; ChartActivity then reloads page 1 in onResume.
                finish();
                break;

        }
    }

    private void delete() {
        RequestUtil.getInstance().requestDELETE(this, "classCircle/delete/"+chooseBean.getId(), null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject responseString) {
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    private void loadData() {
        // The raw text is sent as msg; an empty string is sent as it is.
        String search=search_et.getText().toString();
        Map map = new HashMap<>();
        map.put("msg", search);
        map.put("keyId", "" + keyUsedEntity.getId());
        map.put("acceptUser", "" +bean.getControl_user_id());
        RequestUtil.getInstance().requestGET(this, "classCircle/fuzzyQuery", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject responseString) {
                endLoading();
                // Results arrive as a plain list, not a paged BaseListBean, so every search
                // replaces mList entirely.
                List beanList = JsonUtil.parseJsonToList(responseString.optString("data"), new TypeToken<List<ChartDetailBean>>() {}.getType());
                mList.clear();
                if (beanList != null &&beanList.size() > 0) {
                    mList.addAll(beanList);
                }
                // Reversed so that the result that came first is shown at the bottom, as in the
                // chat screen.
                Collections.reverse(mList);
                // Scrolls to the last row, which is -1 when there are no results.
                linearLayoutManager.scrollToPosition(mList.size() - 1);
                notifyData();
                endLoading();
            }

            @Override
            public void onWebFailed(String code, String message) {
                endLoading();
            }
        });

    }

    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        try {
            // Exceptions from either finish call are swallowed.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each pull-down repeats the search with the current text.
        loadData();
    }
}
