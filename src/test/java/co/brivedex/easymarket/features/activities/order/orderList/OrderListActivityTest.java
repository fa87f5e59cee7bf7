/*
 * Robolectric tests drive the order list against the shop server from OrderTest. Each test places
 * orders through placeOrders, can change an order's status with server.setOrderStatus, and then
 * opens the screen. Every check waits with await until the adapter reaches the expected row count,
 * because loading finishes asynchronously. The helpers read the list's state from the activity's
 * views: the adapter count, the bound status text and the scroll position.
 */
package co.brivedex.easymarket.features.activities.order.orderList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.order.OrderTest;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailActivity;

public class OrderListActivityTest extends OrderTest {

    /**
     * A null intent is allowed and starts the list with no extras. setup() runs the activity
     * through to its resumed state.
     */
    private static OrderListActivity open(Intent intent) {
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    /**
     * This counts adapter items, so rows that are not laid out are still included.
     */
    private static int rows(OrderListActivity list) {
        return list.rvOrders.getAdapter().getItemCount();
    }

    /**
     * Returns null when the position has no bound view holder, so an await condition such as
     * "Cancelled".equals(...) stays false instead of throwing.
     */
    private static String rowStatus(OrderListActivity list, int position) {
        RecyclerView.ViewHolder row = list.rvOrders.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.txtStatus)).getText().toString();
    }

    /** Scrolls the page to its end, as the user's fling does. */
    private static void scrollToEnd(OrderListActivity list) {
        // Going to the top first makes the next call a real change of position, even when the view
        // already sits at the end, as long as the content is taller than the view.
        list.nestedScrollView.scrollTo(0, 0);
        // The offset is far larger than the content, so the scroll is clamped to the bottom edge.
        list.nestedScrollView.scrollTo(0, 1_000_000);
    }

    /**
     * Zero-pads the id to six digits, so 42 gives "Tracking code: EM-000042".
     */
    private static String code(int id) {
        return String.format("Tracking code: EM-%06d", id);
    }

    @Test
    public void profileOpensOrdersFilteredByStatusAndAnOrderOpensItsDetail() {
        List<Integer> ids = placeOrders("09121000001", 3);
        // Only the first order gets status 2, so filtering by that status must leave exactly one
        // row.
        server.setOrderStatus(ids.get(0), 2, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(4).performClick();
        await(() -> main.findViewById(R.id.txtOrders) != null);
        main.findViewById(R.id.txtOrders).performClick();
        // Opens the list with the intent MainActivity started, so it gets the same extras.
        OrderListActivity list = open(shadowOf(main).getNextStartedActivity());

        await(() -> rows(list) == 3);
        RecyclerView chips = list.rvStatus;
        assertEquals(6, chips.getAdapter().getItemCount());
        assertTrue(shows(list, "Being prepared") && shows(list, code(ids.get(2))));

        // The chip at position 2 selects status 2, which only ids[0] has.
        chips.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> rows(list) == 1);
        assertTrue(shows(list, code(ids.get(0))));

        list.rvOrders.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the order id under the extra key "int".
        assertEquals((int) ids.get(0), next.getIntExtra("int", 0));
    }

    @Test
    public void pagesLoadAtTheEndOneAtATimeUntilTheLastAndRefreshStartsOver() {
        // With 25 orders the pages are expected to hold 10, 10 and 5 rows.
        List<Integer> ids = placeOrders("09121000002", 25);
        OrderListActivity list = open(null);
        await(() -> rows(list) == 10);

        scrollToEnd(list);
        // This second scroll comes while the first page is still loading. Reaching 20 rows rather
        // than 30 shows it did not request another page.
        scrollToEnd(list);
        await(() -> list.LoadingMore.getVisibility() == View.GONE);
        assertEquals(20, rows(list));
        scrollToEnd(list);
        await(() -> rows(list) == 25);
        scrollToEnd(list);
        // After the fifth row of the last page, scrolling shows no loading indicator.
        assertEquals("no page after the last", View.GONE, list.LoadingMore.getVisibility());

        // The last order placed appears in row 0 after the refresh, so the list is expected newest
        // first.
        server.setOrderStatus(ids.get(24), 5, null);
        list.nestedScrollView.scrollTo(0, 0); // a pull starts at the top
        list.onRefresh();
        await(() -> rows(list) == 10 && "Cancelled".equals(rowStatus(list, 0)));
        scrollToEnd(list);
        // A refresh resets paging: the next scroll loads the second page again.
        await(() -> rows(list) == 20);
    }

    @Test
    public void aStatusChosenOverSeveralPagesShowsItsOrdersFromEveryPage() {
        List<Integer> ids = placeOrders("09121000004", 12);
        // The two oldest orders fall outside the first 10 rows. Two rows after filtering show that
        // the status filter is not limited to the page already loaded.
        server.setOrderStatus(ids.get(0), 2, null);
        server.setOrderStatus(ids.get(1), 2, null);
        OrderListActivity list = open(null);
        await(() -> rows(list) == 10);
        list.rvStatus.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> rows(list) == 2 && shows(list, code(ids.get(0))));
    }

    @Test
    public void noOrdersAndAStatusWithoutOrdersShowTheEmptyState() {
        // Signs in without placing any order.
        signIn("09121000003");
        OrderListActivity list = open(null);
        String empty = list.getString(R.string.OrderEmpty);
        await(() -> shows(list, empty));
        assertEquals(View.GONE, list.rvOrders.getVisibility());

        placeOrders("09121000003", 1);
        list.onRefresh();
        await(() -> rows(list) == 1 && list.rvOrders.getVisibility() == View.VISIBLE);
        // The chip at position 4 selects a status the single order does not have.
        list.rvStatus.findViewHolderForAdapterPosition(4).itemView.performClick();
        await(() -> shows(list, empty));
        assertEquals(0, rows(list));
        // Chip 0 brings the order back, acting as no filter in this case.
        list.rvStatus.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> rows(list) == 1 && !shows(list, empty));
    }
}
