package co.brivedex.easymarket.entity.config.menu;

/**
 * The app menu (results of application/index), stored as JSON by LoginStorage.saveMenu: the
 * signed-in user, the wallet balance and the shop's currency.
 */
public class MainMenu {
    private User user;
    private int wallet;
    private Currency currency;

    public User getUser() {
        return user;
    }

    public int getWallet() {
        return wallet;
    }

    public Currency getCurrency() {
        return currency;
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
