/*
 * Lists the child groups of one product group in a grid and opens the next level when one is
 * tapped. newInstance stores the parent group in the arguments; setupViews reads it back into
 * groupIds and asks the presenter for its children, and pull-to-refresh sends the same request.
 * showCategories either fills the grid or shows the empty state. onItemClick pushes another
 * SubCategoryFragment through callback for a group with children, or a ProductFragment for a leaf.
 * initData and requireHostActivity must set presenter and activity before setupViews or any show
 * method runs.
 */
package co.brivedex.easymarket.features.fragments.subCategory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Filters;
import co.brivedex.easymarket.Models.BaseModel.ProductGroup;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.adapter.SubCategoryAdapter;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.features.fragments.product.ProductFragment;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SubCategoryFragment extends BaseFragment implements SubCategoryView, SubCategoryAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set only by requireHostActivity; showError, showMessage, showState and showCategories read
     * their context or resources from it.
     */
    private FragmentActivity activity;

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
    @BindView(R.id.rvSubCategory)
    RecyclerView rvSubCategory;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindString(R.string.app_name)
    String strAppNameHeader;


    ApiInterface apiInterface;
    RequestManager requestManager;

    /**
     * The parent group passed in through newInstance; it stays null when the arguments hold none.
     */
    private ProductGroup selectedGroup;

    private SubCategoryAdapter adapter;
    private SubCategoryPresenter presenter;
    /**
     * Replaced by the response's children list each time showCategories gets a non-empty result.
     */
    private List<ProductGroup> groups = new ArrayList<>();
    /**
     * Filter ids for the request; it holds at most the selected group's id and stays empty when no
     * group was passed.
     */
    private ArrayList<Integer> groupIds = new ArrayList<>();
    /**
     * Created in showCategories; until then the scroll listener skips its position check.
     */
    private GridLayoutManager layoutManager;

    /**
     * Wraps the group with Parceler under the key "list", the key setupViews reads back.
     */
    public static SubCategoryFragment newInstance(ProductGroup list) {
        SubCategoryFragment fragment = new SubCategoryFragment();
        Bundle b = new Bundle();
        b.putParcelable("list", Parcels.wrap(list));
        fragment.setArguments(b);
        return fragment;
    }

    private void replaceFragment(Fragment fragment) {
        // Any exception from showing the fragment, a null callback included, is swallowed, so a
        // failed tap does nothing.
        try {
            callback.showFragment(fragment);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void setupViews() {

        if (getArguments() != null) {
            if (Parcels.unwrap(getArguments().getParcelable("list")) != null) {
                selectedGroup = Parcels.unwrap(getArguments().getParcelable("list"));
                // Cleared first, so running setupViews again still leaves a single id.
                groupIds.clear();
                if (selectedGroup != null) {
                    txtTitle.setText(selectedGroup.getName());
                    groupIds.add(selectedGroup.getId());
                }
            }

        }

        Refresh.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3);
        Refresh.setOnRefreshListener(this);

        // Requests the children of the groups in groupIds using FILTER_PARENT_GROUP.
        presenter.loadCategories(new CategoryRequest(null, 1, 0, 1, new CategoryRequest.CategoryRequestFilters(new Filters(groupIds, AppConstants.FILTER_PARENT_GROUP, null, 1))));

        rvSubCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // pull-to-refresh is only allowed while the list is at its top
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // For example, a first child whose top is at -12 pixels disables refresh, and a
                // top of 0 enables it.
                Refresh.setEnabled((topRowVerticalPosition >= 0));

                // Once the grid exists, this check overrides the one above: refresh is enabled
                // only while item 0 is fully visible, or while no item is (position -1).
                if (layoutManager != null) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0)
                        Refresh.setEnabled(false);
                    else
                        Refresh.setEnabled(true);
                }
            }
        });

    }

    @Override
    public void initData() {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);
        presenter = new SubCategoryPresenterImpl(this, SubCategoryRepositoryImpl.getInstance(apiInterface));
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public void releaseResources() {
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subcategory;
    }

    @Override
    public String getTitle() {
        return strAppNameHeader;
    }

    @Override
    public void showError() {
        SnackbarUtils.show(activity, rvSubCategory, activity.getResources().getString(R.string.serverErorr));
    }


    @Override
    public void onItemClick(ProductGroup group) {
        // A group with direct children opens another level of this fragment; a group with 0
        // children opens its product list.
        Fragment fragment = group.getDirect_children_count() > 0 ? newInstance(group) : ProductFragment.newInstanceWithGroup(group);
        replaceFragment(fragment);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    /**
     * State 0 shows the empty message, 1 the no-internet message and 2 the list; any other value
     * leaves the empty view visible with its previous content.
     */
    private void showState(int state) {
        // The empty view is shown first, so case 2 is the only path that brings the list back.
        empty_view.setVisibility(View.VISIBLE);
        rvSubCategory.setVisibility(View.GONE);

        switch (state) {
            case 0:
                empty_image.setImageResource(R.drawable.empty_report);
                empty_title1.setText(activity.getResources().getString(R.string.subcategoryEmpty));
                break;
            case 1:
                empty_image.setImageResource(R.drawable.net);
                empty_title1.setText(activity.getResources().getString(R.string.nointernet));
                break;
            case 2:
                empty_view.setVisibility(View.GONE);
                rvSubCategory.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setPresenter(SubCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvSubCategory, message);
    }


    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        // Any host that is not FragmentActivity throws ClassCastException here.
        this.activity = (FragmentActivity) activity;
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

        // The grid is filled only when results, group and children are all present and children is
        // not empty; otherwise state 0 is shown.
        if (category.getResults() != null && category.getResults().getGroup() != null && category.getResults().getGroup().getChildren() != null && category.getResults().getGroup().getChildren().size() > 0) {

            showState(2);
            groups.clear();
            groups = category.getResults().getGroup().getChildren();
            // Three columns for three or more groups, otherwise two: 5 groups give 3 columns,
            // while 2 groups or 1 group give 2.
            layoutManager = new GridLayoutManager(activity, (groups.size() >= 3) ? 3 : 2, RecyclerView.VERTICAL, false);
            rvSubCategory.setLayoutManager(layoutManager);
            rvSubCategory.setNestedScrollingEnabled(false);
            rvSubCategory.setHasFixedSize(false);
            // A new adapter and layout manager are built on each successful response, so a refresh
            // replaces the previous grid rather than updating it.
            adapter = new SubCategoryAdapter(requestManager);
            adapter.setOnItemClickListener(this);
            rvSubCategory.setAdapter(adapter);
            adapter.setItems(groups);
        } else
            showState(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the presenter, whose onStart does nothing here.
        presenter.onStart();
    }

    @Override
    public void onRefresh() {
        // Sends the same request as setupViews, using the current groupIds.
        presenter.loadCategories(new CategoryRequest(null, 1, 0, 1, new CategoryRequest.CategoryRequestFilters(new Filters(groupIds, AppConstants.FILTER_PARENT_GROUP, null, 1))));
    }
}
