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

import h.b.y.a;

/**
 * Runs each request through dataSource and reports the result to view. A response counts as a
 * success only when getSuccess() returns exactly 1.
 */
public class AddressPresenterImpl implements AddressPresenter {

    private final AddressDataSource dataSource;
    private final AddressView view;
    /**
     * Every subscription handle received in onSubscribe is passed here.
     */
    private final a disposables;

    public AddressPresenterImpl(AddressView view, AddressDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        disposables = new a();
        // The presenter registers itself with the view before the constructor returns, so
        // constructing it is what connects the two.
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
    public void loadAppMenu() {
        dataSource.getAppMenu().subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<AppMenuResponse>() {
                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);
                    }

                    @Override
                    protected void onResponse(AppMenuResponse appMenu) {
                        // Any other value, including 0, shows the server text. Because of the "" +
                        // concatenation, a null user message shows as the text "null" instead of
                        // throwing.
                        if (appMenu.getSuccess() == 1) {
                            view.showAppMenu(appMenu);
                        } else {
                            view.showMessage("" + appMenu.getUser_message());
                        }
                    }

                    @Override
                    protected void onRequestStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onRequestEnd() {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        // A failure reaches the user only through onRequestError. The throwable's
                        // message goes to the debug log.
                        view.onRequestError();
                        Log.d("onError", ": " + t.getMessage());
                    }
                });
    }

    @Override
    public void createOrder(OrderRequest orderRequest) {
        dataSource.createOrder(orderRequest).subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<OrderCreate>() {
                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);
                    }

                    @Override
                    protected void onResponse(OrderCreate orderCreate) {
                        // Only a success value of 1 reaches showOrderCreated, which receives the
                        // response object as is.
                        if (orderCreate.getSuccess() == 1) {
                            view.showOrderCreated(orderCreate);
                        } else {
                            view.showMessage("" + orderCreate.getUser_message());
                        }
                    }

                    @Override
                    protected void onRequestStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onRequestEnd() {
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
        dataSource.chargeWallet(request).subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<WalletChargeResponse>() {
                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);
                    }

                    @Override
                    protected void onResponse(WalletChargeResponse response) {
                        if (response.getSuccess() == 1) {
                            view.showWalletChargeResult(response);
                        } else {
                            view.showMessage("" + response.getUser_message());
                        }
                    }

                    // Wallet charges show no loading indicator, because both request hooks are
                    // empty.
                    @Override
                    protected void onRequestStart() {

                    }

                    @Override
                    protected void onRequestEnd() {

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
        dataSource.getBankList().subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<BankListResponse>() {
                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);
                    }

                    @Override
                    protected void onResponse(BankListResponse bankList) {
                        if (bankList.getSuccess() == 1) {
                            view.showBankList(bankList);
                        } else {
                            view.showMessage("" + bankList.getUser_message());
                        }
                    }

                    // The bank list is the same: loading state is neither shown nor hidden.
                    @Override
                    protected void onRequestStart() {

                    }

                    @Override
                    protected void onRequestEnd() {

                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        view.onRequestError();
                        Log.d("onError", ": " + t.getMessage());
                    }
                });
    }

    @Override
    public void loadAddressList() {
        dataSource.getAddressList().subscribeOn(h.b.f0.a.b())
                .observeOn(h.b.x.b.a.a())
                .subscribe(new BaseObserver<Address>() {
                    @Override
                    public void onSubscribe(h.b.y.b d) {
                        disposables.c(d);
                    }

                    @Override
                    protected void onResponse(Address address) {
                        // The same success rule applies here, and showAddressList2 receives the
                        // whole Address response.
                        if (address.getSuccess() == 1) {
                            view.showAddressList2(address);
                        } else {
                            view.showMessage("" + address.getUser_message());
                        }
                    }

                    @Override
                    protected void onRequestStart() {
                        view.showLoading();
                    }

                    @Override
                    protected void onRequestEnd() {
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
