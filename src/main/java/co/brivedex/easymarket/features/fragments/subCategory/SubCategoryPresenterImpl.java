package co.brivedex.easymarket.features.fragments.subCategory;

import android.util.Log;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

/**
 * Subscribes to the group search and routes the outcome and the loading state to SubCategoryView.
 */
public class SubCategoryPresenterImpl implements SubCategoryPresenter {
    private final SubCategoryView view;
    private final SubCategoryRepository repository;
    private final h.b.y.a disposables;

    public SubCategoryPresenterImpl(SubCategoryView view, SubCategoryRepository repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new h.b.y.a();
        // Registers itself on the view, so the view's presenter field is set by this constructor.
        this.view.setPresenter(this);
    }


    @Override
    public void loadCategories(CategoryRequest categoryRequest) {
        repository.searchProductGroups(categoryRequest)
                .subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Category>() {
                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        // Each subscription goes to disposables so clearSubscriptions, called from
                        // releaseResources, reaches it.
                        disposables.c(d);
                    }

                    @Override
                    protected void onSuccess(Category subCategoryResponse) {
                        // Only success == 1 shows the groups. Any other value shows user_message,
                        // and a null message prints as "null".
                        if (subCategoryResponse.getSuccess() == 1) {
                            view.showCategories(subCategoryResponse);
                        } else {
                            view.showMessage("" + subCategoryResponse.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        Log.d("onError", ": " + e.getMessage());

                    }

                    @Override
                    protected void onRequestFinished() {
                        // Hides the refresh spinner whether the request succeeded or not.
                        view.hideLoading();
                    }

                    @Override
                    protected void onRequestStarted() {
                        view.showLoading();
                    }
                });
    }

    @Override
    public void detach() {

    }


    @Override
    public void clearSubscriptions() {
        disposables.a();
    }

}
