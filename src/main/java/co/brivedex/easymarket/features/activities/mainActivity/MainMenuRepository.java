/*
 * Lazy singleton that serves the app menu by forwarding getAppMenu to the ApiInterface given on
 * the first getInstance call.
 */
package co.brivedex.easymarket.features.activities.mainActivity;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.data.menu.AppMenuResponse;

import io.reactivex.Observable;

public class MainMenuRepository implements MainMenuSource {

    private static ApiInterface apiInterface;
    private static MainMenuRepository instance;

    private MainMenuRepository() {
    }

    /**
     * Only the first call stores its argument; later calls return the same instance and ignore the
     * ApiInterface they pass.
     */
    public static MainMenuRepository getInstance(ApiInterface apiInterfaces) {
        if (instance == null) {
            apiInterface = apiInterfaces;
            instance = new MainMenuRepository();
        }
        return instance;
    }


    @Override
    public Observable<AppMenuResponse> getAppMenu() {
        return apiInterface.getAppMenu();
    }

}
