/*
 * Screen callbacks for the profile presenter: error, message, loaded profile, and refresh spinner
 * on and off.
 */
package co.brivedex.easymarket.features.fragments.profile;

import co.brivedex.easymarket.common.base.BaseView;
import co.brivedex.easymarket.data.menu.AppMenuResponse;

public interface ProfileView extends BaseView<ProfilePresenter> {

    void showServerError();

    void showMessage(String message);

    void showProfile(AppMenuResponse profile);

    void hideRefresh();

    void showRefresh();
}
