/*
 * Screen that shows one order: its tracking code, address, date, status, product lines, three
 * optional notes and the totals. injectDependencies fills the injected fields, builds an
 * OrderDetailPresenterImpl over the singleton repository and reads the order id from the intent.
 * initViews then sets up the product list and asks the presenter to load that id. The presenter
 * answers through showOrderDetail, showMessage, showServerError and the loading toggles. A server
 * error opens a retry dialog whose confirm reloads the same id. While the screen is resumed, a
 * local broadcast receiver can switch it to another order id.
 */
package co.brivedex.easymarket.features.activities.order.orderDetail;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.customViews.dialog.ConfirmDialog;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.adapter.OrderProductAdapter;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.rate.RateServiceActivity;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

public class OrderDetailActivity extends AppBaseActivity implements OrderDetailView, ConfirmDialog.ConfirmDialogListener {


    @BindString(R.string.productDetail)
    String strDetail;
    @BindString(R.string.detailOrderList)
    String strPageTitle;
    @BindView(R.id.txtState)
    TextView txtState;
    @BindView(R.id.txtPeygiri)
    TextView txtPeygiri;

    @BindView(R.id.txtDateOrder)
    TextView txtDateOrder;
    @BindView(R.id.txtCustomerDesc)
    TextView txtCustomerDesc;


    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;

    @BindView(R.id.layoutDesc)
    LinearLayout layoutDescManager;
    @BindView(R.id.layoutDescMarket)
    LinearLayout layoutDescMarket;
    @BindView(R.id.layoutDescCustomer)
    LinearLayout layoutDescCustomer;


    @BindView(R.id.txtFactorCount)
    TextView txtFactorCount;
    @BindView(R.id.txtFactorOffPrice)
    TextView txtFactorOffPrice;
    @BindView(R.id.txtFactorTotalPrice)
    TextView txtFactorTotalPrice;

    @BindView(R.id.txtManagerDesc)
    TextView txtManagerDesc;
    @BindView(R.id.txtMarketDesc)
    TextView txtMarketDesc;


    @BindView(R.id.layout_loading)
    ConstraintLayout layout_loading;

    @BindString(R.string.peygiri)
    String strPeygiri;

    @BindString(R.string.address)
    String strAddress;

    @BindString(R.string.dateOrder)
    String strDateOrder;


    /**
     * Taken from the intent's "int" extra, or 0 when the intent has no extras; a broadcast can
     * replace it, and retry and rate() use the latest value.
     */
    private int orderId;
    private OrderProductAdapter productAdapter;
    private OrderDetailPresenter presenter;
    private ConfirmDialog confirmDialog;
    private Context context;
    ApiInterface apiInterface;

    /**
     * Supplies the currency name appended to prices and is handed to the product adapter.
     */
    LoginStorage currency;

    RequestManager glideManager;


    /**
     * Null until the first successful load; rate() checks it to choose what to pass to the next
     * screen.
     */
    private OrderCreate.Results orderResults;

