/*
 * Profile presenter contract: one call requests the user's profile.
 */
package co.brivedex.easymarket.features.fragments.profile;

import co.brivedex.easymarket.common.base.BasePresenter;

public interface ProfilePresenter extends BasePresenter {
    void loadProfile();
}
