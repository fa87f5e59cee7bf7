package co.brivedex.easymarket.features.activities.address.manage;

import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.common.base.BaseView;

/**
 * ManageAddressPresenterImpl calls show* and onAddressDeleted when a response has success 1,
 * showMessage with the server's text otherwise, and showError when the request fails.
 */
public interface ManageAddressView extends BaseView<ManageAddressPresenter> {

    void showAddresses(Address address);

    void onAddressDeleted(String message);

    void showMessage(String message);

    void showError();

    void showLoading();

    void hideLoading();
}
