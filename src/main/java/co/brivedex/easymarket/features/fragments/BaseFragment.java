/*
 * Each screen follows a fixed lifecycle path. onAttach hands the host to requireHostActivity and
 * keeps it as the callback if it implements FragmentCallback. onCreate calls initData, and
 * onCreateView inflates getLayoutId, forces left-to-right layout, binds views and sends the title.
 * onViewCreated then calls setupViews, and onDestroyView calls releaseResources and then unbinds.
 * So initData can't touch bound views, but setupViews can use anything initData prepared.
 */
package co.brivedex.easymarket.features.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.core.view.ViewCompat;

/**
 * Base for screens that inflate getLayoutId(), bind views with ButterKnife and report their title
 * and back-button flag to a FragmentCallback host.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Stays null when the host does not implement FragmentCallback; notifyCallback's call then
     * fails inside its try and is dropped.
     */
    protected FragmentCallback callback;
    /**
     * Set in onCreateView and released in onDestroyView; a second unbind makes the binding throw.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // Overrides the locale's direction for every subclass layout.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_LTR);
        unbinder = ButterKnife.bind(this, root);
        // This runs before onViewCreated, so getTitle() and showsBackButton() must not depend on
        // setupViews() having run.
        notifyCallback();
        return root;
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    public abstract void initData();

    public abstract void releaseResources();

    public abstract FragmentActivity requireHostActivity(Activity activity);

    public abstract String getTitle();

    public abstract boolean showsBackButton();

    @Override
    public void onAttach(Activity context) {
        // Runs before callback is assigned and before super, so implementations may store the
        // activity but can't use callback yet.
        requireHostActivity(context);
        if (context instanceof FragmentCallback) {
            callback = (FragmentCallback) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
        // Comes after releaseResources so subclasses can still reach their bound views while
        // releasing.
        unbinder.unbind();
    }

    private void notifyCallback() {
        try {
            callback.showMessage(getTitle(), showsBackButton());
        } catch (Exception ignore) {}
    }

    /**
     * Sends the title and back-button flag again on every call, whatever isVisibleToUser is.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        notifyCallback();
    }

    public interface FragmentCallback {
        void showMessage(String title, boolean showBack);

        void showFragment(Fragment fragment);
    }
}
