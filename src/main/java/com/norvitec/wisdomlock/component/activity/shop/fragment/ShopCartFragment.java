/*
 * Shows the shopping cart as a two-column grid of shop groups and handles selection, quantity
 * changes, deletion and checkout. loadCart fetches every cart group into mList, which is shared by
 * the span lookup and both adapters. Selection changes go through allChecked, which rebuilds the
 * selected id lists, the total and each group's checked flag, refreshes the list and reports the
 * selection with check. Loads start from pull-to-refresh, onResume, the empty view and EventBus
 * events. Submitting packs the checked goods under shop headers and hands them to
 * OrderCreateActivity.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.norvitec.wisdomlock.component.activity.shop.OrderCreateActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.cart.ItemCart;
import com.norvitec.wisdomlock.component.adapter.shop.cart.ItemCartLikeGoods;
import com.norvitec.wisdomlock.component.adapter.shop.cart.ItemCartLikeTab;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.CartBean;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RefreshCartEvent;
import com.norvitec.wisdomlock.model.bean.event.ChangeTabEvent;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopCartFragment extends Fragment implements OnRefreshLoadmoreListener {
    View rootView;
    LinearLayout emptyLlayout;
    TextView check_tv, all_money_tv;
    SmartRefreshLayout refreshLayout;
    RecyclerView rv;
    GridLayoutManager gridLayoutManager;
    /**
     * Backing list for the span lookup, multiTypeAdapter and brandAdapter alike. It is mutated in
     * place and both adapters are told to redraw via notifyData.
     */
    List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    /**
     * Cart entry ids of every checked child, rebuilt by allChecked. delete sends it, and submit
     * treats a non-empty list as "something is selected".
     */
    private List<Integer> idList = new ArrayList<>();
    /**
     * Product ids of every checked child, rebuilt alongside idList and joined into the check
     * request.
     */
    private List<Integer> productIdList = new ArrayList<>();
    /**
     * Set after a load so the allChecked call that follows skips check once, keeping the
     * just-loaded state from being sent back to the server.
     */
    private boolean isRefresh = false;
    /**
     * True while a loadCart request is in flight; RefreshCartEvent is ignored during that time.
     */
    boolean isRefreshing = false;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the fragment's lifetime and returned again. It must first
        // be detached from its old parent, since a view with a parent cannot be added to a new
        // container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        // Registered only on the first inflate; onDestroy unregisters, so a reused view keeps
        // getting events.
        EventBus.getDefault().register(this);
        // Binding must come before setData, because initListener and initAdapter use
        // refreshLayout, emptyLlayout and rv.
        unbinder = ButterKnife.bind(this, rootView);
        setData();
        return rootView;
    }


    private void setData() {
        initListener();
        initAdapter();
    }

    private void initAdapter() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv.setLayoutManager(gridLayoutManager);
        // GoodsObject rows take one of the two columns and every other type spans the full row.
        // For example, mList [CartBean, GoodsTabBean, GoodsObject, GoodsObject] gives spans 2, 2,
        // 1, 1, so the two goods sit side by side.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object bean = mList.get(position);
                if (bean instanceof GoodsObject) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(GoodsObject.class, new ItemCartLikeGoods(getActivity(), new ItemCartLikeGoods.Callback() {
            @Override
            public void call(GoodsObject bean, int position) {
            }
        }));
        multiTypeAdapter.register(CartBean.class, new ItemCart(getActivity(), new ItemCart.Callback() {
            // Toggles the group, then pushes its new state to every child. allChecked then
            // recomputes the group flag from the children, which agrees with the toggle as long as
            // the group has children.
            @Override
            public void call(CartBean bean, int position) {
                List<GoodsObject> beanList = bean.getCartList();
                bean.setChecked(!bean.isChecked());
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).setChecked(bean.isChecked());
                }
                allChecked();
            }

            @Override
            public void callin(CartBean bean, int groupPosition, int childPosition) {
                List<GoodsObject> beanList = bean.getCartList();
                GoodsObject childBean = beanList.get(childPosition);
                childBean.setChecked(!childBean.isChecked());
                beanList.set(childPosition, childBean);
                bean.setCartList(beanList);
                allChecked();
            }

            @Override
            public void reduse(CartBean bean, int groupPosition, int childPosition) {
                List<GoodsObject> beanList = bean.getCartList();
                GoodsObject childBean = beanList.get(childPosition);
                // Quantity never drops below 1. At 1 the method returns before any redraw, request
                // or total change.
                if (childBean.getNumber() > 1) {
                    childBean.setNumber(childBean.getNumber() - 1);
                } else {
                    return;
                }
                beanList.set(childPosition, childBean);
                bean.setCartList(beanList);
                // Redraws first so the new count shows at once, then sends the whole GoodsObject
                // to the server. It recomputes only the total, not the selection, so no check
                // request follows.
                notifyData();
                update(childBean);
                allMoney();
            }

            @Override
            public void add(CartBean bean, int groupPosition, int childPosition) {
                List<GoodsObject> beanList = bean.getCartList();
                GoodsObject childBean = beanList.get(childPosition);
                // Quantity is capped at 99, mirroring the floor of 1 in reduse.
                if (childBean.getNumber() < 99) {
                    childBean.setNumber(childBean.getNumber() + 1);
                } else {
                    return;
                }
                beanList.set(childPosition, childBean);
                bean.setCartList(beanList);
                notifyData();
                update(childBean);
                allMoney();
            }
        }));
        multiTypeAdapter.register(GoodsTabBean.class, new ItemCartLikeTab());
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // brandAdapter wraps multiTypeAdapter and is the adapter the RecyclerView actually uses.
        // StickyControl is then bound to that same adapter and RecyclerView.
        brandAdapter = new TabStickyAdapter(getActivity(), multiTypeAdapter);
        // mList itself is handed over, so later in-place changes appear after the next notify.
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any()
                .adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    /**
     * Rebuilds idList and productIdList from the children's checked flags. A group becomes checked
     * only when all of its children are; a group with no children keeps true. allCheck ends true
     * only when every group is checked, and it also stays true when mList holds no groups.
     */
    private void allChecked() {
        idList.clear();
        productIdList.clear();
        // allMoney reads only the children's flags, which this method does not change, so running
        // it before the loops gives the same total.
        allMoney();
        boolean allCheck = true;
        for (int j = 0; j < mList.size(); j++) {
            Object bean = mList.get(j);
            if (bean instanceof CartBean) {
                List<GoodsObject> beanList = ((CartBean) bean).getCartList();
                boolean cartIsCheck = true;
                for (int i = 0; i < beanList.size(); i++) {
                    GoodsObject childBean = beanList.get(i);
                    if (!beanList.get(i).isChecked()) {
                        cartIsCheck = false;
                    } else {
                        idList.add(childBean.getId());
                        productIdList.add(childBean.getProductId());
                    }
                }
                ((CartBean) (mList.get(j))).setChecked(cartIsCheck);
            }
        }
        for (int j = 0; j < mList.size(); j++) {
            Object bean = mList.get(j);
            if (bean instanceof CartBean) {
                if (!((CartBean) bean).isChecked()) {
                    allCheck = false;
                }
            }
        }
        notifyData();
        check_tv.setSelected(allCheck);
        // Reports the selection to the server unless this pass directly follows a load.
        check();
    }

    /**
     * Sums price × number over checked children in BigDecimal to avoid binary rounding. For
     * example, 2.50 × 3 plus 1.20 × 1 gives 8.70, which is formatted by ToolUtil.getDown2String.
     */
    private void allMoney() {
        BigDecimal allBig = new BigDecimal(0);
        for (int j = 0; j < mList.size(); j++) {
            Object bean = mList.get(j);
            if (bean instanceof CartBean) {
                List<GoodsObject> beanList = ((CartBean) bean).getCartList();
                for (int i = 0; i < beanList.size(); i++) {
                    GoodsObject childBean = beanList.get(i);
                    if (beanList.get(i).isChecked()) {
                        BigDecimal numbreB = new BigDecimal(childBean.getNumber());
                        allBig = allBig.add(childBean.getPrice().multiply(numbreB));
                        Log.e("allBig->", allBig.toString() + "aaaaa");
                    }
                }
            }
        }
        all_money_tv.setText(ToolUtil.getDown2String(allBig));

    }

    private void checkAll() {
        // Flips the header checkbox and applies the new state to every group and child. allChecked
        // then recomputes the flags, ids and total from that state.
        boolean checkAll = !check_tv.isSelected();
        check_tv.setSelected(checkAll);
        for (int j = 0; j < mList.size(); j++) {
            Object bean = mList.get(j);
            if (bean instanceof CartBean) {
                ((CartBean) (mList.get(j))).setChecked(checkAll);
                List<GoodsObject> beanList = ((CartBean) bean).getCartList();
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).setChecked(checkAll);
                }
            }
        }
        allChecked();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh shows the refresh animation and calls onRefresh, which runs loadData.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadmore(false);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart every time the fragment resumes, so quantities and selections changed
        // elsewhere show up.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        loadCart();
    }

    private void loadCart() {
        isRefreshing = true;
        Map<String, Object> params = new HashMap<>();
        params.put("page", "1");
        // Asks for page 1 with a very large page size, so the whole cart arrives in one request.
        params.put("pageSize", "1000000");
        // Hidden while loading. It is shown again only on a parse error or a failed request, so a
        // successful but empty cart leaves it hidden.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCart/getAllCartList",
                params, true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject resultString) {
                        endLoading();
                        try {
                            // The group list is a JSON string under data.data. Groups whose
                            // cartList is null or empty are dropped, so every CartBean in mList
                            // has at least one child.
                            List<CartBean> beans = JsonUtil.parseJsonToList(resultString.getJSONObject("data").optString("data"), new TypeToken<List<CartBean>>() {
                            }.getType());
                            mList.clear();
                            if (beans != null && beans.size() > 0) {
                                for (int i = 0; i < beans.size(); i++) {
                                    CartBean bean = beans.get(i);
                                    if (bean.getCartList() != null && bean.getCartList().size() > 0) {
                                        mList.add(bean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            mList.clear();
                            emptyLlayout.setVisibility(View.VISIBLE);
                            LogUtil.e("Exception->", e.getMessage(), e);
                        }
                        // isRefresh makes the allChecked below skip check, while still rebuilding
                        // ids, totals and flags from the checked state the server returned.
                        isRefresh = true;
                        isRefreshing = false;
                        allChecked();
                    }

                    @Override
                    public void onWebFailed(String errCode, String msg) {
                        endLoading();
                        mList.clear();
                        // Clearing and running allChecked resets the id lists and total to zero
                        // rather than leaving the last cart's values.
                        allChecked();
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void check() {
        // One-shot skip: the flag is consumed here, so the next selection change is sent normally.
        if (isRefresh) {
            isRefresh = false;
            return;
        }
        // Joins the product ids with commas, for example [5, 8, 13] becomes "5,8,13"; no ids give
        // an empty string.
        StringBuilder productIds = new StringBuilder("");
        for (int i = 0; i < productIdList.size(); i++) {
            productIds.append(productIdList.get(i));
            if (i != productIdList.size() - 1) {
                productIds.append(",");
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productIds", productIds);
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCart/checked",
                params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject resultString) {
                    }

                    @Override
                    public void onWebFailed(String errCode, String msg) {
                    }
                });
    }

    private void delete() {
        Map<String, Object> params = new HashMap<>();
        // Sends the cart entry ids from idList under the key productIds, and reloads the cart when
        // the server accepts.
        params.put("productIds", idList);
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCart/delete",
                params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject resultString) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String errCode, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    private void update(GoodsObject bean) {
        // Posts the whole GoodsObject, including its new number, rather than a parameter map. Only
        // a failure is shown to the user.
        RequestUtil.getInstance().requestPOST(getActivity(), "litemallCart/updateQuantity",
                bean, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject resultString) {
                    }

                    @Override
                    public void onWebFailed(String errCode, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    private void notifyData() {
        // Both adapters get the same list and are both notified, since the RecyclerView draws
        // through brandAdapter while rows come from multiTypeAdapter.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        // Stops both the refresh and load-more animations; any exception they throw is discarded.
        try {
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
        loadData();
    }

    @Subscribe
    public void onEventMainThread(ChangeTabEvent event) {
        // Reloads only when a ChangeTabEvent selects index 2.
        if (event.getSelect() == 2) {
            loadCart();
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshCartEvent event) {
        // Skips the reload while a load is already in flight, so overlapping requests do not both
        // clear and refill mList.
        if (!isRefreshing) {
            loadCart();
        }
    }

    /**
     * Single handler for the three views wired by the binder, told apart by view id.
     */
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.base_right_tv:
                delete();
                break;
            case R.id.check_tv:
                checkAll();
                break;
            case R.id.submit_tv:
                // A non-empty idList means at least one child is checked. Otherwise a warning
                // toast is shown.
                if (idList.size() > 0) {
                    CartBean intentBean = new CartBean();
                    List<Object> beanList = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        Object bean = mList.get(i);
                        if (bean instanceof CartBean) {
                            CartBean lala = (CartBean) bean;
                            List<GoodsObject> lalaList = lala.getCartList();
                            boolean ok = false;
                            for (int j = 0; j < lalaList.size(); j++) {
                                if (lalaList.get(j).isChecked()) {
                                    ok = true;
                                }
                            }
                            // Each group with a checked child adds a GoodsTabBean header named
                            // after the shop, then only its checked goods. Shop A with x checked
                            // and y not gives [tab A, x]. Price, specifications and goodsName are
                            // copied into retailPrice, unit and name on the cart's own objects.
                            if (ok) {
                                GoodsTabBean tab = new GoodsTabBean();
                                tab.setName(lala.getShopName());
                                beanList.add(tab);
                                for (int j = 0; j < lalaList.size(); j++) {
                                    if (lalaList.get(j).isChecked()) {
                                        GoodsObject childBean = lalaList.get(j);
                                        childBean.setRetailPrice(childBean.getPrice());
                                        childBean.setUnit("" + childBean.getSpecifications());
                                        childBean.setName(childBean.getGoodsName());
                                        beanList.add(childBean);
                                    }
                                }
                            }
                        }
                    }
                    intent.setClass(getActivity(), OrderCreateActivity.class);
                    intentBean.setList(beanList);
                    // putExtra with an object needs CartBean to be Serializable or Parcelable, and
                    // the target reads it back under the key "cart".
                    intent.putExtra("cart", intentBean);
                    startActivity(intent);
                } else {
                    ToastUtil.ToastMessage("请选择要购买的商品", ToastUtil.WARN);
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because rootView and its bindings are reused across
        // onCreateView calls. EventBus is unregistered here to match the single register call.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
