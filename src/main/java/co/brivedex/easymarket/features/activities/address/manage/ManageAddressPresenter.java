package co.brivedex.easymarket.features.activities.address.manage;

import co.brivedex.easymarket.common.base.BasePresenter;

/**
 * The address list's actions; each result comes back through ManageAddressView.
 */
public interface ManageAddressPresenter extends BasePresenter {

    void loadAddresses();

    void deleteAddress(int addressId);
}
