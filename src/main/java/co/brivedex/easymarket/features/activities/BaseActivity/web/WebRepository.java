package co.brivedex.easymarket.features.activities.BaseActivity.web;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.data.web.WebContentResponse;

import io.reactivex.Observable;

/**
 * A single instance per process that asks the API for a page (application/usual/{content}).
 */
public class WebRepository implements WebDataSource {
    private static WebRepository instance;
    private static ApiInterface apiService;

    private WebRepository() {
    }

    /**
     * Only the first call's apiService is kept and later arguments are ignored.
     */
    public static WebRepository getInstance(ApiInterface apiService) {
        if (instance == null) {
            WebRepository.apiService = apiService;
            instance = new WebRepository();
        }
        return instance;
    }

    @Override
    public Observable<WebContentResponse> getWebContent(String page) {
        return apiService.getApiWebContent(page);
    }
}
