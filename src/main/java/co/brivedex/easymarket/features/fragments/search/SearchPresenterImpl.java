/*
 * Runs both search requests on an IO thread and delivers each result to the view on the main
 * thread. search drives the spinner, shows the first result list or a message, and turns paging on
 * when the response reports a next page. loadMore drives the loading row and appends a page. Every
 * subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package co.brivedex.easymarket.features.fragments.search;

import android.util.Log;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.common.util.PaginationUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchPresenterImpl implements SearchPresenter {


    private final SearchView view;
    private final SearchRepository repository;
    private final CompositeDisposable compositeDisposable;

    public SearchPresenterImpl(SearchView view, SearchRepository repository) {
        this.view = view;
        this.repository = repository;
        compositeDisposable = new CompositeDisposable();
        // Registers itself with the view during construction, so the view has this presenter as
        // soon as the object exists.
        view.setPresenter(this);
    }

    @Override
    public void loadMore(int page,CategoryRequest categoryRequest) {

        repository.getProductMore(page,categoryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onFinish() {
                        view.removeLoadingMore();
                    }

                    @Override
                    protected void onSuccess(Category category) {

                        // A success code other than 1 shows the server message instead of
                        // appending. The empty-string prefix turns a null message into the text
                        // "null" instead of failing.
                        if (category.getSuccess() == 1) {
                            view.appendProducts(category);
                        } else {
                            view.showMessage("" + category.getUser_message());
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onStart() {
                        // addLoadingMore sets the view's isLoadingMore flag, which blocks further
                        // scroll loads.
                        view.addLoadingMore();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so onDestroy can dispose of it.
                        compositeDisposable.add(d);
                    }
                });

    }

    @Override
    public void search(CategoryRequest categoryRequest) {
        repository.getProductGroupAdvanceSearch(categoryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(Category category) {

                        // showProducts runs before enablePagination below. Because showProducts
                        // clears hasMorePages, the reverse order would switch paging straight back
                        // off.
                        if (category.getSuccess() == 1) {
                            view.showProducts(category);
                        } else
                            view.showMessage("" + category.getUser_message());

                        // Paging is enabled only if a successful first response reports a next page.
                        if (category.getSuccess() == 1 && category.getResults().getPaginate_for_products() != null && PaginationUtils.hasNextPage(category.getResults().getPaginate_for_products()))
                            view.enablePagination();

                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onStart() {
                        // A first search uses the spinner, not the loading row, so isLoadingMore
                        // stays false and showError leaves the page counter alone.
                        view.showLoading();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

        // clear disposes every held subscription but keeps the container usable, so later search
        // or loadMore calls can still subscribe.
        compositeDisposable.clear();
    }



}
