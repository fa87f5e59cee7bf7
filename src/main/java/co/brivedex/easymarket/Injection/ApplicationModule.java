/*
 * Holds the Application passed in at construction and returns it unchanged from getApplication.
 */
package co.brivedex.easymarket.Injection;

import android.app.Application;

public class ApplicationModule {

    Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return application;
    }
}
