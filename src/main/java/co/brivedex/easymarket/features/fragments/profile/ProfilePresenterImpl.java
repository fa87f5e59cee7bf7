/*
 * Fetches the menu response from the repository on the io scheduler and handles it on the Android
 * main thread, where the observer's hooks turn each outcome into a ProfileView call. The presenter
 * and its view point at each other, and every request shares one CompositeDisposable.
 */
package co.brivedex.easymarket.features.fragments.profile;

import android.util.Log;

import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.menu.AppMenuResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the menu for the profile screen and hands the outcome to ProfileView. Each subscription is
 * collected so onDestroy can drop them together.
 */
public class ProfilePresenterImpl implements ProfilePresenter {

    private final ProfileView view;
    private final ProfileRepository repository;
    private final CompositeDisposable disposables;

    public ProfilePresenterImpl(ProfileView view, ProfileRepository repository) {
        this.view = view;
        this.repository = repository;
        disposables = new CompositeDisposable();
        // Registers with the view only after every field is set, so a view that calls back at once
        // finds a ready presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void loadProfile() {
        // Each call starts a new request, so calling twice runs two requests side by side, both
        // tracked in the same composite.
        repository.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppMenuResponse>() {
                    @Override
                    protected void onStart() {
                        view.showRefresh();
                    }

                    @Override
                    protected void onSuccess(AppMenuResponse response) {
                        // Only a success value of 1 shows the profile; any other value shows the
                        // server's user_message, a null one as the text "null".
                        if (response.getSuccess() == 1)
                            view.showProfile(response);
                        else
                            view.showMessage("" + response.getUser_message());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showServerError();
                        // Only the exception's message is logged, under the tag "onError"; the
                        // user sees the generic server error instead.
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        view.hideRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Does nothing: the request starts only when loadProfile is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // clear cancels what is in flight but keeps the composite usable, so a later loadProfile
        // is still tracked.
        disposables.clear();
    }
}
