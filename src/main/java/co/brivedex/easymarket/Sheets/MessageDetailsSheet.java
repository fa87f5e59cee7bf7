/*
 * Shows one notification in a bottom sheet. newInstance wraps the notification with Parceler into
 * the arguments bundle, and onCreateView unwraps it and fills the title, date and text views. The
 * sheet must be made through newInstance, because requireArguments throws when no arguments were
 * set.
 */
package co.brivedex.easymarket.Sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.brivedex.easymarket.Models.BaseModel.Notifications;
import co.brivedex.easymarket.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.parceler.Parcels;

/**
 * Bottom sheet with the whole of one notification: its title, date and text. The notification
 * travels in the arguments, so the sheet shows it again after being recreated.
 */
public class MessageDetailsSheet extends BottomSheetDialogFragment {

    /**
     * Key of the wrapped notification in the arguments; newInstance and onCreateView must use the
     * same one.
     */
    private static final String MESSAGE = "message";

    public static MessageDetailsSheet newInstance(Notifications message) {
        MessageDetailsSheet sheet = new MessageDetailsSheet();
        Bundle args = new Bundle();
        // Notifications goes into the bundle as the Parcelable that Parcels.wrap returns, and
        // onCreateView reverses this with Parcels.unwrap.
        args.putParcelable(MESSAGE, Parcels.wrap(message));
        sheet.setArguments(args);
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_message_details, container, false);
        Notifications message = Parcels.unwrap(requireArguments().getParcelable(MESSAGE));

        ((TextView) view.findViewById(R.id.txtTitle)).setText(message.getTitle());
        ((TextView) view.findViewById(R.id.txtDate)).setText(message.getCreated_at());
        ((TextView) view.findViewById(R.id.txtMessage)).setText(message.getMessage());
        return view;
    }
}
