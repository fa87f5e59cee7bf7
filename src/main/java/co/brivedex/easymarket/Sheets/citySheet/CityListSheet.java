package co.brivedex.easymarket.Sheets.citySheet;

import android.os.Bundle;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.CityListResponse;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Sheets.BaseSheet;

/**
 * Lists the cities of one province (locations/cities/{province_id}) and hands the tapped one to
 * the listener given to newInstance, then closes. Open it with sheet.show(fragmentManager, tag).
 */
public class CityListSheet extends BaseSheet {

    private static final String PROVINCE_ID = "province_id";

    ApiInterface apiInterface;

    private OnCitySelectedListener listener;

    public static CityListSheet newInstance(int provinceId, OnCitySelectedListener listener) {
        CityListSheet sheet = new CityListSheet();
        Bundle args = new Bundle();
        args.putInt(PROVINCE_ID, provinceId);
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
        return getResources().getString(R.string.sheetCityTitle);
    }

    @Override
    public void loadItems() {
        request(apiInterface.getCities(requireArguments().getInt(PROVINCE_ID)), response -> {
            showItems(response.getResults().getCities(), CityListResponse.City::getName, city -> {
                // The listener is lost when the sheet is recreated; the sheet then only closes.
                if (listener != null) {
                    listener.onCitySelected(city);
                }
            });
        });
    }

    public interface OnCitySelectedListener {
        void onCitySelected(CityListResponse.City city);
    }
}
