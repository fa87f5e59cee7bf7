/*
 * Sets the fragment's injected API interface and Glide request manager by direct field assignment,
 * one static method per field.
 */
package co.brivedex.easymarket.features.fragments.message;

import co.brivedex.easymarket.Injection.ApiInterface;

import com.bumptech.glide.RequestManager;

public final class MessageFragmentInjector {
    public static void injectApiInterface(MessageFragment target, ApiInterface apiInterface) {
        target.apiInterface = apiInterface;
    }

    public static void injectRequestManager(MessageFragment target, RequestManager requestManager) {
        target.requestManager = requestManager;
    }
}
