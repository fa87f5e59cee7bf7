package co.brivedex.easymarket.features.activities.address.edit;

import co.brivedex.easymarket.Models.address.AddressSaveRequest;
import co.brivedex.easymarket.common.base.BasePresenter;

/**
 * The address form's actions; each result comes back through NewAddressView.
 */
public interface NewAddressPresenter extends BasePresenter {

    /**
     * The cities the shop serves, for the city choice.
     */
    void loadCities();

    /**
     * Saves a new address, or with edit the address the request's id names.
     */
    void saveAddress(AddressSaveRequest request, boolean edit);
}
