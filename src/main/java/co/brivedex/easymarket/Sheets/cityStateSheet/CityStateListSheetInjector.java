/*
 * Sets CityStateListSheet's apiInterface from another package; loadItems uses it in onCreateView,
 * so it must be set before then.
 */
package co.brivedex.easymarket.Sheets.cityStateSheet;

import co.brivedex.easymarket.Injection.ApiInterface;

/**
 * Writes CityStateListSheet's package-private injected field.
 */
public final class CityStateListSheetInjector {
    public static void setApiInterface(CityStateListSheet instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }
}
