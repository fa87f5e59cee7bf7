/*
 * Lays out one equal-width cell per tab and tracks the chosen tab by its position in the list.
 * setTabs rebuilds the tab list, the cell list and the selection together. select and paint then
 * work on positions in those lists and read a tab's id only when reporting it. setTabs must run
 * before any tap or setSelectedTab can select anything.
 */
package co.brivedex.easymarket.Core.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import co.brivedex.easymarket.data.menu.TabItem;

/**
 * Bottom bar with one icon-and-title cell per TabItem. A tap, or setSelectedTab, selects the cell and
 * tells the listener the tab's id and whether that tab was already selected.
 */
public class CustomBottomBar extends LinearLayout {

    /**
     * tabId carries what TabItem.getId returns for that tab, as an Object.
     */
    public interface OnTabItemClickListener {
        void onTabClicked(Object tabId, boolean reselected);
    }

    /**
     * Each colour is used both as the icon tint and as the title colour.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#1565C0");
    private static final int NORMAL_COLOR = Color.parseColor("#757575");

    /**
     * tabs and cells are parallel lists: the cell at index i shows the tab at index i.
     */
    private final List<TabItem> tabs = new ArrayList<>();
    private final List<LinearLayout> cells = new ArrayList<>();
    private OnTabItemClickListener listener;
    /**
     * -1 means nothing is selected, which holds before setTabs or after it is given an empty list.
     */
    private int selectedIndex = -1;

    public CustomBottomBar(Context context) {
        this(context, null);
    }

    public CustomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabs(List<TabItem> items) {
        // Everything is cleared first so that a second call replaces the tabs rather than adding
        // to them. The items are copied into this bar's own list, so later changes to the caller's
        // list do not reach the bar.
        removeAllViews();
        tabs.clear();
        cells.clear();
        tabs.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.getIcon());
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            cell.addView(icon);
            cell.addView(title);
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 splits the bar's width equally; four tabs each get a quarter.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            cells.add(cell);
        }
        // The first tab starts selected and the listener is not called. Example: three items give
        // selectedIndex 0, and no items give -1.
        selectedIndex = items.isEmpty() ? -1 : 0;
        paint();
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab with this id as a tap on it would, listener included. An unknown id does
     * nothing.
     */
    public void setSelectedTab(int tabId) {
        // Tabs are checked in order, so if two tabs share an id, the first one wins.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                select(i);
                return;
            }
        }
    }

    private void select(int index) {
        // Example: with tab 2 selected, a tap on tab 2 reports reselected true, while a tap on tab
        // 0 reports false and moves the selection.
        boolean reselected = index == selectedIndex;
        selectedIndex = index;
        paint();
        // Without a listener, the selection still changes and is drawn.
        if (listener != null) {
            listener.onTabClicked(tabs.get(index).getId(), reselected);
        }
    }

    private void paint() {
        for (int i = 0; i < cells.size(); i++) {
            LinearLayout cell = cells.get(i);
            int color = i == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR;
            // getChildAt(0) and getChildAt(1) rely on setTabs adding the icon before the title.
            cell.setSelected(i == selectedIndex);
            ((ImageView) cell.getChildAt(0)).setColorFilter(color);
            ((TextView) cell.getChildAt(1)).setTextColor(color);
        }
    }
}
