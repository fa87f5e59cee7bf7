/*
 * Callbacks the message presenter drives: the loading indicator on and off, the fetched list, a
 * server error and plain text.
 */
package co.brivedex.easymarket.features.fragments.message;

import co.brivedex.easymarket.Models.Messages.Messages;

import co.brivedex.easymarket.common.base.BaseView;

public interface MessageView extends BaseView<MessagePresenter> {
    void showServerError();

    void showMessages(Messages notificationsResponse);

    void showMessage(String msg);

    void hideLoading();

    void showLoading();
}
