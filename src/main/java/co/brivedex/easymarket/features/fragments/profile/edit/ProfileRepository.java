package co.brivedex.easymarket.features.fragments.profile.edit;

import co.brivedex.easymarket.Models.profile.Profile;

import h.b.l_2;

import l.b0;
import l.w;

public interface ProfileRepository {
    /**
     * The arguments are forwarded in this order. Swapping two same-typed ones still compiles.
     */
    l_2<Profile> updateProfile(b0 had, b0 po, b0 mail, b0 tel, b0 shaba, b0 code, b0 city, b0 state, b0 birth, b0 gender, b0 user_account, b0 user_mablgh_milion_sabte, b0 id, w.b profile_pei, w.b cover);

    l_2<Profile> getProfile();
}
