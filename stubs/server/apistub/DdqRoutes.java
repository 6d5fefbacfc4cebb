package apistub;

/**
 * Routes of the flash-sale tab: the rounds of data.json "rounds" (id, round_show, status: 0 over,
 * 1 on now, 2 to come). A round's goods come from goods/list filtered by "round_id".
 */
class DdqRoutes {

    static void register(ApiStubServer server) {
        server.route("ddq/rounds", (params, data) -> data.get("rounds"));
    }
}
