/*
 * Hosts four shop tabs as fragments inside R.id.fragmentLayout under a bottom navigation bar. Each
 * selection sets the status area colour, then chooseMainItem creates a tab's fragment the first
 * time it is needed and caches it in mainFragments by index. It then shows that fragment and hides
 * every other cached one, so tabs keep their state between switches. On creation, fragments
 * already held by the fragment manager are put back into the cache by tag before tab 0 is chosen.
 * A ChangeTabEvent with select 2 switches to the cart tab.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.shop.fragment.ShopCartFragment;
import com.norvitec.wisdomlock.component.activity.shop.fragment.ShopMainFragment;
import com.norvitec.wisdomlock.component.activity.shop.fragment.ShopMineFragment;
import com.norvitec.wisdomlock.component.activity.shop.fragment.SortFragment;
import com.norvitec.wisdomlock.model.bean.event.ChangeTabEvent;
import com.norvitec.wisdomlock.utils.helper.BottomNavigationViewHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商城主页
 */
public class ShopMainActivity extends BaseActivity {
    private static final String TAG = "ShopMainActivity";

    /**
     * Maps a tab index (0–3) to its fragment. A key exists only once that fragment has been added
     * or restored, which is how chooseMainItem adds each fragment at most once.
     */
    private Map<Integer, Fragment> mainFragments = new HashMap<>();
    /**
     * Bound by ShopMainActivity$$ViewBinder and passed to fullScreen or fullWhiteScreen to colour
     * the status area.
     */
    View status_view;
    private BottomNavigationView navigationView;

