package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.MemberBean;

/**
 * Opened from the upgrade button of a member card row: shows the card of the MemberBean in the
 * "bean" extra (coupon, member level, discount, shop address).
 */
public class MemberUpHeiDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_up_hei_detail);
        View statusBar = findViewById(R.id.status_bar_layout);
        fullScreen(statusBar, R.color.card_bg);
        cardTitle(statusBar, findViewById(R.id.base_title_rl), R.color.card_bg);
        // The "bean" extra must be a MemberBean, read without a null check; the member name fills
        // both the title and member_tv.
        MemberBean bean = (MemberBean) getIntent().getSerializableExtra("bean");
        setTitle(bean.getMemberName());
        ((TextView) findViewById(R.id.name_tv)).setText(bean.getCouponName());
        ((TextView) findViewById(R.id.member_tv)).setText(bean.getMemberName());
        ((TextView) findViewById(R.id.discount_tv)).setText(bean.getCouponDiscount());
        ((TextView) findViewById(R.id.address_tv)).setText(bean.getAddress());
    }
}
