/*
 * Exercises the home tab. Its slider and three product rows load, a row item opens the product
 * detail and a slide opens its product list. Leaving and returning while reloads are in flight
 * must let no late reply fail. A pull to refresh with the server stopped must show the server
 * error text. The shared server is restarted on the same port, so later steps and tests reach it
 * again.
 */
package co.brivedex.easymarket.features.fragments.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.CatalogTest;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragment;
import co.brivedex.easymarket.features.fragments.product.ProductFragment;
import shopserver.ShopServer;

public class HomeFragmentTest extends CatalogTest {

    @Test
    public void rowsAndSliderLoadOpenTheirScreensAndReloadOnPull() throws Exception {
        MainActivity activity = start();
        HomeFragment home = screen(activity, HomeFragment.class);
        // The slider and the three rows come from four requests that may answer in any order.
        settle(() -> find(home.slider, "Fresh dairy every morning") != null && home.rvTopSell.getChildCount() > 0
                && home.rvNewSell.getChildCount() > 0 && home.rvSpecialSell.getChildCount() > 0);
        assertNotNull("top sell starts with the best seller", find(home.rvTopSell, "Barbari bread"));
        assertNotNull("new sell starts with the newest", find(home.rvNewSell, "Cola 1.5 L"));
        assertNotNull("special sell holds discounted products", find(home.rvSpecialSell, "Apple juice 1 L"));

        tap(home, "Barbari bread");
        DetailProductFragment detail = screen(activity, DetailProductFragment.class);
        // The title is searched only inside the detail screen's title view, so a card with the
        // same name elsewhere cannot satisfy it.
        settle(() -> find(detail.getView().findViewById(R.id.txtProductTitle), "Barbari bread") != null);
        // Each back reloads the rows and the slider; search at once, then the slide, leave them again.
        assertNull("an answer reached the left screen", uncaught(() -> {
            backThenSearchAtOnceThenBack(activity);
            tap(screen(activity, HomeFragment.class), "Snacks for movie night");
            ProductFragment snacks = screen(activity, ProductFragment.class);
            settle(() -> find(snacks.getView(), "Wafer hazelnut") != null);
        }));

        // Back from the product list returns to home, whose Refresh layout the failure step pulls.
        activity.onBackPressed();
        HomeFragment again = screen(activity, HomeFragment.class);
        // The port is kept so that the server can be started again at the same address after it is
        // stopped.
        int port = server.getPort();
        server.stop();
        try {
            pull(again.Refresh);
            settle(() -> shows(activity, activity.getString(R.string.serverErorr)));
        } finally {
            // Restarted in finally, so a failed wait still leaves a running server on that port.
            server = ShopServer.start(port);
        }
    }
}