    private ShopMainFragment shopMainFragment;
    private SortFragment sortFragment;
    private ShopCartFragment shopCartFragment;
    private ShopMineFragment shopMineFragment;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main);
        ButterKnife.bind(this);
        // The navigation bar is not bound by the view binder, so it is looked up directly.
        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setItemIconTintList(null);//按照图标原色显示
        navigationView.setLabelVisibilityMode(LabelVisibilityMode.
                LABEL_VISIBILITY_LABELED);
        BottomNavigationViewHelper.disableShiftMode(navigationView);//去除动画
        fullScreen(status_view, R.color.font_green);
        // Tabs 0 and 3 use the green status area and tabs 1 and 2 the white one; returning true
        // lets the bar mark the item as selected.
        navigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        if (item.getItemId() == R.id.navigation_one) {
                            fullScreen(status_view, R.color.font_green);
                            item.setIcon(R.mipmap.ic_shop_main_press);
                            chooseMainItem(0);
                        } else if (item.getItemId() == R.id.navigation_two) {
                            fullWhiteScreen(status_view);
                            item.setIcon(R.mipmap.ic_shop_sort_press);
                            chooseMainItem(1);
                        } else if (item.getItemId() == R.id.navigation_three) {
                            fullWhiteScreen(status_view);
                            item.setIcon(R.mipmap.ic_shop_cart_press);
                            chooseMainItem(2);
                        } else if (item.getItemId() == R.id.navigation_four) {
                            fullScreen(status_view, R.color.font_green);
                            item.setIcon(R.mipmap.ic_shop_mine_press);
                            chooseMainItem(3);
                        }
                        return true;
                    }
                });
        // Fragments already restored by the fragment manager are cached again under their tab index.
        String[] tags = {"home", "shop", "cart", "mine"};
        // The tags must match those used by transaction.add in chooseMainItem. Without this loop,
        // a recreated activity would add a second copy of a fragment on top of the restored one.
        for (int i = 0; i < tags.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tags[i]);
            if (restored != null) {
                mainFragments.put(i, restored);
            }
        }
        // Tab 0 is shown at start; this direct call does not go through the bar's selection
        // listener.
        chooseMainItem(0);
    }

    // 选择底部按钮监听
    private void chooseMainItem(int item) {
        // Resets all four icons and checked states, adds the fragment for item if it is not cached
        // yet, then walks the cache showing the chosen fragment and hiding the rest. For example,
        // with tabs 0 and 2 cached and item 1, fragment 1 is added and shown while 0 and 2 are
        // hidden.
        @SuppressLint("CommitTransaction")
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An exception is printed and the finally block still commits, so whatever was already
        // queued on the transaction takes effect.
        try {
            navigationView.getMenu().getItem(0).setIcon(R.mipmap.ic_shop_main);
            navigationView.getMenu().getItem(1).setIcon(R.mipmap.ic_shop_sort);
            navigationView.getMenu().getItem(2).setIcon(R.mipmap.ic_shop_cart);
            navigationView.getMenu().getItem(3).setIcon(R.mipmap.ic_shop_mine);
            navigationView.getMenu().getItem(0).setChecked(false);
            navigationView.getMenu().getItem(1).setChecked(false);
            navigationView.getMenu().getItem(2).setChecked(false);
            navigationView.getMenu().getItem(3).setChecked(false);
            if (!mainFragments.containsKey(item)) {
                if (item == 0) {
                    navigationView.getMenu().getItem(0).setIcon(R.
                            mipmap.ic_shop_main_press);
                    navigationView.getMenu().getItem(0).setChecked(true);
                    shopMainFragment = new ShopMainFragment();
                    transaction.add(R.id.fragmentLayout, shopMainFragment, "home");
                    mainFragments.put(0, shopMainFragment);
                } else if (item == 1) {
                    navigationView.getMenu().getItem(1).setIcon(R.
                            mipmap.ic_shop_sort_press);
                    navigationView.getMenu().getItem(1).setChecked(true);
                    sortFragment = new SortFragment();
                    transaction.add(R.id.fragmentLayout, sortFragment, "shop");
                    mainFragments.put(1, sortFragment);
                } else if (item == 2) {
                    Log.e("navigationView->", "navigationView");
                    navigationView.getMenu().getItem(2).setIcon(R.
                            mipmap.ic_shop_cart_press);
                    navigationView.getMenu().getItem(2).setChecked(true);
                    shopCartFragment = new ShopCartFragment();
                    transaction.add(R.id.fragmentLayout, shopCartFragment, "cart");
                    mainFragments.put(2, shopCartFragment);
                } else if (item == 3) {
                    navigationView.getMenu().getItem(3).setIcon(R.
                            mipmap.ic_shop_mine_press);
                    navigationView.getMenu().getItem(3).setChecked(true);
                    shopMineFragment = new ShopMineFragment();
                    transaction.add(R.id.fragmentLayout, shopMineFragment, "mine");
                    mainFragments.put(3, shopMineFragment);
                }
            }

            // Only cached fragments are visited, so an item outside 0–3 adds nothing and hides
            // every cached fragment.
            for (int key : mainFragments.keySet()) {
                if (key == item) {
                    // 选中的页面
                    switch (item) {
                        case 0:
                            navigationView.getMenu().getItem(0).setIcon(R.
                                    mipmap.ic_shop_main_press);
                            break;
                        case 1:
                            navigationView.getMenu().getItem(1).setIcon(R.
                                    mipmap.ic_shop_sort_press);
                            break;
                        case 2:
                            navigationView.getMenu().getItem(2).setIcon(R.
                                    mipmap.ic_shop_cart_press);
                            break;
                        case 3:
                            navigationView.getMenu().getItem(3).setIcon(R.
                                    mipmap.ic_shop_mine_press);
                            break;
                        default:
                            break;
                    }
                    transaction.show(mainFragments.get(key));
                } else {
                    transaction.hide(mainFragments.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // commit schedules the transaction, so the show and hide take effect after this method
            // returns.
            transaction.commit();
        }
    }

    @Subscribe
    public void onEventMainThread(ChangeTabEvent event) {
        if (event.getSelect() == 2) {
            navigationView.setSelectedItemId(R.id.navigation_three);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
