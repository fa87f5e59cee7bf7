/*
 * Declares the requests behind the address form. Adding and editing take the same
 * AddressSaveRequest and both answer with an Address that carries success and user_message.
 */
package co.brivedex.easymarket.features.activities.address.edit;

import co.brivedex.easymarket.Models.BaseModel.CityListResponse;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.address.AddressSaveRequest;

import io.reactivex.Observable;

/**
 * The cities to choose from and saving an address.
 */
public interface NewAddressDataSource {

    Observable<CityListResponse> getCities();

    Observable<Address> addAddress(AddressSaveRequest request);

    Observable<Address> editAddress(AddressSaveRequest request);
}
