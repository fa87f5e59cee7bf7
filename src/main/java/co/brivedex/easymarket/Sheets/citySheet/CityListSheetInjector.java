/*
 * Sets CityListSheet's apiInterface from outside its package; loadItems reads that field during
 * onCreateView, so set it first.
 */
package co.brivedex.easymarket.Sheets.citySheet;

import co.brivedex.easymarket.Injection.ApiInterface;

/**
 * Writes CityListSheet's package-private injected field.
 */
public final class CityListSheetInjector {
    public static void setApiInterface(CityListSheet instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }
}
