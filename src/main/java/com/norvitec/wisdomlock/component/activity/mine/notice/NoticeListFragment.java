/*
 * Shows a paged, searchable list of notices loaded from the server. onCreateView binds the views,
 * reads the fragment arguments and builds the adapter. Showing the fragment, tapping the search
 * button and tapping the empty layout all call autoRefresh, which reaches onRefresh; that resets
 * the page to 1 and calls queryData. queryData sends the page and filter parameters, and resetView
 * then replaces or appends rows and advances mPage. A long press asks for confirmation, then
 * deletes the notice on the server and removes its row locally.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.component.adapter.mine.NoticeAdapter;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class NoticeListFragment extends Fragment implements OnRefreshLoadmoreListener {

    View rootView;
    private TextView emptyView;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    EditText search_et;
    NoticeAdapter adapter;
    List<NoticeObject> mList = new ArrayList<>();
    Unbinder unbinder;
    private String mTitle;// 标题
    String type;
    String keyType;
    private KeyUsedEntity mainKey;
    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh and only moves forward
     * after a non-empty page arrives.
     */
    protected int mPage = 1;
    protected int pageSize = 20;
    /**
     * Total page count reported by the last non-empty response, used to switch load-more off on
     * the final page.
     */
    protected int mPageNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notice_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments must be non-null here, so the fragment has to be created with a bundle;
        // "keyType" and "mainKey" may be absent and are null-checked later.
        type = getArguments().getString("type");
        keyType = getArguments().getString("keyType");
        mTitle = getArguments().getString("title");// 标题
        mainKey = (KeyUsedEntity) getArguments().getSerializable("mainKey");
        // initView has to run first, because initAdapter uses the recyclerView that initView
        // finds.
        initView();
        initAdapter();
        return rootView;
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoticeAdapter(getActivity(), mList,mainKey);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                NoticeObject notice = (NoticeObject) obj;
                // The list title from the arguments is stamped onto the notice before the detail
                // screen opens.
                notice.setTitle(mTitle);
                NoticeDetailActivity.startAction(getActivity(), notice,mainKey,false);
            }
        });

        adapter.setItemLongClickListener(new CommonRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                AlertUtil.AskDialog(getActivity(), "是否删除" + mList.get(position).getIkTitle()+"？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        deleteNotice(position);
                    }
                });
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the notice id, plus zkaId and keyId when a main key was passed in. On success it
     * removes the row at the same position locally instead of reloading the list.
     */
    void deleteNotice(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mList.get(position).getId());
        if (mainKey != null) {
            map.put("zkaId", mainKey.getZkaId());
            map.put("keyId", mainKey.getKeyId());
        }
        RequestUtil.getInstance().requestWWWPOST(getContext(), "message/messageDeleted", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                mList.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    private void initView() {
        emptyView = rootView.findViewById(R.id.emptyView);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // This fragment receives both the pull-to-refresh and the load-more callbacks.
        refreshLayout.setOnRefreshLoadmoreListener(this);

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty placeholder retries by starting a fresh refresh from page 1.
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 查询数据
     */
    void queryData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", pageSize);
        map.put("msgType", type);

        // keyType is sent only when it is non-empty; msgType is always sent, even when it is null.
        if (StringUtil.isNotEmpty(keyType))   map.put("keyType", keyType);

        if (mainKey != null) {
            map.put("zkaId", mainKey.getZkaId());
            map.put("keyId", mainKey.getKeyId());
        }
        if (search_et != null) {
            // An empty search box sends an empty keyword rather than leaving the parameter out.
            map.put("keyWord", search_et.getText().toString());
        }

        // The placeholder is hidden while the request runs. It is shown again on failure or when
        // page 1 comes back empty.
        emptyLayout.setVisibility(View.GONE);

        RequestUtil.getInstance().requestGET(getActivity(), "message/searchMessageForPage", map, true,  false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // Both the refresh and load-more indicators are stopped, whichever one started
                // this request.
                endRefresh();
                String data = object.optString("data");
                resetView(data);

            }

            @Override
            public void onWebFailed(String code, String message) {
                endRefresh();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Click target wired by the view binder; only the search button is handled.
     */
    public void click(View v){
        switch (v.getId()) {
            case R.id.search_tv:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, for example after returning from the
        // detail screen.
        refreshLayout.autoRefresh();
    }

    private void endRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * With pages = 3: the refresh at mPage 1 clears the list, adds rows and enables load-more,
     * leaving mPage at 2. Page 2 appends. At page 3, mPage equals mPageNum, so load-more is
     * disabled and mPage becomes 4.
     */
    void resetView(String data) {
        @SuppressWarnings("unchecked")
        BaseListBean<NoticeObject> bean = (BaseListBean<NoticeObject>)
                JsonUtil.parseJsonToBean1(data, new TypeToken<BaseListBean<NoticeObject>>() {
                }.getType());
        // A null body or an empty row list clears the list only for page 1; on a load-more the
        // rows already shown are kept.
        if (bean == null || bean.getRows() == null || bean.getRows().size() < 1) {
            if (mPage == 1) {
                mList.clear();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {

            mPageNum = bean.getPages();
            if (mPage == 1) {
                refreshLayout.setEnableLoadmore(true);
                mList.clear();
            }
            mList.addAll(bean.getRows());
            // The comparison happens before the increment, so it matches on the last page itself.
            if (mPage == mPageNum) {
                refreshLayout.setEnableLoadmore(false);
            }

            mPage++;
        }
        // The indicators are stopped again here, although the success callback already called
        // endRefresh before this method.
        endRefreshing();
        adapter.notifyDataSetChanged();
    }

    private void endRefreshing() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more requests the current mPage without resetting it, so rows are appended.
        queryData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The page is reset before the query so that resetView replaces the list instead of
        // appending to it.
        mPage = 1;
        queryData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound search field and its listener; calling this twice would throw.
        unbinder.unbind();
    }
}
