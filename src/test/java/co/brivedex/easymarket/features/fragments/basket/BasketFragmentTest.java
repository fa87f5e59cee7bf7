/*
 * Tests for the basket tab, with items placed straight into BasketStorage as the app's
 * add-to-basket does. openBasket signs in, starts MainActivity and taps the tab at index 2. Each
 * test then waits for the totals the server returns. The tests go through edit mode, toggled by
 * MainActivity's static editBasketCard and editDoneBasketCard views, to change counts and delete
 * checked rows. They check the stored items after each change, and the cart handed to
 * AddressListActivity at checkout. The last test adds products on the category tab and expects the
 * basket tab to show them.
 */
package co.brivedex.easymarket.features.fragments.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import co.brivedex.easymarket.Models.BaseModel.CartBase;
import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.address.PaymentAddress.AddressListActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.CatalogTest;
import co.brivedex.easymarket.features.fragments.category.CategoryFragment;
import co.brivedex.easymarket.features.fragments.product.ProductFragment;
import co.brivedex.easymarket.storage.BasketStorage;

/**
 * A tall 400x1600 dp screen lets more rows be laid out at once, so getChildAt can reach them.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class BasketFragmentTest extends CatalogTest {

    /**
     * Built on the application context, so it reads and writes the basket the app uses.
     */
    private final BasketStorage storage = new BasketStorage(RuntimeEnvironment.getApplication());
    private MainActivity activity;

    /** Stores the items ("[{id, count}, ...]") as adding to the basket does. */
    private void store(String items) {
        // Gson turns the JSON into a List<Products>, which is saved as the basket.
        storage.saveProducts(new Gson().fromJson(items, new TypeToken<List<Products>>() { }.getType()));
    }

    private void openBasket(String mobile) {
        signIn(mobile);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(2).performClick();
        await(() -> activity.findViewById(R.id.txtCountBasket) != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTotalsEditsDeletesCheckedAndGoesToCheckout() {
        // The item count shown is the sum of the counts: 2 + 1 gives "3 items".
        store("[{id: 1, count: 2}, {id: 2, count: 1}]");
        openBasket("09129000001");
        await(() -> shows(activity, "3 items in the basket"));
        assertEquals("513,000 \u0631\u06cc\u0627\u0644", text(R.id.txtTotalPrice));
        assertEquals("17,000 \u0631\u06cc\u0627\u0644", text(R.id.txtOffPrice));
        RecyclerView list = activity.findViewById(R.id.rvProduct);

        MainActivity.editBasketCard.performClick();
        await(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.imgPluse) != null);
        // Raises the first row's count by one, so the total item count goes from 3 to 4.
        list.getChildAt(0).findViewById(R.id.imgPluse).performClick();
        MainActivity.editDoneBasketCard.performClick();
        await(() -> shows(activity, "4 items in the basket"));

        // Deleting the second row leaves one stored product.
        deleteRow(1);
        await(() -> list.getChildCount() == 1);
        assertEquals(1, storage.loadProducts().size());
        MainActivity.editDoneBasketCard.performClick();
        await(() -> shows(activity, "540,000 \u0631\u06cc\u0627\u0644"));

        activity.findViewById(R.id.layerPayment).performClick();
        await(() -> true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        // The cart reaches checkout under the "list" extra, wrapped with Parceler; its payable
        // amount matches the total shown.
        assertEquals("540000", ((CartBase) Parcels.unwrap(next.getParcelableExtra("list"))).getPayable());
    }

    @Test
    public void emptyBasketShowsItsStateAndPullToRefreshReloads() {
        openBasket("09129000002");
        await(() -> shows(activity, activity.getString(R.string.basketEmpty)));
        activity.findViewById(R.id.layerPayment).performClick();
        // Paying with an empty basket shows selectProduct and opens nothing.
        await(() -> shows(activity, activity.getString(R.string.selectProduct)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        store("[{id: 26, count: 3}]");
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Calls onRefresh on each BasketFragment, as a pull would.
            if (fragment instanceof BasketFragment) ((BasketFragment) fragment).onRefresh();
        }
        // The totals still expected are for 3 of product 26, the basket stored when the refresh
        // ran.
        store("[]"); // the basket changes while its totals are on the way
        await(() -> shows(activity, "120,000 \u0631\u06cc\u0627\u0644"));
    }

    /** In edit mode, checks the row and deletes it. */
    private void deleteRow(int row) {
        // Fetched again because rows are rebound after each mode change.
        RecyclerView list = activity.findViewById(R.id.rvProduct);
        MainActivity.editBasketCard.performClick();
        // Waits until the row shows its checkbox, which exists only in edit mode.
        await(() -> list.getChildAt(row) != null && list.getChildAt(row).findViewById(R.id.cbSelect) != null);
        list.getChildAt(row).findViewById(R.id.cbSelect).performClick();
        activity.findViewById(R.id.imgDelete).performClick();
        // The delete must be confirmed in the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialogOk).performClick();
        await(() -> true);
    }

    @Test
    public void eachDeleteRemovesOnlyWhatIsCheckedForIt() {
        // Three products with one of each.
        String three = "[{id: 1, count: 1}, {id: 2, count: 1}, {id: 26, count: 1}]";
        store(three);
        openBasket("09129000004");
        await(() -> shows(activity, "3 items in the basket"));
        deleteRow(0);
        assertEquals(2, storage.loadProducts().size());

        store(three); // the deleted product is added again
        MainActivity.editDoneBasketCard.performClick();
        // The delete icon hides once the totals are loaded again.
        await(() -> !activity.findViewById(R.id.imgDelete).isShown()); // the totals are in again
        deleteRow(1);
        // Only product 2, checked in row 1, is removed. Row 0's earlier check must not carry over
        // to this delete.
        assertEquals(Arrays.asList(1, 26), storage.loadProducts().stream().map(Products::getId).collect(Collectors.toList()));
    }

    @Test
    public void basketTabShowsWhatWasAddedOnAnotherTab() {
        openBasket("09129000003");
        await(() -> shows(activity, activity.getString(R.string.basketEmpty)));

        // The tab at index 1 shows CategoryFragment, where "Snacks" opens a ProductFragment.
        tapTab(activity, 1);
        tap(screen(activity, CategoryFragment.class), "Snacks");
        RecyclerView list = screen(activity, ProductFragment.class).getView().findViewById(R.id.rvProduct);
        for (String title : new String[]{"Wafer hazelnut", "Dark chocolate 70%"}) {
            settle(() -> find(list, title) != null);
            // Adds one of each product with its row's plus button.
            row(list, title).findViewById(R.id.imgPluse).performClick();
        }

        tapTab(activity, 2);
        await(() -> shows(activity, "2 items in the basket"));
        assertEquals("270,000 \u0631\u06cc\u0627\u0644", text(R.id.txtTotalPrice));
        assertEquals(activity.getString(R.string.basket), text(R.id.toolbar_title));
        // The edit button is expected to be visible on the basket tab once it has items.
        assertEquals(View.VISIBLE, MainActivity.editBasketCard.getVisibility());
    }
}
