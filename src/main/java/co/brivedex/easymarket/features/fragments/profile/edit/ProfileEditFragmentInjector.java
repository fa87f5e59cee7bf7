/*
 * Static setters that write the API client, the login storage and the Glide request manager
 * straight into the fragment's package-visible fields. The fragment gets these dependencies
 * without constructor arguments.
 */
package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

public final class ProfileEditFragmentInjector {
    public static void injectApi(ProfileEditFragment fragment, ApiInterface api) {
        fragment.apiInterface = api;
    }

    public static void injectPrefs(ProfileEditFragment fragment, LoginStorage pref) {
        fragment.loginStorage = pref;
    }

    public static void injectGlide(ProfileEditFragment fragment, RequestManager glide) {
        fragment.glide = glide;
    }
}
