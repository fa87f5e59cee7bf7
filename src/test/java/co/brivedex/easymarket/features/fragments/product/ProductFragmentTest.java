/*
 * Tests a product group's list, mostly the Snacks group of 11 products served ten to a page. It
 * checks that each sort keeps its order on page two, and that a pull reload and a return from the
 * detail screen leave each product listed once. It also covers the search filter, the basket
 * buttons, retrying a page that failed while the server was stopped, and the server's refusal and
 * empty-group texts.
 */
package co.brivedex.easymarket.features.fragments.product;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.CatalogTest;
import co.brivedex.easymarket.features.fragments.category.CategoryFragment;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragment;
import co.brivedex.easymarket.storage.BasketStorage;
import shopserver.ShopServer;

public class ProductFragmentTest extends CatalogTest {

    /**
     * Set when the main screen starts and read by the screen and message lookups in the
     * assertions.
     */
    private MainActivity activity;

    /** Snacks: 11 products, ten a page. */
    private ProductFragment openSnacks() {
        activity = start();
        tapTab(activity, 1);
        tap(screen(activity, CategoryFragment.class), "Snacks");
        ProductFragment snacks = screen(activity, ProductFragment.class);
        // Waits for the first product of the default order, so page one is in before the test goes
        // on.
        settle(() -> find(snacks.rvProduct, "Wafer hazelnut") != null);
        return snacks;
    }

    /** Scrolls to the end until both pages are in, each product once, from first to last. */
    private static void bothPages(ProductFragment screen, String first, String last) {
        // 11 titles means page two, with its single product, has been added after page one's ten.
        settle(() -> titles(screen.rvProduct).size() == 11);
        List<String> titles = titles(screen.rvProduct);
        // A set of the same 11 titles rules out a product listed twice, as a page loaded twice
        // would cause.
        assertEquals(11, new HashSet<>(titles).size());
        // Only the first and the 11th title (index 10) are checked, the two ends of the chosen
        // order.
        assertEquals(Arrays.asList(first, last), Arrays.asList(titles.get(0), titles.get(10)));
    }

    private static void tapInRow(ProductFragment screen, String title, int button) {
        // The button is looked up inside the row that row finds by title, so the click reaches
        // that product's own counter.
        row(screen.rvProduct, title).findViewById(button).performClick();
    }

