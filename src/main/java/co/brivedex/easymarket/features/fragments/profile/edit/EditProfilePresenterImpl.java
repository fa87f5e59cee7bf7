/*
 * Drives the profile-edit screen by running repository requests on the io scheduler and delivering
 * the results to the view on the Android main thread. loadProfile and updateProfile share one
 * shape: show loading in onStart, branch on the profile's success flag in onSuccess, log and
 * report in onFailure, and hide loading in onFinish. The view and repository are fixed at
 * construction. The constructor registers itself with the view, so the view can reach its
 * presenter only after construction.
 */
package co.brivedex.easymarket.features.fragments.profile.edit;

import android.util.Log;

import co.brivedex.easymarket.Models.profile.Profile;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

/**
 * Each request's subscription is handed to disposables in onSubscribe, so onDestroy() can act on all of
 * them together.
 */
public class EditProfilePresenterImpl implements EditProfilePresenter {

    private final EditProfileView view;
    private final ProfileRepository repository;
    private final CompositeDisposable disposables;


    public EditProfilePresenterImpl(EditProfileView view, ProfileRepository
            repository) {
        this.view = view;
        this.repository = repository;

        disposables = new CompositeDisposable();

        // Runs after both final fields are assigned, so any call the view makes back into the
        // presenter finds the view and repository already set.
        view.setPresenter(this);
    }

    /**
     * Left empty because requests start only through loadProfile and updateProfile.
     */
    @Override
    public void onStart() {


    }


    @Override
    public void updateProfile(RequestBody firstName, RequestBody lastName, RequestBody mail, RequestBody tel, RequestBody shaba,
                              RequestBody deleteAvatar, RequestBody city, RequestBody state, RequestBody birth, RequestBody gender,
                              RequestBody accountNumber, RequestBody userGroups,
                              RequestBody regionId, MultipartBody.Part avatar, MultipartBody.Part attachment) {

        // subscribeOn moves the request onto the io scheduler, and observeOn switches the
        // callbacks below to the main thread, so each view call happens on the UI thread.
        repository.updateProfile(firstName, lastName, mail, tel, shaba, deleteAvatar, city, state, birth, gender, accountNumber, userGroups, regionId, avatar, attachment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Profile>() {
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(Profile profile) {

                        // A flag of 1 shows the server's message. finishEditing is then called for
                        // any returned profile, whatever the flag holds.
                        if (profile.getSuccess() == 1) {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of passing null to the view.
                            view.showMessage("" + profile.getUser_message());
                        }
                        view.finishEditing();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        // The cause is only logged at debug level; the view gets a generic
                        // showError with no detail.
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposables.add(d);
                    }
                });


    }

    @Override
    public void loadProfile() {

        repository.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Profile>() {
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(Profile profile) {

                        // Only a flag of 1 fills the form. Any other value shows the server
                        // message instead, and unlike updateProfile, finishEditing is not called
                        // here.
                        if (profile.getSuccess() == 1) {
                            view.showProfile(profile);
                        } else {
                            view.showMessage("" + profile.getUser_message());
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        disposables.add(d);
                    }
                });

    }


    @Override
    public void onDestroy() {

        // clear() disposes every tracked subscription but leaves the container usable, so later
        // requests can still be added to it.
        disposables.clear();
    }
}
