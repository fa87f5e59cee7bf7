package co.brivedex.easymarket.data.profile;

/**
 * Posted on the app's bus when the sign-in state changes. loggedIn is true after a sign-in.
 */
public class LoginEvent {
    private boolean loggedIn;

    public LoginEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
