/*
 * Binds a LeaveBean as a leave request card, choosing the action buttons and status block to show
 * from the request status and the KeyUsedEntity given at construction. Two similar tables are
 * used: one for key type 2, where the item's myOwn flag also limits the buttons, and one for every
 * other key type. Statuses 1 and 2 can show the agree and cancel buttons. Status 3 shows the
 * success state and may show the back button, and statuses 4 and 5 show a state icon and label
 * only. Button clicks and a long press on the row go to the Callback with the item and its
 * bind-time position.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.LeaveBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

public class ItemLeave extends MultiItemView<LeaveBean> {

    /**
     * Shared by all rows and read on every bind; it must be non-null, since its getters are called
     * here without a check.
     */
    KeyUsedEntity keyUsedEntity;
    private Callback callback;

    public ItemLeave(KeyUsedEntity keyUsedEntity, Callback callback) {
        this.keyUsedEntity = keyUsedEntity;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_leave;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final LeaveBean item, final int position) {
        holder.setText(R.id.persion_tv, "请假人：" + item.getLeaveApplicanName());

        // Each case sets agree_tv, cancel_tv, state_ll and back_tv, because a recycled holder
        // keeps the visibility left by the item bound before; a status outside 1 to 5 matches no
        // case and leaves all four as they were.
        if (keyUsedEntity.getKeyType() == 2) {
            switch (item.getStatus()) {
                case 1:
                case 2:
                    // Authorization type 0 always gets both buttons, and type 2 gets them only
                    // when myOwn is not 1. So type 2 with myOwn 1 hides both, and any other type
                    // hides them too.
                    if (keyUsedEntity.getAuthorizationType() == 0 || (keyUsedEntity.getAuthorizationType() == 2 && item.getMyOwn() != 1)) {
                        holder.setVisible(R.id.agree_tv, true);
                        holder.setVisible(R.id.cancel_tv, true);
                        holder.setVisible(R.id.state_ll, false);
                    } else {
                        holder.setVisible(R.id.agree_tv, false);
                        holder.setVisible(R.id.cancel_tv, false);
                        holder.setVisible(R.id.state_ll, false);
                    }
                    holder.setVisible(R.id.back_tv, false);
                    break;
                case 3:
                    holder.setVisible(R.id.agree_tv, false);
                    holder.setVisible(R.id.cancel_tv, false);
                    holder.setVisible(R.id.state_ll, true);

                    // back_tv appears only when the authorization type is not 0 and myOwn is 1;
                    // for example, type 2 with myOwn 0 hides it.
                    if (keyUsedEntity.getAuthorizationType() == 0) {
                        holder.setVisible(R.id.back_tv, false);
                    } else {
                        if (item.getMyOwn() == 1) {
                            holder.setVisible(R.id.back_tv, true);
                        } else {
                            holder.setVisible(R.id.back_tv, false);
                        }
                    }

                    // The icon and label inside state_ll are set only in the statuses that show
                    // it.
                    holder.setImageResource(R.id.state_iv, R.mipmap.ic_shenhe_success);
                    holder.setText(R.id.state_tv, "请假已被批准");
                    break;
                case 4:
                    holder.setVisible(R.id.agree_tv, false);
                    holder.setVisible(R.id.cancel_tv, false);
                    holder.setVisible(R.id.state_ll, true);


                    holder.setVisible(R.id.back_tv, false);

                    holder.setImageResource(R.id.state_iv, R.mipmap.ic_shenhe_fail);
                    holder.setText(R.id.state_tv, "请假未被批准");
                    break;
                case 5:
                    holder.setVisible(R.id.agree_tv, false);
                    holder.setVisible(R.id.cancel_tv, false);
                    holder.setVisible(R.id.state_ll, true);

                    holder.setVisible(R.id.back_tv, false);

                    holder.setImageResource(R.id.state_iv, R.mipmap.ic_shenhe_xiaojia);
                    holder.setText(R.id.state_tv, "已销假");
                    break;
            }
        } else {
            // Same table without the myOwn checks: buttons only for authorization type 0, and
            // back_tv for status 3 whenever the type is not 0.
            switch (item.getStatus()) {
                case 1:
                case 2:
                    if (keyUsedEntity.getAuthorizationType() == 0) {
                        holder.setVisible(R.id.agree_tv, true);
                        holder.setVisible(R.id.cancel_tv, true);
                        holder.setVisible(R.id.state_ll, false);
                    } else {
                        holder.setVisible(R.id.agree_tv, false);
                        holder.setVisible(R.id.cancel_tv, false);
                        holder.setVisible(R.id.state_ll, false);
                    }
                    holder.setVisible(R.id.back_tv, false);
                    break;
                case 3:
                    holder.setVisible(R.id.agree_tv, false);
                    holder.setVisible(R.id.cancel_tv, false);
                    holder.setVisible(R.id.state_ll, true);

                    if (keyUsedEntity.getAuthorizationType() == 0) {
                        holder.setVisible(R.id.back_tv, false);
                    } else {
                        holder.setVisible(R.id.back_tv, true);
                    }

                    holder.setImageResource(R.id.state_iv, R.mipmap.ic_shenhe_success);
                    holder.setText(R.id.state_tv, "请假已被批准");
                    break;
                case 4:
                    holder.setVisible(R.id.agree_tv, false);
                    holder.setVisible(R.id.cancel_tv, false);
                    holder.setVisible(R.id.state_ll, true);

                    holder.setVisible(R.id.back_tv, false);
                    holder.setImageResource(R.id.state_iv, R.mipmap.ic_shenhe_fail);
                    holder.setText(R.id.state_tv, "请假未被批准");
                    break;
                case 5:
                    holder.setVisible(R.id.agree_tv, false);
                    holder.setVisible(R.id.cancel_tv, false);
                    holder.setVisible(R.id.state_ll, true);

                    holder.setVisible(R.id.back_tv, false);
                    holder.setImageResource(R.id.state_iv, R.mipmap.ic_shenhe_xiaojia);
                    holder.setText(R.id.state_tv, "已销假");
                    break;
            }
        }
        // Start and end times are shown as received, with no reformatting.
        holder.setText(R.id.start_tv, "开始时间：" + item.getStartTime());
        holder.setText(R.id.end_tv, "结束时间：" + item.getEndTime());
        holder.setText(R.id.content_tv, "请假事由：" + item.getCause());

        holder.setOnClickListener(R.id.agree_tv, new View.OnClickListener() {
            @Override public void onClick(View view) {
                callback.agree(item, position);
            }
        });

        holder.setOnClickListener(R.id.back_tv, new View.OnClickListener() {
            @Override public void onClick(View view) {
                callback.back(item, position);
            }
        });

        holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
            @Override public void onClick(View view) {
                callback.cancel(item, position);
            }
        });
        // Returning false leaves the long press unconsumed by this listener.
        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override public boolean onLongClick(View view) {
                callback.delete(item, position);
                return false;
            }
        });
    }

    /**
     * Implemented by the list owner; each method gets the item and the position it had when it was
     * bound.
     */
    public interface Callback {

        void agree(LeaveBean item, int position);

        void back(LeaveBean item, int position);

        void cancel(LeaveBean item, int position);

        void delete(LeaveBean item, int position);
    }
}
