package co.brivedex.easymarket.features.activities.order;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import co.brivedex.easymarket.ShopTest;
import co.brivedex.easymarket.storage.LoginStorage;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Orders placed for a signed-in user through the stand-in server's own checkout route. */
public abstract class OrderTest extends ShopTest {

    /**
     * Signs the user in, saves an address in Tehran and places n cash orders of two milks
     * (2 x product 1, 1 x product 2) with the note "Ring twice"; the ids come back oldest first.
     */
    protected static List<Integer> placeOrders(String mobile, int n) {
        String token = signIn(mobile).getToken();
        int address = post(token, "users/addresses/save",
                "{\"address\":\"Valiasr St. 12\",\"contact_number\":\"09120000000\",\"city_id\":1}")
                .getAsJsonObject("results").get("saved_id").getAsInt();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ids.add(post(token, "shop/orders/create", "{\"products\":[{\"id\":1,\"count\":2},{\"id\":2,\"count\":1}],"
                    + "\"market_id\":1,\"address_id\":" + address + ",\"payment_type\":48,\"description\":\"Ring twice\"}")
                    .getAsJsonObject("results").getAsJsonObject("order").get("id").getAsInt());
        }
        return ids;
    }

    /** The order as the server holds it now, asked with the signed-in user's token. */
    protected static JsonObject orderOnServer(int id) {
        String token = new LoginStorage(RuntimeEnvironment.getApplication()).getToken();
        return call(token, new Request.Builder().url(server.baseUrl() + "shop/orders/" + id + "/view"))
                .getAsJsonObject("results").getAsJsonObject("order");
    }

    private static JsonObject post(String token, String route, String json) {
        return call(token, new Request.Builder().url(server.baseUrl() + route)
                .post(RequestBody.create(MediaType.parse("application/json"), json)));
    }

    private static JsonObject call(String token, Request.Builder builder) {
        Request request = builder.header("Authorization", "Bearer " + token).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
            if (body.get("success").getAsInt() != 1) throw new IllegalStateException(body.toString());
            return body;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
