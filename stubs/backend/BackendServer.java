// Stands in for the app's backend (http://api.example/apis/): a small HTTP server on the JDK's
// com.sun.net.httpserver, on loopback, serving home/appstart, post/fetchdatafeed/, post/viewfeed/
// and post/reportfeed/ from the data file /backend/data.json, plus placeholder media under /media/.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendServer {
    static final int PAGE_SIZE = 10;
    private final HttpServer server;
    private final String base;
    private final JsonObject appStart;
    private final List<JsonObject> feeds = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final Gson gson = new Gson();

    /** Starts the server on loopback; port 0 takes any free port. */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort();
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        }
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        appStart = data.getAsJsonObject("appstart");
        for (JsonElement e : data.getAsJsonArray("feeds")) feeds.add(e.getAsJsonObject());
        server.createContext("/apis/", this::api);
        server.createContext("/media/", this::media);
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    /** The base URL to give the app as the "api.base.url" system property. */
    public String getApiUrl() { return base + "/apis/"; }

    /** The live appstart reply (configuration and promoted apps); a change shows in later replies. */
    public JsonObject getAppStart() { return appStart; }

    public synchronized List<Map<String, String>> getReports() { return new ArrayList<>(reports); }

    public synchronized long getViewCount(int id) {
        JsonObject e = find(id);
        return e == null ? -1 : e.get("view_count").getAsLong();
    }

    public void stop() { server.stop(0); }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/apis/".length());
        Object reply;
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
            if (!"POST".equals(ex.getRequestMethod())) reply = null;
            else if (path.equals("home/appstart")) reply = appStart;
            else if (path.equals("post/fetchdatafeed/")) reply = fetch(form);
            else if (path.equals("post/viewfeed/")) reply = view(Integer.parseInt(form.get("feed_id")));
            else if (path.equals("post/reportfeed/")) reply = report(form);
            else reply = null;
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (reply == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** One page of entries of cat_id (0 = all), shuffled by the seed "random"; "popular" sorts by views. */
    private synchronized JsonObject fetch(Map<String, String> form) {
        int page = Integer.parseInt(form.get("page"));
        int cat = Integer.parseInt(form.get("cat_id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : feeds) if (cat == 0 || e.get("category").getAsInt() == cat) list.add(e);
        Collections.shuffle(list, new Random(Long.parseLong(form.get("random"))));
        if ("popular".equals(form.get("filter"))) list.sort(Comparator.comparingLong((JsonObject e) -> e.get("view_count").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < Math.min((page + 1) * PAGE_SIZE, list.size()); i++) {
            JsonObject e = list.get(i).deepCopy();
            e.addProperty("thumbnail_url", base + "/media/" + e.get("id").getAsInt() + ".jpg");
            e.addProperty("video_url", base + "/media/" + e.get("id").getAsInt() + ".mp4");
            data.add(e);
        }
        JsonObject reply = message(data.size() > 0 ? 1 : 0, data.size() > 0 ? "Success" : "No data Found !");
        reply.add("data", data);
        return reply;
    }

    private synchronized JsonObject view(int id) {
        JsonObject e = find(id);
        if (e == null) return message(0, "No data Found !");
        e.addProperty("view_count", e.get("view_count").getAsLong() + 1);
        return message(1, "Success");
    }

    private synchronized JsonObject report(Map<String, String> form) {
        reports.add(form);
        return message(1, "Report submitted");
    }

    private JsonObject find(int id) {
        for (JsonObject e : feeds) if (e.get("id").getAsInt() == id) return e;
        return null;
    }

    private static JsonObject message(int status, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", text);
        return o;
    }

    /** /media/NAME: the file NAME shipped under /backend/media/, else the placeholder of its type. */
    private void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        InputStream in = name.contains("/") ? null : BackendServer.class.getResourceAsStream("/backend/media/" + name);
        if (in == null && name.indexOf('.') >= 0 && !name.contains("/")) in = BackendServer.class.getResourceAsStream("/backend/media/placeholder" + name.substring(name.lastIndexOf('.')));
        if (in == null) { send(ex, 404, "text/plain", new byte[0]); return; }
        try (InputStream body = in) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type != null ? type : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", body.readAllBytes());
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server on the port given as args[0] (default 0 = any free port) until killed. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.getApiUrl());
    }
}
