package co.brivedex.easymarket.Core.services.notification;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.TimeUnit;

/**
 * Started on sign-out: deletes this install's Firebase push token on a worker thread, so pushes
 * for the signed-out user stop coming, and then stops itself. Where Firebase is not configured
 * there is no token and nothing is done.
 */
public class DeleteTokenService extends IntentService {

    public DeleteTokenService() {
        super("DeleteTokenService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Tasks.await(FirebaseMessaging.getInstance().deleteToken(), 30, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Log.d("DeleteTokenService", ": " + e);
        }
    }
}
