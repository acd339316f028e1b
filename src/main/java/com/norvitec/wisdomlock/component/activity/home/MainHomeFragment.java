/*
 * Runs the app's home screen, driven by whichever of the user's keys is selected as mainKey.
 * Frequently used keys come from the server into a draggable horizontal strip. Selecting one
 * refreshes the gate list, the service buttons (paged five per page in a ViewPager), the property
 * phone and the sectioned news and notice list. onCreateView inflates the layout once and runs the
 * init methods in order. onResume and pull-to-refresh re-query the keys, the banner and the
 * dictionary badge. When key, button or gate requests fail, their fallback is JSON cached per key
 * id in ShareDate. EventBus delivers unread counts to setCount. mainKey is shared by nearly every
 * method and is reassigned only in resetChangYong and in the strip's item click.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.belrolor.bluetoothapp.ui.CustomViewHolder;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.activity.home.key.AddCarActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddCompanyKeyActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddHotelKeyActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddMenjinKeyActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AddSchoolKeyActivity;
import com.norvitec.wisdomlock.component.activity.home.key.AllotmentActivity;
import com.norvitec.wisdomlock.component.activity.home.key.KeyManagerActivity;
import com.norvitec.wisdomlock.component.activity.home.key.NoticeMenuActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.SchoolGardenActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeDetailActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.component.adapter.HomeMenAdapter;
import com.norvitec.wisdomlock.component.adapter.MainTabAdapter;
import com.norvitec.wisdomlock.component.adapter.MyViewPageAdapter;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.home.HomeChangYongAdapter;
import com.norvitec.wisdomlock.component.adapter.home.ItemHomeMessage;
import com.norvitec.wisdomlock.component.adapter.home.ItemHomeTitle;
import com.norvitec.wisdomlock.component.event.BoundEvent;
import com.norvitec.wisdomlock.component.widget.MarqueeView.MarqueeView;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.component.widget.dialog.LoadingDialog;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.muilRecyclerview.PagingScrollHelper;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.model.bean.HomeMessageBean;
import com.norvitec.wisdomlock.model.bean.HomeTabBean;
import com.norvitec.wisdomlock.model.bean.HomeTitleBean;
import com.norvitec.wisdomlock.model.bean.NotReadCountBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.BoundUtil;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.FullScreenUtils;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ShareDate;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.updateApp.UpdateAppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the refresh-layout listener so a pull-down calls onRefresh. Load-more is turned off
 * in onCreateView, so onLoadmore is not reached through the layout.
 */
