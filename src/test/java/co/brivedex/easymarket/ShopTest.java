package co.brivedex.easymarket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import java.util.concurrent.Callable;

import co.brivedex.easymarket.entity.UserConfig;
import co.brivedex.easymarket.storage.LoginStorage;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.ShopServer;

/**
 * Base of the app's tests: one stand-in shop server for the whole run, which the app reaches
 * through easymarket.baseUrl, and a wait that lets Retrofit answer and the main looper deliver.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected static ShopServer server;

    static {
        try {
            server = ShopServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("easymarket.baseUrl", server.baseUrl());
    }

    /**
     * The repositories keep the first ApiInterface in a static instance, as a process has one App;
     * each test has an App of its own, so they are forgotten before it (the App itself is new).
     */
    @Before
    public void forgetSingletons() throws Exception {
        // Butter Knife's clicks turn a static flag off until a posted runnable turns it on again;
        // a test that ends before that runnable runs would leave the next test's clicks dead.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes.resolve("co/brivedex/easymarket"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = classes.relativize(file).toString();
                if (!name.endsWith(".class") || name.contains("$")) {
                    continue;
                }
                Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'), false, getClass().getClassLoader());
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && field.getType() == type && type != App.class) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
    }

    /**
     * An answer or image that a test's screens still wait for, landing on the main looper while the
     * next test sets up, would run there before that test's Android is up (and fail it). So a test
     * ends once the stand-in server has been idle for 50 ms and Glide has ended its loads (tearDown
     * waits for them; the next test's App starts a Glide of its own).
     */
    @After
    public void letRequestsLand() throws InterruptedException {
        awaitServerIdle();
        Glide.tearDown();
    }

    /**
     * Runs the steps, lets the answers they leave in flight land, and returns what reached
     * RxJavaPlugins meanwhile (on a device, the uncaught-exception handler), or null.
     */
    protected static Throwable uncaught(Runnable steps) throws InterruptedException {
        Throwable[] caught = new Throwable[1];
        RxJavaPlugins.setErrorHandler(e -> caught[0] = e);
        try {
            steps.run();
            awaitServerIdle();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.reset();
        }
        return caught[0];
    }

    /** Waits until the stand-in server has been idle for 50 ms, so the answers it gave are sent. */
    private static void awaitServerIdle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            quiet = server.idle() ? quiet + 1 : 0;
        }
    }

    /**
     * Signs this mobile number in on the server with its one-time code and stores the user as the
     * sign-in screen does, so the app's requests carry its token.
     */
    protected static UserConfig signIn(String mobile) {
        try {
            OkHttpClient client = new OkHttpClient();
            client.newCall(new Request.Builder().url(server.baseUrl() + "users/send/otp")
                    .post(new FormBody.Builder().add("mobile", mobile).build()).build()).execute().close();
            String body = client.newCall(new Request.Builder().url(server.baseUrl() + "users/login/otp")
                    .post(new FormBody.Builder().add("mobile", mobile).add("otp", server.lastOtp(mobile)).build())
                    .build()).execute().body().string();
            Gson gson = new Gson();
            UserConfig user = gson.fromJson(gson.fromJson(body, JsonObject.class).get("results"), UserConfig.class);
            new LoginStorage(RuntimeEnvironment.getApplication()).saveUser(user);
            return user;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a shown TextView under the activity's window holds exactly this text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
