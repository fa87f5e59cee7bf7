package co.brivedex.easymarket.Models.address;

import co.brivedex.easymarket.Models.BaseModel.AddressBase;
import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

import java.util.List;

/**
 * Response of the users/addresses routes: the user's saved addresses.
 */
public class Address extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        /**
         * The JSON key is address, singular, though it carries a list of saved addresses.
         */
        private List<AddressBase> address;

        public List<AddressBase> getAddress() {
            return address;
        }
    }
}
