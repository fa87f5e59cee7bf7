/*
 * Shows the user's name, wallet amount and avatar, and links to orders, addresses, chat, messages,
 * wallet, invite and several web pages. initData injects dependencies and builds the presenter,
 * and setupViews needs both. setupProfile fills the screen from the menu cached in LoginStorage,
 * or asks the presenter to load it when nothing is cached. Results arrive through showProfile,
 * which saves them to the cache before updating the views. Pull-to-refresh, login events from the
 * app bus and visibility changes all trigger a reload. Sign-out asks for confirmation, then runs
 * the logout steps, empties any stored basket and reopens the splash screen.
 */
package co.brivedex.easymarket.features.fragments.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Core.customViews.dialog.ConfirmDialog;
import co.brivedex.easymarket.Core.services.notification.DeleteTokenService;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.data.profile.LoginEvent;
import co.brivedex.easymarket.features.activities.BaseActivity.web.WebActivity;
import co.brivedex.easymarket.features.activities.address.manage.ManageAddressActivity;
import co.brivedex.easymarket.features.activities.chat.ChatActivity;
import co.brivedex.easymarket.features.activities.order.orderList.OrderListActivity;
import co.brivedex.easymarket.features.activities.splashScreen.SplashScreen;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.features.fragments.message.MessageFragment;
import co.brivedex.easymarket.features.fragments.profile.edit.ProfileEditFragment;
import co.brivedex.easymarket.features.fragments.share.InviteFragment;
import co.brivedex.easymarket.features.fragments.wallet.WalletFragment;

