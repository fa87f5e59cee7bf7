/*
 * Binds wallet transactions into item_wallet_transaction rows. setItems swaps the list and redraws
 * every row. Each bind picks the sign and colour from the type string, formats the amount with the
 * rial unit, and shows the status label only for unpaid charges. The Context serves both strings
 * and colours.
 */
package co.brivedex.easymarket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.data.wallet.TransactionListResponse;
import co.brivedex.easymarket.data.wallet.TransactionListResponse.Transaction;
import co.brivedex.easymarket.utils.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists wallet transactions: title, date, and the amount signed and coloured by its direction
 * (money in green with "+", money out red with "-"). A charge the bank has not paid yet is marked
 * as awaiting payment.
 */
public class WalletTransactionAdapter extends RecyclerView.Adapter<WalletTransactionAdapter.ContactViewHolder> {
    /**
     * Source of the rial unit string and the two amount colours.
     */
    private final Context context;
    /**
     * Becomes null after setItems(null), which getItemCount guards.
     */
    private List<Transaction> transactions = new ArrayList<>();

    /**
     * The balance in results is shown by the screen itself; the rows come through setItems.
     */
    public WalletTransactionAdapter(Context context, TransactionListResponse.Results results) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    public void setItems(List<Transaction> transactions) {
        // Held by reference, not copied.
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallet_transaction, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(transactions.get(position));
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtTitle;
        private final TextView txtAmount;
        private final TextView txtDate;
        private final TextView txtStatus;

        ContactViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtAmount = view.findViewById(R.id.txtAmount);
            txtDate = view.findViewById(R.id.txtDate);
            txtStatus = view.findViewById(R.id.txtStatus);
        }

        @SuppressLint("SetTextI18n")
        void bind(Transaction transaction) {
            // Only the exact string "withdraw" counts as money out. Any other type, null included,
            // is shown as a deposit with "+". Calling equals on the constant keeps a null type
            // from throwing.
            boolean withdraw = "withdraw".equals(transaction.getType());
            txtTitle.setText(transaction.getTitle());
            // For example, a withdraw of 5000 shows "- " + PriceFormatter's text for "5000" + " "
            // + the rial unit.
            txtAmount.setText((withdraw ? "- " : "+ ")
                    + PriceFormatter.formatPrice(String.valueOf(transaction.getAmount()))
                    + " " + context.getString(R.string.rialUnit));
            txtAmount.setTextColor(ContextCompat.getColor(context,
                    withdraw ? R.color.transactionWithdraw : R.color.transactionDeposit));
            // The date text is shown exactly as the server sent it, without parsing.
            txtDate.setText(transaction.getCreated_at());
            // Set on every bind so a recycled row does not keep the label. GONE leaves no empty
            // space for paid rows.
            txtStatus.setVisibility("unpaid".equals(transaction.getStatus()) ? View.VISIBLE : View.GONE);
        }
    }
}
