/*
 * Shows member cards fetched from the coupon/getCoupon endpoint in a pull-to-refresh list, styles
 * each row by its member type, and opens a detail screen when a row is tapped. onCreateView
 * inflates the layout and wires the views once, then only rebinds them when the view is recreated.
 * onResume calls autoRefresh, which calls onRefresh, which calls loadData. loadData refills the
 * shared mList in place, then endLoading stops the indicator and notifyData redraws the adapter.
 * The empty layout appears when the result is empty or the request fails, and tapping it starts a
 * new refresh.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.fragment.ViewPagerFragment;
import com.norvitec.wisdomlock.component.adapter.common.CommonAdapter;
import com.norvitec.wisdomlock.component.adapter.common.CommonViewHolder;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MemberBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MemberCardListFragment extends ViewPagerFragment implements OnRefreshLoadmoreListener {

    RecyclerView rv;
    /**
     * The adapter receives this list, and onBindViewHolder also reads it directly by position.
     * loadData only clears and refills it in place and never replaces the reference.
     */
    private List<Object> mList = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    LinearLayout emptyLlayout;
    /**
     * Created once in initAdapter and kept, together with the cached rootView, across view
     * recreation.
     */
    CommonAdapter<Object> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflating and wiring listeners happen only
        // once per fragment instance; binding is repeated because onDestroyView unbinds.
        if (rootView == null) {
            /*渲染布局*/
            rootView = inflater.inflate(R.layout.fragment_cert_list, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            // Must run after binding, because initAdapter uses the bound rv.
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
            public void onBindViewHolder(Object model, CommonViewHolder viewHolder, int type, int position) {
                // The row is read from mList by position rather than from the model argument. The
                // cast holds because loadData only adds parsed MemberBean lists.
                final MemberBean bean = (MemberBean) mList.get(position);
                String memberType = bean.getMemberType();

                ((TextView) viewHolder.getView(R.id.name_tv)).setText(bean.getCouponName());
                ((TextView) viewHolder.getView(R.id.member_tv)).setText(bean.getMemberName());
                ((TextView) viewHolder.getView(R.id.discount_tv)).setText(bean.getCouponDiscount());
                // With a start time set, the address text becomes address, newline, start, dash,
                // end. For example, address "A", start "S" and end "E" give "A\nS-E". Without a
                // start time, only the address is shown.
                if (StringUtil.isNotEmpty(bean.getStartTime())) {
                    ((TextView) viewHolder.getView(R.id.address_tv)).setText(bean.getAddress() + "\n" + bean.getStartTime() + "-" + bean.getEndTime());
                } else {
                    ((TextView) viewHolder.getView(R.id.address_tv)).setText(bean.getAddress());
                }

                // Card style depends on the member type
                if ("0".equals(memberType)) {
                    ((TextView) viewHolder.getView(R.id.name_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member11);
                    ((TextView) viewHolder.getView(R.id.member_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member11);
                    viewHolder.getView(R.id.root_view).setBackgroundResource(R.mipmap.ic_card1);
                    ((TextView) viewHolder.getView(R.id.address_tv)).setTextColor(getResources().getColor(R.color.address_color1));
                    viewHolder.getView(R.id.up_rl).setBackgroundResource(R.drawable.shape_member_up_btn1);
                    viewHolder.getView(R.id.up_rl).setVisibility(View.VISIBLE);
                } else if ("1".equals(memberType)) {
                    ((TextView) viewHolder.getView(R.id.name_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member21);
                    ((TextView) viewHolder.getView(R.id.member_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member21);
                    viewHolder.getView(R.id.root_view).setBackgroundResource(R.mipmap.ic_card2);
                    ((TextView) viewHolder.getView(R.id.address_tv)).setTextColor(getResources().getColor(R.color.address_color2));
                    viewHolder.getView(R.id.up_rl).setBackgroundResource(R.drawable.shape_member_up_btn2);
                    viewHolder.getView(R.id.up_rl).setVisibility(View.VISIBLE);
                } else if ("2".equals(memberType)) {
                    ((TextView) viewHolder.getView(R.id.name_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member31);
                    ((TextView) viewHolder.getView(R.id.member_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member31);
                    // Type "2" selects the third style set: ic_card3, address_color3 and
                    // shape_member_up_btn3. Each type n from "0" to "8" likewise uses the set
                    // numbered n+1.
                    viewHolder.getView(R.id.root_view).setBackgroundResource(R.mipmap.ic_card3);
                    ((TextView) viewHolder.getView(R.id.address_tv)).setTextColor(getResources().getColor(R.color.address_color3));
                    viewHolder.getView(R.id.up_rl).setBackgroundResource(R.drawable.shape_member_up_btn3);
                    viewHolder.getView(R.id.up_rl).setVisibility(View.VISIBLE);
                } else if ("3".equals(memberType)) {
                    ((TextView) viewHolder.getView(R.id.name_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member41);
                    ((TextView) viewHolder.getView(R.id.member_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member41);
                    viewHolder.getView(R.id.root_view).setBackgroundResource(R.mipmap.ic_card4);
                    ((TextView) viewHolder.getView(R.id.address_tv)).setTextColor(getResources().getColor(R.color.address_color4));
                    viewHolder.getView(R.id.up_rl).setBackgroundResource(R.drawable.shape_member_up_btn4);
                    viewHolder.getView(R.id.up_rl).setVisibility(View.VISIBLE);
                } else if ("4".equals(memberType)) {
                    ((TextView) viewHolder.getView(R.id.name_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member51);
                    ((TextView) viewHolder.getView(R.id.member_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member51);
                    viewHolder.getView(R.id.root_view).setBackgroundResource(R.mipmap.ic_card5);
                    ((TextView) viewHolder.getView(R.id.address_tv)).setTextColor(getResources().getColor(R.color.address_color5));
                    viewHolder.getView(R.id.up_rl).setBackgroundResource(R.drawable.shape_member_up_btn5);
                    viewHolder.getView(R.id.up_rl).setVisibility(View.VISIBLE);
                } else if ("5".equals(memberType)) {
                    ((TextView) viewHolder.getView(R.id.name_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member61);
                    ((TextView) viewHolder.getView(R.id.member_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member61);
                    viewHolder.getView(R.id.root_view).setBackgroundResource(R.mipmap.ic_card6);
                    ((TextView) viewHolder.getView(R.id.address_tv)).setTextColor(getResources().getColor(R.color.address_color6));
                    viewHolder.getView(R.id.up_rl).setBackgroundResource(R.drawable.shape_member_up_btn6);
                    viewHolder.getView(R.id.up_rl).setVisibility(View.VISIBLE);
                } else if ("6".equals(memberType)) {
                    ((TextView) viewHolder.getView(R.id.name_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member71);
                    ((TextView) viewHolder.getView(R.id.member_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member71);
                    viewHolder.getView(R.id.root_view).setBackgroundResource(R.mipmap.ic_card7);
                    ((TextView) viewHolder.getView(R.id.address_tv)).setTextColor(getResources().getColor(R.color.address_color7));
                    viewHolder.getView(R.id.up_rl).setBackgroundResource(R.drawable.shape_member_up_btn7);
                    viewHolder.getView(R.id.up_rl).setVisibility(View.VISIBLE);
                } else if ("7".equals(memberType)) {
                    ((TextView) viewHolder.getView(R.id.name_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member81);
                    ((TextView) viewHolder.getView(R.id.member_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member81);
                    viewHolder.getView(R.id.root_view).setBackgroundResource(R.mipmap.ic_card8);
                    ((TextView) viewHolder.getView(R.id.address_tv)).setTextColor(getResources().getColor(R.color.address_color8));
                    viewHolder.getView(R.id.up_rl).setBackgroundResource(R.drawable.shape_member_up_btn8);
                    viewHolder.getView(R.id.up_rl).setVisibility(View.VISIBLE);
                } else if ("8".equals(memberType)) {
                    ((TextView) viewHolder.getView(R.id.name_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member91);
                    ((TextView) viewHolder.getView(R.id.member_tv)).setShadowLayer(0f, 0f, 1f, R.color.shadow_member91);
                    viewHolder.getView(R.id.root_view).setBackgroundResource(R.mipmap.ic_card9);
                    ((TextView) viewHolder.getView(R.id.address_tv)).setTextColor(getResources().getColor(R.color.address_color9));
                    viewHolder.getView(R.id.up_rl).setBackgroundResource(R.drawable.shape_member_up_btn9);
                    viewHolder.getView(R.id.up_rl).setVisibility(View.VISIBLE);
                }

                // For a type outside "0" to "8", including null, no branch runs, so the row keeps
                // the layout defaults or the style its reused holder last had. Listeners are set
                // again on every bind, so a reused holder opens the final bean captured for its
                // current row.
                viewHolder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MemberHeiDetailActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }
                });
                // The up_rl button opens a different activity but passes the same bean under the
                // same "bean" key.
                viewHolder.getView(R.id.up_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MemberUpHeiDetailActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemType(int position) {
                // There is only one view type, so every row uses the single layout returned by
                // getLayoutId.
                return 0;
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_member1;
            }
        });

        rv.setAdapter(adapter);
    }

    private void initListener() {
        // Refresh callbacks come to this fragment. With load-more disabled, loads start only from
        // a pull, from autoRefresh in onResume, or from a tap on the empty view.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(false);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // autoRefresh shows the indicator and calls onRefresh, which calls loadData again.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the fragment returns to the
        // foreground. refreshLayout is already bound, because onCreateView runs before onResume.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();

        // Hides the empty view before the request. Only an empty result or a failure shows it
        // again. The null check covers a load that starts after the views are unbound.
        if (emptyLlayout != null)
            emptyLlayout.setVisibility(View.GONE);

        // Sends a GET to "coupon/getCoupon" with no parameters. The two boolean flags are
        // interpreted by RequestUtil.
        RequestUtil.getInstance().requestGET(getActivity(),
                "coupon/getCoupon", params, true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        List<MemberBean> myList = null;
                        // Parses the "data" field as a list of MemberBean. A null or empty list is
                        // treated as having no members.
                        myList = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<MemberBean>>() {
                        }.getType());

                        // Clearing first makes a refresh replace the rows instead of appending to
                        // the previous result.
                        mList.clear();
                        if (myList != null && myList.size() > 0) {
                            Log.e("list->", myList.toString());
                            mList.addAll(myList);
                        } else {
                            mList.clear();
                            if (emptyLlayout != null)
                                emptyLlayout.setVisibility(View.VISIBLE);
                        }
                        endLoading();
                        notifyData();
                    }

                    @Override
                    public void onWebFailed(String type, String mess) {
                        // On failure, mList is left as it was, so earlier rows stay in the adapter
                        // while the empty view appears. The catch swallows the exception raised
                        // when the views were already unbound.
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
            // Redraws every row from mList. Any exception is swallowed.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    private void endLoading() {
        try {
            // Both the refresh and the load-more indicator are finished, whichever one started the
            // request. After unbind, refreshLayout is null and the resulting exception is
            // swallowed.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Repeats the same full reload as onRefresh. There is no separate next-page request.
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Sets the inherited mPage to 1, then reloads. An exception thrown while starting the
        // request is swallowed.
        mPage = 1;

        try {
            loadData();
        } catch (Exception e) {
        }
    }

    /**
     * Each onCreateView stores a new Unbinder, so this unbinds once per view creation. Calling
     * unbind twice on the same Unbinder would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, while rootView stays cached and is bound again by onCreateView.
        unbinder.unbind();
    }
}
