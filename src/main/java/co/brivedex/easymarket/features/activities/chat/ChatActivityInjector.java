package co.brivedex.easymarket.features.activities.chat;

import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.storage.LoginStorage;

import com.bumptech.glide.j_2;

public final class ChatActivityInjector {
   public static void setRequestManager(final ChatActivity activity, final j_2 value) {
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
