package apistub;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Routes of the home tab, from data.json "home": its categories (the first, id 0, is the picks:
 * all goods), whether the user of a token has signed in today ("signed_today" lists those tokens),
 * and the floating ad (none when "float_ad" is missing).
 */
class HomeRoutes {

    static void register(ApiStubServer server) {
        server.route("home/cates", (params, data) -> home(data).get("categories"));
        server.route("home/sign", (params, data) -> {
            JsonPrimitive token = new JsonPrimitive(params.getOrDefault("token", ""));
            return home(data).getAsJsonArray("signed_today").contains(token) ? 1 : 0;
        });
        server.route("home/float", (params, data) -> home(data).get("float_ad"));
    }

    private static JsonObject home(JsonObject data) {
        return data.getAsJsonObject("home");
    }
}
