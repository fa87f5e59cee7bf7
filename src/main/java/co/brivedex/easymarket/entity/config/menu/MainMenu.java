package co.brivedex.easymarket.entity.config.menu;

import java.util.List;

/**
 * The app menu (results of application/index), stored as JSON by LoginStorage.saveMenu: the
 * signed-in user, the wallet balance, the shop's currency and its delivery times.
 */
public class MainMenu {
    private User user;
    private int wallet;
    private Currency currency;
    private List<String> delivery_times;

    public User getUser() {
        return user;
    }

    public int getWallet() {
        return wallet;
    }

    public Currency getCurrency() {
        return currency;
    }

    public List<String> getDelivery_times() {
        return delivery_times;
    }

    public static class User {
        private String first_name;
        private String last_name;
        private String avatar;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class Currency {
        private String name;

        public String getName() {
            return name;
        }
    }
}
