/*
 * Binds a contact entry of MailResultBean as a row with its user name and phone number. Tapping
 * the row calls Callback.call, and the edit icon, shown only when the entry's isUpdate value is
 * the string "1", calls Callback.change.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.MailResultBean;

public class ItemMailList extends MultiItemView<MailResultBean.ZnsKeyAuthorizationInformationVOSBean> {

    private Callback callback;

    public ItemMailList(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mail;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final MailResultBean.ZnsKeyAuthorizationInformationVOSBean mail, final int position) {
        holder.setText(R.id.name_tv, mail.getUserName());
        holder.setText(R.id.phone_tv, mail.getPhone());

        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override public void onClick(View view) {
                callback.call(mail, position);
            }
        });

        // Comparing from the literal keeps a null isUpdate from throwing, and any value other than
        // "1" hides the icon.
        if ("1".equals(mail.getIsUpdate())) {
            holder.setVisible(R.id.bianji_iv, true);
        } else {
            holder.setVisible(R.id.bianji_iv, false);
        }

        // The listener is attached even when the icon is hidden, and a hidden view receives no
        // taps.
        holder.setOnClickListener(R.id.bianji_iv, new View.OnClickListener() {
            @Override public void onClick(View view) {
                callback.change(mail, position);
            }
        });
    }

    public interface Callback {

        void call(MailResultBean.ZnsKeyAuthorizationInformationVOSBean mail, int position);

        void change(MailResultBean.ZnsKeyAuthorizationInformationVOSBean mail, int position);
    }
}
