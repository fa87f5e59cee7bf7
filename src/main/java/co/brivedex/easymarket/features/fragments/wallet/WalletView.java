/*
 * Callbacks the presenter uses to update the wallet screen: results, messages and errors, plus two
 * separate progress indicators, one for the screen and one for the charge dialog.
 */
package co.brivedex.easymarket.features.fragments.wallet;

import co.brivedex.easymarket.common.base.BaseView;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.TransactionListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;

public interface WalletView extends BaseView<WalletPresenter> {

    void showServerError();

    void showBankList(BankListResponse res);

    void showChargeResult(WalletChargeResponse res);

    void showTransactions(TransactionListResponse res);

    void showMessage(String message);

    void hideLoading();

    void showLoading();

    void showChargeProgress();

    void hideChargeProgress();

}
