/*
 * Lets the user pick a brand and then a model. The brand list comes from the string cached under
 * CarAllBrandList or, when that is empty, from the v1/carList request. setData parses it into
 * letter-grouped CarBean rows for the pinned list and the side bar. Tapping a brand stores it and
 * shows CarChooseCSandCXFragment, whose result listener stores the chosen CarSedan; the confirm
 * button returns both choices and closes the screen.
 */
package com.norvitec.wisdomlock.component.activity.other.car;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.other.PinnedSectionListView;
import com.norvitec.wisdomlock.component.widget.other.SideBar;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**选择品牌型号
 */
public class CarChooseActivity extends BaseActivity {

    private LinearLayout fragmentLayout;//子车型
    private CarChooseCSandCXFragment fragment;
    private PinnedSectionListView listView;// 大品牌
    private TextView dialog;
    private SideBar sideBar;
    private ArrayList<CarBean> carBeans = new ArrayList<>();//品牌车型对象集合
    /**
     * Letters in the order their headers appear, so index i here matches CarBean.letters.get(i).
     */
    private List<String> carUseLetters = new ArrayList<>();
    /**
     * choosePP and chooseXH stay null until the user picks a brand or model, and returnInfo sends
     * both back.
     */
    private CarBean choosePP;
    private CarSedan chooseXH;
    // 缓存并显示收到的品牌列表
    private Handler successHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String data = ToolUtil.changeString(msg.obj);
            CommonShared.setString("CarAllBrandList", data);
            setData(data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_choose);
        initView();
    }

    private void initView() {
        setTitle("选择");
        listView = (PinnedSectionListView) findViewById(R.id.listView);//负责显示大品牌信息
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        fragmentLayout = (LinearLayout) findViewById(R.id.fragmentLayout);
        setRightBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnInfo();
            }
        });

        // The fragment is added once here and hidden by a second transaction, so later brand taps
        // only need to show it and hand it a brand.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        fragment = new CarChooseCSandCXFragment();
        transaction.setCustomAnimations(R.animator.fragment_slide_right_inter, R.animator.fragment_slide_left_exit);
        transaction.add(R.id.fragmentLayout, fragment, "fragment");
        transaction.commit();
        hideFragment();

        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter's index in carUseLetters is also its index in CarBean.letters, which
                // holds the header's list position. For headers A at 0 and B at 3, touching B
                // selects row 3.
                int index = carUseLetters.indexOf(s);//先获得索引值
                // indexOf returns -1 for a letter not in carUseLetters, so such a letter is ignored.
                if (index != -1) {
                    listView.setSelection(CarBean.letters.get(index));
                }
            }
        });
        setAllData();
    }

    private void returnInfo() {
        Intent intent = new Intent();
        intent.putExtra("choosePP", choosePP);
        intent.putExtra("chooseXH", chooseXH);
        // Returns result code 0 with choosePP and chooseXH as extras; a choice never made is sent
        // as null.
        setResult(0, intent);
        finish();
    }

    private void setAllData() {
        String data = CommonShared.getString("CarAllBrandList", "");
        // An empty cache, including a missing key, triggers the network fetch; otherwise the
        // cached string is parsed and no request is made.
        if (data.equals("")) {
            queryData();
        } else {
            setData(data);
        }
    }

    private void hideFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(fragment);
        transaction.commit();
    }

    private void showCSandCX(CarBean carBean) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Both branches hand the fragment the brand; a show is added to the transaction only when
        // the fragment is hidden.
        if (fragment.isHidden()) {
            transaction.show(fragment);
            fragment.setCarBrand(carBean);
        } else {
            fragment.setCarBrand(carBean);
        }
        // Listeners are set on every call; the cancel listener hides the fragment only when called
        // with true.
        fragment.setCancelListener(new CarChooseCSandCXFragment.CancelListener() {
            @Override
            public void cancelListener(boolean b) {
                if (b) {
                    hideFragment();
                }
            }
        });
        fragment.setOnResultListener(new CarChooseCSandCXFragment.OnChooseResultListener() {
            @Override
            public void onResult(CarSedan carSedan) {
                chooseXH = carSedan;
            }
        });
        // Committed even when nothing was added, in which case the transaction changes nothing.
        transaction.commit();
    }

    // 从网络获取品牌列表
    private void queryData() {
        RequestUtil.getInstance().requestGET(this, "v1/carList", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {

                // Cached only after it has been parsed, so a reply that cannot be parsed is not
                // kept in the cache.
                String data1 = data.optString("data");
                setData(data1);
                CommonShared.setString("CarAllBrandList", data1);
            }
            @Override
            public void onWebFailed(String code, String errorMsg) {
            }
        });
    }

    private void setData(String string) {
        // The string must be a JSON array of CarBrandObject; Gson throws on malformed text.
        List<CarBrandObject> carPPLiss = new Gson().fromJson(string, new TypeToken<ArrayList<CarBrandObject>>() {
        }.getType());// 从网络或服务器编辑好的品牌列表

        // Starting from "0" makes the first brand open a section unless its own classification is
        // "0".
        String lastClass = "0";
        int position = 0;

        // All three lists are rebuilt on each call, since letters is static and would otherwise
        // keep positions from an earlier list.
        CarBean.letters.clear();
        carBeans.clear();
        carUseLetters.clear();

        // A header is inserted whenever the classification differs from the previous item's, so
        // the input must be sorted by letter. For example, A, A, B gives header A at 0, brands at
        // 1 and 2, header B at 3 and a brand at 4, with letters [0, 3]. A letter that reappears
        // later gets a second header, and indexOf then finds only the first. getClassification
        // must not be null.
        for (CarBrandObject item : carPPLiss) {
            if (item.getClassification().equals(lastClass)){
                carBeans.add(new CarBean(CarBean.ITEM, item.getId(), item.getBrandName(),
                        item.getBrandImg(), item.getClassification()));
                position += 1;
            }else {
                CarBean.letters.add(position);
                carBeans.add(new CarBean(CarBean.SECTION,item.getClassification()));
                position += 1;
                carBeans.add(new CarBean(CarBean.ITEM, item.getId(), item.getBrandName(),
                        item.getBrandImg(), item.getClassification()));
                position += 1;
                lastClass=item.getClassification();
                carUseLetters.add(lastClass);
            }
        }

        sideBar.setLetters(carUseLetters);
        LogUtil.showW(carUseLetters.toString());
        CarListAdapter carListAdapter = new CarListAdapter(this, carBeans);
        // The adapter's own click callback and the list's item listener below lead to the same
        // brand selection.
        carListAdapter.setOnItemClick(new CarListAdapter.OnItemClick() {
            @Override
            public void onItemClick(CarBean carBean) {
                // 显示该品牌的车系车型
                choosePP = carBean;
                showCSandCX(carBean);
            }
        });
        listView.setAdapter(carListAdapter);
        listView.setCacheColorHint(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows ignore taps; only brand rows set choosePP and open the fragment.
                if (carBeans.get(position).type == CarBean.ITEM) {
                    carBeans.get(position).getBrandName();
                    choosePP = carBeans.get(position);
                    showCSandCX(carBeans.get(position));
                }
            }
        });
    }

}
