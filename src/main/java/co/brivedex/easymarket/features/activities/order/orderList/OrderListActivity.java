/*
 * Shows orders in a vertical list below a horizontal row of order statuses, with pull-to-refresh
 * and page-by-page loading at the bottom of the scroll. setup() asks the presenter for the
 * statuses. The presenter calls back into this view with results, loading indicators and errors on
 * the main thread. Picking a status either filters the cached single-page list on the device or
 * sends a new request to the server. The scroll listener, the status handler and the result
 * callbacks all read and write the shared paging state: currentPage, lastPageReached, canLoadMore
 * and selectedStatusId.
 */
package co.brivedex.easymarket.features.activities.order.orderList;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Filters;
import co.brivedex.easymarket.Models.BaseModel.OrderBase;
import co.brivedex.easymarket.Models.BaseModel.OrderList;
import co.brivedex.easymarket.Models.BaseModel.OrderStatus;
import co.brivedex.easymarket.Models.BaseModel.Statuses;
import co.brivedex.easymarket.Models.order.OrderListRequest;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.adapter.OrderListAdapter;
import co.brivedex.easymarket.adapter.SelectOrderFilterAdapter;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailActivity;

import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and, once setup() registers it, as the listener for order taps,
 * pull-to-refresh and status picks.
 */
