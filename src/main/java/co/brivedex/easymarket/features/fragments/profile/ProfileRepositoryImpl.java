package co.brivedex.easymarket.features.fragments.profile;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.data.menu.AppMenuResponse;

import io.reactivex.Observable;

/**
 * A single process-wide instance that reads the menu (user, wallet) from application/index.
 */
public class ProfileRepositoryImpl implements ProfileRepository {

    private static ProfileRepositoryImpl instance;
    private static ApiInterface apiInterface;

    private ProfileRepositoryImpl() {
    }

    /**
     * Only the first call stores its apiInterface. Later calls return the same instance and ignore
     * their argument.
     */
    public static ProfileRepositoryImpl getInstance(ApiInterface apiInterface) {
        if (instance == null) {
            ProfileRepositoryImpl.apiInterface = apiInterface;
            instance = new ProfileRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<AppMenuResponse> getProfile() {
        return apiInterface.getAppMenu();
    }
}
