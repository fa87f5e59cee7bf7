/*
 * Callbacks the profile-edit presenter makes on the UI: toggling the loading indicator, showing
 * errors and messages, displaying a loaded profile and ending the edit.
 */
package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.Models.profile.Profile;
import co.brivedex.easymarket.common.base.BaseView;

public interface EditProfileView extends BaseView<EditProfilePresenter> {

    void showLoading();

    void finishEditing();

    void hideLoading();

    void showError();

    void showProfile(Profile profile);

    void showMessage(String mess);
}
