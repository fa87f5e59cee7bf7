/*
 * Small stand-in for the FragNav library (com.ncapdevi.fragnav), written for this project. No
 * registry here serves FragNav, so only the members this app uses are provided.
 */
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed fragment navigation in one container: every tab has its own stack of fragments, whose
 * bottom is the tab's root fragment (made by the {@link RootFragmentListener} the first time the
 * tab is shown). Only the top of the current tab's stack is visible; the others are detached or
 * hidden as the fragment hide strategy says.
 *
 * Every call finishes its fragment transaction before it returns (commitNow), so the
 * FragmentManager reflects the new state right away. Fragments are added under tags the
 * controller makes up, which is how it finds them again after the activity is re-created
 * ({@link #onSaveInstanceState(Bundle)} and {@link #initialize(int, Bundle)}).
 */
public class FragNavController {

    /** Both pushing a fragment and switching tabs detach the fragment that is left. */
    public static final int DETACH = 0;
    /**
     * Pushing a fragment detaches the fragment underneath; switching tabs only hides the top of
     * the tab that is left, so its view survives until the tab is shown again.
     */
    public static final int DETACH_ON_NAVIGATE_HIDE_ON_SWITCH = 1;

    /** Supplies the root fragment of each tab. */
    public interface RootFragmentListener {
        int getNumberOfRootFragments();

        Fragment getRootFragment(int index);
    }

    private static final String KEY_CURRENT_TAB = "fragnav.currentTab";
    private static final String KEY_TAG_COUNT = "fragnav.tagCount";
    private static final String KEY_STACK_COUNT = "fragnav.stackCount";
    private static final String KEY_STACK = "fragnav.stack.";
    private static final String KEY_HISTORY = "fragnav.history";
    private static final String TAG_PREFIX = "fragnav:";

    private final FragmentManager fragmentManager;
    private final int containerId;

    private RootFragmentListener rootFragmentListener;
    private int fragmentHideStrategy = DETACH;
    private UniqueTabHistoryStrategy navigationStrategy;

    /** Fragment tags per tab, bottom (root) first. Null until initialize. */
    private List<ArrayList<String>> stacks;
    private int currentTab = -1;
    private int tagCount;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        if (fragmentManager == null) {
            throw new IllegalArgumentException("fragmentManager must not be null");
        }
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setRootFragmentListener(RootFragmentListener rootFragmentListener) {
        this.rootFragmentListener = rootFragmentListener;
    }

    /**
     * {@link #DETACH} (the default) or {@link #DETACH_ON_NAVIGATE_HIDE_ON_SWITCH}.
     */
    public void setFragmentHideStrategy(int fragmentHideStrategy) {
        if (fragmentHideStrategy != DETACH && fragmentHideStrategy != DETACH_ON_NAVIGATE_HIDE_ON_SWITCH) {
            throw new IllegalArgumentException("Unknown fragment hide strategy: " + fragmentHideStrategy);
        }
        this.fragmentHideStrategy = fragmentHideStrategy;
    }

    /**
     * With a tab history strategy, popping at the root of a tab goes back to the tab shown before
     * it. Without one (null, the default), popping at a root does nothing and returns false.
     */
    public void setNavigationStrategy(UniqueTabHistoryStrategy navigationStrategy) {
        this.navigationStrategy = navigationStrategy;
    }

    /**
     * Shows tab {@code index} with its root fragment, or, when {@code savedInstanceState} holds a
     * state written by {@link #onSaveInstanceState(Bundle)} whose fragments the FragmentManager
     * has restored, takes that state back (its current tab wins over {@code index}).
     */
    public void initialize(int index, Bundle savedInstanceState) {
        if (rootFragmentListener == null) {
            throw new IllegalStateException("Set a RootFragmentListener before initialize");
        }
        int count = rootFragmentListener.getNumberOfRootFragments();
        if (count <= 0) {
            throw new IllegalStateException("The RootFragmentListener must give at least one root fragment");
        }
        if (restore(savedInstanceState, count)) {
            return;
        }

        // Fresh start: drop whatever this controller (or a saved state it could not take back)
        // left in the FragmentManager.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean removed = removeTracked(transaction);
        if (savedInstanceState != null) {
            removed |= removeSaved(transaction, savedInstanceState);
        }
        if (removed) {
            commit(transaction);
        }

        checkIndex(index, count);
        stacks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            stacks.add(new ArrayList<>());
        }
        tagCount = 0;
        currentTab = -1;
        if (navigationStrategy != null) {
            navigationStrategy.setHistory(null);
        }
        showTab(index);
    }

    /**
     * Makes tab {@code index} the current tab, creating its root fragment the first time. Does
     * nothing when it is the current tab already.
     */
    public void switchTab(int index) {
        checkInitialized();
        checkIndex(index, stacks.size());
        if (index == currentTab) {
            return;
        }
        showTab(index);
    }

    /**
     * Puts {@code fragment} on top of the current tab's stack.
     */
    public void pushFragment(Fragment fragment) {
        checkInitialized();
        if (fragment == null) {
            return;
        }
        ArrayList<String> stack = stacks.get(currentTab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment top = topOf(stack);
        if (top != null) {
            // Navigating within a tab always detaches, whatever the strategy.
            transaction.detach(top);
        }
        String tag = newTag(fragment);
        transaction.add(containerId, fragment, tag);
        commit(transaction);
        stack.add(tag);
    }

    /**
     * Removes the top fragment of the current tab and shows the one underneath, telling it that it
     * is visible to the user (setUserVisibleHint). At the root of a
     * tab, goes back to the previous tab when the navigation strategy has one (and reports that
     * switch); otherwise nothing changes.
     *
     * @return false when nothing could be popped
     */
    public boolean popFragment() {
        checkInitialized();
        ArrayList<String> stack = stacks.get(currentTab);
        if (stack.size() > 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment top = fragmentManager.findFragmentByTag(stack.get(stack.size() - 1));
            if (top != null) {
                transaction.remove(top);
            }
            stack.remove(stack.size() - 1);
            commitRevealingTop(transaction, stack);
            return true;
        }
        if (navigationStrategy != null) {
            int previous = navigationStrategy.previousTab(currentTab);
            if (previous >= 0 && previous < stacks.size()) {
                showTab(previous);
                navigationStrategy.reportSwitch(previous);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every fragment above the root of the current tab and shows the root.
     */
    public void clearStack() {
        checkInitialized();
        ArrayList<String> stack = stacks.get(currentTab);
        if (stack.size() <= 1) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        while (stack.size() > 1) {
            Fragment fragment = fragmentManager.findFragmentByTag(stack.remove(stack.size() - 1));
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        commitRevealingTop(transaction, stack);
    }

    /**
     * Writes the current tab, every tab's stack and the tab history into {@code outState}, for
     * {@link #initialize(int, Bundle)} after the activity is re-created.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null || stacks == null) {
            return;
        }
        outState.putInt(KEY_CURRENT_TAB, currentTab);
        outState.putInt(KEY_TAG_COUNT, tagCount);
        outState.putInt(KEY_STACK_COUNT, stacks.size());
        for (int i = 0; i < stacks.size(); i++) {
            outState.putStringArrayList(KEY_STACK + i, new ArrayList<>(stacks.get(i)));
        }
        if (navigationStrategy != null) {
            outState.putIntegerArrayList(KEY_HISTORY, navigationStrategy.getHistory());
        }
    }

    // ---------------------------------------------------------------------------------------

    /**
     * Takes back a saved state when it fits this listener and every fragment it names is in the
     * FragmentManager again.
     */
    private boolean restore(Bundle savedInstanceState, int count) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(KEY_CURRENT_TAB)) {
            return false;
        }
        int savedTab = savedInstanceState.getInt(KEY_CURRENT_TAB, -1);
        int savedCount = savedInstanceState.getInt(KEY_STACK_COUNT, -1);
        if (savedCount != count || savedTab < 0 || savedTab >= count) {
            return false;
        }
        List<ArrayList<String>> restored = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ArrayList<String> stack = savedInstanceState.getStringArrayList(KEY_STACK + i);
            if (stack == null) {
                return false;
            }
            for (String tag : stack) {
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    return false;
                }
            }
            restored.add(new ArrayList<>(stack));
        }
        if (restored.get(savedTab).isEmpty()) {
            return false;
        }
        stacks = restored;
        currentTab = savedTab;
        tagCount = savedInstanceState.getInt(KEY_TAG_COUNT, 0);
        if (navigationStrategy != null) {
            ArrayList<Integer> history = savedInstanceState.getIntegerArrayList(KEY_HISTORY);
            navigationStrategy.setHistory(history);
            navigationStrategy.onTabShown(currentTab);
        }
        // The FragmentManager brings fragments back detached or hidden as they were; make sure
        // the current top is the one on screen.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (reveal(transaction, topOf(stacks.get(currentTab)))) {
            commit(transaction);
        }
        return true;
    }

    private boolean removeTracked(FragmentTransaction transaction) {
        boolean removed = false;
        if (stacks != null) {
            for (ArrayList<String> stack : stacks) {
                for (String tag : stack) {
                    Fragment fragment = fragmentManager.findFragmentByTag(tag);
                    if (fragment != null) {
                        transaction.remove(fragment);
                        removed = true;
                    }
                }
            }
        }
        return removed;
    }

    private boolean removeSaved(FragmentTransaction transaction, Bundle savedInstanceState) {
        boolean removed = false;
        int savedCount = savedInstanceState.getInt(KEY_STACK_COUNT, 0);
        for (int i = 0; i < savedCount; i++) {
            ArrayList<String> stack = savedInstanceState.getStringArrayList(KEY_STACK + i);
            if (stack == null) {
                continue;
            }
            for (String tag : stack) {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment != null) {
                    transaction.remove(fragment);
                    removed = true;
                }
            }
        }
        return removed;
    }

    /**
     * Leaves the current tab (hidden or detached by the strategy) and shows the top of tab
     * {@code index}, creating its root first when the tab has never been shown; a top that was
     * there already is told that it is visible to the user (setUserVisibleHint).
     */
    private void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentTab >= 0) {
            Fragment top = topOf(stacks.get(currentTab));
            if (top != null) {
                if (fragmentHideStrategy == DETACH_ON_NAVIGATE_HIDE_ON_SWITCH) {
                    transaction.hide(top);
                } else {
                    transaction.detach(top);
                }
            }
        }
        ArrayList<String> stack = stacks.get(index);
        if (stack.isEmpty()) {
            Fragment root = rootFragmentListener.getRootFragment(index);
            if (root == null) {
                throw new IllegalStateException("The RootFragmentListener gave no root fragment for tab " + index);
            }
            String tag = newTag(root);
            transaction.add(containerId, root, tag);
            commit(transaction);
            stack.add(tag);
        } else {
            commitRevealingTop(transaction, stack);
        }
        currentTab = index;
        if (navigationStrategy != null) {
            navigationStrategy.onTabShown(index);
        }
    }

    /**
     * Commits {@code transaction} with the top of {@code stack} attached and shown, then tells that
     * fragment it is visible to the user (setUserVisibleHint).
     */
    private void commitRevealingTop(FragmentTransaction transaction, ArrayList<String> stack) {
        Fragment top = topOf(stack);
        reveal(transaction, top);
        commit(transaction);
        top.setUserVisibleHint(true);
    }

    /** Attaches and shows {@code fragment} as needed; returns whether anything was added. */
    private boolean reveal(FragmentTransaction transaction, Fragment fragment) {
        boolean changed = false;
        if (fragment != null) {
            if (fragment.isDetached()) {
                transaction.attach(fragment);
                changed = true;
            }
            if (fragment.isHidden()) {
                transaction.show(fragment);
                changed = true;
            }
        }
        return changed;
    }

    private Fragment topOf(ArrayList<String> stack) {
        if (stack.isEmpty()) {
            return null;
        }
        return fragmentManager.findFragmentByTag(stack.get(stack.size() - 1));
    }

    private String newTag(Fragment fragment) {
        return TAG_PREFIX + fragment.getClass().getName() + ":" + (tagCount++);
    }

    private void commit(FragmentTransaction transaction) {
        if (fragmentManager.isStateSaved()) {
            // After the host saved its state a normal commit would throw; the change is then
            // lost only if the activity is destroyed before it resumes.
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
    }

    private void checkInitialized() {
        if (stacks == null || currentTab < 0) {
            throw new IllegalStateException("Call initialize before navigating");
        }
    }

    private static void checkIndex(int index, int count) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Tab index " + index + " is outside 0.." + (count - 1));
        }
    }
}
