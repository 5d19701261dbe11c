package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

/** Stand-in for the CMS server: answers from the content, keeps each uploaded thumb and serves it back. */
public class CmsServer {
    public static void main(String[] args) throws IOException {
        start(8090, JsonParser.parseReader(new FileReader("stubs/content.json")).getAsJsonObject());
    }

    public static HttpServer start(int port, JsonObject content) throws IOException {
        Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                params.put(pair.replaceAll("=.*", ""), pair.replaceAll("^[^=]*=", ""));
            }
            JsonElement answer = content.get(path);
            if (path.equals("rongmei")) {
                answer = menuPage(content.getAsJsonObject("rongmei").getAsJsonObject(params.get("menuid")),
                        Integer.parseInt(params.get("page")), Integer.parseInt(params.get("pagesize")));
            } else if (path.equals("thumb")) {
                String name = "upload/" + params.get("memberid") + "-" + System.nanoTime() + ".png";
                uploads.put(name, exchange.getRequestBody().readAllBytes());
                answer = new JsonObject();
                ((JsonObject) answer).addProperty("thumb", "http://localhost:" + port + "/" + name);
            }
            byte[] body = answer != null ? answer.toString().getBytes("UTF-8") : uploads.get(path);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static JsonObject menuPage(JsonObject menu, int page, int pageSize) {
        if (menu == null || !menu.has("list")) return menu;
        JsonArray lists = menu.getAsJsonObject("list").getAsJsonArray("lists");
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, lists.size()); i++) {
            slice.add(lists.get(i));
        }
        JsonObject copy = menu.deepCopy();
        copy.getAsJsonObject("list").add("lists", slice);
        return copy;
    }
}
