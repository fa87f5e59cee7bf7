/*
 * Adds a single message-loading request to the base presenter contract.
 */
package co.brivedex.easymarket.features.fragments.message;

import co.brivedex.easymarket.common.base.BasePresenter;

public interface MessagePresenter extends BasePresenter {
    void loadMessages();
}
