/*
 * Wallet screen that loads the balance and transaction list, then shows either the list or an
 * empty state, and lets the user charge the wallet through a bank selection dialog. setupViews
 * uses the presenter, glideManager and activity, so initData and requireHostActivity must run
 * before it; it creates the dialog and starts loadTransactions. Results come back through the
 * WalletView methods. A successful load also fetches the banks. chargeClick opens the dialog with
 * them, and the dialog's submitCharge callback sends the charge request.
 */
package co.brivedex.easymarket.features.fragments.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.customViews.dialog.BankSelectDialog;
import co.brivedex.easymarket.Core.customViews.dialog.BankSelectDialog.BankSelectListener;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.adapter.WalletTransactionAdapter;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.BankListResponse.BankItem;
import co.brivedex.easymarket.data.wallet.TransactionListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

import com.bumptech.glide.RequestManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WalletFragment extends BaseFragment implements WalletView, BankSelectListener {

    RequestManager glideManager;   // Injected; handed to the bank selection dialog
    ApiInterface apiService;       // Injected; backs the wallet API calls

    @BindView(R.id.empty_view_image)
    ImageView empty_image;
    @BindView(R.id.empty_view_title1)
    TextView empty_title1;
    @BindView(R.id.empty_view_title2)
    TextView empty_title2;
    @BindView(R.id.empty_view_btn)
    Button empty_btn;
    @BindView(R.id.empty_view)
    NestedScrollView empty_view;
    @BindView(R.id.Loading)
    AVLoadingIndicatorView Loading;
    @BindView(R.id.rvTransaction)
    RecyclerView rvTransaction;

    @BindString(R.string.noHeader)
    String strNoHeader;
    @BindString(R.string.wallet)
    String strWallet;
    @BindString(R.string.wallet)
    String wallet;

    @BindView(R.id.txtMoney)
    TextView txtMoney;

    /**
     * Created in setupTransactions and null before it, so the charge and progress callbacks rely
     * on setupViews having run.
     */
    private BankSelectDialog bankDialog;
    /**
     * Starts empty and is replaced as a whole by showBankList; chargeClick opens the dialog only
     * while it holds items.
     */
    private List<BankItem> banks = new ArrayList<>();
    /**
     * An empty string means no bank has been found selected yet; submitCharge sets it from the
     * bank list.
     */
    private String selectedBankId = "";
    /**
     * Assigned twice with the same object: first by the presenter's constructor through
     * setPresenter, then by the assignment in initData.
     */
    private WalletPresenter presenter;
    /**
     * Set only in requireHostActivity; the toasts, resources, dialog, layout manager and adapter
     * all use it.
     */
    private FragmentActivity activity;


    @Override
    public void setupViews() {
        setupTransactions();
    }

    /**
     * Initialize the charge dialog and transaction list, then load transactions
     */
    private void setupTransactions() {
        // The dialog needs activity and the injected glideManager, so both must already be set
        // when this runs.
        bankDialog = new BankSelectDialog(activity, this, glideManager);
        rvTransaction.setLayoutManager(new LinearLayoutManager(activity));
        presenter.loadTransactions();
    }

    @OnClick(R.id.imgBack)
    void backClick() {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @Override
    public void initData() {
        // Injection must fill apiService before the next line, because WalletApiImpl.getInstance
        // keeps whatever it first receives.
        App.getInstance().getAppComponent().inject(this);
        // In this part, we create our presenter implementation instance.
        presenter = new WalletPresenterImpl(this, WalletApiImpl.getInstance(apiService));
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public void releaseResources() {
        // Disposes every request still pending, so no results are delivered to this fragment after
        // release.
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public String getTitle() {
        return strNoHeader;
    }

    @Override
    public void showServerError() {
        Toast.makeText(activity, activity.getResources().getString(R.string.serverErorr), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBankList(BankListResponse res) {
        // A null results object keeps the previous list, and so does any exception, which the
        // empty catch discards. If getBanks returns null, banks becomes null, which chargeClick
        // checks for.
        try {
            if (res.getResults() != null)
                banks = res.getResults().getBanks();
        } catch (Exception ex) {

        }

    }

    @Override
    public void showChargeResult(WalletChargeResponse res) {
        // Dismisses the dialog before opening the payment URL. getResults is read without a null
        // check; the presenter calls this only when success is 1.
        bankDialog.dismiss();
        PriceFormatter.openUrl(activity, res.getResults().getUrl());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTransactions(TransactionListResponse res) {

        // Every successful transaction load also fetches the bank list again, so banks fills only
        // after the transactions arrive.
        presenter.loadBankList();
        // The balance is converted to a string, formatted, and followed by a fixed suffix.
        if (res.getResults() != null)
            txtMoney.setText(PriceFormatter.formatPrice(String.valueOf(res.getResults().getBalance())) + " \u0631\u064a\u0627\u0644 ");
        // Needs results and a non-empty transaction list. For example, an empty list shows state 0
        // while the balance above is still set.
        if (res.getResults() != null && res.getResults().getTransactions() != null && res.getResults().getTransactions().size() > 0) {
            showEmptyState(2);
            WalletTransactionAdapter adapter = new WalletTransactionAdapter(activity, res.getResults());
            adapter.setItems(res.getResults().getTransactions());
            rvTransaction.setAdapter(adapter);
            // Turns off the list's own nested scrolling.
            rvTransaction.setNestedScrollingEnabled(false);
        } else {
            showEmptyState(0);
        }
    }


    @Override
    public void setPresenter(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        // The cast is unchecked, so the host must be a FragmentActivity; this is the only place
        // activity is set.
        this.activity = (FragmentActivity) activity;
        return this.activity;
    }

    @Override
    public void hideLoading() {
        Loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        Loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChargeProgress() {
        bankDialog.setProgressHidden(false);
    }

    @Override
    public void hideChargeProgress() {
        bankDialog.setProgressHidden(true);
    }

    @Override
    public void submitCharge() {
        // Scans every bank. If several are selected, the last one wins; if none is, selectedBankId
        // keeps its earlier value.
        for (int i = 0; i < banks.size(); i++) {
            if (banks.get(i).isSelected()) {
                selectedBankId = banks.get(i).getId();
            }
        }
        // The bank is checked before the amount: with no bank, the selectBank toast shows and the
        // amount is never read.
        if (selectedBankId.equals("")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.selectBank), Toast.LENGTH_SHORT).show();
        } else {
            // An empty amount shows the setPrice toast; any non-empty text goes into the request
            // unchanged.
            if (!bankDialog.getPrice().equals("")) {
                WalletChargeRequest request = WalletChargeRequest.create(bankDialog.getPrice(), selectedBankId);
                presenter.requestCharge(request);
            } else
                Toast.makeText(activity, activity.getResources().getString(R.string.setPrice), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.charge_money_bag)
    void chargeClick() {
        // With no banks (null or empty), it shows a fixed toast and calls loadBankList again
        // instead of opening the dialog.
        if (banks != null && banks.size() > 0) {
            bankDialog.show();
            bankDialog.setBanks(banks);
        } else {
            Toast.makeText(activity, "\u062f\u0631\u06af\u0627\u0647\u06cc \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f !", Toast.LENGTH_SHORT).show();
            presenter.loadBankList();
        }

    }

    /**
     * Only 0, 1 and 2 are handled. 0 shows the empty-report image with the chargeEmpty text, 1
     * shows the network image with the nointernet text, and 2 hides the view. Any other value
     * leaves the view visible with its previous content.
     */
    private void showEmptyState(int state) {
        empty_view.setVisibility(View.VISIBLE);

        switch (state) {
            case 0:
                empty_image.setImageResource(R.drawable.empty_report);
                empty_title1.setText(activity.getResources().getString(R.string.chargeEmpty));
                break;

            case 1:
                empty_image.setImageResource(R.drawable.net);
                empty_title1.setText(activity.getResources().getString(R.string.nointernet));
                break;

            case 2:
                empty_view.setVisibility(View.GONE);
                break;
        }
    }
}
