/*
 * Drives the wallet screen from the profile tab. It covers the balance and transaction list, the
 * charge dialog's input checks, and a valid charge that starts a view intent to the server's
 * payment gateway while the server records the charge unpaid. openWallet needs a signed-in user.
 * It waits for the bank list before tapping the charge button and returns the dialog that tap
 * opened, which each test then reuses for every charge attempt.
 */
package co.brivedex.easymarket.features.fragments.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.fragments.profile.ProfileTabTestBase;

public class WalletFragmentTest extends ProfileTabTestBase {

    private Dialog openWallet() throws Exception {
        openProfile();
        WalletFragment wallet = push(R.id.ConstraintLayouts, WalletFragment.class);
        // The banks load after the transactions; a tap before that only asks for them again.
        Field banks = WalletFragment.class.getDeclaredField("banks");
        // banks is private, so it is read through reflection.
        banks.setAccessible(true);
        await(() -> !((List<?>) banks.get(wallet)).isEmpty());
        tap(R.id.charge_money_bag);
        return ShadowDialog.getLatestDialog();
    }

    private void charge(Dialog dialog, int bank, String amount) {
        // A negative bank skips choosing a bank, which is how the missing-bank check is reached.
        // Otherwise the child at that position in layoutBanks is clicked; for example, index 1 is
        // the second bank.
        if (bank >= 0) ((ViewGroup) dialog.findViewById(R.id.layoutBanks)).getChildAt(bank).performClick();
        ((EditText) dialog.findViewById(R.id.edtPrice)).setText(amount);
        dialog.findViewById(R.id.btnSubmitCharge).performClick();
    }

    @Test
    public void showsBalanceAndTransactionsAndOpensTheGatewayOfACharge() throws Exception {
        // The assertions below expect a 100,000 balance and a transaction rewarding the invite of
        // the second number.
        String token = invitedUser("09121300001", "09121300002");
        Dialog dialog = openWallet();
        assertTrue(shows(activity, "100,000 \u0631\u064a\u0627\u0644 "));
        assertTrue(shows(activity, "Reward for inviting 09121300002"));

        charge(dialog, 1, "50000");
        // The lambda cannot assign a local, so the started intent is kept in a one-element array
        // for the checks after the wait.
        Intent[] gateway = new Intent[1];
        await(() -> (gateway[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, gateway[0].getAction());
        assertTrue(gateway[0].getDataString().startsWith(server.baseUrl() + "payment/gateway/"));
        // The stand-in gateway never pays: the charge waits unpaid and the balance stays.
        JsonObject wallet = call(token, "wallet/transactions", null);
        JsonObject charge = wallet.getAsJsonArray("transactions").get(0).getAsJsonObject();
        // The first transaction is the new charge of 50000 at the bank chosen by index 1. Joining
        // the four fields into one string shows all of them in a single failure message.
        assertEquals("100000 50000 unpaid saman", wallet.get("balance").getAsString() + " " + charge.get("amount").getAsString()
                + " " + charge.get("status").getAsString() + " " + charge.get("bank").getAsString());
    }

    @Test
    public void emptyWalletAndChargeChecksAndRefusal() throws Exception {
        signIn("09121300003");
        Dialog dialog = openWallet();
        assertTrue(shows(activity, activity.getString(R.string.chargeEmpty)));

        // The checks run in order: with no bank chosen the toast is selectBank, and with a bank
        // but an empty amount it is setPrice. Only 500, with both set, is sent on to the server.
        charge(dialog, -1, "50000");
        assertEquals(activity.getString(R.string.selectBank), ShadowToast.getTextOfLatestToast());
        charge(dialog, 0, "");
        assertEquals(activity.getString(R.string.setPrice), ShadowToast.getTextOfLatestToast());
        charge(dialog, 0, "500");
        // The spinner shows while the request is out. It hides once the server refuses 500 as
        // below its 10000 minimum, and the dialog stays open for another try.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressCharge).getVisibility());
        await(() -> "The least you can charge is 10000 rials.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, dialog.findViewById(R.id.progressCharge).getVisibility());
        assertTrue(dialog.isShowing());
    }
}
