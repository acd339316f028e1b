/*
 * Lists the user's orders for one showType in pages, with pull-to-refresh and load-more, and
 * handles per-order actions. newInstance stores the type in the arguments and onCreate copies it
 * into mId. onCreateView binds the views, registers the refresh listener and starts an automatic
 * refresh, then builds the adapters over mList. onRefresh resets mPage to 1, and loadData posts
 * page, pageSize and showType to "litemallOrder/list", merges the result into mList and ends the
 * loading indicators. Row callbacks open OrderDetailActivity or act according to orderStatus. The
 * cancel, refund and confirm requests refresh the list again on success.
 */
package com.norvitec.wisdomlock.component.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.component.activity.shop.RefundActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.cart.ItemOrder;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.OrderBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单列表
 */
public class OrderFragment extends Fragment implements OnRefreshLoadmoreListener {
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    View rootView;
    /**
     * showType sent with every list request; stays 0 when the fragment has no arguments.
     */
    private int mId;
    Unbinder unbinder;
    GridLayoutManager gridLayoutManager;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    List<Object> mList = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by onRefresh, advanced only after a non-empty page.
     */
    protected int mPage = 1;
    protected int pageSize = 20;
    /**
     * Total page count from the last non-empty response, compared with mPage to detect the final
     * page.
     */
    protected int mPageNum = 1;

    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, but binding, listener and adapter
        // setup still rerun on every onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, container, false);
        }
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        setData();
        return rootView;
    }

    private void setData() {
        initListener();
        initAdapter();
    }

    private void initAdapter() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv.setLayoutManager(gridLayoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(OrderBean.class, new ItemOrder(getActivity(), new ItemOrder.Callback() {
            @Override
            public void call(OrderBean orderBean, int position) {
                // Tapping a row passes that row's bean to the detail screen.
                OrderDetailActivity.startAction(getActivity(), orderBean);
            }

            @Override
            public void btn1(OrderBean orderBean, int position) {
                // btn1 acts only for status 101; every other status does nothing.
                if (orderBean.getOrderStatus() == 101) {
                    cancel(orderBean);
                }
            }

            @Override
            public void btn2(OrderBean orderBean, int position) {
                Intent intent = new Intent();
                // Statuses 101 and 401 open RefundActivity with the bean under "bean", 201 posts a
                // refund, and 301 posts a confirm; any other status leaves the unused intent
                // untouched.
                switch (orderBean.getOrderStatus()) {
                    case 101:
                        intent.setClass(getActivity(), RefundActivity.class);
                        intent.putExtra("bean", orderBean);
                        startActivity(intent);
                        break;
                    case 201:
                        refund(orderBean);
                        break;
                    case 301:
                        confirm(orderBean);
                        break;
                    case 401:
                        intent.setClass(getActivity(), RefundActivity.class);
                        intent.putExtra("bean", orderBean);
                        startActivity(intent);
                        break;
                }
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        brandAdapter = new TabStickyAdapter(getActivity(), multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any()
                .adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    /**
     * The listener is registered before autoRefresh so the triggered refresh reaches onRefresh;
     * load-more starts disabled, and onRefresh enables it again.
     */
    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadmore(false);
        // Tapping the empty view retries from page 1.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }


    /**
     * On success a refresh reloads page 1 so the order shows its new state; on failure the server
     * message is shown as a warning. confirm and refund follow the same pattern with other
     * endpoints.
     */
    private void cancel(OrderBean orderBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderBean.getId());
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallOrder/cancel", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("取消成功");
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    private void confirm(OrderBean orderBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderBean.getId());
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallOrder/confirm", map, true
                , true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        ToastUtil.ToastMessage("取消成功");
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String errMsg) {
                        ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
                    }
                });
    }

    private void refund(OrderBean orderBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderBean.getId());
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallOrder/refund", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("取消成功");
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Worked example with totalPage 3: page 1 fills mList and sets mPage to 2; page 3 equals
     * mPageNum, so the end row is added, load-more is disabled and mPage becomes 4. With totalPage
     * 1, the end row appears after the first page.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        map.put("pageSize", pageSize);
        map.put("showType", mId);
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallOrder/list", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                endLoading();
                // A null empty view means the views were unbound after the request started, so the
                // response is dropped once the indicators are stopped.
                if (emptyLlayout == null) {
                    return;
                }
                // The TypeToken keeps the generic element type so the "data" JSON parses into
                // OrderBean items.
                BaseListBean<OrderBean> baseListBean = (BaseListBean<OrderBean>) JsonUtil.parseJsonToBean1(jsonObject.optString("data"), new TypeToken<BaseListBean<OrderBean>>() {
                }.getType());
                // An empty or unparsable page clears the list and shows the empty view only for
                // page 1; on a load-more the rows already shown are kept.
                if (baseListBean != null && baseListBean.getData() != null && baseListBean.getData().size() > 0) {
                    mPageNum = baseListBean.getTotalPage();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(baseListBean.getData());
                    emptyLlayout.setVisibility(View.GONE);
                    // This is an equality test, so the end row and load-more switch-off happen
                    // only on the page whose number matches the reported total.
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else {
                    if (mPage == 1) {
                        mList.clear();
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String errMsg) {
                endLoading();
                // A failure shows the empty view on any page without clearing mList.
                if (emptyLlayout != null) {
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Both adapters receive the same list, since brandAdapter holds its own reference through
     * setList.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * It finishes both refresh and load-more because it does not track which gesture started the
     * request. Any exception is swallowed, including the one raised when refreshLayout was already
     * nulled by unbinding.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    /**
     * mPage already points at the next page after the last successful load, so no increment is
     * needed here.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //上拉加载
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        //下拉刷新
        refreshLayout.setEnableLoadmore(true);
        // Old rows stay visible until the page-1 response clears mList; load-more, possibly
        // disabled after the last page, is switched back on.
        mPage = 1;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views while rootView is retained for the next onCreateView.
        unbinder.unbind();
    }
}
