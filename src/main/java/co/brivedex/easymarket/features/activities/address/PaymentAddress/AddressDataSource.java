package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.Models.order.OrderRequest;
import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

import h.b.l_2;

/**
 * This is the data source the presenter reads from. ApiAddressDataSource forwards each call
 * unchanged to ApiInterface.
 */
public interface AddressDataSource {
    l_2<AppMenuResponse> getAppMenu();

    l_2<OrderCreate> createOrder(OrderRequest orderRequest);

    l_2<WalletChargeResponse> chargeWallet(WalletChargeRequest request);

    l_2<Address> getAddressList();

    l_2<BankListResponse> getBankList();

}
