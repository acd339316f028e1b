/*
 * Lists the students allotted to one key, grouped under letter headers with a side index and a
 * name search, and opens one of four follow-up screens for the student tapped. queryKeySublet
 * fetches the full list and resetView parses it into keyAllList. filledData then filters that list
 * by the search text, sorts it, and rebuilds mList with a header string before each new letter,
 * recording each header's index in scroolToMap. The side bar scrolls by that map, and both
 * adapters are given the same mList on every refresh.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ChooseStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.ItemChooseStu;
import com.norvitec.wisdomlock.component.adapter.friend.ItemFriendHeader;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.component.widget.other.SideBar;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.CharacterParser;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.PinyinStuComparator;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StuChooseActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ChooseStickyAdapter brandAdapter;
    private LinearLayoutManager layoutManager;
    private List<Object> mList = new ArrayList<>();
    private Map<String, Integer> scroolToMap = new HashMap<>();
    ItemChooseStu itemFriend;
    CharacterParser characterParser;
    PinyinStuComparator pinyinComparator;
    SideBar sideBar;
    EditText search_et;
    KeyUsedEntity keyUsedEntity;
    private MultiTypeAdapter multiTypeAdapter;
    //0.围栏动态 1.电子围栏 2.历史轨迹 3.设备配置
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_choose);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // type defaults to 0, so an intent without it leads to the first destination, and values
        // outside 0 to 3 make a row tap do nothing.
        mType = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        characterParser = new CharacterParser();
        pinyinComparator = new PinyinStuComparator();
        recyclerView = findViewById(R.id.recyclerView);
        sideBar = findViewById(R.id.sidrbar);
        sideBar.setLetters(SideBar.allLetters);
        search_et = findViewById(R.id.search_et);
        setTitle("选择学生");
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action runs the query, and other editor actions return false so
                // their default handling still applies.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput(search_et);
                    queryKeySublet();
                    return true;
                }
                return false;
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                LogUtil.e("onTouchingLetter", "onTouchingLetter" + s);
                try {
                    // A letter with no header in the current list gives null, and unboxing that
                    // throws into the catch, so tapping that letter does not scroll.
                    int position = scroolToMap.get(s);
                    if (position != -1) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });

        // The adapters must exist before the first query, because its callback ends in
        // notifyAdapter, which uses them.
        initAdapter();
        //get data
        queryKeySublet();
    }


    private void initAdapter() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(String.class, new ItemFriendHeader());
        itemFriend = new ItemChooseStu(this, new ItemChooseStu.CallBack() {


            @Override
            public void itemCall(KeySubletEntity bean, int position) {
                // The chosen student's name and key-auth id are written onto the shared
                // keyUsedEntity, which is then passed as the bean extra, so each tap overwrites
                // the same object.
                keyUsedEntity.setSonName(bean.getReaName());
                keyUsedEntity.setZkaId(bean.getKeyAuthId());
                Intent intent = new Intent();
                intent.putExtra("bean", keyUsedEntity);
                if (mType == 0) {//围栏动态
                    intent.setClass(StuChooseActivity.this, FenceTrendsActivity.class);
                    startActivity(intent);

                } else if (mType == 1) {//电子围栏
                    intent.setClass(StuChooseActivity.this, ElectronicFenceActivity.class);
                    startActivity(intent);
                } else if (mType == 2) {//历史轨迹
                    intent.setClass(StuChooseActivity.this, TrackActivity.class);
                    startActivity(intent);
                } else if (mType == 3) {//设备配置
                    intent.setClass(StuChooseActivity.this, DeviceManagerActivity.class);
                    startActivity(intent);

                }
            }
        });
        multiTypeAdapter.register(KeySubletEntity.class, itemFriend);
        // ChooseStickyAdapter wraps multiTypeAdapter, which renders String items with the header
        // binder and KeySubletEntity items with the row binder.
        brandAdapter = new ChooseStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        recyclerView.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(recyclerView).togo();

    }

    List<KeySubletEntity> keyAllList = new ArrayList<>();

    List<KeySubletEntity> keyList = new ArrayList<>();

    private String search;

    /**
     * 查询钥匙分配列表
     */
    void queryKeySublet() {
        // The search text is captured when the request is sent, so filledData filters by that
        // snapshot and not by anything typed later.
        search = search_et.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/getAllotmentByKeyId", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                String data = object.optString("data");
                resetView(data);


            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);

            }
        });
    }

    /**
     * 显示数据
     *
     * @param data
     */
    void resetView(String data) {
        List<KeySubletEntity> keyList = new Gson().fromJson(data, (new TypeToken<List<KeySubletEntity>>() {
        }.getType()));
        // A null or empty result returns before touching keyAllList, so the list from the previous
        // query stays on screen.
        if (keyList != null && keyList.size() > 0) {
            keyAllList.clear();
            keyAllList.addAll(keyList);
            filledData();
        }
    }


    /**
     * 填充列表数据
     */
    private void filledData() {
        keyList.clear();
        mList.clear();
        scroolToMap.clear();
        // Matching is a plain case-sensitive substring test on the real name. Entries without a
        // name are left out of a search, but when the search is empty they are shown under a
        // placeholder name.
        if (StringUtil.isNotEmpty(search)) {
            for (int i = 0; i < keyAllList.size(); i++) {
                KeySubletEntity bean = keyAllList.get(i);
                if (bean.getReaName() != null && bean.getReaName().contains(search)) {
                    keyList.add(bean);
                }
            }
        } else {
            keyList.addAll(keyAllList);
        }
        for (int i = 0; i < keyList.size(); i++) {
            KeySubletEntity keySubletEntity = keyList.get(i);
            if (!StringUtil.isNotEmpty(keyList.get(i).getReaName())) {
                keyList.get(i).setReaName("未实名");
            }
            String pinyin = characterParser.getSelling(keyList.get(i).getReaName());
            // Only the first character of the converted name decides the group: a letter from A to
            // Z becomes an upper-case header, and anything else goes under #.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                keySubletEntity.setSortLetters(sortString.toUpperCase());

            } else {
                keySubletEntity.setSortLetters("#");
            }
            keyList.set(i, keySubletEntity);

        }
        // 根据a-z进行排序源数据
        Collections.sort(keyList, pinyinComparator);
        // A letter gets a header only the first time it is met in the sorted order. For example,
        // sorted rows in groups A, A, B make mList header A, row, row, header B, row, and
        // scroolToMap maps A to 0 and B to 3.
        for (int m = 0; m < keyList.size(); m++) {
            KeySubletEntity keyDeviceBean = keyList.get(m);
            if (scroolToMap.containsKey(keyDeviceBean.getSortLetters())) {
                //已有这个字母  不用处理
            } else {
                //见到新的字母 保存角标
                scroolToMap.put(keyDeviceBean.getSortLetters(), mList.size());
                mList.add(keyDeviceBean.getSortLetters());
            }
            mList.add(keyDeviceBean);
        }
        notifyAdapter();
    }

    /**
     * Both adapters receive the same mList before each notify, and any exception thrown during the
     * refresh is discarded.
     */
    private void notifyAdapter() {
        try {
            multiTypeAdapter.setItems(mList);
            brandAdapter.setList(mList);
            multiTypeAdapter.notifyDataSetChanged();
            brandAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

    }
}
