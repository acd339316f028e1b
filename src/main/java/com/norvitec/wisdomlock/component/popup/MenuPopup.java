/*
 * Shows a full-width drop-down popup that lists MenuBean items in a one-column RecyclerView and
 * reports the tapped item to a caller-supplied OnBackCall. The constructor inflates the layout and
 * wires the adapters once. Each setData call then shows the popup below an anchor view if it is
 * not already showing, shifts the inner menu container sideways, and refills mList, the list both
 * adapters read.
 */
package com.norvitec.wisdomlock.component.popup;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemMenu;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.model.bean.MenuBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.utils.DensityUtil;
import com.norvitec.wisdomlock.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuPopup {
    private View contentView;
    private PopupWindow popupWindow;
    private RecyclerView rv;
    private Context mContext;
    /**
     * The one list instance handed to both adapters; setData refills it in place rather than
     * replacing the reference.
     */
    private List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    GridLayoutManager gridLayoutManager;
    LinearLayout menu_ll;

    public MenuPopup(Context mContext, OnBackCall onBackCall) {
        this.mContext = mContext;
        // Stored before setPopupWindow runs, so the item callback built there always has a
        // listener to call.
        mOnBackCall = onBackCall;
        setPopupWindow();
    }

    private OnBackCall mOnBackCall;


    private void setPopupWindow() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_menu, null);
        rv = contentView.findViewById(R.id.rv);
        menu_ll = contentView.findViewById(R.id.menu_ll);
        // The last argument makes the window focusable, so it takes key input while shown.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));

        initAdapter();


    }


    private void initAdapter() {
        // A span count of 1 makes the grid behave as a plain vertical list.
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        rv.setLayoutManager(gridLayoutManager);

        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        multiTypeAdapter.register(MenuBean.class, new ItemMenu(mContext, new ItemMenu.Callback() {
            @Override
            public void call(MenuBean bean, int i) {
                // The popup closes before the listener runs, so the listener sees it already
                // dismissed.
                popupWindow.dismiss();
                mOnBackCall.back(bean, i);
            }
        }));

        // The RecyclerView gets this wrapper, not multiTypeAdapter directly.
        brandAdapter = new TabStickyAdapter(mContext, multiTypeAdapter);


        multiTypeAdapter.setItems(mList);

        rv.setAdapter(brandAdapter);

        StickyControl.any()
                .adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();

    }

    public interface OnBackCall {
        void back(MenuBean bean, int position);
    }

    public void setData(View view, List<MenuBean> lists, boolean center) {

        // When the popup is already up, only the list refresh below runs and the position and
        // margin stay as they were.
        if (!popupWindow.isShowing()) {
            // Example: anchor height 120px at density 2 gives 120 + 80 = 200, and a yoff of -200
            // puts the popup's top 80px above the anchor's top.
            int PostY = view.getMeasuredHeight() + DensityUtil.dip2px(mContext, 40);
            // Left margin for menu_ll. Example: centred, screen 1080px, density 2, anchor width
            // 100 gives 1080 - 200 - 50 = 830; otherwise 20 + 50 = 70.
            int x = center ? DensityUtil.getScreenWidth() - DensityUtil.dip2px(mContext, 100) - view.getMeasuredWidth() / 2 : DensityUtil.dip2px(mContext, 10) + view.getMeasuredWidth() / 2;
            Log.e("setData", "setData" + PostY + "x->" + x);
            popupWindow.showAsDropDown(view, 0, -PostY, 0);

            // The cast needs menu_ll's parent in popup_menu to be a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menu_ll.getLayoutParams();
            layoutParams.setMargins(x, 0, 0, 0);
            menu_ll.setLayoutParams(layoutParams);
        }


        // Copies the caller's items, so later changes to lists do not reach the popup; a null
        // lists throws here.
        mList.clear();
        mList.addAll(lists);
        LogUtil.e("default11", mList.toString());
        notifyData();
    }


    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


}
