/*
 * Declares the injection entry points for the app's bottom sheets, activities and fragments. A
 * screen passes itself to the inject overload for its own type, and the implementing component
 * fills that object's injected members. The interface holds no state and fixes no call order; it
 * only names which types can be injected.
 */
package co.brivedex.easymarket.Injection;

import co.brivedex.easymarket.Sheets.BaseSheet;
import co.brivedex.easymarket.Sheets.citySheet.CityListSheet;
import co.brivedex.easymarket.Sheets.cityStateSheet.CityStateListSheet;
import co.brivedex.easymarket.Sheets.provinceSheet.ProvinceListSheet;
import co.brivedex.easymarket.Sheets.region.RegionListSheet;
import co.brivedex.easymarket.Sheets.userGroup.UserGroupListSheet;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.BaseActivity.web.WebActivity;
import co.brivedex.easymarket.features.activities.address.PaymentAddress.AddressListActivity;
import co.brivedex.easymarket.features.activities.address.edit.NewAddressActivity;
import co.brivedex.easymarket.features.activities.address.manage.ManageAddressActivity;
import co.brivedex.easymarket.features.activities.chat.ChatActivity;
import co.brivedex.easymarket.features.activities.favorite.FavoriteActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.easymarket.features.activities.order.orderList.OrderListActivity;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCode.OtpCode;
import co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister.OtpCodeWithRegister;
import co.brivedex.easymarket.features.activities.rate.RateServiceActivity;
import co.brivedex.easymarket.features.activities.splashScreen.SplashScreen;
import co.brivedex.easymarket.features.fragments.basket.BasketFragment;
import co.brivedex.easymarket.features.fragments.category.CategoryFragment;
import co.brivedex.easymarket.features.fragments.detailProducts.DetailProductFragment;
import co.brivedex.easymarket.features.fragments.home.HomeFragment;
import co.brivedex.easymarket.features.fragments.message.MessageFragment;
import co.brivedex.easymarket.features.fragments.product.ProductFragment;
import co.brivedex.easymarket.features.fragments.profile.ProfileFragment;
import co.brivedex.easymarket.features.fragments.profile.edit.ProfileEditFragment;
import co.brivedex.easymarket.features.fragments.search.SearchFragment;
import co.brivedex.easymarket.features.fragments.share.InviteFragment;
import co.brivedex.easymarket.features.fragments.subCategory.SubCategoryFragment;
import co.brivedex.easymarket.features.fragments.wallet.WalletFragment;

/**
 * Overloads are chosen from the argument's static type at compile time, not from its runtime
 * class. Calling inject(this) from code typed as AppBaseActivity or BaseSheet binds that base
 * overload, even when the object is one of the subclasses listed here, so only the base type's
 * members are filled. A new screen needs its own overload added here. Without one, inject(this)
 * either fails to compile or quietly falls back to a supertype overload. The order of
 * declarations does not matter.
 */
public interface AppInjector {

    // sheet
    void inject(CityListSheet cityListSheet);
    /**
     * Region, user-group, city-state and province sheets each have a dedicated overload beside the
     * city sheet, so their own injected members are filled, not just those declared on BaseSheet.
     */
    void inject(RegionListSheet regionListSheet);
    void inject(UserGroupListSheet userGroupListSheet);
    void inject(CityStateListSheet cityStateListSheet);
    void inject(ProvinceListSheet provinceListSheet);
    /**
     * Catch-all for sheets: a BaseSheet subclass with no overload of its own resolves here, and
     * then only BaseSheet's injected members are filled.
     */
    void inject(BaseSheet baseSheet);

    // activity
    void inject(SplashScreen splashScreen);
    /**
     * The plain OTP screen and the OTP-with-registration screen are distinct types, so each has
     * its own overload.
     */
    void inject(OtpCode otpCode);
    void inject(OtpCodeWithRegister otpCodeWithRegister);
    void inject(MainActivity mainActivity);
    void inject(WebActivity webActivity);
    void inject(NewAddressActivity newAddressActivity);
    void inject(RateServiceActivity rateServiceActivity);
    void inject(ChatActivity chatActivity);
    void inject(ManageAddressActivity manageAddressActivity);
    void inject(AddressListActivity addressListActivity);
    void inject(OrderDetailActivity orderDetailActivity);
    /**
     * Fallback for code typed as AppBaseActivity, with the same effect for activities that the
     * BaseSheet overload has for sheets.
     */
    void inject(AppBaseActivity appBaseActivity);
    void inject(FavoriteActivity favoriteActivity);
    void inject(OrderListActivity orderListActivity);

    //Fragment
    void inject(HomeFragment homeFragment);
    /**
     * Fragments have no shared base-type overload here, so a fragment missing from this list has
     * no inject method to call unless one of its supertypes is listed.
     */
    void inject(CategoryFragment categoryFragment);
    void inject(SearchFragment searchFragment);
    void inject(BasketFragment basketFragment);
    void inject(MessageFragment messageFragment);
    void inject(ProfileFragment profileFragment);
    void inject(InviteFragment inviteFragment);
    void inject(WalletFragment walletFragment);
    void inject(ProfileEditFragment profileEditFragment);
    void inject(SubCategoryFragment subCategoryFragment);
    void inject(ProductFragment productFragment);
    void inject(DetailProductFragment detailProductFragment);

}
