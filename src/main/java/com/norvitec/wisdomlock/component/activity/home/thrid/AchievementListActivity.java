/*
 * Shows a key's achievement records in a pull-to-refresh list, letting an admin create or delete
 * records and any user open one. onResume triggers autoRefresh, whose onRefresh callback calls
 * loadData. Each successful response replaces mList, and notifyData pushes it into both adapters.
 * Opening, creating and deleting go through RequestUtil posts whose callbacks open
 * AchievementActivity, mark a row read or refresh again. The KeyUsedEntity in the "bean" extra
 * must be present, since the admin checks and every request read its admin type or id.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemAchievement;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.AchievementBean;
import com.norvitec.wisdomlock.model.bean.AchievementDetailBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AchievementListActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.title_et)
    EditText title_et;
    @BindView(R.id.top_ll)
    View top_ll;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    private String title;
    private String mTitle;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    KeyUsedEntity keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_list);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);
        // A missing "bean" extra leaves keyUsedEntity null, and the admin-type check below then
        // throws a NullPointerException.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        //1:管理员
        if (keyUsedEntity.getKeyAdminType() != 1) {
            // Only admin type 1 keeps the top panel visible.
            top_ll.setVisibility(View.GONE);
        }
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // ItemAchievement reports row taps through this callback with the row's adapter position,
        // which read later uses to index mList.
        multiTypeAdapter.register(AchievementBean.class, new ItemAchievement(keyUsedEntity, new ItemAchievement.Callback() {
            @Override
            public void agree(AchievementBean bean, int position) {
                // Reusing the launch intent carries the "bean" and "title" extras on to
                // AchievementActivity along with the chosen record. An empty isFirst marks an
                // existing record, while confirm sends "isFirst".
                Intent intent = getIntent();
                intent.setClass(AchievementListActivity.this, AchievementActivity.class);
                intent.putExtra("item_sort", bean);
                intent.putExtra("isFirst", "");
                startActivity(intent);
                // read runs after startActivity, so the read flag is posted while the next screen
                // opens.
                read(bean, position);
            }

            @Override
            public void delete(AchievementBean item, int position) {
                // Delete does nothing unless the user is admin type 1.
                if (keyUsedEntity.getKeyAdminType() == 1) {
                    dialog(item);
                }
            }

            @Override
            public void cancel(AchievementBean item, int position) {

            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        // The RecyclerView gets the sticky wrapper, not the multi-type adapter, which is why
        // notifyData updates and notifies both.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);

        rv.setAdapter(brandAdapter);

        StickyControl.any()
                .adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, the first one included, reloads the list, so records created
        // or edited elsewhere appear on coming back.
        refreshLayout.autoRefresh();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // The empty view also serves as a retry button.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                confirm();
                break;
        }
    }

    private void confirm() {
        Map<String, Object> param = new HashMap<>();
        param.put("keyId", "" + keyUsedEntity.getId());
        RequestUtil.getInstance().requestPOST(AchievementListActivity.this, "achievement/createAchievement", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                ToastUtil.ToastMessage("添加成功");
                //跳转进入编辑页面
                AchievementDetailBean detailBean = JsonUtil.parseJsonToBean(json.optString("data"), AchievementDetailBean.class);
                // The new record's id comes from the first entry of the returned list. A null
                // parse result or an empty list throws inside the try and shows a warning toast
                // instead of crashing.
                try {
                    AchievementBean bean = new AchievementBean();
                    bean.setId(detailBean.getList().get(0).getAchievementId());
                    Intent intent = getIntent();
                    intent.setClass(AchievementListActivity.this, AchievementActivity.class);
                    intent.putExtra("item_sort", bean);
                    intent.putExtra("isFirst", "isFirst");
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.ToastMessage("数据异常", ToastUtil.WARN);
                }
            }

            @Override
            public void onWebFailed(String msg, String err) {
                ToastUtil.ToastMessage(err, ToastUtil.WARN);
            }
        });
    }

    private void clean() {
        title_et.setText("");
    }

    private boolean filter() {
        title = title_et.getText().toString();
        if (!StringUtil.isNotEmpty(title)) {
            ToastUtil.ToastMessage("请输入标题");
            return false;
        }
        return true;
    }

    private void dialog(AchievementBean item) {
        DialogUtil.AskDialog(AchievementListActivity.this, "是否删除这条成绩单?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> param = new HashMap<>();
                // The single record's id is sent as a string under "rids".
                param.put("rids", "" + item.getId());
                RequestUtil.getInstance().requestWWWPOST(AchievementListActivity.this, "achievement/deleteAchievement", param, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject json) {
                        ToastUtil.ToastMessage("删除成功");
                        // After a delete the whole list is reloaded rather than the row being
                        // removed locally.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String msg, String err) {
                        ToastUtil.ToastMessage(err, ToastUtil.WARN);
                    }
                });
            }
        });
    }

    private void read(AchievementBean bean, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("achievementId", bean.getId());
        param.put("keyId", keyUsedEntity.getId());
        // On success the row at the tapped position is marked read in place and redrawn without a
        // reload.
        RequestUtil.getInstance().requestWWWPOST(AchievementListActivity.this, "achievement/readAchievement", param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                ((AchievementBean) mList.get(position)).setIsRead(1);
                notifyData();
            }

            @Override
            public void onWebFailed(String msg, String err) {
                ToastUtil.ToastMessage(err, ToastUtil.WARN);
            }
        });
    }

    private void loadData() {
        Map<String, Object> param = new HashMap<>();
        param.put("keyId", "" + keyUsedEntity.getId());
        // The empty view is hidden before each request. It is shown again only when a successful
        // response holds no records, so a failed request leaves it hidden.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(AchievementListActivity.this, "achievement/listAchievement", param, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                endLoading();
                List<AchievementBean> List = JsonUtil.parseJsonToList(json.optString("data"), new TypeToken<List<AchievementBean>>() {
                }.getType());
                if (List != null && List.size() > 0) {
                    mList.clear();
                    mList.addAll(List);
                    // The whole list arrives in one response, so load-more is switched off once
                    // records come back. onRefresh switches it on again before each reload.
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    // A null or empty result clears the previous rows, so stale records do not
                    // stay under the empty view.
                    mList.clear();
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String msg, String err) {
                endLoading();
            }
        });
    }

    /**
     * Both adapters are given mList itself, so in-place changes such as the read flag show after a
     * notify.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        // loadData serves both refresh and load-more, so both finish calls run on every response
        // to end whichever is in progress. Exceptions here are swallowed.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more repeats the same full request, which replaces the list rather than appending
        // to it.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }

}
