/*
 * Lists the products of a product group with paging, sorting, pull-to-refresh and an in-memory
 * name search. A page-1 request goes through presenter.searchProducts and returns in
 * showSearchResults, which resets paging and attaches a new adapter. Later pages are requested by
 * the scroll listener through loadMoreProducts and return in showProducts, which appends them
 * behind a trailing placeholder row. page, isLoading, isLastPage, order and filterIds are shared
 * by the scroll listener, the sort callbacks, refresh and the visibility hook, so every request
 * uses the same group ids and chosen order. initData must run before setupViews, and
 * showSearchResults must create the adapter before showProducts runs.
 */
package co.brivedex.easymarket.features.fragments.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Core.customViews.PaginationScrollListener;
import co.brivedex.easymarket.Core.customViews.dialog.SortDialog;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Filters;
import co.brivedex.easymarket.Models.BaseModel.ProductGroup;
import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.adapter.ProductAdapter;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragment;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcels;

public class ProductFragment extends BaseFragment implements ProductView, ProductAdapter.ProductClickListener, SwipeRefreshLayout.OnRefreshListener, TextWatcher, SortDialog.SortListener {
    @Inject
    ApiInterface apiInterface;
    /**
     * Handed to every new ProductAdapter together with basketStorage.
     */
    @Inject
    LoginStorage currencyProvider;
    @Inject
    BasketStorage basketStorage;

    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout Refresh;
    @BindView(R.id.txtSort)
    TextView txtSort;
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindString(R.string.product)
    String strProduct;
    @BindString(R.string.sort) String strSort;
    @BindString(R.string.sortByPrice) String strPrice;
    @BindString(R.string.offPercent) String strOffpercent;
    @BindString(R.string.sortByAlpha) String strAlpha;
    @BindString(R.string.all) String strAll;
    @BindString(R.string.productCategory) String strProductCategory;
    @BindView(R.id.empty_view)
    View empty_view;
    @Inject
    RequestManager requestManager;
    @BindView(R.id.Loading) AVLoadingIndicatorView Loading;
    @BindView(R.id.empty_view_title1)
    TextView empty_title1;
    @BindView(R.id.empty_view_title2)
    TextView empty_title2;
    @BindView(R.id.empty_view_image)
    ImageView empty_image;
    @BindView(R.id.empty_view_btn)
    Button empty_btn;

    /**
     * Every product loaded so far across pages, and the source the search filters;
     * showSearchResults replaces it with the first page's list.
     */
    private List<Products> products = new ArrayList<>();
    /**
     * isLoading stops the scroll listener from asking for another page while one is pending;
     * isLastPage stops it once the server's last page is shown. Both start false.
     */
    private boolean isLoading, isLastPage = false;
    private ProductAdapter adapter;
    private FragmentActivity activity;
    private SortDialog sortDialog;
    private ProductGroup productGroup;
    /**
     * 1-based number of the last page asked for. loadMoreItems increments it before each request,
     * and showServerError undoes that on failure.
     */
    private int page = 1;
    /**
     * The order of the last sort chosen (null for the default), asked for on every later page too.
     */
    private String order;
    /**
     * Category ids sent with every request. setupList fills them from the arguments.
     */
    private ArrayList<Integer> filterIds = new ArrayList<>();
    private ProductPresenter presenter;
    private LinearLayoutManager layoutManager;
    private void openFragment(Fragment fragment) {
        try {
            // Any exception from the host callback is swallowed, so a tap that can't navigate does
            // nothing.
            callback.showFragment(fragment);
        } catch (Exception e) {

        }
    }

