package co.brivedex.easymarket.Core.customViews.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.data.wallet.BankListResponse.BankItem;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet top-up: the payment gateways with their logos, one of which the user picks, and the
 * amount to charge. The pick is written to the banks' selected flags; the submit button only
 * reports to the listener, which reads the flags and getPrice and decides when to dismiss.
 */
public class BankSelectDialog extends AppCompatDialog {

    private final RequestManager imageLoader;
    private final LinearLayout layoutBanks;
    private final EditText edtPrice;
    private final ProgressBar progress;
    private List<BankItem> banks = new ArrayList<>();

    public BankSelectDialog(Context context, final BankSelectListener listener, RequestManager imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bank_select);
        layoutBanks = findViewById(R.id.layoutBanks);
        edtPrice = findViewById(R.id.edtPrice);
        progress = findViewById(R.id.progressCharge);

        findViewById(R.id.btnSubmitCharge).setOnClickListener(v -> listener.submitCharge());
    }

    /**
     * Shows one row per bank. A bank already flagged selected shows as chosen.
     */
    public void setBanks(List<BankItem> banks) {
        this.banks = banks != null ? banks : new ArrayList<>();
        layoutBanks.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (BankItem bank : this.banks) {
            View row = inflater.inflate(R.layout.item_bank, layoutBanks, false);
            TextView txtTitle = row.findViewById(R.id.txtTitle);
            ImageView imgLogo = row.findViewById(R.id.imgLogo);
            txtTitle.setText(bank.getTitle() != null ? bank.getTitle() : bank.getName());
            imageLoader.load(bank.getLogo()).into(imgLogo);
            row.setOnClickListener(v -> selectBank(bank));
            layoutBanks.addView(row);
        }
        showSelection();
    }

    /**
     * Only one bank is selected at a time.
     */
    private void selectBank(BankItem chosen) {
        for (BankItem bank : banks) {
            bank.setSelected(bank == chosen);
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < banks.size() && i < layoutBanks.getChildCount(); i++) {
            layoutBanks.getChildAt(i).setBackgroundColor(ContextCompat.getColor(getContext(),
                    banks.get(i).isSelected() ? R.color.bgBankSelected : android.R.color.transparent));
        }
    }

    public void setPrice(String price) {
        edtPrice.setText(price);
    }

    /**
     * The amount as typed, trimmed; empty when nothing was typed.
     */
    public String getPrice() {
        return edtPrice.getText().toString().trim();
    }

    /**
     * Shows the progress while a charge request runs, hides it when it ends.
     */
    public void setProgressHidden(boolean hidden) {
        progress.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the amount, the pick and the progress, so the dialog starts over.
     */
    public void reset() {
        edtPrice.setText("");
        for (BankItem bank : banks) {
            bank.setSelected(false);
        }
        showSelection();
        setProgressHidden(true);
    }

    /**
     * Hosts implement this to send the charge.
     */
    public interface BankSelectListener {
        void submitCharge();
    }
}
