package co.brivedex.easymarket.entity;

/**
 * The signed-in user, stored as JSON by LoginStorage.
 */
public class UserConfig {
    private String token;

    public String getToken() {
        return token;
    }
}
