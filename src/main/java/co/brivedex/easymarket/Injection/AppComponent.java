/*
 * Builds the app's shared services and hands them to screens. The constructor only wires
 * providers, and nothing is created until an inject method first calls get. That first get builds
 * the chain on demand: ApiInterface needs Retrofit, which needs the OkHttpClient and Gson, and the
 * client's interceptor reads LoginStorage on each request. DoubleCheck wraps each provider except
 * the Application's, so the first get creates the object and every later get, from any thread,
 * returns that same one. The inject methods differ only in which shared objects they pass and
 * under which injector setter names.
 */
package co.brivedex.easymarket.Injection;

import android.app.Application;

import co.brivedex.easymarket.Sheets.BaseSheet;
import co.brivedex.easymarket.Sheets.citySheet.CityListSheet;
import co.brivedex.easymarket.Sheets.citySheet.CityListSheetInjector;
import co.brivedex.easymarket.Sheets.cityStateSheet.CityStateListSheet;
import co.brivedex.easymarket.Sheets.cityStateSheet.CityStateListSheetInjector;
import co.brivedex.easymarket.Sheets.provinceSheet.ProvinceListSheet;
import co.brivedex.easymarket.Sheets.provinceSheet.ProvinceListSheetInjector;
import co.brivedex.easymarket.Sheets.region.RegionListSheet;
import co.brivedex.easymarket.Sheets.region.RegionListSheetInjector;
import co.brivedex.easymarket.Sheets.userGroup.UserGroupListSheet;
import co.brivedex.easymarket.Sheets.userGroup.UserGroupListSheetInjector;
import co.brivedex.easymarket.features.activities.BaseActivity.web.WebActivity;
import co.brivedex.easymarket.features.activities.BaseActivity.web.WebActivityInjector;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCode.OtpCode;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCode.OtpCodeInjector;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister.OtpCodeWithRegister;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister.OtpCodeWithRegisterInjector;
import co.brivedex.easymarket.features.activities.splashScreen.SplashScreen;
import co.brivedex.easymarket.features.activities.splashScreen.SplashScreenInjector;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.address.PaymentAddress.AddressListActivity;
import co.brivedex.easymarket.features.activities.address.PaymentAddress.AddressListActivityInjector;
import co.brivedex.easymarket.features.activities.address.edit.NewAddressActivity;
import co.brivedex.easymarket.features.activities.address.edit.NewAddressActivityInjector;
import co.brivedex.easymarket.features.activities.address.manage.ManageAddressActivity;
import co.brivedex.easymarket.features.activities.address.manage.ManageAddressActivityInjector;
import co.brivedex.easymarket.features.activities.chat.ChatActivity;
import co.brivedex.easymarket.features.activities.chat.ChatActivityInjector;
import co.brivedex.easymarket.features.activities.favorite.FavoriteActivity;
import co.brivedex.easymarket.features.activities.favorite.FavoriteActivityInjector;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivityInjector;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailInjector;
import co.brivedex.easymarket.features.activities.order.orderList.OrderListActivity;
import co.brivedex.easymarket.features.activities.order.orderList.OrderListActivityInjector;
import co.brivedex.easymarket.features.activities.rate.RateServiceActivity;
import co.brivedex.easymarket.features.activities.rate.RateServiceInjector;
import co.brivedex.easymarket.features.fragments.basket.BasketFragment;
import co.brivedex.easymarket.features.fragments.basket.BasketInjector;
import co.brivedex.easymarket.features.fragments.category.CategoryFragment;
import co.brivedex.easymarket.features.fragments.category.CategoryFragmentInjector;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragment;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragmentInjector;
import co.brivedex.easymarket.features.fragments.home.HomeFragment;
import co.brivedex.easymarket.features.fragments.home.HomeFragmentInjector;
import co.brivedex.easymarket.features.fragments.message.MessageFragment;
import co.brivedex.easymarket.features.fragments.message.MessageFragmentInjector;
import co.brivedex.easymarket.features.fragments.product.ProductFragment;
import co.brivedex.easymarket.features.fragments.product.ProductFragmentInjector;
import co.brivedex.easymarket.features.fragments.profile.ProfileFragment;
import co.brivedex.easymarket.features.fragments.profile.ProfileFragmentInjector;
import co.brivedex.easymarket.features.fragments.profile.edit.ProfileEditFragment;
import co.brivedex.easymarket.features.fragments.profile.edit.ProfileEditFragmentInjector;
import co.brivedex.easymarket.features.fragments.search.SearchFragment;
import co.brivedex.easymarket.features.fragments.search.SearchFragmentInjector;
import co.brivedex.easymarket.features.fragments.share.InviteFragment;
import co.brivedex.easymarket.features.fragments.share.InviteFragmentInjector;
import co.brivedex.easymarket.features.fragments.subCategory.SubCategoryFragment;
import co.brivedex.easymarket.features.fragments.subCategory.SubCategoryFragmentInjector;
import co.brivedex.easymarket.features.fragments.wallet.WalletFragment;
import co.brivedex.easymarket.features.fragments.wallet.WalletFragmentInjector;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application's component, written out the way Dagger would generate it. Every dependency
 * except the Application is made once, on first use, and shared by all screens; each inject
 * method fills one screen through that screen's Injector.
 *
 * The server's base URL is the system property "easymarket.baseUrl", read when Retrofit is first
 * made; it defaults to a server on this machine.
 */
