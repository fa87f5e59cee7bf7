/*
 * Profile data source: one Observable delivering the app menu response.
 */
package co.brivedex.easymarket.features.fragments.profile;

import co.brivedex.easymarket.data.menu.AppMenuResponse;

import io.reactivex.Observable;

public interface ProfileRepository {

    Observable<AppMenuResponse> getProfile();

}