public class OrderListActivity extends AppBaseActivity implements OrderListView, OrderListAdapter.OrderClickListener, SwipeRefreshLayout.OnRefreshListener,
        SelectOrderFilterAdapter.StatusSelectListener {

    private static final String TAG = OrderListActivity.class.getSimpleName();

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
    @BindView(R.id.rvOrders)
    RecyclerView rvOrders;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rvStatus)
    RecyclerView rvStatus;
    @BindView(R.id.Loadingeex)
    AVLoadingIndicatorView LoadingMore;
    @BindString(R.string.orders)
    String strOrder;
    @Inject
    ApiInterface apiInterface;
    @Inject
    LoginStorage currencyProvider;
    /**
     * False while a next-page request is running (showLoadingMore clears it, hideLoadingMore sets
     * it again), so reaching the bottom twice does not send a second request for the same page.
     */
    boolean canLoadMore = true;

    /**
     * Stays null until a non-empty "all" list that fits in one page arrives. While it is null,
     * choosing a status asks the server; once it is set, the choice filters this list on the
     * device instead.
     */
    private List<OrderList> orders;
    /**
     * Page number of the most recent request, starting at 1; the scroll listener raises it before
     * each next-page request and a status change resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Set once currentPage reaches the server's last_page; it blocks further next-page requests
     * until a status change resets it.
     */
    private boolean lastPageReached = false;
    private OrderListPresenter presenter;
    private Context context;
    private OrderListAdapter orderAdapter;
    /**
     * Status chips in display order, with an id 0 entry first; indexes match rvStatus positions,
     * which onStatusSelected uses to scroll to the chosen chip.
     */
    private List<OrderStatus> statuses = new ArrayList<>();
    private SelectOrderFilterAdapter statusAdapter;
    /**
     * After setup() this holds only AppConstants.DEFAULT_STATUS_ID, and it is sent as the first
     * filter with every order request.
     */
    private ArrayList<Integer> baseStatusIds = new ArrayList<>();
    /**
     * One-element list reused for the second filter; it is emptied and refilled before each
     * request.
     */
    private ArrayList<Integer> selectedStatusIds = new ArrayList<>();
    /**
     * Id of the chosen status; 0 stands for the entry that showStatuses prepends, and both
     * showOrders and onStatusSelected treat it as the unfiltered choice.
     */
    private int selectedStatusId = 0;


    @Override
    public void injectDependencies() {
        ((App) getApplication()).getAppComponent().inject(this);
        // Must come after inject() so apiInterface is set; the presenter's constructor also calls
        // setPresenter on this view with the same instance.
        presenter = new OrderListPresenterImpl(this, OrderListRepositoryImpl.getInstance(apiInterface));
        context = this;
    }

    @Override
    public void releaseResources() {
        // Disposes every load the presenter has subscribed to, so none of them reports back to
        // this view afterwards.
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void showServerError() {
        SnackbarUtils.show(context, rvOrders, context.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setup();
    }

    private void setup() {
        Refresh.setColorSchemeResources(
                R.color.refresh1,
                R.color.refresh2,
                R.color.refresh3);

        Refresh.setOnRefreshListener(this);

        // Clearing first keeps a single entry even if setup() runs again.
        baseStatusIds.clear();
        baseStatusIds.add(AppConstants.DEFAULT_STATUS_ID);

        rvOrders.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new OrderListAdapter(currencyProvider);
        orderAdapter.setOnOrderClickListener(this);
        rvOrders.setAdapter(orderAdapter);

        LinearLayoutManager statusLayoutManager = new LinearLayoutManager(context);
        statusLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvStatus.setLayoutManager(statusLayoutManager);
        // Makes the status row snap so a chip comes to rest centered after a fling.
        new LinearSnapHelper().attachToRecyclerView(rvStatus);
        statusAdapter = new SelectOrderFilterAdapter(context);
        rvStatus.setAdapter(statusAdapter);
        statusAdapter.setOnStatusSelectListener(this);
        // Resets paging and the cache so the next order load starts over at page 1 with nothing
        // cached; only the statuses are requested here.
        orders = null;
        lastPageReached = false;
        canLoadMore = true;
        currentPage = 1;
        presenter.loadStatuses();

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom.
                if (scrollY > 0) {
                    // canScrollVertically with a positive direction such as FOCUS_DOWN is false
                    // once the view is at its bottom edge; canLoadMore and lastPageReached keep
                    // this from firing while a request is running or after the final page.
                    if (!v.canScrollVertically(View.FOCUS_DOWN) && canLoadMore && !lastPageReached) {
                        // Raised before the request: after page 1 has loaded, the first time the
                        // bottom is reached asks for page 2.
                        currentPage++;
                        selectedStatusIds.clear();
                        selectedStatusIds.add(selectedStatusId);

                        // This is the four-argument request that carries the page number; the
                        // status-change path uses the three-argument form without one.
                        presenter.loadMoreOrders(
                                new OrderListRequest(
                                        currentPage,
                                        new Filters(baseStatusIds, AppConstants.ORDER_STATUS_FILTER_KEY, "", 1),
                                        new Filters(selectedStatusIds, AppConstants.ORDER_STATUS_FILTER_KEY, "", 1),
                                        null
                                )
                        );
                    }
                }
            }
        });
    }


    @Override
    public void showMoreOrders(OrderBase orderBase) {
        Refresh.setRefreshing(false);
        // Example: with last_page 3, showing page 3 makes 3 >= 3 true and stops further requests.
        if (currentPage >= orderBase.getResults().getPaginate().getLast_page())
            lastPageReached = true;
        // Later pages go into the adapter only; orders is null for a list that pages, so a status
        // change asks the server.
        orderAdapter.addOrders(orderBase.getResults().getOrders());

    }

    @Override
    public void openOrderDetail(OrderList orderList) {
        // Opens the detail screen with the order's id and an empty string.
        ActivityNavigator.open(context, OrderDetailActivity.class, false, orderList.getId(), "");
    }

    // type 0: no orders, 1: no connection, 2: show the order list
    private void showEmptyState(int type) {
        // Types 0 and 1 keep the empty view visible and the list hidden, and type 2 reverses both;
        // any other value shows the empty view with whatever image and text it last had.
        empty_view.setVisibility(View.VISIBLE);
        rvOrders.setVisibility(View.GONE);
        if (type == 0) {
            empty_image.setImageResource(R.drawable.empty_report);
            empty_title1.setText(context.getResources().getString(R.string.OrderEmpty));
        } else if (type == 1) {
            empty_image.setImageResource(R.drawable.net);
            empty_title1.setText(context.getResources().getString(R.string.nointernet));

        } else if (type == 2) {
            empty_view.setVisibility(View.GONE);
            rvOrders.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onStatusSelected(OrderStatus status) {
        // Resets paging so a server-side filter starts at page 1 and scrolling can load more pages
        // again.
        selectedStatusId = status.getId();
        currentPage = 1;
        lastPageReached = false;
        // Scrolls the status row to the chosen chip; if two entries share an id, the last one
        // wins.
        for (int i = 0; i < statuses.size(); i++) {
            if (status.getId() == statuses.get(i).getId()) {
                rvStatus.scrollToPosition(i);
            }
        }
        if (orders != null) {
            // The filtering runs on the computation scheduler and onSuccess runs on the main
            // thread, so the adapter is only touched on the UI thread.
            Observable.fromIterable(orders)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .filter(s -> s.getOrder_status().getId() == status.getId())
                    .toList()
                    .subscribe(new SingleObserver<List<OrderList>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<OrderList> orderLists) {
                            Log.d(TAG, "onSuccess: " + orderLists.size());
                            // When nothing matches and the id is 0, the empty view is shown and
                            // then immediately replaced by the whole cached list. When nothing
                            // matches any other id, the adapter is cleared and the no-orders view
                            // stays.
                            if (orderLists.size() > 0) {
                                showEmptyState(2);
                                orderAdapter.setOrders(orderLists);
                            } else {
                                if (status.getId() != 0)
                                    orderAdapter.clearOrders();
                                showEmptyState(0);

                                if (status.getId() == 0) {
                                    showEmptyState(2);
                                    orderAdapter.setOrders(orders);

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "onError: " + e);
                            showEmptyState(0);
                        }
                    });
        } else {

            // With no cache, the server is asked for the first page, filtered by the base ids and
            // the chosen id; the result arrives in showOrders through the presenter.
            selectedStatusIds.clear();
            selectedStatusIds.add(status.getId());
            presenter.loadOrders(new OrderListRequest(
                    new Filters(baseStatusIds, AppConstants.ORDER_STATUS_FILTER_KEY, "", 1),
                    new Filters(selectedStatusIds, AppConstants.ORDER_STATUS_FILTER_KEY, "", 1),
                    null));
        }

    }

    @Override
    public void showStatuses(Statuses statuses) {
        // A null response leaves the current chips unchanged.
        if (statuses != null) {
            this.statuses.clear();
            // Prepends an id 0 entry so the row offers an unfiltered choice; server statuses
            // follow it in the order they were received.
            this.statuses.add(new OrderStatus(0, "همه سفارش ها"));
            this.statuses.addAll(statuses.getResults().getOrder_statuses());
            statusAdapter.setStatuses(this.statuses);
        }
    }

    @Override
    public void setPresenter(OrderListPresenter presenter) {
        // Called from the presenter's constructor during injectDependencies().
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(context, rvOrders, message);
    }

    @Override
    public void hideRefreshing() {
        Refresh.setRefreshing(false);
    }

    @Override
    public void showOrders(OrderBase orderBase) {
        // Starts at 0 (no orders), so a null results object, a null list or an empty list all lead
        // to the no-orders view.
        int type = 0;
        if (orderBase.getResults() != null && orderBase.getResults().getOrders() != null && orderBase.getResults().getOrders().size() > 0) {
            // The previous cached list is cleared before the field is replaced.
            if (this.orders != null)
                this.orders.clear();
            // A status's list, or one that pages, would filter to only part of the orders.
            this.orders = selectedStatusId == 0 && orderBase.getResults().getPaginate().getLast_page() <= 1
                    ? orderBase.getResults().getOrders() : null;
            // The adapter gets the new orders whether or not they were kept as the cache.
            orderAdapter.setOrders(orderBase.getResults().getOrders());
            type = 2;
        }
        showEmptyState(type);
    }

    @Override
    public void showRefreshing() {
        Refresh.setRefreshing(true);
    }

    @Override
    public void hideLoadingMore() {
        // Lets the scroll listener request the next page again.
        canLoadMore = true;
        LoadingMore.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingMore() {
        // Blocks the scroll listener until this request finishes.
        canLoadMore = false;
        LoadingMore.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // OrderListPresenterImpl.onStart() has an empty body.
        presenter.onStart();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the status list; with no cached orders, the selection it
        // reports again loads them from the server.
        orders = null;
        presenter.loadStatuses();

    }
}
