/*
 * Screen for one key that shows its gates, a paged grid of service buttons and a tabbed list of
 * messages, all reloaded by pull-to-refresh. onCreate reads the key from the intent, wires the
 * views and adapters, and asks the refresh layout to refresh; onRefresh then calls showHouseHome,
 * which requests the gate list, the button list and the first message page. Each network response
 * writes into the shared lists (mList1, funList, listMap, mBottomNowList) and then rebuilds or
 * notifies the matching adapter. Gate and button responses are cached by key id, so a failed
 * request falls back to the last stored data. Confirmed gate taps send open commands whose
 * endpoint depends on the key type and the gate type.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeDetailActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.component.adapter.HomeMenAdapter;
import com.norvitec.wisdomlock.component.adapter.MainTabAdapter;
import com.norvitec.wisdomlock.component.adapter.MyViewPageAdapter;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.home.ItemHomeMessage;
import com.norvitec.wisdomlock.component.adapter.home.ItemHomeTitle;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.model.bean.HomeMessageBean;
import com.norvitec.wisdomlock.model.bean.HomeTabBean;
import com.norvitec.wisdomlock.model.bean.HomeTitleBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ShareDate;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also the refresh layout's listener: pull-to-refresh reloads everything, and load-more fetches
 * the next message page.
 */