    @Test
    public void sortsKeepTheirOrderOnLaterPages() {
        ProductFragment snacks = openSnacks();
        // The options and the pairs in ends go by index: option i must put ends[i][0] first and
        // ends[i][1] last.
        int[] options = {R.id.txtSortOffPercent, R.id.txtSortPrice, R.id.txtSortAlpha, R.id.txtSortDefault};
        // The alphabetic and the default orders have the same two products at opposite ends.
        String[][] ends = {{"Chocolate bar", "Date cookies"}, {"Wafer hazelnut", "Salted pistachios 200 g"},
                {"Biscuit oat", "Wafer hazelnut"}, {"Wafer hazelnut", "Biscuit oat"}};
        for (int i = 0; i < options.length; i++) {
            snacks.getView().findViewById(R.id.txtSort).performClick();
            // The sort choices sit in a dialog, so the test waits until the latest dialog shows
            // before clicking an option in it.
            settle(() -> ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(options[i]).performClick();
            String first = ends[i][0];
            // Requiring exactly 10 items together with the new first product means page one of the
            // new sort has replaced the old list rather than joined it.
            settle(() -> find(snacks.rvProduct, first) != null && snacks.rvProduct.getAdapter().getItemCount() == 10);
            bothPages(snacks, first, ends[i][1]);
        }
    }

    @Test
    public void pagesFilterBasketRefreshAndDetail() throws Exception {
        ProductFragment snacks = openSnacks();
        bothPages(snacks, "Wafer hazelnut", "Biscuit oat");
        snacks.edtSearch.setText("oat");
        // Biscuit oat is index 10 in the default order, on page two, so a match shows the filter
        // covers more than page one.
        assertEquals("the filter covers later pages too", Arrays.asList("Biscuit oat"), titles(snacks.rvProduct));
        snacks.edtSearch.setText("");
        // Clearing the filter brings back all 11.
        assertEquals(11, titles(snacks.rvProduct).size());

        // Back to the top, so that the Wafer hazelnut row is bound and its buttons can be clicked.
        snacks.rvProduct.scrollToPosition(0);
        settle(() -> find(snacks.rvProduct, "Wafer hazelnut") != null);
        // 0 → 1 → 2 → 1 again, and 23 below is the product id the basket count is stored under.
        for (int button : new int[]{R.id.imgPluse, R.id.imgPluse, R.id.imgMinus}) {
            tapInRow(snacks, "Wafer hazelnut", button);
        }
        assertEquals(1, new BasketStorage(RuntimeEnvironment.getApplication()).getProductCount(23));

        pull(snacks.Refresh);
        // The pull must drop the list to page one's 10 items, and both pages must then come in
        // again without repeats.
        settle(() -> snacks.rvProduct.getAdapter().getItemCount() == 10);
        bothPages(snacks, "Wafer hazelnut", "Biscuit oat");

        snacks.rvProduct.scrollToPosition(0);
        tap(snacks, "Wafer hazelnut");
        screen(activity, DetailProductFragment.class);
    }

    @Test
    public void listComesBackFromDetailWithTheCountChangedThereAndEachProductOnce() throws Exception {
        ProductFragment snacks = openSnacks();
        // The price order puts Salted pistachios 200 g last, unlike the default order.
        snacks.getView().findViewById(R.id.txtSort).performClick();
        settle(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSortPrice).performClick();
        settle(() -> !snacks.Refresh.isRefreshing()); // the sorted page 1 is in
        bothPages(snacks, "Wafer hazelnut", "Salted pistachios 200 g");

        snacks.rvProduct.scrollToPosition(0);
        tap(snacks, "Wafer hazelnut");
        screen(activity, DetailProductFragment.class).getView().findViewById(R.id.imgPluse).performClick();
        activity.onBackPressed();
        // The new view's page 1 and the visibility hint's both answer before the list is scrolled.
        Thread.sleep(300);
        settle(() -> find(snacks.rvProduct, "Wafer hazelnut") != null);
        // After the view is rebuilt, the sort label must still equal the fragment's strSort.
        assertEquals(snacks.strSort, snacks.txtSort.getText().toString());
        // The count of 1 set on the detail screen must show on the list row.
        assertEquals("1", ((TextView) row(snacks.rvProduct, "Wafer hazelnut").findViewById(R.id.txtCnts)).getText().toString());
        // The expected ends here are those of the default order, with no product repeated.
        bothPages(snacks, "Wafer hazelnut", "Biscuit oat");
    }

    @Test
    public void failedPageIsAskedForAgain() throws Exception {
        ProductFragment snacks = openSnacks();
        int port = server.getPort();
        server.stop();
        try {
            // Scrolls to the last of the ten loaded rows while the server is stopped.
            snacks.rvProduct.scrollToPosition(9);
            settle(() -> shows(activity, activity.getString(R.string.serverErorr)));
        } finally {
            server = ShopServer.start(port);
        }
        // Once the server is back, page two must still arrive, and only once.
        bothPages(snacks, "Wafer hazelnut", "Biscuit oat");
    }

    @Test
    public void refusalShowsServerMessageAndEmptyGroupItsState() {
        activity = start();
        // Group 999 is refused by the server, and the server's own message must be shown.
        activity.showFragment(ProductFragment.newInstanceWithId(999));
        settle(() -> shows(activity, "Product group 999 does not exist."));

        tapTab(activity, 1);
        // Household has no products, so the empty-list text is expected.
        tap(screen(activity, CategoryFragment.class), "Household");
        settle(() -> shows(activity, activity.getString(R.string.productEmpty)));
    }
}
