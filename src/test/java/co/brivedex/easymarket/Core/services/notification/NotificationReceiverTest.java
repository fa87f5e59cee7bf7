/*
 * Drives NotificationReceiver with data messages built the way Firebase hands them over, then
 * checks what follows: a posted notification, a started activity, or a local broadcast to a screen
 * already in front. The helpers read results from Robolectric shadows: posted looks up the
 * NotificationManager by id, started takes the next started activity off the application, and
 * broadcasts collects intents sent after it registers. The chat and order cases sign in and put
 * data on the shared shop server first, then build the opened activity from the captured intent
 * and await the text the server sent. In these cases a "notifyData" push posts a notification, and
 * a "data" push posts none.
 */
package co.brivedex.easymarket.Core.services.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.chat.ChatActivity;
import co.brivedex.easymarket.features.activities.order.OrderTest;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.easymarket.features.activities.splashScreen.SplashScreen;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Through OrderTest it gets server, signIn, await, shows and placeOrders, and ShopTest's reset of
 * singletons before each test.
 */
public class NotificationReceiverTest extends OrderTest {

    /**
     * Each test gets a fresh Robolectric application, so this field is read again for every test
     * instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands a data message to the service, as Firebase does. */
    private static void push(String id, String sound, String notifyType, String extraData) {
        // The data keys are what the receiver reads. id becomes the notification id (push "21" is
        // read back by posted(21)). sound "2" gives a channel whose sound ends in /raw/sound_two.
        // notifyType and extraData choose what happens.
        RemoteMessage message = new RemoteMessage.Builder("easymarket@fcm.googleapis.com")
                .addData("id", id).addData("title", "Easy Market").addData("message", "News for you")
                .addData("sound", sound).addData("vibrate", "1").addData("ledColor", "#FF0000")
                .addData("notifyType", notifyType).addData("extraData", extraData).build();
        // A new service is created for each push, and onMessageReceived is called on the test
        // thread, so a notification or start it makes during the call can be asserted right after
        // it returns.
        Robolectric.buildService(NotificationReceiver.class).create().get().onMessageReceived(message);
    }

