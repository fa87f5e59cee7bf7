package co.brivedex.easymarket.features.fragments.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Collections;

import co.brivedex.easymarket.Core.services.notification.DeleteTokenService;
import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.features.activities.BaseActivity.web.WebActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCode.OtpCode;
import co.brivedex.easymarket.features.activities.splashScreen.SplashScreen;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

public class ProfileFragmentTest extends ShopTest {

    private static MainActivity openProfile(String mobile) {
        signIn(mobile);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(4).performClick();
        await(() -> activity.findViewById(R.id.imgSignOut) != null && activity.findViewById(R.id.imgSignOut).isShown());
        return activity;
    }

    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aboutOpensItsPageFromTheServer() {
        MainActivity activity = openProfile("09124000001");
        activity.findViewById(R.id.txtAbout).performClick();

        WebActivity page = Robolectric.buildActivity(WebActivity.class, next(activity)).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webContent));
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(shows(page, activity.getString(R.string.about)));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Easy Market delivers groceries"));
    }

    @Test
    public void unknownPageShowsTheServersMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "jobs");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        await(() -> shows(page, "There is no page called jobs."));
    }

    @Test
    public void signOutForgetsTheUserAndLandsOnSignIn() {
        MainActivity activity = openProfile("09124000002");
        BasketStorage basket = new BasketStorage(RuntimeEnvironment.getApplication());
        basket.saveProducts(Collections.singletonList(new Products()));

        activity.findViewById(R.id.imgSignOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialogOk).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent splash = next(activity);
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        assertEquals(DeleteTokenService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(new LoginStorage(RuntimeEnvironment.getApplication()).getToken().isEmpty());
        assertNull(basket.loadProducts());

        SplashScreen restart = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        assertEquals(OtpCode.class.getName(), next(restart).getComponent().getClassName());
    }
}
