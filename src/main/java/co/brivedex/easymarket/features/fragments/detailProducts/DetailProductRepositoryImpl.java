/*
 * A single instance per process that keeps the ApiInterface in a static field and exposes only
 * getInstance.
 */
package co.brivedex.easymarket.features.fragments.detailProducts;

import co.brivedex.easymarket.Injection.ApiInterface;

public class DetailProductRepositoryImpl implements DetailProductRepository {
    private static DetailProductRepositoryImpl instance;
    private static ApiInterface apiInterface;

    private DetailProductRepositoryImpl() {
    }

    /**
     * Only the first call stores apiInterface; later callers share this instance.
     */
    public static DetailProductRepositoryImpl getInstance(ApiInterface apiInterface) {
        if (instance == null) {
            // The field is stored before the instance exists, so it is set whenever getInstance
            // has returned.
            DetailProductRepositoryImpl.apiInterface = apiInterface;
            instance = new DetailProductRepositoryImpl();
        }
        return instance;
    }
}
