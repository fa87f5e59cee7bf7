/*
 * Small stand-in for the FragNav library (com.ncapdevi.fragnav), written for this project. No
 * registry here serves FragNav, so only the members this app uses are provided.
 */
package com.ncapdevi.fragnav.tabhistory;

import com.ncapdevi.fragnav.FragNavSwitchController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab history in which each tab appears at most once, ordered by when it was last shown. A back
 * press at the root of the current tab goes to the tab shown before it; the tab left behind is
 * dropped from the history. For example, visiting tabs 0, 1, 2, 1 gives the history [0, 2, 1],
 * and backing out of the roots then shows 2, then 0.
 *
 * The FragNavController drives it: it records every tab it shows, asks for the previous tab when
 * popping at a root, and reports the switch it made to the FragNavSwitchController.
 */
public class UniqueTabHistoryStrategy {

    private final FragNavSwitchController switchController;
    private final ArrayList<Integer> history = new ArrayList<>();

    public UniqueTabHistoryStrategy(FragNavSwitchController switchController) {
        this.switchController = switchController;
    }

    /**
     * Records that tab {@code index} is now shown: it moves to the end of the history.
     */
    public void onTabShown(int index) {
        history.remove(Integer.valueOf(index));
        history.add(index);
    }

    /**
     * The tab to go back to when popping at the root of {@code currentTab}, or -1 when there is
     * none. When there is one, {@code currentTab} is dropped from the history; when there is
     * none, the history is left as it is.
     */
    public int previousTab(int currentTab) {
        ArrayList<Integer> rest = new ArrayList<>(history);
        rest.remove(Integer.valueOf(currentTab));
        if (rest.isEmpty()) {
            return -1;
        }
        history.remove(Integer.valueOf(currentTab));
        return history.get(history.size() - 1);
    }

    /**
     * Tells the switch controller that the navigator has switched to tab {@code index} on its own.
     */
    public void reportSwitch(int index) {
        if (switchController != null) {
            switchController.switchTab(index, new FragNavTransactionOptions());
        }
    }

    /**
     * A copy of the history, oldest first, for saving state.
     */
    public ArrayList<Integer> getHistory() {
        return new ArrayList<>(history);
    }

    /**
     * Replaces the history, for restoring state or starting afresh.
     */
    public void setHistory(List<Integer> tabs) {
        history.clear();
        if (tabs != null) {
            for (Integer tab : tabs) {
                if (tab != null) {
                    onTabShown(tab);
                }
            }
        }
    }
}
