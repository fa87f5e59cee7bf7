/*
 * Lazily created singleton that forwards both profile requests to the API client captured on the
 * first getInstance call.
 */
package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.profile.Profile;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

public class ProfileRepositoryImpl implements ProfileRepository {

    /**
     * Only the first call stores services. Later calls return the existing instance and ignore
     * their argument, so passing a different ApiInterface afterwards has no effect.
     */
    public static ProfileRepositoryImpl getInstance(ApiInterface services) {
        if (instance == null) {
            apiInterface = services;
            instance = new ProfileRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<Profile> getProfile() {
        return apiInterface.getProfile();
    }

    @Override
    public Observable<Profile> updateProfile(RequestBody firstName, RequestBody lastName, RequestBody mail, RequestBody tel, RequestBody shaba,
                                      RequestBody deleteAvatar, RequestBody city, RequestBody state, RequestBody birth, RequestBody gender,
                                      RequestBody accountNumber, RequestBody userGroups,
                                      RequestBody regionId, MultipartBody.Part avatar, MultipartBody.Part attachment) {
        // Arguments go out in a different order from this method's parameters: birth follows tel,
        // gender and regionId come before city, and shaba and accountNumber move near the end.
        // Keep this order in step with ApiInterface.updateProfile when changing either signature.
        return apiInterface.updateProfile(firstName,lastName,mail,tel,birth,deleteAvatar,gender,regionId,city,state,userGroups,shaba,accountNumber,avatar,attachment);
    }

    private static ProfileRepositoryImpl instance;
    /**
     * Static and assigned only inside getInstance; getProfile and updateProfile read it on every
     * call.
     */
    private static ApiInterface apiInterface;

    private ProfileRepositoryImpl() {
    }
}
