/*
 * Builds its whole UI in code: a tab bar, a divider and a scrolling column of rows. State lives in
 * three fields. picked holds the chosen row per level, current is the tab shown, and cities is the
 * list shown for it. Every change goes through refresh, which redraws tab visibility, labels,
 * underlines and all rows from that state.
 */
package com.norvitec.wisdomlock.component.widget.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A level-by-level area picker: a row of tabs (one per level) above the list of the current
 * level. Picking a row names its tab and opens the next tab, whose list the host supplies with
 * setCities from its itemClick callback; tapping an earlier tab goes back to that level.
 */
public class AddressSelector extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector selector, Tab tab);

        void onTabReselected(AddressSelector selector, Tab tab);
    }

    /** One level's tab: its name is the row picked on it, or a prompt until then. */
    public class Tab {
        private final int index;
        private final LinearLayout view;
        private final TextView text;
        private final View line;
        private String name;

        /**
         * Builds a text label above a 2dp underline; a tap hands this tab's index to selectTab.
         */
        Tab(int index) {
            this.index = index;
            view = new LinearLayout(getContext());
            view.setOrientation(VERTICAL);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setPadding(dp(12), 0, dp(12), 0);
            text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(40)));
            line = new View(getContext());
            view.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(Tab.this.index);
                }
            });
        }

        public int getIndex() {
            return index;
        }
    }

    private static final String PROMPT = "请选择";

    private final LinearLayout tabBar;
    private final LinearLayout rows;
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * One entry per tab, -1 until a row is picked there; setTabAmount resizes and resets it.
     */
    private int[] picked = new int[0];
    /**
     * Index of the tab whose rows are listed and whose underline is coloured.
     */
    private int current;
    /**
     * Rows for the current tab only; selecting another tab keeps this list, so the rows change
     * only when setCities is called again.
     */
    private List<? extends CityInterface> cities = Collections.emptyList();

    private int lineColor = Color.parseColor("#6985F8");
    private int textEmptyColor = Color.parseColor("#999999");
    private int textSelectedColor = Color.parseColor("#333333");
    private int listTextColor = Color.parseColor("#333333");
    private int listTextSelectedColor = Color.parseColor("#6985F8");

    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scroll.addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the list take whatever space the tab bar leaves.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Starts as a one-level picker until the host sets another amount.
        setTabAmount(1);
    }

    /** Sets the number of levels and starts again from the first. */
    public void setTabAmount(int amount) {
        // Tabs, picks and the current level are reset, but the current cities list stays and is
        // shown for tab 0.
        tabs.clear();
        tabBar.removeAllViews();
        for (int i = 0; i < amount; i++) {
            Tab tab = new Tab(i);
            tabs.add(tab);
            tabBar.addView(tab.view);
        }
        picked = new int[amount];
        Arrays.fill(picked, -1);
        current = 0;
        refresh();
    }

    /** Shows these rows for the current tab. */
    public void setCities(List<? extends CityInterface> cities) {
        // A null list shows no rows.
        this.cities = cities == null ? Collections.<CityInterface>emptyList() : cities;
        refresh();
    }

    public void setLineColor(int color) {
        lineColor = color;
        refresh();
    }

    public void setTextEmptyColor(int color) {
        textEmptyColor = color;
        refresh();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        refresh();
    }

    public void setListTextSelectedColor(int color) {
        listTextSelectedColor = color;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /**
     * Tapping the current tab only reports a reselect; any other tab becomes current and is
     * redrawn before the listener hears of it.
     */
    private void selectTab(int index) {
        Tab tab = tabs.get(index);
        if (index == current) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        // Picks on the levels after this one are kept until a new row is picked here.
        current = index;
        refresh();
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(this, tab);
        }
    }

    /**
     * Example with three tabs: picking row 2 on tab 0 gives picked [2,-1,-1] and names tab 0.
     * current becomes 1 and the list is emptied. Tab 1 then shows the prompt with no rows until
     * setCities.
     */
    private void pick(int position) {
        int level = current;
        CityInterface city = cities.get(position);
        // position indexes the list that was in effect when the rows were built, and refresh
        // rebuilds the rows whenever that list changes.
        picked[level] = position;
        tabs.get(level).name = city.getCityName();
        // Clearing the deeper levels hides their tabs again, since each one needs a pick on the
        // level before it.
        for (int i = level + 1; i < tabs.size(); i++) {
            picked[i] = -1;
            tabs.get(i).name = null;
        }
        // On the last level current stays and the list remains, so the picked row is redrawn
        // highlighted.
        if (level + 1 < tabs.size()) {
            // the next level's rows come from the host
            current = level + 1;
            cities = Collections.emptyList();
        }
        // The redraw comes before the callback, so a setCities call made inside itemClick is the
        // last refresh and its rows stay.
        refresh();
        if (onItemClickListener != null) {
            // level is the tab the row was picked on, saved before current moved forward.
            onItemClickListener.itemClick(this, city, level, position);
        }
    }

    private void refresh() {
        for (Tab tab : tabs) {
            // Tab 0 always shows; tab n shows only when tab n-1 has a pick, so picked [3,-1,-1]
            // shows tabs 0 and 1.
            boolean open = tab.index == 0 || picked[tab.index - 1] >= 0;
            tab.view.setVisibility(open ? VISIBLE : GONE);
            // A tab with no name shows the prompt in the empty colour.
            tab.text.setText(tab.name != null ? tab.name : PROMPT);
            tab.text.setTextColor(tab.name != null ? textSelectedColor : textEmptyColor);
            tab.line.setBackgroundColor(tab.index == current ? lineColor : Color.TRANSPARENT);
        }
        // All rows are recreated on every refresh, colour setters included.
        rows.removeAllViews();
        // The bound check covers zero tabs, where picked is empty; otherwise this level's pick is
        // drawn in the selected colour.
        int chosen = current < picked.length ? picked[current] : -1;
        for (int i = 0; i < cities.size(); i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(cities.get(i).getCityName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(i == chosen ? listTextSelectedColor : listTextColor);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), 0, dp(16), 0);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(position);
                }
            });
            rows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        }
    }

    /**
     * Converts dp to pixels with rounding; 12dp at density 2.75 gives 33px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
