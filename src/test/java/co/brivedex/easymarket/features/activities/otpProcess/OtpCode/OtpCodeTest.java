/*
 * Tests for the sign-in screen, reached the same way the app reaches it: through the splash
 * screen's next intent. Each test registers the number on the server with signIn and then clears
 * the local session, so the splash routes to OtpCode while the server still knows the number. The
 * first test follows the full path: send a code, enter the code the server issued, land on
 * MainActivity with a stored token and a LoginEvent on the RxBus. The second test checks that bad
 * numbers never start a request and that a wrong code leaves the user signed out.
 */
package co.brivedex.easymarket.features.activities.otpProcess.OtpCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.data.profile.LoginEvent;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.splashScreen.SplashScreen;
import co.brivedex.easymarket.storage.LoginStorage;

public class OtpCodeTest extends ShopTest {

    private static OtpCode openSignIn() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A one-element array lets the await lambda store its result, since lambdas can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Polls until the splash has started its next activity, then reuses that intent.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(OtpCode.class, next[0]).setup().get();
    }

    private static void sendCode(OtpCode screen, String mobile) {
        ((EditText) screen.findViewById(R.id.edtMobile)).setText(mobile);
        screen.findViewById(R.id.btnSendCode).performClick();
    }

    private static void verify(OtpCode screen, String code) {
        ((EditText) screen.findViewById(R.id.edtCode)).setText(code);
        screen.findViewById(R.id.btnVerifyCode).performClick();
    }

    @Test
    public void knownNumberSignsInWithTheTextedCode() {
        String mobile = "09122000001";
        signIn(mobile);
        LoginStorage storage = new LoginStorage(RuntimeEnvironment.getApplication());
        // Drops the local session only; the number stays registered on the server.
        storage.clearSession();
        List<Object> events = new ArrayList<>();
        // Collects every bus event from here on; the first one must be a logged-in LoginEvent.
        App.getRxBus().toObservable().subscribe(events::add);

        OtpCode screen = openSignIn();
        sendCode(screen, mobile);
        // The code field appears only after the send-code request has been answered.
        await(() -> screen.findViewById(R.id.layoutCode).getVisibility() == View.VISIBLE);
        // server.lastOtp gives the code the server issued to this number.
        verify(screen, server.lastOtp(mobile));

        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(storage.getToken().isEmpty());
        assertTrue(events.get(0) instanceof LoginEvent && ((LoginEvent) events.get(0)).isLoggedIn());
    }

    @Test
    public void badNumberAndWrongCodeAreRefused() {
        signIn("09122000002");
        new LoginStorage(RuntimeEnvironment.getApplication()).clearSession();
        OtpCode screen = openSignIn();
        EditText mobile = screen.findViewById(R.id.edtMobile);
        // Tests an empty string, ten digits, and eleven digits starting with 1.
        for (String number : new String[]{"", "0912300000", "19123000001"}) {
            // Clearing the error first ensures the assertion sees an error set by this attempt,
            // not one left from the previous one.
            mobile.setError(null);
            sendCode(screen, number);
            assertEquals(screen.getString(R.string.errorMobile), String.valueOf(mobile.getError()));
            // A button that is still enabled means no send request began.
            assertTrue("no request started", screen.findViewById(R.id.btnSendCode).isEnabled());
        }

        sendCode(screen, "09122000002");
        await(() -> screen.findViewById(R.id.layoutCode).getVisibility() == View.VISIBLE);
        // Chooses a code different from the one issued: "00000", or "11111" when "00000" was
        // issued.
        verify(screen, server.lastOtp("09122000002").equals("00000") ? "11111" : "00000");
        await(() -> shows(screen, "The code is wrong."));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(new LoginStorage(RuntimeEnvironment.getApplication()).getToken().isEmpty());
    }
}
