/*
 * Sets the fragment's package-private apiInterface field directly, so this class must stay in the
 * same package.
 */
package co.brivedex.easymarket.features.fragments.share;

import co.brivedex.easymarket.Injection.ApiInterface;

public final class InviteFragmentInjector {

    public static void injectApiInterface(InviteFragment inviteFragment, ApiInterface apiInterface) {
        inviteFragment.apiInterface = apiInterface;
    }
}