    /**
     * Modes 0 (empty-report image, no-products text) and 1 (network image, no-internet text) hide
     * the list and show the empty view, and mode 2 reverses that. Any other value leaves the empty
     * view shown and the list hidden.
     */
    private void showEmptyState(int mode) {
        empty_view.setVisibility(View.VISIBLE);
        rvProduct.setVisibility(View.GONE);

        switch (mode) {
            case 0:
                empty_image.setImageResource(R.drawable.empty_report);
                empty_title1.setText(activity.getResources().getString(R.string.productEmpty));
                break;
            case 1:
                empty_image.setImageResource(R.drawable.net);
                empty_title1.setText(activity.getResources().getString(R.string.nointernet));
                break;
            case 2:
                empty_view.setVisibility(View.GONE);
                rvProduct.setVisibility(View.VISIBLE);
                break;
        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void setupList() {
        // Built once per view, with this fragment as the listener for the four sort choices.
        sortDialog = new SortDialog(activity, this);


//get parcelable product group from the arguments
        if (getArguments() != null) {

            productGroup = Parcels.unwrap(getArguments().getParcelable("list"));
            // Cleared first so that a view set up again by the same fragment doesn't keep ids from
            // earlier.
            filterIds.clear();
            if (productGroup != null) {
                // Shows the group name through the host callback whenever a group was passed.
                callback.showMessage(strProduct + " " + productGroup.getName(), true);
                filterIds.add(productGroup.getId());
            }
            // an explicit group id replaces the parcelled group :
            if (getArguments().getInt("int") != 0) {
                filterIds.clear();
                // E.g. a group with id 7 and an "int" of 12 sends [12]; an "int" of 0 keeps [7].
                filterIds.add(getArguments().getInt("int"));

            }

        }


        Refresh.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3);
        // Pull-to-refresh calls onRefresh on this fragment.
        Refresh.setOnRefreshListener(this);

//region Card Basket
        MainActivity.basketCard.setOnClickListener(v -> {
            // Tapping the shared basket card selects tab index 2 of the main bottom bar.
            MainActivity.bottomBar.setSelectedTab(2);

        });

//endregion

//region List

        rvProduct.setHasFixedSize(true);
        // The pagination listener added below is given this same manager.
        layoutManager = new LinearLayoutManager(activity);
        rvProduct.setLayoutManager(layoutManager);

        // The fragment is its own TextWatcher, and only afterTextChanged does any work.
        edtSearch.addTextChangedListener(this);
//endregion

        // A new view shows the default sort label, so the order asked for goes back to the default.
        order = null;
        // Page 1 of the groups in filterIds with no order; the result arrives in
        // showSearchResults. Without arguments filterIds is empty here.
        presenter.searchProducts(new CategoryRequest(
                null,
                1,
                1,
                1,
                new CategoryRequest.CategoryRequestFilters(
                        new Filters(
                                filterIds,
                                AppConstants.FILTER_PRODUCT_GROUP,
                                null,
                                1
                        )
                )
        ));
        // Its callbacks read isLastPage and isLoading, so paging pauses while a request is pending
        // and stops after the last page.
        rvProduct.addOnScrollListener(new PaginationScrollListener(layoutManager) {

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMoreItems() {


                // Set before the request so that a second scroll can't ask for the same page
                // twice; showProducts and showServerError set it back to false.
                isLoading = true;
                // Moves to the next page before asking, e.g. from 1 to 2. The current order is
                // sent, so later pages follow the chosen sort.
                page++;
                presenter.loadMoreProducts(page ,
                        new CategoryRequest(
                                null,
                                1,
                                1,
                                1,
                                new CategoryRequest.CategoryRequestFilters(
                                        new Filters(
                                                filterIds,
                                                AppConstants.FILTER_PRODUCT_GROUP,
                                                null,
                                                1
                                        )), order, null));

            }

        });

    }

    /**
     * Case-insensitive substring match on the product name that keeps list order, and an empty
     * query keeps every product. E.g. "app" keeps "Apple" and "Pineapple" but drops "Pear".
     */
    private List<Products> filterProducts(List<Products> products, String query) {
        query = query.toLowerCase(); // Convert query to lowercase for case-insensitive search
        List<Products> filteredProducts = new ArrayList<>();
        for (Products product : products) {
            String productName = product.getName().toLowerCase();
            if (productName.contains(query))
                filteredProducts.add(product);


        }
        return filteredProducts;
    }

    @Override
    public void setupViews() {
        setupList();
    }

    @Override
    public void initData() {

        ((App) Objects.requireNonNull(getActivity()).getApplication()).getAppComponent().inject(this);
        // The injection above must finish first, because the repository is created from the
        // injected apiInterface.
        presenter = new ProductPresenterImpl(this,
                ProductRepositoryImpl.getInstance(apiInterface));

    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public void releaseResources() {
        // Passes the release on to the presenter so it can stop its pending work.
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product;
    }

    @Override
    public String getTitle() {
        return strProduct;
    }

    @Override
    public void showServerError() {
        // A failed page is asked for again on the next scroll.
        if (isLoading)
            page--;
        // E.g. a failed request for page 3 moves page back to 2, and with isLoading now false the
        // next scroll asks for page 3 again.
        isLoading = false;
        SnackbarUtils.show(activity, rvProduct, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void showProducts(Category category) {

        // Every page after the first removes the trailing placeholder row that the previous page
        // added.
        if (page != 1)
            adapter.removeLastItem();


        adapter.appendItems(category.getResults().getProducts());
        // The new page goes both into the adapter and into products, so a later search covers it.
        products.addAll(category.getResults().getProducts());


        // Trace with last_page 3: page 1 adds a placeholder; page 2 removes it, appends and adds
        // another; page 3 removes it and appends, and since 3 < 3 is false, it sets isLastPage.
        if (page < category.getResults().getPaginate_for_products().getLast_page())
            adapter.addEmptyItem();
        else
            isLastPage = true;


        // Clearing the flag last lets the scroll listener ask for the next page only after this
        // one is shown.
        isLoading = false;

    }

    @Override
    public void setPresenter(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvProduct, message);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The basket card is made visible on every hint change, whether the fragment becomes
        // visible or hidden.
        MainActivity.basketCard.setVisibility(View.VISIBLE);

        // Reruns the page-1 search in the chosen order on each hint change, once a presenter and
        // at least one filter id exist.
        if (presenter != null && filterIds.size() > 0)
            presenter.searchProducts(new CategoryRequest(
                    null,
                    1,
                    1,
                    1,
                    new CategoryRequest.CategoryRequestFilters(
                            new Filters(
                                    filterIds,
                                    AppConstants.FILTER_PRODUCT_GROUP,
                                    null,
                                    1
                            )
                    ), order, null
            ));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filters products, every page loaded so far.
        if (products != null && adapter != null) {
            // Each keystroke filters the full set again rather than the last filtered list, so
            // deleting characters brings items back.
            List<Products> filteredProducts = filterProducts(products, s.toString());
            adapter.syncItems(filteredProducts);
            rvProduct.scrollToPosition(0);
        }
    }

    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        this.activity = (FragmentActivity) activity;
        return this.activity;
    }

    @Override
    public void hideLoading() {

        Refresh.setRefreshing(false);
    }

    @Override
    public void onProductClick(Products product) {

        openFragment(DetailProductFragment.newInstance(product));
    }

    @Override
    public void showSearchResults(Category category) {
        // A first page, whichever request asked for it, starts the paging again.
        page = 1;
        isLastPage = false;
        // A null results object, a null list or an empty list shows the empty state (mode 0)
        // instead, and the previous adapter stays attached.
        if (category.getResults() != null && category.getResults().getProducts() != null && category.getResults().getProducts().size() > 0) {
            showEmptyState(2);
            // Empties the old list before products is pointed at the new page's list.
            products.clear();
            products = category.getResults().getProducts();
            // A fresh adapter for each first page, wired to this fragment for clicks, so rows from
            // earlier pages are gone.
            adapter = new ProductAdapter(requestManager, products, currencyProvider, basketStorage);
            adapter.setClickListener(this);
            rvProduct.setAdapter(adapter);

            adapter.setShowCounters(true);
            adapter.setQuickAdd(true);
        } else
            showEmptyState(0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void showLoading() {
        Refresh.setRefreshing(true);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having created the presenter before the fragment resumes.
        presenter.onStart();
    }

    @OnClick(R.id.txtSort)
    void sort() {
        // sortDialog is created in setupList, so sorting only works after setupViews has run.
        sortDialog.show();
    }

    @Override
    public void onSortDefault() {
        //region Sort

        sortDialog.dismiss();
        txtSort.setText(strSort);
        // Resetting order makes later pages, refreshes and visibility reruns use the default sort
        // as well.
        order = null;
        presenter.searchProducts(new CategoryRequest(
                null,
                1,
                1,
                1,
                new CategoryRequest.CategoryRequestFilters(
                        new Filters(
                                filterIds,
                                AppConstants.FILTER_PRODUCT_GROUP,
                                null,
                                1
                        )
                )
        ));

        //endregion
    }

    @Override
    public void onSortOffPercent() {
//region Sort Off Percent
        sortDialog.dismiss();
        txtSort.setText(strOffpercent);
        // The assignment inside the argument list stores the order in the field while sending it,
        // so later pages and refreshes keep this order.
        presenter.searchProducts(new CategoryRequest(
                null,
                1,
                1,
                1,
                new CategoryRequest.CategoryRequestFilters(
                        new Filters(
                                filterIds,
                                AppConstants.FILTER_PRODUCT_GROUP,
                                null,
                                1
                        )
                ),

                order = AppConstants.SORT_OFF_PERCENT,
                null

        ));
        //endregion


    }

    @Override
    public void onSortPrice() {

        sortDialog.dismiss();
        // Like onSortOffPercent, the order field is set inside the request below, so paging and
        // refresh keep this order.
        txtSort.setText(strPrice);

        //region Sort Price
        presenter.searchProducts(new CategoryRequest(
                null,
                1,
                1,
                1,
                new CategoryRequest.CategoryRequestFilters(
                        new Filters(
                                filterIds,
                                AppConstants.FILTER_PRODUCT_GROUP,
                                null,
                                1
                        )
                ),

                order = AppConstants.SORT_PRICE,
                null

        ));
        //endregion


    }

    @Override
    public void onSortAlpha() {
        sortDialog.dismiss();
        // Same pattern: the label changes first, then the order is stored and sent in one
        // expression.
        txtSort.setText(strAlpha);
        //region Sort Alpha
        presenter.searchProducts(new CategoryRequest(
                null,
                1,
                1,
                1,
                new CategoryRequest.CategoryRequestFilters(
                        new Filters(
                                filterIds,
                                AppConstants.FILTER_PRODUCT_GROUP,
                                null,
                                1
                        )
                ),
                order = AppConstants.SORT_ALPHA,
                null

        ));
        //endregion


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    /**
     * Stores the group under the "list" key, which setupList reads back.
     */
    public static ProductFragment newInstanceWithGroup(ProductGroup group) {
        ProductFragment fragment = new ProductFragment();

        Bundle args = new Bundle();
        args.putParcelable("list", Parcels.wrap(group));

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the id under "int". setupList ignores a value of 0.
     */
    public static ProductFragment newInstanceWithId(int id) {
        ProductFragment fragment = new ProductFragment();

        Bundle args = new Bundle();
        args.putInt("int", id);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {

        // Resets paging before asking for page 1, so the scroll listener can page again from the
        // start.
        isLastPage = false;
        page = 1;
        // Existing rows are removed at once when an adapter exists; on the very first refresh
        // there may be none yet.
        if (adapter != null)
            adapter.clearItems();

        // Refresh keeps the chosen order, while setupList resets it to the default.
        presenter.searchProducts(new CategoryRequest(
                null,
                1,
                1,
                1,
                new CategoryRequest.CategoryRequestFilters(
                        new Filters(
                                filterIds,
                                AppConstants.FILTER_PRODUCT_GROUP,
                                null,
                                1
                        )
                ), order, null
        ));


    }

}
