/*
 * Sets ProvinceListSheet's apiInterface from outside its package; loadItems reads it in
 * onCreateView, so it must be set beforehand.
 */
package co.brivedex.easymarket.Sheets.provinceSheet;

import co.brivedex.easymarket.Injection.ApiInterface;

/**
 * Writes ProvinceListSheet's package-private injected field.
 */
public final class ProvinceListSheetInjector {
    public static void setApiInterface(ProvinceListSheet instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }
}
