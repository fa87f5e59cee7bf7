/*
 * Shows the favorite markets in a two-column grid, with pull-to-refresh and a search box that
 * filters locally. The activity builds a FavoritePresenterImpl over the FavoriteRepository
 * singleton, and loadFavorites reports back through showLoading, showFavorites, showMessage,
 * showError and hideLoading. The last loaded list is kept in favorites, and each search edit
 * filters that copy into the adapter without a new request. The presenter must exist before
 * initViews, because setupRecycler starts the first load.
 */
package co.brivedex.easymarket.features.activities.favorite;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.product.Favorite;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.adapter.FavoriteAdapter;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.common.ui.SnackbarUtils;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends AppBaseActivity implements FavoriteView {
    @BindView(R.id.rvFavorite)
    RecyclerView rvFavorite;
    @BindView(R.id.edt_search)
    AppCompatEditText edt_search;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.empty_view_image)
    ImageView empty_image;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.empty_view_title1)
    TextView empty_title1;
    @BindView(R.id.empty_view_title2)
    TextView empty_title2;
    @BindView(R.id.layout_loading)
    ConstraintLayout layout_loading;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.empty_view_btn)
    Button empty_btn;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout Refresh;

    /**
     * Assigned from outside through FavoriteActivityInjector, as is apiInterface. apiInterface is
     * needed when injectDependencies builds the repository, and requestManager when setupRecycler
     * builds the adapter.
     */
    RequestManager requestManager;
    ApiInterface apiInterface;

    private FavoritePresenter presenter;
    private GridLayoutManager layoutManager;
    private FavoriteActivity activity;
    private FavoriteAdapter adapter;
    /**
     * Full list from the latest successful load, and null until then. The search filter always
     * reads this list rather than the adapter's current items, so deleting characters widens the
     * results again.
     */
    private List<Favorite.Market> favorites;

    @Override
    public void injectDependencies() {
        activity = this;
        App app = (App) getApplication();
        app.getAppComponent().inject(this);
        // Must follow inject(this). FavoriteRepository keeps the apiInterface from its first
        // getInstance call only.
        presenter = new FavoritePresenterImpl(this, FavoriteRepository.getInstance(apiInterface));
    }

    @Override
    public void releaseResources() {
        // Clears the presenter's subscriptions, so a pending load no longer calls back into this
        // activity.
        presenter.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void showError() {
        Refresh.setRefreshing(false);
        SnackbarUtils.show(activity, rvFavorite, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupRecycler();
        setupListeners();
    }

    private void setupListeners(){
        imgBack.setOnClickListener(view -> onBackPressed());
        // Pull-to-refresh requests the list again. hideLoading or showError then stops the
        // spinner.
        Refresh.setOnRefreshListener(() -> presenter.loadFavorites());

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing before the first load has finished does nothing.
                if (favorites == null) return;
                List<Favorite.Market> kept = new ArrayList<>();
                for (Favorite.Market market : favorites) {
                    // Case-insensitive substring match on the title. For example, the query "mar"
                    // keeps a title "Central Market", and an empty query keeps every item.
                    if (market.getTitle().toLowerCase().contains(editable.toString().toLowerCase())) kept.add(market);
                }
                adapter.setItems(kept);
            }
        });
    }

    private void setupRecycler() {
        Refresh.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3);
        // Two columns, vertical scrolling, not reversed.
        layoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);

        rvFavorite.setLayoutManager(layoutManager);
        // The adapter is assigned before loadFavorites runs, since showFavorites calls
        // adapter.setItems.
        rvFavorite.setAdapter(adapter = new FavoriteAdapter(requestManager));
        presenter.loadFavorites();
    }

    @Override
    public void showFavorites(Favorite favoriteList) {
        favorites = favoriteList.getResults().getFavorites();
        adapter.setItems(favorites);
        // The empty view depends only on the full loaded list.
        empty_view.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvFavorite, message);
    }

    @Override
    public void hideLoading() {
        layout_loading.setVisibility(View.GONE);
        Refresh.setRefreshing(false);

    }

    @Override
    public void showLoading() {
        layout_loading.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // With FavoritePresenterImpl, onStart is empty, so resuming the screen does not reload the
        // list.
        presenter.onStart();

    }
}
