/*
 * Runs the address form's two kinds of request, the city list and the save, and turns each answer
 * into a call on NewAddressView. Both subscribe on the IO scheduler and observe on the main
 * thread, so the view is only touched on the UI thread. Both put their subscription into one
 * CompositeDisposable, which onDestroy clears. saveAddress picks the edit or add call from its
 * flag and sends the same request body either way. Each request shows the loading view in onStart
 * and hides it in onFinish.
 */
package co.brivedex.easymarket.features.activities.address.edit;

import android.util.Log;

import co.brivedex.easymarket.Models.BaseModel.CityListResponse;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.address.AddressSaveRequest;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the address form's requests and reports them to the view. A response counts as a success
 * only when its success is 1.
 */
public class NewAddressPresenterImpl implements NewAddressPresenter {

    private final NewAddressView view;
    private final NewAddressDataSource dataSource;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NewAddressPresenterImpl(NewAddressView view, NewAddressDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        // Registers itself with the view at construction, so the view's presenter field is this
        // instance even when the presenter is built elsewhere.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // clear disposes every pending request yet leaves the container reusable, so later loads
        // and saves are still tracked.
        disposables.clear();
    }

    @Override
    public void loadCities() {
        // Nothing here guards against overlapping calls. Calling this twice runs two requests, and
        // whichever answers last fills the spinner.
        dataSource.getCities().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(CityListResponse cities) {
                        if (cities.getSuccess() == 1) {
                            view.showCities(cities);
                        } else {
                            // Prefixing "" makes a null user_message show as "null" instead of
                            // passing null to the view.
                            view.showMessage("" + cities.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void saveAddress(AddressSaveRequest request, boolean edit) {
        // Only the chosen call is created: edit true goes to editAddress, false to addAddress.
        Observable<Address> call = edit ? dataSource.editAddress(request) : dataSource.addAddress(request);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Address>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(Address address) {
                        if (address.getSuccess() == 1) {
                            // The returned Address is passed whole, so the view can show its
                            // user_message before it closes.
                            view.onAddressSaved(address);
                        } else {
                            view.showMessage("" + address.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        view.showError();
                        // The throwable's message goes to the debug log only; the user sees the
                        // generic server error.
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }
                });
    }
}
