package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.profile.Profile;

import h.b.l_2;

import l.b0;
import l.w;

public class ProfileRepositoryImpl implements ProfileRepository {

    /**
     * Only the first call's services is stored. Later calls return the existing instance and
     * ignore their argument.
     */
    public static ProfileRepositoryImpl getInstance(ApiInterface services) {
        if (instance == null) {
            apiInterface = services;
            instance = new ProfileRepositoryImpl();
        }
        return instance;
    }

    @Override
    public l_2<Profile> getProfile() {
        return apiInterface.getProfile();
    }

    @Override
    public l_2<Profile> updateProfile(b0 had, b0 po, b0 mail, b0 tel, b0 shaba,
                                      b0 code, b0 city, b0 state, b0 birth, b0 gender,
                                      b0 user_account, b0 user_mablgh_milion_sabte,
                                      b0 id, w.b profile_pei, w.b cover) {
        return apiInterface.updateProfile(had,po,mail,tel,shaba,code,city,state,birth,gender,user_account,user_mablgh_milion_sabte,id,profile_pei,cover);
    }

    private static ProfileRepositoryImpl instance;
    /**
     * This is static and is set only once, by the first getInstance call.
     */
    private static ApiInterface apiInterface;

    private ProfileRepositoryImpl() {
    }
}
