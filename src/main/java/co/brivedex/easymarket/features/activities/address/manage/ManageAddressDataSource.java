package co.brivedex.easymarket.features.activities.address.manage;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.address.Address;

import io.reactivex.Observable;

/**
 * The user's saved addresses: the list and deleting one.
 */
public interface ManageAddressDataSource {

    Observable<Address> getAddressList();

    Observable<BaseResponse> deleteAddress(int addressId);
}
