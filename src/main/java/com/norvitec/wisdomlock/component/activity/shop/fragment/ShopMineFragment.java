/*
 * Shows the shop's account page: the logged-in user's portrait and phone number, plus entries to
 * orders and address management. The view is inflated once and cached in rootView. A later
 * onCreateView detaches the cached view from its old parent and binds it again, but setData runs
 * only on first creation, so the portrait and phone are read from LoginInfo only then. click maps
 * each entry to an activity, passing an order position where one applies. onDestroyView releases
 * the bindings that the next onCreateView restores.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.order.MyOrderActivity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;

public class ShopMineFragment extends Fragment {
    Unbinder unbinder;
    View rootView;
    @BindView(R.id.user_pic_iv)
    SimpleDraweeView user_pic_iv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_shop_mine, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setData();
        return rootView;
    }

    private void setData() {
        // The portrait is set only when it is non-empty, leaving the view's existing image
        // otherwise; the phone text is set even when empty.
        if (!TextUtils.isEmpty(LoginInfo.getInstance().getLoginInfo().getPortrait())) {
            user_pic_iv.setImageURI(LoginInfo.getInstance().getLoginInfo().getPortrait());
        }
        phone_tv.setText(LoginInfo.getInstance().getLoginInfo().getPhone());
    }

    @OnClick({R.id.order_ll, R.id.order1, R.id.order2, R.id.order3, R.id.order4
            , R.id.order5, R.id.address_tv})
    public void click(View view) {
        // One Intent is prepared, and the switch only sets its target class and any extra; an id
        // not listed leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            //地址管理
            case R.id.address_tv:
                // No isChoose extra is sent here, unlike the address entry on the shop home
                // fragment.
                intent.setClass(getActivity(), AddressManagerActivity.class);
                startActivity(intent);
                break;
            // The order row opens orders with no position extra, while order1 to order5 pass 1 to
            // 5 under "position".
            case R.id.order_ll:
                intent.setClass(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.order1:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.order2:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            case R.id.order3:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
            case R.id.order4:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position", 4);
                startActivity(intent);
                break;
            case R.id.order5:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("position", 5);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two fields and the seven listeners. Because rootView stays cached, the next
        // onCreateView rebinds the same view instead of inflating a new one.
        unbinder.unbind();
    }
}
