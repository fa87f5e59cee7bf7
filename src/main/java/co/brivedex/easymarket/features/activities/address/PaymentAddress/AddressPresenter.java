/*
 * Lists the requests a view can make of its presenter, one for each data-source operation.
 * Lifecycle methods come from BasePresenter, and AddressPresenterImpl implements all five.
 */
package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import co.brivedex.easymarket.Models.order.OrderRequest;
import co.brivedex.easymarket.common.base.BasePresenter;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;

public interface AddressPresenter extends BasePresenter {
    void loadAppMenu();

    void createOrder(OrderRequest orderRequest);

    void chargeWallet(WalletChargeRequest request);

    void loadBankList();

    void loadAddressList(int marketId);

}
