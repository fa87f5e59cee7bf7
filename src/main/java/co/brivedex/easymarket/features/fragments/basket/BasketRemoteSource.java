/*
 * Process-wide singleton that forwards basket requests to the API interface. Only the first
 * getInstance call stores its ApiInterface; later calls ignore their argument and return the same
 * instance.
 */
package co.brivedex.easymarket.features.fragments.basket;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Cart;
import co.brivedex.easymarket.Models.product.CartDetailsRequest;

import io.reactivex.Observable;

public class BasketRemoteSource implements BasketDataSource {


    private static ApiInterface apiService;
    private static BasketRemoteSource instance = null;


    private BasketRemoteSource() {
    }

    public static BasketRemoteSource getInstance(ApiInterface service) {
        if (instance == null) {
            apiService = service;
            instance = new BasketRemoteSource();
        }


        return instance;

    }

    @Override
    public Observable<Cart> fetchBasket(CartDetailsRequest request) {
        // Returns the API's Observable unchanged; the caller chooses the threading.
        return apiService.getDetailBasket(request);
    }


}
