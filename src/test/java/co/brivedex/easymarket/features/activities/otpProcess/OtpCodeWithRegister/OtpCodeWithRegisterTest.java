/*
 * Tests for the sign-up screen that OtpCode opens when the code is sent to a number the server
 * does not know, plus the list sheets it uses. openSignUp asserts that route and builds the screen
 * from OtpCode's started intent. pick waits for the open BaseSheet's list to get its adapter, taps
 * the item with the given text, and lets the click's effects run. The main test fills in the form
 * through the sheets, then reads the profile straight from the server with the stored token to
 * check what was saved. The sheet tests host ProvinceListSheet, CityListSheet and
 * UserGroupListSheet on a bare OtpCode and check what they hand back.
 */
package co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import co.brivedex.easymarket.Models.BaseModel.CityListResponse;
import co.brivedex.easymarket.Models.BaseModel.ProvinceListResponse;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.Sheets.BaseSheet;
import co.brivedex.easymarket.Sheets.citySheet.CityListSheet;
import co.brivedex.easymarket.Sheets.provinceSheet.ProvinceListSheet;
import co.brivedex.easymarket.Sheets.userGroup.UserGroupListSheet;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCode.OtpCode;
import co.brivedex.easymarket.storage.LoginStorage;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OtpCodeWithRegisterTest extends ShopTest {

    private static OtpCodeWithRegister openSignUp(String mobile) {
        // OtpCode is built directly, without the splash, and no signIn is done, so the number is
        // unknown to the server.
        OtpCode otp = Robolectric.buildActivity(OtpCode.class).setup().get();
        ((EditText) otp.findViewById(R.id.edtMobile)).setText(mobile);
        otp.findViewById(R.id.btnSendCode).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(otp).getNextStartedActivity()) != null);
        assertEquals(OtpCodeWithRegister.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(OtpCodeWithRegister.class, next[0]).setup().get();
    }

    /** Taps the item with this text in the sheet that is open, once its list has loaded. */
    private static void pick(FragmentActivity activity, String text) {
        // A one-element array lets the await lambda record the list it found.
        ListView[] list = new ListView[1];
        await(() -> {
            // Takes the ListView of a BaseSheet whose view exists; if several match, the last one
            // found wins.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseSheet && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.lvSheet);
                }
            }
            // The sheet's list only counts once its adapter is set, which is when its items have
            // loaded.
            return list[0] != null && list[0].getAdapter() != null;
        });
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            // Compares with equals, so the match holds only when the adapter returns an equal
            // String.
            if (text.equals(list[0].getAdapter().getItem(i))) {
                // Clicks with no view, using i as both position and row id.
                list[0].performItemClick(null, i, i);
                // Gives the sheet's callback and dismissal a chance to run before the next step.
                await(() -> true);
                return;
            }
        }
        // Fails the test when no item matches exactly.
        throw new AssertionError(text + " is not listed");
    }

    @Test
    public void newNumberSignsUpWithPickedCityRegionAndGroup() throws Exception {
        String mobile = "09123000001";
        OtpCodeWithRegister screen = openSignUp(mobile);
        ((EditText) screen.findViewById(R.id.edtRegisterLastName)).setText("Karimi");
        // Region is picked after city; the refusal test shows that the region list requires a
        // city.
        screen.findViewById(R.id.txtRegisterCity).performClick();
        pick(screen, "Isfahan");
        screen.findViewById(R.id.txtRegisterRegion).performClick();
        pick(screen, "Jolfa");
        screen.findViewById(R.id.txtRegisterUserGroups).performClick();
        pick(screen, "Business");
        ((EditText) screen.findViewById(R.id.edtRegisterCode)).setText(server.lastOtp(mobile));
        screen.findViewById(R.id.btnRegister).performClick();

        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        String token = new LoginStorage(RuntimeEnvironment.getApplication()).getToken();
        // Asks the server directly, bypassing the app, with a Bearer header built from the saved
        // token.
        JsonObject user = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "users/profile").header("Authorization", "Bearer " + token).build())
                .execute().body().string()).getAsJsonObject().getAsJsonObject("results");
        // The expected value joins last_name with the JSON text of city_id, region_id and
        // user_groups. Isfahan, Jolfa and Business are expected to be stored as 3, 5 and [2],
        // giving "Karimi 3 5 [2]".
        assertEquals("Karimi 3 5 [2]", user.get("last_name").getAsString() + " " + user.get("city_id") + " "
                + user.get("region_id") + " " + user.get("user_groups"));
    }

    @Test
    public void signUpRefusals() {
        String mobile = "09123000002";
        OtpCodeWithRegister screen = openSignUp(mobile);

        // With no city chosen, opening the region list shows CityError instead.
        screen.findViewById(R.id.txtRegisterRegion).performClick();
        await(() -> shows(screen, screen.getString(R.string.CityError)));

        // No code has been entered yet, so the code field gets errorCode.
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals(screen.getString(R.string.errorCode),
                String.valueOf(((EditText) screen.findViewById(R.id.edtRegisterCode)).getError()));

        ((EditText) screen.findViewById(R.id.edtRegisterReagentCode)).setText("NOSUCH");
        ((EditText) screen.findViewById(R.id.edtRegisterCode)).setText(server.lastOtp(mobile));
        screen.findViewById(R.id.btnRegister).performClick();
        // The server's refusal of an unknown reagent code is shown as sent, and no activity
        // starts.
        await(() -> shows(screen, "No user has the reagent code NOSUCH."));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void provinceThenItsCitiesAreHandedBack() {
        // OtpCode serves only as a FragmentActivity to host the sheets.
        OtpCode host = Robolectric.buildActivity(OtpCode.class).setup().get();
        List<Object> chosen = new ArrayList<>();
        // chosen::add records each pick in order, so index 0 is the province and index 1 is the
        // city.
        ProvinceListSheet.newInstance(chosen::add).show(host.getSupportFragmentManager(), null);
        pick(host, "Isfahan");
        int province = ((ProvinceListResponse.Province) chosen.get(0)).getId();
        // The city sheet is given the id of the province picked first.
        CityListSheet.newInstance(province, chosen::add).show(host.getSupportFragmentManager(), null);
        pick(host, "Kashan");
        assertEquals(4, ((CityListResponse.City) chosen.get(1)).getId());
        // After each pick its sheet must be dismissed, leaving no fragments.
        assertTrue("both sheets closed", host.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void groupWithoutSubgroupsShowsTheEmptyText() {
        OtpCode host = Robolectric.buildActivity(OtpCode.class).setup().get();
        // Group 3 is expected to have no subgroups; the callback ignores picks.
        UserGroupListSheet sheet = UserGroupListSheet.newInstance(3, group -> { });
        sheet.show(host.getSupportFragmentManager(), null);
        await(() -> sheet.getView() != null && shows(sheet.getView(), host.getString(R.string.emptyTitle)));
    }
}
