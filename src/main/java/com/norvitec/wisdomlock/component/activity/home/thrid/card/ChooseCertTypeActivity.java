/*
 * Lets the user choose which kind of card to add and opens the matching add screen. ButterKnife
 * binds the header views and the three option taps after setContentView. The bound header views
 * are then passed with the card_bg color to the inherited fullScreen and cardTitle.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

public class ChooseCertTypeActivity extends BaseActivity {

    @BindView(R.id.status_bar_layout)
    View status_bar_layout;
    @BindView(R.id.base_title_rl)
    View base_title_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cert_type);
        ButterKnife.bind(this);
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
        setTitle("添加证件");
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3})
    public void click(View v) {
        // tv1 opens AddCardIdActivity, tv2 opens AddCardCarActivity, and tv3 opens
        // AddCardActivity.
        switch (v.getId()) {
            case R.id.tv1:
                startActivity(new Intent(this, AddCardIdActivity.class));
                break;

            case R.id.tv2:
                startActivity(new Intent(this, AddCardCarActivity.class));
                break;

            case R.id.tv3:
                startActivity(new Intent(this, AddCardActivity.class));
                break;
        }
    }
}
