/*
 * Sets OtpCodeWithRegister's apiInterface and loginStorage from outside that class; each static
 * setter assigns a package-private field directly, so both classes must share this package.
 */
package co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

/**
 * Writes OtpCodeWithRegister's package-private injected fields, one static setter for each.
 */
public final class OtpCodeWithRegisterInjector {
    public static void setApiInterface(OtpCodeWithRegister instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }

    public static void setLoginStorage(OtpCodeWithRegister instance, LoginStorage loginStorage) {
        instance.loginStorage = loginStorage;
    }
}
