/*
 * Callbacks the invite presenter uses: an error, a server message, or the loaded invite response
 * to display.
 */
package co.brivedex.easymarket.features.fragments.share;

import co.brivedex.easymarket.common.base.BaseView;
import co.brivedex.easymarket.data.invite.InviteResponse;

public interface InviteView extends BaseView<InvitePresenter> {

    void showError();


    void showMessage(String message);

    void showInvite(InviteResponse response);

}
