/*
 * Tracks connectivity from broadcasts and passes each change to registered ConnectivityListener
 * objects. onReceive asks ConnectivityManager for the active network, stores connected or
 * disconnected in isConnected, and then calls every listener. addListener also replays the last
 * known state to a new listener at once.
 */
package co.brivedex.easymarket.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

// broadcast receiver for checking internet connection
public class NetworkReceiver extends BroadcastReceiver {

    private final List<ConnectivityListener> listeners = new ArrayList<>();
    /**
     * Null until the first broadcast that settles the state; listeners hear nothing while it is
     * null.
     */
    private Boolean isConnected = null;

    private void notifyListeners() {
        for (ConnectivityListener listener : listeners) {
            notifyListener(listener);
        }
    }

    private void notifyListener(ConnectivityListener listener) {
        if (isConnected != null && listener != null) {
            if (isConnected) {
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        }
    }

    public void addListener(ConnectivityListener listener) {
        listeners.add(listener);
        notifyListener(listener);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Intents with no extras are dropped before any state change.
        if (intent == null || intent.getExtras() == null)
            return;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();

        // Being connected also sends a broadcast with action com.hello.action. With no connected
        // network but no EXTRA_NO_CONNECTIVITY flag, the old state is kept and sent to listeners
        // again.
        if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
            isConnected = true;
            Intent intentHello = new Intent();
            intentHello.setAction("com.hello.action");
            context.sendBroadcast(intentHello);
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            isConnected = false;
            Toast.makeText(context, "\u0639\u062f\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a !", Toast.LENGTH_SHORT).show();
        }

        notifyListeners();
    }

    public interface ConnectivityListener {
        void onConnected();
        void onDisconnected();
    }
}
