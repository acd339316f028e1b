/*
 * Shows a paged chat thread for one contact and one key, posts new messages and deletes a chosen
 * message. onCreate reads the "chart" and "bean" extras, and every request is built from them.
 * loadData fetches a page from classCircle/query and rebuilds mList, the single list shared by
 * both adapters, so the oldest loaded page sits at the top. Pulling down loads the next page, and
 * pull-refresh is switched off once the last page has arrived. Returning to the screen, sending a
 * message or choosing load-more each restart from page 1.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.ChartBean;
import com.norvitec.wisdomlock.model.bean.ChartDetailBean;
import com.norvitec.wisdomlock.model.bean.MenuBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.helper.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 聊天界面
 */
public class ChartActivity extends BaseActivity implements OnRefreshLoadmoreListener {


    /**
     * Fields are package-private because the binder assigns and clears them directly.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    @BindView(R.id.input_ll)
    View input_ll;

    //弹窗
    MenuPopup menuPopup;
    @BindView(R.id.edit)
    EditText edit;
    /**
     * Display order of the thread; notifyData hands this same instance to both adapters, so every
     * edit must be followed by notifyData.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Set by the item callback and read by the popup callback, so the popup always deletes the row
     * tapped last.
     */
    private int mPosition;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    LinearLayoutManager linearLayoutManager;
    ChartBean bean;
    KeyUsedEntity keyUsedEntity;
    /**
     * Scratch value in loadData: first the old list size, then the index of the last newly added
     * row.
     */
    private int lastPosition;

    Handler handler=new Handler();
    private ChartDetailBean chooseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        ButterKnife.bind(this);
        // Both extras must be present: the title and every request dereference them.
        bean = (ChartBean) getIntent().getSerializableExtra("chart");
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(bean.getUserName());
        initUi();
        initAdapter();
        initListener();
    }

    private void initUi() {
        // Scrolls to the newest row whenever the soft keyboard opens; see changeListener.
        SoftKeyBoardListener.setListener(this, changeListener);
        menuPopup = new MenuPopup(this, new MenuPopup.OnBackCall() {
            @Override
            public void back(MenuBean bean1, int position) {
                // The row is taken out of the list and the view is redrawn while the DELETE
                // request runs; the success callback adds nothing, and a failure only shows a
                // toast.
                mList.remove(mPosition);
                delete();
                notifyData();
            }
        });
    }

    public void click(View view) {
        // The launching intent is reused, so its "chart" and "bean" extras reach
        // ChartSearchActivity, which reads the same keys.
        Intent intent = getIntent();
        switch (view.getId()) {
            case R.id.search_iv:
                intent.setClass(this,ChartSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.send_btn:
                confirm();
                break;
        }
    }

    private void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(ChartActivity.this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(ChartDetailBean.class, new ItemChart(new ItemChart.Callback() {
            @Override
            public void call(ChartDetailBean bean, View view, int position) {
                // chooseBean and mPosition are stored here for the popup's delete callback.
                chooseBean=bean;
                mPosition = position;
                List<MenuBean> list = new ArrayList<>();
                list.add(new MenuBean("删除"));
                menuPopup.setData(view, list, bean.isSelf());
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The sticky adapter wraps multiTypeAdapter and is the one set on rv.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back, for example after messages were
        // deleted in search.
        mPage = 1;
        loadData();
        refreshLayout.setEnableRefresh(true);
    }

    private void confirm() {
        // The text is read before the request and cleared only on success; on failure it stays in
        // the box with a warning toast.
        final String msg = edit.getText().toString();
        hideInput(edit);
        Map map = new HashMap<>();
        map.put("acceptUser", bean.getControl_user_id());
        map.put("keyId", "" + keyUsedEntity.getId());
        map.put("msg", msg);
        RequestUtil.getInstance().requestWWWPOST(this, "classCircle/addMsg", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject responseString) {

                // After a send the first page is reloaded so the new message appears at the
                // bottom.
                mPage = 1;
                refreshLayout.setEnableRefresh(true);
                loadData();
                edit.setText("");
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void delete() {
        // Uses chooseBean, which is set by the item callback before the popup can open.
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
        Map map = new HashMap<>();
        map.put("page", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId", "" + keyUsedEntity.getId());
        map.put("acceptUser", "" + bean.getControl_user_id());
        RequestUtil.getInstance().requestGET(this, "classCircle/query", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject responseString) {

                endLoading();
                // Rows are parsed as a BaseListBean of ChartDetailBean; an empty, null or
                // unparseable response goes to the else branch.
                BaseListBean bean = (BaseListBean) JsonUtil.parseJsonToBean1(responseString.optString("data"), new TypeToken<BaseListBean<ChartDetailBean>>() {}.getType());
                if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                    mPageNum = bean.getPages();
                    // Page 1 replaces the list; later pages are merged in front of it.
                    if(mPage==1){
                        mList.clear();
                    }
                    // Example: 3 rows a,b,c shown and 2 new rows x,y arrive. lastPosition becomes
                    // 3, reversing gives c,b,a, adding gives c,b,a,x,y, and reversing again shows
                    // y,x,a,b,c.
                    lastPosition = mList.size();
                    if (mList.size() > 0) {
                        Collections.reverse(mList);
                    }
                    mList.addAll(bean.getRows());
                    //再倒序一下
                    Collections.reverse(mList);

                    // Once the server's page count is reached, pull-down stops asking for more.
                    if (mPage == mPageNum) {
                        refreshLayout.setEnableRefresh(false);
                    }
                    mPage++;
                    // Continuing the example, 5 - 3 - 1 = 1, the index of x, the last new row, so
                    // the view lands just above the old top. On page 1 with 3 rows and a cleared
                    // list, 3 - 0 - 1 = 2 is the last row.
                    lastPosition = mList.size() - lastPosition - 1;
                } else {
                    // An empty later page keeps the list; an empty first page clears it.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    lastPosition = 0;
                }
                notifyData();
                Log.e("lastPosition->",lastPosition+"qqq");
                // No scroll when nothing new was added.
                if (lastPosition > 0) {
                    linearLayoutManager.scrollToPositionWithOffset(lastPosition, 0);
                }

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
        // Any exception from either finish call is swallowed, so the callbacks go on.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Load-more restarts at page 1 and enables pull-down again.
        mPage = 1;
        loadData();
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Under 20 rows the thread restarts from page 1; otherwise the next page in mPage is
        // requested.
        if(mList.size()<20){
            mPage=1;
        }
        loadData();
    }
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener changeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

        @Override
        public void keyBoardShow(int height) {
            LogUtil.e("keyBoardShow->",height+"qq");
            // Shows the last row, the newest message, above the keyboard.
            linearLayoutManager.scrollToPositionWithOffset(mList.size()-1, 0);
        }

        @Override
        public void keyBoardHide(int height) {
        }
    };
}
