/*
 * Sets RegionListSheet's apiInterface from another package; loadItems calls it in onCreateView, so
 * set it before that.
 */
package co.brivedex.easymarket.Sheets.region;

import co.brivedex.easymarket.Injection.ApiInterface;

/**
 * Writes RegionListSheet's package-private injected field.
 */
public final class RegionListSheetInjector {
    public static void setApiInterface(RegionListSheet instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }
}
