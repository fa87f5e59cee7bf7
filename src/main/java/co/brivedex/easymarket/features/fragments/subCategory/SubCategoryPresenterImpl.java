/*
 * Runs the product group search on an IO thread and delivers the results to the view on the main
 * thread. The observer's onStart and onFinish hooks show and hide the view's loading indicator. A
 * success code of 1 goes to showCategories, any other code shows the server's user message, and a
 * stream error goes to showError. onDestroy clears all pending requests held in the
 * CompositeDisposable.
 */
package co.brivedex.easymarket.features.fragments.subCategory;

import android.util.Log;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SubCategoryPresenterImpl implements SubCategoryPresenter {
    private final SubCategoryView view;
    private final SubCategoryRepository repository;
    private final CompositeDisposable disposables;

    public SubCategoryPresenterImpl(SubCategoryView view, SubCategoryRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeDisposable();
        // Hands itself to the view, so the fragment's presenter field points at this object once
        // construction ends.
        this.view.setPresenter(this);
    }


    @Override
    public void loadCategories(CategoryRequest categoryRequest) {
        repository.searchProductGroups(categoryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription goes to disposables so onDestroy, called from
                        // releaseResources, reaches it.
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(Category subCategoryResponse) {
                        if (subCategoryResponse.getSuccess() == 1) {
                            view.showCategories(subCategoryResponse);
                        } else {
                            // The "" prefix turns a null user message into the text "null".
                            view.showMessage("" + subCategoryResponse.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        // Only the error's message reaches the log; the stack trace is not logged.
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }
                });
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onDestroy() {
        // clear disposes every running request yet keeps the container usable for later loads.
        disposables.clear();
    }

}
