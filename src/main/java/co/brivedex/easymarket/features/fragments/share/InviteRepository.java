/*
 * Source of the invite data as an RxJava Observable of InviteResponse.
 */
package co.brivedex.easymarket.features.fragments.share;

import co.brivedex.easymarket.data.invite.InviteResponse;

import io.reactivex.Observable;

public interface InviteRepository {
    Observable<InviteResponse> getInviteObservable();


}
