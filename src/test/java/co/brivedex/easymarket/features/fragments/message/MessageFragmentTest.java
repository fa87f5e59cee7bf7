/*
 * Checks the messages screen reached from the profile tab. Two notifications are listed, a pull
 * reload keeps their count, and the search field filters them regardless of letter case. A tap on
 * a row shows the full text in a dialog, and a user with no notifications sees the empty text.
 * Each user's notifications are cleared first, so earlier runs leave no rows.
 */
package co.brivedex.easymarket.features.fragments.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.fragments.profile.ProfileTabTestBase;

public class MessageFragmentTest extends ProfileTabTestBase {

    @Test
    public void listsFiltersRefreshesAndOpensAMessageAndNoneShowsTheEmptyState() throws Exception {
        signIn("09121500001");
        server.clearNotifications("09121500001");
        server.addNotification("09121500001", "Order sent", "Your order is on its way.");
        server.addNotification("09121500001", "Weekend discount", "20% off snacks.");
        openProfile();
        MessageFragment messages = push(R.id.txtMessages, MessageFragment.class);
        RecyclerView list = messages.getView().findViewById(R.id.rvMessage);
        await(() -> shows(activity, "Order sent") && shows(activity, "Weekend discount"));

        pull(messages.getView().findViewById(R.id.swipeRefreshLayout));
        // The count is taken after refreshing stops; 2 and not 4 shows the reload replaced the
        // rows instead of adding to them.
        await(() -> !messages.Refresh.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) messages.getView().findViewById(R.id.edt_search)).setText("DISCOUNT");
        await(() -> !shows(activity, "Order sent"));
        assertEquals(1, list.getAdapter().getItemCount());

        // Position 0 is the single row left by the filter, so the dialog must show the weekend
        // discount's body.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "20% off snacks."));

        // A second user, whose notifications were just cleared, opens the screen anew.
        signIn("09121500002");
        server.clearNotifications("09121500002");
        openProfile();
        push(R.id.txtMessages, MessageFragment.class);
        await(() -> shows(activity, activity.getString(R.string.messageEmpty)));
        // No row from the first user's list may carry over to the second user.
        assertFalse(shows(activity, "Order sent"));
    }
}
