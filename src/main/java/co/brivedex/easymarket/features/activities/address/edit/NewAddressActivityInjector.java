/*
 * Assigns NewAddressActivity's package-private apiInterface, which injectDependencies passes to
 * NewAddressRepository right after the component's inject call.
 */
package co.brivedex.easymarket.features.activities.address.edit;

import co.brivedex.easymarket.Injection.ApiInterface;

/**
 * Writes NewAddressActivity's injected field from outside.
 */
public final class NewAddressActivityInjector {
    public static void setApiInterface(NewAddressActivity instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }
}
