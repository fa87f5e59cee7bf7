/*
 * Drives checkout against the shop server. The checkout helper signs in, saves addresses in the
 * given cities, prices a cart on the server, stores its products as the basket does, and opens
 * AddressListActivity with that cart. Tests then pick rows, delivery times and payment, and read
 * the order the server stored through placeOrder. They also fill NewAddressActivity forms and
 * resume checkout to see the list reloaded. The tall screen lets every address row be laid out as
 * a list child, which row and pick index directly.
 */
package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.brivedex.easymarket.Models.BaseModel.Cart;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.features.activities.address.Api;
import co.brivedex.easymarket.features.activities.address.edit.NewAddressActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.storage.BasketStorage;

@Config(qualifiers = "w400dp-h1600dp")
public class AddressListActivityTest extends ShopTest {

    /**
     * The fields are set by checkout for the test that called it.
     */
    private String token;
    private ActivityController<AddressListActivity> controller;
    private AddressListActivity activity;
    private RecyclerView list;

    /** Signs in with addresses in these cities and opens checkout with the server's cart, as the basket does. */
    private void checkout(String mobile, int productId, int count, String marketOff, int... cities) {
        // Kept so Api calls can read what the server stored for this user.
        token = signIn(mobile).getToken();
        // With cities 1, 4 and 5, rows 0 to 2 are a city with 50,000 delivery, an out-of-range
        // city and a free-delivery city.
        for (int city : cities) Api.addAddress(server.baseUrl(), token, "Street " + city, city);
        JsonObject results = Api.call(server.baseUrl(), token, "shop/cart/details",
                "{\"products\":[{\"id\":" + productId + ",\"count\":" + count + "}]}");
        // Sets the named market field to 0 before the app sees the cart. "local_pay" turns cash
        // payment off, and "id" makes the addresses request name market 0.
        if (marketOff != null) results.getAsJsonObject("cart").getAsJsonObject("market").addProperty(marketOff, 0);
        Cart.Results cart = new Gson().fromJson(results, Cart.Results.class);
        // The basket is filled so placeOrder can check that ordering empties it.
        new BasketStorage(RuntimeEnvironment.getApplication()).saveProducts(cart.getCart().getProducts());
        controller = Robolectric.buildActivity(AddressListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddressListActivity.class).putExtra("list", Parcels.wrap(cart.getCart()))).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.rvOrderAddress);
        // Waits for one row per saved city; with no cities that is zero rows.
        await(() -> list.getAdapter().getItemCount() == cities.length);
        // imgShow toggles the address list, and this first click opens it.
        click(R.id.imgShow);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks, then runs the main looper (a ButterKnife click waits for it before the next). */
    private void click(int id) {
        activity.findViewById(id).performClick();
        // A condition that is already true idles the main looper once, delivering the runnable
        // that lets Butter Knife accept the next click.
        await(() -> true);
    }

    private int width(int id) {
        return activity.findViewById(id).getWidth();
    }

    private View row(int row, int id) {
        // The child index matches the adapter position only while every row is laid out.
        return list.getChildAt(row).findViewById(id);
    }

    /** Taps the address row; the adapter selects it as it redraws. */
    private void pick(int row) {
        list.getChildAt(row).performClick();
        await(() -> true);
    }

    /** Pays with the address that checkout shows checked. */
    private JsonObject placeOrder(int paymentButton) {
        click(paymentButton);
        // The confirm dialog's OK places the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialogOk).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // On success checkout starts MainActivity with ORDER_DETAIL_TYPE under "int" and the new
        // order's id under "String", which the server lookup below uses.
        assertEquals(AppConstants.ORDER_DETAIL_TYPE, next.getIntExtra("int", 0));
        assertNull("the basket is emptied", new BasketStorage(RuntimeEnvironment.getApplication()).loadProducts());
        return Api.call(server.baseUrl(), token, "shop/orders/" + next.getStringExtra("String") + "/view", null).getAsJsonObject("order");
    }

    /** The address form as checkout opens it, once its cities are in. */
    private NewAddressActivity form() {
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Spinner cities = form.findViewById(R.id.spCity);
        // Waits until the city spinner holds four entries, so the cities have loaded before a test
        // picks one.
        await(() -> cities.getCount() == 4);
        return form;
    }

    @Test
    public void showsCartWalletAndAddressesAndTheChosenAddressesDeliveryCost() {
        checkout("09129100001", 1, 1, null, 1, 4, 5);
        assertTrue(shows(activity, "Easy Market"));
        assertTrue(text(R.id.txtWalletPrice).startsWith("0 "));
        assertEquals(activity.getString(R.string.noCredit), text(R.id.txtCreditMsg));
        assertTrue("cash and wallet share the row", width(R.id.layoutPayCredit) > 0 && width(R.id.layoutPayCredit) == width(R.id.layoutPayCash));
        assertTrue("the default address is checked", ((RadioButton) row(0, R.id.radioButton)).isChecked());
        assertEquals(activity.getColor(R.color.black), ((TextView) row(0, R.id.txt_title)).getCurrentTextColor());
        // Product 1 costs 180,000, and the default address adds 50,000 delivery: 180,000 + 50,000
        // = 230,000.
        assertTrue("and chosen: its delivery is in the total", shows(activity, "50,000 "));
        assertTrue(text(R.id.txtTotalPrice).startsWith("230,000 "));

        // Row 2 is the free-delivery city, so the total drops back to 180,000.
        pick(2);
        assertFalse("free delivery", activity.findViewById(R.id.layoutPostPrice).isShown());
        assertTrue(text(R.id.txtTotalPrice).startsWith("180,000 "));

        // Clicking the out-of-range row's title shows the warning and disables that row's radio
        // button.
        row(1, R.id.txt_title).performClick();
        await(() -> shows(activity, activity.getString(R.string.outOfRange)));
        assertFalse(row(1, R.id.radioButton).isEnabled());

        click(R.id.imgShow);
        assertFalse(list.isShown());
    }

    @Test
    public void deliveryTimeIsPickedInTheSheetAndCashOrderIsPlaced() {
        checkout("09129100002", 26, 2, null, 1);
        click(R.id.timeLayout);
        // The sheet is the only fragment, and its list gives the delivery times.
        ListView times = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lvSheet);
        assertEquals(activity.getString(R.string.fastTimeDelivery), times.getItemAtPosition(0));
        assertEquals("Today 16:00-18:00", times.getItemAtPosition(2));
        // Position 2 is clicked without a view; the list needs only the position and id.
        times.performItemClick(null, 2, 2);
        await(() -> shows(activity, "Today 16:00-18:00"));
        ((EditText) activity.findViewById(R.id.edtDec)).setText("Ring twice");

        JsonObject order = placeOrder(R.id.layoutPayCash);
        assertEquals(48, order.get("payment_type").getAsInt());
        assertEquals("Today 16:00-18:00", order.get("delivery_time").getAsString());
        assertEquals("Ring twice", order.get("description").getAsString());
        assertEquals("Street 1", order.getAsJsonObject("address").get("address").getAsString());
        // The order stored on the server carries the time, the note and the default address chosen
        // on screen.
        assertEquals(130000, order.get("payable_price").getAsInt());
    }

    @Test
    public void aCheckoutLeftBeforeNoLongerTakesTheDeliveryTime() throws Exception {
        checkout("09129100010", 26, 1, null, 1);
        // The first checkout is destroyed before a second one opens for another user.
        controller.pause().stop().destroy();
        checkout("09129100011", 26, 1, null, 1);
        click(R.id.timeLayout);
        ListView times = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lvSheet);
        // Choosing a time in the new checkout must raise nothing through RxJavaPlugins and must
        // show the time on the new screen.
        assertNull(uncaught(() -> times.performItemClick(null, 2, 2)));
        assertTrue(shows(activity, "Today 16:00-18:00"));
    }

    @Test
    public void walletPaysWhenItHoldsTheItemsPayable() {
        // The referrer signs in first so it exists; the buyer then names it as reagent_code, after
        // which checkout shows the haveCredit message.
        signIn("09129100090");
        Api.call(server.baseUrl(), signIn("09129100003").getToken(), "users/update", "{\"reagent_code\":\"09129100090\"}");
        checkout("09129100003", 26, 1, null, 1);
        assertEquals(activity.getString(R.string.haveCredit), text(R.id.txtCreditMsg));

        JsonObject order = placeOrder(R.id.layoutPayCredit);
        assertEquals(50, order.get("payment_type").getAsInt());
        // Paid by the wallet, the order is stored as already paid.
        assertEquals(1, order.get("paid").getAsInt());
    }

    @Test
    public void paymentNeedsAnAllowedTypeAnAddressAndEnoughWallet() {
        // Cash payment is off, and row 0 is the out-of-range city, so no address is chosen yet.
        checkout("09129100004", 1, 1, "local_pay", 4, 1);
        assertFalse(activity.findViewById(R.id.layoutPayCash).isShown());
        assertEquals("the wallet alone fills the row", width(R.id.layoutPaymentBtns), width(R.id.layoutPayCredit));
        // Clicking the hidden cash button still shows why it is off.
        click(R.id.layoutPayCash);
        assertTrue(shows(activity, activity.getString(R.string.localPayDeactive)));

        click(R.id.imgShow);
        // With the list closed and no address chosen, paying asks for an address and reopens the
        // list.
        click(R.id.layoutPayCredit);
        assertTrue(shows(activity, activity.getString(R.string.addAddressFirst)));
        assertTrue("the list opens to pick one", list.isShown());

        // Row 1 is city 1, which delivers.
        pick(1);
        click(R.id.layoutPayCredit);
        // The wallet holds less than the payable amount, so no confirm dialog opens.
        assertNull("with an address, the wallet's shortfall stops the order", ShadowDialog.getLatestDialog());
    }

    @Test
    public void addressesAreAskedForTheCartsMarket() {
        // No addresses are saved, and the market id is set to 0, so the server's rejection is what
        // checkout shows.
        checkout("09129100009", 1, 1, "id");
        await(() -> shows(activity, "Market 0 does not exist."));
    }

    @Test
    public void walletIsToppedUpThroughTheChosenBank() {
        checkout("09129100006", 1, 1, null);
        // The click is repeated inside the await until a dialog is showing.
        await(() -> {
            click(R.id.layoutAddCredit);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With a wallet of 0, the amount is pre-filled with the whole 180,000 of product 1.
        assertEquals("the shortfall", "180000", ((EditText) dialog.findViewById(R.id.edtPrice)).getText().toString());
        dialog.findViewById(R.id.btnSubmitCharge).performClick();
        // Submitting without a bank only asks for one.
        assertEquals(activity.getString(R.string.selectBank), ShadowToast.getTextOfLatestToast());

        click(R.id.layoutAddCredit);
        ViewGroup banks = dialog.findViewById(R.id.layoutBanks);
        assertEquals(3, banks.getChildCount());
        banks.getChildAt(0).performClick();
        dialog.findViewById(R.id.btnSubmitCharge).performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("You are being sent to Bank Mellat's gateway to pay 180000 rials."));
        JsonObject charge = Api.call(server.baseUrl(), token, "wallet/transactions", null);
        assertEquals(0, charge.get("balance").getAsInt());
        // Sending the user to the bank records an unpaid transaction and leaves the balance at 0.
        assertEquals("unpaid", charge.getAsJsonArray("transactions").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void addedAddressIsCheckedSavedListedOnReturnAndPaidWith() {
        checkout("09129100007", 26, 1, null);
        click(R.id.txtAddNewAddress);
        NewAddressActivity form = form();
        EditText address = form.findViewById(R.id.edtAddress);
        EditText contact = form.findViewById(R.id.edtContactNumber);
        View save = form.findViewById(R.id.btnSaveAddress);
        // The form checks its fields in order: first the empty address, then the city after a
        // contact is typed, then the server's rule on the contact number.
        save.performClick();
        assertEquals(form.getString(R.string.error_field_required), address.getError().toString());
        address.setText("Valiasr 7");
        contact.setText("12345");
        save.performClick();
        await(() -> shows(form, form.getString(R.string.CityError)));
        ((Spinner) form.findViewById(R.id.spCity)).setSelection(1);
        save.performClick();
        await(() -> shows(form, "The contact number must be 11 digits starting with 0."));
        contact.setText("09129100007");
        save.performClick();
        // A valid form is saved on the server, and the form finishes.
        await(form::isFinishing);

        // Resuming checkout reloads its address list, which now shows the new address as "address
        // -  contact".
        controller.pause().resume();
        await(() -> shows(activity, "Valiasr 7 -  09129100007"));
        String total = text(R.id.txtTotalPrice);

        // An address added on the server in a free-delivery city appears on the next resume.
        Api.addAddress(server.baseUrl(), token, "Street 5", 5);
        controller.pause().resume();
        await(() -> shows(activity, "Street 5 -  09120000000"));
        assertEquals("the default, drawn checked on its reused row, is still chosen", total, text(R.id.txtTotalPrice));
        // The order still uses the address added through the form, the one checked before the
        // reload.
        JsonObject order = placeOrder(R.id.layoutPayCash);
        assertEquals("Valiasr 7", order.getAsJsonObject("address").get("address").getAsString());
    }

    @Test
    public void editedAddressIsSavedUnderItsIdAndListedOnReturn() {
        checkout("09129100008", 26, 1, null, 3);
        // The edit icon of row 0 opens the form filled from that address, including its city.
        row(0, R.id.img_edit).performClick();
        NewAddressActivity form = form();
        EditText text = form.findViewById(R.id.edtAddress);
        assertEquals("Street 3", text.getText().toString());
        assertEquals("Isfahan", ((Spinner) form.findViewById(R.id.spCity)).getSelectedItem());
        text.setText("Enghelab 8");
        form.findViewById(R.id.btnSaveAddress).performClick();
        await(form::isFinishing);

        controller.pause().resume();
        await(() -> shows(activity, "Enghelab 8 -  09120000000"));
        // Saving kept the address's id, so the server still holds one address rather than two.
        assertEquals(1, Api.addresses(server.baseUrl(), token).size());
    }
}
