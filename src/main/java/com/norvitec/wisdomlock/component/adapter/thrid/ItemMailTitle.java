/*
 * Shows a section heading string in the item_mail_title layout; the layout comes from the app's R
 * class, while the title view id comes from the R imported from com.ms.banner.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import com.ms.banner.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;

public class ItemMailTitle extends MultiItemView<String> {

    @Override
    public int getLayoutId() {
        return com.belrolor.bluetoothapp.R.layout.item_mail_title;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final String name, final int position) {
        holder.setText(R.id.title, name);
    }
}
