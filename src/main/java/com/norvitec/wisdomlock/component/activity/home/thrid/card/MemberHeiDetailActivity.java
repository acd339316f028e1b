/*
 * Shows one member coupon card and lets the user pick a counter at which to redeem it. onCreate
 * reads a MemberBean from the "bean" extra, binds views, then builds a three-column grid and loads
 * the coupon's counters by GET, and fills the card text and style from the bean. select holds the
 * chosen grid position and is shared by item binding, item clicks and confirm. confirm posts the
 * coupon, counter and member ids and closes the screen on success. Binding must come before initUi
 * and setInfo because both use the bound views.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.common.CommonAdapter;
import com.norvitec.wisdomlock.component.adapter.common.CommonViewHolder;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MemberBean;
import com.norvitec.wisdomlock.model.bean.card.MemberCouponBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MemberHeiDetailActivity extends BaseActivity {

    View status_bar_layout;

    View base_title_rl;

    View root_view;

    TextView name_tv;

    TextView member_tv;

    TextView discount_tv;

    TextView address_tv;

    TextView des_tv;

    RecyclerView rv;

    /**
     * The adapter is built on this same list instance, so loadGT refills it in place instead of
     * replacing it.
     */
    List<MemberCouponBean> mList = new ArrayList<>();

    CommonAdapter<MemberCouponBean> adapter;

    MemberBean memberBean;

    /**
     * Index into mList of the chosen counter; it starts at 0, so the first counter is preselected.
     */
    private int select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_hei_detail);
        ButterKnife.bind(this);
        // initUi and setInfo dereference memberBean without a check, so the starting intent must
        // carry a MemberBean under "bean".
        memberBean = (MemberBean) getIntent().getSerializableExtra("bean");

        initUi();
        setInfo();
    }

    protected void initUi() {
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
        setTitle(memberBean.getMemberName());
        initAdapter();
        loadGT();
    }

    private void initAdapter() {
        // Three columns: for example, seven counters lay out as rows of 3, 3 and 1.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CommonAdapter<MemberCouponBean>(mList, new CommonAdapter.OnBindDataListener<MemberCouponBean>() {
            @Override
            public void onBindViewHolder(MemberCouponBean bean, CommonViewHolder holder, int itemType, int position) {
                // Each bind marks only the item at select, so after a full refresh exactly one
                // item shows as selected.
                if (position == select) {
                    holder.getView(R.id.choose_tv).setSelected(true);
                } else {
                    holder.getView(R.id.choose_tv).setSelected(false);
                }
                holder.getView(R.id.choose_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when this item was bound; the full
                        // refresh that follows rebinds every item, clearing the old selection.
                        select = position;
                        adapter.notifyDataSetChanged();
                    }
                });
                holder.setText(R.id.choose_tv, bean.getCounterName());
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_choose_guitai;
            }
        });
        rv.setAdapter(adapter);
    }

    private void loadGT() {
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", memberBean.getCouponId());
        RequestUtil.getInstance().requestGET(this, "v1/getCounter", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // The "data" field is read as a string and parsed as a list; an empty or null
                // result leaves mList empty.
                String json = response.optString("data");
                List<MemberCouponBean> list = JsonUtil.parseJsonToList(json, new TypeToken<List<MemberCouponBean>>(){}.getType());
                // select is not reset when the list is reloaded.
                mList.clear();
                if (list != null && list.size() > 0) {
                    mList.addAll(list);
                }
                // The adapter is notified even when the list came back empty, so stale items
                // disappear.
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onWebFailed(String error, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }

    private void setInfo() {
        name_tv.setText(memberBean.getCouponName());
        member_tv.setText(memberBean.getMemberName());
        discount_tv.setText(memberBean.getCouponDiscount());

        // With a start time, the address gets a second line "start-end", e.g. "Main St", "09:00"
        // and "18:00" give "Main St\n09:00-18:00"; the end time is not checked.
        if (StringUtil.isNotEmpty(memberBean.getStartTime())) {
            address_tv.setText(memberBean.getAddress() + "\n" + memberBean.getStartTime() + "-" + memberBean.getEndTime());
        } else {
            address_tv.setText(memberBean.getAddress());
        }
        // The description shows the coupon discount, the same value as discount_tv.
        des_tv.setText(memberBean.getCouponDiscount());
        // memberType "0" to "8" picks one of nine card styles; any other value, including null,
        // leaves the layout's defaults, since equals is called on the literal.
        String memberType = memberBean.getMemberType();
        if ("0".equals(memberType)) {
            name_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member11);
            member_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member11);
            root_view.setBackgroundResource(R.mipmap.ic_card1);
            address_tv.setTextColor(getResources().getColor(R.color.address_color1));
        } else if ("1".equals(memberType)) {
            name_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member21);
            member_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member21);
            root_view.setBackgroundResource(R.mipmap.ic_card2);
            address_tv.setTextColor(getResources().getColor(R.color.address_color2));

        } else if ("2".equals(memberType)) {
            name_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member31);
            member_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member31);
            root_view.setBackgroundResource(R.mipmap.ic_card3);
            address_tv.setTextColor(getResources().getColor(R.color.address_color3));

        } else if ("3".equals(memberType)) {
            name_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member41);
            member_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member41);
            root_view.setBackgroundResource(R.mipmap.ic_card4);
            address_tv.setTextColor(getResources().getColor(R.color.address_color4));


        } else if ("4".equals(memberType)) {
            name_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member51);
            member_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member51);
            root_view.setBackgroundResource(R.mipmap.ic_card5);
            address_tv.setTextColor(getResources().getColor(R.color.address_color5));

        } else if ("5".equals(memberType)) {
            name_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member61);
            member_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member61);
            root_view.setBackgroundResource(R.mipmap.ic_card6);
            address_tv.setTextColor(getResources().getColor(R.color.address_color6));

        } else if ("6".equals(memberType)) {
            name_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member71);
            member_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member71);
            root_view.setBackgroundResource(R.mipmap.ic_card7);
            address_tv.setTextColor(getResources().getColor(R.color.address_color7));

        } else if ("7".equals(memberType)) {
            name_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member81);
            member_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member81);
            root_view.setBackgroundResource(R.mipmap.ic_card8);
            address_tv.setTextColor(getResources().getColor(R.color.address_color8));

        } else if ("8".equals(memberType)) {
            name_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member91);
            member_tv.setShadowLayer(0f, 0f, 1f, R.color.shadow_member91);
            root_view.setBackgroundResource(R.mipmap.ic_card9);
            address_tv.setTextColor(getResources().getColor(R.color.address_color9));

        }
    }

    /**
     * Handles both buttons wired in the binder: cancel closes the screen and use redeems the
     * coupon.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.use_btn:
                confirm();
                break;
        }
    }

    private void confirm() {
        // With no counters loaded, use does nothing, so mList.get(select) is never reached on an
        // empty list.
        if (mList == null || mList.size() == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", memberBean.getCouponId());
        // The counter id comes from the currently loaded list at the selected position.
        map.put("counterId", mList.get(select).getId());
        map.put("memberId", memberBean.getMemberId());
        RequestUtil.getInstance().requestPOST(this, "coupon/useCoupon", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                // On success the screen closes; on failure the server message is shown and the
                // screen stays open for another try.
                ToastUtil.ToastMessage("使用成功");
                finish();
            }

            @Override
            public void onWebFailed(String error, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }
}
