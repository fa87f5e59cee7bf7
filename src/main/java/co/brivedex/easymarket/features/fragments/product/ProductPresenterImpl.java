package co.brivedex.easymarket.features.fragments.product;

import android.util.Log;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

import h.b.y.a;

/**
 * Runs product searches and page loads, then reports the results to the view. Every subscription
 * is handed to disposables.
 */
public class ProductPresenterImpl implements ProductPresenter {

    private final ProductView view;
    private final ProductRepository repository;
    private final a disposables;

    public ProductPresenterImpl(ProductView view, ProductRepository repository) {
        this.view = view;
        this.repository = repository;
        disposables = new a();
        // The view receives this presenter during construction, so the view can use it as soon as
        // the constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        disposables.a();
    }

    @Override
    public void loadMoreProducts(int pageIndex, CategoryRequest request) {
        repository.getProductMore(pageIndex, request)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Category>() {
                    // Paging shows no loading indicator, unlike searchProducts, and its onFinish
                    // does nothing.
                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onSuccess(Category products) {
                        // Only success == 1 counts as success. Any other value shows user_message,
                        // and "" + turns a null message into the text "null".
                        if (products.getSuccess() == 1) {
                            view.showProducts(products);
                        } else {
                            view.showMessage("" + products.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        // Any error that reaches onFailure shows the empty state; the error
                        // message is only logged.
                        view.showEmptyState();
                        Log.d("onError", ": " + error.getMessage());
                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    public void onSubscribe(h.b.y.b disposable) {
                        // onDestroy acts only on disposables, so every subscription is passed in
                        // here.
                        disposables.c(disposable);
                    }
                });
    }

    @Override
    public void searchProducts(CategoryRequest request) {
        repository.searchProducts(request)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onStart() {
                        // showLoading here is paired with hideLoading in onFinish.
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
                        view.showEmptyState();
                        Log.d("onError", ": " + error.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(h.b.y.b disposable) {
                        disposables.c(disposable);
                    }
                });
    }
}
