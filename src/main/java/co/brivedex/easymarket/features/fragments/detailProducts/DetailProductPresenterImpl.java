/*
 * Minimal presenter that registers itself with the view and cancels its tracked subscriptions on
 * destroy. It takes a repository but issues no requests.
 */
package co.brivedex.easymarket.features.fragments.detailProducts;

import io.reactivex.disposables.CompositeDisposable;

public class DetailProductPresenterImpl implements DetailProductPresenter {
    private DetailProductView view;
    private final CompositeDisposable disposables;

    public DetailProductPresenterImpl(DetailProductView view, DetailProductRepository repository) {
        this.view = view;
        disposables = new CompositeDisposable();

        // Sets the view's presenter field, matching the category presenter's pattern.
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
