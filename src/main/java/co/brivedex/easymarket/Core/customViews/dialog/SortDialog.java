package co.brivedex.easymarket.Core.customViews.dialog;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import co.brivedex.easymarket.R;

/**
 * The four orders of a product list: default, discount, price and name. A choice only reports to
 * the listener; the listener dismisses the dialog and asks for the list in that order.
 */
public class SortDialog extends AppCompatDialog {

    public SortDialog(Context context, final SortListener listener) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sort);

        findViewById(R.id.txtSortDefault).setOnClickListener(v -> listener.onSortDefault());
        findViewById(R.id.txtSortOffPercent).setOnClickListener(v -> listener.onSortOffPercent());
        findViewById(R.id.txtSortPrice).setOnClickListener(v -> listener.onSortPrice());
        findViewById(R.id.txtSortAlpha).setOnClickListener(v -> listener.onSortAlpha());
    }

    /**
     * Hosts implement this to hear which order was chosen.
     */
    public interface SortListener {
        void onSortDefault();

        void onSortOffPercent();

        void onSortPrice();

        void onSortAlpha();
    }
}
