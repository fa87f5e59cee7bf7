package co.brivedex.easymarket.features.activities.BaseActivity.web;

import co.brivedex.easymarket.data.web.WebContentResponse;

import io.reactivex.Observable;

/**
 * Source of the app's web pages. WebRepository provides it from the API.
 */
public interface WebDataSource {

    Observable<WebContentResponse> getWebContent(String page);
}
