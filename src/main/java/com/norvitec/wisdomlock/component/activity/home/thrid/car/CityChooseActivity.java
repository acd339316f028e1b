/*
 * Presents cities read from the city.json asset, grouped under initial-letter headers. A side bar
 * jumps to a letter's group, and a search box filters cities by name. queryData fills mAllList
 * once as the full list and mList as the rows shown. setSearch rebuilds mList from mAllList on
 * each text change. Picking a city posts a CityChooseEvent with its name on the default EventBus
 * and closes the screen.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ChooseStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.friend.ItemFriendHeader;
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemCityChoose;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.component.widget.other.SideBar;
import com.norvitec.wisdomlock.model.bean.CityChooseBean;
import com.norvitec.wisdomlock.model.bean.event.CityChooseEvent;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CityChooseActivity extends BaseActivity {
    EditText searchEt;
    LinearLayout searchLlt;
    TextView cancelTv;
    RecyclerView recyclerView;

    SideBar sideBar;

    private MultiTypeAdapter multiTypeAdapter;
    private ChooseStickyAdapter brandAdapter;

    /**
     * These are the displayed rows, String headers mixed with CityBean rows. Each search rebuilds
     * this list.
     */
    private List<Object> mList = new ArrayList<>();

    /**
     * This is the full header-and-city list from the asset. It is left unchanged so an empty
     * search can restore it.
     */
    private List<Object> mAllList = new ArrayList<>();


    /**
     * Maps each initial to its header position as built by queryData. Searches do not update these
     * positions.
     */
    private Map<String, Integer> scroolToMap = new HashMap<>();


    private LinearLayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        ButterKnife.bind(this);
        initUi();
        initAdapter();
        queryData();
    }

    private void initUi() {
        sideBar.setLetters(SideBar.allLetters);
        setTitle("城市选择");

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {


                LogUtil.e("onTouchingLetter", "onTouchingLetter" + s);
                try {
                    // A letter with no group gives null, and unboxing it throws. The catch logs
                    // the error and the list stays where it is.
                    int scrollPosition = scroolToMap.get(s);
                    if (scrollPosition != -1) {

                        // An offset of 0 puts the header at the top edge rather than just
                        // scrolling it into view.
                        layoutManager.scrollToPositionWithOffset(scrollPosition, 0);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs after every edit, including deleting back to an empty box.
                setSearch(s.toString());
            }
        });
    }


    public void click(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:

                finish();

                break;
            default:
                break;
        }
    }


    private void initAdapter() {

        multiTypeAdapter = new MultiTypeAdapter();
        // String items render as group headers, and CityBean items render as selectable rows.
        multiTypeAdapter.register(String.class, new ItemFriendHeader());
        multiTypeAdapter.register(CityChooseBean.CityBean.class, new ItemCityChoose(new ItemCityChoose.Callback() {
            @Override
            public void choose(CityChooseBean.CityBean cityBean, final int pos) {

                EventBus.getDefault().post(new CityChooseEvent(cityBean.getName()));
                finish();

            }
        }));

        setlayoutManager(recyclerView);

        brandAdapter = new ChooseStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        recyclerView.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(recyclerView).togo();

    }

    private void setlayoutManager(RecyclerView recyclerView) {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void queryData() {
        try {
            String json = FileUtils.readAssetFileUtf8String(getAssets(), "city.json");

            List<CityChooseBean> changes = JsonUtil.parseJsonToList(json, new TypeToken<List<CityChooseBean>>() {
            }.getType());
            // If the asset fails to read or parse, the list stays empty because the exception is
            // swallowed.
            if (changes != null && changes.size() > 0) {

                mAllList.clear();
                mList.clear();
                scroolToMap.clear();
                for (int i = 0; i < changes.size(); i++) {

                    // Example: group A with 2 cities, then group B. A's header takes position 0
                    // and its cities 1 and 2, so B maps to 3.
                    int groupPosition = mList.size();

                    scroolToMap.put(changes.get(i).getInitial(), groupPosition);
                    mList.add(changes.get(i).getInitial());
                    mAllList.add(changes.get(i).getInitial());
                    for (int j = 0; j < changes.get(i).getCityNameList().size(); j++) {
                        CityChooseBean.CityBean cityBean = new CityChooseBean.CityBean(changes.get(i).getCityNameList().get(j));
                        mList.add(cityBean);
                        mAllList.add(cityBean);
                    }
                }
                notifyAdapter();

            }

        } catch (Exception e) {
        }

    }

    /**
     * Holds the header most recently met while setSearch scans mAllList.
     */
    private String name = "";

    private void setSearch(String s) {

        mList.clear();

        // Matching is a case-sensitive substring test. Only one header row is added, the one above
        // the first match. Matches from later groups follow it without a header of their own.
        if (StringUtil.isNotEmpty(s)) {
            //模糊匹配
            boolean isAdd = false;
            for (int j = 0; j < mAllList.size(); j++) {

                if (mAllList.get(j) instanceof CityChooseBean.CityBean) {

                    CityChooseBean.CityBean cityBean = (CityChooseBean.CityBean) mAllList.get(j);
                    if (cityBean.getName().contains(s)) {
                        if (!isAdd) {
                            mList.add(name);
                            isAdd = true;
                        }
                        mList.add(cityBean);
                    }
                } else {
                    //String title
                    name = (String) mAllList.get(j);
                }
            }

        } else {
            mList.addAll(mAllList);
        }


        notifyAdapter();
    }

    private void notifyAdapter() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        multiTypeAdapter.notifyDataSetChanged();
        brandAdapter.notifyDataSetChanged();
    }

}
