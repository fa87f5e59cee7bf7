/*
 * A Firebase Cloud Messaging service that handles incoming push messages and token refreshes. A
 * message's data map goes to NotificationHelper.showFromData. Its notification payload, when
 * present, is posted separately as a plain notification that opens SplashScreen, so one message
 * can produce two notifications. Any exception thrown while handling a message is logged and
 * dropped. A refreshed token is passed to sendTokenToServer.
 */
package co.brivedex.easymarket.Core.services.notification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.splashScreen.SplashScreen;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

@SuppressLint("Registered")
public class    NotificationReceiver extends FirebaseMessagingService {


    /**
     * FCM calls this for data messages in every app state, but for notification payloads only
     * while the app is in the foreground. In the background, the system shows those itself.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Log.d("Notif nMessageRecd", ": " + remoteMessage.getData());

            // The data map is empty for a notification-only message, so that case skips
            // showFromData.
            if (remoteMessage.getData().size() > 0) {
                NotificationHelper.showFromData(this, remoteMessage.getData());
            }

            // This runs after the data branch, so if showFromData throws, the catch below skips
            // this step too.
            if (remoteMessage.getNotification() != null) {
                showNotification(remoteMessage.getNotification());
            }
        } catch (Exception exception) {

            Log.d("onMessageReceived", "Exception: " + exception);
        }

    }

    @Override
    public void onNewToken(String token) {
        Log.d("", "Refreshed token");
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String refreshedToken) {

    }

    /**
     * Always posts under id 0, so each call replaces the one before it, as well as any
     * showFromData notification whose "id" was 0. Tapping opens SplashScreen through a one-shot
     * pending intent with request code 0.
     */
    private void showNotification(RemoteMessage.Notification remoteMessageNotification) {
        Intent intent = new Intent(this, SplashScreen.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId);

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(remoteMessageNotification.getTitle());
        notificationBuilder.setContentText(remoteMessageNotification.getBody());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(soundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification whose channel does not exist is not shown, so the channel is
        // created first. Creating it again with the same id keeps the existing channel's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }
}
