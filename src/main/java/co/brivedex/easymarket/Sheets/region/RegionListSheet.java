package co.brivedex.easymarket.Sheets.region;

import android.os.Bundle;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.RegionListResponse;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Sheets.BaseSheet;

/**
 * Lists the regions of one city (locations/regions/{city_id}) and hands the tapped one to the
 * listener given to newInstance, then closes. Open it with sheet.show(fragmentManager, tag).
 */
public class RegionListSheet extends BaseSheet {

    private static final String CITY_ID = "city_id";

    ApiInterface apiInterface;

    private OnRegionSelectedListener listener;

    public static RegionListSheet newInstance(int cityId, OnRegionSelectedListener listener) {
        RegionListSheet sheet = new RegionListSheet();
        Bundle args = new Bundle();
        args.putInt(CITY_ID, cityId);
        sheet.setArguments(args);
        sheet.listener = listener;
        return sheet;
    }

    @Override
    public void injectDependencies() {
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.sheetRegionTitle);
    }

    @Override
    public void loadItems() {
        request(apiInterface.getRegions(requireArguments().getInt(CITY_ID)), response -> {
            showItems(response.getResults().getRegions(), RegionListResponse.Region::getName, region -> {
                // The listener is lost when the sheet is recreated; the sheet then only closes.
                if (listener != null) {
                    listener.onRegionSelected(region);
                }
            });
        });
    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(RegionListResponse.Region region);
    }
}
