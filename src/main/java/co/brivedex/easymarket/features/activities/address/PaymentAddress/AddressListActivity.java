/*
 * Runs the checkout screen for a cart passed in the "list" intent extra. It shows the market, the
 * prices and the payment options, then asks the presenter for the app menu. showAppMenu in turn
 * loads the bank list and the market's addresses, and sets the wallet balance and the
 * delivery-time options. Tapping a pay button runs cash() or credit(). These check the address and
 * balance, fill orderProducts, selectedAddressId and paymentType, and open the confirm dialog.
 * onConfirm then sends those fields in an OrderRequest. showOrderCreated clears the stored basket
 * and opens MainActivity. A separate wallet top-up path goes through BankSelectDialog and
 * submitCharge.
 */
package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.customViews.dialog.BankSelectDialog;
import co.brivedex.easymarket.Core.customViews.dialog.ConfirmDialog;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.AddressBase;
import co.brivedex.easymarket.Models.BaseModel.CartBase;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.Models.order.OrderRequest;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Sheets.TimeListSheet;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.adapter.AddressListAdapter;
import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.address.edit.NewAddressActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import retrofit2.Retrofit;

/**
 * Acts as the presenter's view, the address adapter's selection listener, and the listener for
 * both dialogs, so most callbacks here are driven from outside this class.
 */
public class AddressListActivity extends AppBaseActivity implements AddressView, AddressListAdapter.AddressSelectListener, ConfirmDialog.ConfirmDialogListener, BankSelectDialog.BankSelectListener {

