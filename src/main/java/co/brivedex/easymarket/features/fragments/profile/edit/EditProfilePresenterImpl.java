package co.brivedex.easymarket.features.fragments.profile.edit;

import android.util.Log;

import co.brivedex.easymarket.Models.profile.Profile;
import co.brivedex.easymarket.common.base.BaseObserver;

import h.b.y.a;
import h.b.y.b;

import l.b0;
import l.w;

/**
 * Each request's subscription is handed to disposables in onSubscribe, so stop() can act on all of
 * them together.
 */
public class EditProfilePresenterImpl implements EditProfilePresenter {

    private final EditProfileView view;
    private final ProfileRepository repository;
    private final a disposables;


    public EditProfilePresenterImpl(EditProfileView view, ProfileRepository
            repository) {
        this.view = view;
        this.repository = repository;

        disposables = new a();

        // The presenter registers itself with the view during construction, so the view has a
        // presenter as soon as this object exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {


    }


    @Override
    public void updateProfile(b0 had, b0 po, b0 mail, b0 tel, b0 shaba,
                              b0 code, b0 city, b0 state, b0 birth, b0 gender,
                              b0 user_account, b0 user_mablgh_milion_sabte,
                              b0 id, w.b profile_pei, w.b cover) {

        repository.updateProfile(had, po, mail, tel, shaba, code, city, state, birth, gender, user_account, user_mablgh_milion_sabte, id, profile_pei, cover)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Profile>() {
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(Profile profile) {

                        // When the flag is not 1, no message is shown, but finishEditing still
                        // runs in either case.
                        if (profile.getSuccess() == 1) {
                            // Concatenating with "" turns a null user message into the text "null"
                            // instead of throwing.
                            view.showMessage("" + profile.getUser_message());
                        }
                        view.finishEditing();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // The user sees only a generic error; the exception text goes to the debug
                        // log alone.
                        view.showError();
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(b d) {

                        disposables.c(d);
                    }
                });


    }

    @Override
    public void loadProfile() {

        repository.getProfile()
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Profile>() {
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(Profile profile) {

                        // Unlike updateProfile, a flag other than 1 here shows the server message
                        // in place of the profile.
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
                    public void onSubscribe(b d) {

                        disposables.c(d);
                    }
                });

    }


    @Override
    public void stop() {

        // Covers the subscriptions from both loadProfile and updateProfile.
        disposables.a();
    }
}
