/*
 * Tests the profile tab. The user's name, avatar and wallet show, and they reload on a pull and on
 * a sign-in event posted to the app bus. Every row starts its activity, page or call, and signing
 * out clears the stored token and basket, starts the token deletion service and opens the splash
 * screen. Profile changes go through the server's update call, so the screen can only learn them
 * from the server.
 */
package co.brivedex.easymarket.features.fragments.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.services.notification.DeleteTokenService;
import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.data.profile.LoginEvent;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ProfileFragmentTest extends ProfileTabTestBase {

    @Test
    public void showsNameAvatarAndWalletAndReloadsOnPullAndSignIn() throws Exception {
        // The friend names this mobile as reagent_code, so the user's wallet holds the invite
        // reward that shows as 100,000 below.
        String token = invitedUser("09121100001", "09121100002");
        // A real PNG is fetched from the server, so the uploaded avatar can decode into a
        // BitmapDrawable.
        byte[] png = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "images/a.png").build()).execute().body().bytes();
        call(token, "users/update", form("first_name", "Ali", "last_name", "Karimi", "avatar", png));
        ProfileFragment profile = openProfile();
        await(() -> shows(activity, "Ali Karimi") && shows(activity, "100,000")
                && ((ImageView) profile.getView().findViewById(R.id.imgAvatar)).getDrawable() instanceof BitmapDrawable);

        call(token, "users/update", form("last_name", "Rahimi"));
        pull(profile.getView().findViewById(R.id.swipeRefreshLayout));
        await(() -> shows(activity, "Ali Rahimi"));
        // The pulled profile must also be stored, so the saved menu holds the new last name.
        assertEquals("Rahimi", new LoginStorage(RuntimeEnvironment.getApplication()).loadMenu().getUser().getLast_name());

        call(token, "users/update", form("last_name", "Moradi"));
        // No pull is done here, so the sign-in event alone must make the screen load Moradi.
        App.getRxBus().post(new LoginEvent(true));
        await(() -> shows(activity, "Ali Moradi"));
    }

    @Test
    public void eachRowOpensItsScreenAndSignOutLeaves() throws Exception {
        signIn("09121100003");
        BasketStorage basket = new BasketStorage(RuntimeEnvironment.getApplication());
        // A basket item is saved so that the sign-out's clearing of the basket can be checked.
        basket.saveProducts(Collections.singletonList(new Products()));
        openProfile();
        // Each pair holds a row id and what that row must start. The second value is an activity's
        // simple class name, a page's url extra, or a tel: URI for the call row.
        Object[][] started = {{R.id.txtOrders, "OrderListActivity"}, {R.id.txtManageAddressList, "ManageAddressActivity"},
                {R.id.txtChat, "ChatActivity"}, {R.id.txtAbout, "about"}, {R.id.txtSupport, "contact"}, {R.id.txtGuide, "guide"},
                {R.id.txtRolls, "rules"}, {R.id.txtCall, "tel:" + activity.getString(R.string.supNumber)}};
        for (Object[] row : started) {
            tap((int) row[0]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with no component, as for the tel: call, is compared by its data string;
            // the others are compared by their class name.
            String name = next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
            // For example, a class name ending in .OrderListActivity gives OrderListActivity, and
            // an intent whose url extra is about gives about.
            assertEquals(row[1], next.hasExtra("url") ? next.getStringExtra("url") : name.substring(name.lastIndexOf('.') + 1));
        }
        // The rows that push a screen (edit, messages, wallet, invite) open it in those screens' tests.
        tap(R.id.imgSignOut);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialogOk).performClick();
        // Moves the main looper 100 ms ahead, so work posted after the confirm runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("SplashScreen", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // An empty stored token means the user is signed out.
        assertEquals("", new LoginStorage(RuntimeEnvironment.getApplication()).getToken());
        assertNull(basket.loadProducts());
        assertEquals(DeleteTokenService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // The sign-out clears the task; signing in again then tells the bus, which the gone screen ignores.
        closeMain();
        // The post must raise nothing now that closeMain has destroyed the main screen.
        assertNull(uncaught(() -> App.getRxBus().post(new LoginEvent(true))));
    }
}
