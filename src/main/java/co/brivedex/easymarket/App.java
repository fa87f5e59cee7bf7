package co.brivedex.easymarket;

import android.app.Application;

import co.brivedex.easymarket.Injection.AppComponent;
import co.brivedex.easymarket.Injection.AppInjector;
import co.brivedex.easymarket.Injection.ApplicationModule;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The application: holds the dependency component, the event bus, the delivery-time channel and
 * the names of the screens that are in front.
 */
public class App extends Application {

    private static App instance;

    private final RxBus rxBus = new RxBus();

    /**
     * Names the screens pass to activityResumed ("Main", "Chat", ...). Written on the main thread
     * and read by the notification code on its own thread.
     */
    private final Set<String> visibleActivities =
            Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * The delivery time the time sheet picks, as a String; only subscribers at that moment get it.
     */
    private final Subject<Object> deliveryTime = PublishSubject.create().toSerialized();

    private AppInjector appComponent;

    public static App getInstance() {
        return instance;
    }

    public static RxBus getRxBus() {
        return instance.rxBus;
    }

    public static void activityResumed(String name) {
        instance.visibleActivities.add(name);
    }

    public static void activityPaused(String name) {
        instance.visibleActivities.remove(name);
    }

    public static boolean isActivityVisible(String name) {
        return instance.visibleActivities.contains(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = new AppComponent(new ApplicationModule(this));
    }

    public AppInjector getAppComponent() {
        return appComponent;
    }

    public Subject<Object> observeDeliveryTime() {
        return deliveryTime;
    }
}