public final class AppComponent implements AppInjector {

    /**
     * This provider comes from ApplicationFactory rather than DoubleCheck. The storages and the
     * Glide manager read the Application through it when they are first built.
     */
    private final Provider<Application> applicationProvider;
    /**
     * One LoginStorage serves the token interceptor and also many screens, under setter names such
     * as currency provider, app settings, session and user manager. It is the same object in every
     * case.
     */
    private final Provider<LoginStorage> loginStorageProvider;
    /**
     * The same BasketStorage reaches screens as basket manager, cart manager, preferences or cache
     * manager, so every screen works on one basket object.
     */
    private final Provider<BasketStorage> basketStorageProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Retrofit is kept as its own field because MainActivity and AddressListActivity receive
     * Retrofit itself, besides the ApiInterface made from it.
     */
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<ApiInterface> apiInterfaceProvider;
    /**
     * Glide.with on the Application gives a RequestManager bound to the application's lifetime
     * rather than to any screen. Image loads it starts are therefore not paused or cleared when a
     * screen stops.
     */
    private final Provider<RequestManager> requestManagerProvider;

    /**
     * The order of these assignments creates nothing. The lambdas read the other provider fields
     * only on their first get, and that can happen only after this constructor has set every
     * field.
     */
    public AppComponent(ApplicationModule applicationModule) {
        applicationProvider = ApplicationFactory.create(applicationModule);
        // Both storages are built from the Application rather than from an activity context.
        loginStorageProvider = DoubleCheck.provider(() -> new LoginStorage(applicationProvider.get()));
        basketStorageProvider = DoubleCheck.provider(() -> new BasketStorage(applicationProvider.get()));
        // One Gson instance is used by Retrofit's converter to turn request and response bodies
        // into and out of JSON.
        gsonProvider = DoubleCheck.provider(Gson::new);
        okHttpClientProvider = DoubleCheck.provider(this::provideOkHttpClient);
        // Retrofit.Builder.baseUrl rejects a URL whose path does not end in '/', so an
        // easymarket.baseUrl value without the trailing slash makes this first get throw. The
        // property must be set before that first get, because later changes are never read.
        // RxJava2CallAdapterFactory.create() runs each call on the thread that subscribes, so
        // callers choose the scheduler.
        retrofitProvider = DoubleCheck.provider(() -> new Retrofit.Builder()
                .baseUrl(System.getProperty("easymarket.baseUrl", "http://127.0.0.1:8080/"))
                .client(okHttpClientProvider.get())
                .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
        // Retrofit.create builds the ApiInterface proxy. Doing it once here means every screen
        // calls the server through the same client, converter and token interceptor.
        apiInterfaceProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(ApiInterface.class));
        requestManagerProvider = DoubleCheck.provider(() -> Glide.with(applicationProvider.get()));
    }

