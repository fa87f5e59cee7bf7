/*
 * Declares the five remote operations that AddressPresenterImpl uses. Each returns an RxJava
 * Observable, which the presenter subscribes to on the io scheduler and observes on the main
 * thread. ApiAddressDataSource implements it by passing every call on to ApiInterface.
 */
package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.Models.order.OrderRequest;
import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

import io.reactivex.Observable;

public interface AddressDataSource {
    Observable<AppMenuResponse> getAppMenu();

    Observable<OrderCreate> createOrder(OrderRequest orderRequest);

    Observable<WalletChargeResponse> chargeWallet(WalletChargeRequest request);

    Observable<Address> getAddressList(int marketId);

    Observable<BankListResponse> getBankList();

}
