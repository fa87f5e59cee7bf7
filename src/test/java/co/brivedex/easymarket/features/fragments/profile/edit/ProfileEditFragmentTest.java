/*
 * Tests the profile edit form. Values saved on the server fill the form. Edited text, a picked
 * state and city, and an avatar from a picture chooser are saved and then read back through the
 * server's profile call. Deleting the avatar saves it as null. Invalid or missing fields put their
 * error texts on the form, keep the form open and send nothing.
 */
package co.brivedex.easymarket.features.fragments.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.fragments.profile.ProfileFragment;
import co.brivedex.easymarket.features.fragments.profile.ProfileTabTestBase;

public class ProfileEditFragmentTest extends ProfileTabTestBase {

    /**
     * The form counts as loaded once the mobile field shows the signed-in number.
     */
    private ProfileEditFragment openEdit(String mobile) {
        openProfile();
        push(R.id.imgEdit, ProfileEditFragment.class);
        await(() -> mobile.equals(text(R.id.txtMobile)));
        return (ProfileEditFragment) current();
    }

    private void type(int id, String value) {
        ((EditText) current().getView().findViewById(id)).setText(value);
    }

    /** Opens the field's sheet and picks the name once the sheet has loaded. */
    private void pick(int field, String name) {
        tap(field);
        // A one-element array lets the lambda hand out the found ListView, since a local captured
        // by a lambda must be effectively final.
        ListView[] list = new ListView[1];
        await(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The sheet must be showing and its list must have rows, so rows that load late are
            // not missed.
            return sheet != null && sheet.isShowing() && (list[0] = sheet.findViewById(R.id.lvSheet)) != null && list[0].getCount() > 0;
        });
        for (int i = 0; i < list[0].getCount(); i++) {
            // Clicks each position whose item equals the name; the view is null and the id is the
            // position.
            if (name.equals(list[0].getItemAtPosition(i))) list[0].performItemClick(null, i, i);
        }
    }

    /**
     * Saving must return to the profile screen, and the profile is then read back with a GET,
     * since the body is null.
     */
    private JsonObject save(String token) throws Exception {
        tap(R.id.layer_next);
        await(() -> current() instanceof ProfileFragment);
        return call(token, "users/profile", null);
    }

    @Test
    public void showsTheProfileAndSavesItsChangesAndAvatar() throws Exception {
        String token = signIn("09121200001").getToken();
        call(token, "users/update", form("first_name", "Reza", "last_name", "Karimi", "email", "reza@example.com",
                "tel", "02133334444", "birth_date", "1990-01-02", "gender", "1", "province_id", "1", "city_id", "1"));
        openEdit("09121200001");
        // Values set on the server show in the form, and city id 1 shows as Tehran.
        assertEquals("Karimi 1990-01-02 Tehran", text(R.id.edtFamily) + " " + text(R.id.txtProfileBirth) + " " + text(R.id.txtCitys));

        type(R.id.edtFamily, "Rahimi");
        type(R.id.edtSheba, "IR123456789012345678901234");
        type(R.id.edtHesab, "5555");
        // Isfahan and then Kashan; the saved province and city names are checked below.
        pick(R.id.txtStates, "Isfahan");
        pick(R.id.txtCitys, "Kashan");
        Uri picture = Uri.parse("content://gallery/a.png");
        // The URI's stream yields three bytes, so the avatar upload has data to read.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        tap(R.id.txtEditAvatar);
        // Takes the chooser the edit screen started for a result and answers it with the picture's
        // URI.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        JsonObject saved = save(token);
        String[] expected = {"first_name", "Reza", "last_name", "Rahimi", "email", "reza@example.com", "tel", "02133334444",
                "birth_date", "1990-01-02", "gender", "1", "sheba", "IR123456789012345678901234", "account_number", "5555"};
        // Each name and value pair must come back as set, including the untouched first name and
        // the typed sheba and account number.
        for (int i = 0; i < expected.length; i += 2) assertEquals(expected[i + 1], saved.get(expected[i]).getAsString());
        assertEquals("Isfahan Kashan", saved.getAsJsonObject("province").get("name").getAsString() + " "
                + saved.getAsJsonObject("city").get("name").getAsString());
        // The uploaded avatar gets a URL under the server's uploads path.
        assertTrue(saved.get("avatar").getAsString().startsWith(server.baseUrl() + "uploads/avatar-"));

        openEdit("09121200001");
        tap(R.id.txtDeletAvatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialogOk).performClick();
        // After the confirm and the save, the server holds the avatar as JSON null.
        assertTrue(save(token).get("avatar").isJsonNull());
    }

    @Test
    public void fieldChecksKeepTheFormOpen() throws Exception {
        String token = signIn("09121200003").getToken();
        // A new user has no name, state or city, so those fields start empty.
        ProfileEditFragment edit = openEdit("09121200003");
        type(R.id.edtEmail, "not-an-email");
        type(R.id.edtSheba, "IR12");
        tap(R.id.layer_next);
        // Pairs each field id with the error text expected on it. The name and family are empty,
        // the email and the sheba are malformed, and no state or city is picked.
        Object[][] errors = {{R.id.edtName, edit.error_field_required}, {R.id.edtFamily, edit.error_field_required},
                {R.id.edtEmail, edit.error_Email_check}, {R.id.edtSheba, edit.error_Sheba_check},
                {R.id.txtStates, edit.StateError}, {R.id.txtCitys, edit.CityError}};
        for (Object[] error : errors) {
            // Prefixing "" turns a null error into the text "null", which cannot match the
            // expected message.
            assertEquals(error[1], "" + ((TextView) edit.getView().findViewById((int) error[0])).getError());
        }
        assertTrue(current() instanceof ProfileEditFragment);
        // The server still has no email, so the failed form sent nothing.
        assertTrue(call(token, "users/profile", null).get("email").isJsonNull());
    }
}
