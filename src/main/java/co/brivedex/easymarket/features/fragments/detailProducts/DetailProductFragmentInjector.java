/*
 * Four static setters, one per field, each a single assignment with no null check, so a later call
 * for the same field replaces the earlier value.
 */
package co.brivedex.easymarket.features.fragments.detailProducts;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

/**
 * Sets DetailProductFragment's injected fields directly. They are package-private, so this class
 * must stay in the fragment's package.
 */
public final class DetailProductFragmentInjector {
    public static void injectApiInterface(DetailProductFragment target, ApiInterface apiInterface) {
        target.apiInterface = apiInterface;
    }

    public static void injectRequestManager(DetailProductFragment target, RequestManager requestManager) {
        target.requestManager = requestManager;
    }

    public static void injectCartManager(DetailProductFragment target, BasketStorage cartManager) {
        target.cartManager = cartManager;
    }

    /**
     * The field is named currencyHelper, but its type is LoginStorage, the same store
     * ProfileFragment takes as userManager and SplashScreen as loginStorage.
     */
    public static void injectCurrencyHelper(DetailProductFragment target, LoginStorage currencyHelper) {
        target.currencyHelper = currencyHelper;
    }
}
