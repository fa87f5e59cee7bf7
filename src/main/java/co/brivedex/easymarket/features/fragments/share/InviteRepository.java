package co.brivedex.easymarket.features.fragments.share;

import co.brivedex.easymarket.data.invite.InviteResponse;

import h.b.l_2;

/**
 * Supplies the invite request that InvitePresenterImpl subscribes to.
 */
public interface InviteRepository {
    l_2<InviteResponse> getInviteObservable();


}
