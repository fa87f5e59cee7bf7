package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.common.base.BasePresenter;

import l.b0;
import l.w;

public interface EditProfilePresenter extends BasePresenter {

    /**
     * Callers must keep this parameter order, because the compiler cannot catch swapped same-typed
     * arguments.
     */
    void updateProfile(b0 had, b0 po, b0 mail, b0 tel, b0 shaba, b0 code, b0 city, b0 state, b0 birth, b0 gender, b0 user_hesab, b0 user_mablgh_milion_sabte, b0 id, w.b profile_pei, w.b cover);


    void loadProfile();
}
