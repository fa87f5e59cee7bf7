package co.brivedex.easymarket.features.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.search.SearchFragment;

/** The catalogue's screens as the user reaches them from MainActivity. */
public abstract class CatalogTest extends ShopTest {

    /** Lets Butter Knife's debounced clicks enable again (their flag outlives the test). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> current(activity) != null);
        return activity;
    }

    protected static Fragment current(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** Goes back to the screen below, which loads again, and leaves it for search at once. */
    protected static void backThenSearchAtOnceThenBack(MainActivity activity) {
        activity.onBackPressed();
        activity.findViewById(R.id.toolbar_search).performClick();
        screen(activity, SearchFragment.class);
        activity.onBackPressed();
    }

    /** Waits for a screen of this type on top. */
    protected static <T extends Fragment> T screen(MainActivity activity, Class<T> type) {
        settle(() -> type.isInstance(current(activity)));
        return type.cast(current(activity));
    }

    protected static void tapTab(MainActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(index).performClick();
        settle(() -> true);
    }

    /** Like await, with the clock running on, so layout passes and delays happen. */
    protected static void settle(Callable<Boolean> condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** A shown TextView under root with exactly this text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the list that holds this text. */
    protected static View row(RecyclerView list, String text) {
        View view = find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row, slide or button holding this text. */
    protected static void tap(Fragment screen, String text) {
        settle(() -> find(screen.getView(), text) != null);
        View view = find(screen.getView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(() -> true);
    }

    /** Pulls the list down: the refresh layout's listener hears it. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The rows' titles, scrolling through the list (which may page in more). */
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            settle(() -> list.findViewHolderForAdapterPosition(position) != null);
            TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle);
            titles.add(title == null ? null : title.getText().toString());
        }
        return titles;
    }
}
