/*
 * Tests the main activity's tab navigation, back handling, menu loading and launch intents against
 * the test server. start builds the activity and waits until current finds a visible fragment.
 * Each test then inspects or drives the screen through taps, showFragment and onBackPressed. The
 * menu tests read LoginStorage after loading. The failure test stops the server and starts it
 * again on the same port, so later tests can still reach it.
 */
package co.brivedex.easymarket.features.activities.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.easymarket.features.fragments.basket.BasketFragment;
import co.brivedex.easymarket.features.fragments.category.CategoryFragment;
import co.brivedex.easymarket.features.fragments.home.HomeFragment;
import co.brivedex.easymarket.features.fragments.search.SearchFragment;
import co.brivedex.easymarket.features.fragments.share.InviteFragment;
import co.brivedex.easymarket.storage.LoginStorage;
import shopserver.ShopServer;

public class MainActivityTest extends ShopTest {

    /**
     * Setup alone is not enough, because the first tab's fragment appears asynchronously; waiting
     * on current keeps checks from running before any tab is shown.
     */
    private MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        await(() -> current(controller.get()) != null);
        return controller.get();
    }

    /** The fragment on screen in the tab container. */
    private static Fragment current(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment, in the manager's order, that is added, not hidden,
            // attached and has a view, so hidden tabs kept in the manager are skipped; null means
            // none qualifies yet.
            if (fragment.isAdded() && !fragment.isHidden() && !fragment.isDetached() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private static void tapTab(MainActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(index).performClick();
        await(() -> true);
    }

    @Test
    public void tabsSwitchAndPushedScreenPopsOnBack() {
        // A plain launch must open on the home tab.
        MainActivity activity = start(null);
        assertTrue(current(activity) instanceof HomeFragment);

        tapTab(activity, 1);
        assertTrue(current(activity) instanceof CategoryFragment);

        // Pushes a screen onto the category tab; back must pop it and return to the tab's root.
        activity.showFragment(new InviteFragment());
        await(() -> current(activity) instanceof InviteFragment);
        activity.onBackPressed();
        await(() -> current(activity) instanceof CategoryFragment);

        activity.showFragment(new InviteFragment());
        await(() -> current(activity) instanceof InviteFragment);
        // Tapping the tab that is already selected must clear the pushed screen straight away and
        // must not finish the activity.
        tapTab(activity, 1);
        assertTrue("tapping the selected tab clears its stack", current(activity) instanceof CategoryFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void toolbarButtonsOpenSearchAndBasket() {
        MainActivity activity = start(null);

        activity.findViewById(R.id.toolbar_search).performClick();
        await(() -> current(activity) instanceof SearchFragment);

        activity.findViewById(R.id.toolbar_basket).performClick();
        await(() -> current(activity) instanceof BasketFragment);
        // The basket button must also select the third bottom-navigation item, index 2.
        assertTrue(((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(2).isSelected());
    }

    @Test
    public void backAtRootNeedsTwoPresses() {
        MainActivity activity = start(null);
        String hint = activity.getString(R.string.double_backpres);

        // At a tab root the first back only shows a hint; the second back, made after the hint is
        // seen, finishes the activity.
        activity.onBackPressed();
        await(() -> shows(activity, hint));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuIsLoadedAndStored() {
        start(null);
        LoginStorage storage = new LoginStorage(RuntimeEnvironment.getApplication());
        // Menu loading is asynchronous; once the menu is stored, the currency name must match the
        // exact string in the server data.
        await(() -> storage.loadMenu() != null);
        assertEquals("\u0631\u06cc\u0627\u0644", storage.getCurrencyName());
    }

    @Test
    public void menuFailureShowsServerError() throws Exception {
        // The port is saved so that the server can start again at the address the app's base URL
        // still points to.
        int port = server.getPort();
        server.stop();
        try {
            MainActivity activity = start(null);
            String error = activity.getString(R.string.serverErorr);
            await(() -> shows(activity, error));
        } finally {
            // Restarting in finally leaves a reachable server even when the assertion fails.
            server = ShopServer.start(port);
        }
    }

    @Test
    public void orderLaunchOpensItsDetail() {
        // Launches with the order-detail type under "int" and the order id as the text "7" under
        // "String"; OrderDetailActivity must then receive the id as the int 7 under "int".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("int", AppConstants.ORDER_DETAIL_TYPE)
                .putExtra("String", "7");
        MainActivity activity = start(intent);

        // The detail screen is started during setup, so start has already recorded it when it
        // returns.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("int", 0));
    }
}
