/*
 * Contract for the profile-edit presenter. loadProfile fetches the current profile for display,
 * and updateProfile submits the edited fields plus optional avatar and attachment parts.
 */
package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.common.base.BasePresenter;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public interface EditProfilePresenter extends BasePresenter {

    void updateProfile(RequestBody firstName, RequestBody lastName, RequestBody mail, RequestBody tel, RequestBody shaba, RequestBody deleteAvatar, RequestBody city, RequestBody state, RequestBody birth, RequestBody gender, RequestBody accountNumber, RequestBody userGroups, RequestBody regionId, MultipartBody.Part avatar, MultipartBody.Part attachment);


    void loadProfile();
}
