/*
 * Tests the search screen opened from the toolbar. One typed character searches nothing, and a
 * longer query is sent only after typing stops. Results come ten to a page as the scroll view
 * reaches its end, and a new query starts again from page one. A page that failed while the server
 * was stopped can be loaded again. The query "cool" finds 29 products, in pages of 10, 10 and 9.
 */
package co.brivedex.easymarket.features.fragments.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.CatalogTest;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragment;
import co.brivedex.easymarket.features.fragments.home.HomeFragment;
import shopserver.ShopServer;

public class SearchFragmentTest extends CatalogTest {

    private MainActivity activity;

    private SearchFragment open() {
        activity = start();
        activity.findViewById(R.id.toolbar_search).performClick();
        return screen(activity, SearchFragment.class);
    }

    private static int rows(SearchFragment search) {
        return search.rvSearch.getAdapter().getItemCount();
    }

    private static void type(SearchFragment search, String text, int results) throws Exception {
        search.edt_search.setText(text);
        // Idles 900 ms and then sleeps 300 ms; until this point the results must still be empty,
        // as the assertion below requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Thread.sleep(300);
        await(() -> true);
        assertEquals("nothing is sent before the user stops typing", 0, rows(search));
        // Only after the pause may the rows reach the expected count.
        settle(() -> rows(search) == results);
    }

    /** Scrolls to the end of the results until the list holds this many rows. */
    private static void scrollUntil(SearchFragment search, int results) {
        settle(() -> {
            if (rows(search) == results) {
                return true;
            }
            // 1 << 20 is 1,048,576 pixels, past any content height, so each check that falls short
            // scrolls to the bottom again.
            search.nestedScrollView.scrollTo(0, 1 << 20);
            return false;
        });
    }

    @Test
    public void resultsAfterTypingPageOnAndOpenTheirDetail() throws Exception {
        SearchFragment search = open();
        // A single letter with two seconds of idle time must give no rows.
        search.edt_search.setText("c");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("one character searches nothing", 0, rows(search));

        type(search, "cool", 10);
        // 20 and then 29: page two is full, and page three holds the last 9.
        scrollUntil(search, 20);
        scrollUntil(search, 29);

        search.nestedScrollView.scrollTo(0, 0);
        tap(search, "Cola 1.5 L");
        screen(activity, DetailProductFragment.class);
        activity.onBackPressed();
        // The search screen's own back image must return to home.
        screen(activity, SearchFragment.class).imgBack.performClick();
        screen(activity, HomeFragment.class);
    }

    @Test
    public void newQueryStartsAgainFromPageOne() throws Exception {
        SearchFragment search = open();
        type(search, "cool", 10);
        scrollUntil(search, 20);
        scrollUntil(search, 29);
        // scrollUntil passes only at exactly 20 rows, so rows kept from "cool" (29) would keep it
        // from passing.
        search.edt_search.setText("keep in");
        scrollUntil(search, 20);
    }

    @Test
    public void failedPageIsAskedForAgain() throws Exception {
        SearchFragment search = open();
        type(search, "cool", 10);
        int port = server.getPort();
        server.stop();
        try {
            search.nestedScrollView.scrollTo(0, 1 << 20);
            // 11 is the 10 results plus one loading row while the next page is requested.
            assertEquals("a loading row shows while the page loads", 11, rows(search));
            settle(() -> shows(activity, activity.getString(R.string.serverErorr)));
            // After the error the loading row is gone and the 10 results stay.
            assertEquals(10, rows(search));
        } finally {
            server = ShopServer.start(port);
        }
        // Scrolling to the top and then to the end again lets page two be requested anew.
        search.nestedScrollView.scrollTo(0, 0);
        scrollUntil(search, 20);
    }
}
