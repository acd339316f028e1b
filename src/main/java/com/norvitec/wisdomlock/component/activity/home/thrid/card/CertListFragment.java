/*
 * Shows the user's saved cards and certificates in a pull-to-refresh list loaded from the server.
 * Each onResume starts an automatic refresh; SmartRefreshLayout then calls onRefresh, which runs
 * loadData. The response replaces mList, toggles the empty view, stops the spinner and notifies
 * the adapter. One CommonAdapter over mList picks each row's layout, text and tap target from the
 * CertBean's card type. onDestroyView nulls the bound views, so callbacks that arrive late must
 * tolerate null fields.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.adapter.common.CommonAdapter;
import com.norvitec.wisdomlock.component.adapter.common.CommonViewHolder;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.card.CertBean;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CertListFragment extends ViewPagerFragment implements OnRefreshLoadmoreListener {

    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    /**
     * Shared by the adapter and the network callback; it only ever receives CertBean items, which
     * the adapter callbacks rely on when they cast.
     */
    private List<Object> mList = new ArrayList<>();
    CommonAdapter<Object> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so adapter setup and listeners run
        // only once per fragment instance; it is bound again because onDestroyView unbinds it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cert_list, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            initListener();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initData() {
        initAdapter();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<Object>(mList, new CommonAdapter.OnMoreBindDataListener<Object>() {
            @Override
            public int getItemType(int position) {
                // The card type string is parsed as an int and used as the view type, so
                // getLayoutId receives the same number: 1 selects item_cert1, 2 selects
                // item_cert2, any other value selects item_cert3.
                return Integer.valueOf(((CertBean) mList.get(position)).getCardType());
            }

            @Override
            public void onBindViewHolder(Object o, CommonViewHolder holder, int type, int position) {
                CertBean bean = (CertBean) mList.get(position);
                if (Integer.valueOf(bean.getCardType()) == 1) {
                    ((SimpleDraweeView) holder.getView(R.id.iv1)).setImageResource(R.mipmap.ic_bank_bg);
                    ((SimpleDraweeView) holder.getView(R.id.iv)).setImageResource(R.mipmap.ic_bank_logo);
                    holder.setText(R.id.name_tv, bean.getBank());
                    // only the last four digits of a bank card are shown
                    if (bean.getCardNumber() == null || !(bean.getCardNumber().length() > 4)) {
                        // A null number, or one of four or fewer characters, is shown unchanged.
                        // For "6222021234567890" the length is 16, so substring(12, 16) gives
                        // "7890", shown after the dot groups.
                        holder.setText(R.id.card_tv, bean.getCardNumber());
                    } else holder.setText(R.id.card_tv, "····  ····  ····  " + bean.getCardNumber()
                            .substring(bean.getCardNumber().length() - 4, bean.getCardNumber().length()));
                } else {
                    // Every type other than 1 shows the card name and the full number after the
                    // "证号：" label.
                    holder.setText(R.id.name_tv, bean.getCardName());
                    holder.setText(R.id.card_tv, "证号：" + bean.getCardNumber());
                }

                // The listener is reset on every bind because holders are reused. It captures this
                // row's bean, which is passed to the detail screen as the "bean" extra.
                holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("bean", bean);
                        // Type 1 opens CardDetailActivity, type 2 opens CardIdDetailActivity, and
                        // any other type opens CardCarDetailActivity, matching the three layouts
                        // in getLayoutId.
                        if (Integer.valueOf(bean.getCardType()) == 1) {
                            intent.setClass(getActivity(), CardDetailActivity.class);
                            startActivity(intent);
                        } else if (Integer.valueOf(bean.getCardType()) == 2) {
                            intent.setClass(getActivity(), CardIdDetailActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(getActivity(), CardCarDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == 1) return R.layout.item_cert1;
                else if (itemType == 2) return R.layout.item_cert2;
                else return R.layout.item_cert3;
            }
        });
        rv.setAdapter(adapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Only pull-to-refresh is used, which is why onLoadmore is empty.
        refreshLayout.setEnableLoadmore(false);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty placeholder retries with the same refresh that a pull starts.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, not only the first one, and autoRefresh shows the
        // header before it fires onRefresh.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        // The placeholder stays hidden while the request runs. The null check covers calls made
        // after onDestroyView has cleared the bound views.
        if (emptyLlayout != null) emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(getActivity(), "userCard/seletList", null, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject resultJson) {
                // Items come from the "allList" string inside the response's "data" object, parsed
                // into a CertBean list through a Gson TypeToken.
                List<CertBean> list = JsonUtil.parseJsonToList(resultJson.optJSONObject("data")
                        .optString("allList"), new TypeToken<List<CertBean>>() {
                }.getType());
                // Clearing first makes each refresh replace the list rather than append to it. A
                // null or empty result leaves the list empty and shows the placeholder.
                mList.clear();
                if (list != null && list.size() > 0) {
                    Log.e("list->", String.valueOf(list.size()));
                    mList.addAll(list);
                } else {
                    mList.clear();
                    if (emptyLlayout != null) emptyLlayout.setVisibility(View.VISIBLE);
                }
                endLoading();
                notifyData();
            }

            @Override
            public void onWebFailed(String errorCode, String desc) {
                // On failure, mList keeps its previous items; only the spinner stops and the
                // placeholder appears. The catch absorbs null views left by onDestroyView.
                try {
                    endLoading();
                    emptyLlayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        });
    }

    private void notifyData() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    private void endLoading() {
        try {
            // Any exception here is ignored, including refreshLayout being null after unbinding.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Sets the inherited mPage to 1; loadData itself sends no paging parameters.
        mPage = 1;
        try {
            loadData();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
