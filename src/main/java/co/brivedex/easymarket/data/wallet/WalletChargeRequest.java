package co.brivedex.easymarket.data.wallet;

/**
 * Body of payment/wallet/charge: the amount to charge and the chosen gateway.
 */
public class WalletChargeRequest {
    private String price;
    private String bank;

    private WalletChargeRequest(String price, String bank) {
        this.price = price;
        this.bank = bank;
    }

    public static WalletChargeRequest create(String price, String bank) {
        return new WalletChargeRequest(price, bank);
    }
}
