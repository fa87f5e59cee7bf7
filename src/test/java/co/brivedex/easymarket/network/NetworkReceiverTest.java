/*
 * Checks that, after the main activity has been torn down and built again, a NetworkReceiver
 * registered with the application for CONNECTIVITY_ACTION tells added listeners about a lost
 * connection and its return. It also checks that only the loss shows a toast. The receiver is
 * taken from the application's registered receivers, so the listener is added to the same object
 * that the broadcasts reach.
 */
package co.brivedex.easymarket.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;

public class NetworkReceiverTest extends ShopTest {

    @Test
    public void mainScreenHearsConnectionDropAndReturn() {
        Application app = RuntimeEnvironment.getApplication();
        // Building and fully destroying a first MainActivity before the second puts the search
        // below after one teardown of the screen.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy(); // turned, say
        Robolectric.buildActivity(MainActivity.class).setup();
        NetworkReceiver receiver = null;
        // When several receivers match, the last one in the list is kept. If none matches,
        // receiver stays null and addListener fails the test.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof NetworkReceiver
                    && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) receiver = (NetworkReceiver) w.broadcastReceiver;
        }
        List<String> heard = new ArrayList<>();
        receiver.addListener(new NetworkReceiver.ConnectivityListener() {
            public void onConnected() { heard.add("up"); }
            public void onDisconnected() { heard.add("down"); }
        });
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network and EXTRA_NO_CONNECTIVITY true, the broadcast describes a drop.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        await(() -> heard.size() == 1);
        assertEquals("down", heard.get(0));
        // The toast text is compared exactly as written.
        assertEquals("\u0639\u062f\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a !", ShadowToast.getTextOfLatestToast());

        // A connected Wi-Fi network is made active before the second broadcast, so the receiver
        // sees the connection come back.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        await(() -> heard.size() == 2);
        assertEquals("up", heard.get(1));
        // A count still at one after reconnecting means the return shows no toast of its own.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
