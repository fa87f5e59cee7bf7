/*
 * Screen for searching products by typed text and listing the matches in a vertical list that
 * grows as the user scrolls. Text edits are debounced through a Handler into performSearch, which
 * asks the presenter for a first result list. The presenter then calls back into the SearchView
 * methods here to show the list or an empty state, or to turn paging on. The paging state lives in
 * currentPage, hasMorePages, isLastPage and isLoadingMore: the scroll listener reads it and the
 * presenter callbacks write it.
 */
package co.brivedex.easymarket.features.fragments.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.adapter.ProductAdapter;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragment;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements
        SearchView, ProductAdapter.ProductClickListener, TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.edtSearch)
    AppCompatEditText edt_search;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.Loadinged)
    AVLoadingIndicatorView Loading;

    /**
     * Set by every text change and cleared when the delayed search runs.
     */
    private boolean searchPending;
    private SearchPresenter presenter;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    private FragmentActivity activity;
    private ProductAdapter productAdapter;

    private LinearLayoutManager layoutManager;
    /**
     * Page counter starting at 1. The scroll listener advances it, loadPage writes the same value
     * back, a failed page steps it back and a new result list starts it again.
     */
    private int currentPage = 1;
    /**
     * Set once appendProducts sees the current page reach the reported last page. It blocks
     * further scroll loads until a new non-empty result list clears it.
     */
    private boolean isLastPage = false;
    /**
     * Starts as the list given to showProducts and grows with each appended page.
     */
    private List<Products> products = new ArrayList<>();
    /**
     * Removing and re-posting searchRunnable through this one instance keeps at most one delayed
     * search queued.
     */
    final Handler handler = new Handler();
    /**
     * True from addLoadingMore until removeLoadingMore, so the scroll listener cannot start a
     * second page request while one is running. showError reads it to tell a page failure from a
     * first-search failure.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by enablePagination, after a search reports a next page; a new result list clears it.
     */
    private boolean hasMorePages = false;


    final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchPending = false;
            performSearch();
        }
    };
    @BindString(R.string.noHeader)
    String strNoHeader;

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

    /**
     * These are filled by injection in initData and handed to the ProductAdapter in
     * setupRecyclerView. They are package-private so SearchFragmentInjector can write them.
     */
    RequestManager glideRequestManager;
    LoginStorage currencyProvider;
    BasketStorage basketStorage;
    ApiInterface apiInterface;


    @Override
    public void setupViews() {
        setupRecyclerView();
    }

    @Override
    public void initData() {
        // Injection has to come first, because the repository below is built from the injected
        // apiInterface.
        App.getInstance().getAppComponent().inject(this);
        // The presenter's constructor also calls setPresenter with itself, so presenter holds the
        // same object either way.
        presenter = new SearchPresenterImpl(this, SearchRepositoryImpl.getInstance(apiInterface));


    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @Override
    public void releaseResources() {
        // Clears the presenter's subscriptions, so pending responses no longer reach this
        // fragment's views.
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public String getTitle() {
        return strNoHeader;
    }

    @SuppressLint("CheckResult")
    private void setupRecyclerView() {
        // Kept as a field because the scroll listener reads its item count and last visible
        // position.
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvSearch.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(glideRequestManager, currencyProvider, basketStorage);
        productAdapter.setClickListener(this);
        rvSearch.setAdapter(productAdapter);

        productAdapter.setVerticalMode(true);
        productAdapter.setLoadMoreEnabled(true);

        // The text watcher starts searches; the editor listener never searches.
        edt_search.addTextChangedListener(this);
        edt_search.setOnEditorActionListener(this);

        // Load the next page when the list is scrolled to its end
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A page loads only if every check passes: the view has scrolled, it cannot scroll
                // further down, no page request is running, the search reported a next page, the
                // last page is not reached, and the last visible row is within three of the end.
                // Example: with 20 rows and row 17 last visible, 20 <= 17 + 3 holds, so page
                // currentPage + 1 is requested.
                if (scrollY > 0) {
                    if (!v.canScrollVertically(View.FOCUS_DOWN)) {
                        int itemCount = layoutManager.getItemCount();
                        int last = layoutManager.findLastVisibleItemPosition();
                        if (!isLoadingMore) {
                            if (hasMorePages) {
                                if (!isLastPage && itemCount <= last + 3) {
                                    currentPage += 1;
                                    loadPage(currentPage);
                                }
                            }

                        }
                    }
                }
            }
        });
    }


    private void performSearch() {
        // Sends the full, untrimmed text, with the other request arguments fixed at 1.
        presenter.search(new CategoryRequest(edt_search.getText().toString(), 1, 1, 1));
    }


    @OnClick(R.id.imgBack)
    void back() {
        activity.onBackPressed();
    }


    /**
     * An exception from showFragment is caught and not rethrown, so the search screen stays as it
     * is.
     */
    private void showChildFragment(Fragment fragment) {
        try {
            callback.showFragment(fragment);
        } catch (Exception e) {
        }

    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        searchPending = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Search one second after the last edit
        handler.removeCallbacks(searchRunnable);
        // Text shorter than 2 characters after trimming only cancels the pending search. Example:
        // typing a, b, c a few hundred milliseconds apart posts the runnable at "ab" and re-posts
        // it at "abc", so one search for "abc" runs a second after the last key.
        if (edt_search.getText().toString().trim().length() >= 2) {
            handler.postDelayed(searchRunnable, 1000);
            if (!searchPending) {
                searchPending = true;
                performSearch();
            }
        }

    }

    /**
     * Type 0 hides the list and shows the search-empty text, and type 1 shows the no-internet
     * text. Type 2 hides the empty view and shows the list. The empty view is made visible first,
     * so type 2 is the only case that ends with it hidden.
     */
    private void showEmptyState(int type) {

        empty_view.setVisibility(View.VISIBLE);

        switch (type) {


            case 0:


                rvSearch.setVisibility(View.GONE);
                empty_title1.setText(activity.getResources().getString(R.string.searchEmpty));
                break;

            case 1:


                empty_title1.setText(activity.getResources().getString(R.string.nointernet));
                break;


            case 2:
                empty_view.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Checks the untrimmed length, unlike afterTextChanged, and sends the same request as
     * performSearch together with the page number.
     */
    private void loadPage(int page) {

        if (edt_search.getText().toString().length() >= 2) {
            currentPage = page;

            presenter.loadMore(page, new CategoryRequest(edt_search.getText().toString(), 1, 1, 1));
        }


    }

    @Override
    public void enablePagination() {

        // The presenter calls this after showProducts, so showProducts clearing the flag does not
        // undo it.
        hasMorePages = true;

    }

    @Override
    public void addLoadingMore() {
        isLoadingMore = true;
        // Placeholder item for the loading row, in the list the adapter shows.
        productAdapter.addEmptyItem();

    }

    @Override
    public void removeLoadingMore() {
        isLoadingMore = false;
        // Removes the loading row, unless appendProducts already has.
        productAdapter.removeLastItem();
    }


    @Override
    public void setPresenter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvSearch, message);
    }


    @Override
    public void showError() {
        // A failed page is asked for again on the next scroll.
        if (isLoadingMore)
            currentPage--;
        SnackbarUtils.show(activity, rvSearch, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void showLoading() {

        Loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        Loading.setVisibility(View.GONE);
    }

    @Override
    public void onProductClick(Products products) {

        PriceFormatter.hideKeyboard(txtTitle);

        showChildFragment(DetailProductFragment.newInstance(products));
    }

    @Override
    public void showProducts(Category category) {

        int result = 0;
        // Only a non-null, non-empty product list replaces the adapter's items and resets paging.
        // A missing or empty list gives result 0, which shows the empty state and leaves the
        // adapter and paging fields unchanged. Example: a response with 5 products gives result 2,
        // and the list is shown.
        if (category.getResults() != null && category.getResults().getProducts() != null && category.getResults().getProducts().size() > 0) {
            result = 2;
            products = category.getResults().getProducts();
            // A new result list pages on from its first page, and only if its search reports a
            // next page.
            currentPage = 1;
            isLastPage = false;
            hasMorePages = false;
            productAdapter.setItems(category.getResults().getProducts());
        }
        showEmptyState(result);

    }

    @Override
    public void appendProducts(Category productList) {
        // Reads results, products and pagination without null checks. Example: with last_page 3,
        // receiving page 3 sets isLastPage, and scroll loads stop.
        products.addAll(productList.getResults().getProducts());

        if (currentPage >= productList.getResults().getPaginate_for_products().getLast_page()) {
            isLastPage = true;
        }
        productAdapter.removeLastItem();
        productAdapter.addItems(productList.getResults().getProducts());
    }


    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        // The stored activity supplies resources, snackbars, back navigation and the input method
        // service, so those paths depend on this having run first. A host that is not a
        // FragmentActivity fails the cast.
        this.activity = (FragmentActivity) activity;
        return this.activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search and Done actions and an Enter key-down are consumed, but Shift+Enter falls
        // through. Searching is left to the text watcher.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event == null || !event.isShiftPressed()) {
                // 1- hide keyboard

                PriceFormatter.hideKeyboard(edt_search);

                return true; // consume.
            }
        }
        return false; // pass on to other listeners.
    }

    @Override
    public void onResume() {
        super.onResume();


        // Focus the search field and open the soft keyboard
        edt_search.post(new Runnable() {
            @Override
            public void run() {
                // Runs from the field's message queue after onResume has returned.
                edt_search.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edt_search, InputMethodManager.SHOW_IMPLICIT);
            }
        });


    }
}
