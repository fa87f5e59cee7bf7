/*
 * Forwards each NewAddressDataSource request to the ApiInterface passed in, with no caching or
 * threading of its own. The presenter chooses the schedulers.
 */
package co.brivedex.easymarket.features.activities.address.edit;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.CityListResponse;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.address.AddressSaveRequest;

import io.reactivex.Observable;

/**
 * Passes the address form's requests to the API given to it.
 */
public class NewAddressRepository implements NewAddressDataSource {

    /**
     * Each activity builds its own instance around its injected ApiInterface; nothing is kept in a
     * static field.
     */
    private final ApiInterface apiService;

    public NewAddressRepository(ApiInterface apiService) {
        this.apiService = apiService;
    }

    /**
     * locations/cities/exist/worker: only the cities the shop serves.
     */
    @Override
    public Observable<CityListResponse> getCities() {
        return apiService.getCities();
    }

    @Override
    public Observable<Address> addAddress(AddressSaveRequest request) {
        // Adding and editing post the same request type, and only the endpoint differs. For an
        // edit, the id inside the request names the address to change.
        return apiService.addNewAddress(request);
    }

    @Override
    public Observable<Address> editAddress(AddressSaveRequest request) {
        return apiService.editAddress(request);
    }
}
