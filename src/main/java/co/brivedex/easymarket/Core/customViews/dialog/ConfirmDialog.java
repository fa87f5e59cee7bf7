package co.brivedex.easymarket.Core.customViews.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import co.brivedex.easymarket.R;

/**
 * A question with a title, a message and up to two buttons. The buttons and the icon stay hidden
 * until asked for, and texts may be set before or after show(). Each button only reports to the
 * listener; the listener decides when to dismiss. Backing out of the dialog (back key or a touch
 * outside while cancelable) reports onDismiss.
 */
public class ConfirmDialog extends AppCompatDialog {

    private final ImageView imgIcon;
    private final TextView txtTitle;
    private final TextView txtMessage;
    private final Button btnOk;
    private final Button btnCancel;

    public ConfirmDialog(Context context, final ConfirmDialogListener listener) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        imgIcon = findViewById(R.id.imgConfirmDialogIcon);
        txtTitle = findViewById(R.id.txtConfirmDialogTitle);
        txtMessage = findViewById(R.id.txtConfirmDialogMessage);
        btnOk = findViewById(R.id.btnConfirmDialogOk);
        btnCancel = findViewById(R.id.btnConfirmDialogCancel);

        btnOk.setOnClickListener(v -> listener.onConfirm());
        btnCancel.setOnClickListener(v -> listener.onCancel());
        setOnCancelListener(dialog -> listener.onDismiss());
    }

    public void showConfirmButton() {
        btnOk.setVisibility(View.VISIBLE);
    }

    public void showCancelButton() {
        btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows both buttons.
     */
    public void showButtons() {
        showConfirmButton();
        showCancelButton();
    }

    public void showIcon() {
        imgIcon.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setMessage(String message) {
        txtMessage.setText(message);
    }

    public void setOkText(String text) {
        btnOk.setText(text);
    }

    public void setNoText(String text) {
        btnCancel.setText(text);
    }

    /**
     * Hosts implement this to hear the dialog's answer.
     */
    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }
}
