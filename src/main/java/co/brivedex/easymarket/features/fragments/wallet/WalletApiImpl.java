/*
 * Lazy singleton adapter that forwards each WalletApi call unchanged to the ApiInterface it was
 * first given, returning that interface's Observables.
 */
package co.brivedex.easymarket.features.fragments.wallet;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.TransactionListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

import io.reactivex.Observable;

public class WalletApiImpl implements WalletApi {

    private static WalletApiImpl instance;
    private static ApiInterface apiService;

    private WalletApiImpl() {

    }

    /**
     * Only the first call's apiService is stored, in a static field shared by all callers; later
     * calls return the existing instance and ignore their argument, even a different one.
     */
    public static WalletApiImpl getInstance(ApiInterface apiService) {

        if (instance == null) {
            WalletApiImpl.apiService = apiService;
            instance = new WalletApiImpl();
        }
        return instance;
    }

    @Override
    public Observable<TransactionListResponse> getTransactions() {
        return apiService.getTransactions();
    }

    @Override
    public Observable<WalletChargeResponse> requestCharge(WalletChargeRequest request) {
        // Maps to setWalletChargeRequest, the one call whose interface method name differs.
        return apiService.setWalletChargeRequest(request);
    }

    @Override
    public Observable<BankListResponse> getBankList() {
        return apiService.getBankList();
    }


}
