package co.brivedex.easymarket.data.wallet;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of payment/wallet/charge: the gateway url to open and a message for the user.
 */
public class WalletChargeResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private String url;
        private String message;

        public String getUrl() {
            return url;
        }

        public String getMessage() {
            return message;
        }
    }
}
