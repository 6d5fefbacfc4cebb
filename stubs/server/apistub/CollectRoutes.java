package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Routes of the favourites tab. data.json "favorites" maps a user token to that user's favourite
 * goods ids. collect/list answers the user's favourite goods (from "goods", in favourite order);
 * collect/delete removes the ids given (comma-separated "ids") from the user's favourites in memory
 * and answers what remains. An unknown or missing token has no favourites: an empty list.
 */
class CollectRoutes {

    static void register(ApiStubServer server) {
        server.route("collect/list", (params, data) -> goodsOf(favorites(params, data), data));
        server.route("collect/delete", (params, data) -> {
            JsonArray ids = favorites(params, data);
            List<String> removed = Arrays.asList(params.getOrDefault("ids", "").split(","));
            for (int i = ids.size() - 1; i >= 0; i--) {
                if (removed.contains(ids.get(i).getAsString())) {
                    ids.remove(i);
                }
            }
            return goodsOf(ids, data);
        });
    }

    private static JsonArray favorites(Map<String, String> params, JsonObject data) {
        JsonObject favorites = data.getAsJsonObject("favorites");
        String token = params.getOrDefault("token", "");
        return favorites.has(token) ? favorites.getAsJsonArray(token) : new JsonArray();
    }

    private static JsonArray goodsOf(JsonArray ids, JsonObject data) {
        JsonArray answer = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("id").equals(id)) {
                    answer.add(goods);
                }
            }
        }
        return answer;
    }
}
