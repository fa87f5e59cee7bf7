package co.brivedex.easymarket.features.fragments.profile;

import co.brivedex.easymarket.data.profile.AppMenuResponse;

import h.b.l_2;

public interface ProfileRepository {

    /**
     * Fetches the menu that ProfileFragment caches in LoginStorage.
     */
    l_2<AppMenuResponse> getProfile();

}
