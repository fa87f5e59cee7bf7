/*
 * Lazily created single repository that forwards the invite request to the ApiInterface it was
 * given when first created.
 */
package co.brivedex.easymarket.features.fragments.share;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.data.invite.InviteResponse;

import io.reactivex.Observable;

public class InviteRepositoryImpl implements InviteRepository {
    private static InviteRepositoryImpl instance;
    private static ApiInterface apiInterface;


    private InviteRepositoryImpl() {
    }

    public static InviteRepositoryImpl getInstance(ApiInterface apiInterface) {
        // Only the first call stores its ApiInterface; later calls return the same instance and do
        // not use their argument.
        if (instance == null) {
            InviteRepositoryImpl.apiInterface = apiInterface;
            instance = new InviteRepositoryImpl();

        }
        return instance;
    }


    @Override
    public Observable<InviteResponse> getInviteObservable() {

        return apiInterface.inviteFriend();
    }
}
