/*
 * Static helpers that assign each injected ChatActivity field directly, one setter per field,
 * which relies on those fields being package-private.
 */
package co.brivedex.easymarket.features.activities.chat;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.RequestManager;

public final class ChatActivityInjector {
   public static void setRequestManager(final ChatActivity activity, final RequestManager value) {
      activity.requestManager = value;
   }

   public static void setApiInterface(final ChatActivity activity, final ApiInterface value) {
      activity.apiInterface = value;
   }

   public static void setAppSettings(final ChatActivity activity,
                              final LoginStorage value) {
      activity.appSettings = value;
   }
}
