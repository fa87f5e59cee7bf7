/*
 * Shows a selectable list of delivery addresses as radio-button rows and reports choices to an
 * AddressSelectListener. setAddresses swaps the list and redraws. Each holder takes the listener
 * current at its creation and, in bind, either disables the row or wires click and check handlers.
 * The adapter-wide selectedPosition is shared by all holders: a tap records it and redraws every
 * row. Each row then checks itself only if it is that position, or, before any tap, if its address
 * is the default.
 */
package co.brivedex.easymarket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.easymarket.Models.BaseModel.AddressBase;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.ui.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ContactViewHolder> {
    private AddressSelectListener listener;
    private List<AddressBase> addresses = new ArrayList<>();
    /**
     * -1 means no row has been tapped yet, so bind falls back to each address's default flag.
     */
    private int selectedPosition = -1;
    private Context context;

    public AddressListAdapter(Context context) {
        try {
            this.context = context;

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return (addresses == null) ? 0 : addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {

        holder.bind(context, addresses.get(position));
    }

    /**
     * Holders copy the listener when created, so this must be called before the list is first
     * shown; a later call does not reach existing holders.
     */
    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    public void setAddresses(List<AddressBase> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }


    /**
     * Using the position as view type means RecyclerView only reuses a holder for the same
     * position, so a holder's handlers and colours stay with one address slot.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addresslist_select, parent, false);
        return new ContactViewHolder(itemView, listener);
    }

    public interface AddressSelectListener {
        void onAddressSelected(AddressBase address);
        void onEditClick(int position);

    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private final AddressSelectListener listener;
        @BindView(R.id.radioButton)
        RadioButton radioButton;
        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.img_edit)
        ImageView img_edit;


        @BindView(R.id.parentLayout)
        ConstraintLayout parentLayout;

        @BindColor(R.color.txtDisableAddress)
        int colorDisableAddress;
        @BindColor(R.color.black)
        int colorEnableAddress;

        ContactViewHolder(View view, AddressSelectListener listener) {
            super(view);
            ButterKnife.bind(this, view);

            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(Context context, AddressBase address) {
            // Builds the title as address, then the literal " -  ", then contact number.
            title.setText(address.getAddress() + " -  " + address.getContact_number());

            int deliveryCost = address.getDelivery_cost();
            // A delivery cost of -1 disables the row: the radio button cannot be checked, and a
            // title tap shows the outOfRange message instead of selecting.
            if (deliveryCost == -1) {
                title.setTextColor(context.getResources().getColor(R.color.title2));
                radioButton.setEnabled(false);
                title.setOnClickListener(view -> SnackbarUtils.show(context, title, context.getResources().getString(R.string.outOfRange)));
            } else {
                radioButton.setTag(getAdapterPosition());
                radioButton.setClickable(true);
                radioButton.setEnabled(true);
                title.setTextColor(colorEnableAddress);
                View.OnClickListener clickListener = view -> {
                    // Recording the tapped position and redrawing all rows makes every other
                    // enabled row bind with checked false, leaving only the tapped row checked.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    // Title turns black when the button reads checked at this point, title2Dark
                    // otherwise.
                    address.setSelected(radioButton.isChecked());

                    listener.onAddressSelected(addresses.get(selectedPosition));
                    if (address.isSelected())
                        title.setTextColor(context.getResources().getColor(R.color.black));
                    else
                        title.setTextColor(context.getResources().getColor(R.color.title2Dark));

                };

                itemView.setOnClickListener(clickListener);
                radioButton.setOnClickListener(clickListener);
                // Fires on every check change, including the setChecked calls below, so binding a
                // checked row reports its address to the listener.
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        address.setSelected(isChecked);

                        if (isChecked) {
                            listener.onAddressSelected(addresses.get(getAdapterPosition()));
                            title.setTextColor(context.getResources().getColor(R.color.black));
                        } else {
                            title.setTextColor(context.getResources().getColor(R.color.title2Dark));
                        }


                    }
                });
                // Checked after the listener is set, so that the row shown checked (the tapped one,
                // else the default) is the selected address that the listener reports; cleared
                // first, as a row checked from its last bind would not report its new address.
                radioButton.setChecked(false);
                radioButton.setChecked(selectedPosition != -1 ? getAdapterPosition() == selectedPosition
                        : addresses.get(getAdapterPosition()).getIs_default() != 0);
                // Edit passes the current adapter position, not the address, so the listener must
                // look the address up in the same list.
                img_edit.setOnClickListener(view -> listener.onEditClick(getAdapterPosition()));
            }
        }
    }
}
