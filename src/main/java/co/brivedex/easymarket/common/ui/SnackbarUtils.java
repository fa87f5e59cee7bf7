package co.brivedex.easymarket.common.ui;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import co.brivedex.easymarket.R;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows messages as a long snackbar anchored to a view of the screen, laid out right to left.
 */
public class SnackbarUtils {

    public static void show(Context context, View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        snackbar.show();
    }
}
