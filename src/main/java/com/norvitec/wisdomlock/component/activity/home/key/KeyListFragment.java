/*
 * Shows the signed-in user's keys of one category, taken from the "flag" argument, in a two-column
 * grid inside a pull-to-refresh layout. Every reload goes through onRefresh to queryYaoShiList,
 * which posts the category and any search text to keys/getUserKeys. It then rebuilds the shared
 * allList in place and appends one synthetic "add" entry that is marked by its addDes label.
 * Reloads are started on resume, by tapping the empty view, by a KeySearchEvent, and after a
 * home-page toggle. A delete calls queryYaoShiList directly. A tap opens either an add screen or a
 * detail screen. A long press builds an option menu whose actions index back into allList by the
 * captured position.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.activity.home.ChangeHouseNameActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyCarDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyCompanyDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyHotelDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.KeySchoolDetailActivity;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.component.adapter.home.KeyListAdapter;
import com.norvitec.wisdomlock.component.event.KeySearchEvent;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements the refresh/load-more listener so the SmartRefreshLayout calls back into this
 * fragment; only the refresh half does any work.
 */
public class KeyListFragment extends ViewPagerFragment implements OnRefreshLoadmoreListener {
    /**
     * Category code read from the "flag" argument; it is sent as dictValue and picks the label of
     * the synthetic add entry. It must be non-null before the first load, because a switch on a
     * null String throws NullPointerException.
     */
    private String fragmentType;

    RecyclerView gridView;
    SmartRefreshLayout refreshLayout;
    View empty_llayout;

    /**
     * Backing list handed to the adapter by reference. Callbacks clear and refill it in place and
     * then call notifyDataSetChanged, so the adapter never needs a new list. After any load
     * completes, its last element is the synthetic add entry.
     */
    List<KeyUsedEntity> allList = new ArrayList<>();

