/*
 * Declares the three wallet network calls as RxJava Observables, so callers choose the threads and
 * the lifetime of each subscription themselves.
 */
package co.brivedex.easymarket.features.fragments.wallet;

import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.TransactionListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

import io.reactivex.Observable;

public interface WalletApi {
    Observable<TransactionListResponse> getTransactions();
    /**
     * Sends the charge request; on success the response carries the URL that the fragment then
     * opens.
     */
    Observable<WalletChargeResponse> requestCharge(WalletChargeRequest request);
    Observable<BankListResponse> getBankList();

}
