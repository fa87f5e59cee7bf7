/*
 * Supplies the Application held by an ApplicationModule through Dagger's Factory interface. get
 * and both static helpers read it at call time, and a null value throws NullPointerException from
 * Preconditions.checkNotNull instead of being returned.
 */
package co.brivedex.easymarket.Injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final ApplicationModule module;

    public ApplicationFactory(ApplicationModule module) {

        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }

    public static ApplicationFactory create(ApplicationModule module) {
        return new ApplicationFactory(module);
    }

    public static Application provideApplication(ApplicationModule instance) {
        return proxyProvideApplication(instance);
    }

    public static Application proxyProvideApplication(ApplicationModule instance) {
        // Read on every call rather than cached, so a reassigned module field is seen by later
        // gets.
        Application application = instance.getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
