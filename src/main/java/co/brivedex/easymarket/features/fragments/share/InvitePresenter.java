/*
 * Loading contract for the invite screen: loadInvite starts the request.
 */
package co.brivedex.easymarket.features.fragments.share;

import co.brivedex.easymarket.common.base.BasePresenter;

public interface InvitePresenter extends BasePresenter {
    void loadInvite();
}
