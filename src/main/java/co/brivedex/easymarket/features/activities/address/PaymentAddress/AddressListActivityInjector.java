/*
 * Puts each dependency straight into a field of an AddressListActivity instance, one static method
 * per dependency. The fields must therefore be non-final and visible to this package. No method
 * checks for null, and each works on its own, so they can be called in any order.
 */
package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

import retrofit2.Retrofit;

public final class AddressListActivityInjector {
    public static void injectApiInterface(AddressListActivity instance, ApiInterface apiInterface) {
        instance.apiService = apiInterface;
    }

    public static void injectPreferences(AddressListActivity instance, BasketStorage preferences) {
        instance.cartStorage = preferences;
    }

    /**
     * The LoginStorage goes into the field named currency.
     */
    public static void injectSession(AddressListActivity instance, LoginStorage session) {
        instance.currency = session;
    }

    public static void injectRequestManager(AddressListActivity instance, RequestManager requestManager) {
        instance.imageLoader = requestManager;
    }

    public static void injectRetrofit(AddressListActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
