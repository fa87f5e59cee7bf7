package co.brivedex.easymarket.features.activities.address;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Calls to the stand-in server as a signed-in user: what a test starts from, and what it holds after. */
public final class Api {

    /** GET when body is null, else POST of the JSON body; answers the results. */
    public static JsonObject call(String baseUrl, String token, String path, String body) {
        Request.Builder request = new Request.Builder().url(baseUrl + path).header("Authorization", "Bearer " + token);
        if (body != null) request.post(RequestBody.create(MediaType.parse("application/json"), body));
        try {
            String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
            return new Gson().fromJson(answer, JsonObject.class).getAsJsonObject("results");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves an address in the city (1 Tehran: delivery 50,000; 3 Isfahan; 4 Kashan: out of range; 5 Shiraz: free); answers its id. */
    public static int addAddress(String baseUrl, String token, String text, int cityId) {
        return call(baseUrl, token, "users/addresses/save", "{\"title\":\"" + text + "\",\"address\":\"" + text
                + "\",\"contact_number\":\"09120000000\",\"city_id\":" + cityId + "}").get("saved_id").getAsInt();
    }

    /** The user's addresses on the server. */
    public static JsonArray addresses(String baseUrl, String token) {
        return call(baseUrl, token, "users/addresses/1", null).getAsJsonArray("address");
    }
}
