/*
 * Lets code outside ManageAddressActivity set its apiInterface: the static setter assigns the
 * instance's field directly, so the field must stay visible to this package.
 */
package co.brivedex.easymarket.features.activities.address.manage;

import co.brivedex.easymarket.Injection.ApiInterface;

/**
 * Writes ManageAddressActivity's injected field from outside.
 */
public final class ManageAddressActivityInjector {
    public static void setApiInterface(ManageAddressActivity instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }
}
