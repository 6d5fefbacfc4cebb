package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The goods list route: the goods of data.json whose fields equal the filter parameters given
 * (any of FILTERS), a page of PAGE_SIZE at a time (param "page", from 1).
 */
class GoodsRoutes {

    static final String[] FILTERS = {"cid"};
    static final int PAGE_SIZE = 20;

    static void register(ApiStubServer server) {
        server.route("goods/list", (params, data) -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("goods")) {
                JsonObject goods = element.getAsJsonObject();
                boolean matches = true;
                for (String filter : FILTERS) {
                    String wanted = params.get(filter);
                    if (wanted != null && !(goods.has(filter) && goods.get(filter).getAsString().equals(wanted))) {
                        matches = false;
                    }
                }
                if (matches) {
                    found.add(goods);
                }
            }
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            JsonArray answer = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                answer.add(found.get(i));
            }
            return answer;
        });
    }
}
