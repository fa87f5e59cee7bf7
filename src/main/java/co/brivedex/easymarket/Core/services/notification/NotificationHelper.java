/*
 * Turns a push data map into either an immediate screen change or a posted notification.
 * showFromData reads the map's fields and picks one of six bundled sounds or the default. It then
 * uses notifyType to choose one of three paths: navigate now through createTargetIntent, defer
 * that navigation to a notification tap, or build a tap action from the "action" JSON. Unless it
 * navigated, it posts a big-picture notification when a picture URL is given and a big-text one
 * otherwise. Both posting methods download their images on the calling thread, and on Android O
 * and later they register a channel named after the app before notifying.
 */
package co.brivedex.easymarket.Core.services.notification;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.features.activities.chat.ChatActivity;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.easymarket.features.activities.splashScreen.SplashScreen;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns push data maps into notifications or direct navigation. lastIntent holds the intent built
 * by the last createTargetIntent call (null when it built none), and that method returns it.
 */
public class NotificationHelper {
    /**
     * Reset to null at the start of each createTargetIntent call, so a path that builds nothing
     * returns null instead of an intent left from an earlier call.
     */
    private static Intent lastIntent;

    /**
     * Fetches the URL over a blocking HTTP connection and decodes the body as a bitmap. Any
     * IOException is printed and gives null, including a malformed URL, since
     * MalformedURLException is an IOException. BitmapFactory also returns null when the bytes are
     * not a decodable image. Callers hand the result straight to the builder, so a failed download
     * only means no image.
     */
    private static Bitmap downloadBitmap(String url) {
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts a text notification under id, which replaces any notification this app already shows
     * with the same id. pendingIntent may be null, and then the notification has no tap action.
     * The large-icon download happens before anything is posted, so a slow server delays the
     * notification.
     */
    public static void showBigTextNotification(int id, final Context context, String title, String text, String bigIcon, Uri soundUri,
                                               String ledColor, int enableVibration, PendingIntent pendingIntent) {

        NotificationCompat.InboxStyle notificationStyle =
                new NotificationCompat.InboxStyle();
        notificationStyle.addLine(Html.fromHtml(text).toString());

        // The app name string doubles as the channel id, and showBigPictureNotification uses the
        // same one, so both kinds of notification share one channel.
        String channelId = context.getResources().getString(R.string.app_name);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setSound(soundUri)
                        .setStyle(notificationStyle);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(text);
        notificationBuilder.setStyle(bigTextStyle);


        // parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, which ends this method before notify. The
        // light blinks 3000 ms on and 3000 ms off. On Android O and later the channel's light
        // settings apply instead.
        notificationBuilder.setLights(Color.parseColor(ledColor), 3000, 3000);


        // A null bitmap from a failed download just leaves the notification without a large icon.
        notificationBuilder.setLargeIcon(downloadBitmap(bigIcon));

        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        // Html.fromHtml(...).toString() drops markup, so "<b>Sale</b> today" shows as "Sale
        // today".
        notificationBuilder.setContentText(Html.fromHtml(text).toString());
        // In a vibration pattern the first value is the wait before starting and the second is how
        // long to vibrate, so this waits 1 s and then vibrates 1 s. Any nonzero flag turns it on,
        // and 0 leaves the default.
        if (enableVibration != 0)
            notificationBuilder.setVibrate(new long[]{1000L, 1000L});

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Below that, the builder's own sound, lights and
        // vibration are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Notifications";
            // Once a channel with this id exists, creating it again does not change its sound,
            // vibration or lights. So on Android O and later, the settings from the first
            // notification posted on this channel stay in force, and later soundUri or
            // enableVibration values have no effect.
            NotificationChannel channelNotifications = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            channelNotifications.enableLights(true);
            // The channel light is always red, whatever ledColor says.
            channelNotifications.setLightColor(Color.RED);
            if (enableVibration != 0) {
                channelNotifications.enableVibration(true);
                channelNotifications.setVibrationPattern(new long[]{1000L, 1000L});
            }
            AudioAttributes audioAttrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            channelNotifications.setSound(soundUri, audioAttrs);
            notificationManager.createNotificationChannel(channelNotifications);

        }
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Same channel and vibration handling as showBigTextNotification, but the expanded view shows
     * the downloaded picture with title as its heading and the stripped text as its summary. The
     * collapsed view uses the app name as its title and the app's launcher icon as its small icon.
     * Two downloads, picture then large icon, run one after the other before anything is posted.
     */
    private static void showBigPictureNotification(int id, final Context context, String title, String text, String bigIcon, String picture,
                                                   Uri soundUri, String ledColor, int enableVibration, PendingIntent pendingIntent) {
        NotificationCompat.BigPictureStyle bigPictureStyle =
                new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(Html.fromHtml(text).toString());
        bigPictureStyle.bigPicture(downloadBitmap(picture));

        String channelId = context.getResources().getString(R.string.app_name);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setLargeIcon(downloadBitmap(bigIcon))
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(Html.fromHtml(text).toString())
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setLights(Color.parseColor(ledColor), 3000, 3000)
                        .setSound(soundUri)
                        .setStyle(bigPictureStyle);
        if (enableVibration != 0)
            notificationBuilder.setVibrate(new long[]{1000L, 1000L});


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // The same channel rules apply here: the first notification posted on this channel fixes
        // its sound and vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Notifications";
            NotificationChannel channelNotifications = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            channelNotifications.enableLights(true);
            channelNotifications.setLightColor(Color.RED);
            if (enableVibration != 0) {
                channelNotifications.enableVibration(true);
                channelNotifications.setVibrationPattern(new long[]{1000L, 1000L});
            }


            AudioAttributes audioAttrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            channelNotifications.setSound(soundUri, audioAttrs);
            notificationManager.createNotificationChannel(channelNotifications);

        }
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Entry point for a data message. "id", "sound" and "vibrate" must be present and parse as
     * integers, and "notifyType" must be present, because a switch on a null String throws.
     * Otherwise a NullPointerException or NumberFormatException leaves this method and nothing is
     * shown. Errors in extraData or action JSON are only printed.
     */
    public static void showFromData(final Context context, Map<String, String> notificationData) {

        int id = Integer.parseInt(Objects.requireNonNull(notificationData.get("id")));
        String title = notificationData.get("title");
        String text = notificationData.get("message");
        String bigIcon = notificationData.get("largeIcon");
        String picture = notificationData.get("picture");
        int userSound = Integer.parseInt(Objects.requireNonNull(notificationData.get("sound")));
        String ledColor = notificationData.get("ledColor");
        int enableVibration = Integer.parseInt(Objects.requireNonNull(notificationData.get("vibrate")));
        String actionObject = notificationData.get("notifyType");

        // parseBoolean is true only for "true" in any letter case, so "1" or "yes" give false.
        boolean autoRun = false;
        // only read autoRun when the field is present
        if (notificationData.get("autoRun") != null)
            autoRun = Boolean.parseBoolean(notificationData.get("autoRun"));

        // Look for extraData and convert to JSONObject
        JSONObject extraData = null;
        // Malformed JSON is printed and leaves extraData null, and createTargetIntent then builds
        // nothing.
        try {
            if (notificationData.get("extraData") != null)
                extraData = new JSONObject(notificationData.get("extraData"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String actionType = "";
        String actionUrl = "";

        // The action JSON needs both "type" and "url", since getString throws on a missing key. If
        // type is "A" and url is missing, actionType is already set but actionUrl stays "".
        // createPendingIntent then looks up a class named after the package plus "." and falls
        // back to the launch intent.
        if (notificationData.get("action") != null) {
            try {
                JSONObject action = new JSONObject(notificationData.get("action"));
                actionType = action.getString("type");
                actionUrl = action.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        switch (userSound) {
            case 1:
                sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/sound_one");
                break;
            case 2:
                sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/sound_two");
                break;
            case 3:
                sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/sound_three");
                break;
            case 4:
                sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/sound_four");
                break;
            case 5:
                sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/sound_five");
                break;
            case 6:
                sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/sound_six");
                break;
        }

        // Set only by the "data" case, so only that case suppresses the notification.
        boolean navigated = false;

        final PendingIntent pendingIntent;
        switch (actionObject) {
            // With null extraData, createTargetIntent builds nothing here, so a "data" message has
            // no visible effect at all.
            case "data":
                pendingIntent = null;

                // createTargetIntent opens the screen or broadcasts to it itself; its intent is
                // for an activity or a receiver, never for a service.
                createTargetIntent(context, extraData, true);
                navigated = true;
                break;
            // With autoRun set, or with the app in the foreground, navigation happens now and the
            // notification gets no tap action. Otherwise tapping starts the built intent as an
            // activity.
            case "notifyData":
                if (autoRun) {

                    createTargetIntent(context, extraData, true);

                    pendingIntent = null;
                } else if (NotificationHelper.isAppInBackground(context)) {
                    pendingIntent = createTargetPendingIntent(context, extraData);
                } else {

                    createTargetIntent(context, extraData, true);

                    pendingIntent = null;
                }
                break;
            default:
                // Any other notifyType takes its tap action from the "action" JSON. With no action
                // JSON, both strings stay "", no case matches in createPendingIntent, and the
                // launch intent is used.
                pendingIntent = createPendingIntent(context, actionType, actionUrl);
                break;

        }
        // Any non-null picture, even "", picks the big-picture style. A URL that fails to load
        // leaves that style with no image.
        if (!navigated)
            if (picture != null) showBigPictureNotification(id, context, title, text, bigIcon, picture, sound, ledColor, enableVibration, pendingIntent);
            else showBigTextNotification(id, context, title, text, bigIcon, sound, ledColor, enableVibration, pendingIntent);
    }

    /**
     * Returns false only when a process at IMPORTANCE_FOREGROUND lists this app's package. A
     * process that is merely visible counts as background.
     */
    private static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressLint("ObsoleteSdkInt") boolean isAppInBackground = true;

        // Above API 20 the running-process list is checked. On API 20 and below, the package of
        // the top activity in the most recent task is compared instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : appProcess.pkgList) {
                        if (activeProcess.equals(context.getPackageName()))
                            isAppInBackground = false;
                    }
                }
            }
        } else {
//noinspection deprecation
            if (activityManager.getRunningTasks(1).get(0)
                    .topActivity.getPackageName().equals(context.getPackageName()))
                isAppInBackground = false;
        }
        return isAppInBackground;
    }

    /**
     * Only type "A" is handled. actionTarget is a class name relative to the package, e.g.
     * "ui.Home" resolves to "<package>.ui.Home". An unknown type or class falls back to the launch
     * intent of co.brivedex.easymarket.
     */
    private static PendingIntent createPendingIntent(Context mContext, String actionType, String actionTarget) {
        Intent intent = null;

        switch (actionType) {
            case "A":
                try {
                    Class<?> activityClass = Class.forName(mContext.getPackageName() + "." + actionTarget);
                    intent = new Intent(mContext, activityClass);
                    // CLEAR_TOP: if the target activity is already in the task, the activities
                    // above it are closed and that instance comes up instead of a new copy being
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } catch (ClassNotFoundException e) {
                    // falls back to the launch intent below
                }
                break;
        }

        if (intent == null) {
            String packageName = "co.brivedex.easymarket";
            // getLaunchIntentForPackage gives the intent the launcher would use to open that
            // package.
            intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // FLAG_ONE_SHOT lets this pending intent be sent once only, and request code 0 is used for
        // every call.
        return PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * The target is built without being started, so the tap starts it. A broadcast (its screen in
     * front) or nothing built gives the notification no tap action.
     */
    private static PendingIntent createTargetPendingIntent(Context context, JSONObject extraData) {
        // Passing start as false keeps createTargetIntent from starting or broadcasting anything.
        // Broadcast intents are built from an action name alone, so their getComponent() is null,
        // while activity intents name a class.
        Intent intent = createTargetIntent(context, extraData, false);
        return intent == null || intent.getComponent() == null ? null : PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Activity paths put "int" as a number, parsed from the id, so a non-numeric id throws.
     * Broadcast paths put the raw string. For example, id "42" gives int 42 to an activity and
     * "42" to a receiver. The intent is started or broadcast only with start. With null extraData,
     * or "user_details" while that screen is hidden, nothing is built and null is returned.
     */
    private static Intent createTargetIntent(Context mContext, JSONObject extraData, boolean start) {

        lastIntent = null;
        if (extraData != null) {
            // optString gives "" for a missing type, which falls to the default case. For example,
            // {"x":1} yields a SplashScreen intent with no extras.
            String type = extraData.optString(AppConstants.NOTIFICATION_TYPE);
            String id;

            switch (type) {
                case "request_details":

                    // optString also gives "" for a missing id key, and Integer.parseInt("")
                    // throws NumberFormatException on the activity path below.
                    id = extraData.optString(AppConstants.REQUEST_ID);


                    // Request details open through SplashScreen, not a detail activity, carrying
                    // the id as int extra "int". When the detail screen is visible, it is told
                    // through a local broadcast instead.
                    if (!App.isActivityVisible("RequestDetail")) {
                        lastIntent = new Intent(mContext, SplashScreen.class);
                        // NEW_TASK lets startActivity run from a non-Activity context such as the
                        // messaging service. CLEAR_TOP closes the activities above an existing
                        // instance.
                        lastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        lastIntent.putExtra("int", Integer.parseInt(id));
                        if (start) mContext.startActivity(lastIntent);
                    } else {

                        // LocalBroadcastManager delivers only inside this process, to receivers
                        // registered with it for this action. The id stays a String here.
                        lastIntent = new Intent("RequestDetailBroadcast");
                        lastIntent.putExtra("int", id);
                        if (start) LocalBroadcastManager.getInstance(mContext).sendBroadcast(lastIntent);
                    }


                    break;
                case "order_details":
                    id = extraData.optString(AppConstants.ORDER_ID);

                    if (!App.isActivityVisible("OrderDetail")) {
                        // Unlike request details, order details open OrderDetailActivity directly.
                        lastIntent = new Intent(mContext, OrderDetailActivity.class);
                        lastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        lastIntent.putExtra("int", Integer.parseInt(id));
                        if (start) mContext.startActivity(lastIntent);
                    } else {

                        lastIntent = new Intent("OrderDetailBroadcast");
                        lastIntent.putExtra("int", id);
                        if (start) LocalBroadcastManager.getInstance(mContext).sendBroadcast(lastIntent);
                    }


                    break;
                case "user_details":
                    id = extraData.optString(AppConstants.USER_ID);

                    if (App.isActivityVisible("UserDetail")) {

                        lastIntent = new Intent("UserDetailBroadcast");
                        lastIntent.putExtra("int", id);
                        if (start) LocalBroadcastManager.getInstance(mContext).sendBroadcast(lastIntent);
                    }


                    break;
                case "chat":

                    id = extraData.optString(AppConstants.CHAT_ID);

                    if (!App.isActivityVisible("Chat")) {
                        // Chat opens ChatActivity directly, with the same flags and int extra as
                        // the order path.
                        lastIntent = new Intent(mContext, ChatActivity.class);
                        lastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        lastIntent.putExtra("int", Integer.parseInt(id));
                        if (start) mContext.startActivity(lastIntent);
                    } else {
                        lastIntent = new Intent("ChatBroadcast");
                        lastIntent.putExtra("int", id);
                        if (start) LocalBroadcastManager.getInstance(mContext).sendBroadcast(lastIntent);
                    }


                    break;


                default:
                    // Reached for an empty or unrecognised type. REORDER_TO_FRONT brings an
                    // existing SplashScreen instance to the front of its task instead of clearing
                    // what is above it, and no id is attached.
                    lastIntent = new Intent(mContext, SplashScreen.class);
                    lastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    if (start) mContext.startActivity(lastIntent);
                    break;

            }
        }



        return lastIntent;
    }
}
