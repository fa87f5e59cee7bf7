/*
 * Shows the top-level product groups in a vertical list under an image slider, with
 * pull-to-refresh that reloads both. initData injects apiInterface and requestManager and builds
 * the presenter, and setupViews then wires the list and fires the first category and slider
 * requests, so initData must run first. The presenter answers through the CategoryView callbacks
 * on the main thread, and the swipe spinner doubles as the loading indicator. Tapping a group
 * opens either its sub-categories or its products, depending on its direct child count.
 */
package co.brivedex.easymarket.features.fragments.category;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.ProductGroup;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.adapter.CategoryAdapter;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.data.slider.SliderResponse;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.features.fragments.product.ProductFragment;
import co.brivedex.easymarket.features.fragments.subCategory.SubCategoryFragment;

import com.bumptech.glide.RequestManager;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.TextSliderView;

public class CategoryFragment extends BaseFragment implements CategoryView , CategoryAdapter.CategoryClickListener , SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindString(R.string.category)
    String strCategory;
    /**
     * Package-private so CategoryFragmentInjector can assign it from injection. It must be set
     * before setupList, which hands it to the adapter.
     */
    RequestManager requestManager;
    ApiInterface apiInterface;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout Refresh;
    private CategoryPresenter presenter;
    /**
     * Set only by requireHostActivity. Slider items and snackbars use it, so they need that call
     * to have happened first.
     */
    private FragmentActivity activity;
    /**
     * Created in setupList. showCategories dereferences it, so category results must not arrive
     * before setupViews.
     */
    private CategoryAdapter adapter;

    @SuppressLint("CheckResult")
    private void setupList() {

        Refresh.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3);
        rvCategory.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new CategoryAdapter(requestManager);
        adapter.setListener(this);
        rvCategory.setAdapter(adapter);

        Refresh.setOnRefreshListener(this);

        // Uses the same arguments as onRefresh, so a pull-to-refresh repeats exactly the initial
        // query.
        presenter.requestCategories(new CategoryRequest(null, 1, 0, 1, null));
        presenter.getSlider();
    }

    private void addSliderItem(String url, String name) {

        // A text slide, so each image carries its title as a caption.
        BaseSliderView sliderView = new TextSliderView(activity);

        sliderView.image(url);
        sliderView.description(name);
        sliderView.setProgressBarVisible(true);

        slider.addSlider(sliderView);
    }


    /**
     * Any exception from showFragment is dropped, so a failed navigation leaves the user on this
     * screen instead of crashing.
     */
    private void showFragment(Fragment fragment) {
        try {
            callback.showFragment(fragment);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void setupViews() {
        setupList();
    }

    @Override
    public void initData() {

        // Injection fills apiInterface before the next line. The repository singleton keeps
        // whichever api it receives on its first getInstance call.
        App.getInstance().getAppComponent()
                .inject(CategoryFragment.this);
        // The presenter's constructor also calls setPresenter on this fragment, so the field ends
        // up holding this same object either way.
        presenter = new CategoryPresenterImpl(CategoryFragment.this, CategoryRepositoryImpl.getInstance(apiInterface));
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @Override
    public void releaseResources() {
        // Disposes pending category and slider requests so their callbacks no longer reach this
        // fragment's views.
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public String getTitle() {
        return strCategory;
    }


    @Override
    public void setPresenter(CategoryPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvCategory, message);
    }

    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        // Throws ClassCastException if the host is not a FragmentActivity.
        this.activity = ((FragmentActivity) activity);
        return this.activity;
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
    public void showCategories(Category category) {

        // If results, group or children is null, the adapter is left untouched and keeps whatever
        // list it showed before.
        if (category.getResults() != null && category.getResults().getGroup() != null && category.getResults().getGroup().getChildren() != null)
            adapter.setGroups(category.getResults().getGroup().getChildren());
    }

    @Override
    public void showSlider(SliderResponse sliderResponse) {
        // Clearing first stops a refresh from appending a second copy of every slide. Null or
        // empty results leave the slider empty.
        slider.removeAllSliders();

        if (sliderResponse.getResults() != null && sliderResponse.getResults().size() > 0) {
            for (int i = 0; i < sliderResponse.getResults().size(); i++) {
                addSliderItem(sliderResponse.getResults().get(i).getImage(), sliderResponse.getResults().get(i).getTitle());
            }
        }
    }

    @Override
    public void showServerError() {
        // Stops the spinner here as well, because the slider request's onFinish does nothing with
        // loading.
        Refresh.setRefreshing(false);
        SnackbarUtils.show(activity, rvCategory, activity.getResources().getString(R.string.serverErorr));

    }

    @Override
    public void onCategorySelected(ProductGroup productGroup) {
        Fragment fragment;

        // A group with, say, 3 direct children opens SubCategoryFragment. A group with 0 opens its
        // product list directly.
        if (productGroup.getDirect_children_count() > 0) {
            fragment = SubCategoryFragment.newInstance(productGroup);
        } else {
            fragment = ProductFragment.newInstanceWithGroup(productGroup);
        }

        showFragment(fragment);
    }


    @Override
    public void onRefresh() {


        // Both requests are reissued. Only the category request drives the spinner through onStart
        // and onFinish.
        presenter.requestCategories(new CategoryRequest(null, 1, 0, 1, null));
        presenter.getSlider();
    }


}
