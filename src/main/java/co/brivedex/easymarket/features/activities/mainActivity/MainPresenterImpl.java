/*
 * Loads the app menu for a MainView through a MainMenuSource and routes the result back to that
 * view. The constructor registers itself with the view through setPresenter, so constructing it is
 * enough to wire the pair. loadAppMenu runs the request on an I/O thread and delivers the outcome
 * on the Android main thread. A success flag of 1 shows the menu, and any other flag shows the
 * server's message.
 */
package co.brivedex.easymarket.features.activities.mainActivity;

import android.util.Log;

import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainPresenterImpl implements MainPresenter {

    private final MainView view;

    private final MainMenuSource repository;
    private final CompositeDisposable compositeDisposable;


    public MainPresenterImpl(final MainView view, final MainMenuSource repository) {
        this.view = view;
        this.repository = repository;
        compositeDisposable = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void loadAppMenu() {


        repository.getAppMenu().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppMenuResponse>() {
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is collected in compositeDisposable, which can dispose
                        // the subscriptions as a group.
                        compositeDisposable.add(d);
                    }

                    @Override
                    protected void onSuccess(AppMenuResponse appMenuResponse) {
                        // Only success == 1 counts; for example 0 shows user_message, and a null
                        // message appears as the text "null" through the + "" concatenation.
                        if (appMenuResponse.getSuccess() == 1) {
                            view.showMenu(appMenuResponse);
                        } else {
                            view.showMessage(appMenuResponse.getUser_message() + "");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Failures show the server error and log it.
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage() + "+3+3+3");
                    }

                    @Override
                    protected void onStart() {
                    }
                });

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
