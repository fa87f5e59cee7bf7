/*
 * Checks that the invite screen, opened from the profile tab, shows the same invite code that the
 * users/profile call returns for the signed-in user. It also checks that tapping share sends that
 * code as plain text inside a chooser.
 */
package co.brivedex.easymarket.features.fragments.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.fragments.profile.ProfileTabTestBase;

public class InviteFragmentTest extends ProfileTabTestBase {

    @Test
    public void typesTheInviteCodeAndSharesItWithTheInviteText() throws Exception {
        String code = call(signIn("09121400001").getToken(), "users/profile", null).get("invite_code").getAsString();
        openProfile();
        push(R.id.constraintLayout23, InviteFragment.class);
        await(() -> {
            // Each check first lets posted main-thread work run for 150 ms, so the code field is
            // read again after any pending update.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            return code.equals(text(R.id.edtCode));
        });

        tap(R.id.txtShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the failure message, so a mismatch prints the whole string.
        assertTrue(text, text.startsWith("Shop at Easy Market: groceries at your door.") && text.endsWith(code));
    }
}
