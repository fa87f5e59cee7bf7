/*
 * Implements AddressDataSource as one shared instance that passes each call unchanged to the
 * ApiInterface stored on first use and returns its Observable as it is. Threading is applied by
 * the subscriber, not here. Some methods map to ApiInterface methods with other names, such as
 * createOrder to orderCreate and chargeWallet to setWalletChargeRequest.
 */
package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.Models.order.OrderRequest;
import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

import io.reactivex.Observable;

public class ApiAddressDataSource implements AddressDataSource {

    /**
     * Static, so every caller shares the ApiInterface captured by the first getInstance call, and
     * the instance methods read it directly.
     */
    private static ApiInterface apiService;
    private static ApiAddressDataSource instance = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ApiAddressDataSource() {
    }

    // The API passed on the first call is kept; later arguments are ignored.
    public static ApiAddressDataSource getInstance(ApiInterface api) {
        if (instance == null) {
            apiService = api;
            instance = new ApiAddressDataSource();
        }
        return instance;
    }

    @Override
    public Observable<AppMenuResponse> getAppMenu() {
        return apiService.getAppMenu();
    }

    @Override
    public Observable<OrderCreate> createOrder(OrderRequest orderRequest) {
        return apiService.orderCreate(orderRequest);
    }

    @Override
    public Observable<WalletChargeResponse> chargeWallet(WalletChargeRequest request) {
        return apiService.setWalletChargeRequest(request);
    }

    @Override
    public Observable<Address> getAddressList(int marketId) {
        return apiService.getAddressList(marketId);
    }

    @Override
    public Observable<BankListResponse> getBankList() {
        return apiService.getBankList();
    }


}
