/*
 * Loads and deletes the user's saved addresses for one ManageAddressView. Each call subscribes to
 * the data source's Observable on the I/O scheduler and handles the result on the main thread. The
 * view's loading indicator is wrapped around each request through BaseObserver's onStart and
 * onFinish hooks. Every subscription goes into one CompositeDisposable shared by both calls, which
 * onDestroy empties.
 */
package co.brivedex.easymarket.features.activities.address.manage;

import android.util.Log;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.common.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the address requests and reports them to the view. A response counts as a success only when
 * its success is 1.
 */
public class ManageAddressPresenterImpl implements ManageAddressPresenter {

    private final ManageAddressView view;
    private final ManageAddressDataSource dataSource;
    /**
     * Holds the subscriptions of both request kinds; clear disposes them but leaves the set usable
     * for later requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ManageAddressPresenterImpl(ManageAddressView view, ManageAddressDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        // Hands itself to the view, so building the presenter is all the wiring the screen needs.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }

    @Override
    public void loadAddresses() {
        // The request runs on an I/O thread, and every callback below comes back on the main
        // thread, where the view may touch its widgets.
        dataSource.getAddressList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Address>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel a request that is still running when the
                        // screen goes away.
                        disposables.add(d);
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(Address address) {
                        // Only 1 counts as success: 0 or any other value shows the server's user
                        // message instead of the list.
                        if (address.getSuccess() == 1) {
                            view.showAddresses(address);
                        } else {
                            view.showMessage("" + address.getUser_message());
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
    public void deleteAddress(int addressId) {
        // Same threading and bookkeeping as loadAddresses; the id is passed through unchanged.
        dataSource.deleteAddress(addressId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onSuccess(BaseResponse response) {
                        if (response.getSuccess() == 1) {
                            // On success the view is told with the server's message; the list is
                            // not reloaded here.
                            view.onAddressDeleted(response.getUser_message());
                        } else {
                            view.showMessage("" + response.getUser_message());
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
}
