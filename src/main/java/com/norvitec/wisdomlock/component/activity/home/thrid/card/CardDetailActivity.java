/*
 * Fills one card detail screen from the CertBean in the "bean" extra. The two label hooks are the
 * only part subclasses change, so every card type shares this layout and binding but prints
 * different prefixes. Rows without data are hidden or left empty rather than filled with
 * placeholders.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.card.CertBean;

/**
 * Detail of a bank card of the card bag (cardType "1"): holder, number, bank and the two photos of
 * the CertBean in the "bean" extra.
 */
public class CardDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        View statusBar = findViewById(R.id.status_bar_layout);
        fullScreen(statusBar, R.color.card_bg);
        cardTitle(statusBar, findViewById(R.id.base_title_rl), R.color.card_bg);
        // The extra is required: it is dereferenced on the next line without a null check.
        CertBean bean = (CertBean) getIntent().getSerializableExtra("bean");
        setTitle(bean.getCardTypeName());
        ((TextView) findViewById(R.id.name_tv)).setText(nameLabel() + "：" + bean.getCardName());
        ((TextView) findViewById(R.id.card_tv)).setText(numberLabel() + "：" + bean.getCardNumber());
        TextView bankTv = findViewById(R.id.bank_tv);
        // TextUtils.isEmpty is true for both null and "", so either value hides the bank row.
        if (TextUtils.isEmpty(bean.getBank())) {
            bankTv.setVisibility(View.GONE);
        } else {
            bankTv.setText("开户行：" + bean.getBank());
        }
        // Photos are optional; with a null list both image views keep their layout defaults.
        if (bean.getPics() != null) {
            for (CertBean.Pic pic : bean.getPics()) {
                // Only type "1" goes to iv1; any other type, null included, goes to iv2, and a
                // later pic with the same type overwrites the earlier one.
                int id = "1".equals(pic.getType()) ? R.id.iv1 : R.id.iv2;
                ((SimpleDraweeView) findViewById(id)).setImageURI(pic.getPicUrl());
            }
        }
    }

    /**
     * Hook for the holder label, used as the prefix before the full-width colon.
     */
    protected String nameLabel() {
        return "持卡人";
    }

    /**
     * Hook for the number label, used as the prefix before the full-width colon.
     */
    protected String numberLabel() {
        return "卡号";
    }
}
