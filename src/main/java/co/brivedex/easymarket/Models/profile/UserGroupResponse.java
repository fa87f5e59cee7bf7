/*
 * Models the user groups response: getResults().getUser_groups() gives the list, each UserGroup
 * holding an int id and a name, all read through getters.
 */
package co.brivedex.easymarket.Models.profile;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

import java.util.List;

/**
 * Response of users/user-groups/{parent_id}: results.user_groups, each with its id and name.
 */
public class UserGroupResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        /**
         * Null if the response sets no list, so callers should check before iterating it.
         */
        private List<UserGroup> user_groups;

        public List<UserGroup> getUser_groups() {
            return user_groups;
        }
    }

    public static class UserGroup {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
