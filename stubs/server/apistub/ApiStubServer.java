package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's own API server (http://mapi.shop.example/), which can't be had here.
 * A plain JDK HTTP server on 127.0.0.1 and a free port: the route is named by the "r" parameter,
 * and each route computes its JSON from stubs/server/data.json. An unknown route answers 404.
 */
public class ApiStubServer {

    /** One route: computes the "data" of the answer from the request parameters and the catalogue. */
    public interface Route {
        Object answer(Map<String, String> params, JsonObject data);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject data;
    private final HttpServer server;
    private final Gson gson = new Gson();

    private ApiStubServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        CategoryRoutes.register(this);
        GoodsRoutes.register(this);
        HomeRoutes.register(this);
        BrandRoutes.register(this);
        CollectRoutes.register(this);
        NineRoutes.register(this);
        DdqRoutes.register(this);
    }

    public static ApiStubServer start() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            ApiStubServer stub = new ApiStubServer(new Gson().fromJson(reader, JsonObject.class));
            stub.server.start();
            return stub;
        }
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[1024];
            for (int n; (n = body.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            parse(text.toString(), params);
        }
        Route route = routes.get(params.get("r"));
        JsonObject answer = new JsonObject();
        int code = 200;
        if (route == null) {
            code = 404;
            answer.addProperty("status", 404);
            answer.addProperty("msg", "unknown route " + params.get("r"));
        } else {
            answer.addProperty("status", 0);
            answer.add("data", gson.toJsonTree(route.answer(params, data)));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
