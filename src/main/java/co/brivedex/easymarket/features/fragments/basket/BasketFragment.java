/*
 * Shows the shopping basket by sending the locally stored product ids and counts to the server and
 * rendering the returned cart. refreshSelection builds the request from BasketStorage on resume,
 * on visibility changes and on swipe refresh. BasketPresenter fetches it and calls back
 * showBasket, which writes the server's products back into storage and fills the views through
 * displayCart. Edit cards owned by MainActivity switch the adapter into counter and delete mode,
 * and confirming the delete dialog removes the checked rows from storage. The cart field, null
 * until a successful load, gates editing, deleting and checkout.
 */
package co.brivedex.easymarket.features.fragments.basket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Core.customViews.WrapContentLinearLayoutManager;
import co.brivedex.easymarket.Core.customViews.dialog.ConfirmDialog;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Cart;
import co.brivedex.easymarket.Models.BaseModel.CartBase;
import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.Models.product.CartDetailsRequest;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.adapter.ProductAdapter;
import co.brivedex.easymarket.features.activities.address.PaymentAddress.AddressListActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragment;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BasketFragment extends BaseFragment implements
        BasketView, ProductAdapter.ProductClickListener,
        SwipeRefreshLayout.OnRefreshListener, ConfirmDialog.ConfirmDialogListener {

    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;

    @BindView(R.id.txtTotalPrice)
    TextView txtTotalPrice;

    @BindView(R.id.txtOffPrice)
    TextView txtOffPrice;

    @BindView(R.id.txtOffPercent)
    TextView txtOffPercent;

    @BindView(R.id.txtCountBasket)
    TextView txtCountBasket;

    @BindView(R.id.imgDelete)
    ImageView imgDelete;

    @BindView(R.id.layerPayment)
    ConstraintLayout layerPayment;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout Refresh;

    @BindView(R.id.empty_view)
    View empty_view;

    @BindView(R.id.empty_view_title1)
    TextView empty_title1;

    @BindView(R.id.empty_view_title2)
    TextView empty_title2;

    @BindView(R.id.empty_view_image)
    ImageView empty_image;

    @BindView(R.id.empty_view_btn)
    Button empty_btn;

    @BindString(R.string.countBasket)
    String strCount;

    @BindString(R.string.basket)
    String strBasket;

    @Inject
    RequestManager glideRequestManager;

    @Inject
    LoginStorage currencyProvider;

    @Inject
    BasketStorage basketManager;

    @Inject
    ApiInterface apiService;


    /**
     * Host activity saved by requireHostActivity during onAttach; used for resources, snackbars
     * and the confirm dialog.
     */
    private FragmentActivity activity;
    private ProductAdapter productAdapter;

    private BasketPresenter presenter;

    private ConfirmDialog confirmDialog;
    /**
     * Last cart returned by the server; null until showBasket succeeds and set back to null when
     * storage holds no counted products.
     */
    private CartBase cart;
    /**
     * Request payload rebuilt from stored products whose count is above zero; cleared before each
     * rebuild so old rows are not sent twice.
     */
    private List<CartDetailsRequest.ProductRequestItem> selectedItems = new ArrayList<>();
    /**
     * Rows of the last cart passed to displayCart.
     */
    private List<Products> products;

    /**
     * The rows checked for deletion when onConfirm runs.
     */
    private List<Products> selectedProducts = new ArrayList<>();


    @SuppressLint("CheckResult")
    private void setupList() {

        // setupViews runs on every view creation, so the dialog is built once and reused.
        if (confirmDialog == null)
            confirmDialog = new ConfirmDialog(activity, this);

        // set refresh colors
        Refresh.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3);

        // set layout manager
        rvProduct.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        // init adapter
        productAdapter = new ProductAdapter(glideRequestManager, currencyProvider, basketManager);
        productAdapter.setClickListener(this);
        // The list starts read-only: counters, quick add and edit mode stay off until the edit
        // card is tapped.
        productAdapter.setQuickAdd(false);
        productAdapter.setShowCounters(false);
        productAdapter.setEditMode(false);
        // set adapter
        rvProduct.setAdapter(productAdapter);

        // set on refresh
        Refresh.setOnRefreshListener(this);


        // The edit and done cards are static views in MainActivity, so each setup replaces their
        // listeners with ones that capture this fragment instance.
        MainActivity.editBasketCard.setOnClickListener((View view) -> {

            // Edit mode starts only when a cart is loaded and storage holds at least one product;
            // otherwise the tap does nothing.
            if (cart != null && basketManager.loadProducts() != null && basketManager.loadProducts().size() > 0) {
                MainActivity.editBasketCard.setVisibility(View.GONE);
                MainActivity.editDoneBasketCard.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);
                productAdapter.setEditMode(true);
                productAdapter.setShowCounters(true);
                productAdapter.setQuickAdd(true);
            }

        });

        MainActivity.editDoneBasketCard.setOnClickListener((View view) -> {

            MainActivity.editBasketCard.setVisibility(View.VISIBLE);
            MainActivity.editDoneBasketCard.setVisibility(View.GONE);
            if (cart != null && basketManager.loadProducts() != null && basketManager.loadProducts().size() > 0) {

                // Leaving edit mode sends the edited counts to the server: each stored product
                // with a count above zero becomes one item, so counts 2, 0 and 1 give two items.
                selectedItems.clear();
                for (int i = 0; i < basketManager.loadProducts().size(); i++) {
                    if (basketManager.loadProducts().get(i).getCount() > 0) {
                        selectedItems.add(new CartDetailsRequest.ProductRequestItem(basketManager.loadProducts().get(i).getId(),
                                basketManager.loadProducts().get(i).getCount()));

                    }
                }

                if (selectedItems.size() > 0) {
                    presenter.loadBasket(new CartDetailsRequest(selectedItems));
                } else {
                    // Every stored product was set to zero, so nothing is sent and the user is
                    // asked to pick a product.
                    SnackbarUtils.show(activity, rvProduct, activity.getResources().getString(R.string.selectProduct));
                }
            } else {
                // With storage empty but a cart still held, an empty request reloads the cart;
                // with no cart there is nothing to reload.
                selectedItems.clear();
                if (cart != null) {
                    presenter.loadBasket(new CartDetailsRequest(selectedItems));
                } else {
                    return;
                }
            }


        });


    }

    /**
     * Rebuilds the request from storage and either loads the cart or resets the screen to the
     * empty state; a null storage or product list counts as empty.
     */
    private void refreshSelection() {
        selectedItems.clear();

        if (basketManager != null && basketManager.loadProducts() != null) {
            for (int i = 0; i < basketManager.loadProducts().size(); i++) {
                if (basketManager.loadProducts().get(i).getCount() > 0) {
                    selectedItems.add(new CartDetailsRequest.ProductRequestItem(basketManager.loadProducts().get(i).getId(),
                            basketManager.loadProducts().get(i).getCount()));
                }
            }
        }

        if (selectedItems.size() > 0) {
            MainActivity.editBasketCard.setVisibility(View.VISIBLE);
            // State 2 hides the empty view and shows the list before the request returns.
            showEmptyState(2);
            presenter.loadBasket(new CartDetailsRequest(selectedItems));
        } else {
            MainActivity.editBasketCard.setVisibility(View.GONE);
            showEmptyState(0);

            // Clearing cart blocks edit, delete and checkout until a later load succeeds.
            cart = null;
            // Count and both prices are reset to the fixed digit string shown, without
            // PriceFormatter or the currency name.
            txtCountBasket.setText(getResources().getString(R.string.countBasket, "۰"));
            txtTotalPrice.setText("۰");
            txtOffPrice.setText("۰");
            if (imgDelete != null) {
                imgDelete.setVisibility(View.GONE);
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private void displayCart(CartBase cartBase) {
        // The count is the server total inserted into the countBasket format; the prices are
        // formatted and followed by the currency name from LoginStorage.
        txtCountBasket.setText(getResources().getString(R.string.countBasket, cartBase.getTotal_count() + ""));
        txtTotalPrice.setText(PriceFormatter.formatPrice(cartBase.getPayable()) + " " + currencyProvider.getCurrencyName());
        txtOffPrice.setText(PriceFormatter.formatPrice(cartBase.getTotal_discount()) + " " + currencyProvider.getCurrencyName());

        // Kept for onConfirm, which scans these rows for checked items.
        products = cartBase.getProducts();

        productAdapter.setItems(cartBase.getProducts());
        if (imgDelete != null) {
            // Rendering a cart always hides delete; a caller that stays in edit mode must show it
            // again.
            imgDelete.setVisibility(View.GONE);
        }


    }

    private void showFragment(Fragment fragment) {
        try {
            // callback is null when the host is not a FragmentCallback; the exception is dropped
            // and no navigation happens.
            callback.showFragment(fragment);
        } catch (Exception ignore) {
        }
    }


    /**
     * 0 shows the empty-basket image and text, 1 the no-network image and text, and 2 the list;
     * any other value leaves the empty view visible with its previous image and text.
     */
    private void showEmptyState(int state) {
        empty_view.setVisibility(View.VISIBLE);
        rvProduct.setVisibility(View.GONE);

        if (state == 0) {
            empty_image.setImageResource(R.drawable.empty_report);
            empty_title1.setText(activity.getResources().getString(R.string.basketEmpty));
        } else if (state == 1) {
            empty_image.setImageResource(R.drawable.net);
            empty_title1.setText(activity.getResources().getString(R.string.nointernet));
        } else if (state == 2) {
            empty_view.setVisibility(View.GONE);
            rvProduct.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_basket;
    }

    @Override
    public void setupViews() {
        setupList();
    }

    @Override
    public void initData() {
        // Injection comes first because the data source below needs apiService; this runs from
        // BaseFragment.onCreate, before any view exists.
        App.getInstance().getAppComponent().inject(this);

        // The presenter's constructor calls setPresenter with itself, so both assignments store
        // the same object; BasketRemoteSource keeps only the first ApiInterface it is given.
        presenter = new BasketPresenterImpl(this, BasketRemoteSource.getInstance(apiService));
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public String getTitle() {
        // strBasket is filled by the bind in onCreateView, which runs just before BaseFragment
        // sends the title.
        return strBasket;
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        // Casts without a check, so a host that is not a FragmentActivity throws
        // ClassCastException during attach.
        return this.activity = (FragmentActivity) activity;
    }

    @Override
    public void setPresenter(BasketPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvProduct, message);
    }

    @Override
    public void showServerError() {
        // Stops the refresh spinner before showing the server error text.
        Refresh.setRefreshing(false);
        SnackbarUtils.show(activity, rvProduct, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void showBasket(Cart cart) {

        // A fresh load always leaves edit mode: delete is hidden and the adapter goes back to
        // read-only.
        imgDelete.setVisibility(View.GONE);
        productAdapter.setEditMode(false);
        productAdapter.setShowCounters(false);
        productAdapter.setQuickAdd(false);

        // reset the selection of the stored products
        if (cart.getResults() != null && cart.getResults().getCart() != null && cart
                .getResults().getCart().getProducts() != null) {
            // Each stored product's selected flag is cleared, then storage is replaced by the
            // server's product list.
            for (int i = 0; i < basketManager.loadProducts().size(); i++) {
                basketManager.loadProducts().get(i).setSelected(false);
            }

            basketManager.saveProducts(cart.getResults().getCart().getProducts());
        }

        // set results
        if (cart.getResults() != null && cart.getResults().getCart() != null) {
            this.cart = cart.getResults().getCart();
            displayCart(cart.getResults().getCart());
        }


    }

    @Override
    public void hideLoading() {
        Refresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        Refresh.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; if refreshSelection starts a request, the presenter's
        // showLoading turns it back on.
        Refresh.setRefreshing(false);
        refreshSelection();
    }

    @Override
    public void onProductClick(Products products) {
        showFragment(DetailProductFragment.newInstance(products));
    }

    //-------------------------------------------------------//

    @OnClick(R.id.imgDelete)
    void delete() {
        // Without a loaded cart the dialog is not shown.
        if (cart != null) {
            // The dialog is shown first and then configured, so buttons, icon, title and message
            // are set on the visible dialog.
            confirmDialog.show();
            confirmDialog.showConfirmButton();
            confirmDialog.showCancelButton();
            confirmDialog.showIcon();
            confirmDialog.setTitle(activity.getResources().getString(R.string.deleteProductItem));
            confirmDialog.setMessage(activity.getResources().getString(R.string.deleteProductItemMsg));
        }
    }

    @Override
    public void onConfirm() {
        confirmDialog.dismiss();


        // products is the list last passed to displayCart. Rows with isCbSelected() are added to
        // selectedProducts, emptied first so that earlier deletes are not repeated.
        selectedProducts.clear();
        // products is non-null here because delete opens the dialog only while cart is set, and
        // cart is assigned just before displayCart fills products.
        for (Products product : products) {
            if (product.isCbSelected())
                selectedProducts.add(product);
        }

        // Checked rows are removed from storage and the adapter is refilled from storage, staying
        // in edit mode so more rows can be changed.
        basketManager.removeProducts(selectedProducts);
        Log.d("basketSize", ":" + basketManager.loadProducts().size());
        productAdapter.setItems(basketManager.loadProducts());
        productAdapter.setShowCounters(true);
        productAdapter.setEditMode(true);
        productAdapter.setQuickAdd(true);


        // Totals are redrawn from the last server cart, not recomputed from the edited storage.
        if (cart != null) {
            displayCart(cart);
        }


        // displayCart hides the delete icon, so it is shown again to keep edit mode usable.
        if (imgDelete != null) {
            imgDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCancel() {
        confirmDialog.dismiss();
    }

    @Override
    public void onDismiss() {
        confirmDialog.dismiss();
    }

    @OnClick(R.id.layerPayment)
    void nextStage() {

        // Checkout needs a loaded cart and at least one stored product; the cart object is handed
        // to the address screen.
        if (cart != null && basketManager.loadProducts().size() > 0) {
            ActivityNavigator.open(activity, AddressListActivity.class, false, cart);
        } else {
            SnackbarUtils.show(activity, rvProduct, activity.getResources().getString(R.string.selectProduct));
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The base call resends the title; the basket is then reloaded from storage each time the
        // hint is set, visible or not.
        super.setUserVisibleHint(isVisibleToUser);

        refreshSelection();

        // If refreshSelection kept a cart, its totals are drawn at once while the new request
        // runs.
        if (cart != null) {
            displayCart(cart);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from storage on every resume, then redraws any cart still held.
        refreshSelection();
        if (cart != null) {
            displayCart(cart);
        }

    }

}