    /**
     * Returns null when nothing was posted under this id; the data-push cases rely on that.
     */
    private Notification posted(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // and null means nothing started since the last call.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Local broadcasts of this action, collected from now on. */
    private List<Intent> broadcasts(String action) {
        List<Intent> got = new ArrayList<>();
        // Only broadcasts sent after this registration are collected, so call it before the push.
        // Delivery comes on the main looper, so callers await the list's size.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }

    private static int supportChatId(String token) throws Exception {
        // Asks for the signed-in user's support chat ({"support":true}) with the user's bearer
        // token; the push must carry the chat_id read from results.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "chat/get/messages")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.get("application/json"), "{\"support\":true}")).build())
                .execute().body().string();
        return new Gson().fromJson(body, JsonObject.class).getAsJsonObject("results").get("chat_id").getAsInt();
    }

    @Test
    public void chatPushPostsNotificationAndOpensThatChat() throws Exception {
        // The reply is placed on the server before the push, so the chat opened from it shows the
        // reply once it loads.
        int chatId = supportChatId(signIn("09120120011").getToken());
        server.supportReply("09120120011", "We have answered you.");
        // The app is in front here, so the notifyData push both posts notification 21 and starts
        // the chat at once.
        push("21", "2", "notifyData", "{\"type\":\"chat\",\"chat_id\":\"" + chatId + "\"}");

        Notification notification = posted(21);
        assertEquals("Easy Market", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("News for you", notification.extras.getString(Notification.EXTRA_TEXT));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(manager.getNotificationChannel(notification.getChannelId()).getSound().toString().endsWith("/raw/sound_two"));
        // Checks that the raw resource exists, so the channel's sound URI does not name a missing
        // file.
        assertTrue(app.getResources().getIdentifier("sound_two", "raw", app.getPackageName()) != 0);

        Intent intent = started();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The chat_id arrives in extraData as the string "5" (say) and is passed on as the int
        // extra "int".
        assertEquals(chatId, intent.getIntExtra("int", 0));
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        await(() -> shows(chat.get(), "We have answered you."));
        chat.pause();
    }

    @Test
    public void orderPushWithTheAppInTheBackgroundOpensTheOrderOnlyOnTap() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 0, new String[]{app.getPackageName()});
        // The app's only process is marked cached, so the receiver sees the app in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        push("24", "0", "notifyData", "{\"type\":\"order_details\",\"order_id\":\"7\"}");
        assertNull("nothing opens before the tap", started());
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, which is
        // what a tap would send.
        Intent tap = shadowOf(posted(24).contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(7, tap.getIntExtra("int", 0));
    }

    @Test
    public void chatPushWhileChatIsOpenReloadsItWithItsId() throws Exception {
        int chatId = supportChatId(signIn("09120120012").getToken());
        // Started without extras, the chat loads the support chat and shows its greeting.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class).setup();
        await(() -> shows(chat.get(), "Hello! How can we help you?"));
        server.supportReply("09120120012", "Your refund is done.");

        // A data push for the chat already open reloads it in place. The new reply shows, no
        // notification is posted and nothing new is started.
        push("22", "0", "data", "{\"type\":\"chat\",\"chat_id\":\"" + chatId + "\"}");
        await(() -> shows(chat.get(), "Your refund is done."));
        assertNull("a data push only navigates", posted(22));
        assertNull(started());

        // An id the user has no chat with, e.g. 5 + 100000 = 100005, makes the open chat load that
        // id and show the server's "You have no conversation 100005." This shows the push's id is
        // used, not the one the chat held.
        push("23", "0", "data", "{\"type\":\"chat\",\"chat_id\":\"" + (chatId + 100000) + "\"}");
        await(() -> shows(chat.get(), "You have no conversation " + (chatId + 100000) + "."));
        chat.pause();
    }

    @Test
    public void orderPushOpensOrderDetailOrBroadcastsToItWhenInFront() {
        // Registered before the first push, so only the broadcast from the second push is
        // collected.
        List<Intent> got = broadcasts("OrderDetailBroadcast");
        // With no order detail open, the push starts OrderDetailActivity for order 7.
        push("31", "0", "data", "{\"type\":\"order_details\",\"order_id\":\"7\"}");
        Intent intent = started();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("int", 0));

        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        // The same push with the detail resumed is broadcast to it instead, and nothing starts.
        push("32", "0", "data", "{\"type\":\"order_details\",\"order_id\":\"7\"}");
        await(() -> got.size() == 1);
        assertNull(started());
        // The broadcast carries the order id as the String "7" under "int", while the start intent
        // carries the int 7.
        assertEquals("7", got.get(0).getStringExtra("int"));

        detail.pause();
        // Once paused, the detail no longer counts as in front, and the push starts the activity
        // again.
        push("33", "0", "data", "{\"type\":\"order_details\",\"order_id\":\"7\"}");
        assertEquals(OrderDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void orderPushWhileItsDetailIsInFrontShowsThatOrder() {
        List<Integer> ids = placeOrders("09120120031", 2);
        // Order status 3 is what the detail shows as "On the way", as the next await checks.
        server.setOrderStatus(ids.get(0), 3, null);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("int", ids.get(0))).setup();
        await(() -> shows(detail.get(), "On the way"));

        server.setOrderStatus(ids.get(0), 4, null);
        // After the server moves the order to status 4, a push for the same id refreshes the open
        // detail to "Delivered".
        push("34", "0", "data", "{\"type\":\"order_details\",\"order_id\":\"" + ids.get(0) + "\"}");
        await(() -> shows(detail.get(), "Delivered"));

        // A push for the other order switches the open detail to that order and starts no
        // activity.
        push("35", "0", "data", "{\"type\":\"order_details\",\"order_id\":\"" + ids.get(1) + "\"}");
        // %06d pads the id to six digits, e.g. id 42 gives "Tracking code: EM-000042".
        await(() -> shows(detail.get(), String.format("Tracking code: EM-%06d", ids.get(1))));
        assertNull(started());
        detail.pause();
    }

    @Test
    public void otherTypesAndPlainNotificationsLeadToStartScreen() {
        // "general" is neither chat nor order_details, and this push starts the splash screen.
        push("41", "0", "data", "{\"type\":\"general\"}");
        assertEquals(SplashScreen.class.getName(), started().getComponent().getClassName());

        // A bundle with title and body under the gcm.n keys, and no data keys, is the form
        // Firebase gives a notification message.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Sale");
        bundle.putString("gcm.n.body", "Everything half price");
        Robolectric.buildService(NotificationReceiver.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        // No "id" key is sent, and the notification is posted under id 0.
        Notification notification = posted(0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Everything half price", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
    }
}