    /**
     * The token is read from LoginStorage on every request, so a sign-in or sign-out applies to the
     * next call. Without a token the request goes out without the header.
     */
    private OkHttpClient provideOkHttpClient() {
        // The client is built once, so its connection pool and the interceptor below are shared by
        // every request from every screen.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The interceptor runs on the thread that executes the call, so getToken may
                    // be called from a network thread rather than the main thread.
                    String token = loginStorageProvider.get().getToken();
                    if (token == null || token.isEmpty()) {
                        return chain.proceed(chain.request());
                    }
                    // header() replaces any Authorization header the request already had, so the
                    // stored token wins over one set by the caller. Example: with token abc, the
                    // header sent is "Bearer abc".
                    return chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + token)
                            .build());
                })
                .build();
    }

    // sheet

    @Override
    public void inject(CityListSheet cityListSheet) {
        // Sheets get only the ApiInterface. If a sheet is the first thing injected, this get
        // builds Gson, the OkHttpClient and Retrofit on the calling thread.
        CityListSheetInjector.setApiInterface(cityListSheet, apiInterfaceProvider.get());
    }

    /**
     * Like the other sheets, RegionListSheet receives the shared ApiInterface and nothing else.
     */
    @Override
    public void inject(RegionListSheet regionListSheet) {
        RegionListSheetInjector.setApiInterface(regionListSheet, apiInterfaceProvider.get());
    }

    @Override
    public void inject(UserGroupListSheet userGroupListSheet) {
        UserGroupListSheetInjector.setApiInterface(userGroupListSheet, apiInterfaceProvider.get());
    }

    @Override
    public void inject(CityStateListSheet cityStateListSheet) {
        CityStateListSheetInjector.setApiInterface(cityStateListSheet, apiInterfaceProvider.get());
    }

    @Override
    public void inject(ProvinceListSheet provinceListSheet) {
        ProvinceListSheetInjector.setApiInterface(provinceListSheet, apiInterfaceProvider.get());
    }

    /**
     * BaseSheet has no injected fields; sheets typed as BaseSheet bind this overload.
     */
    @Override
    public void inject(BaseSheet baseSheet) {
    }

    // activity

    @Override
    public void inject(SplashScreen splashScreen) {
        // The splash screen's LoginStorage is the same object the interceptor reads the token
        // from.
        SplashScreenInjector.setApiInterface(splashScreen, apiInterfaceProvider.get());
        SplashScreenInjector.setLoginStorage(splashScreen, loginStorageProvider.get());
    }

    @Override
    public void inject(OtpCode otpCode) {
        // OtpCode, like OtpCodeWithRegister below, gets the same two objects as the splash screen.
        OtpCodeInjector.setApiInterface(otpCode, apiInterfaceProvider.get());
        OtpCodeInjector.setLoginStorage(otpCode, loginStorageProvider.get());
    }

    @Override
    public void inject(OtpCodeWithRegister otpCodeWithRegister) {
        OtpCodeWithRegisterInjector.setApiInterface(otpCodeWithRegister, apiInterfaceProvider.get());
        OtpCodeWithRegisterInjector.setLoginStorage(otpCodeWithRegister, loginStorageProvider.get());
    }

    @Override
    public void inject(WebActivity webActivity) {
        WebActivityInjector.setApiInterface(webActivity, apiInterfaceProvider.get());
    }

    @Override
    public void inject(NewAddressActivity newAddressActivity) {
        NewAddressActivityInjector.setApiInterface(newAddressActivity, apiInterfaceProvider.get());
    }

    @Override
    public void inject(ManageAddressActivity manageAddressActivity) {
        ManageAddressActivityInjector.setApiInterface(manageAddressActivity, apiInterfaceProvider.get());
    }

    @Override
    public void inject(MainActivity mainActivity) {
        // MainActivity gets both the ApiInterface and the Retrofit it came from, so any service it
        // creates from that Retrofit shares the base URL, client and interceptor. It also gets
        // LoginStorage under the name shared storage, and the app-wide Glide manager.
        MainActivityInjector.setApiInterface(mainActivity, apiInterfaceProvider.get());
        MainActivityInjector.setRetrofit(mainActivity, retrofitProvider.get());
        MainActivityInjector.setSharedStorage(mainActivity, loginStorageProvider.get());
        MainActivityInjector.setGlideManager(mainActivity, requestManagerProvider.get());
    }

    @Override
    public void inject(RateServiceActivity rateServiceActivity) {
        // LoginStorage is handed in as the currency provider here, as it is for several other
        // screens.
        RateServiceInjector.setRequestManager(rateServiceActivity, requestManagerProvider.get());
        RateServiceInjector.setCurrencyProvider(rateServiceActivity, loginStorageProvider.get());
        RateServiceInjector.setApiInterface(rateServiceActivity, apiInterfaceProvider.get());
    }

    @Override
    public void inject(ChatActivity chatActivity) {
        // ChatActivity receives LoginStorage as its app settings.
        ChatActivityInjector.setRequestManager(chatActivity, requestManagerProvider.get());
        ChatActivityInjector.setApiInterface(chatActivity, apiInterfaceProvider.get());
        ChatActivityInjector.setAppSettings(chatActivity, loginStorageProvider.get());
    }

    @Override
    public void inject(AddressListActivity addressListActivity) {
        // AddressListActivity receives five objects, more than any other screen here:
        // BasketStorage as preferences, LoginStorage as session, the API, the Glide manager and
        // Retrofit.
        AddressListActivityInjector.injectApiInterface(addressListActivity, apiInterfaceProvider.get());
        AddressListActivityInjector.injectPreferences(addressListActivity, basketStorageProvider.get());
        AddressListActivityInjector.injectSession(addressListActivity, loginStorageProvider.get());
        AddressListActivityInjector.injectRequestManager(addressListActivity, requestManagerProvider.get());
        AddressListActivityInjector.injectRetrofit(addressListActivity, retrofitProvider.get());
    }

    @Override
    public void inject(OrderDetailActivity orderDetailActivity) {
        OrderDetailInjector.setApiInterface(orderDetailActivity, apiInterfaceProvider.get());
        OrderDetailInjector.setGlideManager(orderDetailActivity, requestManagerProvider.get());
        // OrderDetailActivity gets LoginStorage through setCurrency.
        OrderDetailInjector.setCurrency(orderDetailActivity, loginStorageProvider.get());
    }

    /**
     * AppBaseActivity declares no injected fields, so there is nothing to fill.
     */
    @Override
    public void inject(AppBaseActivity appBaseActivity) {
        // no members to inject
    }

    /**
     * FavoriteActivity gets no storage, only the API and the Glide manager.
     */
    @Override
    public void inject(FavoriteActivity favoriteActivity) {
        FavoriteActivityInjector.setApiInterface(favoriteActivity, apiInterfaceProvider.get());
        FavoriteActivityInjector.setRequestManager(favoriteActivity, requestManagerProvider.get());
    }

    @Override
    public void inject(OrderListActivity orderListActivity) {
        OrderListActivityInjector.setApiInterface(orderListActivity, apiInterfaceProvider.get());
        // OrderListActivity gets LoginStorage as its currency provider but no Glide manager.
        OrderListActivityInjector.setCurrencyProvider(orderListActivity, loginStorageProvider.get());
    }

    // fragment

    @Override
    public void inject(HomeFragment homeFragment) {
        // The order of calls inside an inject method does not matter. Each get returns an
        // independent singleton, and the API's first get builds Retrofit along the way.
        HomeFragmentInjector.injectCurrencyProvider(homeFragment, loginStorageProvider.get());
        HomeFragmentInjector.injectGlideManager(homeFragment, requestManagerProvider.get());
        HomeFragmentInjector.injectApiInterface(homeFragment, apiInterfaceProvider.get());
    }

    @Override
    public void inject(CategoryFragment categoryFragment) {
        CategoryFragmentInjector.injectApiInterface(categoryFragment, apiInterfaceProvider.get());
        CategoryFragmentInjector.injectRequestManager(categoryFragment, requestManagerProvider.get());
    }

    @Override
    public void inject(SearchFragment searchFragment) {
        SearchFragmentInjector.injectApiInterface(searchFragment, apiInterfaceProvider.get());
        // SearchFragment's BasketStorage is the same object the basket and product screens get, so
        // it works on the one shared basket.
        SearchFragmentInjector.injectBasketStorage(searchFragment, basketStorageProvider.get());
        SearchFragmentInjector.injectCurrencyProvider(searchFragment, loginStorageProvider.get());
        SearchFragmentInjector.injectGlideRequestManager(searchFragment, requestManagerProvider.get());
    }

    @Override
    public void inject(BasketFragment basketFragment) {
        // BasketFragment gets BasketStorage as its basket manager and the API as its api service.
        BasketInjector.setBasketManager(basketFragment, basketStorageProvider.get());
        BasketInjector.setGlideRequestManager(basketFragment, requestManagerProvider.get());
        BasketInjector.setCurrencyProvider(basketFragment, loginStorageProvider.get());
        BasketInjector.setApiService(basketFragment, apiInterfaceProvider.get());
    }

    @Override
    public void inject(MessageFragment messageFragment) {
        MessageFragmentInjector.injectApiInterface(messageFragment, apiInterfaceProvider.get());
        MessageFragmentInjector.injectRequestManager(messageFragment, requestManagerProvider.get());
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
        // ProfileFragment gets both storages: LoginStorage as user manager and BasketStorage as
        // cache manager.
        ProfileFragmentInjector.injectApiInterface(profileFragment, apiInterfaceProvider.get());
        ProfileFragmentInjector.injectRequestManager(profileFragment, requestManagerProvider.get());
        ProfileFragmentInjector.injectUserManager(profileFragment, loginStorageProvider.get());
        ProfileFragmentInjector.injectCacheManager(profileFragment, basketStorageProvider.get());
    }

    @Override
    public void inject(InviteFragment inviteFragment) {
        // InviteFragment needs only the API.
        InviteFragmentInjector.injectApiInterface(inviteFragment, apiInterfaceProvider.get());
    }

    @Override
    public void inject(WalletFragment walletFragment) {
        WalletFragmentInjector.injectGlideManager(walletFragment, requestManagerProvider.get());
        WalletFragmentInjector.injectApiService(walletFragment, apiInterfaceProvider.get());
    }

    @Override
    public void inject(ProfileEditFragment profileEditFragment) {
        // This injector names its setters injectApi, injectPrefs and injectGlide; prefs is the
        // shared LoginStorage.
        ProfileEditFragmentInjector.injectApi(profileEditFragment, apiInterfaceProvider.get());
        ProfileEditFragmentInjector.injectPrefs(profileEditFragment, loginStorageProvider.get());
        ProfileEditFragmentInjector.injectGlide(profileEditFragment, requestManagerProvider.get());
    }

    @Override
    public void inject(SubCategoryFragment subCategoryFragment) {
        SubCategoryFragmentInjector.injectApiInterface(subCategoryFragment, apiInterfaceProvider.get());
        SubCategoryFragmentInjector.injectGlideManager(subCategoryFragment, requestManagerProvider.get());
    }

    @Override
    public void inject(ProductFragment productFragment) {
        // ProductFragment, like DetailProductFragment below, gets both storages and the Glide
        // manager alongside the API.
        ProductFragmentInjector.injectApiInterface(productFragment, apiInterfaceProvider.get());
        ProductFragmentInjector.injectBasketStorage(productFragment, basketStorageProvider.get());
        ProductFragmentInjector.injectCurrencyProvider(productFragment, loginStorageProvider.get());
        ProductFragmentInjector.injectRequestManager(productFragment, requestManagerProvider.get());
    }

    @Override
    public void inject(DetailProductFragment detailProductFragment) {
        DetailProductFragmentInjector.injectApiInterface(detailProductFragment, apiInterfaceProvider.get());
        DetailProductFragmentInjector.injectRequestManager(detailProductFragment, requestManagerProvider.get());
        // BasketStorage arrives here as cart manager.
        DetailProductFragmentInjector.injectCartManager(detailProductFragment, basketStorageProvider.get());
        // LoginStorage arrives here as currency helper.
        DetailProductFragmentInjector.injectCurrencyHelper(detailProductFragment, loginStorageProvider.get());
    }
}
