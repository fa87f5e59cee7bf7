/*
 * Data-source contract for profile editing: getProfile emits the current profile, and
 * updateProfile sends edited fields with optional avatar and attachment parts. Each returns an
 * RxJava Observable of Profile that the caller schedules.
 */
package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.Models.profile.Profile;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public interface ProfileRepository {
    Observable<Profile> updateProfile(RequestBody firstName, RequestBody lastName, RequestBody mail, RequestBody tel, RequestBody shaba, RequestBody deleteAvatar, RequestBody city, RequestBody state, RequestBody birth, RequestBody gender, RequestBody accountNumber, RequestBody userGroups, RequestBody regionId, MultipartBody.Part avatar, MultipartBody.Part attachment);

    Observable<Profile> getProfile();
}
