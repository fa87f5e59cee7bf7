/*
 * Drives a ProductView from a ProductRepository. Each call subscribes to a repository Observable
 * on the io scheduler and receives the Category result on the main thread, where the view may be
 * touched. A success flag of 1 sends products to showSearchResults for a search or to showProducts
 * for a further page. Any other flag value shows the server's user message, and an error shows the
 * server-error state. All subscriptions go into one CompositeDisposable, which onDestroy clears.
 */
package co.brivedex.easymarket.features.fragments.product;

import android.util.Log;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProductPresenterImpl implements ProductPresenter {

    private final ProductView view;
    private final ProductRepository repository;
    private final CompositeDisposable disposables;

    /**
     * Registers itself with the view during construction, so the view has its presenter as soon as
     * this object exists.
     */
    public ProductPresenterImpl(ProductView view, ProductRepository repository) {
        this.view = view;
        this.repository = repository;
        disposables = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // clear() disposes every pending request so no result reaches a destroyed view, and the
        // container stays usable for later calls.
        disposables.clear();
    }

    @Override
    public void loadMoreProducts(int pageIndex, CategoryRequest request) {
        // Paging runs without loading callbacks: onStart and onFinish are empty here, so the
        // loading indicator is left as it is.
        repository.getProductMore(pageIndex, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onSuccess(Category products) {
                        if (products.getSuccess() == 1) {
                            view.showProducts(products);
                        } else {
                            // String concatenation turns a null user message into the text null
                            // instead of failing.
                            view.showMessage("" + products.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        view.showServerError();
                        Log.d("onError", ": " + error.getMessage());
                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Collecting the Disposable lets onDestroy cancel this request while it is
                        // still in flight.
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void searchProducts(CategoryRequest request) {
        repository.searchProducts(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onStart() {
                        // showLoading here pairs with hideLoading in onFinish; the pairing relies
                        // on BaseObserver calling both hooks.
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(Category products) {
                        if (products.getSuccess() == 1) {
                            view.showSearchResults(products);
                        } else {
                            view.showMessage("" + products.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        view.showServerError();
                        Log.d("onError", ": " + error.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }
}
