/*
 * Tests for where the splash screen sends the user. A signed-in user goes to MainActivity with the
 * launch extras passed on unchanged. When the server is down, the splash shows serverErorr and its
 * retry button, and retrying after the server returns goes to OtpCode. The next helper polls until
 * the activity has started something and returns that intent.
 */
package co.brivedex.easymarket.features.activities.splashScreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCode.OtpCode;
import shopserver.ShopServer;

public class SplashScreenTest extends ShopTest {

    private static Intent next(Activity activity) {
        // A one-element array lets the await lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void signedInUserStartsIntoMainWithTheLaunchExtras() {
        signIn("09121000001");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class)
                .putExtra("int", AppConstants.ORDER_DETAIL_TYPE).putExtra("String", "7");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

        Intent next = next(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.ORDER_DETAIL_TYPE, next.getIntExtra("int", 0));
        assertEquals("7", next.getStringExtra("String"));
    }

    @Test
    public void failedStartShowsErrorAndRetries() throws Exception {
        int port = server.getPort();
        // Stopping the server makes the splash's startup request fail.
        server.stop();
        SplashScreen splash;
        try {
            splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            String error = splash.getString(R.string.serverErorr);
            await(() -> shows(splash, error));
        } finally {
            // Restarting on the same port in finally keeps the app's base URL valid and replaces
            // the server field, even if the wait above fails.
            server = ShopServer.start(port);
        }
        // No one signed in during this test, so the retry is expected to lead to OtpCode.
        splash.findViewById(R.id.btnSplashRetry).performClick();
        assertEquals(OtpCode.class.getName(), next(splash).getComponent().getClassName());
    }
}