public class MainHomeFragment extends Fragment implements OnRefreshLoadmoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The views from here to tips_ll are found by initView with findViewById, not bound by Butter
     * Knife, so the unbinder does not null them.
     */
    ImageView ivBack;
    TextView txtTitle;
    ImageView pinpaiIv;
    TextView carNameTv;
    ImageView carIv;
    TextView statusTv1;
    TextView carPlateTv;
    ImageView roomIv;
    TextView statusTv2;
    TextView tepTv;
    TextView shiduTv;
    TextView yanwuTv;
    TextView zhendongTv;
    LinearLayout moreLlt;
    RecyclerView alwaysRv;
    LinearLayout changyongLlt;
    TextView toSeeTv;
    LinearLayout carManagerLlt;
    private TextView houseNameTv;
    private LinearLayout houseManagerLlt;
    private TextView roomNameTv;
    private LinearLayout roomManagerLlt;
    private LinearLayout roomSingleLlt;
    LinearLayout tips_ll;
    private LinearLayout shenghuofuwuLLt;
    ImageView right_iv;
    ImageView left_iv;
    LinearLayout dot_ll;
    ViewPager view_pager;
    /**
     * onOff1 goes with carIv and statusTv1, and onOff2 goes with roomIv and statusTv2. The click
     * listeners on those icons read the flag to choose between the close and open action.
     */
    boolean onOff1 = false;
    boolean onOff2 = false;
    TextView name_tv;
    TextView function_tv;
    ImageView type_iv;
    View men_rl;

    /**
     * The currently selected key. Most request and display methods dereference it without a null
     * check, so they rely on resetChangYong having set it first. When the user has no keys it is a
     * placeholder with id -1 and an empty son name.
     */
    KeyUsedEntity mainKey;

    Banner banner;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    RecyclerView bottom_rv;
    /**
     * Id of the selected key, passed to adapter.setSelect so the strip can highlight that key.
     */
    private int mSelect = 0;

    /**
     * A flat mixed list: each HomeTitleBean row is followed by its HomeMessageBean rows.
     * MultiTypeAdapter chooses the row view from each item's class.
     */
    List<Object> mBottomList = new ArrayList<>();

    /**
     * The listener is passed through the constructor, not through arguments. An instance the
     * system recreates through the no-argument constructor has no listener.
     */
    public static MainHomeFragment newInstance(OnFragmentToActivity onResultListener) {
        MainHomeFragment fragment = new MainHomeFragment(onResultListener);
        return fragment;
    }

    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    PagingScrollHelper scrollHelper1 = new PagingScrollHelper();

    /**
     * adapter shows mList in alwaysRv, and adapter1 shows the gate list mList1 in alwaysRv1.
     */
    HomeChangYongAdapter adapter;
    HomeMenAdapter adapter1;
    /**
     * The server's keys in display order, followed by "add" placeholder entries for key types the
     * user has none of. notifyPosition sends this order back as the sort order.
     */
    List<KeyUsedEntity> mList = new ArrayList<>();

    TextView add_house_tv;

    View empty_key_ll;

    RecyclerView alwaysRv1;

    View card_view;

    TextView count_tv;

    SmartRefreshLayout refreshLayout;

    TextView msg1;

    TextView msg2;

    TextView count_red_tv;

    /**
     * The last unread-count bean given to setCount, either from the network or from a BoundEvent.
     */
    private NotReadCountBean notReadCountBean;

    /**
     * The property phone fetched by apiWuye, or empty when no named key is selected. It is passed
     * to every MainTabAdapter page, and function_tv dials it for key type 1.
     */
    private String phone;

    /**
     * Starts true and is set to false by the first successful key query. queryChangYongYaoShi
     * passes it to the request as its final flag, so that flag is true only until a key query has
     * succeeded.
     */
    private boolean needRefreh = true;

    /**
     * Set only by the one-argument constructor, so it is null in an instance the system recreates.
     */
    OnFragmentToActivity onResultListener;

    private boolean isResume = false;

    View rl_main_title;

    View status_view;

    MarqueeView marqueeView;

    TextView title_name_tv;

    /**
     * funList holds the service buttons for the selected key. setTab splits it into pages of five
     * and builds one view per page in mViewList, which pageAdapter shows in view_pager.
     */
    List<HomeTabBean> funList = new ArrayList<>();
    List<View> mViewList = new ArrayList<>();
    MyViewPageAdapter pageAdapter;
    /**
     * Index of the visible service page, used to draw the matching indicator dot as the wide one.
     */
    private int pagerPosition = 0;

    /**
     * scroolX is the horizontal scroll of alwaysRv in pixels, summed from every dx. width is one
     * strip item's assumed width, set in initAdapter. isLeft records the sign of the last nonzero
     * dx and is true for positive dx.
     */
    float scroolX;
    int width;
    private boolean isLeft;

    /**
     * Callback to the host activity for a string value. The instance is supplied through
     * newInstance.
     */
    public interface OnFragmentToActivity {
        void onClick(String value);
    }

    /**
     * The constructor the system uses when it recreates the fragment; it leaves onResultListener
     * null.
     */
    public MainHomeFragment() {
    }

    public MainHomeFragment(OnFragmentToActivity onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Replaced on every onCreateView and released in onDestroyView, so each bind is paired with
     * exactly one unbind.
     */
    Unbinder unbinder;

    /**
     * Kept for the fragment's whole life, so adapters, lists and view state survive when the view
     * is destroyed and created again.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. It must be detached from its old
        // parent first, because a View can have only one parent and adding it again would throw.
        // The init calls below run only on the first inflation. Binding and EventBus registration
        // are repeated, because onDestroyView releases them.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);


        // The order matters. initView needs the bound fields rl_main_title and status_view.
        // refreshInfo creates pageAdapter, which setTab notifies. initAdapter and initAdapter1
        // create the adapters that resetChangYong and refreshShowView notify. All of this runs
        // before onResume starts the first key query.
        initView();
        refreshInfo();
        initAdapter();
        initAdapterBottom();
        initAdapter1();
        checkUpdate();

        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Only pull-down refresh is used, so load-more is disabled.
        refreshLayout.setEnableLoadmore(false);
        title_name_tv.setText("管家");
        return rootView;
    }

    /**
     * Sets up the sectioned bottom list. Title rows and message rows each open a different screen,
     * and getIsNotice() == 1 chooses the notice screens over the news screens.
     */
    private void initAdapterBottom() {
        bottom_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));//直线显示
        multiTypeAdapter = new MultiTypeAdapter();

        multiTypeAdapter.register(HomeTitleBean.class, new ItemHomeTitle(getActivity(), new ItemHomeTitle.CallBack() {
            @Override
            public void itemCall(HomeTitleBean bean, int position) {
                // A notice section opens the notice list for the selected key's type and passes
                // mainKey along with it. Any other section opens the news list filtered by the
                // title's type id.
                if(bean.getIsNotice()==1){
                    Intent intent = new Intent(getActivity(), NoticeListActivity.class);
                    intent.putExtra("bean", new NoticeMenuBean(com.baidu.ocr.ui.R.mipmap.ic_launcher, bean.getTypeName(), 0, mainKey.getKeyType()));
                    intent.putExtra("mainKey", mainKey);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), NewsListActivity.class);
                    intent.putExtra("id", bean.getTypeId());
                    intent.putExtra("title", bean.getTypeName());
                    startActivity(intent);
                }
            }
        }));
        multiTypeAdapter.register(HomeMessageBean.class, new ItemHomeMessage(getActivity(), new ItemHomeMessage.CallBack() {
            @Override
            public void itemCall(HomeMessageBean bean, int position) {
                // isNotice on a message row was copied from its section title in loadData, so a
                // message opens the same kind of screen as its section.
                if (bean.getIsNotice() == 1) {
                    NoticeObject noticeObject = new NoticeObject();
                    noticeObject.setIkTitle(bean.getTitle());
                    noticeObject.setContent(bean.getContent());
                    noticeObject.setCreateDate(bean.getCreateDate());
                    noticeObject.setTitle(bean.getTypeName());
                    noticeObject.setId(bean.getId());
                    NoticeDetailActivity.startAction(getActivity(), noticeObject, mainKey, false);
                } else {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        }));

        // TabStickyAdapter wraps multiTypeAdapter and is the adapter bottom_rv actually displays.
        // StickyControl then attaches it to bottom_rv.
        brandAdapter = new TabStickyAdapter(getActivity(), multiTypeAdapter);
        multiTypeAdapter.setItems(mBottomList);
        bottom_rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(bottom_rv)
                .togo();

    }

    /**
     * The selected key's id, type and zkaId are sent only when the key has a son name. With the
     * placeholder key or no key, the map is empty.
     */
    private void loadData() {
        KeyUsedEntity mainKey = this.mainKey;
        Map<String, Object> map = new HashMap<>();
        if (mainKey != null && StringUtil.isNotEmpty(mainKey.getSonName())) {
            map.put("keyId", mainKey.getId());
            map.put("keyType", mainKey.getKeyType());
            map.put("zkaId", mainKey.getZkaId());
        }

        RequestUtil.getInstance().requestWWWPOST(getActivity(), "homeList/selectTypeList", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    // Flattens the sections into mBottomList. Each message takes its section's
                    // isNotice and typeName; the first message is marked head and the last is
                    // marked end. Example: sections T1 with messages M1 and M2, and T2 with none,
                    // give [T1, M1(head), M2(end), T2]. A section with a single message marks it
                    // both head and end.
                    mBottomList.clear();
                    String resultJson1 = result.optString("data");
                    Log.e("resultJson11->", resultJson1);
                    List<HomeTitleBean> lists1 = JsonUtil.parseJsonToList(resultJson1, new TypeToken<List<HomeTitleBean>>() {

                    }.getType());
                    if (lists1 != null && lists1.size() > 0) {
                        for (int i = 0; i < lists1.size(); i++) {
                            List<HomeMessageBean> lists=lists1.get(i).getLists();
                            mBottomList.add(lists1.get(i));
                            if (lists != null && lists.size() > 0) {
                                for (int j = 0; j < lists.size(); j++) {
                                    HomeMessageBean bean=lists.get(j);
                                    bean.setIsNotice(lists1.get(i).getIsNotice());
                                    bean.setTypeName(lists1.get(i).getTypeName());
                                    if (j == 0) {
                                        bean.setHead(true);
                                    }
                                    if (j == lists.size() - 1) {
                                        bean.setEnd(true);
                                    }
                                    mBottomList.add(bean);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                }
                // Runs even when parsing threw part-way, so the list shows whatever was added
                // before the failure.
                notifyAdapter();
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
            }
        });
    }

    /**
     * brandAdapter keeps its own list reference through setList, so both adapters are given the
     * same list before both are notified.
     */
    private void notifyAdapter() {
        try {
            multiTypeAdapter.setItems(mBottomList);
            brandAdapter.setList(mBottomList);
            multiTypeAdapter.notifyDataSetChanged();
            brandAdapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    /**
     * The banner height is a 6:17 ratio of the screen width minus 30dp. Example: a 1080 px wide
     * screen at density 3 gives (1080 - 90) * 6 / 17 = 349 with integer division. Both branches
     * set the same height.
     */
    private void initBanner(final List<HomeMessageBean> lists) {
        if (lists != null && lists.size() > 0) {
            banner.getLayoutParams().height = (DeviceUtil.getWidth(getActivity()) - DensityUtil.dp2px(30)) * 6 / 17;
            List<String> arrayList = new ArrayList();
            for (int i = 0; i < lists.size(); i++) {
                arrayList.add(lists.get(i).getPic());
            }
            // Pages come from each item's pic, autoplay every 3000 ms. A click opens the news
            // detail for the item at that position in the captured lists.
            banner.setAutoPlay(true).setPages(arrayList, new CustomViewHolder()).setDelayTime(3000).setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(List list, int position) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("id", lists.get(position).getId());
                    startActivity(intent);
                }
            }).start();
        } else {
            // Reached for a null or empty list, which includes every parse failure and request
            // failure in loadBanner. It shows one default image that ignores clicks.
            banner.getLayoutParams().height = (DeviceUtil.getWidth(getActivity()) - DensityUtil.dp2px(30)) * 6 / 17;
            List<Object> arrayList = new ArrayList<>();
            arrayList.add(R.mipmap.ic_banner_default);
            banner.setAutoPlay(true).setPages(arrayList, new CustomViewHolder()).setDelayTime(3000).setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(List list, int position) {
                }
            }).start();
        }

    }

    /**
     * The banner query always sends the same two fixed parameters and does not depend on mainKey.
     */
    private void loadBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("ownedField", 0);
        map.put("systemType", 1);
        RequestUtil.getInstance().requestWWWPOST(getActivity(), "homeList/selectCarouselList", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    Log.e("loadBanner->", result.toString());
                    String resultJson = result.optString("data");
                    List<HomeMessageBean> lists = JsonUtil.parseJsonToList(resultJson, new TypeToken<List<HomeMessageBean>>() {

                    }.getType());
                    initBanner(lists);
                } catch (Exception ex) {
                    initBanner(null);
                }
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                initBanner(null);

            }
        });
    }

    private void loadCount() {
        RequestUtil.getInstance().requestPOST(getActivity(), "message/notReadMessageCount", null, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    Log.e("result->", result.toString());
                    String resultJson = result.optString("data");
                    NotReadCountBean bean = JsonUtil.parseJsonToBean(resultJson, NotReadCountBean.class);
                    setCount(bean);
                } catch (Exception ex) {
                    count_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                count_tv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the key_type dictionary. count_red_tv is shown if any entry has a transferCount above
     * zero; an empty list or a failed request hides it.
     */
    private void loadDict1() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "key_type");
        RequestUtil.getInstance().requestGET(getActivity(), "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                String resultJson = result.optString("data");
                List<DictBean> list = JsonUtil.parseJsonToList(resultJson, new TypeToken<List<DictBean>>() {
                }.getType());
                boolean isHave = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getTransferCount() > 0) {
                        isHave = true;
                    }
                }
                if (isHave) {
                    count_red_tv.setVisibility(View.VISIBLE);
                } else {
                    count_red_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                count_red_tv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the bean and publishes count0 through BoundUtil. The badge is capped: 150 shows 99+,
     * 7 shows 7, and 0 hides the badge and turns msg1 and msg2 back to the normal text colour.
     */
    private void setCount(NotReadCountBean bean) {
        this.notReadCountBean = bean;
        BoundUtil.setBound(bean.getCount0());
        if (bean.getCount0() > 0) {
            count_tv.setVisibility(View.VISIBLE);
            if (bean.getCount0() > 99) {
                count_tv.setText("99+");
            } else {
                count_tv.setText("" + bean.getCount0());
            }
            msg1.setTextColor(getResources().getColor(R.color.red));
            msg2.setTextColor(getResources().getColor(R.color.red));
        } else {
            count_tv.setVisibility(View.GONE);
            msg1.setTextColor(getResources().getColor(R.color.text_black));
            msg2.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Must run after ButterKnife.bind, because its last lines use the bound fields rl_main_title
     * and status_view. status_view is resized to the status-bar height so the content starts below
     * the status bar.
     */
    private void initView() {
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        pinpaiIv = (ImageView) rootView.findViewById(R.id.pinpai_iv);
        carNameTv = (TextView) rootView.findViewById(R.id.car_name_tv);
        carIv = (ImageView) rootView.findViewById(R.id.car_iv);
        statusTv1 = (TextView) rootView.findViewById(R.id.status_tv1);
        carPlateTv = (TextView) rootView.findViewById(R.id.car_plate_tv);
        roomIv = (ImageView) rootView.findViewById(R.id.room_iv);
        statusTv2 = (TextView) rootView.findViewById(R.id.status_tv2);
        tepTv = (TextView) rootView.findViewById(R.id.tep_tv);
        shiduTv = (TextView) rootView.findViewById(R.id.shidu_tv);
        yanwuTv = (TextView) rootView.findViewById(R.id.yanwu_tv);
        zhendongTv = (TextView) rootView.findViewById(R.id.zhendong_tv);
        moreLlt = (LinearLayout) rootView.findViewById(R.id.more_llt);
        alwaysRv = (RecyclerView) rootView.findViewById(R.id.always_rv);
        changyongLlt = (LinearLayout) rootView.findViewById(R.id.changyong_llt);
        toSeeTv = (TextView) rootView.findViewById(R.id.to_see_tv);
        carManagerLlt = (LinearLayout) rootView.findViewById(R.id.car_manager_llt);
        houseNameTv = (TextView) rootView.findViewById(R.id.house_name_tv);
        houseManagerLlt = (LinearLayout) rootView.findViewById(R.id.house_manager_llt);
        roomNameTv = (TextView) rootView.findViewById(R.id.room_name_tv);
        roomManagerLlt = (LinearLayout) rootView.findViewById(R.id.room_manager_llt);
        roomSingleLlt = (LinearLayout) rootView.findViewById(R.id.room_single_llt);
        shenghuofuwuLLt = (LinearLayout) rootView.findViewById(R.id.shenghuofuwu_llt);
        tips_ll = (LinearLayout) rootView.findViewById(R.id.tips_ll);

        mLoadingDialog = new LoadingDialog(getActivity());

        ivBack.setVisibility(View.GONE);

        rootView.findViewById(R.id.room_single_llt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        moreLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), KeyManagerActivity.class));
            }
        });
        // Each toggle icon calls its close action while its flag is true and its open action
        // otherwise.
        roomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOff2) {
                    closeChuang();
                } else {
                    openChuang();
                }
            }
        });
        carIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOff1) {
                    closeMen();
                } else {
                    openMen();
                }
            }
        });
        rl_main_title.setVisibility(View.GONE);
        status_view.getLayoutParams().height= FullScreenUtils.getStatusBarHeight(getActivity());
    }

    /**
     * Each resume starts the key, banner and dictionary requests again. They are asynchronous, so
     * the screen updates when their callbacks arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        queryChangYongYaoShi();
        loadBanner();
        loadDict1();
    }

    /**
     * keyType 4 (car) shows the car panel. Every other type takes the same house path: the gate list is
     * cleared, the gate area is shown, and showHouseHome reloads it. The service buttons are
     * reloaded afterwards in every case. mainKey must be non-null.
     */
    private void refreshShowView() {
        if (mainKey.getKeyType() == 4) {
            carManagerLlt.setVisibility(View.VISIBLE);
            carPlateTv.setText(mainKey.getSonName());
            roomManagerLlt.setVisibility(View.GONE);
            showCarHome();
        } else if (mainKey.getKeyType() == 1) {
            carManagerLlt.setVisibility(View.GONE);
            roomManagerLlt.setVisibility(View.GONE);
            mList1.clear();
            adapter1.notifyDataSetChanged();
            men_rl.setVisibility(View.VISIBLE);
            showHouseHome();
        } else if (mainKey.getKeyType() == 2) {
            carManagerLlt.setVisibility(View.GONE);
            roomManagerLlt.setVisibility(View.GONE);
            mList1.clear();
            adapter1.notifyDataSetChanged();
            men_rl.setVisibility(View.VISIBLE);
            showHouseHome();
        } else if (mainKey.getKeyType() == 5) {
            carManagerLlt.setVisibility(View.GONE);
            roomManagerLlt.setVisibility(View.GONE);
            mList1.clear();
            adapter1.notifyDataSetChanged();
            men_rl.setVisibility(View.VISIBLE);
            showHouseHome();
        } else {
            carManagerLlt.setVisibility(View.GONE);
            roomManagerLlt.setVisibility(View.GONE);
            mList1.clear();
            adapter1.notifyDataSetChanged();
            men_rl.setVisibility(View.VISIBLE);
            showHouseHome();
        }
        apiAccessRecords();
    }

    /**
     * The click target bound by Butter Knife for function_tv and to_see_tv. For function_tv, key
     * type 5 opens the school page with mainKey, and type 1 dials phone only when it is non-empty.
     * mainKey must be non-null here.
     */
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.function_tv:
                if (mainKey.getKeyType() == 5) {
                    intent.setClass(getContext(), SchoolGardenActivity.class);
                    intent.putExtra("bean", mainKey);
                    startActivity(intent);
                } else if (mainKey.getKeyType() == 1) {
                    if (StringUtil.isNotEmpty(phone)) {
                        DeviceUtil.phone((Activity) getContext(), phone);
                    }
                } else {
                    mainKey.getKeyType();
                }
                break;
            case R.id.to_see_tv:
                intent.setClass(getContext(), NoticeMenuActivity.class);
                startActivity(intent);
                break;
            default:
                ToastUtil.ToastMessage("功能开发中");
                break;
        }
    }


    /**
     * Car layout: shows the frequently-used area and hides the service buttons. apiAccessRecords,
     * called by refreshShowView right after this, can make the buttons visible again.
     */
    public void showCarHome() {
        txtTitle.setText("管家");
        changyongLlt.setVisibility(View.VISIBLE);
        shenghuofuwuLLt.setVisibility(View.GONE);
    }


    /**
     * A named key gets its name and a type-specific icon, and its gates and sections are loaded.
     * function_tv is shown only for key type 4, with its find-car label. A key without a name gets
     * placeholder gates and the unfiltered section list.
     */
    public void showHouseHome() {
        if (StringUtil.isNotEmpty(mainKey.getSonName())) {
            txtTitle.setText("管家");
            houseNameTv.setText("");
            houseNameTv.setVisibility(View.GONE);
            name_tv.setText(mainKey.getSonName());
            if (mainKey.getKeyType() == 5) {
                type_iv.setImageResource(R.mipmap.ic_home_school);
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
            } else if (mainKey.getKeyType() == 1) {
                type_iv.setImageResource(R.mipmap.ic_home_village);
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
            } else if (mainKey.getKeyType() == 10) {
                type_iv.setImageResource(R.mipmap.ic_home_village);
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
            } else if (mainKey.getKeyType() == 2) {
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
                type_iv.setImageResource(R.mipmap.ic_home_unit);
            } else if (mainKey.getKeyType() == 4) {
                function_tv.setText("一键寻车");
                function_tv.setVisibility(View.VISIBLE);
                type_iv.setImageResource(R.mipmap.ic_car_find);
            } else {
                function_tv.setText("");
                function_tv.setVisibility(View.GONE);
                type_iv.setImageResource(R.mipmap.ic_car_find);
            }
            // menjinList and loadData are both asynchronous, so the gate card and the bottom list
            // fill in independently.
            menjinList();
            loadData();
            shenghuofuwuLLt.setVisibility(View.VISIBLE);
            changyongLlt.setVisibility(View.VISIBLE);
            houseManagerLlt.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText("管家");
            shenghuofuwuLLt.setVisibility(View.GONE);
            houseManagerLlt.setVisibility(View.VISIBLE);
            changyongLlt.setVisibility(View.VISIBLE);
            // The four default gates all have id -1, which the gate click handler ignores.
            setDefaultMen();
            loadData();

        }
    }


    public void showRoomHome() {
        txtTitle.setText("管家");
        roomSingleLlt.setVisibility(View.VISIBLE);
        shenghuofuwuLLt.setVisibility(View.GONE);
        changyongLlt.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Attaches pageAdapter to the pager. On each page change every dot is restyled: the current
     * one becomes a 12x3dp shape_dot_2 and the others 3x3dp shape_dot_1, each with a 10px left
     * margin.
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
                for (int i = 0; i < dot_ll.getChildCount(); i++) {
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(7),
                            DensityUtil.dp2px(7));
                    LinearLayout.LayoutParams layoutParams;
                    if (pagerPosition == i) {
                        layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(12),
                                DensityUtil.dp2px(3));
                        dot_ll.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_2);

                    } else {
                        layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(3),
                                DensityUtil.dp2px(3));
                        dot_ll.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_1);
                    }
                    layoutParams.setMargins(10, 0, 0, 0);
                    dot_ll.getChildAt(i).setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Success rebuilds the strip from the server data. Failure rebuilds it from the JSON cached by
     * the last successful call and shows the error. Both paths end the pull-to-refresh animation.
     */
    void queryChangYongYaoShi() {
        RequestUtil.getInstance().requestGET(getContext(), "keys/getUsedKey", null, true, needRefreh, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                refreshLayout.finishRefresh();
                needRefreh = false;
                String resultJson = result.optString("data");
                resetChangYong(resultJson);
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                refreshLayout.finishRefresh();
                String resultJson = ShareDate.getChangyong();
                resetChangYong(resultJson);
                ToastUtil.ToastMessage(getActivity(), errMsg);
            }
        });
    }


    private void apiMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        RequestUtil.getInstance().requestGET(getActivity(), "message/searchMessageForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                String resultJson = result.optString("data");
                BaseListBean<NoticeObject> baseListBean = JsonUtil.parseJsonToBean1(resultJson, new TypeToken<BaseListBean<NoticeObject>>() {
                }.getType());
                if (baseListBean != null && baseListBean.getRows() != null && baseListBean.getRows().size() > 0) {
                    List<String> info = new ArrayList<>();
                    for (int i = 0; i < baseListBean.getRows().size(); i++) {
                        info.add(baseListBean.getRows().get(i).getTitle());
                    }
                    marqueeView.startWithList(info);

                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {

                        }
                    });
                } else {
                    List<String> info = new ArrayList<>();
                    info.add("暂无消息");
                    marqueeView.startWithList(info);
                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {

                        }
                    });
                }
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                List<String> info = new ArrayList<>();
                info.add("暂无消息");
                marqueeView.startWithList(info);
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {

                    }
                });
            }
        });
    }

    /**
     * funList is cleared and setTab runs first, so the previous key's buttons disappear at once
     * (the pager is hidden). The request is skipped for a null key or the placeholder id -1.
     */
    private void apiAccessRecords() {
        funList.clear();
        setTab();
        KeyUsedEntity mainKey = this.mainKey;
        if (mainKey == null || mainKey.getId() == -1) {
            return;
        }
        Map map = new HashMap();
        map.put("keyId", mainKey.getId() + "");
        map.put("zkaId", mainKey.getZkaId() + "");
        RequestUtil.getInstance().requestGET(getActivity(), "keys/getKeyButton", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                String resultJson = result.optString("data");
                List<HomeTabBean> arrays = JsonUtil.parseJsonToList(resultJson, new TypeToken<List<HomeTabBean>>() {
                }.getType());
                if (arrays != null && arrays.size() > 0) {
                    shenghuofuwuLLt.setVisibility(View.VISIBLE);
                    funList.clear();
                    // The raw button JSON is cached under the key id, and onWebFailed reads it
                    // back from there.
                    ShareDate.setTab(MainHomeFragment.this.mainKey.getId() + "", result.optString("data"));
                    funList.addAll(arrays);
                    setTab();
                } else {
                    shenghuofuwuLLt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                // With no cached JSON, or JSON that parses to no buttons, the service area stays
                // hidden.
                String resultJson = ShareDate.getTab(MainHomeFragment.this.mainKey.getId() + "");
                Log.e("old->", resultJson + "aaa");
                if (StringUtil.isNotEmpty(resultJson)) {
                    List<HomeTabBean> arrays = JsonUtil.parseJsonToList(resultJson, new TypeToken<List<HomeTabBean>>() {
                    }.getType());
                    if (arrays != null && arrays.size() > 0) {
                        shenghuofuwuLLt.setVisibility(View.VISIBLE);
                        funList.clear();
                        funList.addAll(arrays);
                        setTab();
                    } else {
                        shenghuofuwuLLt.setVisibility(View.GONE);
                    }
                } else {
                    shenghuofuwuLLt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the service pages. The page count is the ceiling of size / 5, computed with
     * BigDecimal ROUND_UP. Example: 12 buttons give 12 / 5 = 2.4, rounded up to 3 pages of 5, 5
     * and 2. Indicator dots are added only when there is more than one page.
     */
    private void setTab() {
        try {
            if (funList.size() > 0) {
                view_pager.setVisibility(View.VISIBLE);
                mViewList.clear();
                BigDecimal big = new BigDecimal(funList.size());
                BigDecimal big1 = big.divide(new BigDecimal(5));
                int page = big1.setScale(0, BigDecimal.ROUND_UP).intValue();
                Log.e("setTab->", "page->" + page);
                dot_ll.removeAllViews();
                for (int i = 0; i < page; i++) {
                    List<HomeTabBean> lists = new ArrayList<>();
                    // The end bound is min((i + 1) * 5, size). With 12 buttons, page 2 takes
                    // indices 10 and 11.
                    for (int j = i * 5; j < ((i + 1) * 5 > funList.size() ? funList.size() : (i + 1) * 5); j++) {
                        lists.add(funList.get(j));
                    }
                    if (page > 1) {
                        View radio = new View(getActivity());
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(7),
                                DensityUtil.dp2px(7));
                        LinearLayout.LayoutParams layoutParams;
                        if (pagerPosition == i) {
                            layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(12),
                                    DensityUtil.dp2px(3));
                            radio.setBackgroundResource(R.drawable.shape_dot_2);

                        } else {
                            layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(3),
                                    DensityUtil.dp2px(3));
                            radio.setBackgroundResource(R.drawable.shape_dot_1);
                        }
                        layoutParams.setMargins(10, 0, 0, 0);
                        radio.setLayoutParams(layoutParams);
                        dot_ll.addView(radio);
                    }
                    View view = getLayoutInflater().inflate(R.layout.layout_fuwu_ll, null);
                    RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
                    rv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                    Log.e("list->", lists.toString());
                    // Each page's adapter captures mainKey and phone as they are at build time.
                    // That is why apiWuye calls setTab again once the phone number arrives.
                    MainTabAdapter adapter = new MainTabAdapter(getActivity(), lists, mainKey, phone, new MainTabAdapter.Callback() {
                        @Override
                        public void longCall(HomeTabBean bean, int position) {

                        }
                    });
                    rv.setAdapter(adapter);
                    mViewList.add(view);
                }
                pageAdapter.notifyDataSetChanged();
            } else {
                mViewList.clear();
                view_pager.setVisibility(View.GONE);
            }
        }catch (Exception ex){

        }
    }


    /**
     * Assumes three strip items fill the screen width minus 18dp. Example: 1080 px at density 3
     * gives (1080 - 54) / 3 = 342 px. The scroll and snap logic below uses this value.
     */
    private void initAdapter() {
        width = (DeviceUtil.getWidth(getActivity()) - DensityUtil.dp2px(18)) / 3;
        adapter = new HomeChangYongAdapter(getActivity(), mList, new HomeChangYongAdapter.Callback() {
            @Override
            public void longCall(KeyUsedEntity bean, int position) {
                // Only named keys open the options menu; placeholders and unnamed keys ignore a
                // long press.
                if (StringUtil.isNotEmpty(bean.getSonName())) {
                    chooseSelector(bean);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override // 点击
            public void onItemClick(View view, Object data, int pos) {
                KeyUsedEntity bean = (KeyUsedEntity) data;
                // A placeholder opens the add screen for its type, with keyType passed as a
                // string. A type outside 1, 2, 4, 5 and 10 does nothing.
                if (bean.isAdd()) {
                    int keyType = bean.getKeyType();
                    Intent intent1 = new Intent();
                    switch (keyType) {
                        case 1:
                            intent1.setClass(getActivity(), AddMenjinKeyActivity.class);
                            intent1.putExtra("keyType", "1");
                            startActivity(intent1);
                            break;
                        case 2:
                            intent1.setClass(getActivity(), AddCompanyKeyActivity.class);
                            intent1.putExtra("keyType", "2");
                            startActivity(intent1);
                            break;
                        case 4:
                            intent1.setClass(getActivity(), AddCarActivity.class);
                            intent1.putExtra("keyType", "4");
                            startActivity(intent1);
                            break;
                        case 5:
                            intent1.setClass(getActivity(), AddSchoolKeyActivity.class);
                            intent1.putExtra("keyType", "5");
                            startActivity(intent1);
                            break;
                        case 10:
                            intent1.setClass(getActivity(), AddHotelKeyActivity.class);
                            intent1.putExtra("keyType", "10");
                            startActivity(intent1);
                            break;
                    }
                } else {
                    // A real key becomes mainKey. If it has a son name, the highlight moves, the
                    // screen is rebuilt and the property phone is fetched. A key without a name
                    // opens the key manager instead.
                    mainKey = bean;
                    if (StringUtil.isNotEmpty(mainKey.getSonName())) {
                        mSelect = mainKey.getId();
                        adapter.setSelect(mSelect);
                        refreshShowView();
                        apiWuye();
                    } else {
                        startActivity(new Intent(getActivity(), KeyManagerActivity.class));
                    }
                }
            }
        });

        final LinearLayoutManager horizontalPageLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        alwaysRv.setAdapter(adapter);
        alwaysRv.setLayoutManager(horizontalPageLayoutManager);
        // The left arrow shows once scroolX passes half an item. The right arrow shows while the
        // total item width exceeds scroolX. Example: 7 items of 342 px give 2394, so the right
        // arrow stays until scroolX reaches 2394.
        alwaysRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("addOnScrollListener->", "onScrolled");
                if (dx < 0) {
                    isLeft = false;
                } else if (dx > 0) {
                    isLeft = true;
                }
                scroolX += dx;
                int last = horizontalPageLayoutManager.findLastVisibleItemPosition();
                int first = horizontalPageLayoutManager.findFirstVisibleItemPosition();
                if (scroolX > width / 2) {
                    left_iv.setVisibility(View.VISIBLE);
                } else {
                    left_iv.setVisibility(View.GONE);
                }
                if (mList.size() * width - scroolX > 0) {
                    right_iv.setVisibility(View.VISIBLE);
                } else {
                    right_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("addOnScrollListener->", "onScrollStateChanged" + newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    if (mList.size() > 4) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        int last = manager.findLastVisibleItemPosition();
                        int first = manager.findFirstVisibleItemPosition();
                        if (first != 0) {
                            left_iv.setVisibility(View.VISIBLE);
                        } else {
                            if (mList.size() == 5 && isLeft) {
                                left_iv.setVisibility(View.VISIBLE);
                            } else {
                                left_iv.setVisibility(View.GONE);
                            }
                        }
                        if (last != mList.size() - 1) {
                            right_iv.setVisibility(View.VISIBLE);
                        } else {
                            if (mList.size() == 5 && !isLeft) {
                                right_iv.setVisibility(View.VISIBLE);
                            } else {
                                right_iv.setVisibility(View.GONE);
                            }
                        }


                        // On idle the strip snaps to an item start. Example: width 342, first 1,
                        // scroolX 400: 342 * 2 + 171 = 855 > 400, so it aligns item 1 at offset 0.
                        // A larger scroolX aligns item first + 1.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 停止滚动后对齐到最近的条目
                            if (width * (first + 1) + width / 2 > scroolX) {
                                horizontalPageLayoutManager.scrollToPositionWithOffset(first, 0);
                            } else {
                                horizontalPageLayoutManager.scrollToPositionWithOffset(first + 1, 0);
                            }
                        }
                        Log.e("alwaysRv->", "alwaysRv" + "last" + last + "first->" + first);
                    }
                }
            }
        });

        // Long-press dragging reorders the strip horizontally. Swipe flags are always 0, so items
        // cannot be swiped away even though swiping is reported as enabled.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("callback->", "isLongPressDragEnabled");
                //是否可以被拖动
                return true;
            }

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                //是否允许拖动到这个view上
                Log.e("callback->", "canDropOver");
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {
                Log.e("callback->", "onSwiped");
            }


            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("callback->", "getMovementFlags");
                //设置拖动方向
                int position_dragged = viewHolder.getAdapterPosition();
                // Placeholders get no movement flags, so they cannot be dragged.
                if (mList.get(position_dragged).isAdd()) {
                    return 0;
                }
                int dragFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //拖动时回调，viewHolder = 被拖动的view，target= 目标view
                //更新数据源，移动的逻辑
                Log.e("callback->", "onMove");
                // The options dialog from chooseSelector is dismissed once a drag moves an item.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Refusing placeholders as drop targets keeps every add entry after the real keys.
                if (mList.get(toPosition).isAdd()) {
                    return false;
                }
                // Swapping adjacent pairs shifts the items in between by one place. Example:
                // moving 0 to 2 in [A, B, C] gives [B, C, A], which matches notifyItemMoved(0, 2).
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mList, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            // Called when the drag ends. The full refresh redraws the moved rows, and
            // notifyPosition sends the new order to the server.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);


                Log.e("callback->", "clearView");
                adapter.notifyDataSetChanged();
                notifyPosition();
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(alwaysRv);
    }

    /**
     * Sets every item's keySort to its index, placeholders included, and posts the whole list. The
     * response is not used.
     */
    private void notifyPosition() {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setKeySort(i);
        }
        map.put("informationList", mList);
        RequestUtil.getInstance().requestPOST(getActivity(), "keys/userKeySort", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {

            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {

            }
        });
    }

    /**
     * Rebuilds mList from key JSON, from the network or from the cache. A non-empty result is
     * cached for the next failure. The previous mainKey is kept if its id is still present, but it
     * is replaced by the fresh object; otherwise the first key is selected.
     */
    void resetChangYong(String resultJson) {
        List<KeyUsedEntity> arrays = new Gson().fromJson(resultJson, new TypeToken<List<KeyUsedEntity>>() {

        }.getType());
        mList.clear();

        if (arrays != null && !arrays.isEmpty()) {
            alwaysRv.setVisibility(View.VISIBLE);
            ShareDate.setChangyong(resultJson);
            alwaysRv.setVisibility(View.VISIBLE);
            arrays.get(0).setChoose(true);
            boolean isHave = false;
            if (mainKey != null) {
                for (int i = 0; i < arrays.size(); i++) {
                    if (mainKey.getId() == arrays.get(i).getId()) {
                        mSelect = mainKey.getId();
                        adapter.setSelect(mSelect);
                        mainKey = arrays.get(i);
                        isHave = true;
                    }
                }
            }
            if (!isHave) {
                mainKey = (arrays.get(0));
                mSelect = mainKey.getId();
                adapter.setSelect(mSelect);
            }
            apiWuye();

            // Placeholders for five key types. Any type the user already has is removed. Example:
            // keys of types 1 and 4 leave the add entries for 5, 2 and 10, appended in that order.
            List<KeyUsedEntity> adds = new ArrayList<>();
            KeyUsedEntity bean1 = new KeyUsedEntity();
            bean1.setAdd(true);
            bean1.setSonName("+校园管家");
            bean1.setKeyType(5);
            KeyUsedEntity bean = new KeyUsedEntity();
            bean.setAdd(true);
            bean.setSonName("+社区管家");
            bean.setKeyType(1);
            KeyUsedEntity bean2 = new KeyUsedEntity();
            bean2.setAdd(true);
            bean2.setSonName("+单位管家");
            bean2.setKeyType(2);
            KeyUsedEntity bean3 = new KeyUsedEntity();
            bean3.setAdd(true);
            bean3.setSonName("+车辆管家");
            bean3.setKeyType(4);
            KeyUsedEntity bean4 = new KeyUsedEntity();
            bean4.setAdd(true);
            bean4.setSonName("+酒店管家");
            bean4.setKeyType(10);
            adds.add(bean1);
            adds.add(bean);
            adds.add(bean2);
            adds.add(bean3);
            adds.add(bean4);

            mList.addAll(arrays);
            for (int i = 0; i < mList.size(); i++) {
                KeyUsedEntity bean0 = mList.get(i);
                Iterator<KeyUsedEntity> inItBrand = adds.iterator();
                while (inItBrand.hasNext()) {
                    KeyUsedEntity bean5 = inItBrand.next();
                    if (bean0.getKeyType() == bean5.getKeyType()) {
                        inItBrand.remove();
                    }
                }
            }

            mList.addAll(adds);
            refreshShowView();

        } else {
            // With no keys, mainKey becomes a placeholder with id -1 and an empty son name.
            // apiWuye then clears phone, apiAccessRecords returns early and showHouseHome uses the
            // default gates. The strip shows only the five add entries.
            alwaysRv.setVisibility(View.VISIBLE);
            mainKey = new KeyUsedEntity();
            mainKey.setId(-1);
            mainKey.setKeyType(1);
            mainKey.setSonName("");
            KeyUsedEntity bean1 = new KeyUsedEntity();
            bean1.setAdd(true);
            bean1.setSonName("添加校园管家");
            bean1.setKeyType(5);
            KeyUsedEntity bean = new KeyUsedEntity();
            bean.setAdd(true);
            bean.setSonName("添加社区管家");
            bean.setKeyType(1);
            KeyUsedEntity bean2 = new KeyUsedEntity();
            bean2.setAdd(true);
            bean2.setSonName("添加单位管家");
            bean2.setKeyType(2);
            KeyUsedEntity bean3 = new KeyUsedEntity();
            bean3.setAdd(true);
            bean3.setSonName("添加车辆管家");
            bean3.setKeyType(4);
            KeyUsedEntity bean4 = new KeyUsedEntity();
            bean4.setAdd(true);
            bean4.setSonName("添加酒店管家");
            bean4.setKeyType(10);
            mList.add(bean1);
            mList.add(bean);
            mList.add(bean2);
            mList.add(bean3);
            mList.add(bean4);
            phone = "";
            refreshShowView();
        }
        // The strip starts at its first item, so the left arrow is always hidden here. More than
        // four items means some are off screen to the right, so the right arrow is shown.
        if (mList.size() > 4) {
            left_iv.setVisibility(View.GONE);
            right_iv.setVisibility(View.VISIBLE);
        } else {
            left_iv.setVisibility(View.GONE);
            right_iv.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    void refreshOnOff() {
        if (onOff1) {
            Glide.with(getActivity()).load(R.mipmap.suo_red_icon).into(carIv);
            statusTv1.setText("车门已开");
        } else {
            Glide.with(getActivity()).load(R.mipmap.suo_blue_icon).into(carIv);
            statusTv1.setText("车门已关");
        }
        if (onOff2) {
            Glide.with(getActivity()).load(R.mipmap.car_red_icon).into(roomIv);
            statusTv2.setText("后备箱已开");
        } else {
            Glide.with(getActivity()).load(R.mipmap.car_open_blue_icon).into(roomIv);
            statusTv2.setText("后备箱已关");
        }
    }

    void closeMen() {
        if (mainKey == null) {
            ToastUtil.ToastMessage(getActivity(), "无可控制车辆");
            return;
        }
    }

    void openMen() {
        if (mainKey == null) {
            ToastUtil.ToastMessage(getActivity(), "无可控制车辆");
            return;
        }
    }

    void closeChuang() {
        if (mainKey == null) {
            ToastUtil.ToastMessage(getActivity(), "无可控制车辆");
            return;
        }
    }

    /**
     * A key without a son name clears phone. Otherwise phone becomes the first array element's
     * propertyPhone and the service pages are rebuilt with it. A missing or empty array throws
     * inside the try, which leaves phone unchanged.
     */
    void apiWuye() {
        KeyUsedEntity mainKey = this.mainKey;
        if (!StringUtil.isNotEmpty(mainKey.getSonName())) {
            phone = "";
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestGET(getActivity(), "property/getPropertyPhone", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    phone = result.optJSONArray("data").getJSONObject(0).optString("propertyPhone");
                    setTab();
                } catch (Exception ex) {

                }
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
            }
        });
    }


    /**
     * Sets up the gate strip. Gate clicks are refused for school keys (type 5), ignored for
     * placeholder gates with id -1, and otherwise confirmed in a dialog.
     */
    private void initAdapter1() {
        adapter1 = new HomeMenAdapter(getActivity(), mList1, new HomeMenAdapter.Callback() {
            @Override
            public void longCall(GateBean bean, int position) {

            }
        });
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override // 点击
            public void onItemClick(View view, Object data, int pos) {
                if (mainKey.getKeyType() == 5) {
                    ToastUtil.ToastMessage("禁止使用远程打开", ToastUtil.WARN);
                } else {
                    GateBean bean = (GateBean) data;
                    if (bean.getId() != -1) {
                        dialog(bean);
                    }
                }
            }
        });

        final LinearLayoutManager horizontalPageLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        alwaysRv1.setAdapter(adapter1);
        alwaysRv1.setLayoutManager(horizontalPageLayoutManager);
    }

    private void setDefaultMen() {
        List<GateBean> lists = new ArrayList<>();
        lists.add(new GateBean(-1, "1号门"));
        lists.add(new GateBean(-1, "2号门"));
        lists.add(new GateBean(-1, "3号门"));
        lists.add(new GateBean(-1, "4号门"));

        mList1.clear();
        mList1.addAll(lists);
        adapter1.notifyDataSetChanged();
    }


    /**
     * The gate list shown by adapter1. It is initialised when the fragment is constructed, so its
     * position among the methods does not matter.
     */
    List<GateBean> mList1 = new ArrayList<>();

    /**
     * Exactly one of empty_key_ll and card_view is visible after each branch. Success caches the
     * gate JSON under the key id, and failure falls back to that cache.
     */
    void menjinList() {
        KeyUsedEntity mainKey = this.mainKey;
        if (!StringUtil.isNotEmpty(mainKey.getSonName())) {
            empty_key_ll.setVisibility(View.VISIBLE);
            card_view.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestGET(getActivity(), "community/getCommunityGate", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                String resultJson = result.optString("data");
                List<GateBean> lists = JsonUtil.parseJsonToList(resultJson, new TypeToken<List<GateBean>>() {
                }.getType());
                mList1.clear();
                if (lists != null && lists.size() > 0) {
                    ShareDate.setMen(MainHomeFragment.this.mainKey.getId() + "", result.optString("data"));
                    mList1.addAll(lists);
                    empty_key_ll.setVisibility(View.GONE);
                    card_view.setVisibility(View.VISIBLE);
                } else {
                    empty_key_ll.setVisibility(View.VISIBLE);
                    card_view.setVisibility(View.GONE);
                }
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                String resultJson = ShareDate.getMen(MainHomeFragment.this.mainKey.getId() + "");
                Log.e("old->", resultJson + "men");
                List<GateBean> lists = JsonUtil.parseJsonToList(resultJson, new TypeToken<List<GateBean>>() {
                }.getType());
                mList1.clear();
                if (lists != null && lists.size() > 0) {
                    mList1.addAll(lists);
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
     * Car keys ask with wording that depends on jumpLink and pass jumpLink to openCar. Gates of
     * type hotelRoom open through openHotel, and every other gate through openMenjin.
     */
    private void dialog(final GateBean bean) {
        KeyUsedEntity mainKey = this.mainKey;
        if (mainKey != null && mainKey.getKeyType() == 4) {
            //车辆
            String askMessage = bean.getJumpLink() == 1 ? "是否打开" + bean.getGateName() + "?" : "是否" + bean.getGateName() + "?";
            DialogUtil.DialogMessage(getActivity(), askMessage, DialogUtil.ASK, new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            openCar(bean.getJumpLink());
                        }
                    }
            );
        } else if ("hotelRoom".equals(bean.getType())) {
            DialogUtil.DialogMessage(getActivity(), "是否开启" + bean.getGateName() + "?", DialogUtil.ASK, new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            openHotel(bean.getId());
                        }
                    }
            );
        } else {
            DialogUtil.DialogMessage(getActivity(), "是否开启" + bean.getGateName() + "?", DialogUtil.ASK, new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            openMenjin(bean.getId());
                        }
                    }
            );
        }

    }

    /**
     * jumpLink chooses the car endpoint: 3 closes the doors, 2 opens them, 1 goes to the trunk and
     * 4 starts the car. The server's message is shown as the result.
     */
    void openCar(int name) {
        Map<String, Object> map = new HashMap<>();
        String url = "";
        if (name == 3) {
            url = "carKeys/closeDoor";
        } else if (name == 2) {
            url = "carKeys/openDoor";
        } else if (name == 1) {
            url = "carKeys/trunk";
        } else if (name == 4) {
            url = "carKeys/startUp";
        }
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestWWWPOST(getActivity(), url, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage(result.optString("message"));
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }


    /**
     * Opens a community gate with a GET that carries the gate id and the selected key id.
     */
    void openMenjin(int gate) {
        Map<String, Object> map = new HashMap<>();
        map.put("gateId", gate);
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestGET(getActivity(), "community/openCommunityGate", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("已开门");
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Same request shape as openMenjin, sent to the hotel room endpoint.
     */
    void openHotel(int gate) {
        Map<String, Object> map = new HashMap<>();
        map.put("gateId", gate);
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestGET(getActivity(), "community/openHotelRoom", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("已开门");
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    void openChuang() {
        if (mainKey == null) {
            ToastUtil.ToastMessage(getActivity(), "无可控制车辆");
            return;
        }
    }

    /**
     * Releases the Butter Knife binding and the EventBus registration that onCreateView makes on
     * every call. rootView is kept, so the next onCreateView reuses it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * For school keys, the menu depends on mainKey's authorization type: 0 allows authorize. Other
     * key types get rename, allot, rent and delete. Authorize and allot call apiAuth with flag 1,
     * rent with flag 2, and delete asks for confirmation first.
     */
    void chooseSelector(KeyUsedEntity bean) {
        if (5 == bean.getKeyType()) {
            if (mainKey.getAuthorizationType() == 0) {
                if (LoginInfo.getInstance().getLoginInfo().getId() == bean.getUserId()) {
                    items = new String[]{"重命名", "授权", "删除"};
                } else {
                    items = new String[]{"重命名", "授权", "删除"};
                }
            } else {
                items = new String[]{"重命名", "删除"};
            }
        } else {
            if (LoginInfo.getInstance().getLoginInfo().getId() == bean.getUserId()) {
                items = new String[]{"重命名", "配发", "出租", "删除"};
            } else {
                items = new String[]{"重命名", "配发", "出租", "删除"};
            }
        }

        dialog = CommonDialogs.showListDialog(getContext(), "请选择", items, new CommonDialogs.DialogItemClickListener() {
            @Override
            public void confirm(String name, int pos) {
                if ("重命名".equals(name)) {
                    Intent intent = new Intent(getActivity(), ChangeHouseNameActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else if ("退出首页".equals(name)) {
                    cancelChangYong(bean);
                } else if ("配发".equals(name) || "授权".equals(name)) {
                    apiAuth(bean, "1");
                } else if ("出租".equals(name)) {
                    apiAuth(bean, "2");
                } else if ("删除".equals(name)) {
                    AlertUtil.AskDialog(getActivity(), "是否删除此管家？", new MyDialog.SureListener() {
                        @Override
                        public void onSureListener() {
                            deleteYaoShi(bean);
                        }
                    });
                }
            }
        });
    }

    Dialog dialog;
    String[] items = null;

    /**
     * The server must accept the assignment before AllotmentActivity opens with the same key and
     * flag.
     */
    private void apiAuth(KeyUsedEntity bean, String flag) {
        Map<String, Object> map = new HashMap<>();
        bean.getCommonlyKey();
        map.put("assignType", flag);
        map.put("keyByUserId", bean.getUserId());
        map.put("keyId", bean.getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/isAssignKey", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                AllotmentActivity.startAction(getActivity(), bean, flag);
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Car keys use the car delete endpoint. On success the strip is queried again, which also
     * re-selects mainKey if the deleted key was selected.
     */
    void deleteYaoShi(KeyUsedEntity bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", bean.getId());
        String url = "";
        if (bean.getKeyType() == 4) {
            url = "carKeys/delCarKey";
        } else {
            url = "keys/delKey";
        }
        RequestUtil.getInstance().requestWWWPOST(getContext(), url, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                queryChangYongYaoShi();
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Clears the key's commonly-used flag on the server, then re-queries the strip so the key
     * drops out of it.
     */
    void cancelChangYong(KeyUsedEntity bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("commonlyKey", "0");
        map.put("keyId", bean.getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/updateCommonlyKey", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("取消成功");
                queryChangYongYaoShi();
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    private LoadingDialog mLoadingDialog;

    /**
     * Delivered on the main thread, and only while the view exists, because registration follows
     * the bind and unbind cycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BoundEvent event) {
        setCount(event.getBean());
    }

    /**
     * Handed to UpdateAppUtil; it handles no messages itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    //升级
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    public void checkUpdate() {
        new UpdateAppUtil(getActivity(), mHandler).checkUpdate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // setPermiss(1) is stored for any request code. For code 102, a grant runs the update
        // check again and a refusal shows a long toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 这里的requestCode根据自己在动态请求处传的值来判断
        ShareDate.setPermiss(1);
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 拿到权限后的操作
                    checkUpdate();
                } else {
                    // 用户拒绝给予权限
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的存储权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    /**
     * Pull-down refresh repeats the onResume requests. The key query's callbacks end the refresh
     * animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryChangYongYaoShi();
        loadDict1();
        loadBanner();
    }

    public boolean isBack() {
        return true;
    }
}
