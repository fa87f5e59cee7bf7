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
     * One wallet transaction: type is "deposit" or "withdraw", status "paid" or "unpaid" (a charge
     * the bank has not confirmed, which the balance leaves out).
     */
    public static class Transaction {
        private String type;
        private long amount;
        private String title;
        private String status;
        private String created_at;

        public String getType() {
            return type;
        }

        public long getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
