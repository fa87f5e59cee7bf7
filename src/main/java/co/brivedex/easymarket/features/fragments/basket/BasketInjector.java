/*
 * Static setters that each assign one dependency straight into BasketFragment's package-private
 * fields, so code in this package can fill the fragment without constructor arguments.
 */
package co.brivedex.easymarket.features.fragments.basket;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

public final class BasketInjector {

    public static void setBasketManager(BasketFragment fragment, BasketStorage basketManager){
        fragment.basketManager = basketManager;
    }

    public static void setGlideRequestManager(BasketFragment fragment, RequestManager glideRequestManager){
        fragment.glideRequestManager = glideRequestManager;
    }

    public static void setCurrencyProvider(BasketFragment fragment, LoginStorage currencyProvider) {
        fragment.currencyProvider = currencyProvider;
    }

    public static void setApiService(BasketFragment fragment, ApiInterface apiService) {
        fragment.apiService = apiService;
    }


}
