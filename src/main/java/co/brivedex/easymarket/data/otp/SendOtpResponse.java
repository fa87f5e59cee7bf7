package co.brivedex.easymarket.data.otp;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of users/send/otp. results.is_registered is 1 when the server already knows the number
 * (sign in with the code) and 0 when it does not (sign up with the code).
 */
public class SendOtpResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private int is_registered;

        public int getIs_registered() {
            return is_registered;
        }
    }
}