    /**
     * These labels are both the addDes value written into the synthetic entry and the case labels
     * of the tap handler, so the two must match character for character.
     */
    private static final String ADD_SCHOOL_MANAGER = "添加校园管家";
    private static final String ADD_COMMUNITY_MANAGER = "添加社区管家";
    private static final String ADD_UNIT_MANAGER = "添加单位管家";
    private static final String ADD_HOUSE_MANAGER = "添加房屋管家";
    private static final String ADD_CAR_MANAGER = "添加车辆管家";
    private static final String ADD_HOTEL_MANAGER = "添加酒店管家";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading the argument here sets fragmentType before onCreateView and onResume can start a
        // load.
        if (getArguments() != null) {
            fragmentType = getArguments().getString("flag");
        }
    }

    /**
     * The type travels in the arguments Bundle rather than a field, so it is still available when
     * the framework re-creates the fragment from its saved arguments.
     */
    public static KeyListFragment newInstance( String type) {
        KeyListFragment fragment = new KeyListFragment();
        Bundle bundle = new Bundle();


        bundle.putString("flag", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused, so initView runs only once per fragment
        // instance; the EventBus registration, dropped in onDestroyView, is made each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_key_list, container, false);
            initView(rootView);
        }
        registerEventBus();
        return rootView;
    }

    private void initView(View view) {
        gridView = (RecyclerView) view.findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        empty_llayout = view.findViewById(R.id.empty_llayout);
        // Two spans per row; every item, including the add entry, takes one cell.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridView.setLayoutManager(mGridLayoutManager);
        initAdapter();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initListener() {
        // Only pull-to-refresh is enabled; with load-more switched off, onLoadmore is never
        // reached through the UI.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);

        empty_llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoRefresh animates the header and then calls onRefresh, which reloads the
                // list.
                refreshLayout.autoRefresh();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means returning from an add, edit, rename or allotment screen
        // shows the server's current state.
        refreshLayout.autoRefresh();
    }

    KeyListAdapter adapter;

    private void initAdapter() {
        // The adapter shares allList itself, so in-place changes made by the request callbacks are
        // what it renders.
        adapter = new KeyListAdapter(getContext(), allList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {

                Intent intent = new Intent();
                KeyUsedEntity bean = (KeyUsedEntity) object;
                // A non-empty addDes marks the synthetic add entry. For example, with fragmentType
                // "4" the entry carries ADD_CAR_MANAGER, and this switch opens AddCarActivity with
                // keyType "4".
                if (StringUtil.isNotEmpty(bean.getAddDes())) {
                    switch (bean.getAddDes()) {
                        case ADD_SCHOOL_MANAGER:
                            intent.setClass(getActivity(), AddSchoolKeyActivity.class);
                            intent.putExtra("keyType", "5");
                            startActivity(intent);
                            break;
                        case ADD_COMMUNITY_MANAGER:
                            intent.setClass(getActivity(), AddMenjinKeyActivity.class);
                            intent.putExtra("keyType", "1");
                            startActivity(intent);
                            break;
                        case ADD_HOUSE_MANAGER:
                            // The house category has no add screen; tapping its add entry only
                            // shows a warning toast.
                            ToastUtil.ToastMessage("功能开发中", ToastUtil.WARN);
                            break;
                        case ADD_UNIT_MANAGER:
                            intent.setClass(getActivity(), AddCompanyKeyActivity.class);
                            intent.putExtra("keyType", "2");
                            startActivity(intent);
                            break;
                        case ADD_CAR_MANAGER:
                            intent.setClass(getActivity(), AddCarActivity.class);
                            intent.putExtra("keyType", "4");
                            startActivity(intent);
                            break;
                        case ADD_HOTEL_MANAGER:
                            intent.setClass(getActivity(), AddHotelKeyActivity.class);
                            intent.putExtra("keyType", "10");
                            startActivity(intent);
                            break;
                    }
                } else {
                    // Real keys have an empty addDes, and their numeric keyType picks the detail
                    // screen, which receives the whole entry as "bean". A keyType of 3 or any
                    // other unlisted value opens nothing.
                    if (1 == bean.getKeyType()) {
                        intent.setClass(getActivity(), KeyDetailActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    } else if (5 == bean.getKeyType()) {
                        intent.setClass(getActivity(), KeySchoolDetailActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    } else if (2 == bean.getKeyType()) {
                        intent.setClass(getActivity(), KeyCompanyDetailActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    } else if (4 == bean.getKeyType()) {
                        intent.setClass(getActivity(), KeyCarDetailActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    } else if (10 == bean.getKeyType()) {
                        intent.setClass(getActivity(), KeyHotelDetailActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }
                }
            }
        });

        // A long press hands the adapter position to chooseSelector, which reads the entry from
        // allList at that index.
        adapter.setItemLongClickListener(new CommonRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                chooseSelector(position);
            }
        });
        gridView.setAdapter(adapter);
    }

    /**
     * Loads the keys for fragmentType and rebuilds allList. Both the success and failure paths end
     * the refresh animation and append the add entry.
     */
    void queryYaoShiList() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictValue", fragmentType);
        // Search text is sent as sonName only when non-empty, so an empty search returns the whole
        // category.
        if (StringUtil.isNotEmpty(search)) {
            map.put("sonName", search);
        }
        empty_llayout.setVisibility(View.GONE);

        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/getUserKeys", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resp) {
                refreshLayout.finishRefresh();
                String dataStr = resp.optString("data");
                // The "data" field is parsed as a JSON array; a null or empty result is treated as
                // no keys.
                List<KeyUsedEntity> beans = JsonUtil.parseJsonToList(dataStr, new TypeToken<List<KeyUsedEntity>>() {
                }.getType());
                // Clearing before adding makes each load replace the list instead of appending
                // duplicates.
                allList.clear();
                if (beans != null && beans.size() > 0) {
                    allList.addAll(beans);
                }
                //手动新增一个管家
                KeyUsedEntity bean = new KeyUsedEntity();
                String addDes = "";
                // Maps the category to its add label, for example "10" to ADD_HOTEL_MANAGER. For
                // an unknown code the label stays empty, so tapping that entry falls into the
                // keyType branch of the tap handler.
                switch (fragmentType) {
                    case "1":
                        addDes = ADD_COMMUNITY_MANAGER;
                        break;
                    case "10":
                        addDes = ADD_HOTEL_MANAGER;
                        break;
                    case "2":
                        addDes = ADD_UNIT_MANAGER;
                        break;
                    case "3":
                        addDes = ADD_HOUSE_MANAGER;
                        break;
                    case "4":
                        addDes = ADD_CAR_MANAGER;
                        break;
                    case "5":
                        addDes = ADD_SCHOOL_MANAGER;
                        break;
                    default:
                        addDes = "";
                        break;
                }
                bean.setAddDes(addDes);
                // Because the add entry is always appended last, real keys occupy positions 0 to
                // n-1 and the grid is never empty after a response.
                allList.add(bean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String error, String errorMsg) {
                refreshLayout.finishRefresh();
                // On failure, the old keys are dropped and only the add entry remains, so stale
                // data is not shown after a failed reload.
                allList.clear();
                //手动新增一个管家
                KeyUsedEntity bean = new KeyUsedEntity();
                String addDes = "";
                switch (fragmentType) {
                    case "1":
                        addDes = ADD_COMMUNITY_MANAGER;
                        break;
                    case "10":
                        addDes = ADD_HOTEL_MANAGER;
                        break;
                    case "2":
                        addDes = ADD_UNIT_MANAGER;
                        break;
                    case "3":
                        addDes = ADD_HOUSE_MANAGER;
                        break;
                    case "4":
                        addDes = ADD_CAR_MANAGER;
                        break;
                    case "5":
                        addDes = ADD_SCHOOL_MANAGER;
                        break;
                    default:
                        addDes = "";
                        break;
                }
                bean.setAddDes(addDes);
                allList.add(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Labels of the most recently built long-press menu; they are rebuilt on each call.
     */
    String[] items = null;

    /**
     * Builds the menu from four facts about the entry: key type, ownership, status and
     * authorization type. For example, a type-5 key owned by the user with status "1" and
     * authorizationType 0 yields rename, home toggle, authorize, delete and edit. Only owned keys
     * ever get the edit entry, and the home toggle appears only when status is "1".
     */
    void chooseSelector(final int position) {
        String isHomePageName = "";

        // commonlyKey "1" means the key is already on the home page, so the toggle offers removal;
        // any other value offers adding.
        if ("1".equals(allList.get(position).getCommonlyKey())) {
            isHomePageName = "退出首页";
        } else {
            isHomePageName = "添加到首页";
        }
        final String isHomePage = isHomePageName;

        // School keys (type 5) use an authorize action that depends on authorizationType; all
        // other types offer assign and rent instead.
        if (5 == allList.get(position).getKeyType()) {
            //如果管家是我的
            if (LoginInfo.getInstance().getLoginInfo().getId() == allList.get(position).getUserId()) {
                if ("1".equals(allList.get(position).getStatus())) {
                    if (allList.get(position).getAuthorizationType() == 0) {
                        items = new String[]{"重命名", isHomePage, "授权", "删除", "编辑"};
                    } else {
                        items = new String[]{"重命名", isHomePage, "删除"};
                    }
                } else {
                    if (allList.get(position).getAuthorizationType() == 0) {
                        items = new String[]{"重命名", "授权", "删除", "编辑"};
                    } else {
                        items = new String[]{"重命名", "删除", "编辑"};
                    }
                }
            } else {
                if ("1".equals(allList.get(position).getStatus())) {
                    if (allList.get(position).getAuthorizationType() == 0) {
                        items = new String[]{"重命名", isHomePage, "授权", "删除"};
                    } else {
                        items = new String[]{"重命名", isHomePage, "删除"};
                    }
                } else {
                    if (allList.get(position).getAuthorizationType() == 0) {
                        items = new String[]{"重命名", "授权", "删除"};
                    } else {
                        items = new String[]{"重命名", "删除"};
                    }
                }
            }
        } else {
            //如果管家是我的
            if (LoginInfo.getInstance().getLoginInfo().getId() == allList.get(position).getUserId()) {
                if ("1".equals(allList.get(position).getStatus())) {
                    items = new String[]{"重命名", isHomePage, "配发", "出租", "删除", "编辑"};
                } else {
                    items = new String[]{"重命名", "配发", "出租", "删除", "编辑"};
                }

            } else {
                if ("1".equals(allList.get(position).getStatus())) {
                    items = new String[]{"重命名", isHomePage, "配发", "出租", "删除"};
                } else {
                    items = new String[]{"重命名", "配发", "出租", "删除"};
                }
            }
        }
        // The choice is dispatched by its text, not by index, because the label arrays differ in
        // length and order. The outer position, not position1, identifies the entry.
        CommonDialogs.showListDialog(getContext(), "请选择", items,
                new CommonDialogs.DialogItemClickListener() {
                    @Override
                    public void confirm(String text, int position1) {
                        if ("重命名".equals(text)) {
                            Intent i = new Intent(getActivity(), ChangeHouseNameActivity.class);
                            i.putExtra("bean", allList.get(position));
                            startActivity(i);
                        } else if ("添加到首页".equals(text) || "退出首页".equals(text)) {
                            addToChangYong(position);
                        } else if ("配发".equals(text) || "授权".equals(text)) {
                            // Assign and authorize both send flag "1" to the server check; rent
                            // sends "2".
                            apiAuth(position, "1");
                        } else if ("出租".equals(text)) {
                            apiAuth(position, "2");
                        } else if ("删除".equals(text)) {
                            // Deletion runs only after the user confirms the dialog.
                            AlertUtil.AskDialog(getActivity(), "是否删除此管家？", new MyDialog.SureListener() {
                                @Override
                                public void onSureListener() {
                                    deleteYaoShi(position);
                                }
                            });
                        } else if ("编辑".equals(text)) {
                            // The add screens double as editors: they receive the entry's id plus
                            // its keyType as a string, using the same screen per type as the tap
                            // handler.
                            if (5 == allList.get(position).getKeyType()) {
                                Intent intent = new Intent(getActivity(), AddSchoolKeyActivity.class);
                                intent.putExtra("id", allList.get(position).getId());
                                intent.putExtra("keyType", "" + allList.get(position).getKeyType());
                                startActivity(intent);
                            } else if (1 == allList.get(position).getKeyType())//小区
                            {
                                Intent intent = new Intent(getActivity(), AddMenjinKeyActivity.class);
                                intent.putExtra("id", allList.get(position).getId());
                                intent.putExtra("keyType", "" + allList.get(position).getKeyType());
                                startActivity(intent);
                            } else if (2 == allList.get(position).getKeyType())//单位
                            {
                                Intent intent = new Intent(getActivity(), AddCompanyKeyActivity.class);
                                intent.putExtra("id", allList.get(position).getId());
                                intent.putExtra("keyType", "" + allList.get(position).getKeyType());
                                startActivity(intent);
                            } else if (4 == allList.get(position).getKeyType())//车辆
                            {
                                Intent intent = new Intent(getActivity(), AddCarActivity.class);
                                intent.putExtra("id", allList.get(position).getId());
                                intent.putExtra("keyType", "" + allList.get(position).getKeyType());
                                startActivity(intent);
                            } else if (10 == allList.get(position).getKeyType())//酒店
                            {
                                Intent intent = new Intent(getActivity(), AddHotelKeyActivity.class);
                                intent.putExtra("id", allList.get(position).getId());
                                intent.putExtra("keyType", "" + allList.get(position).getKeyType());
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Asks keys/isAssignKey whether the key may be assigned or rented with the given flag.
     * AllotmentActivity opens only on success; otherwise the server's message is shown.
     */
    private void apiAuth(final int pos, final String flag) {
        Map<String, Object> map = new HashMap<>();
        allList.get(pos).getCommonlyKey();
        map.put("assignType", flag);
        map.put("keyByUserId", allList.get(pos).getUserId());
        map.put("keyId", allList.get(pos).getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/isAssignKey", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resp) {
                AllotmentActivity.startAction(getActivity(), allList.get(pos), flag);
            }

            @Override
            public void onWebFailed(String error, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Sends the opposite of the current commonlyKey. For example, an entry with "1" sends "0" and
     * removes the key from the home page.
     */
    void addToChangYong(final int pos) {
        Map<String, Object> map = new HashMap<>();
        allList.get(pos).getCommonlyKey();
        //0、退出首页
        //1、添加首页
        if ("1".equals(allList.get(pos).getCommonlyKey())) {
            map.put("commonlyKey", "0");
        } else {
            map.put("commonlyKey", "1");
        }
        map.put("keyId", allList.get(pos).getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "keys/updateCommonlyKey", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resp) {
                // allList has not been reloaded yet, so the entry still holds the old value, and
                // the toast reports the change that was just made. autoRefresh then fetches the
                // new state.
                if ("1".equals(allList.get(pos).getCommonlyKey())) {
                    ToastUtil.ToastMessage("取消成功");
                } else {
                    ToastUtil.ToastMessage("添加成功");
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String error, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    void deleteChangYong(int pos) {
        // The key id is placed in the URL path and no body map is sent. The success branch does
        // not reload the list.
        RequestUtil.getInstance().requestDELETE(getContext(), "v1/delKeyUsed/" + allList.get(pos).getId(), null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resp) {
            }

            @Override
            public void onWebFailed(String error, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    void deleteYaoShi(int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", allList.get(pos).getId());

        // Car keys (type 4) are deleted through their own endpoint; every other type uses
        // keys/delKey.
        String httpType = "keys/delKey";
        if (allList.get(pos).getKeyType() == 4) {
            httpType = "carKeys/delCarKey";
        }
        RequestUtil.getInstance().requestWWWPOST(getContext(), httpType, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resp) {
                // Reloads directly rather than through autoRefresh, so the list updates without
                // the pull-down animation.
                queryYaoShiList();
            }

            @Override
            public void onWebFailed(String error, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every autoRefresh call, whether from resume, the empty view, a search or a home toggle,
        // ends here.
        queryYaoShiList();
    }

    /**
     * Last search text received; it stays in effect for later refreshes until another
     * KeySearchEvent replaces it.
     */
    private String search;

    /**
     * No threadMode is given, so EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    public void onEventMainThread(KeySearchEvent event) {
        // The new text is stored before refreshing, so the reload's request includes it as
        // sonName.
        search = event.getKey();
        refreshLayout.autoRefresh();
    }

    public void unregisterEventBus() {
        // The guard makes this safe to call when the fragment was never registered or was already
        // removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view pairs with the registration in onCreateView, so a fragment
        // whose view is re-created registers again.
        unregisterEventBus();
    }

    private void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, and onCreateView can run
        // repeatedly for one instance, so the check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            Log.e("registerEventBus", "registerEventBus");
            EventBus.getDefault().register(this);
        }
    }
}
