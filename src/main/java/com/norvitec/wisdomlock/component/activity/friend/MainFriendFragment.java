/*
 * Runs the friends tab, which fetches the friend list from "user/searchFriend" on every onResume.
 * Each friend gets a first-letter key from the pinyin of their real name, the list is sorted, and
 * letter header strings are interleaved with FriendEntity rows in mList. mList is shared by the
 * MultiTypeAdapter and the sticky wrapper adapter, and scroolToMap stores each header's index so
 * SideBar touches can jump to that group. A badge shows the pending-request count, taken from
 * "user/getFriendApplyCount" at first creation and from FriendMsgEvent posts on EventBus.
 * Long-pressing a row offers rename or delete, and tapping dials the friend's phone.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.activity.home.ChangeFriendNameActivity;
import com.norvitec.wisdomlock.component.adapter.ChooseStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.friend.ItemFriend;
import com.norvitec.wisdomlock.component.adapter.friend.ItemFriendHeader;
import com.norvitec.wisdomlock.component.event.FriendMsgEvent;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.component.widget.other.SideBar;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.CharacterParser;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.PinyinComparator;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 亲友
 */
public class MainFriendFragment extends Fragment {
    View group_ll;

    View new_friend_ll;


    LinearLayout searchLlt;
    ImageView addIv;
    RecyclerView recyclerView;
    //侧边栏
    SideBar sideBar;

    TextView txtTitle;

    TextView count_tv;

    ImageView iv_back;

    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter multiTypeAdapter;
    private ChooseStickyAdapter brandAdapter;
    /**
     * Holds a mix of String letter headers and FriendEntity rows; the same instance is handed to
     * both adapters, so it must only be rebuilt in place.
     */
    private List<Object> mList = new ArrayList<>();
    CharacterParser characterParser;
    PinyinComparator pinyinComparator;

    /**
     * Maps a sort letter to the index of its header in mList; it is rebuilt together with mList in
     * filledData.
     */
    private Map<String, Integer> scroolToMap = new HashMap<>();

    /**
     * Kept after the view is destroyed so onCreateView can return the same view tree instead of
     * inflating and loading again.
     */
    View rootView;

    /**
     * Filled on each long press; the dialog callback compares the chosen label against its first
     * entry.
     */
    String[] items = null;


    public static MainFriendFragment newInstance() {
        return new MainFriendFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化界面，已创建的视图直接复用
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (rootView != null) {
            // A view can have only one parent, so a reused rootView must be detached from its
            // previous container before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unregisters every time, so a reused view registers again.
            EventBus.getDefault().register(this);
        } else {
            // Only the first creation inflates, wires the views and adapters and loads the request
            // count; the friend list itself is loaded by onResume.
            rootView = layoutInflater.inflate(R.layout.fragment_main_friend, viewGroup, false);
            EventBus.getDefault().register(this);
            initView();
            initAdapter();
            loadCount1();
        }
        return rootView;
    }

    private void initAdapter() {
        multiTypeAdapter = new MultiTypeAdapter();
        // String items render as letter headers and FriendEntity items as friend rows, matching
        // the two kinds of object filledData puts into mList.
        multiTypeAdapter.register(String.class, new ItemFriendHeader());
        multiTypeAdapter.register(FriendEntity.class, new ItemFriend(getActivity(), new ItemFriend.CallBack() {
            @Override
            public void itemCallLong(FriendEntity data, int potion) {
                chooseSelector(data);
            }

            @Override
            public void itemCall(FriendEntity data, int potion) {
                // A tap dials only when the friend has a non-empty phone number; otherwise it does
                // nothing.
                if (StringUtil.isNotEmpty(data.getPhone())){
                    DeviceUtil.phone(getActivity(), data.getPhone());
                }

            }
        }));
        setlayoutManager(recyclerView);
        // The sticky adapter wraps multiTypeAdapter, and both are later given mList in
        // notifyAdapter so headers and rows stay in step.
        brandAdapter = new ChooseStickyAdapter(getActivity(), multiTypeAdapter);
        multiTypeAdapter.setItems(mList);

        recyclerView.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(recyclerView).togo();//粘合标题
    }

    private void setlayoutManager(RecyclerView rv) {
        layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
    }

