/*
 * Models the profile response: getResults gives the user record, whose province and city are
 * nested Place objects carrying an id and a name. Every field is private with only a getter, so
 * the values come from whatever builds the object out of the response, and callers can only read
 * them.
 */
package co.brivedex.easymarket.Models.profile;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

/**
 * Response of users/profile and users/update: the user's profile in results.
 */
public class Profile extends BaseResponse {
    /**
     * No code here assigns it, so it stays null unless the response sets it.
     */
    private Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The user as users/profile shows it: the record with its province and city spelt out.
     */
    public static class Results {
        private String first_name;
        private String last_name;
        private String email;
        private String mobile;
        private String tel;
        private String birth_date;
        /**
         * An int, so it reads 0 rather than null when never set, and callers can't tell an unset
         * value from 0.
         */
        private int gender;
        /**
         * Province and city arrive as Place objects with both id and name rather than as bare ids,
         * and either is null when unset.
         */
        private Place province;
        private Place city;
        private String sheba;
        private String account_number;
        private String avatar;
        private String invite_code;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTel() {
            return tel;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public int getGender() {
            return gender;
        }

        public Place getProvince() {
            return province;
        }

        public Place getCity() {
            return city;
        }

        public String getSheba() {
            return sheba;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getInvite_code() {
            return invite_code;
        }
    }

    /**
     * A province or city of the profile: its id and its name.
     */
    public static class Place {
        /**
         * Reads 0 when unset, so a missing id looks the same as an id of 0.
         */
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
