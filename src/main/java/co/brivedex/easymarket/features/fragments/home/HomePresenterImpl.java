/*
 * Runs the home screen's four network loads and relays their results to the HomeView. Each load
 * subscribes on the io scheduler and observes on the Android main thread, so every view callback
 * runs on the UI thread. All subscriptions are collected in one CompositeDisposable that onDestroy
 * empties. The constructor registers the presenter with its view.
 */
package co.brivedex.easymarket.features.fragments.home;

import android.util.Log;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.slider.SliderResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomePresenterImpl implements HomePresenter {


    private final HomeView view;
    private final HomeDataSource dataSource;
    /**
     * Gains one entry per load call in onSubscribe, and each entry stays until the next clear.
     */
    private final CompositeDisposable disposables;


    public HomePresenterImpl(HomeView view, HomeDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        disposables = new CompositeDisposable();
        // Hands itself to the view inside the constructor, so the view holds this presenter before
        // any load runs.
        view.setPresenter(this);
    }



    @Override
    public void onStart() {

    }

    /**
     * Acts on every subscription collected in onSubscribe. onStart leaves them alone.
     */
    @Override
    public void onDestroy() {
        // clear disposes every held subscription but leaves the container usable, so later load
        // calls still register and run.
        disposables.clear();
    }

    @Override
    public void loadTopSell(CategoryRequest requestBody) {

        // Top sell is the only row that goes through searchProductsAdvanced; new sell and special
        // sell use searchProducts.
        dataSource.searchProductsAdvanced(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onSuccess(Category topSell) {
                        // A success flag other than 1 shows the server's user_message instead. The
                        // "" + prefix turns a null message into the text "null" rather than
                        // passing null on.
                        if (topSell.getSuccess() == 1)
                            view.showTopSell(topSell);
                        else
                            view.showMessage("" + topSell.getUser_message());

                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        // Any error from the observable ends with the generic server-error
                        // snackbar from showError; the exception text goes only to the debug log.
                        view.showError();
                        Log.d("onError", ": " + ex.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        // Paired with showLoading in onStart below. With three loads in flight,
                        // whichever reaches this point first stops the spinner.
                        view.hideLoading();

                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription so that onDestroy can cancel this request.
                        disposables.add(d);

                    }
                });

    }

    @Override
    public void loadSpecialSell(CategoryRequest requestBody) {
        // Special sell and new sell make the same data-source call and differ only in the request
        // the fragment builds and the view method that receives the result.
        dataSource.searchProducts(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onSuccess(Category specialSell) {
                        if (specialSell.getSuccess() == 1)
                            view.showSpecialSell(specialSell);
                        else
                            view.showMessage("" + specialSell.getUser_message());

                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        view.showError();
                        Log.d("onError", ": " + ex.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();

                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }
                });

    }

    @Override
    public void loadNewSell(CategoryRequest requestBody) {
        dataSource.searchProducts(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onSuccess(Category newSell) {
                        if (newSell.getSuccess() == 1)
                            view.showNewSell(newSell);
                        else
                            view.showMessage("" + newSell.getUser_message());

                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        view.showError();
                        Log.d("onError", ": " + ex.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();

                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }
                });
    }

    @Override
    public void getSlider() {
        // The slider load leaves onStart and onFinish empty, so it never changes the spinner.
        // Its failures still go through showError.
        dataSource.loadSliders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SliderResponse>() {
                    @Override
                    protected void onSuccess(SliderResponse sliders) {
                        // Same success check as the category loads; a result with success 1 goes
                        // to showSlider, which replaces all slides.
                        if (sliders.getSuccess() == 1)
                            view.showSlider(sliders);
                        else
                            view.showMessage("" + sliders.getUser_message());

                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        // showError also stops the spinner, so a failed slider load can end a
                        // refresh that the category loads started.
                        view.showError();
                        Log.d("onError", ": " + ex.getMessage());
                    }

                    @Override
                    protected void onFinish() {


                    }

                    @Override
                    protected void onStart() {
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }
                });

    }

}
