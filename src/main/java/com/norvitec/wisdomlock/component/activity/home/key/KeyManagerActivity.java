/*
 * Shows the user's keys grouped by key type. It fetches the "key_type" dictionary from
 * v1/getDictDataByType, then builds one KeyListFragment page and one custom tab per entry, in list
 * order, so index i means the same type in DictList, the pager, texts and views. Searches typed
 * into search_et are posted as a KeySearchEvent on the default EventBus, not handed to the pages
 * directly. Later resumes refetch the dictionary only to toggle each tab's indicator by transfer
 * count. The add button offers a list dialog built from the last fetched dictionary.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.event.KeySearchEvent;
import com.norvitec.wisdomlock.component.widget.TabFragmentPagerAdapter;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/*
* 钥匙管理
* */
public class KeyManagerActivity extends BaseActivity {

    private XTabLayout xTablayout;
    private ViewPager contentVp;
    private LinearLayout searchLlt;
    private TextView search_tv;
    EditText search_et;
    /**
     * Indicator views, one per tab, appended in tab order; each is shown when its type's transfer
     * count is above zero.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Tab labels in tab order, recolored by the page listener so that the selected tab stands out.
     */
    private List<TextView> texts = new ArrayList<>();
    Button btnOneSubmit;
    /**
     * Latest parsed dictionary; it stays null until a request succeeds, which chooseSelector
     * checks before building its dialog.
     */
    List<DictBean> DictList;
    TabFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_manager);
        setTitle("我的管家");
        initView();
    }

    private void initView() {
        btnOneSubmit = findViewById(R.id.btnOneSubmit);
        search_tv = findViewById(R.id.search_tv);
        searchLlt = findViewById(R.id.search_llt);
        contentVp = findViewById(R.id.businessViewPager);
        xTablayout = findViewById(R.id.tab_layout);
        search_et = findViewById(R.id.search_et);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action is consumed; returning false leaves
                        // every other action to the default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            hideInput(search_et);
                            // The query, which may be empty, goes to whatever KeySearchEvent
                            // subscribers are registered; this activity keeps no search state of
                            // its own.
                            EventBus.getDefault().post(new KeySearchEvent(search_et.getText().toString()));
                            return true;
                        }
                        return false;
                    }
                });

        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(search_et);
                 EventBus.getDefault().post(new KeySearchEvent(search_et.getText().toString()));
            }
        });
        //添加管家
        btnOneSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSelector();
            }
        });
        // Tabs and pages exist only after this request succeeds; on failure the callback does
        // nothing, so the pager stays empty and chooseSelector shows no dialog.
        loadDict();
    }

    private void loadDict() {
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", "key_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType",
                params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject obj) {
                        // The "data" array is parsed into DictBean objects in server order, and
                        // that order becomes the tab order.
                        DictList = JsonUtil.parseJsonToList(obj.optString("data")
                                , new TypeToken<List<DictBean>>() {
                                }.getType());
                        initTabFragment(DictList);
                    }

                    @Override
                    public void onWebFailed(String code, String errormsg) {
                    }
                });
    }

    //加载fragment
    private void initTabFragment(List<DictBean> list) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i).getDictLabel());
        }
        //创建fragment的集合
        ArrayList<Fragment> fragments = new ArrayList<>();
        //设置数据
        for (int i = 0; i < data.size(); i++) {
            // Each page receives only its type's dictionary value, such as "1" or "5", and loads
            // its own list from it.
            fragments.add(KeyListFragment.newInstance(list.get(i).getDictValue()));
        }
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new TabFragmentPagerAdapter(fm, fragments, data);
        contentVp.setAdapter(pagerAdapter);
        xTablayout.setupWithViewPager(contentVp);
        contentVp.setOffscreenPageLimit(0);
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    Log.e("texts->", texts.size() + "");
                    // Every label is reset to gray before the selected one turns blue, so at most
                    // one tab is highlighted; if i has no matching label, the exception is caught
                    // after all labels have already turned gray.
                    for (int j = 0; j < texts.size(); j++) {
                        texts.get(j).setTextColor(getResources().getColor(R.color.font_gray));
                    }
                    texts.get(i).setTextColor(getResources().getColor(R.color.blue));
                } catch (Exception e) {
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Existing tabs are cleared, then one custom-view tab is added per entry in list order, so
        // tab i stays paired with page i.
        xTablayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            XTabLayout.Tab tab_home = xTablayout.newTab();
            tab_home.setCustomView(R.layout.item_custom_view);
            final TextView tabText = tab_home.getCustomView()
                    .findViewById(R.id.tabtext);
            final View view = tab_home.getCustomView()
                    .findViewById(R.id.view);
            // The first tab starts blue because the pager fires no page-selected callback for its
            // initial page.
            if (i == 0) {
                tabText.setTextColor(getResources().getColor(R.color.blue));
            }
            views.add(view);
            texts.add(tabText);
            // For example, a type with transferCount 2 shows its indicator and one with 0 hides
            // it; loadDict1 applies the same rule on resume.
            if (list.get(i).getTransferCount() > 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            tabText.setText(list.get(i).getDictLabel());
            xTablayout.addTab(tab_home);
        }
    }
    /**
     * 首次标志
     */
    boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already requested the dictionary, so only
        // later resumes, such as returning from an add screen, refetch it.
        if (isFirst) {
            isFirst = false;
        } else {
            loadDict1();
        }
    }

    private void loadDict1() {
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", "key_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType",
                params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject obj) {
                        DictList = JsonUtil.parseJsonToList(obj.optString("data")
                                , new TypeToken<List<DictBean>>() {
                                }.getType());
                        // Entries are matched to indicators by index, and the loop stops at the
                        // shorter list: with 4 entries and 3 tabs, only the first 3 indicators
                        // change, and labels and pages are not rebuilt.
                        for (int i = 0; i < DictList.size() && i < views.size(); i++) {
                            if (DictList.get(i).getTransferCount() > 0) {
                                views.get(i).setVisibility(View.VISIBLE);
                            } else {
                                views.get(i).setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String errormsg) {
                    }
                });
    }

    //添加管家
    void chooseSelector() {
        // Does nothing until a non-empty dictionary has been loaded.
        if (DictList != null && DictList.size() > 0) {
            String[] items = new String[DictList.size()];
            for (int i = 0; i < DictList.size(); i++) {
                // Each item wraps the type's label between "添加" and "管家" and keeps dictionary
                // order, so the dialog's which index points straight into DictList.
                items[i] = "添加" + DictList.get(i).getDictLabel() + "管家";
            }
            CommonDialogs.showListDialog(KeyManagerActivity.this,
                    "请选择操作", items, new CommonDialogs.DialogItemClickListener() {
                        @Override
                        public void confirm(String label, int which) {
                            // Only dictionary values "1" and "5" open an add screen, each passing
                            // its value as the "keyType" string extra; any other type just shows a
                            // toast.
                            if (DictList.get(which).getDictValue().equals("1")) {
                                Intent intent = new Intent(KeyManagerActivity.this, AddMenjinKeyActivity.class);
                                intent.putExtra("keyType",  "" + 1);
                                startActivity(intent);
                            } else if (DictList.get(which).getDictValue().equals("5")) {
                                Intent intent = new Intent(KeyManagerActivity.this, AddSchoolKeyActivity.class);
                                intent.putExtra("keyType", "5");
                                startActivity(intent);
                            } else {
                                ToastUtil.ToastMessage("功能开发中");
                            }
                        }
                    });
        }
    }
}
