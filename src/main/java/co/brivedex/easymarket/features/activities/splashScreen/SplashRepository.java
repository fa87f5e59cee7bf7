package co.brivedex.easymarket.features.activities.splashScreen;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationResponse;

import io.reactivex.Observable;

/**
 * A single instance per process that passes the start check (application/start) to the API.
 */
public class SplashRepository implements SplashDataSource {
    private static SplashRepository instance;
    private static ApiInterface apiService;

    private SplashRepository() {
    }

    /**
     * Only the first call's apiService is kept and later arguments are ignored.
     */
    public static SplashRepository getInstance(ApiInterface apiService) {
        if (instance == null) {
            SplashRepository.apiService = apiService;
            instance = new SplashRepository();
        }
        return instance;
    }

    @Override
    public Observable<CheckVersionAuthorizationResponse> checkVersionAuthorization() {
        return apiService.checkVersionAuthorization();
    }
}
