package co.brivedex.easymarket.utils.format;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import co.brivedex.easymarket.storage.LoginStorage;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Static helpers the screens share: price text, keyboard, leaving the app, signing out, calling,
 * opening links, checking input and showing a request's result.
 */
public class PriceFormatter {

    /**
     * Groups the digits of a whole amount by thousands, e.g. "1250000" gives "1,250,000". Text that
     * is not a number (including "null" from String.valueOf) comes back unchanged.
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return null;
        }
        try {
            DecimalFormat format = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
            return format.format(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * Hides the soft keyboard of an activity's window. Any other context is left alone.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View focused = activity.getCurrentFocus();
            hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
        }
    }

    /**
     * Hides the soft keyboard of the window the view is in.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the activity and every activity of the app below it in the task.
     */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * Forgets the signed-in user (token, user and menu) and removes the app's notifications, which
     * belong to that user.
     */
    public static void logout(Context context, LoginStorage loginStorage) {
        loginStorage.clearSession();
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void callNumber(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Opens the link in the app that handles it, usually the browser.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * True when the text has something besides spaces and line breaks.
     */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * Shows the server's answer to a request as a long toast.
     */
    public static void showResult(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
