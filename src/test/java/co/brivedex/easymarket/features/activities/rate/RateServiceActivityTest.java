/*
 * Tests for the order rating screen, reached from an order's detail page or opened directly with
 * an order id. The first test rates two items, sends a comment, and checks the toast, the return
 * to MainActivity and what the server stored through orderOnServer. The second test checks that an
 * order from another number is refused with the server's message, while the caller's own order
 * loads with its items and tracking code.
 */
package co.brivedex.easymarket.features.activities.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.order.OrderTest;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailActivity;

public class RateServiceActivityTest extends OrderTest {

    private static RateServiceActivity openById(int id) {
        // Passes the id under "int" and an empty "String" extra, the same keys the other screens
        // use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateServiceActivity.class)
                .putExtra("int", id).putExtra("String", "");
        return Robolectric.buildActivity(RateServiceActivity.class, intent).setup().get();
    }

    @Test
    public void detailRateButtonSendsItemRatesAndCommentThenLeaves() {
        int id = placeOrders("09121000021", 1).get(0);
        // Status 4 shows as "Delivered" on the detail page, from which the rating screen is
        // opened.
        server.setOrderStatus(id, 4, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("int", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        await(() -> shows(detail, "Delivered"));
        detail.findViewById(R.id.txtRegRate).performClick();
        RateServiceActivity rate = Robolectric.buildActivity(RateServiceActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Lets the rating screen's load finish before its rows are read.
        await(() -> true);

        assertTrue(shows(rate, "Easy Market") && shows(rate, "Low-fat milk 1 L"));
        ((AppCompatRatingBar) rate.rvProduct.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rateBar)).setRating(4);
        ((AppCompatRatingBar) rate.rvProduct.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rateBar)).setRating(2);
        // edtRate is read directly from the activity's field.
        rate.edtRate.setText("Fresh and quick");
        rate.findViewById(R.id.txtSendRate).performClick();

        await(() -> "Thank you for rating your order.".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(rate).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The return to MainActivity clears the task, so the rating screen is not left on the back
        // stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        JsonObject order = orderOnServer(id);
        assertEquals(4, order.getAsJsonArray("order_detail").get(0).getAsJsonObject().get("rate").getAsInt());
        assertEquals(2, order.getAsJsonArray("order_detail").get(1).getAsJsonObject().get("rate").getAsInt());
        // The test expects the order's rate to be 3, the mean of the item rates 4 and 2.
        assertEquals(3, order.get("rate").getAsInt());
        assertEquals("Fresh and quick", order.get("comment").getAsString());
    }

    @Test
    public void orderLoadedByIdAndRefusalShowsTheServersMessage() {
        // This order is placed under a different number from the one used for own.
        int other = placeOrders("09121000022", 1).get(0);
        int own = placeOrders("09121000023", 1).get(0);

        RateServiceActivity refused = openById(other);
        await(() -> shows(refused, "You have no order " + other + "."));

        RateServiceActivity rate = openById(own);
        await(() -> shows(rate, "Whole milk 1 L"));
        // The tracking code is the id zero-padded to six digits, as in the order list tests.
        assertTrue(shows(rate, String.format("Tracking code: EM-%06d", own)));
    }
}
