package co.brivedex.easymarket.data.invite;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of application/invite/friends: the user's invite code and the text shared with it.
 */
public class InviteResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private String inviteCode;
        private String inviteText;

        public String getInviteCode() {
            return inviteCode;
        }

        public String getInviteText() {
            return inviteText;
        }
    }
}
