package co.brivedex.easymarket.Sheets;

import android.os.Bundle;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the delivery time of an order: the fastest delivery first, then the times
 * given to newInstance. The picked text is published through App.observeDeliveryTime(), which
 * checkout listens to, and the sheet closes. Open it with sheet.show(fragmentManager, tag).
 */
public class TimeListSheet extends BaseSheet {

    private static final String TIME_OPTIONS = "time_options";

    /**
     * @param timeOptions the delivery times on offer, separated by commas; empty offers only the
     *                    fastest delivery
     */
    public static TimeListSheet newInstance(String timeOptions) {
        TimeListSheet sheet = new TimeListSheet();
        Bundle args = new Bundle();
        args.putString(TIME_OPTIONS, timeOptions);
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * The sheet has no injected fields of its own; this fills what BaseSheet may declare.
     */
    @Override
    public void injectDependencies() {
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.chooseTime);
    }

    @Override
    public void loadItems() {
        final List<String> times = new ArrayList<>();
        times.add(getResources().getString(R.string.fastTimeDelivery));
        String options = requireArguments().getString(TIME_OPTIONS);
        if (options != null) {
            for (String option : options.split(",")) {
                if (!option.trim().isEmpty())
                    times.add(option.trim());
            }
        }
        showItems(times, position -> {
            App.getInstance().observeDeliveryTime().onNext(times.get(position));
            dismiss();
        });
    }
}
