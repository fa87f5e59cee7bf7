package co.brivedex.easymarket.data.wallet;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;

import java.util.List;

/**
 * Response of wallet/transactions: the wallet balance and its transaction history.
 */
public class TransactionListResponse extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private int balance;
        private List<Transaction> transactions;

        public int getBalance() {
            return balance;
        }

        public List<Transaction> getTransactions() {
            return transactions;
        }
    }

    /**
     * One wallet transaction. No caller reads its fields yet.
     */
    public static class Transaction {
    }
}
