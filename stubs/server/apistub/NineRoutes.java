package apistub;

/**
 * Routes of the 9.9 tab: the 9.9 page (navigation entries and categories). Its goods come from
 * goods/list filtered by "nine_tag".
 */
class NineRoutes {

    static void register(ApiStubServer server) {
        server.route("nine/index", (params, data) -> data.get("nine"));
    }
}
