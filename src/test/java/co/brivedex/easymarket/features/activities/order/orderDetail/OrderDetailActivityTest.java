/*
 * Tests the order detail screen using orders placed through OrderTest.placeOrders. One test
 * reaches the screen as a push notification would: it passes notification data to
 * NotificationHelper and builds the activity from the intent that the helper starts. The other
 * test opens the screen with no session and expects the server error dialog. It then signs in and
 * retries from that dialog. code builds the tracking-code text that both tests wait for.
 */
package co.brivedex.easymarket.features.activities.order.orderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import co.brivedex.easymarket.Core.services.notification.NotificationHelper;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.order.OrderTest;
import co.brivedex.easymarket.storage.LoginStorage;

public class OrderDetailActivityTest extends OrderTest {

    private static String code(int id) {
        // Pads the id with zeros to six digits, so id 7 gives "Tracking code: EM-000007".
        return String.format("Tracking code: EM-%06d", id);
    }

    @Test
    public void notificationOpensTheOrderWithItsNotesItemsAndTotals() {
        int id = placeOrders("09121000011", 1).get(0);
        // Sets status 3 and a note on the server; the screen must then show "On the way" and the
        // note's text.
        server.setOrderStatus(id, 3, "Courier left at 10");
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("id", "1");
        data.put("sound", "0");
        data.put("vibrate", "0");
        data.put("notifyType", "data");
        // The extra data is JSON that names the order-details type and gives the order id as a
        // string; from it the helper must start OrderDetailActivity for that order.
        data.put("extraData", "{\"type\":\"order_details\",\"order_id\":\"" + id + "\"}");
        NotificationHelper.showFromData(app, data);
        Intent next = shadowOf(app).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();

        await(() -> shows(detail, code(id)));
        String rial = new LoginStorage(app).getCurrencyName();
        // Each text must appear somewhere on the screen; amounts use thousands separators followed
        // by the stored currency name.
        for (String text : new String[]{"On the way", "Address: Valiasr St. 12", "Ring twice", "Courier left at 10",
                "Whole milk 1 L", "Low-fat milk 1 L", "3", "17,000 " + rial, "563,000 " + rial}) {
            assertTrue(text, shows(detail, text));
        }
        // The order carries no note from the market, so that section stays hidden, and the loading
        // view must be gone once data has loaded.
        assertEquals("no market note", View.GONE, detail.layoutDescMarket.getVisibility());
        assertEquals(View.GONE, detail.layout_loading.getVisibility());
    }

    @Test
    public void failedLoadOffersRetry() {
        int id = placeOrders("09121000012", 1).get(0);
        LoginStorage storage = new LoginStorage(RuntimeEnvironment.getApplication());
        // Clearing the session makes the first load fail, and that failure is what shows the error
        // dialog with its retry button.
        storage.clearSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("int", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        String error = detail.getString(R.string.serverErorr);
        await(() -> shows(detail, error));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Signing in again before pressing OK lets the retry succeed, after which the dialog must
        // be closed.
        signIn("09121000012");
        dialog.findViewById(R.id.btnConfirmDialogOk).performClick();
        await(() -> shows(detail, code(id)));
        assertFalse(dialog.isShowing());
    }
}
