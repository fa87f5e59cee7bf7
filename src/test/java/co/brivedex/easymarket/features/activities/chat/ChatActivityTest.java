/*
 * Exercises the chat screen against the test server: opening it from the profile tab, telling sent
 * rows from received ones, the go-to-bottom button after scrolling, and a conversation with no
 * greeting. Server replies are queued with supportReply before the screen opens. Each test keeps
 * its controller in a field so that the @After hook can pause the activity. The empty-conversation
 * test swaps the shared server for one started on an edited copy of the default data and points
 * the easymarket.baseUrl property at it. A finally block restores both the server and the
 * property.
 */
package co.brivedex.easymarket.features.activities.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import shopserver.ShopServer;

public class ChatActivityTest extends ShopTest {

    /**
     * Set by open and read by leave; stays null when a test fails before opening the chat.
     */
    private ActivityController<ChatActivity> controller;

    /** Leaves the screen, so that it no longer counts as in front for the next test. */
    @After
    public void leave() {
        if (controller != null) controller.pause();
    }

    /**
     * Builds and fully sets up the chat activity; the last two tests pass a null intent, so the
     * screen starts with no extras.
     */
    private ChatActivity open(Intent intent) {
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return controller.get();
    }

    /** The view type of the row showing this text: 10 for the user's own, 11 for the other side's. */
    private static int side(ChatActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.reyclerview_message_list);
        // Only rows currently attached to the RecyclerView are searched, so a message scrolled out
        // of view also gives -1.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildViewHolder(list.getChildAt(i)).getItemViewType();
        }
        return -1;
    }

    @Test
    public void profileChatRowShowsConversationAndSends() {
        signIn("09120120001");
        // The reply is queued for this mobile before the screen opens, so the first load must show
        // it.
        server.supportReply("09120120001", "Your parcel left today.");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(4).performClick();
        await(() -> main.findViewById(R.id.txtChat) != null);
        main.findViewById(R.id.txtChat).performClick();
        ChatActivity chat = open(shadowOf(main).getNextStartedActivity());

        await(() -> shows(chat, "Your parcel left today."));
        // The greeting from the server's shop data must sit in a row of the other side's type, 11.
        assertEquals(11, side(chat, "Hello! How can we help you?"));

        ((EditText) chat.findViewById(R.id.edt_chatbox)).setText("Thanks, when will it come?");
        chat.findViewById(R.id.img_send).performClick();
        // A sent message must appear as the user's own row, type 10, and the box must then be
        // emptied.
        await(() -> side(chat, "Thanks, when will it come?") == 10);
        assertEquals("", ((EditText) chat.findViewById(R.id.edt_chatbox)).getText().toString());
    }

    @Test
    public void goToBottomShowsWhenScrolledUp() {
        signIn("09120120002");
        // Thirty replies plus the greeting make a list long enough to scroll away from the newest
        // note.
        for (int i = 1; i <= 30; i++) server.supportReply("09120120002", "Note " + i);
        ChatActivity chat = open(null);
        RecyclerView list = chat.findViewById(R.id.reyclerview_message_list);
        View goBottom = chat.findViewById(R.id.fb_goBottom);
        await(() -> shows(chat, "Note 30"));
        // While the newest note is in view, the button stays hidden.
        assertEquals(View.GONE, goBottom.getVisibility());

        list.scrollToPosition(30);
        // After this scroll the button must become visible, and clicking it must bring the last
        // note back into view.
        await(() -> goBottom.getVisibility() == View.VISIBLE);
        goBottom.performClick();
        await(() -> shows(chat, "Note 30"));
    }

    /** A conversation with no messages (a shop whose data has no greeting) and a blank message. */
    @Test
    public void emptyConversationShowsEmptyStateAndBlankIsNotSent() throws Exception {
        // Reads the default shop data as JSON and drops the chat greeting, so a new conversation
        // starts with no messages.
        JsonObject data = JsonParser.parseReader(Files.newBufferedReader(Paths.get(ShopServer.DEFAULT_DATA))).getAsJsonObject();
        data.getAsJsonObject("chat").remove("greeting");
        Path file = Files.createTempFile("shop", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // Keeps the shared server to put back later; the replacement is started on port 0, which
        // lets the system pick a free port.
        ShopServer shared = server;
        server = ShopServer.start(0, file);
        // The property is pointed at the replacement before signing in and is reset to the shared
        // server's URL in finally.
        System.setProperty("easymarket.baseUrl", server.baseUrl());
        try {
            signIn("09120120003");
            ChatActivity chat = open(null);
            await(() -> shows(chat, chat.getString(R.string.msgEmpty)));

            EditText box = chat.findViewById(R.id.edt_chatbox);
            // Whitespace-only text must not be sent; instead the device vibrates, and the shadow
            // must record a duration of 100 ms.
            box.setText(" \n ");
            chat.findViewById(R.id.img_send).performClick();
            assertEquals(100, shadowOf((Vibrator) chat.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            box.setText("Is anyone there?");
            chat.findViewById(R.id.img_send).performClick();
            await(() -> side(chat, "Is anyone there?") == 10);
            assertFalse(shows(chat, chat.getString(R.string.msgEmpty)));
            // A single adapter item shows that the blank text was not sent and that no greeting
            // appeared.
            assertEquals(1, ((RecyclerView) chat.findViewById(R.id.reyclerview_message_list)).getAdapter().getItemCount());
        } finally {
            // Stopping and restoring run even when an assertion fails, so later tests still reach
            // the shared server.
            server.stop();
            server = shared;
            System.setProperty("easymarket.baseUrl", shared.baseUrl());
        }
    }
}
