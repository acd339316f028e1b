/*
 * Shows a paged list of car-rental applications for one key, which the fragment receives in its
 * arguments under "bean". Resume, pull-to-refresh, a tap on the empty view, a successful delete
 * and a RefreshCartEvent each call refreshLayout.autoRefresh. That triggers onRefresh, which
 * resets to page 1 and calls loadData. loadData posts the page request, merges the rows into mList
 * and calls notifyData, which hands mList to both adapters. mPage, mPageNum, pageSize and rootView
 * are inherited fields shared by these calls.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemApplyForCarList;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ApplyForCarListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RefreshCartEvent;
import com.norvitec.wisdomlock.model.bean.event.IsRedEvent;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ApplyForCarListFragment extends ViewPagerFragment implements OnRefreshLoadmoreListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced on every onCreateView and used by onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    /**
     * Holds ApplyForCarListBean rows plus, after the last page, one trailing MyNotMoreBean. The
     * class of each element chooses its item view.
     */
    List<Object> mList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    ItemApplyForCarList itemApplyForCarList;
    private TabStickyAdapter brandAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Forwarded to ApplyDetailActivity together with the tapped item.
     */
    KeyUsedEntity keyUsedEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment expects its arguments to carry a serializable KeyUsedEntity under "bean".
        keyUsedEntity = (KeyUsedEntity) getArguments().getSerializable("bean");
        // The view is inflated only once. Later calls return the same rootView, bound and
        // registered again because onDestroyView releases both.
        if (rootView == null) {
            registerEventBus();
            rootView = inflater.inflate(R.layout.fragment_apply_for_car_list, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // The adapter and listeners are set up only with the first inflation, because they
            // stay attached to the retained rootView.
            initData();
            initListener();
        } else {
            registerEventBus();
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initData() {
        initAdapter();
    }

    private void initAdapter() {
        itemApplyForCarList= new ItemApplyForCarList(new ItemApplyForCarList.Callback() {
            @Override
            public void call(ApplyForCarListBean bean,int position) {
                // Only a row with isHandled 2 and returnType 2 opens the detail screen; a tap on
                // any other row does nothing.
                if(bean.getIsHandled()==2 && bean.getReturnType()==2){
                    Intent intent = new Intent(getActivity(), ApplyDetailActivity.class);
                    intent.putExtra("item", bean);
                    intent.putExtra("bean", keyUsedEntity);
                    startActivity(intent);
                }
            }

            @Override
            public void longCall(ApplyForCarListBean item, int position) {
                // && binds tighter than ||, so a row can be deleted when it has isHandled 2 with
                // returnType 1, or isHandled 3 with any returnType.
                if(item.getIsHandled()==2 && item.getReturnType()==1 || item.getIsHandled()==3){
                    AlertUtil.AskDialog(getActivity(), "是否删除？", new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            apiDelete(item);
                        }
                    });
                }

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Each element class is registered with its own item view, so the list can mix application
        // rows with the end-of-list marker.
        multiTypeAdapter.register(ApplyForCarListBean.class, itemApplyForCarList);
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The RecyclerView receives the TabStickyAdapter, which wraps multiTypeAdapter.
        brandAdapter = new TabStickyAdapter(getActivity(), multiTypeAdapter);

        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    void apiDelete(ApplyForCarListBean bean){
        Map<String, Object> map = new HashMap<>();
        map.put("applyId", bean.getId() );
        // Only applyId is posted. On success, autoRefresh reloads from page 1, so the deleted row
        // disappears from the list.
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "carRental/delApplicant", map, true,true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });

    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more stays off until a refresh turns it on.
        refreshLayout.setEnableLoadmore(false);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page 1 is reloaded on every resume, so the list shows the current state after the user
        // returns from ApplyDetailActivity.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        KeyUsedEntity bean = (KeyUsedEntity) getArguments().getSerializable("bean");


        Map<String, Object> map = new HashMap<>();

        // Every parameter is sent as a string.
        map.put("keyId", bean.getId() + "");
        map.put("page", mPage + "");
        map.put("pageSize", pageSize + "");
        // The empty view is hidden before the request. The callbacks show it again if the first
        // page is empty or the request fails.
        if (emptyLlayout != null)
            emptyLlayout.setVisibility(View.GONE);

        RequestUtil.getInstance().requestWWWPOST(getActivity(), "carRental/getApplyForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                endLoading();
                String rows = response.optJSONObject("data").optString("rows");
                int pages = response.optJSONObject("data").optInt("pages");
                // isRead 1 posts IsRedEvent(true). Any other value posts false, including a
                // missing field, which optInt reads as 0.
                int isRead=response.optJSONObject("data").optInt("isRead");
                if(isRead==1){
                    EventBus.getDefault().post(new IsRedEvent(true));
                }else{
                    EventBus.getDefault().post(new IsRedEvent(false));
                }
                List<ApplyForCarListBean> list = JsonUtil.parseJsonToList(rows,
                        new TypeToken<List<ApplyForCarListBean>>() {
                        }.getType());

                if (list != null && list.size() > 0) {
                    Log.e("list->", list.toString());
                    // mPageNum comes from the server's pages value. With pages 3, page 1 replaces
                    // the list and mPage becomes 2. On page 3, mPage equals mPageNum, so the
                    // marker is appended, load-more is turned off and mPage becomes 4.
                    mPageNum = pages;
                    // Clearing only on page 1 means a refresh replaces the list while a load-more
                    // appends to it.
                    if (mPage == 1) mList.clear();
                    mList.addAll(list);
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        if (refreshLayout != null)
                            refreshLayout.setEnableLoadmore(false);
                    }

                    // mPage advances only when rows arrive, so an empty load-more leaves it
                    // unchanged.
                    mPage++;

                } else {
                    // An empty page clears the list and shows the empty view only for page 1; on
                    // a load-more the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                        if (emptyLlayout != null)
                            emptyLlayout.setVisibility(View.VISIBLE);
                    }

                }
                notifyData();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                // A failure clears every row, even on a load-more. After onDestroyView
                // emptyLlayout is null, so the catch absorbs the resulting exception.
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

    /**
     * Both adapters get the same mList and are both notified. Any exception here is swallowed.
     */
    private void notifyData() {
        try {
            multiTypeAdapter.setItems(mList);
            brandAdapter.setList(mList);
            brandAdapter.notifyDataSetChanged();
            multiTypeAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    /**
     * One callback serves both refresh and load-more, so both are finished regardless of which one
     * started the request.
     */
    private void endLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * The request uses the mPage that the previous successful load already advanced.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //上拉加载
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        //下拉刷新
        mPage = 1;
        try {
            // Load-more is turned back on because reaching the last page turned it off.
            refreshLayout.setEnableLoadmore(true);
            loadData();
        } catch (Exception e) {

        }
    }

    @Subscribe
    public void onEventMainThread(RefreshCartEvent event) {
        // Any RefreshCartEvent posted while the fragment is registered reloads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 取消事件监听
     */
    public void unregisterEventBus() {
        // Unregistering only when registered avoids unregistering a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 注册事件监听
     */
    public void registerEventBus() {
        // The guard matters because onCreateView calls this each time the view is created.
        if (!EventBus.getDefault().isRegistered(this)) {
            Log.e("registerEventBus", "registerEventBus");
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it is called twice, so this depends on onCreateView binding again each
        // time it returns the view.
        unbinder.unbind();
        // Events stop while the view is destroyed. onCreateView registers again when the view
        // returns.
        unregisterEventBus();
    }

}
