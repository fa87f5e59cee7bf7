/*
 * Opens WebActivity in two ways: from the profile's about row, by building the intent the profile
 * activity started, and directly with an intent naming a page the server lacks. Page content
 * arrives through loadDataWithBaseURL and is read back with ShadowWebView, and an unknown page
 * shows the server's message as text.
 */
package co.brivedex.easymarket.features.activities.BaseActivity.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.fragments.profile.ProfileTabTestBase;

public class WebActivityTest extends ProfileTabTestBase {

    private static Intent next(Activity activity) {
        // The array lets the lambda keep the intent it took, since getNextStartedActivity removes
        // it.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aboutOpensItsPageFromTheServer() {
        signIn("09124000001");
        openProfile();
        tap(R.id.txtAbout);

        WebActivity page = Robolectric.buildActivity(WebActivity.class, next(activity)).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webContent));
        // The page loads after the server answers, so the test waits for the first
        // loadDataWithBaseURL call.
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(shows(page, activity.getString(R.string.about)));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Easy Market delivers groceries"));
    }

    @Test
    public void unknownPageShowsTheServersMessage() {
        // The "url" extra names the page to ask the server for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "jobs");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        await(() -> shows(page, "There is no page called jobs."));
    }
}
