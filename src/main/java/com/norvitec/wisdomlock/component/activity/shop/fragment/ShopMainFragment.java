/*
 * Shows the shop home screen as a refreshable list: a banner row, then a category tab row, then
 * paged goods. A refresh resets to page 1 and fires four separate requests for banners,
 * categories, goods and the default address. Each callback updates its own shared model object or
 * mList and then redraws through notifyData or setAddress. Load-more requests only the next goods
 * page, and the goods callback switches load-more off once the last page arrives. Adding to the
 * cart posts a request and then broadcasts a RefreshCartEvent, while a ChooseAddressEvent replaces
 * the shown address.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.activity.shop.GoodsDetailActivity;
import com.norvitec.wisdomlock.component.activity.shop.GoodsSearchActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainGoods;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainShopBanner;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainShopTabRv;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BannerBean;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MainBannerBean;
import com.norvitec.wisdomlock.model.bean.MainTabBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RefreshCartEvent;
import com.norvitec.wisdomlock.model.bean.event.ChooseAddressEvent;
import com.norvitec.wisdomlock.model.demoBean.AddressObject;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ShareDate;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopMainFragment extends Fragment implements OnRefreshLoadmoreListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    @BindView(R.id.address_tv)
    TextView address_tv;
    Unbinder unbinder;
    View rootView;
    /**
     * Backing rows for the adapters: mainBannerBean first, mainTabBean second, then goods in page
     * order. The goods callback rebuilds it from scratch on page 1.
     */
    List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    /**
     * Next goods page to request. It starts at 1, is reset to 1 by onRefresh, and advances only
     * after a non-empty page arrives.
     */
    protected int mPage = 1;
    protected int pageSize = 20;
    /**
     * Total page count reported by the last non-empty goods response; it is compared with mPage to
     * decide when to stop load-more.
     */
    protected int mPageNum = 1;
    /**
     * Banner and tab rows are single long-lived objects whose lists the loaders replace, so these
     * rows keep their place in mList.
     */
    MainBannerBean mainBannerBean = new MainBannerBean();
    MainTabBean mainTabBean = new MainTabBean();
    /**
     * Default or chosen delivery address. It stays null until loadDefault or a ChooseAddressEvent
     * sets it, and setAddress does nothing while it is null.
     */
    AddressObject addressObject;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so a second call detaches it from its old
        // parent and reuses it; binding and EventBus registration run again, loading only once.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            // On reuse, the freshly bound address_tv is repainted from the address already held,
            // without a new request.
            setAddress();
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_shop_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration happens on every onCreateView, matching the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Only the first creation wires the listeners and the adapter, and that wiring starts the
        // first refresh.
        setData();
        return rootView;
    }

    private void setData() {
        initListener();
        initAdapter();
    }

    /**
     * Each model class registered on multiTypeAdapter gets its own item binder. brandAdapter wraps
     * multiTypeAdapter and is the adapter that both the RecyclerView and StickyControl use.
     */
    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        {
            multiTypeAdapter.register(GoodsObject.class, new ItemMainGoods(new ItemMainGoods.Callback() {
                @Override
                public void call(GoodsObject object, int position) {
                    GoodsDetailActivity.startAction(getActivity(), object);
                }

                @Override
                public void addCart(GoodsObject object, int position) {
                    add(object);
                }
            }));
        }
        multiTypeAdapter.register(MainBannerBean.class,
                new ItemMainShopBanner(getActivity(), new ItemMainShopBanner.Callback() {
                    @Override
                    public void call(MainBannerBean bean, int position) {

                    }
                }));
        multiTypeAdapter.register(MainTabBean.class,
                new ItemMainShopTabRv(getActivity(), new ItemMainShopTabRv.Callback() {
                    @Override
                    public void call(GoodsTabBean bean, int position) {
                        Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                        // The search screen receives the tapped position under "select" and the
                        // tab bean under "bean".
                        intent.putExtra("select", position);
                        intent.putExtra("bean", bean);
                        startActivity(intent);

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
        // Banner and tab are added here so they form the first two rows before any response
        // arrives; the goods loader re-adds them in the same order when it clears the list for
        // page 1.
        mList.add(mainBannerBean);
        mList.add(mainTabBean);
    }

    /**
     * Sends one unit of the goods item's product at its listed price to the cart endpoint. On
     * success it shows a toast and posts RefreshCartEvent for any subscribers; on failure it shows
     * the server message as a warning.
     */
    private void add(GoodsObject object) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("goodsId", object.getId());
        parameter.put("productId", object.getProductId());
        parameter.put("number", 1);
        parameter.put("adminId", object.getAdminId());
        parameter.put("price", object.getPrice());
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCart/addLitemallCart",
                parameter,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        ToastUtil.ToastMessage("加入购物车成功");
                        EventBus.getDefault().post(new RefreshCartEvent());
                    }

                    @Override
                    public void onWebFailed(String errorCode, String message) {
                        ToastUtil.ToastMessage(message, ToastUtil.WARN);
                    }
                });
    }

    /**
     * The fragment itself receives refresh and load-more callbacks. autoRefresh starts the first
     * load, and tapping the empty layout starts another.
     */
    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(view -> {
            refreshLayout.autoRefresh();
        });

    }

    /**
     * search_ll opens the plain search screen, while address_tv opens address management with
     * isChoose set to true.
     */
    @OnClick({R.id.search_ll, R.id.address_tv})
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.search_ll:
                intent.setClass(getActivity(), GoodsSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.address_tv:
                intent.setClass(getActivity(), AddressManagerActivity.class);
                intent.putExtra("isChoose", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Issues four separate requests. Only loadGoods touches paging state, and only its callbacks
     * end the refresh animation.
     */
    private void loadData() {
        loadBanner();
        loadCate();
        loadGoods();
        loadDefault();
    }

    /**
     * Any parse error or request failure sets the banner list to null and still redraws, so a
     * stale banner list never survives a failed refresh.
     */
    private void loadBanner() {
        Map<String, Object> map = new HashMap();
        map.put("ownedField", 1);
        map.put("systemType", 1);
        RequestUtil.getInstance().requestGET(getActivity(), "v1/getCarouselList", map,
                true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        try {
                            Log.e("loadBanner->", object.toString());
                            List<BannerBean> list = JsonUtil.parseJsonToList(object.optString("data"),
                                    new TypeToken<List<BannerBean>>() {
                                    }.getType());
                            mainBannerBean.setList(list);
                        } catch (Exception e) {
                            mainBannerBean.setList(null);
                        }
                        notifyData();
                    }

                    @Override
                    public void onWebFailed(String errorCode, String message) {
                        mainBannerBean.setList(null);
                        notifyData();
                    }
                });
    }

    /**
     * Unlike the banner, the tab list is replaced only by a non-empty parsed list. An empty result
     * or a parse error keeps the old categories, and a failure does not even redraw.
     */
    private void loadCate() {
        HashMap<String, Object> parameters = new HashMap<>();
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallCatalog/getFirstCategory",
                parameters,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        try {
                            List<GoodsTabBean> list = JsonUtil.parseJsonToList(object.optString("data"),
                                    new TypeToken<List<GoodsTabBean>>() {
                                    }.getType());
                            if (list != null && list.size() > 0) {
                                mainTabBean.setList(list);
                            }
                        } catch (Exception e) {
                        }
                        notifyData();
                    }

                    @Override
                    public void onWebFailed(String errorCode, String message) {

                    }
                });
    }

    /**
     * Requests page mPage with pageSize 20, both sent as strings. Example: with totalPage 3, the
     * third page arrives while mPage is 3, which equals mPageNum, so load-more is switched off and
     * mPage becomes 4.
     */
    private void loadGoods() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("page", mPage + "");
        parameters.put("pageSize", pageSize + "");
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "litemallGoods/list", parameters
                , true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        // The refresh or load-more animation stops for every response, including
                        // an empty one.
                        endLoading();
                        BaseListBean<GoodsObject> listBean =
                                JsonUtil.parseJsonToBean1(object.optString("data"),
                                        new TypeToken<BaseListBean<GoodsObject>>() {
                                        }.getType());
                        // An empty or unparseable page changes neither mList nor mPage, so a
                        // refresh that returns no goods keeps the old goods rows on screen.
                        if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) {
                            Log.e("list->", listBean.toString());
                            mPageNum = listBean.getTotalPage();
                            if (mPage == 1) {
                                mList.clear();
                                mList.add(mainBannerBean);
                                mList.add(mainTabBean);
                            }
                            mList.addAll(listBean.getData());
                            if (mPage == mPageNum) {
                                refreshLayout.setEnableLoadmore(false);
                            }
                            mPage++;
                        }
                        notifyData();
                    }

                    @Override
                    public void onWebFailed(String errorCode, String message) {
                        endLoading();
                    }
                });
    }

    /**
     * 得到默认收获地址
     */
    private void loadDefault() {
        // Sent with no parameters. A successful response always overwrites addressObject, and if
        // parsing yields null, setAddress leaves the label as it was.
        RequestUtil.getInstance().requestPOST(getActivity(), "litemallAddress/defaultAddress",
                null,
                true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        addressObject = JsonUtil.parseJsonToBean(object.optString("data"),
                                AddressObject.class);
                        setAddress();
                    }

                    @Override
                    public void onWebFailed(String errorCode, String message) {

                    }
                });
    }

    /**
     * Stores the address in ShareDate, then writes province, city, areaCode, county and detail
     * joined with no separators. address_tv is null between onDestroyView and the next bind, which
     * is why it is checked.
     */
    private void setAddress() {
        if (addressObject != null) {
            ShareDate.setAddress(addressObject);
            if (address_tv != null) {
                address_tv.setText(addressObject.getProvince() + addressObject.getCity() +
                        addressObject.getAreaCode() + addressObject.getCounty() + addressObject.getAddressDetail());
            }
        }
    }

    /**
     * Hands the same mList to both the wrapping and the wrapped adapter and notifies both, so both
     * redraw from the current rows.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both the refresh and load-more indicators no matter which one started the request; any
     * exception thrown by the layout is swallowed.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }

    }

    /**
     * Asks for page mPage, which the last non-empty goods response has already advanced.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadGoods();
    }

    /**
     * Resetting mPage before loadData makes the goods response take the page-1 path that rebuilds
     * mList. Load-more is re-enabled in case the last page had turned it off.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        loadData();
        this.refreshLayout.setEnableLoadmore(true);
    }

    /**
     * Applies an address chosen elsewhere by updating the field and the label only; goods are not
     * reloaded.
     */
    @Subscribe
    public void onEventMainThread(ChooseAddressEvent event) {
        addressObject = event.getAddressObject();
        setAddress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; with the cached rootView a later onCreateView returns
        // early and binds them again.
        unbinder.unbind();
        // Unregistering here pairs with the register done in each onCreateView, including the
        // reuse path.
        EventBus.getDefault().unregister(this);
    }
}
