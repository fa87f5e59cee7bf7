package co.brivedex.easymarket.features.activities.address.edit;

import co.brivedex.easymarket.Models.BaseModel.CityListResponse;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.common.base.BaseView;

/**
 * NewAddressPresenterImpl calls showCities and onAddressSaved when a response has success 1,
 * showMessage with the server's text otherwise, and showError when the request fails.
 */
public interface NewAddressView extends BaseView<NewAddressPresenter> {

    void showCities(CityListResponse cities);

    void onAddressSaved(Address address);

    void showMessage(String message);

    void showError();

    void showLoading();

    void hideLoading();
}
