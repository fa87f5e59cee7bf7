/*
 * Runs the three wallet requests on an IO thread and reports their results to the WalletView on
 * the main thread. Each method subscribes with a BaseObserver whose hooks map to view calls. A
 * response with success 1 goes to the matching show method, any other response goes to
 * showMessage, and a failure goes to showServerError. All subscriptions collect in one
 * CompositeDisposable, and onDestroy disposes it so the released screen gets no further calls.
 */
package co.brivedex.easymarket.features.fragments.wallet;

import android.util.Log;

import co.brivedex.easymarket.common.base.BaseObserver;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.TransactionListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WalletPresenterImpl implements WalletPresenter {

    private final WalletView view;
    private final WalletApi api;
    private final CompositeDisposable disposables;

    /**
     * Registers itself with the view during construction, so the view holds its presenter before
     * any request starts.
     */
    public WalletPresenterImpl(WalletView view, WalletApi api) {
        this.view = view;
        this.api = api;
        disposables = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void requestCharge(WalletChargeRequest request) {
        // Subscribing starts the request. The network work runs on Schedulers.io() and the
        // callbacks run on the Android main thread, since they touch views.
        api.requestCharge(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletChargeResponse>() {

                    // Uses the dialog's progress indicator, not the screen loader, while a charge
                    // is running.
                    @Override
                    protected void onStart() {
                        // Code to execute on start
                        view.showChargeProgress();
                    }

                    @Override
                    protected void onFinish() {
                        // Code to execute on complete
                        view.hideChargeProgress();
                    }

                    // Only 1 counts as success. For example, success 0 with a null user message
                    // shows the text "null", because adding an empty string to null produces that
                    // word.
                    @Override
                    protected void onSuccess(WalletChargeResponse res) {
                        // Code on success
                        if (res.getSuccess() == 1) {
                            // Do something on result
                            view.showChargeResult(res);

                        } else {
                            // Do something on error response
                            view.showMessage(res.getUser_message() + "");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Code to execute on error
                        view.showServerError();
                        // Logs only the exception message, which may itself be null.
                        Log.d("onError", ": " + e.getMessage());
                    }

                    // Once onDestroy has disposed the composite, anything added to it is disposed
                    // at once, so a request started afterwards is cancelled immediately.
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Save the disposable object
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void loadBankList() {
        api.getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BankListResponse>() {

                    // The start and finish hooks are empty, so the bank list loads without any
                    // progress indicator.
                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onSuccess(BankListResponse res) {
                        // Code on success
                        if (res.getSuccess() == 1) {
                            // Do something on result
                            view.showBankList(res);

                        } else {
                            // Do something on error response
                            view.showMessage(res.getUser_message() + "");
                        }
                    }

                    // A failure here also shows the server error toast, and it can follow a
                    // transaction load that succeeded.
                    @Override
                    protected void onFailure(Throwable e) {
                        // Code to execute on error
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Save the disposable object
                        disposables.add(d);
                    }
                });
    }

    /**
     * Does nothing; requests begin only when the view calls one of the load or charge methods.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        // Cancels every request still in flight; any request started afterwards is cancelled as
        // soon as it subscribes.
        disposables.dispose();
    }

    @Override
    public void loadTransactions() {
        api.getTransactions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TransactionListResponse>() {

                    // Controls the screen-wide loader, while requestCharge controls the dialog's
                    // indicator.
                    @Override
                    protected void onStart() {
                        // Code to execute on start
                        view.showLoading();
                    }

                    @Override
                    protected void onFinish() {
                        // Code to execute on complete
                        view.hideLoading();
                    }

                    // showTransactions in turn calls loadBankList, which chains the two requests.
                    @Override
                    protected void onSuccess(TransactionListResponse res) {
                        // Code on success
                        if (res.getSuccess() == 1) {
                            // Do something on result
                            view.showTransactions(res);

                        } else {
                            // Do something on error response
                            view.showMessage(res.getUser_message() + "");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Code to execute on error
                        view.showServerError();
                        Log.d("onError", ": " + e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Save the disposable object
                        disposables.add(d);
                    }
                });
    }


}
