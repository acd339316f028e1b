/*
 * Shows a shop category screen with a left list of first-level categories and a paged,
 * pull-to-refresh list of goods for the chosen category. The view is inflated and set up once, and
 * later view creations reuse it. Picking a category stores it in bean, resets paging to page 1 and
 * reloads goods, whose request filters by that category's id. Refresh and load-more both go
 * through loadGoods, which shares mPage, mPageNum and the load-more switch on refreshLayout as
 * paging state. Tapping a goods row opens its detail screen, and its add action posts a cart
 * request.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.component.activity.shop.GoodsDetailActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainGoods;
import com.norvitec.wisdomlock.component.adapter.shop.ItemSort;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RefreshCartEvent;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description:    分类
 */
public class SortFragment extends Fragment implements OnRefreshLoadmoreListener {
    /**
     * Kept after the view is destroyed so onCreateView can hand back the same inflated layout.
     */
    View  rootView;
    Unbinder unbinder;
    RecyclerView rv, left_rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    /**
     * Category currently selected on the left; null until one is picked, after which goods
     * requests filter by its id unless that id is 0.
     */
    GoodsTabBean bean;
    private TabStickyAdapter brandAdapter, leftBrandAdapter;
    private MultiTypeAdapter multiTypeAdapter, leftMultiTypeAdapter;
    ItemSort itemSort;
    /**
     * Backing lists held by the adapters; they are cleared and refilled in place and passed again
     * to setItems on each notify.
     */
    List<Object> mLeftList = new ArrayList<>();
    List<Object> mList = new ArrayList<>();
    /**
     * mPage is the next page to request, starting at 1; mPageNum holds the total page count from
     * the last non-empty response.
     */
    protected int mPage = 1;
    protected int pageSize = 20;
    protected int mPageNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation; detaching it from its old parent lets it
        // be returned again without an "already has a parent" error; it is re-bound but not
        // reloaded.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_sort, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // setData runs only for a fresh inflation, so listeners, adapters and the category
            // request are set up once per rootView.
            setData();
        }
        return rootView;
    }

    private void setData() {
        // initListener runs first and starts a refresh; goods results call notifyData, which needs
        // the adapters that initAdapter creates.
        initListener();
        initAdapter();

    }

    private void initAdapter() {
        left_rv.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        leftMultiTypeAdapter = new MultiTypeAdapter();
        itemSort = new ItemSort(new ItemSort.Callback() {
            @Override
            public void call(GoodsTabBean bean, int position) {
                // A new category restarts paging: page 1 replaces the list, and load-more is
                // switched back on because the previous category may have reached its last page.
                SortFragment.this.bean = bean;
                itemSort.setSelect(position);
                notifyLeftData();
                mPage = 1;
                refreshLayout.setEnableLoadmore(true);
                loadGoods();
            }
        });
        // The left list shows GoodsTabBean rows through itemSort and MyNotMoreBean rows through
        // ItemNotMore; no other item type is registered for it.
        leftMultiTypeAdapter.register(GoodsTabBean.class, itemSort);
        leftMultiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        leftBrandAdapter = new TabStickyAdapter(getActivity(), leftMultiTypeAdapter);
        leftMultiTypeAdapter.setItems(mLeftList);
        left_rv.setAdapter(leftBrandAdapter);
        StickyControl.any()
                .adapter(leftBrandAdapter)
                .setRecyclerView(left_rv)
                .togo();

        rv.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(GoodsObject.class, new ItemMainGoods(new ItemMainGoods.Callback() {
            @Override
            public void call(GoodsObject bean, int position) {
                GoodsDetailActivity.startAction(getActivity(), bean);
            }

            @Override
            public void addCart(GoodsObject bean, int position) {
                add(bean);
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
        // Categories are requested only after both adapters exist, since the success callback
        // calls notifyLeftData.
        loadCate();
    }

    private void add(GoodsObject item) {
        // Adds one unit of the item; goods, product and admin ids are taken from the goods object
        // as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", item.getId());
        map.put("productId", item.getProductId());
        map.put("number", 1);
        map.put("adminId", item.getAdminId());
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCart/addLitemallCart", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                ToastUtil.ToastMessage("加入购物车成功");
                // Posted on the default EventBus so RefreshCartEvent subscribers can reload the
                // cart.
                EventBus.getDefault().post(new RefreshCartEvent());
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh starts the first goods load through onRefresh; a tap on the empty view runs
        // the same refresh again.
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void loadData() {
        loadGoods();
    }

    private void loadCate() {
        HashMap<String, Object> mMap = new HashMap<>();
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCatalog/getFirstCategory", mMap, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                try {
                    List<GoodsTabBean> typeBeans = JsonUtil.parseJsonToList(data.optString("data"), new TypeToken<List<GoodsTabBean>>() {
                    }.getType());
                    if (typeBeans != null && typeBeans.size() > 0) {
                        // The left list is refilled with a "分类" title entry plus the categories;
                        // the goods list, loaded by its own request, is left alone.
                        mLeftList.clear();
                        // 加入标题
                        GoodsTabBean mTabBean = new GoodsTabBean();
                        mTabBean.setName("分类");
                        mLeftList.add(mTabBean);
                        mLeftList.addAll(typeBeans);
                    }
                } catch (Exception e) {
                }
                // Runs even when the list is empty or parsing throws, so the left list redraws
                // with whatever it held before.
                notifyLeftData();
            }

            // A failed category request leaves the left list unchanged.
            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }

    private void loadGoods() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("page", "" + mPage);
        mMap.put("pageSize", "" + pageSize);
        // No selection, or an id of 0, sends no categoryId, so the request asks for unfiltered
        // goods.
        if (bean != null && bean.getId() != 0) {
            mMap.put("categoryId", bean.getId());
        }
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallGoods/list", mMap, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                endLoading();
                // A null result or an empty data list takes the else branch below.
                BaseListBean<GoodsObject> mData = (BaseListBean<GoodsObject>) JsonUtil.parseJsonToBean1(data.optString("data"), new TypeToken<BaseListBean<GoodsObject>>() {
                }.getType());
                if (mData != null && mData.getData() != null && mData.getData().size() > 0) {
                    Log.e("list->", mData.toString());
                    // Example: with totalPage 3, loading page 3 makes mPage equal mPageNum,
                    // load-more is turned off and mPage becomes 4; a later refresh sets it back to
                    // 1.
                    mPageNum = mData.getTotalPage();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(mData.getData());
                    if (mPage == mPageNum) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    // mPage advances only when a page brought rows, so after an empty load-more
                    // the next attempt asks for the same page.
                    mPage++;
                } else {
                    // An empty or unparseable page clears the list only for page 1; on a load-more
                    // the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // Unlike an empty response, a failed request clears the list on any page, a
                // load-more included.
                endLoading();
                mList.clear();
                notifyData();
            }
        });
    }

    private void notifyData() {
        // The inner adapter and the sticky wrapper are both handed the same list and told to
        // redraw.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void notifyLeftData() {
        leftMultiTypeAdapter.setItems(mLeftList);
        leftBrandAdapter.setList(mLeftList);
        leftBrandAdapter.notifyDataSetChanged();
        leftMultiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        try {
            // Ends whichever of refresh or load-more is running; any exception from either call is
            // swallowed.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    /**
     * Load-more sends the current mPage, which the last successful load has already advanced.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the next successful load replace the list rather than append
        // to it.
        mPage = 1;
        loadData();
        this.refreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set each time the view is created; unbinding nulls the bound views,
        // while rootView is kept for reuse.
        unbinder.unbind();
    }
}