public class KeyDetailNewActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private static final String TAG = "KeyDetailNewActivity";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.go_top_iv)
    ImageView go_top_iv;
    @BindView(R.id.more_view)
    View more_view;
    @BindView(R.id.house_manager_llt)
    LinearLayout houseManagerLlt;
    @BindView(R.id.shenghuofuwu_llt)
    LinearLayout shenghuofuwuLLt;
    @BindView(R.id.men_rl)
    View men_rl;
    @BindView(R.id.card_view)
    View card_view;
    @BindView(R.id.always_rv1)
    RecyclerView alwaysRv1;
    @BindView(R.id.empty_key_ll)
    View empty_key_ll;
    @BindView(R.id.phone_call_iv)
    ImageView phone_call_iv;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.dot_ll)
    LinearLayout dot_ll;
    @BindView(R.id.tab_layout)
    XTabLayout xTablayout;
    @BindView(R.id.bottom_rv)
    RecyclerView bottom_rv;
    @BindView(R.id.businessViewPager)
    ViewPager contentVp;
    /**
     * Key passed in the intent extra "bean". Nearly every request reads its id, zkaId, sonName or
     * keyType.
     */
    KeyUsedEntity mainKey;

    /**
     * mBottomList collects titles and messages in response order. mBottomNowList is the single
     * list both bottom adapters display, and it is refilled in place, never replaced.
     */
    List<Object> mBottomList = new ArrayList<>();
    List<Object> mBottomNowList = new ArrayList<>();
    HomeMenAdapter adapter1;
    /**
     * Gate list backing adapter1. It is cleared and refilled by each gate response.
     */
    List<GateBean> mList1 = new ArrayList<>();
    /**
     * Service buttons split into pages by setTab. It is cleared before each button request.
     */
    List<HomeTabBean> funList = new ArrayList<>();
    List<View> mViewList = new ArrayList<>();
    MyViewPageAdapter pageAdapter;
    /**
     * Index of the selected button page. setTab reads it to highlight the matching dot when pages
     * are rebuilt.
     */
    private int pagerPosition = 0;
    TabFragmentPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener tabPageListener;
    private List<View> views = new ArrayList<>();
    private List<TextView> texts = new ArrayList<>();
    /**
     * tabPosition is the selected message tab and survives tab rebuilds. allPage is the page count
     * reported for that tab and decides when load-more stops.
     */
    private int tabPosition = 0, allPage;
    /**
     * Messages accumulated per tab index across pages. Page 1 replaces an entry and later pages
     * append to it.
     */
    Map<Integer, List<Object>> listMap = new HashMap<>();
    /**
     * Total page count per tab index, recorded only from page-1 responses.
     */
    Map<Integer, Integer> pageMap = new HashMap<>();
    List<HomeTitleBean> homeTitleBeans = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    private String phone;
    private String phone1;
    /**
     * Next message page to request. It starts at 1 and is advanced after each successful non-empty
     * response.
     */
    private int mPage = 1, mSize = 10;

    /**
     * Requires the intent to carry a KeyUsedEntity under "bean", because its son name is read
     * immediately. The refresh started in initView runs showHouseHome, which uses adapter1,
     * pageAdapter and multiTypeAdapter, all of which are created later in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_new_detail);
        ButterKnife.bind(this);
        mainKey = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mainKey.getSonName());
        initView();
        initAdapter1();
        refreshInfo();
        initAdapterBottom();
        apiWuye();
    }


    /**
     * Full reload: gates, service buttons and message page 1. mPage is reset and load-more
     * re-enabled before loadData, so the request asks for page 1 even after earlier load-mores
     * disabled paging.
     */
    public void showHouseHome() {
        phone_call_iv.setVisibility(View.GONE);
        houseManagerLlt.setVisibility(View.VISIBLE);
        menjinList();
        apiAccessRecords();
        mPage = 1;
        refreshLayout.setEnableLoadmore(true);
        loadData();
        shenghuofuwuLLt.setVisibility(View.VISIBLE);
    }


    /**
     * Registers this activity for refresh callbacks, then starts a refresh, which leads to
     * showHouseHome.
     */
    private void initView() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the content has scrolled more than 300
                // pixels and hides again when scrolled back above that point.
                if (scrollY > 300) {
                    go_top_iv.setVisibility(View.VISIBLE);
                } else {
                    go_top_iv.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Bound to go_top_iv by the view binder. It jumps the scroll view back to the top.
     */
    @OnClick(R.id.go_top_iv)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.go_top_iv:
                scroll_view.scrollTo(0, 0);
                break;
        }
    }

    /**
     * Horizontal gate list. The long-press callback is left empty, so only taps do anything.
     */
    private void initAdapter1() {
        adapter1 = new HomeMenAdapter(this, mList1, new HomeMenAdapter.Callback() {
            @Override
            public void longCall(GateBean bean, int position) {
            }
        });
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // Key type 5 blocks remote opening with a warning toast. For other key types, a
                // tap opens a confirmation dialog unless the gate id is -1.
                if (mainKey.getKeyType() == 5) {
                    ToastUtil.ToastMessage("禁止使用远程打开", ToastUtil.WARN);
                } else {
                    GateBean bean = (GateBean) object;
                    if (bean.getId() != -1) {
                        dialog(bean);
                    }
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        alwaysRv1.setAdapter(adapter1);
        alwaysRv1.setLayoutManager(manager);
    }


    /**
     * The pager shows the pages in mViewList that setTab builds. Selecting a page restyles every
     * dot: the current one becomes 12×3 dp with shape_dot_2, and the others 3×3 dp with
     * shape_dot_1.
     */
    private void refreshInfo() {
        pageAdapter = new MyViewPageAdapter(mViewList);
        view_pager.setAdapter(pageAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pagerPosition = position;
                LinearLayout.LayoutParams ivLayoutParams;
                for (int i = 0; i < dot_ll.getChildCount(); i++) {
                    ivLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(7), DensityUtil.dp2px(7));
                    if (pagerPosition == i) {
                        ivLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(12), DensityUtil.dp2px(3));
                        dot_ll.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_2);
                    } else {
                        ivLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(3), DensityUtil.dp2px(3));
                        dot_ll.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_1);
                    }
                    // setMargins takes pixels, so the 10 is a 10 px left gap, not dp.
                    ivLayoutParams.setMargins(10, 0, 0, 0);
                    dot_ll.getChildAt(i).setLayoutParams(ivLayoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Loads the service buttons for the key. Calling setTab with an empty list first hides the
     * pager until a response arrives. A missing key or id -1 stops here, leaving the pager hidden.
     */
    private void apiAccessRecords() {
        funList.clear();
        setTab();
        if (mainKey == null || mainKey.getId() == -1) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", "" + mainKey.getId());
        map.put("zkaId", "" + mainKey.getZkaId());
        RequestUtil.getInstance().requestGET(this, "keys/getKeyButton", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resultJson) {
                String data = resultJson.optString("data");
                List<HomeTabBean> list = JsonUtil.parseJsonToList(data, new TypeToken<List<HomeTabBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    shenghuofuwuLLt.setVisibility(View.VISIBLE);
                    funList.clear();
                    // The raw JSON is cached under the key id only when it holds at least one
                    // button. An empty answer leaves the previous cache in place.
                    ShareDate.setTab("" + mainKey.getId(), resultJson.optString("data"));
                    funList.addAll(list);
                    setTab();
                } else {
                    shenghuofuwuLLt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String code, String result) {
                // On failure, the last cached button list for this key is used. With no cache, or
                // an empty one, the services block is hidden.
                String oldData = ShareDate.getTab("" + mainKey.getId());
                Log.e("old->",oldData+"aaa");
                if (!StringUtil.isNotEmpty(oldData)) {
                    shenghuofuwuLLt.setVisibility(View.GONE);
                } else {
                    List<HomeTabBean> list = JsonUtil.parseJsonToList(oldData, new TypeToken<List<HomeTabBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        shenghuofuwuLLt.setVisibility(View.VISIBLE);
                        funList.clear();
                        funList.addAll(list);
                        setTab();
                    } else {
                        shenghuofuwuLLt.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds all pager pages from funList. With more than 5 buttons, each page holds 10 in two
     * rows of the 5-column grid and the pager is 150 dp tall; otherwise one 100 dp row of 5. An
     * empty funList clears the pages and hides the pager. Any exception is swallowed, leaving the
     * pages as they were at that point.
     */
    private void setTab() {
        try {
            if (funList.size() > 0) {
                int itemsPerPage;
                if (funList.size() > 5) {
                    view_pager.getLayoutParams().height = DensityUtil.dp2px(150);
                    itemsPerPage = 10;  //每页要显示的条目数
                } else {
                    view_pager.getLayoutParams().height = DensityUtil.dp2px(100);
                    itemsPerPage = 5;  //每页要显示的条目数
                }
                view_pager.setVisibility(View.VISIBLE);
                mViewList.clear();
                // The divisor is always 5 or 10, so the quotient is a terminating decimal and the
                // unscaled divide cannot throw. Example: 12 buttons gives 12/10 = 1.2, rounded up
                // to 2 pages. 3 buttons gives 3/5 = 0.6, rounded up to 1 page.
                BigDecimal pageCount1 = new BigDecimal(funList.size()).divide(new BigDecimal(itemsPerPage));
                int pageCount = pageCount1.setScale(0, BigDecimal.ROUND_UP).intValue();
                Log.e("setTab->", "page->" + pageCount);
                ArrayList<HomeTabBean> currentBeans;
                dot_ll.removeAllViews();
                for (int i = 0; i < pageCount; i++) {//共多少页
                    currentBeans = new ArrayList<>();
                    // Page i takes indices i*itemsPerPage up to (i+1)*itemsPerPage-1. For 12
                    // buttons, page 0 gets 0–9 and page 1 gets 10–11 after the break.
                    for (int index = i * itemsPerPage; index < (i + 1) * itemsPerPage; index++) {//每页的条目循环
                        if (index >= funList.size()) {//最后一页不满时提前结束
                            break;
                        }
                        currentBeans.add(funList.get(index));
                    }
                    //多页轮播，添加点
                    if (pageCount > 1) {
                        // Dots are added only when there are at least two pages. Their style
                        // follows pagerPosition, so a rebuild keeps the highlighted dot on the
                        // page the user was viewing.
                        View dot = new View(this);
                        LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(7), DensityUtil.dp2px(7));
                        if (pagerPosition == i) {
                            ivLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(12), DensityUtil.dp2px(3));
                            dot.setBackgroundResource(R.drawable.shape_dot_2);
                        } else {
                            ivLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(3), DensityUtil.dp2px(3));
                            dot.setBackgroundResource(R.drawable.shape_dot_1);
                        }
                        ivLayoutParams.setMargins(10, 0, 0, 0);
                        dot.setLayoutParams(ivLayoutParams);
                        dot_ll.addView(dot);
                    }
                    //创建每一页显示的recyclerView
                    View myView = getLayoutInflater().inflate(R.layout.layout_fuwu_ll, null);
                    RecyclerView rv = myView.findViewById(R.id.rv);
                    Log.e("list->", currentBeans.toString());
                    //创建recyclerView需要设置的适配器
                    GridLayoutManager manager = new GridLayoutManager(KeyDetailNewActivity.this, 5);
                    rv.setLayoutManager(manager);
                    // The page adapter receives phone and phone1 as they are at build time. A
                    // later phone response rebuilds the pages through setTab.
                    MainTabAdapter myRecyclerViewAdapter = new MainTabAdapter(KeyDetailNewActivity.this, currentBeans, mainKey, phone, phone1, new MainTabAdapter.Callback() {
                        @Override
                        public void longCall(HomeTabBean bean, int position) {

                        }
                    });
                    rv.setAdapter(myRecyclerViewAdapter);
                    //将新增的view添加到viewPager的页面列表
                    mViewList.add(myView);
                }
                // Views were added to mViewList, which the page adapter was built on, so notifying
                // it is enough to show the new pages.
                pageAdapter.notifyDataSetChanged();
            } else {
                mViewList.clear();
                view_pager.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取关联物业联系方式
     */
    void apiWuye() {
        // Fetches the property contact phone. Without a son name no request is sent and phone is
        // set empty.
        KeyUsedEntity model = mainKey;
        if (!StringUtil.isNotEmpty(model.getSonName())) {
            phone = "";
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", model.getId());
        RequestUtil.getInstance().requestGET(this, "property/getPropertyPhone", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resultJson) {
                try {
                    JSONArray jsonArray = resultJson.optJSONArray("data");
                    // Only the first entry of the data array is used. A null or empty array throws
                    // inside the try, leaving phone unchanged.
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
                    phone = jsonObj.optString("propertyPhone");
                    // Pages are rebuilt so their adapters receive the new phone value.
                    setTab();
                } catch (Exception e) {
                }
            }

            @Override
            public void onWebFailed(String code, String result) {

            }
        });
    }

    /**
     * 获取校徽电话
     */
    private void loadPhone() {
        // Fetches the emblem phone into phone1. It is reset to empty before the request, so pages
        // built while the request is pending carry an empty value until setTab runs again on
        // success.
        KeyUsedEntity model = mainKey;
        if (!StringUtil.isNotEmpty(model.getSonName())) {
            phone1 = "";
            return;
        }
        phone1 = "";
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", model.getId());
        map.put("keyAuthId", model.getZkaId());
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/remoteCall", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resultJson) {
                try {
                    JSONObject jsonObject = resultJson.optJSONObject("data");
                    phone1 = jsonObject.optString("emblemPhone");
                    setTab();
                } catch (Exception e) {
                }
            }

            @Override
            public void onWebFailed(String code, String result) {
            }
        });
    }


    /**
     * 门禁接口（卡列表）
     */
    void menjinList() {
        // Loads the gates for the key. Without a son name, the empty-state view is shown and no
        // request is sent.
        KeyUsedEntity model = mainKey;
        if (!StringUtil.isNotEmpty(model.getSonName())) {
            empty_key_ll.setVisibility(View.VISIBLE);
            card_view.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", model.getId());
        // Success and failure both replace mList1 and switch between the gate card and the
        // empty-state view, then notify adapter1.
        RequestUtil.getInstance().requestGET(this, "community/getCommunityGate", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resultJson) {
                List<GateBean> list = JsonUtil.parseJsonToList(resultJson.optString("data"), new TypeToken<List<GateBean>>() {
                }.getType());
                mList1.clear();
                if (list != null && list.size() > 0) {
                    // Only a non-empty gate list is cached. An empty answer keeps the last cached
                    // list, which the failure path can still show.
                    ShareDate.setMen("" + mainKey.getId(), resultJson.optString("data"));
                    mList1.addAll(list);
                    empty_key_ll.setVisibility(View.GONE);
                    card_view.setVisibility(View.VISIBLE);
                } else {
                    empty_key_ll.setVisibility(View.VISIBLE);
                    card_view.setVisibility(View.GONE);
                }
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String result) {
                // On failure the last cached gate list for this key is shown. If there is none,
                // the empty-state view is shown.
                String oldData = ShareDate.getMen("" + mainKey.getId());
                Log.e("old->",oldData+"men");
                List<GateBean> list = JsonUtil.parseJsonToList(oldData, new TypeToken<List<GateBean>>() {
                }.getType());
                mList1.clear();
                if (list != null && list.size() > 0) {
                    mList1.addAll(list);
                    empty_key_ll.setVisibility(View.GONE);
                    card_view.setVisibility(View.VISIBLE);
                } else {
                    empty_key_ll.setVisibility(View.VISIBLE);
                    card_view.setVisibility(View.GONE);
                }
                adapter1.notifyDataSetChanged();
            }
        });
    }


    /**
     * Vertical message list. A MultiTypeAdapter renders two row types, and it is wrapped by
     * TabStickyAdapter so that title rows can pin during scrolling.
     */
    private void initAdapterBottom() {
        bottom_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(HomeTitleBean.class, new ItemHomeTitle(this, new ItemHomeTitle.CallBack() {
            @Override
            public void itemCall(HomeTitleBean bean, int maxPage) {
                // A title with isNotice 1 opens the notice list for this key; any other value
                // opens the news list for the title's type id.
                if (bean.getIsNotice() == 1) {
                    Intent intent = new Intent(KeyDetailNewActivity.this, NoticeListActivity.class);
                    NoticeMenuBean menuBean = new NoticeMenuBean(com.baidu.ocr.ui.R.mipmap.ic_launcher, bean.getTypeName(), 0, mainKey.getKeyType());
                    intent.putExtra("bean", menuBean);
                    intent.putExtra("mainKey", mainKey);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(KeyDetailNewActivity.this, NewsListActivity.class);
                    intent.putExtra("id", bean.getTypeId());
                    intent.putExtra("title", bean.getTypeName());
                    startActivity(intent);
                }
            }
        }));
        multiTypeAdapter.register(HomeMessageBean.class, new ItemHomeMessage(this, new ItemHomeMessage.CallBack() {
            @Override
            public void itemCall(HomeMessageBean bean, int tabPosition) {
                // A message with isNotice 1 is copied into a NoticeObject for the notice detail
                // screen; any other value opens news detail by message id. isNotice is copied onto
                // each message from its title in loadData.
                if (bean.getIsNotice() == 1) {
                    NoticeObject obj = new NoticeObject();
                    obj.setIkTitle(bean.getTitle());
                    obj.setContent(bean.getContent());
                    obj.setCreateDate(bean.getCreateDate());
                    obj.setTitle(bean.getTypeName());
                    obj.setId(bean.getId());
                    NoticeDetailActivity.startAction(KeyDetailNewActivity.this, obj, mainKey, false);
                } else {
                    Intent intent = new Intent(KeyDetailNewActivity.this, NewsDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        }));
        // Both adapters are given the same mBottomNowList, and notifyAdapter keeps them pointed at
        // it.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mBottomNowList);
        bottom_rv.setAdapter(brandAdapter);
        // Connects sticky headers to this list, which is why bottom_rv is given brandAdapter and
        // not multiTypeAdapter.
        StickyControl.any().adapter(brandAdapter).setRecyclerView(bottom_rv).togo();
    }


    /**
     * Rebuilds the tab strip from the title list. Called after each successful message response.
     */
    private void initTabFragment(List<HomeTitleBean> homeTitleBeans) {
        List<String> titles = new ArrayList<>();
        for (int k = 0; k < homeTitleBeans.size(); k++) {
            titles.add(homeTitleBeans.get(k).getTypeName());
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each tab gets an EmptyFragment, so the pager only drives tab selection. The messages
        // themselves are shown in bottom_rv.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(new EmptyFragment());
        }
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        contentVp.setAdapter(pagerAdapter);
        xTablayout.setupWithViewPager(contentVp);
        contentVp.setOffscreenPageLimit(0);
        // Removing the previous listener before creating a new one keeps a single listener
        // attached across repeated rebuilds.
        if (tabPageListener != null) {
            contentVp.removeOnPageChangeListener(tabPageListener);
        }
        tabPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    Log.e("texts->", texts.size() + "");
                    tabPosition = position;
                    for (int m = 0; m < texts.size(); m++) {
                        texts.get(m).setTextColor(getResources().getColor(R.color.font_gray));
                        texts.get(m).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        views.get(m).setVisibility(View.GONE);
                    }
                    texts.get(position).setTextColor(getResources().getColor(R.color.font_black));
                    texts.get(position).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    views.get(position).setVisibility(View.VISIBLE);
                    // Page count for the chosen tab as recorded from its last page-1 response.
                    allPage = pageMap.get(position);
                    mBottomNowList.clear();
                    mBottomNowList.addAll(listMap.get(position));
                    if (mBottomNowList != null && mBottomNowList.size() > 0) {
                        more_view.setVisibility(View.GONE);
                    } else {
                        more_view.setVisibility(View.VISIBLE);
                    }
                    notifyAdapter();
                    // Paging restarts for the new tab, so load-more is re-enabled even if the
                    // previous tab had reached its last page.
                    mPage = 1;
                    refreshLayout.setEnableLoadmore(true);
                    loadData();
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // The style lists are rebuilt in step with the new tabs, so index i in views and texts
        // matches tab i.
        views.clear();
        texts.clear();
        xTablayout.removeAllTabs();
        for (int i = 0; i < homeTitleBeans.size(); i++) {
            XTabLayout.Tab tab = xTablayout.newTab();
            tab.setCustomView(R.layout.item_custom_view_home);
            TextView textView = tab.getCustomView().findViewById(R.id.tabtext);
            View view = tab.getCustomView().findViewById(R.id.view);
            // The tab at tabPosition keeps the selected style after a rebuild. Other tabs get the
            // unselected size and indicator, but their text color is not set here.
            if (i == tabPosition) {//选中当前tab
                textView.setTextColor(getResources().getColor(R.color.font_black));
                view.setVisibility(View.VISIBLE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                view.setVisibility(View.GONE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            views.add(view);
            texts.add(textView);
            textView.setText(homeTitleBeans.get(i).getTypeName());
            xTablayout.addTab(tab);
        }
        // Restores the previously selected tab after a rebuild, before the listener is attached.
        contentVp.setCurrentItem(tabPosition);
        contentVp.addOnPageChangeListener(tabPageListener);
    }

    /**
     * Requests one page of message titles and their messages. Key parameters are sent only when
     * the key has a son name; otherwise the request goes out with an empty map.
     */
    private void loadData() {
        KeyUsedEntity model = mainKey;
        Map<String, Object> map = new HashMap<>();
        if (model != null && StringUtil.isNotEmpty(model.getSonName())) {
            map.put("keyId", model.getId());
            map.put("keyType", model.getKeyType());
            map.put("zkaId", model.getZkaId());
            map.put("pageNum", mPage);
            map.put("pageSize", mSize);
        }
        // Hidden while loading. It reappears only if the current tab ends up with no messages.
        more_view.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(this, "homeList/selectTypeList", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resultJson) {
                try {
                    // Only page 1 discards the accumulated per-tab lists and page counts. Later
                    // pages append to them.
                    if (mPage == 1) {
                        listMap.clear();
                        pageMap.clear();
                    }
                    mBottomList.clear();
                    mBottomNowList.clear();
                    String data = resultJson.optString("data");
                    Log.e("resultJson11->", data);
                    List<HomeTitleBean> beanList = JsonUtil.parseJsonToList(data, new TypeToken<List<HomeTitleBean>>() {
                    }.getType());
                    homeTitleBeans.clear();
                    if (beanList != null && beanList.size() > 0) {
                        homeTitleBeans.addAll(beanList);
                        // Taken from the title at tabPosition, so a tabPosition beyond the new
                        // title count throws here and is swallowed before the tabs are rebuilt.
                        allPage = homeTitleBeans.get(tabPosition).getPages();
                        Log.e("homeTitleBeans->", homeTitleBeans.toString());
                        // Called on every successful response, including load-more pages.
                        initTabFragment(homeTitleBeans);
                        for (int i = 0; i < homeTitleBeans.size(); i++) {
                            List<HomeMessageBean> listItem = homeTitleBeans.get(i).getLists();
                            //添加一条title固定数据
                            mBottomList.add(homeTitleBeans.get(i));
                            List<Object> currentObj = new ArrayList<>();
                            if (listItem != null && listItem.size() > 0) {
                                for (int j = 0; j < listItem.size(); j++) {
                                    HomeMessageBean model = listItem.get(j);
                                    // Each message inherits isNotice and the type name from its
                                    // title, and the row clicks use both. The first message is
                                    // flagged as head and the last as end, marking where its group
                                    // starts and stops.
                                    model.setIsNotice(homeTitleBeans.get(i).getIsNotice());
                                    model.setTypeName(homeTitleBeans.get(i).getTypeName());
                                    if (j == 0) {//表头
                                        model.setHead(true);
                                    }
                                    if (j == listItem.size() - 1) {//表尾
                                        model.setEnd(true);
                                    }
                                    mBottomList.add(model);
                                    currentObj.add(model);
                                }
                                if (mPage == 1) {
                                    listMap.put(i, currentObj);
                                    pageMap.put(i, homeTitleBeans.get(i).getPages());
                                } else {
                                    // On later pages the new messages are appended to the list
                                    // stored for the same tab index. A later page with no messages
                                    // for a tab leaves that tab's entry unchanged.
                                    List<Object> oldList = listMap.get(i);
                                    oldList.addAll(currentObj);
                                    listMap.put(i, oldList);
                                }
                            } else if (mPage == 1) {
                                listMap.put(i, currentObj);
                                pageMap.put(i, homeTitleBeans.get(i).getPages());
                            }
                        }
                        // Only the current tab's accumulated messages are displayed. The other
                        // tabs' lists wait in listMap until selected.
                        mBottomNowList.addAll(listMap.get(tabPosition));
                        if (mBottomNowList != null && mBottomNowList.size() > 0) {
                            more_view.setVisibility(View.GONE);
                        } else {
                            more_view.setVisibility(View.VISIBLE);
                        }
                        // With allPage 3: after page 1, 1 < 3, so load-more stays enabled and
                        // mPage becomes 2. After page 3, 3 ≥ 3 disables it and mPage becomes 4.
                        if (mPage >= allPage) {
                            refreshLayout.setEnableLoadmore(false);
                        }
                        mPage++;
                    } else {
                        // An empty title list resets paging to page 1.
                        mPage = 1;
                    }
                } catch (Exception e) {
                    Log.e("Exception->", e.getMessage(), e);
                }
                // Runs even after an exception so the refresh and load-more spinners always finish
                // on success. Failures call it as well.
                notifyAdapter();
            }

            @Override
            public void onWebFailed(String code, String result) {
                notifyAdapter();
            }
        });
    }


    /**
     * Points both adapters at mBottomNowList, refreshes them, and ends both spinners. Exceptions
     * are swallowed so a failure here cannot crash a network callback.
     */
    private void notifyAdapter() {
        try {
            multiTypeAdapter.setItems(mBottomNowList);
            brandAdapter.setList(mBottomNowList);
            multiTypeAdapter.notifyDataSetChanged();
            brandAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }


    /**
     * Asks for confirmation, then sends the open command that matches the key and gate. Key type 4
     * uses the car commands, with the gate's jumpLink picking the action and the prompt wording
     * differing when jumpLink is 1. Other keys use the hotel-room command for gates of type
     * "hotelRoom", and the community gate command for all other gates.
     */
    private void dialog(GateBean bean) {
        if (mainKey != null && mainKey.getKeyType() == 4) {
            //this is car.
            DialogUtil.DialogMessage(this, bean.getJumpLink()==1?"是否打开" + bean.getGateName() + "?":"是否" + bean.getGateName() + "?", DialogUtil.ASK, new MyDialog.SureListener() {
                @Override
                public void onSureListener() {
                    openCar(bean.getJumpLink());
                }
            });
        } else {
            if ("hotelRoom".equals(bean.getType())) {
                DialogUtil.DialogMessage(this, "是否" + "开启" + bean.getGateName() + "?", DialogUtil.ASK, new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        openHotel(bean.getId());
                    }
                });
            } else {
                DialogUtil.DialogMessage(this, "是否" + "开启" + bean.getGateName() + "?", DialogUtil.ASK, new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        openMenjin(bean.getId());
                    }
                });
            }
        }
    }


    /**
     * Maps type to a car endpoint: 1 trunk, 2 open door, 3 close door, 4 start up. Any other value
     * leaves action empty. The server message is shown on success, and the failure message as a
     * warning.
     */
    void openCar(int type) {
        Map<String, Object> map = new HashMap<>();
        String action="";
        if (type==3){
            action = "carKeys/closeDoor";
        }else if (type==2){
            action = "carKeys/openDoor";
        }else if (type==1){
            action = "carKeys/trunk";
        }else if (type==4){
            action = "carKeys/startUp";
        }
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestWWWPOST(this, action, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resultJson) {
                ToastUtil.ToastMessage(resultJson.optString("message"));
            }

            @Override
            public void onWebFailed(String result, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }


    /**
     * Opens a community gate by gate id and key id. Success shows a fixed toast, failure the
     * server message as a warning.
     */
    void openMenjin(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("gateId", id);
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestGET(this, "community/openCommunityGate", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resultJson) {
                ToastUtil.ToastMessage("已开门");
            }

            @Override
            public void onWebFailed(String result, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    /**
     * Same request shape as openMenjin, sent to the hotel-room endpoint.
     */
    void openHotel(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("gateId", id);
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestGET(this, "community/openHotelRoom", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resultJson) {
                ToastUtil.ToastMessage("已开门");
            }

            @Override
            public void onWebFailed(String result, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests mPage, which the previous successful response has already advanced to the next
     * page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Pull-to-refresh reloads everything and restarts message paging from page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        showHouseHome();
    }


}