    private void initView() {

        characterParser = new CharacterParser();
        pinyinComparator = new PinyinComparator();
        group_ll = rootView.findViewById(R.id.group_ll);
        new_friend_ll = rootView.findViewById(R.id.new_friend_ll);
        searchLlt = (LinearLayout) rootView.findViewById(R.id.search_llt);
        addIv = (ImageView) rootView.findViewById(R.id.add_iv);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        count_tv = rootView.findViewById(R.id.count_tv);
        sideBar.setLetters(SideBar.allLetters);
        iv_back = rootView.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.GONE);
        txtTitle.setText("亲友");
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                LogUtil.e("onTouchingLetter", "onTouchingLetter" + s);
                //该字母首次出现的位置
                try {

                    // For a letter with no friends the map lookup returns null, and unboxing it to
                    // int throws; the catch below swallows that, so touching such a letter does
                    // not scroll.
                    int position = scroolToMap.get(s);
                    if (position != -1) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The search bar and the add icon both open FriendAddActivity.
        searchLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FriendAddActivity.class));
            }
        });
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FriendAddActivity.class));
            }
        });
        // The new-friend row and the group row both open NewFriendActivity.
        new_friend_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewFriendActivity.class));
            }
        });
        group_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewFriendActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings in changes made on other screens, such as a rename or an
        // accepted request.
        queryData();
    }

    void chooseSelector(FriendEntity data) {
        items = new String[]{"重命名", "删除好友"};
        CommonDialogs.showListDialog(getContext(), "请选择", items, new CommonDialogs.DialogItemClickListener() {

            @Override
            public void confirm(String msg, int id) {
                // The choice is matched by label: the first item opens the rename screen with the
                // entity, and any other choice goes to the delete confirmation.
                if (items[0].equals(msg)) {
                    Intent intent = new Intent(getActivity(), ChangeFriendNameActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                } else {
                    dialog(data);
                }
            }
        });
    }

    private void dialog(FriendEntity data) {
        // The delete request is sent only from the confirm button; the cancel button has no
        // listener.
        AlertUtil.DialogMessage(getActivity(), "提示", "是否删除该好友", 2, 0.5, "删除", "取消", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                apiDelete(data);
            }
        }, null);
    }

    private void apiDelete(FriendEntity data) {
        Map<String, Object> params = new HashMap<>();
        params.put("friendId", data.getId());

        // After a successful delete the list is fetched again rather than edited locally, so mList
        // and scroolToMap are rebuilt together.
        RequestUtil.getInstance().requestWWWDELETE(getActivity(), "user/delFriend", params, true,
                true, new RequestUtil.WebCallBack() {

                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage("删除成功");
                        queryData();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }


    private void queryData() {
        // On failure nothing happens, so the list keeps its previous contents.
        RequestUtil.getInstance().requestGET(getActivity(), "user/searchFriend", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                refreshInfo(result.optString("data"));
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }

        });
    }

    private void refreshInfo(String data) {
        Gson gson = new Gson();
        List<FriendEntity> list = gson.fromJson(data, new TypeToken<List<FriendEntity>>() {
        }.getType());

        filledData(list);
    }

    /**
     * 为列表填充数据
     */
    private void filledData(List<FriendEntity> list) {
        // Both structures are cleared first so headers and indices from the previous load cannot
        // survive into the new one.
        mList.clear();
        scroolToMap.clear();
        for (int i = 0; i < list.size(); i++) {
            //汉字转换成拼音
            final FriendEntity gank = list.get(i);
            // Friends without a real name are renamed to "未实名" on the entity itself, so the pinyin
            // step always has text to work on.
            if (!StringUtil.isNotEmpty(list.get(i).getRealName())) {

                list.get(i).setRealName("未实名");
            }
            String pinyin = characterParser.getSelling(list.get(i).getRealName());

            // The first pinyin character is uppercased; e.g. a name whose pinyin starts with "z"
            // becomes "Z", while a digit or symbol fails the [A-Z] test and becomes "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                gank.setSortLetters(sortString.toUpperCase());
            } else {
                gank.setSortLetters("#");
            }
            list.set(i, gank);
        }
        // 根据a-z进行排序源数据
        Collections.sort(list, pinyinComparator);
        // 按首字母分组，记录每组标题的位置
        for (int i = 0; i < list.size(); i++) {
            final FriendEntity gank = list.get(i);
            String sortString = gank.getSortLetters();
            if (!scroolToMap.containsKey(sortString)) {
                // The header's index is the current mList size before it is added; e.g. sorted
                // letters A, A, B give mList ["A", a1, a2, "B", b1] and the map A→0, B→3.
                scroolToMap.put(sortString, mList.size());
                mList.add(sortString);
            }
            mList.add(gank);
        }
        notifyAdapter();
    }

    private void notifyAdapter() {
        // Both adapters are pointed at the rebuilt list and refreshed so the rows and the sticky
        // headers match.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        multiTypeAdapter.notifyDataSetChanged();
        brandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onCreateView, which runs again whenever the kept
        // view is reused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets setCount touch the badge view from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FriendMsgEvent friendMsgEvent) {
        int count = friendMsgEvent.getCount();
        setCount(count);
    }

    //加载好友申请数量
    private void loadCount1() {
        RequestUtil.getInstance().requestGET(getActivity(), "user/getFriendApplyCount", null, true, false, new RequestUtil.WebCallBack() {

                    @Override
                    public void onWebSuccess(JSONObject result) {
                        try {
                            Log.e("result->", result.toString());
                            // optInt yields 0 when "data" is absent or not numeric, which hides
                            // the badge in setCount.
                            int count = result.optInt("data");
                            setCount(count);

                        } catch (Exception e) {
                            LogUtil.e("Exception->", e.getMessage(), e);
                            count_tv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        count_tv.setVisibility(View.GONE);
                    }
                }
        );

    }


    /**
     * Counts above 99 show "99+", counts from 1 to 99 show the number, and zero or negative counts
     * hide the badge; e.g. 150 shows "99+" and 7 shows "7".
     */
    private void setCount(int count) {
        if (count > 0) {
            if (count > 99) {
                count_tv.setText("99+");
            } else {
                count_tv.setText(count + "");
            }
            count_tv.setVisibility(View.VISIBLE);
        } else {
            count_tv.setVisibility(View.GONE);
        }

    }
}
