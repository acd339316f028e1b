/*
 * Shows a paged list of school garden entries tied to one key, with pull-to-refresh, load-more and
 * an empty-state view. onCreate reads the key entity from the launching intent and binds the
 * views. It then builds a MultiTypeAdapter (garden rows plus a trailing no-more marker) wrapped by
 * a TabStickyAdapter, registers listeners and starts one automatic refresh. onRefresh resets
 * paging to page 1 and calls loadData, whose reply replaces or extends mList. Load-more calls
 * loadData with the page counter the last reply advanced.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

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
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.SchoolGardenBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 校园园地
 */
public class SchoolGardenActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    RecyclerView rv;

    SmartRefreshLayout refreshLayout;

    LinearLayout emptyLlayout;


    /**
     * Bound by the view binder but hidden in onCreate and not used otherwise here.
     */
    View add_card;

    /**
     * Taken from the intent extra "bean"; loadData sends its id with every request, so it has to
     * be present before the first refresh.
     */
    KeyUsedEntity keyUsedEntity;

    /**
     * Backing list for both adapters: SchoolGardenBean rows and, after the last page, one
     * MyNotMoreBean.
     */
    List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_garden);
        // Binding comes before everything else here because add_card, rv and refreshLayout are
        // used right after.
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle("校园园地");
        add_card.setVisibility(View.GONE);
        initAdapter();
        initListener();
    }


    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(SchoolGardenBean.class, new ItemSchoolGarden(this, 1, new ItemSchoolGarden.Callback() {
            @Override
            public void delete(SchoolGardenBean schoolGardenBean, int position) {

            }

            @Override
            public void call(SchoolGardenBean schoolGardenBean, int position) {

            }

            @Override
            public void bianji(SchoolGardenBean schoolGardenBean, int position) {
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        // The RecyclerView gets the sticky wrapper, not the multi-type adapter; StickyControl then
        // attaches sticky handling to the same pair.
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // The listener is set on the previous line so this refresh reaches onRefresh; this screen
        // refreshes only once at creation, not on each resume.
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // Page number and size go as form fields together with the key id.
        map.put("page", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId", keyUsedEntity.getId()+"");
        map.put("type", "1");

        //请求 获取 API
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestWWWPOST(this,
                "gardenPlot/getGardenPlot", map,
                true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        endLoading();
                        String data = response.optString("data");
                        BaseListBean<SchoolGardenBean> baseListBean = (BaseListBean<SchoolGardenBean>) JsonUtil.parseJsonToBean1(data, new TypeToken<BaseListBean<SchoolGardenBean>>() {
                        }.getType());

                        // An empty reply clears the list and shows the empty view only for page 1;
                        // on a load-more the rows already shown are kept. Paging state is left
                        // unchanged.
                        if (baseListBean == null ||
                                baseListBean.getData() == null ||
                                baseListBean.getData().size() <= 0) {
                            if (mPage == 1) {
                                mList.clear();
                                emptyLlayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // For example, with a total of 2 pages the reply to page 2 appends the
                            // no-more marker, disables load-more and leaves mPage at 3.
                            mPageNum = baseListBean.getTotalPage();
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(baseListBean.getData());
                            if (mPage == mPageNum) {
                                //如果是最后一页了  设置禁止加载更多
                                mList.add(new MyNotMoreBean());
                                refreshLayout.setEnableLoadmore(false);
                            }
                            mPage++;

                        }
                        notifyData();
                    }

                    @Override
                    public void onWebFailed(String errCode, String msg) {
                        // Only the indicators are stopped; mPage is unchanged, so the next attempt
                        // asks for the same page.
                        endLoading();
                    }
                });
    }

    private void notifyData() {
        // Both adapters are handed the same list and notified; any exception during the update is
        // caught and dropped.
        try {
            multiTypeAdapter.setItems(mList);
            brandAdapter.setList(mList);
            brandAdapter.notifyDataSetChanged();
            multiTypeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    private void endLoading() {
        try {
            // Finishes both indicators since the reply may answer either a refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the page after the last one loaded, since a successful reply has already
        // advanced mPage.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Re-enables load-more, which the last page turned off, then restarts from page 1.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
