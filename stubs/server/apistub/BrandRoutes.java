package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Routes of the brand page: its title and brand categories (brand/cates), and the brands of one
 * brand category (brand/list, param "brand_cid"). A category's goods come from goods/list with
 * the same "brand_cid" filter.
 */
class BrandRoutes {

    static void register(ApiStubServer server) {
        server.route("brand/cates", (params, data) -> data.get("brand_categories"));
        server.route("brand/list", (params, data) -> {
            JsonArray found = new JsonArray();
            for (JsonElement brand : data.getAsJsonArray("brands")) {
                if (brand.getAsJsonObject().get("brand_cid").getAsString().equals(params.get("brand_cid"))) {
                    found.add(brand);
                }
            }
            return found;
        });
    }
}
