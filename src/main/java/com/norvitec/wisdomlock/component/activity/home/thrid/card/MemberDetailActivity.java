/*
 * Shows a card detail screen with a fixed title. onCreate sets the layout and binds the status-bar
 * and title views, then initUi passes them, with the card_bg color, to the inherited fullScreen
 * and cardTitle helpers.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

public class MemberDetailActivity extends BaseActivity {
    View status_bar_layout;
    View base_title_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        // Binding must come before initUi, which hands these views to the base-class helpers.
        ButterKnife.bind(this);

        initUi();
    }

    protected void initUi() {

        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
        setTitle("白金卡");
    }



}
