package apistub;

/**
 * Routes of the super category tab.
 */
class CategoryRoutes {

    static void register(ApiStubServer server) {
        server.route("list/cates", (params, data) -> data.get("categories"));
    }
}
