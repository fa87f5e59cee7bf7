/*
 * Drives an AddressView by turning each AddressPresenter call into one subscription to the
 * matching AddressDataSource Observable. The work runs on the io scheduler and results arrive on
 * the main thread. Every subscription's Disposable goes into one CompositeDisposable, which
 * onDestroy clears so that no pending result reaches the view afterwards. A response whose
 * getSuccess() equals 1 goes to the view's matching show method, any other response only shows its
 * user message, and errors go to onRequestError. loadAppMenu, createOrder and loadAddressList
 * switch the view's loading state; chargeWallet and loadBankList do not.
 */
package co.brivedex.easymarket.features.activities.address.PaymentAddress;

import android.util.Log;

import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.Models.order.OrderRequest;
import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenterImpl implements AddressPresenter {

    private final AddressDataSource dataSource;
    private final AddressView view;
    /**
     * Holds the live subscriptions of all five request methods. It is never replaced, only
     * cleared.
     */
    private final CompositeDisposable disposables;

    public AddressPresenterImpl(AddressView view, AddressDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        disposables = new CompositeDisposable();
        // The presenter registers itself with the view while it is being constructed, so the view
        // holds this presenter before any request can start.
        view.setPresenter(this);
    }

    /**
     * onStart begins nothing. Each request starts only when the view calls one of the load or
     * create methods.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // clear disposes every held Disposable but keeps the composite usable, so a request
        // started after onDestroy is still tracked and still delivered.
        disposables.clear();
    }

    @Override
    public void loadAppMenu() {
        // subscribeOn moves the upstream work to an io thread. observeOn delivers results and
        // errors on the Android main thread, where the view may be touched.
        dataSource.getAppMenu().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppMenuResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable is what allows onDestroy to cut this request off.
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(AppMenuResponse appMenu) {
                        // Only a success value of exactly 1 counts. For example, a response with
                        // success 0 and user message "Not found" shows "Not found" and nothing
                        // else.
                        if (appMenu.getSuccess() == 1) {
                            view.showAppMenu(appMenu);
                        } else {
                            // Concatenating with an empty string turns a null user message into
                            // the text "null" instead of passing null to showMessage.
                            view.showMessage("" + appMenu.getUser_message());
                        }
                    }

                    // Paired with hideLoading in onFinish below, so the view's loading state
                    // covers this request.
                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        // Any error the Observable emits gives the view only the generic
                        // onRequestError. The throwable's message goes only to the debug log.
                        view.onRequestError();
                        Log.d("onError", ": " + t.getMessage());
                    }
                });
    }

    @Override
    public void createOrder(OrderRequest orderRequest) {
        // Follows loadAppMenu's pattern: showOrderCreated is called only when success is 1;
        // otherwise only the user message is shown.
        dataSource.createOrder(orderRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderCreate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(OrderCreate orderCreate) {
                        if (orderCreate.getSuccess() == 1) {
                            view.showOrderCreated(orderCreate);
                        } else {
                            view.showMessage("" + orderCreate.getUser_message());
                        }
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        view.onRequestError();
                        Log.d("onError", ": " + t.getMessage());
                    }
                });
    }

    @Override
    public void chargeWallet(WalletChargeRequest request) {
        // Same pattern, but onStart and onFinish below are empty, so no loading state is shown
        // while the wallet charge runs.
        dataSource.chargeWallet(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletChargeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(WalletChargeResponse response) {
                        if (response.getSuccess() == 1) {
                            view.showWalletChargeResult(response);
                        } else {
                            view.showMessage("" + response.getUser_message());
                        }
                    }

                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        view.onRequestError();
                        Log.d("onError", ": " + t.getMessage());
                    }
                });
    }

    @Override
    public void loadBankList() {
        // Like chargeWallet, this request runs without changing the loading state.
        dataSource.getBankList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BankListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(BankListResponse bankList) {
                        if (bankList.getSuccess() == 1) {
                            view.showBankList(bankList);
                        } else {
                            view.showMessage("" + bankList.getUser_message());
                        }
                    }

                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        view.onRequestError();
                        Log.d("onError", ": " + t.getMessage());
                    }
                });
    }

    @Override
    public void loadAddressList(int marketId) {
        // marketId is passed to the data source unchanged. The loading state is switched as in
        // loadAppMenu.
        dataSource.getAddressList(marketId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Address>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(Address address) {
                        // The same success rule applies here, and showAddresses receives the
                        // whole Address response.
                        if (address.getSuccess() == 1) {
                            view.showAddresses(address);
                        } else {
                            view.showMessage("" + address.getUser_message());
                        }
                    }

                    @Override
                    protected void onStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        view.onRequestError();
                        Log.d("onError", ": " + t.getMessage());
                    }
                });
    }

}
