package co.brivedex.easymarket.Sheets.cityStateSheet;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.CityListResponse;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Sheets.BaseSheet;

/**
 * Lists the cities the shop serves, whatever their province (locations/cities/exist/worker), and
 * hands the tapped one to the listener given to newInstance, then closes. Open it with
 * sheet.show(fragmentManager, tag).
 */
public class CityStateListSheet extends BaseSheet {

    ApiInterface apiInterface;

    private OnCitySelectedListener listener;

    public static CityStateListSheet newInstance(OnCitySelectedListener listener) {
        CityStateListSheet sheet = new CityStateListSheet();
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
        request(apiInterface.getCities(), response -> {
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
