/*
 * Static setters that write the three @Inject fields of a HomeFragment directly. Those fields are
 * package-private, so this class must stay in the fragment's package.
 */
package co.brivedex.easymarket.features.fragments.home;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

public final class HomeFragmentInjector {
    public static void injectCurrencyProvider(HomeFragment target, LoginStorage currencyProvider) {
        target.currencyProvider = currencyProvider;
    }

    public static void injectGlideManager(HomeFragment target, RequestManager glideManager) {
        target.glideManager = glideManager;
    }

    public static void injectApiInterface(HomeFragment target, ApiInterface apiInterface) {
        target.apiInterface = apiInterface;
    }



}
