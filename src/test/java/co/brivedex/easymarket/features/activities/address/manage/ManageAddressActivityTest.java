/*
 * Drives the address-management screen end to end against the test server. It signs in, seeds two
 * addresses through Api, and reaches the screen through the main activity's fifth bottom tab and
 * the profile's address entry. Editing is checked by the intent handed to NewAddressActivity.
 * Deletion is checked by the server's address count after each answer to the confirmation dialog.
 * The delete helper needs the list field, which the test assigns before its first call.
 */
package co.brivedex.easymarket.features.activities.address.manage;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import co.brivedex.easymarket.Models.BaseModel.AddressBase;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.features.activities.address.Api;
import co.brivedex.easymarket.features.activities.address.edit.NewAddressActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;

public class ManageAddressActivityTest extends ShopTest {

    private RecyclerView list;

    /**
     * Clicks the delete icon on the given attached row and answers the confirmation with the given
     * button; the dialog is found as the latest alert dialog, so the click must have opened one.
     */
    private void delete(int row, int button) {
        list.getChildAt(row).findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    @Test
    public void listsAddressesEditsAndDeletesAfterAsking() {
        String token = signIn("09129200001").getToken();
        int first = Api.addAddress(server.baseUrl(), token, "Valiasr 1", 1);
        Api.addAddress(server.baseUrl(), token, "Jolfa 2", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(4).performClick();
        // The profile tab's content appears asynchronously, so the address entry is awaited before
        // it is clicked.
        await(() -> main.findViewById(R.id.txtManageAddressList) != null);
        main.findViewById(R.id.txtManageAddressList).performClick();
        // Builds the screen from the intent MainActivity recorded as started, so it gets whatever
        // extras the profile entry passed.
        ManageAddressActivity activity = Robolectric.buildActivity(ManageAddressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        list = activity.findViewById(R.id.rvAddress);
        // The list fills after a server call, so both rows and the second address's text are
        // awaited.
        await(() -> list.getChildCount() == 2 && shows(activity, "Jolfa 2"));

        list.getChildAt(0).findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewAddressActivity.class.getName(), edit.getComponent().getClassName());
        // Row 0 must hold the first address added, so the parcel unwrapped from the "list" extra
        // must carry that id.
        assertEquals(first, ((AddressBase) Parcels.unwrap(edit.getParcelableExtra("list"))).getId());

        // Cancelling the dialog must leave both addresses on the server.
        delete(1, BUTTON_NEGATIVE);
        assertEquals(2, Api.addresses(server.baseUrl(), token).size());
        delete(1, BUTTON_POSITIVE);
        // Deletion is asynchronous, so the row count is awaited before the server is asked.
        await(() -> list.getChildCount() == 1);
        assertEquals(1, Api.addresses(server.baseUrl(), token).size());
        // Removing the last address must switch the screen to its empty-state text.
        delete(0, BUTTON_POSITIVE);
        await(() -> shows(activity, activity.getString(R.string.addressEmpty)));
    }
}
