package apistub;

/**
 * Routes of the super category tab: its categories (each with its sub-categories) and the
 * hot-search words its search bar shows (the home tab's search bar shows them too).
 */
class CategoryRoutes {

    static void register(ApiStubServer server) {
        server.route("list/cates", (params, data) -> data.get("categories"));
        server.route("search/hot", (params, data) -> data.get("hot_search"));
    }
}
