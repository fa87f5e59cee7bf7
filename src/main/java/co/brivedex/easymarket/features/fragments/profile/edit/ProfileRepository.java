package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.Models.profile.Profile;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public interface ProfileRepository {
    /**
     * The arguments are forwarded in this order. Swapping two same-typed ones still compiles.
     */
    Observable<Profile> updateProfile(RequestBody had, RequestBody po, RequestBody mail, RequestBody tel, RequestBody shaba, RequestBody code, RequestBody city, RequestBody state, RequestBody birth, RequestBody gender, RequestBody user_account, RequestBody user_mablgh_milion_sabte, RequestBody id, MultipartBody.Part profile_pei, MultipartBody.Part cover);

    Observable<Profile> getProfile();
}
