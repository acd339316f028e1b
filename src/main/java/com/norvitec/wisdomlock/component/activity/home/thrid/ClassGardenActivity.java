/*
 * Lists the garden posts of a shared key page by page. It lets the user add posts when the key's
 * authorization type is 0, and edit or delete posts through the row callbacks. Each resume starts
 * a pull to refresh, which resets paging in onRefresh. loadData then fetches page mPage, and
 * load-more fetches the next page. Rows collect in mList, which notifyData hands to the multi-type
 * adapter and its sticky wrapper. mPage, mPageNum and pageSize are not declared here, so they come
 * from BaseActivity.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemSchoolGarden;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.SchoolGardenBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 班级园地
 */
public class ClassGardenActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    RecyclerView rv;

    SmartRefreshLayout refreshLayout;

    LinearLayout emptyLlayout;

    private TabStickyAdapter brandAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    List<Object> mList = new ArrayList<>();

    View add_card;

    KeyUsedEntity keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_garden);
        ButterKnife.bind(this);

        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");

        setTitle("班级园地");

        // Only authorization type 0 shows the add button; the same type is also passed to the row
        // binder.
        if (keyUsedEntity.getAuthorizationType() == 0) {
            add_card.setVisibility(View.VISIBLE);
        } else {
            add_card.setVisibility(View.GONE);
        }

        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(SchoolGardenBean.class, new ItemSchoolGarden(this, keyUsedEntity.getAuthorizationType(), new ItemSchoolGarden.Callback() {
            @Override
            public void delete(SchoolGardenBean item, int position) {
                // A delete first asks for confirmation and names the post's title; only the
                // confirm button calls apiDelete.
                AlertUtil.AskDialog(ClassGardenActivity.this, "是否删除" + item.getTitle() + "？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        apiDelete(item, position);
                    }
                });
            }

            @Override
            public void bianji(SchoolGardenBean item, int position) {
                // The launching intent is reused, so its "bean" key record travels along with
                // "gardenbean" and the create screen receives both the key and the post to edit.
                Intent intent = getIntent();
                intent.setClass(ClassGardenActivity.this, CreateGradenActivity.class);
                intent.putExtra("gardenbean", item);
                startActivity(intent);
            }

            @Override
            public void call(SchoolGardenBean item, int position) {

            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);

        multiTypeAdapter.setItems(mList);

        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh ends up in onRefresh, so coming back from the create screen reloads from
        // page 1 with load-more enabled again.
        refreshLayout.autoRefresh();
    }

    private void apiDelete(SchoolGardenBean item, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestPOST(this, "gardenPlot/deleteClassGarden", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("删除成功");
                // A successful delete reloads from page 1 rather than removing the row locally.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMessage) {
                ToastUtil.ToastMessage(errorMessage, ToastUtil.WARN);
            }
        });
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new intent that carries only the key record, unlike the edit path, which also
                // sends "gardenbean".
                Intent intent = new Intent();
                intent.setClass(ClassGardenActivity.this, CreateGradenActivity.class);
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // Paging values go as strings, and mPage is advanced only after a non-empty page arrives.
        params.put("page", "" + mPage);
        params.put("pageSize", "" + pageSize);
        params.put("keyId", "" + keyUsedEntity.getId());
        params.put("type", "2");
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(this, "gardenPlot/getGardenPlot", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // The animations are stopped before the response is parsed.
                endLoading();
                BaseListBean<SchoolGardenBean> baseListBean = JsonUtil.parseJsonToBean1(object.optString("data"), new TypeToken<BaseListBean<SchoolGardenBean>>() {
                }.getType());
                // An empty page clears the list and shows the empty view only for page 1; on a
                // load-more the rows already shown are kept.
                if (baseListBean != null && baseListBean.getData() != null && baseListBean.getData().size() > 0) {
                    // Trace with totalPage 3: page 1 clears the list, fills it, and mPage becomes
                    // 2. Page 2 appends. Page 3 equals mPageNum, so the "no more" footer is added,
                    // load-more is switched off and mPage becomes 4. A result with one page gets
                    // the footer at once.
                    mPageNum = baseListBean.getTotalPage();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(baseListBean.getData());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else {
                    if (mPage == 1) {
                        mList.clear();
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                notifyData();

            }

            @Override
            public void onWebFailed(String errorCode, String errorMessage) {
                // A failed page leaves mList and mPage unchanged, so the next load-more asks for
                // the same page again.
                endLoading();
            }
        });
    }

    private void notifyData() {
        // Any exception thrown by either adapter here is swallowed.
        try {
            multiTypeAdapter.setItems(mList);
            brandAdapter.setList(mList);
            brandAdapter.notifyDataSetChanged();
            multiTypeAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Load-more is turned back on, since the last page switched it off, and loading restarts
        // from page 1. The old rows stay until page 1 arrives and clears them.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Fetches page mPage, which the last successful load has already moved past the page it
        // showed.
        loadData();
    }
}
