/*
 * Shows saved addresses in a RecyclerView, each row with a title, address text, and edit and
 * delete icons. Every holder keeps the listener current when it was created. A row tap sends the
 * address object, edit sends the row's adapter position, and delete first asks for confirmation in
 * an AlertDialog and sends the position only after Yes. The adapter never changes its own list:
 * edits and removals are left to the listener, which can pass a new list to setAddresses.
 */
package co.brivedex.easymarket.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.easymarket.Models.BaseModel.AddressBase;
import co.brivedex.easymarket.R;

import java.util.ArrayList;
import java.util.List;

public class ManageAddressListAdapter extends RecyclerView.Adapter<ManageAddressListAdapter.ContactViewHolder> {
    private List<AddressBase> addresses = new ArrayList<>();
    /**
     * Used to build the delete dialog and read its strings, so it must be able to show a dialog,
     * as an Activity can.
     */
    private Context context;
    private AddressActionListener listener;


    public ManageAddressListAdapter(Context context) {
        try {
            this.context = context;
        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setAddresses counts as zero rows.
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // Passes the adapter's context on, because the static holder cannot reach the adapter's
        // fields.
        holder.bind(context, addresses.get(position));
    }

    public void setAddressActionListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the given list by reference and redraws every row.
     */
    public void setAddresses(List<AddressBase> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never moved between positions.
        return position;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addresslist_manage, parent, false);
        // The holder keeps the listener current at creation. A listener set later reaches only new
        // holders.
        return new ContactViewHolder(v, listener);
    }

    /**
     * Static, so holders keep no reference to the adapter. Context and listener arrive as
     * arguments.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.txt_address)
        TextView txt_address;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.img_edit)
        ImageView img_edit;
        private AddressActionListener listener;

        ContactViewHolder(View v, AddressActionListener listener) {
            super(v);
            ButterKnife.bind(this, v);
            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(Context context, AddressBase addressBase) {
            // Uses the non-empty title first, then the city's title, then " - ". Example: title ""
            // with a city titled "Center" shows "Center", and a null title with no city shows " -
            // ".
            title.setText((addressBase.getTitle() != null && !addressBase.getTitle().equals("")) ? addressBase.getTitle() : ((addressBase.getCity() != null) ? addressBase.getCity().getTitle() : " - "));
            txt_address.setText(addressBase.getAddress());

            itemView.setOnClickListener(v -> listener.onItemClick(addressBase));

            // The position is read at tap time, so it reflects moves since binding. It is
            // NO_POSITION (-1) while the row is being removed.
            img_edit.setOnClickListener(view -> listener.onEdit(getAdapterPosition()));
            // The dialog uses the light device-default theme, and its texts come from string
            // resources through the context.
            img_delete.setOnClickListener(v -> new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setMessage(context.getResources().getString(R.string.deletAddress))
                    .setPositiveButton(context.getResources().getString(R.string.yes), (dialogInterface, i) -> {
                        // The position is taken when Yes is pressed, not when the delete icon was
                        // tapped, so it matches the row's current place.
                        listener.onDelete(getAdapterPosition());
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton(context.getResources().getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss())
                    .show());
        }
    }

    /**
     * Callbacks for row actions: edit and delete receive an adapter position, and a plain row tap
     * receives the address itself.
     */
    public interface AddressActionListener {
        void onEdit(int position);
        void onItemClick(AddressBase address);
        void onDelete(int position);

    }

}
