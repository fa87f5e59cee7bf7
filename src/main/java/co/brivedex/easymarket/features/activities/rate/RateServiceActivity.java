/*
 * Shows one order for rating and sends the user's rating with a comment. The order either arrives
 * as a parcelled extra and is bound at once, or is fetched by the presenter's loadOrder call,
 * which answers through showOrder. Both routes end in bindOrder and fill orderDetails. Tapping
 * send turns orderDetails into rate items, adds the text of edtRate and passes them to the
 * presenter, which reports back through the RateServiceView callbacks. Pending requests are
 * dropped when the activity pauses or releases its resources.
 */
package co.brivedex.easymarket.features.activities.rate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.BaseModel.OrderDetail;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.adapter.RateServiceAdapter;
import co.brivedex.easymarket.data.rate.RateCommentRequest;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class RateServiceActivity extends AppBaseActivity implements RateServiceView {


    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.imgLogo)
    ImageView imgLogo;


    @BindView(R.id.txtTitleMarket)
    TextView txtTitleMarket;

    @BindView(R.id.txtMarketDesc)
    TextView txtMarketDesc;

    @BindView(R.id.txtState)
    TextView txtState;

    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.txtPrice)
    TextView txtPrice;


    @BindView(R.id.edtRate)
    EditText edtRate;

    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;

    @BindView(R.id.layout_loading)
    ConstraintLayout layout_loading;
    @BindView(R.id.CardView)
    CardView CardViewLayout;


    /**
     * Glide request manager that loads the market cover into imgLogo.
     */
    @Inject
    RequestManager requestManager;


    /**
     * Supplies the currency name added after the price, and is also handed to the adapter.
     */
    @Inject
    LoginStorage currencyProvider;

    @Inject
    ApiInterface apiInterface;





    /**
     * Created in injectDependencies. The presenter's constructor calls setPresenter, which assigns this
     * same instance back to this field.
     */
    private RateServicePresenter presenter;
    /**
     * Self-reference used wherever a Context is needed, including as the host for snackbars.
     */
    private RateServiceActivity activity;
    /**
     * Order to load and rate. It is taken from the "int" extra, where Bundle.getInt gives 0 if the
     * key is absent, and is replaced by the parcelled order's id when one is passed.
     */
    private int orderId;
    private RateServiceAdapter adapter;
    /**
     * Lines of the current order, set from the parcelled order or in showOrder. sendRate builds
     * its items from these.
     */
    private List<OrderDetail> orderDetails;

    /**
     * Reused buffer of rate items: sendRate refills it and showServerError empties it.
     */
    private List<RateCommentRequest.RateItem> rateItems;
    /**
     * Order passed in through the "list" extra, or null when it has to be fetched.
     */
    private OrderCreate.Results results;


    @Override
    public void injectDependencies() {
        ((App) getApplication()).getAppComponent().inject(this);
        // The injection above must run first, or apiInterface would still be null when it is
        // passed to the data source.
        activity = this;
        presenter = new RateServicePresenterImpl(this,
                RateServiceRemoteDataSource.getInstance(apiInterface));

    }

    @Override
    public void releaseResources() {
        // Clears the presenter's subscriptions, the same call that onPause makes.
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("int");

            // an order passed in directly is shown without loading it again
            if (this.getIntent().getParcelableExtra("list")!=null){
                // Parcels.unwrap restores the OrderCreate.Results from the extra. Its order id and
                // lines take the place of the "int" extra.
                results= Parcels.unwrap(getIntent().getParcelableExtra("list"));
                orderId=results.getOrder().getId();
                orderDetails=results.getOrder().getOrder_detail();
            }
        }

        // Created only once, so every send refills the same list object.
        if (rateItems == null) {
            rateItems = new ArrayList<>();
        }

        rvProduct.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RateServiceAdapter(currencyProvider);
        rvProduct.setAdapter(adapter);

        // With no parcelled order the presenter fetches it, using 0 as orderId if no extras
        // arrived.
        if (results==null){
            presenter.loadOrder(orderId);
        }else {
            bindOrder(results);
        }

    }

    @SuppressLint("SetTextI18n")
    private void bindOrder(OrderCreate.Results results) {

        if (results != null) {
            if (results.getOrder() != null) {

                // Each text falls back to " - " when its source is null. The "" + prefix turns the
                // value into a string, so the date shows as its toString.
                txtDate.setText(results.getOrder().getCreated_at() != null ? "" + results.getOrder().getCreated_at() : " - ");
                txtState.setText(results.getOrder().getStatus() != null ? "" + results.getOrder().getStatus().getTitle() : " - ");
                txtAddress.setText(results.getOrder().getAddress() != null ? "" + results.getOrder().getAddress().getAddress() : " - ");

                // The tracking code is passed as the format argument of the trackCode string
                // resource.
                txtTitle.setText(activity.getResources().getString(R.string.trackCode,results.getOrder().getTracking_code()));

            }

            if (results.getOrder()!=null) {
                if (results.getOrder().getMarket()!=null){
                    // Glide loads the market cover into imgLogo without blocking this method.
                    requestManager.load(results.getOrder().getMarket().getCover()).into(imgLogo);
                    txtTitleMarket.setText(results.getOrder().getMarket().getTitle() != null ? "" + results.getOrder().getMarket().getTitle() : " - ");
                    txtMarketDesc.setText(results.getOrder().getMarket().getAddress() != null ? "" + results.getOrder().getMarket().getAddress() : " - ");
                }
            }


            if (results.getFactor_details() != null) {
                // The price shows as the payable amount, a space and the currency name, so a
                // payable price of 1200 becomes "1200 " followed by that name. Without factor
                // details the price text is left as it was.
                txtPrice.setText(results.getFactor_details().getPayable_price() + " " + currencyProvider.getCurrencyName());
            }

            // A null or empty line list leaves the adapter's current contents unchanged.
            if (results.getOrder().getOrder_detail() != null && results.getOrder().getOrder_detail().size() > 0) {
                adapter.setOrderDetails(results.getOrder().getOrder_detail());
            }

        }




    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Disposes pending requests. onStart() does nothing, so a load cut off by a pause is not
     * started again on resume.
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
    }

    @OnClick(R.id.imgBack)
    void backPress() {
        onBackPressed();
    }



    @OnClick(R.id.txtSendRate)
    void sendRate() {
        // Each order line becomes one rate item made of its id and its rate. rateItems is cleared
        // first so repeated taps do not pile up items. With no orderDetails the items are sent as
        // they already stand.
        if (orderDetails!=null){
            rateItems.clear();
            for (int i=0; i<orderDetails.size(); i++){
                rateItems.add(new RateCommentRequest.RateItem(orderDetails.get(i).getId(),
                        orderDetails.get(i).getRate()));
            }
        }
        // The comment is the raw edtRate text and is sent even when empty. The presenter answers
        // through showRateSuccess, showMessage or showServerError.
        presenter.setRate(orderId,
               RateCommentRequest.create(rateItems,edtRate.getText().toString()));
    }

    @Override
    public void showServerError() {
        SnackbarUtils.show(activity, rvProduct, activity.getResources().getString(R.string.serverErorr));
        // Emptying rateItems means the next send rebuilds it from orderDetails.
        rateItems.clear();
    }

    @Override
    public void showLoading() {
        // Loader and content card are always toggled opposite each other; showContent does the
        // reverse of this.
        layout_loading.setVisibility(View.VISIBLE);
        CardViewLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        CardViewLayout.setVisibility(View.VISIBLE);
        layout_loading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvProduct, message);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOrder(OrderCreate orderResponse) {

        // Keeping the fetched lines lets sendRate rate them, as the parcelled path does in
        // initData.
        orderDetails = orderResponse.getResults().getOrder().getOrder_detail();
        bindOrder(orderResponse.getResults());
    }

    @Override
    public void showRateSuccess(BaseResponse response) {
        Toast.makeText(activity, "" + response.getUser_message(), Toast.LENGTH_SHORT).show();
        // After the toast, the app moves on to MainActivity through ActivityNavigator.
        ActivityNavigator.open(activity, MainActivity.class, true);
    }

    @Override
    public void setPresenter(RateServicePresenter presenter) {
        this.presenter = presenter;
    }
}
