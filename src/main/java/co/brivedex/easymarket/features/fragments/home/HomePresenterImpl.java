package co.brivedex.easymarket.features.fragments.home;

import android.util.Log;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.utils.base.BaseObserver;

import h.b.y.a;

/**
 * Runs the four home-screen requests and forwards each outcome to the view. Every subscription is
 * collected in disposables for onDestroy.
 */
public class HomePresenterImpl implements HomePresenter {


    private final HomeView view;
    private final HomeDataSource dataSource;
    private final a disposables;


    /**
     * Registers itself with the view during construction, so the view holds this presenter before
     * the constructor returns.
     */
    public HomePresenterImpl(HomeView view, HomeDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        disposables = new a();
        view.setPresenter(this);
    }



    @Override
    public void onPause() {

    }

    /**
     * Acts on every subscription collected in onSubscribe. onPause leaves them alone.
     */
    @Override
    public void onDestroy() {
        disposables.a();
    }

    @Override
    public void loadTopSell(CategoryRequest requestBody) {

        // Top sell goes through searchProductsAdvanced while the other rows use searchProducts.
        // Both reach the same endpoint.
        dataSource.searchProductsAdvanced(requestBody)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onSuccess(Category topSell) {
                        // Only a success value of 1 is treated as data. Any other value shows the
                        // server's user_message instead of the list.
                        if (topSell.getSuccess() == 1)
                            view.showTopSell(topSell);
                        else
                            view.showMessage("" + topSell.getUser_message());

                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        view.showError();
                        Log.d("onError", ": " + ex.getMessage());
                    }

                    @Override
                    protected void onFinished() {
                        // The three product loads share one spinner, so whichever finishes first
                        // hides it.
                        view.hideLoading();

                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }


                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        // Collecting the subscription here lets onDestroy reach it along with the
                        // rest.
                        disposables.c(d);

                    }
                });

    }

    @Override
    public void loadSpecialSell(CategoryRequest requestBody) {
        dataSource.searchProducts(requestBody)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onSuccess(Category topSell) {
                        if (topSell.getSuccess() == 1)
                            view.showSpecialSell(topSell);
                        else
                            view.showMessage("" + topSell.getUser_message());

                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        view.showError();
                        Log.d("onError", ": " + ex.getMessage());
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();

                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }


                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);

                    }
                });

    }

    @Override
    public void loadNewSell(CategoryRequest requestBody) {
        dataSource.searchProducts(requestBody)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onSuccess(Category topSell) {
                        if (topSell.getSuccess() == 1)
                            view.showNewSell(topSell);
                        else
                            view.showMessage("" + topSell.getUser_message());

                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        view.showError();
                        Log.d("onError", ": " + ex.getMessage());
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();

                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }


                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);

                    }
                });
    }

    @Override
    public void getSlider() {
        // The slider load leaves onStart and onFinished empty, so it never changes the spinner.
        // Its failures still go through showError.
        dataSource.loadSliders()
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<co.brivedex.easymarket.data.slider.SliderResponse>() {
                    @Override
                    protected void onSuccess(co.brivedex.easymarket.data.slider.SliderResponse topSell) {
                        if (topSell.getSuccess() == 1)
                            view.showSlider(topSell);
                        else
                            view.showMessage("" + topSell.getUser_message());

                    }

                    @Override
                    protected void onFailure(Throwable ex) {
                        view.showError();
                        Log.d("onError", ": " + ex.getMessage());
                    }

                    @Override
                    protected void onFinished() {


                    }

                    @Override
                    protected void onStart() {
                    }


                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);

                    }
                });

    }

}
