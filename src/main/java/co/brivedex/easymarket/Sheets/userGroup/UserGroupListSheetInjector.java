/*
 * Sets UserGroupListSheet's apiInterface from outside its package; loadItems reads it during
 * onCreateView, so it must be set first.
 */
package co.brivedex.easymarket.Sheets.userGroup;

import co.brivedex.easymarket.Injection.ApiInterface;

/**
 * Writes UserGroupListSheet's package-private injected field.
 */
public final class UserGroupListSheetInjector {
    public static void setApiInterface(UserGroupListSheet instance, ApiInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }
}
