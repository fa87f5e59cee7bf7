/*
 * Main host screen with the activity_main layout. It builds the bottom bar tabs and hands tab
 * switching and back navigation to a FragNavController with five root fragments. A
 * MainPresenterImpl over the MainMenuRepository singleton loads the app menu, which showMenu saves
 * through LoginStorage. A title passed to showMessage(String, boolean) picks the toolbar layout by
 * comparing it with the bound header strings. Launch extras can open an order detail screen, and
 * the first run shows a one-time intro prompt on the bottom bar. The presenter follows onResume
 * and onPause, and the connectivity receiver follows injectDependencies and releaseResources.
 */
package co.brivedex.easymarket.features.activities.mainActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.customViews.CustomBottomBar;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.data.menu.TabItem;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.features.fragments.basket.BasketFragment;
import co.brivedex.easymarket.features.fragments.category.CategoryFragment;
import co.brivedex.easymarket.features.fragments.home.HomeFragment;
import co.brivedex.easymarket.features.fragments.profile.ProfileFragment;
import co.brivedex.easymarket.features.fragments.search.SearchFragment;
import co.brivedex.easymarket.common.constants.AppConstants;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.network.NetworkReceiver;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.common.ui.SnackbarUtils;

import com.bumptech.glide.RequestManager;
import com.ncapdevi.fragnav.FragNavController;
import com.ncapdevi.fragnav.FragNavSwitchController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

/**
 * Host screen with the five-tab bottom bar. Each tab's root fragment comes from getRootFragment(int), and
 * fragment changes go through fragmentNavigator. Connectivity changes arrive through
 * NetworkReceiver.
 */
