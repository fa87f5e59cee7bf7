package co.brivedex.easymarket.features.activities.splashScreen;

import co.brivedex.easymarket.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationResponse;

import io.reactivex.Observable;

/**
 * Source of the start check. SplashRepository provides it from the API.
 */
public interface SplashDataSource {

    Observable<CheckVersionAuthorizationResponse> checkVersionAuthorization();
}
