package com.norvitec.wisdomlock.utils.helper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 底部导航栏辅助
 */
public class BottomNavigationViewHelper {

    /** Items keep their place when chosen (no shifting animation). */
    public static void disableShiftMode(BottomNavigationView view) {
        // Stops the chosen item and its neighbours from sliding sideways when it is selected.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
