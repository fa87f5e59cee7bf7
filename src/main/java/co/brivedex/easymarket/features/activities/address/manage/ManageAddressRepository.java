package co.brivedex.easymarket.features.activities.address.manage;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.address.Address;

import io.reactivex.Observable;

/**
 * Passes the address requests to the API given to it.
 */
public class ManageAddressRepository implements ManageAddressDataSource {

    /**
     * The shop's market, the one checkout orders from. The addresses are the same for every
     * market; only their delivery costs differ, and this screen does not show those.
     */
    private static final int SHOP_MARKET_ID = 1;

    private final ApiInterface apiService;

    public ManageAddressRepository(ApiInterface apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<Address> getAddressList() {
        return apiService.getAddressList(SHOP_MARKET_ID);
    }

    @Override
    public Observable<BaseResponse> deleteAddress(int addressId) {
        return apiService.deleteAddress(addressId);
    }
}
