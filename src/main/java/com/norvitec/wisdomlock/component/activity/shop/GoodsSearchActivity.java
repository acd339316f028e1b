/*
 * Shows a searchable, paged list of goods under a row of category tabs. It reloads from page 1 on
 * pull-to-refresh, on the keyboard search action, or when a tab is toggled. loadFirst resets the
 * page and fires two independent requests: one fills the shared mainTabBean with categories, the
 * other fetches a goods page filtered by the selected category and the typed keyword. mList backs
 * both adapters, with mainTabBean as its first row, and notifyData pushes it to both. mPage
 * advances only after a non-empty page arrives.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainGoods;
import com.norvitec.wisdomlock.component.adapter.shop.ItemMainShopTabRv;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MainTabBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.event.ChangeTabEvent;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GoodsSearchActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;


    @BindView(R.id.search_et)
    EditText search_et;

    /**
     * The backing list shared by both adapters: the tab row first, then GoodsObject rows, page
     * after page.
     */
    List<Object> mList = new ArrayList<>();
    private TabStickyAdapter brandAdapter;
    private MultiTypeAdapter multiTypeAdapter;

    /**
     * The selected category, sent as categoryId; null means no category filter.
     */
    GoodsTabBean bean;
    /**
     * Index of the selected tab, or -1 for none; it changes together with bean.
     */
    private int mSelect = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        // Both extras are optional: a missing "select" gives -1 and a missing "bean" gives null,
        // so nothing is filtered.
        mSelect = getIntent().getIntExtra("select", -1);
        bean = (GoodsTabBean) getIntent().getSerializableExtra("bean");
        // Binding must come before setData, because initListener and initAdapter use the bound
        // views.
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        initListener();
        initAdapter();
    }

    @OnClick({R.id.back_tv, R.id.cart_iv})
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.cart_iv:
                finish();
                // Cart tap closes this screen, then after 200 ms posts a ChangeTabEvent with value
                // 2 on the default EventBus through the activity's handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ChangeTabEvent(2));
                    }
                }, 200);
                break;
        }
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Each row class gets its own item binder; tapping a goods row opens its detail screen.
        multiTypeAdapter.register(GoodsObject.class, new ItemMainGoods(new ItemMainGoods.Callback() {

            @Override
            public void call(GoodsObject goodsObject, int i) {
                GoodsDetailActivity.startAction(GoodsSearchActivity.this, goodsObject);
            }

            @Override
            public void addCart(GoodsObject goodsObject, int i) {
            }
        }));

        itemMainShopTabRv = new ItemMainShopTabRv(this, new ItemMainShopTabRv.Callback() {
            @Override
            public void call(GoodsTabBean orderTabBean, int select) {
                // Tapping the selected tab again clears the filter; tapping another tab selects
                // it. For example, with mSelect 2, a tap on 2 gives -1 and null, while a tap on 4
                // gives 4 and that tab's bean. Either way the list is redrawn and page 1 is
                // reloaded.
                if (mSelect == select) {
                    mSelect = -1;
                    bean = null;
                } else {
                    mSelect = select;
                    bean = orderTabBean;
                }
                itemMainShopTabRv.setmSelect(mSelect);
                notifyData();
                loadFirst();
            }
        });
        // Seeds the tab item with the selection that came in the intent, so it shows from the
        // first draw.
        itemMainShopTabRv.setmSelect(mSelect);
        multiTypeAdapter.register(MainTabBean.class, itemMainShopTabRv);
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        // The sticky adapter wraps multiTypeAdapter, and the RecyclerView is given the wrapper.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);

        rv.setAdapter(brandAdapter);

        StickyControl.any()
                .adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();


        // The same mainTabBean object is later filled by loadCate, so categories show on the next
        // notifyData without being re-added.
        mList.add(mainTabBean);
    }

    /**
     * Kept as a field so the tab callback can push the new selection back into it.
     */
    ItemMainShopTabRv itemMainShopTabRv;

    private void initListener() {
        //刷新
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh leads to onRefresh and then loadFirst. Load-more stays off until loadFirst
        // turns it on.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadmore(false);

        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the refresh.
                refreshLayout.autoRefresh();
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput(search_et);
                    loadFirst();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * Created while the activity is constructed, so posted runnables run on that thread's looper.
     */
    Handler handler = new Handler();
    MainTabBean mainTabBean = new MainTabBean();

    private void loadData() {
        loadCate();
        loadGoods();
    }

    private void loadCate() {
        HashMap<String, Object> map = new HashMap<>();
        // A null or empty category reply keeps the earlier categories, and parse errors are
        // ignored. The list is redrawn in either case. A failure changes nothing.
        RequestUtil.getInstance().requestWWWPOST(this, "litemallCatalog/getFirstCategory", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                try {
                    List<GoodsTabBean> data = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<GoodsTabBean>>() {
                    }.getType());
                    if (data != null && data.size() > 0) {
                        mainTabBean.setList(data);
                    }
                } catch (Exception e) {
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String message) {

            }
        });

    }


    private void loadGoods() {
        Map<String, Object> map = new HashMap<>();
        // Page numbers and page size are sent as strings; categoryId and keyword are added only
        // when a tab is selected or text has been typed.
        map.put("page", "" + mPage);
        map.put("pageSize", "" + pageSize);
        if (bean != null) {
            map.put("categoryId", bean.getId());
        }
        if (StringUtil.isNotEmpty(search_et.getText().toString())) {
            map.put("keyword", search_et.getText().toString());
        }
        RequestUtil.getInstance().requestWWWPOST(this, "litemallGoods/list", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Spinners are stopped first, whatever the reply holds.
                endLoading();
                BaseListBean<GoodsObject> list = (BaseListBean<GoodsObject>) JsonUtil.parseJsonToBean1(jsonObject.optString("data"), new TypeToken<BaseListBean<GoodsObject>>() {
                }.getType());
                if (list != null && list.getData() != null && list.getData().size() > 0) {


                    Log.e("list->", list.toString());

                    // With a total of 3 pages, pages 1 and 2 leave mPage at 3. Loading page 3 then
                    // matches mPageNum, turns load-more off and moves mPage to 4.
                    mPageNum = list.getTotalPage();
                    // Page 1 replaces the list contents but keeps the tab row as the first entry.
                    if (mPage == 1) {
                        mList.clear();
                        mList.add(mainTabBean);
                    }
                    mList.addAll(list.getData());
                    if (mPage == mPageNum) {
                        refreshLayout.setEnableLoadmore(false);
                    }

                    mPage++;
                } else {
                    // An empty reply on page 1 replaces the whole list with just the tab row; on a
                    // load-more the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                        mList.add(mainTabBean);
                    }
                }

                notifyData();
            }

            @Override
            public void onWebFailed(String code, String message) {
                endLoading();
                // A failed first page also empties the list, leaving only the tab row.
                if (mPage == 1) {
                    mList.clear();
                    mList.add(mainTabBean);
                }
                notifyData();
            }
        });

    }

    /**
     * Both adapters get the same list and are both notified, so the wrapper and the inner adapter
     * stay in step.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Both the refresh and the load-more indicators are finished, since either may be running;
     * exceptions are ignored.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the current mPage, which was already advanced past the last page received.
        loadGoods();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFirst();
    }

    private void loadFirst() {
        // mPage must be 1 before loadData, so loadGoods asks for page 1 and its callback clears
        // the old rows. Load-more is turned on again until the last page is reached.
        mPage = 1;
        loadData();
        refreshLayout.setEnableLoadmore(true);
    }


}
