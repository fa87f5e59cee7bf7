/*
 * Shows the home screen: a banner slider and three horizontal product rows (top, new and special
 * sales) under a swipe-to-refresh layout. initData injects dependencies and builds the presenter.
 * setupViews wires the adapters and fires three category loads plus the slider load. The presenter
 * later calls back into the HomeView methods with results, messages and spinner changes. A pull to
 * refresh repeats the same loads, and taps on rows or slides navigate through callback to a
 * product detail or product screen.
 */
package co.brivedex.easymarket.features.fragments.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindString;
import butterknife.BindView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Filters;
import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.adapter.HomeNewSellAdapter;
import co.brivedex.easymarket.adapter.HomeSpecialSellAdapter;
import co.brivedex.easymarket.adapter.HomeTopSellAdapter;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.data.slider.SliderResponse;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragment;
import co.brivedex.easymarket.features.fragments.product.ProductFragment;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.TextSliderView;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements HomeView, HomeTopSellAdapter.OnProductClickListener,
        SwipeRefreshLayout.OnRefreshListener, HomeNewSellAdapter.OnProductClickListener, HomeSpecialSellAdapter.OnProductClickListener {

    /* Butter Knife Injector code starts from here */
    @BindView(R.id.rvNewSell)
    RecyclerView rvNewSell;
    @BindView(R.id.rvTopSell)
    RecyclerView rvTopSell;
    @BindView(R.id.rvSpecialSell)
    RecyclerView rvSpecialSell;
    @BindView(R.id.layout_topsell)
    androidx.cardview.widget.CardView layout_topsell;
    @BindView(R.id.layoutNewSell)
    androidx.constraintlayout.widget.ConstraintLayout layoutNewSell;
    @BindView(R.id.txtTitleSpecial)
    TextView txtTitleSpecial;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout Refresh;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindString(R.string.home)
    String strHome;
    /* Butter Knife Injector code ends here */

    /* Dependency code starts from here */
    @Inject
    RequestManager glideManager;
    @Inject
    LoginStorage currencyProvider;
    @Inject
    ApiInterface apiInterface;
    /* Dependency code ends here */
    private HomePresenter presenter;
    /**
     * Set by requireHostActivity. setupLists, addSlide and showError all read it, so that call
     * must come before them.
     */
    private FragmentActivity activity;
    /**
     * Created in setupLists. The show methods push product lists into these adapters, so those
     * callbacks assume setupLists has already run.
     */
    private HomeTopSellAdapter topSellAdapter;
    private HomeNewSellAdapter newSellAdapter;
    private HomeSpecialSellAdapter specialSellAdapter;
    /**
     * Request filter values. Each list holds exactly one element. setupLists rebuilds them
     * from the int fields below, and onRefresh reuses them unchanged.
     */
    private ArrayList<Integer> categoryIds = new ArrayList<>();
    private ArrayList<Integer> pageIds = new ArrayList<>();
    private ArrayList<Integer> sortIds = new ArrayList<>();
    private int categoryId = 1;
    private int pageNumber = 1;
    private int sortType = 1;


    /**
     * Requires presenter, the injected glideManager and currencyProvider, and activity to be set
     * first. It binds layout managers and adapters before any load starts, so results have
     * somewhere to land. It then issues the three category requests and the slider request, all
     * sharing the same categoryIds and sortIds list objects.
     */
    @SuppressLint("CheckResult")
    private void setupLists() {


        Refresh.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3);

        rvSpecialSell.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvNewSell.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvTopSell.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));


        specialSellAdapter = new HomeSpecialSellAdapter(glideManager, currencyProvider);
        newSellAdapter = new HomeNewSellAdapter(glideManager, currencyProvider);
        topSellAdapter = new HomeTopSellAdapter(glideManager, currencyProvider);

        topSellAdapter.setOnProductClickListener(this);
        newSellAdapter.setOnProductClickListener(this);
        specialSellAdapter.setOnProductClickListener(this);

        rvTopSell.setAdapter(topSellAdapter);
        rvNewSell.setAdapter(newSellAdapter);
        rvSpecialSell.setAdapter(specialSellAdapter);

        Refresh.setOnRefreshListener(this);

        // Clearing first matters when setupLists runs again: without it, a second run would leave
        // categoryIds as [1, 1].
        pageIds.clear();
        categoryIds.clear();
        sortIds.clear();
        categoryIds.add(categoryId);
        pageIds.add(pageNumber);
        sortIds.add(sortType);


        // Top sell differs from new sell only in the order constant, TOP_SELL_ORDER instead of
        // DEFAULT_ORDER.
        presenter.loadTopSell(new CategoryRequest(null, 0, 1, 1,
                new CategoryRequest.CategoryRequestFilters(null, new Filters(categoryIds, AppConstants.FILTER_CATEGORY, "", 1), new Filters(sortIds, AppConstants.FILTER_SORT, "", 0)), AppConstants.TOP_SELL_ORDER, AppConstants.SORT_DIRECTION));

        presenter.loadNewSell(new CategoryRequest(null, 0, 1, 1,
                new CategoryRequest.CategoryRequestFilters(null, new Filters(categoryIds, AppConstants.FILTER_CATEGORY, "", 1), new Filters(sortIds, AppConstants.FILTER_SORT, "", 0)), AppConstants.DEFAULT_ORDER, AppConstants.SORT_DIRECTION));

        // Special sell passes 1 as the last argument of the sort filter, where the other two rows
        // pass 0.
        presenter.loadSpecialSell(new CategoryRequest(null, 0, 1, 1,
                new CategoryRequest.CategoryRequestFilters(null, new Filters(categoryIds, AppConstants.FILTER_CATEGORY, "", 1), new Filters(sortIds, AppConstants.FILTER_SORT, "", 1)), AppConstants.DEFAULT_ORDER, AppConstants.SORT_DIRECTION));

        presenter.getSlider();


    }

    /**
     * Builds one text slide whose image loads behind a progress bar. An id of 0 marks a slide with
     * no product, so tapping it does nothing; any other id opens ProductFragment for that id.
     */
    private void addSlide(String imageUrl, String text, int id) {
        BaseSliderView sliderView = new TextSliderView(activity);
        sliderView.image(imageUrl);
        sliderView.description(text);

        sliderView.setOnSliderClickListener(view -> {
            if (id != 0)
                navigateTo(ProductFragment.newInstanceWithId(id));
        });


        sliderView.setProgressBarVisible(true);

        slider.addSlider(sliderView);
    }

    /**
     * Routes through callback from BaseFragment. Any exception from showFragment is caught and
     * discarded, so a failed navigation leaves the current screen in place without notice.
     */
    private void navigateTo(Fragment fragment) {
        try {
            callback.showFragment(fragment);
        } catch (Exception e) {

        }
    }

    /* Abstract methods implementation code starts from here */
    @Override
    public void setupViews() {
        setupLists();
    }

    /**
     * Injection must come first, because getInstance reads apiInterface and, on its first call,
     * keeps it for every later request. The presenter constructor calls setPresenter, which
     * already assigns the field, so the assignment here stores the same object.
     */
    @Override
    public void initData() {
        App.getInstance().getAppComponent().inject(this);
        presenter = new HomePresenterImpl(this, HomeDataSourceImpl.getInstance(apiInterface));
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    /**
     * Clears the presenter's subscriptions, so pending responses are no longer delivered to this
     * view.
     */
    @Override
    public void releaseResources() {
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public String getTitle() {
        return strHome;
    }
    /* Interface methods implementation code starts from here */

    @Override
    public void showError() {
        // Stops the spinner before showing the snackbar, which uses rvTopSell only as its anchor
        // view; activity must already be set.
        Refresh.setRefreshing(false);
        SnackbarUtils.show(activity, rvTopSell, activity.getResources().getString(R.string.serverErorr));
    }

    /**
     * All three adapters share this listener, so a tap in any row opens the same detail screen for
     * that product.
     */
    @Override
    public void onProductClick(Products products) {
        navigateTo(DetailProductFragment.newInstance(products));
    }

    @Override
    public void showSlider(SliderResponse response) {

        // Rebuilds the slider from scratch each time, so a refresh replaces the slides instead of
        // appending to them. A null or empty result list leaves the slider empty.
        slider.removeAllSliders();
        if (response.getResults() != null && response.getResults().size() > 0) {
            for (int i = 0; i < response.getResults().size(); i++) {
                // A null or empty productId becomes 0; anything else is parsed as an int. For
                // example, "42" gives 42 and a tap opens product 42, while a non-numeric id throws
                // NumberFormatException here.
                addSlide(response.getResults().get(i).getImageUrl(), response.getResults().get(i).getText(),
                        response.getResults().get(i).getProductId() == null || response.getResults().get(i).getProductId().equals("")
                                ? 0 : Integer.parseInt(response.getResults().get(i).getProductId()));
            }
        }

    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvTopSell, message);
    }

    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        // Caches the host as a FragmentActivity, both storing it in the field and returning it; a
        // host of another Activity type throws ClassCastException.
        return this.activity = (FragmentActivity) activity;
    }

    @Override
    public void hideLoading() {
        // Stops the spinner even if other loads are still running, since nothing counts the three
        // category requests that each toggle it.
        Refresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        Refresh.setRefreshing(true);
    }

    @Override
    public void showTopSell(Category topSell) {

        // A missing results object, a null product list and an empty one all hide the whole
        // top-sell card; only a non-empty list reaches the adapter.
        if (topSell.getResults() != null && topSell.getResults().getProducts() != null && topSell.getResults().getProducts().size() > 0) {
            topSellAdapter.setProducts(topSell.getResults().getProducts());
            layout_topsell.setVisibility(View.VISIBLE);
        } else {
            layout_topsell.setVisibility(View.GONE);

        }


    }

    @Override
    public void showSpecialSell(Category specialSell) {

        // Special sell has no wrapper layout, so the title and the list are hidden or shown
        // together.
        if (specialSell.getResults() != null && specialSell.getResults().getProducts() != null && specialSell.getResults().getProducts().size() > 0) {
            specialSellAdapter.setProducts(specialSell.getResults().getProducts());
            txtTitleSpecial.setVisibility(View.VISIBLE);
            rvSpecialSell.setVisibility(View.VISIBLE);
        } else {
            txtTitleSpecial.setVisibility(View.GONE);
            rvSpecialSell.setVisibility(View.GONE);

        }

    }

    @Override
    public void showNewSell(Category newSell) {

        // Same rule as showTopSell, applied to the new-sell layout.
        if (newSell.getResults() != null && newSell.getResults().getProducts() != null && newSell.getResults().getProducts().size() > 0) {
            newSellAdapter.setProducts(newSell.getResults().getProducts());
            layoutNewSell.setVisibility(View.VISIBLE);
        } else {
            layoutNewSell.setVisibility(View.GONE);
        }

    }

    /**
     * Must issue the same four requests as setupLists. The filter lists are not rebuilt here.
     */
    @Override
    public void onRefresh() {
        // Reuses categoryIds and sortIds as the last setupLists built them. The slider call at the
        // end rebuilds every slide through showSlider.
        presenter.loadTopSell(new CategoryRequest(null, 0, 1, 1,
                new CategoryRequest.CategoryRequestFilters(null, new Filters(categoryIds, AppConstants.FILTER_CATEGORY, "", 1), new Filters(sortIds, AppConstants.FILTER_SORT, "", 0)), AppConstants.TOP_SELL_ORDER, AppConstants.SORT_DIRECTION));

        presenter.loadNewSell(new CategoryRequest(null, 0, 1, 1,
                new CategoryRequest.CategoryRequestFilters(null, new Filters(categoryIds, AppConstants.FILTER_CATEGORY, "", 1), new Filters(sortIds, AppConstants.FILTER_SORT, "", 0)), AppConstants.DEFAULT_ORDER, AppConstants.SORT_DIRECTION));

        presenter.loadSpecialSell(new CategoryRequest(null, 0, 1, 1,
                new CategoryRequest.CategoryRequestFilters(null, new Filters(categoryIds, AppConstants.FILTER_CATEGORY, "", 1), new Filters(sortIds, AppConstants.FILTER_SORT, "", 1)), AppConstants.DEFAULT_ORDER, AppConstants.SORT_DIRECTION));
        presenter.getSlider();
    }
}
