/*
 * Runs the category and slider requests from the repository on the io scheduler and delivers their
 * results on the Android main thread to the CategoryView. Each subscription's Disposable is added
 * to a shared CompositeDisposable, which onDestroy clears to cancel whatever is still running. A
 * response with success equal to 1 is shown, and any other value shows its user message. A thrown
 * error shows the server-error state. Only the category request drives the loading indicator.
 */
package co.brivedex.easymarket.features.fragments.category;

import android.util.Log;

import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.slider.SliderResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CategoryPresenterImpl implements CategoryPresenter {

    private final CategoryView view;
    private final CategoryRepository repository;
    private final CompositeDisposable disposables;

    public CategoryPresenterImpl(CategoryView view, CategoryRepository repository) {
        this.view = view;
        this.repository = repository;
        disposables = new CompositeDisposable();

        // Registers itself on the view, so the view's presenter field is set even if the caller
        // discards this object.
        this.view.setPresenter(this);
    }

    @Override
    public void requestCategories(CategoryRequest request) {

        // Network work runs off the main thread, while the callbacks below touch views and so are
        // moved back onto it.
        repository.fetchCategories(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Category>() {

                    @Override
                    protected void onSuccess(Category response) {

                        // Any value other than 1, for example 0, is treated as a rejected request.
                        // Concatenating with "" turns a null user message into the text "null"
                        // rather than throwing.
                        if (response.getSuccess() == 1)
                            view.showCategories(response);
                        else
                            view.showMessage("" + response.getUser_message());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can cancel this request if the screen goes away
                        // first.
                        disposables.add(d);
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        view.showServerError();
                        Log.d("onError", ": " + error.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        // Hides the spinner that onStart showed, whether the request succeeded or
                        // not.
                        view.hideLoading();
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }
                });

    }

    @Override
    public void getSlider() {

        repository.fetchSlider().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SliderResponse>() {

                    @Override
                    protected void onSuccess(SliderResponse response) {
                        if (response.getSuccess() == 1)
                            view.showSlider(response);
                        else
                            view.showMessage("" + response.getUser_message());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        view.showServerError();
                        Log.d("onError", ": " + error.getMessage());
                    }

                    // Left empty so the slider request never toggles the spinner owned by the
                    // category request.
                    @Override
                    protected void onFinish() {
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
        // clear disposes all tracked requests but leaves the container usable for later
        // subscriptions.
        disposables.clear();
    }

}
