/*
 * Maps the notifications response: results.notifications is the list of Notifications for the
 * message list, read through getResults().getNotifications().
 */
package co.brivedex.easymarket.Models.Messages;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.BaseModel.Notifications;

import java.util.List;

/**
 * Response of notifications.
 */
public class Messages extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        /**
         * Each entry is a Parcel, so it can be handed to the details sheet as it is.
         */
        private List<Notifications> notifications;

        public List<Notifications> getNotifications() {
            return notifications;
        }
    }
}
