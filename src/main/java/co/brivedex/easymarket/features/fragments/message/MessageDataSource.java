/*
 * Supplies the message list as a stream that presenters subscribe to.
 */
package co.brivedex.easymarket.features.fragments.message;

import co.brivedex.easymarket.Models.Messages.Messages;

import io.reactivex.Observable;

public interface MessageDataSource {
    Observable<Messages> fetchMessages();

}
