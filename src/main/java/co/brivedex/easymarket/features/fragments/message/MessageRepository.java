/*
 * Fetches notifications through an API interface held by a lazily created, process-wide singleton.
 */
package co.brivedex.easymarket.features.fragments.message;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.Messages.Messages;

import io.reactivex.Observable;

public class MessageRepository implements MessageDataSource {

    private static ApiInterface apiInterface;
    private static MessageRepository instance;

    private MessageRepository() {

    }

    /**
     * Only the first call stores its argument. If getInstance(a) runs and then getInstance(b),
     * both return one instance, and requests still go through a.
     */
    public static MessageRepository getInstance(ApiInterface api) {
        if (instance == null) {
            apiInterface = api;
            instance = new MessageRepository();
        }
        return instance;
    }

    @Override
    public Observable<Messages> fetchMessages() {
        return apiInterface.getNotifications();
    }

}
