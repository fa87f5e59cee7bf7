package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.common.base.BasePresenter;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public interface EditProfilePresenter extends BasePresenter {

    /**
     * Callers must keep this parameter order, because the compiler cannot catch swapped same-typed
     * arguments.
     */
    void updateProfile(RequestBody had, RequestBody po, RequestBody mail, RequestBody tel, RequestBody shaba, RequestBody code, RequestBody city, RequestBody state, RequestBody birth, RequestBody gender, RequestBody user_hesab, RequestBody user_mablgh_milion_sabte, RequestBody id, MultipartBody.Part profile_pei, MultipartBody.Part cover);


    void loadProfile();
}
