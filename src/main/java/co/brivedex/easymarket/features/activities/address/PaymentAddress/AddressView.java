/*
 * Callbacks through which AddressPresenterImpl reports to the screen. There is one show method per
 * successful response type, showMessage for responses whose success is not 1, onRequestError for
 * failed requests, and a loading pair that only some requests use. setPresenter comes from
 * BaseView.
 */
package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.common.base.BaseView;
import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

public interface AddressView extends BaseView<AddressPresenter> {

    void showAddresses(Address address);

    void showAppMenu(AppMenuResponse appMenu);

    void showBankList(BankListResponse response);

    void showWalletChargeResult(WalletChargeResponse response);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void onRequestError();

    void showOrderCreated(OrderCreate orderCreate);
}
