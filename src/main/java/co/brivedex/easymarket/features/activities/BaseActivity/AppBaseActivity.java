package co.brivedex.easymarket.features.activities.BaseActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the app's activities. onCreate runs injectDependencies first, before the content view
 * is set (window features can still be requested there), then sets getLayoutId() as the content
 * view, binds the views with ButterKnife and calls initViews. onDestroy calls releaseResources and
 * then clears the bindings.
 */
public abstract class AppBaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    public abstract void injectDependencies();

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void releaseResources();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        unbinder.unbind();
    }
}
