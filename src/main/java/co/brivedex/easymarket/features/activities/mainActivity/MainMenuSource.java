/*
 * Contract for fetching the app menu as an RxJava Observable.
 */
package co.brivedex.easymarket.features.activities.mainActivity;

import co.brivedex.easymarket.data.menu.AppMenuResponse;

import io.reactivex.Observable;

public interface MainMenuSource {
    Observable<AppMenuResponse> getAppMenu();
}