    /**
     * NotificationHelper sends "OrderDetailBroadcast", with the order's id under "int", for an
     * order push while this screen is in front; that order is loaded here.
     */
    private final BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Integer.parseInt throws NumberFormatException when the extra is missing or not a
            // number; the new id is stored first, so a later retry or rate() follows the broadcast
            // order.
            orderId = Integer.parseInt(intent.getStringExtra("int"));
            presenter.loadOrderDetail(orderId);
        }
    };

    /**
     * Needs presenter, context, glideManager and currency, all set in injectDependencies, so it must
     * run after that.
     */
    private void initViews() {
        // The dialog must exist before the first load, because a failure calls showServerError,
        // which uses it.
        confirmDialog = new ConfirmDialog(context, this);
        rvProduct.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is attached before the load starts, since showOrderDetail hands the product
        // lines to it.
        productAdapter = new OrderProductAdapter(glideManager, currency);
        rvProduct.setAdapter(productAdapter);
        presenter.loadOrderDetail(orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initViews();
    }


    @Override
    public void injectDependencies() {
        // inject runs first because the repository below is built from the injected apiInterface;
        // the presenter's constructor also calls setPresenter, assigning the same object to
        // presenter again.
        App.getInstance().getAppComponent().inject(this);
        presenter = new OrderDetailPresenterImpl(this, OrderDetailRepository.getInstance(apiInterface));
        context = this;

        Bundle bundle = getIntent().getExtras();
        // Without extras orderId stays 0, and initViews requests that id.
        if (bundle != null) {
            orderId = bundle.getInt("int");
        }


    }


    @Override
    public void releaseResources() {
        // Clears the presenter's pending requests so their callbacks no longer reach this
        // activity.
        presenter.onDestroy();
    }

    /** NotificationHelper asks App whether this screen is in front, and then broadcasts to it. */
    @Override
    public void onPause() {
        super.onPause();
        App.activityPaused("OrderDetail");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.activityResumed("OrderDetail");
        // Registered only between onResume and onPause, so a broadcast sent while the screen is in
        // the background is not received here.
        LocalBroadcastManager.getInstance(this).registerReceiver(orderReceiver, new IntentFilter("OrderDetailBroadcast"));
    }

    @Override
    public void setPresenter(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        // txtAddress only anchors the snackbar to this screen's view tree.
        SnackbarUtils.show(context, txtAddress, message);
    }

    @Override
    public void showLoading() {
        layout_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        layout_loading.setVisibility(View.GONE);
    }

    @Override
    public void showServerError() {
        // Shows the error both as a snackbar and in the confirm dialog, whose OK button reads as
        // retry and leads to onConfirm.
        SnackbarUtils.show(context, txtAddress, context.getResources().getString(R.string.serverErorr));
        confirmDialog.setMessage(context.getResources().getString(R.string.serverErorr));
        confirmDialog.setOkText(context.getResources().getString(R.string.retry));
        confirmDialog.showConfirmButton();
        confirmDialog.show();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showOrderDetail(OrderCreate orderCreate) {


        // Stored before the null checks, so rate() can pass the results even when the order itself
        // is absent.
        orderResults = orderCreate.getResults();

        // With no order, the order fields keep their earlier text; only the factor block below may
        // update.
        if (orderCreate.getResults().getOrder() != null) {
            productAdapter.setItems(orderCreate.getResults().getOrder().getOrder_detail());
            txtPeygiri.setText(strPeygiri + " " + orderCreate.getResults().getOrder().getTracking_code());
            txtAddress.setText(strAddress + " " + orderCreate.getResults().getOrder().getAddress().getAddress());
            txtDateOrder.setText(strDateOrder + " " + orderCreate.getResults().getOrder().getCreated_at());
            // Concatenating with "" turns a null title into the text "null" rather than throwing.
            txtState.setText("" + orderCreate.getResults().getOrder().getStatus().getTitle());


            // Each note follows one rule: null or empty text shows " - " and hides its layout;
            // e.g. description "" gives " - " with layoutDescCustomer GONE, while "Leave at door"
            // shows that text with the layout VISIBLE.
            txtCustomerDesc.setText((orderCreate.getResults().getOrder().getDescription() == null || orderCreate.getResults().getOrder().getDescription().equals("")) ?
                    " - " :
                    orderCreate.getResults().getOrder().getDescription());
            layoutDescCustomer.setVisibility((orderCreate.getResults().getOrder().getDescription() == null || orderCreate.getResults().getOrder().getDescription().equals("")) ?
                    View.GONE : View.VISIBLE);

            layoutDescMarket.setVisibility((orderCreate.getResults().getOrder().getMarket_description() == null || orderCreate.getResults().getOrder().getMarket_description().equals("")) ?
                    View.GONE : View.VISIBLE);

            txtMarketDesc.setText((orderCreate.getResults().getOrder().getMarket_description() == null || orderCreate.getResults().getOrder().getMarket_description().equals("")) ?
                    " - " :
                    orderCreate.getResults().getOrder().getMarket_description());


            txtManagerDesc.setText((orderCreate.getResults().getOrder().getManager_description() == null || orderCreate.getResults().getOrder().getManager_description().equals("")) ?
                    " - " :
                    orderCreate.getResults().getOrder().getManager_description());
            layoutDescManager.setVisibility((orderCreate.getResults().getOrder().getManager_description() == null || orderCreate.getResults().getOrder().getManager_description().equals("")) ?
                    View.GONE : View.VISIBLE);
        }


        // Count is shown as a plain number; discount and payable price are formatted and followed
        // by currency.getCurrencyName().
        if (orderCreate.getResults().getFactor_details() != null) {
            // A total_count of 3 shows as "3"; when factor details are null, all three totals keep
            // their earlier text.
            txtFactorCount.setText(orderCreate.getResults().getFactor_details().getTotal_count() + "");
            txtFactorOffPrice.setText(PriceFormatter.formatPrice(String.valueOf(orderCreate.getResults().getFactor_details().getTotal_discount())) + " " + currency.getCurrencyName());
            txtFactorTotalPrice.setText(PriceFormatter.formatPrice(String.valueOf(orderCreate.getResults().getFactor_details().getPayable_price())) + " " + currency.getCurrencyName());
        }


    }


    /**
     * All three dialog callbacks dismiss confirmDialog; confirming also loads the order again.
     */
    @Override
    public void onDismiss() {
        confirmDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // Dismisses first, then retries with the current orderId, which a broadcast may have
        // changed since the failure.
        confirmDialog.dismiss();
        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void onCancel() {
        confirmDialog.dismiss();
    }


    /**
     * OrderDetailActivity_ViewBinding attaches rate() to txtRegRate.
     */
    @OnClick(R.id.txtRegRate)
    void rate() {


        // After a load the whole results object is passed; before one, only orderId and an empty
        // string.
        if (orderResults != null)
            ActivityNavigator.open(context, RateServiceActivity.class, false, orderResults);
        else
            ActivityNavigator.open(context, RateServiceActivity.class, false, orderId, "");

    }
}
