/*
 * Sets OtpCode's apiInterface and loginStorage from outside; each static setter assigns the field
 * directly, which works because the fields are package-private in this package.
 */
package co.brivedex.easymarket.features.activities.otpProcess.OtpCode;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

/**
 * Writes OtpCode's package-private injected fields, one static setter for each.
 */
public final class OtpCodeInjector {
    public static void setApiInterface(OtpCode instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }

    public static void setLoginStorage(OtpCode instance, LoginStorage loginStorage) {
        instance.loginStorage = loginStorage;
    }
}
