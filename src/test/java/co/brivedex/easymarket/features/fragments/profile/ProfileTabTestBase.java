package co.brivedex.easymarket.features.fragments.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The main screen on its profile tab, taps on the screen in front, and server calls as a user. */
public abstract class ProfileTabTestBase extends ShopTest {

    protected MainActivity activity;
    private ActivityController<MainActivity> controller;

    protected ProfileFragment openProfile() {
        closeMain();
        activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        await(() -> current() != null);
        ((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(4).performClick();
        await(() -> current() instanceof ProfileFragment);
        return (ProfileFragment) current();
    }

    /** Ends the main screen, as the app ends it, so its screens stop listening to the app's bus. */
    @After
    public void closeMain() {
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    protected Fragment current() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && !f.isHidden() && !f.isDetached() && f.getView() != null) return f;
        }
        return null;
    }

    protected void tap(int id) {
        current().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Fragment> T push(int id, Class<T> screen) {
        tap(id);
        await(() -> screen.isInstance(current()));
        return screen.cast(current());
    }

    protected String text(int id) {
        return ((TextView) current().getView().findViewById(id)).getText().toString();
    }

    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A multipart form of names and values; a byte[] value is sent as a PNG file. */
    protected static RequestBody form(Object... pairs) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof byte[]) body.addFormDataPart((String) pairs[i], "a.png", RequestBody.create(null, (byte[]) pairs[i + 1]));
            else body.addFormDataPart((String) pairs[i], (String) pairs[i + 1]);
        }
        return body.build();
    }

    /** The results of a server call as the user (a GET when there is no body). */
    protected static JsonObject call(String token, String path, RequestBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token);
        String answer = new OkHttpClient().newCall((body == null ? request : request.post(body)).build()).execute().body().string();
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("results");
    }

    /** Signs in a user whom a friend invited, so the user's wallet holds the invite reward. */
    protected static String invitedUser(String mobile, String friend) throws IOException {
        signIn(mobile);
        call(signIn(friend).getToken(), "users/update", form("reagent_code", mobile));
        return signIn(mobile).getToken();
    }
}
