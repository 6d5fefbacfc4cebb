package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The goods list route: the goods of data.json whose fields equal the filter parameters given
 * (any of FILTERS), a page of PAGE_SIZE at a time (param "page", from 1). "cid" 0 is the home tab's
 * picks: all categories. "sort": "sales" most sold first, "price" cheapest first, else the
 * catalogue's order.
 */
class GoodsRoutes {

    static final String[] FILTERS = {"cid", "round_id", "nine_tag", "brand_cid"};
    static final int PAGE_SIZE = 20;

    static void register(ApiStubServer server) {
        server.route("goods/list", (params, data) -> {
            if ("0".equals(params.get("cid"))) {
                params.remove("cid");
            }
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
            sort(found, params.getOrDefault("sort", ""));
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            JsonArray answer = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                answer.add(found.get(i));
            }
            return answer;
        });
    }

    private static void sort(JsonArray found, String sort) {
        Comparator<JsonElement> order;
        if (sort.equals("sales")) {
            order = Comparator.comparingInt((JsonElement goods) -> goods.getAsJsonObject().has("sales")
                    ? goods.getAsJsonObject().get("sales").getAsInt() : 0).reversed();
        } else if (sort.equals("price")) {
            order = Comparator.comparingDouble((JsonElement goods) -> goods.getAsJsonObject().get("price").getAsDouble());
        } else {
            return;
        }
        List<JsonElement> sorted = new ArrayList<>();
        for (JsonElement goods : found) {
            sorted.add(goods);
        }
        sorted.sort(order);
        for (int i = 0; i < sorted.size(); i++) {
            found.set(i, sorted.get(i));
        }
    }
}
