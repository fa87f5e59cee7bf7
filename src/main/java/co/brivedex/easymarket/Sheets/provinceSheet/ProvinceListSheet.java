package co.brivedex.easymarket.Sheets.provinceSheet;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.ProvinceListResponse;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Sheets.BaseSheet;

/**
 * Lists the provinces of the app's country (locations/provinces/{country_id}) and hands the tapped
 * one to the listener given to newInstance, then closes. Open it with
 * sheet.show(fragmentManager, tag).
 */
public class ProvinceListSheet extends BaseSheet {

    /**
     * The app serves one country, Iran.
     */
    private static final int COUNTRY_ID = 1;

    ApiInterface apiInterface;

    private OnProvinceSelectedListener listener;

    public static ProvinceListSheet newInstance(OnProvinceSelectedListener listener) {
        ProvinceListSheet sheet = new ProvinceListSheet();
        sheet.listener = listener;
        return sheet;
    }

    @Override
    public void injectDependencies() {
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.sheetProvinceTitle);
    }

    @Override
    public void loadItems() {
        request(apiInterface.getStates(COUNTRY_ID), response -> {
            showItems(response.getResults().getProvinces(), ProvinceListResponse.Province::getName, province -> {
                // The listener is lost when the sheet is recreated; the sheet then only closes.
                if (listener != null) {
                    listener.onProvinceSelected(province);
                }
            });
        });
    }

    public interface OnProvinceSelectedListener {
        void onProvinceSelected(ProvinceListResponse.Province province);
    }
}
