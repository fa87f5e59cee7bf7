package co.brivedex.easymarket.common.share;

import android.content.Context;
import android.content.Intent;

/**
 * Hands text to Android's share sheet.
 */
public class ShareHelper {

    /**
     * Opens the share sheet for plain text; title heads the sheet and is the subject for apps that
     * take one.
     */
    public static void share(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