import com.bumptech.glide.RequestManager;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ProfileFragment extends BaseFragment implements
        ProfileView, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    public ApiInterface apiInterface;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refresh;
    /**
     * Support number text, passed to callNumber by call().
     */
    @BindString(R.string.supNumber)
    String strNumber;
    @Inject
    public RequestManager requestManager;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtWalletPrice)
    TextView txtWalletPrice;
    @BindString(R.string.noHeader)
    String strNoHeader;
    @Inject
    public LoginStorage userManager;
    @Inject
    BasketStorage cacheManager;

    /**
     * Holds the sign-out dialog most recently created; the listener reads this field to dismiss
     * it.
     */
    private ConfirmDialog confirmDialog;
    private ProfilePresenter presenter;
    /**
     * Set by requireHostActivity. The message, error and click handlers all use it, so that call
     * must have happened before any of them runs.
     */
    private FragmentActivity activity;
    /**
     * Subscription to the app bus, disposed in releaseResources.
     */
    private Disposable loginEvents;

    @Override
    public String getTitle() {
        return strNoHeader;
    }

    @Override
    public void initData() {
        // Injection must come before the presenter is built, because apiInterface is passed to
        // ProfileRepositoryImpl.getInstance here.
        App.getInstance().getAppComponent().inject(this);
        presenter = new ProfilePresenterImpl(this
                , ProfileRepositoryImpl.getInstance(apiInterface));
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @Override
    public void releaseResources() {
        // Both calls need initData and setupViews to have run, since presenter and loginEvents are
        // assigned there.
        presenter.onDestroy();
        loginEvents.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void setupViews() {

        setupProfile();

    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void setupProfile() {


        // Three colours for the pull-to-refresh spinner, used in this order.
        refresh.setColorSchemeResources(R.color.refresh1,
                R.color.refresh2,
                R.color.refresh3);


        // Reload the profile whenever a login event is posted on the bus
        loginEvents = App.getRxBus().toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {

                    // Only a LoginEvent whose isLoggedIn is true triggers a reload; other events
                    // and logged-out events are ignored.
                    if (event instanceof LoginEvent) {
                        if (((LoginEvent) event).isLoggedIn()) {
                            presenter.loadProfile();
                        }
                    }

                });

        // A cached menu fills the screen without any request; only a null from loadMenu makes this
        // ask the presenter to load the profile.
        if (userManager.loadMenu() != null) {

            // The name is the first name (or empty), a space, then the last name (or a fixed
            // fallback text). So a null first name with last name B shows a space then B, and
            // first name A with a null last name shows A, a space, then the fallback.
            txtName.setText((userManager.loadMenu().getUser().getFirst_name() != null ? userManager.loadMenu().getUser().getFirst_name() : "") + " " +
                    (userManager.loadMenu().getUser().getLast_name() != null ? userManager.loadMenu().getUser().getLast_name() : "بدون نام")
            );

            // The wallet value is turned into a string before PriceFormatter formats it.
            txtWalletPrice.setText(PriceFormatter.formatPrice(String.valueOf(userManager.loadMenu().getWallet())));

            if (userManager.loadMenu().getUser().getAvatar() != null) {
                requestManager.load(userManager.loadMenu().getUser().getAvatar()).into(imgAvatar);
            }

        } else {
            presenter.loadProfile();
        }

        refresh.setOnRefreshListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showProfile(AppMenuResponse results) {
        // Saving first means the next setupProfile call finds this menu cached and skips the
        // request.
        userManager.saveMenu(results.getResults());

        if (results.getResults().getUser() != null) {
            // Unlike the cached path, a null or empty last name shows " - " whatever the first
            // name is; otherwise first and last names are joined with a space, so A and B gives A
            // B. A null user leaves the name text unchanged.
            txtName.setText(results.getResults().getUser().getLast_name() == null || results.getResults().getUser().getLast_name().equals("") ?
                    " - " : results.getResults().getUser().getFirst_name() + " " + results.getResults().getUser().getLast_name());
        }
        // The wallet amount is updated even when the user object is null.
        txtWalletPrice.setText(PriceFormatter.formatPrice(String.valueOf(results.getResults().getWallet())));

        if (results.getResults().getUser() != null && results.getResults().getUser().getAvatar() != null) {
            requestManager.load(results.getResults().getUser().getAvatar()).into(imgAvatar);
        }

    }


    @Override
    public void setPresenter(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(activity, txtName, message);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on every hint change, whether the fragment becomes visible or hidden. Calls made
        // before initData has created the presenter are skipped.
        if (presenter != null) {
            presenter.loadProfile();
        }
    }

    @Override
    public FragmentActivity requireHostActivity(Activity activity) {

        // Stores and returns the host cast to FragmentActivity; a host of any other type makes the
        // cast throw ClassCastException.
        return this.activity = (FragmentActivity) activity;
    }

    @Override
    public void showServerError() {
        refresh.setRefreshing(false);
        SnackbarUtils.show(activity, txtName, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void hideRefresh() {
        refresh.setRefreshing(false);
    }

    @Override
    public void showRefresh() {
        refresh.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        presenter.loadProfile();
    }

    @OnClick(R.id.txtOrders)
    void orderClick() {
        ActivityNavigator.open(activity, OrderListActivity.class, false);
    }

    @OnClick({R.id.imgAvatar, R.id.imgEdit})
    void editProfileClick() {
        openFragment(new ProfileEditFragment());
    }

    /**
     * About, support, guide and rolls each open WebActivity with a title string followed by a URL
     * string, both read from resources at click time.
     */
    @OnClick(R.id.txtAbout)
    void aboutClick() {
        ActivityNavigator.open(activity, WebActivity.class, false,
                activity.getResources().getString(R.string.about),
                activity.getResources().getString(R.string.aboutUrl));
    }

    @OnClick(R.id.txtSupport)
    void supClick() {
        ActivityNavigator.open(activity, WebActivity.class, false,
                activity.getResources().getString(R.string.contact),
                activity.getResources().getString(R.string.contactUrl));
    }

    @OnClick(R.id.imgSignOut)
    void signOutClick() {
        // Cancel and dismiss only close the dialog; nothing is cleared unless the user confirms.
        ConfirmDialog.ConfirmDialogListener confirmDialogListener = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onDismiss() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {

                // The token-deletion service starts before the logout call and before the delayed
                // basket cleanup.
                activity.startService(new Intent(activity, DeleteTokenService.class));

                PriceFormatter.logout(activity, userManager);

                // Clear the stored basket, then restart from the splash screen
                new Handler().postDelayed(() -> {

                    // Cleanup runs only when a basket is stored, calling removeProducts,
                    // clearProducts and clearStorage in that order. The dialog is dismissed and
                    // the splash screen opened either way.
                    if (cacheManager.loadProducts() != null) {
                        cacheManager.removeProducts(cacheManager.loadProducts());
                        cacheManager.clearProducts();
                        cacheManager.clearStorage();

                    }

                    // This block runs on the looper of the thread that handled the click, 50 ms
                    // after confirmation, so the dialog stays open until then.
                    confirmDialog.dismiss();
                    ActivityNavigator.open(activity, SplashScreen.class, true);

                }, 50);

            }
        };

        // show() runs before the buttons, title and message are set, so these are applied to a
        // dialog already on screen.
        confirmDialog = new ConfirmDialog(activity, confirmDialogListener);
        confirmDialog.show();
        confirmDialog.showConfirmButton();
        confirmDialog.showCancelButton();
        confirmDialog.showButtons();
        confirmDialog.setTitle(activity.getResources().getString(R.string.signout));
        confirmDialog.setMessage(activity.getResources().getString(R.string.exit_app_signOut));
    }

    @OnClick(R.id.constraintLayout23)
    void invite() {
        openFragment(new InviteFragment());
    }

    @OnClick(R.id.txtManageAddressList)
    void manageAddressListClick() {

        ActivityNavigator.open(activity, ManageAddressActivity.class, false);
    }

    @OnClick(R.id.txtGuide)
    void Guide() {
        ActivityNavigator.open(activity, WebActivity.class, false,
                activity.getResources().getString(R.string.guide),
                activity.getResources().getString(R.string.guideUrl));
    }

    @OnClick(R.id.txtRolls)
    void rolls() {
        ActivityNavigator.open(activity, WebActivity.class, false,
                activity.getResources().getString(R.string.rolls),
                activity.getResources().getString(R.string.rollsUrl));
    }

    @OnClick(R.id.ConstraintLayouts)
    void wallet() {
        openFragment(new WalletFragment());
    }

    @OnClick(R.id.txtChat)
    void chat() {
        ActivityNavigator.open(activity, ChatActivity.class, false);
    }

    @OnClick(R.id.txtCall)
    void call() {
        PriceFormatter.callNumber(activity, strNumber);
    }

    /**
     * A tap on txtMessages opens MessageFragment, while a tap on txtChat opens ChatActivity.
     */
    @OnClick(R.id.txtMessages)
    void chatClick() {
        openFragment(new MessageFragment());
    }

    private void openFragment(Fragment fragment) {
        // Any exception from showFragment is swallowed, so a failed navigation leaves the screen
        // unchanged and shows no message.
        try {
            callback.showFragment(fragment);
        } catch (Exception ignored) {
        }
    }
}