public class MainActivity extends AppBaseActivity implements MainView,
        CustomBottomBar.OnTabItemClickListener, NetworkReceiver.ConnectivityListener, BaseFragment.FragmentCallback,
        FragNavController.RootFragmentListener {
    private final String tag = MainActivity.class.getSimpleName();
    @BindView(R.id.toolbar_menu)
    ImageView imgBack;
    @BindView(R.id.toolbar_search)
    ImageView imgSearch;
    @BindView(R.id.toolbar_basket)
    ImageView imgBasket;
    @BindView(R.id.toolbar_title)
    TextView txtToolbar;
    @BindView(R.id.layout_search)
    ConstraintLayout layout_search;
    @BindView(R.id.toolbar)
    View toolbarLayout;
    /**
     * Static, so the value is shared by every instance and refers to the view from the most recent
     * setupViews call.
     */
    public static CustomBottomBar bottomBar;

    /**
     * Also static and set in setupViews. The toolbar helpers and showMessage switch which of these
     * three cards is visible.
     */
    public static CardView editBasketCard, editDoneBasketCard, basketCard;

    /**
     * strAppName and strAppNameHeader both bind R.string.app_name, so they always hold the same
     * text. showMessage uses the first as the null-title fallback and the second to pick the
     * basket toolbar.
     */
    @BindString(R.string.app_name)
    String strAppName;
    @BindString(R.string.home)
    String strHomeHeader;
    @BindString(R.string.category)
    String strCategoryHeader;
    @BindString(R.string.app_name)
    String strAppNameHeader;
    /**
     * A title equal to this string hides the whole toolbar in showMessage.
     */
    @BindString(R.string.noHeader)
    String strNoHeader;
    @BindString(R.string.basket)
    String strBasketHeader;
    @BindString(R.string.product)
    String strProductHeader;
    @BindString(R.string.productDetail)
    String strDetailHeader;
    @BindString(R.string.mainIntro)
    String strMainIntro;
    @BindString(R.string.orders)
    String strOrderHeader;
    @BindString(R.string.double_backpres)
    String double_backpress;

    /**
     * Read in onStart for the stored message and popup ids, and written by showMenu.
     */
    LoginStorage sharedStorage;

    RequestManager requestManager;
    ApiInterface apiInterface;
    Retrofit retrofit;

    /**
     * Filled from the "int" and "String" launch extras in injectDependencies. With no extras they
     * stay 0 and null.
     */
    private int intentType;
    private String intentString;

    private MainActivity activity;
    private MainPresenter presenter;

    /**
     * True for 3500 ms after the first back press at a tab root, which arms the exit on the next
     * press.
     */
    private boolean backPressed = false;
    private FragNavController fragmentNavigator;

    private final Handler handler = new Handler();
    private Runnable hideRunnable;
    /**
     * Set false by onDisconnected and back to true by onConnected.
     */
    private boolean visible = true;
    /**
     * Set by showMessage(String, boolean). While true, the toolbar menu icon acts as a back button
     * in onbackClick.
     */
    private boolean showingBack = false;
    private SharedPreferences.Editor editor;
    /**
     * Default shared preferences, used here only for the show-intro flag.
     */
    private SharedPreferences preferences;
    private NetworkReceiver networkReceiver;


    /**
     * Registered in onResume for the local "MainBroadcast" action, and unregistered in onPause.
     * Only the popup request id is logged.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String requestId = intent.getStringExtra("popupRequestId");
            Log.d(tag, "popupRequestId:===== " + requestId);

        }
    };

    // Intro prompt that points at the bottom navigation bar
    private void showIntroTour() {
        // Shown at once and aimed at the static bottomBar, so setupViews must assign the bar
        // before calling this. Both typefaces are loaded from assets on every call.
        new MaterialTapTargetPrompt.Builder(activity)
                .setBackButtonDismissEnabled(true)
                .setCaptureTouchEventOutsidePrompt(true)
                .setPrimaryText("نوار ابزار")
                .setSecondaryText(strMainIntro)
                .setPromptFocal(new RectanglePromptFocal())
                .setPromptBackground(new RectanglePromptBackground())
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setTarget(bottomBar)
                .setPrimaryTextTypeface(Typeface.createFromAsset(getAssets(), "IRANSansMobile_Bold.ttf"))
                .setSecondaryTextTypeface(Typeface.createFromAsset(getAssets(), "IRANSansMobile_Light.ttf"))
                .setPromptStateChangeListener((prompt, state) -> {

                })
                .show();
    }

    private void checkMessage() {

        // Only reads and logs the service request and message popup ids; no UI changes follow.
        String messageId = sharedStorage.getPreference("serviceRequestId");
        Log.d("Notif:checkMessage", sharedStorage.getPreference("messagePopupId") + " =====: " + messageId);

    }

    private void checkPopupRequest() {
        // A non-null id is overwritten with null in storage before it is logged.
        final String requestId = sharedStorage.getPreference("popupRequestId");
        if (requestId != null) {
            sharedStorage.putPreference("popupRequestId", null);
            Log.d(tag, "popupRequestId: " + requestId);
        }
    }


    /**
     * The three cards and bottomBar are looked up before anything uses them, and the tabs are set
     * before the navigator starts. The navigator is initialized before the order-detail launch and
     * the intro.
     */
    private void setupViews(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        editor = preferences.edit();


        basketCard = findViewById(R.id.cvBasket);
        editDoneBasketCard = findViewById(R.id.cvEditDoneBasket);
        editBasketCard = findViewById(R.id.cvEditBasket);

        bottomBar = findViewById(R.id.bottomNavigation);
        txtToolbar.setText(strAppName);
        // The response reaches showMenu and is only stored. The tabs below come from fixed
        // resources, not from this menu.
        presenter.loadAppMenu();

        bottomBar.setTabs(buildTabs());
        bottomBar.setOnTabItemClickListener(this);

        fragmentNavigator = new FragNavController(getSupportFragmentManager(), R.id.container);
        fragmentNavigator.setRootFragmentListener(this);
        fragmentNavigator.setFragmentHideStrategy(FragNavController.DETACH_ON_NAVIGATE_HIDE_ON_SWITCH);
        // When back navigation returns to an earlier tab, the library calls switchTab here, and
        // the highlighted tab on the bottom bar is moved to match.
        fragmentNavigator.setNavigationStrategy(new UniqueTabHistoryStrategy(new FragNavSwitchController() {
            @Override
            public void switchTab(int newTabIndex, FragNavTransactionOptions transactionType) {
                if (bottomBar != null) {
                    bottomBar.setSelectedTab(newTabIndex);
                }
            }
        }));
        // Starts on tab 0, or restores the stacks that onSaveInstanceState wrote into
        // savedInstanceState.
        fragmentNavigator.initialize(0, savedInstanceState);

        // intentString must be a decimal integer here. For example, "42" opens order 42, while
        // null or "" makes Integer.parseInt throw NumberFormatException.
        if (intentType == AppConstants.ORDER_DETAIL_TYPE)
            ActivityNavigator.open(activity, OrderDetailActivity.class, false, Integer.parseInt(intentString), "");

        showIntroIfNeeded();

    }

    private void showIntroIfNeeded() {
        // The flag defaults to true, so the prompt appears on the first run only. apply() then
        // stores false without blocking.
        if (preferences.getBoolean(AppConstants.SHOW_INTRO_KEY, true)) {
            showIntroTour();
            editor.putBoolean(AppConstants.SHOW_INTRO_KEY, false);
            editor.apply();
        }
    }

    /**
     * Ids 0 to 4 must match the cases in onTabClicked and getRootFragment(int). basket() relies on the basket
     * tab being id 2.
     */
    private List<TabItem> buildTabs() {
        List<TabItem> tabs = new ArrayList<>();

        tabs.add(new TabItem(0, R.drawable.ic_home,
                activity.getResources().getString(R.string.home)));

        tabs.add(new TabItem(1, R.drawable.ic_category,
                activity.getResources().getString(R.string.category)));

        tabs.add(new TabItem(2, R.drawable.ic_basket,
                activity.getResources().getString(R.string.basket)));

        tabs.add(new TabItem(3, R.drawable.ic_search,
                activity.getResources().getString(R.string.searchTitle)));

        tabs.add(new TabItem(4, R.drawable.ic_person,
                activity.getResources().getString(R.string.profile)));

        return tabs;
    }

    /**
     * Basket-tab layout: the edit card is the only card shown, search and basket icons are hidden,
     * and the toolbar is transparent.
     */
    private void showEditBasketToolbar() {
        layout_search.setVisibility(View.VISIBLE);
        editBasketCard.setVisibility(View.VISIBLE);
        editDoneBasketCard.setVisibility(View.GONE);
        imgSearch.setVisibility(View.GONE);
        imgBasket.setVisibility(View.GONE);
        basketCard.setVisibility(View.GONE);
        toolbarLayout.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Layout used for the app-name title with a back arrow: only basketCard shows, on the
     * bgToolbar background.
     */
    private void showBasketToolbar() {
        layout_search.setVisibility(View.VISIBLE);
        editDoneBasketCard.setVisibility(View.GONE);
        editBasketCard.setVisibility(View.GONE);
        imgSearch.setVisibility(View.GONE);
        imgBasket.setVisibility(View.GONE);
        basketCard.setVisibility(View.VISIBLE);
        toolbarLayout.setBackgroundResource(R.color.bgToolbar);
    }

    @Override
    public void onConnected() {
        if (!visible) visible = true;

    }

    @Override
    public int getNumberOfRootFragments() {
        // Must match the five cases in getRootFragment and the five tabs in buildTabs.
        return 5;
    }


    @Override
    public void injectDependencies() {
        // requestWindowFeature has to run before content is set on the window, so this method must
        // run before the layout is attached. A later call throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        App app = (App) getApplication();
        app.getAppComponent().inject(this);
        activity = this;

        // A new receiver is registered on every injectDependencies call, and unregistered in
        // releaseResources. It reports to onConnected and onDisconnected.
        networkReceiver = new NetworkReceiver();
        networkReceiver.addListener(this);
        this.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Created after inject(this), so MainMenuRepository.getInstance receives the injected
        // apiInterface.
        presenter = new MainPresenterImpl(this, MainMenuRepository.getInstance(apiInterface));

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // getInt returns 0 when the key is absent, so a bundle without "int" also leaves the
            // order-detail branch off.
            intentType = bundle.getInt("int");
            intentString = bundle.getString("String");
            Log.d("initView", ": " + bundle.getString("data"));
        }
    }

    @Override
    public void releaseResources() {
        handler.removeCallbacks(hideRunnable);
        // Pairs with registerReceiver in injectDependencies. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void showServerError() {
        SnackbarUtils.show(activity, bottomBar, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Pushes onto the current tab's stack, so onBackPressed pops it before any tab-root
        // handling.
        fragmentNavigator.pushFragment(fragment);
    }

    @Override
    public void showMenu(AppMenuResponse appMenuResponse) {
        // Only stores the menu results; no tabs or views change here.
        sharedStorage.saveMenu(appMenuResponse.getResults());
    }

    @Override
    public void setPresenter(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTabClicked(Object tabId, boolean reselected) {
        // Tapping the already selected tab calls fragmentNavigator.clearStack() with no index. tabId must
        // be an Integer for the cast, and ids outside 0 to 4 do nothing.
        if (reselected) {
            fragmentNavigator.clearStack();
        } else {
            Log.d(tag, "onTabClicked: " + tabId);
            switch ((int) tabId) {
                case 0:
                    fragmentNavigator.switchTab(0);
                    break;
                case 1:
                    fragmentNavigator.switchTab(1);
                    break;
                case 2:
                    fragmentNavigator.switchTab(2);
                    break;
                case 3:
                    fragmentNavigator.switchTab(3);
                    break;
                case 4:
                    fragmentNavigator.switchTab(4);
                    break;
            }
        }

    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, bottomBar, message);
    }

    @Override
    public void showMessage(String st_tittle, boolean isback) {

        // A null title is shown, and picks the toolbar, as the app name.
        if (st_tittle == null)
            st_tittle = strAppName;
        // Remembered so that onbackClick acts only while the menu icon shows the back arrow.
        showingBack = isback;
        if (isback) {
            imgBack.setImageResource(R.drawable.back_front);

            // For example, showMessage(null, true) turns the title into the app name, which equals
            // strAppNameHeader, so showBasketToolbar runs.
            if (st_tittle.equals(strAppNameHeader)) {
                showBasketToolbar();
            } else {
                toolbarLayout.setBackgroundResource(android.R.color.transparent);
                // Uses contains, not equals, so any title that includes the product or detail
                // header text gets the solid toolbar with the basket card.
                if (st_tittle.contains(strProductHeader) || st_tittle.contains(strDetailHeader)) {
                    toolbarLayout.setBackgroundResource(R.color.bgToolbar);
                    basketCard.setVisibility(View.VISIBLE);
                    editBasketCard.setVisibility(View.GONE);
                    editDoneBasketCard.setVisibility(View.GONE);
                }
                // Checked after the product branch, so a title that contains both texts ends with
                // all three cards hidden.
                if (st_tittle.contains(strOrderHeader)) {
                    toolbarLayout.setBackgroundResource(R.color.bgToolbar);
                    basketCard.setVisibility(View.GONE);
                    editBasketCard.setVisibility(View.GONE);
                    editDoneBasketCard.setVisibility(View.GONE);
                }
            }
        } else {
            // The final strNoHeader check below sets this visibility again for every title.
            toolbarLayout.setVisibility(View.VISIBLE);
            // Basket tab title: the edit toolbar, with the basket icon in the menu slot.
            if (st_tittle.equals(strBasketHeader)) {
                showEditBasketToolbar();
                imgBack.setImageResource(R.drawable.ic_action_basket);
            } else {
                toolbarLayout.setBackgroundResource(android.R.color.transparent);
                imgBack.setImageResource(R.drawable.ic_action_logo);
                // The search area, search icon and basket icon share one condition: they show only
                // for the home and category titles.
                layout_search.setVisibility(st_tittle.equals(strHomeHeader) || st_tittle.equals(strCategoryHeader) ?
                        View.VISIBLE : View.GONE);
                imgSearch.setVisibility(st_tittle.equals(strHomeHeader) || st_tittle.equals(strCategoryHeader) ?
                        View.VISIBLE : View.GONE);
                imgBasket.setVisibility(st_tittle.equals(strHomeHeader) || st_tittle.equals(strCategoryHeader) ?
                        View.VISIBLE : View.GONE);
                editBasketCard.setVisibility(View.GONE);
                editDoneBasketCard.setVisibility(View.GONE);

                // Without a back arrow, basketCard shows only for titles containing the product or
                // detail header text.
                if (st_tittle.contains(strProductHeader) || st_tittle.contains(strDetailHeader))
                    basketCard.setVisibility(View.VISIBLE);
                else
                    basketCard.setVisibility(View.GONE);
            }
        }

        // Runs after both branches, so a title equal to strNoHeader hides the toolbar whichever
        // layout was chosen above.
        toolbarLayout.setVisibility(st_tittle.equals(strNoHeader) ? View.GONE : View.VISIBLE);

        txtToolbar.setText(st_tittle);

    }

    @OnClick({R.id.toolbar_basket, R.id.cvBasket})
    void basket() {
        // Both the toolbar basket icon and the basket card select tab id 2, the basket tab in
        // buildTabs.
        bottomBar.setSelectedTab(2);
    }

    @Override
    public Fragment getRootFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new CategoryFragment();
            case 2:
                return new BasketFragment();
            case 3:
                return new SearchFragment();
            case 4:
                return new ProfileFragment();
            default:
                // Any index outside 0 to 4 throws, so getNumberOfRootFragments cannot grow without
                // a matching case.
                throw new IllegalStateException("Need to send an index that we know");
        }
    }

    @Override
    public void onBackPressed() {
        // Applies only when fragmentNavigator.popFragment() returns false. The first press shows a hint; a
        // second press within 3500 ms exits through PriceFormatter.exitApp.
        if (fragmentNavigator != null &&
                !this.fragmentNavigator.popFragment()) {
            Log.d(this.tag, "onBackPressed: ");
            if (backPressed) {
                PriceFormatter.exitApp(activity);
            } else {
                SnackbarUtils.show(activity, bottomBar, double_backpress);
                backPressed = true;
                // The reset is posted on a new Handler tied to the main thread's looper, separate
                // from the handler field.
                new Handler().postDelayed(() -> backPressed = false,
                        3500);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with presenter.onStart in onResume, so presenter work is bound to the time the
        // screen is in the foreground.
        presenter.onDestroy();
        App.activityPaused("Main");
        // Pairs with the registration in onResume, so MainBroadcast intents are received only
        // while the activity is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        App.activityResumed("Main");
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter("MainBroadcast"));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the navigator's tab stacks into the bundle that initialize(0, savedInstanceState)
        // restores from when the activity is re-created.
        fragmentNavigator.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so stored ids are checked each time the activity becomes visible,
        // not only at creation.
        checkMessage();
        checkPopupRequest();
    }

    @OnClick(R.id.toolbar_menu)
    void onbackClick() {
        // When showMessage last chose no back arrow, taps on the menu icon do nothing.
        if (showingBack)
            onBackPressed();
    }

    @OnClick(R.id.toolbar_search)
    void search() {
        // Pushes a new SearchFragment onto the current tab's stack rather than switching to tab 3,
        // so back returns to the previous screen.
        showFragment(new SearchFragment());
    }

    @Override
    public void onDisconnected() {
        visible = false;
    }


}
