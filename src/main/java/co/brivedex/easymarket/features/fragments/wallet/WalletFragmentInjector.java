package co.brivedex.easymarket.features.fragments.wallet;

import co.brivedex.easymarket.Injection.ApiInterface;

import com.bumptech.glide.RequestManager;

/**
 * By this class, we can inject needy objects into {@link WalletFragment}.
 */
public final class WalletFragmentInjector {

    /**
     * Writes straight into package-private fields, so this class has to stay in the fragment's
     * package.
     */
    public static void injectGlideManager(WalletFragment target, RequestManager glideManager) {
        target.glideManager = glideManager;
    }

    public static void injectApiService(WalletFragment target, ApiInterface apiService) {
        target.apiService = apiService;
    }

}