    /**
     * Resource strings bound by ButterKnife. strFastTimeDelivery is compared with the chosen
     * delivery time, and the rest feed snackbars and txtCreditMsg.
     */
    @BindString(R.string.haveCredit)
    String strHaveCredit;
    @BindString(R.string.fastTimeDelivery)
    String strFastTimeDelivery;
    @BindString(R.string.addAddressFirst)
    String strAddAddressFirst;
    @BindString(R.string.regOrderLoading)
    String strOrderLoading;
    @BindString(R.string.noCredit)
    String strNoCredit;
    @BindView(R.id.layoutPayCash)
    RelativeLayout layoutPayCash;
    @BindView(R.id.addressLayout)
    ConstraintLayout addressLayout;
    @BindView(R.id.rvOrderAddress)
    RecyclerView rvOrderAddress;
    @BindView(R.id.layoutPostPrice)
    LinearLayout layoutPostPrice;
    @BindView(R.id.txtTitle)
    TextView txtFactorNumber;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtTitleMarket)
    TextView txtTitleMarket;
    @BindView(R.id.txtMarketDesc)
    TextView txtMarketDesc;
    @BindView(R.id.txtTimeDesc)
    TextView txtTimeDesc;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtPercent)
    TextView txtPercent;
    @BindView(R.id.txtPost)
    TextView txtPost;
    @BindView(R.id.txtState)
    TextView txtState;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtCreditMsg)
    TextView txtCreditMsg;
    @BindView(R.id.txtWalletPrice)
    TextView txtWalletPrice;
    @BindView(R.id.txtTotalPrice)
    TextView txtTotalPrice;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    /**
     * Gets strOrderLoading in onConfirm, just before the order request is sent.
     */
    @BindView(R.id.textViewf5)
    TextView txtLoading;
    @BindView(R.id.imgShow)
    ImageView imgShow;
    @BindView(R.id.layoutAddress)
    RelativeLayout layoutAddress;
    @BindView(R.id.layoutPaymentBtns)
    ConstraintLayout layoutPaymentBtns;
    @BindView(R.id.layoutPayCredit)
    RelativeLayout layoutPayCredit;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.CardView)
    CardView loadingCard;
    @BindView(R.id.view3)
    View viewAddress;
    @BindView(R.id.layout_loading)
    ConstraintLayout layout_loading;
    @BindView(R.id.txtAddNewAddress)
    TextView txtAddNewAddress;
    @BindView(R.id.edtDec)
    EditText edtDec;
    @Inject
    ApiInterface apiService;
    @Inject
    RequestManager imageLoader;
    @Inject
    Retrofit retrofit;
    @Inject
    BasketStorage cartStorage;
    /**
     * Despite its name, this storage is used here only for getCurrencyName, which is appended to
     * every price shown.
     */
    @Inject
    LoginStorage currency;
    private AddressPresenter presenter;
    /**
     * Set to this in injectDependencies and used as both Context and listener throughout.
     */
    private AddressListActivity activity;
    private AddressListAdapter addressAdapter;
    private CartBase cartBase;
    private int paymentType = 48;//پرداخت نقدی
    /**
     * Rebuilt from the cart's products by prepareOrderData on every pay tap, and read by
     * onConfirm.
     */
    private List<OrderRequest.OrderProduct> orderProducts = new ArrayList<>();
    /**
     * Replaced by showAddresses. prepareOrderData reads the isSelected flag of these items to find
     * the chosen address.
     */
    private List<AddressBase> addresses = new ArrayList<>();
    /**
     * Only prepareOrderData(true) assigns this. When the market has no delivery it keeps its
     * default 0, and onConfirm sends that value.
     */
    private int selectedAddressId;
    private boolean hasSelectedAddress = false;//در صورتی که آدرس انتخاب شده باشد true
    private boolean addingAddress = false; //در صورتی که کاربر برای افزودن آدرس جدید به صفحه افزودن آدرس برود مقدار آن true می شود
    private ConfirmDialog confirmDialog;//دیالوگ ثبت سفارش
    /**
     * Tracks whether layoutAddress is expanded. imgShow toggles it, and a pay tap without an
     * address forces it open.
     */
    private boolean addressListShown = false;
    /**
     * Set from the menu response and compared against the cart's payable by showAppMenu, credit()
     * and layoutAddCredit.
     */
    private int walletBalance;
    private BankSelectDialog bankDialog; //دیالوگ انتخاب درگاه
    private List<BankListResponse.BankItem> bankList = new ArrayList<>();
    /**
     * submitCharge fills this from the bank dialog's selection and treats it still being empty as
     * no bank chosen.
     */
    private String selectedBankName = "";
    /**
     * Set when the market's have_delivery is 0. Both pay handlers then skip the address
     * requirement.
     */
    private boolean deliveryUnavailable = false;
    /**
     * Comma-joined delivery times from the menu, handed to TimeListSheet.
     */
    private String timeOptions = "";
    private String deliveryTime;
    /**
     * Kept so releaseResources can dispose the stream and stop the handler from touching views
     * after teardown.
     */
    private Disposable deliveryTimeSubscription;

    /**
     * Relies on injectDependencies having run, since it uses activity, presenter, cartBase and
     * imageLoader. If the cart has no market, the payment layouts keep their XML visibility and
     * constraints.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void setupViews() {

        bankDialog = new BankSelectDialog(activity, this, imageLoader);
        // The activity is passed as both context and ConfirmDialogListener, so the dialog's
        // buttons call onConfirm, onCancel and onDismiss here.
        confirmDialog = new ConfirmDialog(activity, activity);
        confirmDialog.setCancelable(true);

        // Work is subscribed off the main thread and observed back on it, since the handler
        // touches views. Only String values are used; deliveryTime stays null until one arrives
        // and is sent as-is by onConfirm.
        deliveryTimeSubscription = App.getInstance().observeDeliveryTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof String) {
                        txtTime.setText(o + "");
                        deliveryTime = o + "";
                        // txtTimeDesc is visible only when the chosen time equals the
                        // fast-delivery string.
                        txtTimeDesc.setVisibility(((String) o).equals(strFastTimeDelivery) ? View.VISIBLE : View.GONE);

                    }
                });

        rvOrderAddress.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvOrderAddress.setNestedScrollingEnabled(false);
        addressAdapter = new AddressListAdapter(activity);
        addressAdapter.setListener(this);
        rvOrderAddress.setAdapter(addressAdapter);

        // Starts the load chain: the menu result arrives in showAppMenu, which triggers the bank
        // and address loads.
        presenter.loadAppMenu();

        txtDate.setText(cartBase.getDate() != null ? cartBase.getDate() + "" : " - ");

        if (cartBase.getMarket() != null) {
            imageLoader.load(cartBase.getMarket().getCover()).into(imgLogo);

            txtTitleMarket.setText(cartBase.getMarket().getTitle() != null ? cartBase.getMarket().getTitle() + "" : " - ");
            txtMarketDesc.setText(cartBase.getMarket().getAddress() != null ? cartBase.getMarket().getAddress() + "" : " - ");
            // have_delivery 0 hides the address section and its divider.
            if (cartBase.getMarket().getHave_delivery() == 0) {
                addressLayout.setVisibility(View.GONE);
                viewAddress.setVisibility(View.GONE);
                deliveryUnavailable = true;
            }

            layoutPayCredit.setVisibility(cartBase.getMarket().getWallet_pay() == 1 ? View.VISIBLE : View.GONE);
            layoutPayCash.setVisibility(cartBase.getMarket().getLocal_pay() == 1 ? View.VISIBLE : View.GONE);

            // Each branch clones the current constraints, rewires one edge and applies it.
            // Credit-only pins the credit button to the row's end. Cash-only pins cash to the
            // row's start. Every other combination, including both off, ends the credit button at
            // the guideline.
            ConstraintSet constraintSet = new ConstraintSet();
            if (cartBase.getMarket().getLocal_pay() == 0 && cartBase.getMarket().getWallet_pay() == 1) {
                constraintSet.clone(layoutPaymentBtns);
                constraintSet.connect(R.id.layoutPayCredit, ConstraintSet.END, R.id.layoutPaymentBtns, ConstraintSet.END, 0);
            }
            //پرداخت نقدی
            else if (cartBase.getMarket().getLocal_pay() == 1 && cartBase.getMarket().getWallet_pay() == 0) {
                constraintSet.clone(layoutPaymentBtns);
                constraintSet.connect(R.id.layoutPayCash, ConstraintSet.START, R.id.layoutPaymentBtns, ConstraintSet.START, 0);
            }
            //پرداخت نقدی یا اعتباری
            else {
                constraintSet.clone(layoutPaymentBtns);
                constraintSet.connect(R.id.layoutPayCredit, ConstraintSet.END, R.id.guidelin4e3, ConstraintSet.START, 0);
            }
            constraintSet.applyTo(layoutPaymentBtns);
        }
        // The total starts as the payable alone. onAddressSelected later adds the delivery cost
        // when an address has one.
        txtTotalPrice.setText(PriceFormatter.formatPrice(String.valueOf(cartBase.getPayable())) + " " + currency.getCurrencyName());
        txtPrice.setText(PriceFormatter.formatPrice(String.valueOf(cartBase.getTotal_price())) + " " + currency.getCurrencyName());
        txtPercent.setText(PriceFormatter.formatPrice(String.valueOf(cartBase.getTotal_discount())) + " " + currency.getCurrencyName());
    }

    /**
     * Rebuilds the id/count pairs from the cart. When sendaddressId is true, it takes the id of
     * the first address flagged as selected. If none is flagged, selectedAddressId and
     * hasSelectedAddress keep their previous values.
     */
    private void prepareOrderData(boolean sendaddressId) {
        // Cleared first so repeated pay taps don't append the products a second time.
        orderProducts.clear();
        for (int i = 0; i < cartBase.getProducts().size(); i++) {
            orderProducts.add(new OrderRequest.OrderProduct(cartBase.getProducts().get(i).getId(), cartBase.getProducts().get(i).getCount()));
        }
        if (sendaddressId && addresses != null && addresses.size() > 0) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).isSelected()) {
                    selectedAddressId = addresses.get(i).getId();
                    hasSelectedAddress = true;
                    break;
                }
            }
        }
    }

    /**
     * Injection must come before the presenter is built, because the presenter's data source is
     * created from the injected apiService.
     */
    @Override
    public void injectDependencies() {
        ((App) getApplication()).getAppComponent().inject(this);
        presenter = new AddressPresenterImpl(this, ApiAddressDataSource.getInstance(apiService));
        activity = this;
        cartBase = Parcels.unwrap(getIntent().getParcelableExtra("list"));

    }

    /**
     * Stops the presenter and disposes the delivery-time subscription.
     */
    @Override
    public void releaseResources() {
        presenter.onDestroy();
        deliveryTimeSubscription.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addresslist;
    }

    @Override
    public void onRequestError() {
        // Snackbars here are anchored to txtDate.
        SnackbarUtils.show(activity, txtDate, activity.getResources().getString(R.string.serverErorr));
    }

    /**
     * Sets addingAddress so onResume reloads the list on return, and opens the form with the
     * tapped address passed along.
     */
    @Override
    public void onEditClick(int position) {
        addingAddress = true;
        ActivityNavigator.open(activity, NewAddressActivity.class, false, addresses.get(position));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Recomputes the shown total from the cart's payable string plus the address's delivery cost.
     * It only changes the display; the order request does not carry this total.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onAddressSelected(AddressBase address) {

        // Both -1 and 0 hide the delivery row and show the payable alone. For example, payable
        // "120000" with a cost of 15000 shows a total of 135000.
        if (address.getDelivery_cost() != -1 && address.getDelivery_cost() != 0) {
            layoutPostPrice.setVisibility(View.VISIBLE);
            txtPost.setText(PriceFormatter.formatPrice(String.valueOf(address.getDelivery_cost())) + " ");

            int total = Integer.parseInt(cartBase.getPayable()) + address.getDelivery_cost();
            txtTotalPrice.setText(PriceFormatter.formatPrice(String.valueOf(total)) + " " + currency.getCurrencyName());
        } else {
            layoutPostPrice.setVisibility(View.GONE);
            txtTotalPrice.setText(PriceFormatter.formatPrice(cartBase.getPayable()) + " " + currency.getCurrencyName());
        }
    }

    /**
     * A response with no results or a null list leaves the previous list and text as they were.
     */
    @Override
    public void showAddresses(Address address) {
        if (address.getResults() != null && address.getResults().getAddress() != null) {

            addresses = address.getResults().getAddress();
            addressAdapter.setAddresses(address.getResults().getAddress());

            // The first address is shown unless the loop below finds the default one.
            if (
                    address.getResults().getAddress().size() > 0
            ) {
                this.txtAddress.setText(address.getResults().getAddress().get(0).getAddress());
            }

            // The loop has no break, so if several addresses have is_default 1, the last one wins.
            // With defaults at indexes 1 and 3, index 3's text is shown. An empty list leaves
            // txtAddress unchanged.
            for (int i = 0; i < address.getResults().getAddress().size(); i++) {
                if (address.getResults().getAddress().get(i).getIs_default() == 1) {
                    txtAddress.setText(address.getResults().getAddress().get(i).getAddress());
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAppMenu(AppMenuResponse menu) {
        // The bank list is requested even when cartBase is null. The other steps need the cart.
        presenter.loadBankList();
        if (cartBase != null) {
            if (cartBase.getMarket() != null)
                presenter.loadAddressList(cartBase.getMarket().getId());

            txtWalletPrice.setText(PriceFormatter.formatPrice(String.valueOf(menu.getResults().getWallet())) + " " + currency.getCurrencyName());
            walletBalance = menu.getResults().getWallet();
            // Joined with commas, e.g. three options become "a,b,c" for TimeListSheet to receive
            // as one string.
            timeOptions = TextUtils.join(",", menu.getResults().getDelivery_times());

            // The payable is a numeric string. For example, a wallet of 50000 and payable "60000"
            // shows strNoCredit, while "50000" shows strHaveCredit.
            if (walletBalance >= Integer.parseInt(cartBase.getPayable()))
                txtCreditMsg.setText(strHaveCredit);
            else
                txtCreditMsg.setText(strNoCredit);
        }
    }

    /**
     * A null results object or any exception leaves bankList as it was. layoutAddCredit then
     * retries the load if the list is empty.
     */
    @Override
    public void showBankList(BankListResponse response) {
        try {
            if (response.getResults() != null) {
                bankList = response.getResults().getBanks();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showWalletChargeResult(WalletChargeResponse response) {
        // Closes the bank dialog before showing the server's message.
        bankDialog.dismiss();
        PriceFormatter.showResult(activity, response.getResults().getMessage());
    }

    @Override
    public void setPresenter(AddressPresenter presenter) {
        // Replaces the presenter built in injectDependencies.
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, txtDate, message);
    }

    /**
     * Opens an empty address form. addingAddress makes onResume fetch the list again on return.
     */
    @OnClick(R.id.txtAddNewAddress)
    void addNewAddress() {
        addingAddress = true;//اگر کاربر آدرس جدید اضافه کند مقدار آن true می شود
        ActivityNavigator.open(activity, NewAddressActivity.class, false);
    }

    /**
     * Shows loadingCard and hides layout_loading. hideLoading does the reverse.
     */
    @Override
    public void showLoading() {
        layout_loading.setVisibility(View.GONE);
        loadingCard.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgBack)
    void backPress() {
        onBackPressed();
    }

    @Override
    public void hideLoading() {
        loadingCard.setVisibility(View.GONE);
        layout_loading.setVisibility(View.VISIBLE);
    }

    /**
     * The basket is cleared only if stored products exist. The new order's id is then passed as a
     * string with ORDER_DETAIL_TYPE to MainActivity.
     */
    @Override
    public void showOrderCreated(OrderCreate orderCreate) {
        if (cartStorage.loadProducts() != null) {
            cartStorage.removeProducts(cartStorage.loadProducts());
            cartStorage.clearProducts();
            cartStorage.clearStorage();
        }
        ActivityNavigator.open(activity, MainActivity.class, true, AppConstants.ORDER_DETAIL_TYPE, String.valueOf(orderCreate.getResults().getOrder().getId()));
    }

    /**
     * Runs only when the market allows local payment. Otherwise it shows the localPayDeactive
     * snackbar.
     */
    @OnClick(R.id.layoutPayCash)
    void cash() {
        if (cartBase.getMarket() != null && cartBase.getMarket().getLocal_pay() == 1) {
            // Cash sets paymentType 48 and credit sets 50. onConfirm sends whichever was set
            // last.
            paymentType = 48;
            // Without delivery, only the products are prepared and no address is needed.
            if (deliveryUnavailable) {
                prepareOrderData(false);
            } else {
                prepareOrderData(true);
                // With no address selected, it warns, opens the address list if it is closed, and
                // returns before the dialog.
                if (!hasSelectedAddress) {
                    SnackbarUtils.show(activity, txtAddNewAddress, strAddAddressFirst);
                    //اگر لایه آدرس ها در حالت بسته باشد دستور بازکردن آن فراخوانی می شود
                    if (!addressListShown) {
                        addressListShown = true;
                        imgShow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp));
                        layoutAddress.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            // The dialog is shown first and then its buttons, labels, title and message are set.
            confirmDialog.show();
            confirmDialog.showConfirmButton();
            confirmDialog.showCancelButton();
            confirmDialog.showButtons();
            confirmDialog.setOkText(activity.getResources().getString(R.string.dialogOk));
            confirmDialog.setNoText(activity.getResources().getString(R.string.dialogNo));
            confirmDialog.setTitle(activity.getResources().getString(R.string.regOrder));
            confirmDialog.setMessage(activity.getResources().getString(R.string.regOrderMsg));
        } else {
            SnackbarUtils.show(activity, txtDate, activity.getResources().getString(R.string.localPayDeactive));

        }
    }

    /**
     * Same flow as cash(), but it also needs enough wallet balance. When delivery exists, the
     * address check comes first and the balance check second.
     */
    @OnClick(R.id.layoutPayCredit)
    void credit() {
        if (cartBase.getMarket() != null && cartBase.getMarket().getWallet_pay() == 1) {
            paymentType = 50;
            if (deliveryUnavailable) {
                prepareOrderData(false);
                if (walletBalance < Integer.parseInt(cartBase.getPayable())) {
                    SnackbarUtils.show(activity, txtAddNewAddress, strNoCredit);
                    return;
                }
            } else {
                prepareOrderData(true);
                if (!hasSelectedAddress) {
                    SnackbarUtils.show(activity, txtAddNewAddress, strAddAddressFirst);
                    //اگر لایه آدرس ها در حالت بسته باشد دستور بازکردن آن فراخوانی می شود
                    if (!addressListShown) {
                        addressListShown = true;
                        imgShow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp));
                        layoutAddress.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // For example, a wallet of 30000 and payable "45000" shows strNoCredit, and no
                // dialog opens.
                if (walletBalance < Integer.parseInt(cartBase.getPayable())) {
                    SnackbarUtils.show(activity, txtAddNewAddress, strNoCredit);
                    return;
                }
            }
            confirmDialog.show();
            confirmDialog.showConfirmButton();
            confirmDialog.showCancelButton();
            confirmDialog.showButtons();
            confirmDialog.setOkText(activity.getResources().getString(R.string.dialogOk));
            confirmDialog.setNoText(activity.getResources().getString(R.string.dialogNo));
            confirmDialog.setTitle(activity.getResources().getString(R.string.regOrder));
            confirmDialog.setMessage(activity.getResources().getString(R.string.regOrderMsg));

        } else {
            SnackbarUtils.show(activity, txtDate, activity.getResources().getString(R.string.creditPayDeactive));
        }
    }

    @Override
    public void onDismiss() {
        confirmDialog.dismiss();
    }

    /**
     * Unlike onDismiss, cancelling also hides the soft keyboard.
     */
    @Override
    public void onCancel() {
        confirmDialog.dismiss();
        PriceFormatter.hideKeyboard(activity);
    }

    /**
     * The dialog is reset, shown, then given the banks. When the wallet falls short, the shortfall
     * is prefilled: payable 45000 with a balance of 30000 sets the price to "15000". When the
     * balance already covers the payable, no price is set. An empty bank list shows a toast and
     * requests the list again.
     */
    @OnClick(R.id.layoutAddCredit)
    void layoutAddCredit() {
        if (bankList != null && bankList.size() > 0) {
            bankDialog.reset();
            bankDialog.show();
            bankDialog.setBanks(bankList);
            if (Integer.parseInt(cartBase.getPayable()) > walletBalance) {
                int price = Integer.parseInt(cartBase.getPayable()) - walletBalance;
                bankDialog.setPrice(String.valueOf(price));
            }
        } else {
            Toast.makeText(activity, "درگاهی برای شما یافت نشد !", Toast.LENGTH_SHORT).show();
            presenter.loadBankList();
        }
    }

    /**
     * The presenter is stopped on every pause and restarted in onResume, so requests are tied to
     * the foreground period.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        // A reload happens only after a trip to the address form (add or edit). addingAddress is never
        // reset here, so every later resume also reloads.
        if (cartBase != null && addingAddress) {
            // Reloads the addresses for the cart's market.
            presenter.loadAddressList(cartBase.getMarket().getId());
        }
    }

    /**
     * Sends what the last cash() or credit() call prepared. The literals 1 and 71 are sent as-is,
     * and deliveryTime is null if no time has arrived from the stream.
     */
    @Override
    public void onConfirm() {
        txtLoading.setText(strOrderLoading);
        confirmDialog.dismiss();
        presenter.createOrder(
                new OrderRequest(
                        orderProducts, edtDec.getText().toString(), 1, selectedAddressId, paymentType, 71,deliveryTime)
        );
    }

    /**
     * Toggles the address section and swaps the arrow icon to match.
     */
    @OnClick(R.id.imgShow)
    void showAddressList() {
        if (!addressListShown) {
            addressListShown = true;
            imgShow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp));
            layoutAddress.setVisibility(View.VISIBLE);
        } else {
            addressListShown = false;
            imgShow.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp));
            layoutAddress.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.timeLayout)
    void timeLayout() {

        // Receives the comma-joined options that showAppMenu built.
        TimeListSheet timeListSheet = TimeListSheet.newInstance(timeOptions);
        timeListSheet.show(getSupportFragmentManager(), timeListSheet.getTag());

    }

    /**
     * Dismisses the dialog first, then scans for a selected bank; the last selected item in the
     * list wins. selectedBankName is not cleared between calls, so a bank found earlier still
     * counts. A missing bank is reported before a missing price, and only when both are present is
     * the charge sent.
     */
    @Override
    public void submitCharge() {
        bankDialog.dismiss();
        for (int i = 0; i < bankList.size(); i++) {
            if (bankList.get(i).isSelected()) {
                selectedBankName = bankList.get(i).getName();
            }
        }
        if (selectedBankName.equals("")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.selectBank), Toast.LENGTH_SHORT).show();
        } else if (!bankDialog.getPrice().equals("")) {
            presenter.chargeWallet(WalletChargeRequest.create(bankDialog.getPrice(), selectedBankName));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.setPrice), Toast.LENGTH_SHORT).show();
        }
    }

}
