/*
 * Actions the wallet screen asks for: charging, loading banks and loading transactions, with
 * results returned through WalletView.
 */
package co.brivedex.easymarket.features.fragments.wallet;

import co.brivedex.easymarket.common.base.BasePresenter;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;

public interface WalletPresenter extends BasePresenter {

    void requestCharge(WalletChargeRequest request);
    void loadBankList();
    void loadTransactions();

}
