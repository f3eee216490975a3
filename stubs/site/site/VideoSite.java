/*
 * Stand-in for the video site, a server the app talks to: a JDK HTTP server on the address of
 * the app's api_url setting. From catalogue.tsv it answers the list API (ac=list with optional t,
 * pg and limit: "list" of vod_id, vod_name, vod_pic, type_id and "class" of type_id, type_name),
 * serves the catalogue's pictures (all one placeholder), each video's page under /play/<id>.html
 * and the sample video the pages play.
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads catalogue.tsv once at construction and keeps its tab-split rows whose first field is class
 * (id, name) or vod (id, type, name, picture path); the handlers read these lists afterwards. The
 * list handler keeps the videos whose type matches t and returns a 1-based page of them, so pg=2
 * with limit=20 gives matches 20 to 39. An empty body is sent with length -1, which means the
 * response has no body.
 */
public final class VideoSite {
    private final List<String[]> classes = new ArrayList<>();
    private final List<String[]> videos = new ArrayList<>();
    private final String origin;
    private final HttpServer server;

    /** Starts the site at apiUrl: its host and port, with the list API at its path. */
    public VideoSite(String apiUrl) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(resource("catalogue.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] fields = line.split("\t", -1);
                if (fields[0].equals("class")) {
                    classes.add(fields);
                } else if (fields[0].equals("vod")) {
                    videos.add(fields);
                }
            }
        }
        URI api = URI.create(apiUrl);
        origin = api.getScheme() + "://" + api.getHost() + ":" + api.getPort();
        server = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
        server.createContext(api.getPath(), exchange -> {
            Map<String, String> query = query(exchange);
            boolean list = "list".equals(query.get("ac"));
            send(exchange, list ? 200 : 400, "application/json", list ? list(query) : new byte[0]);
        });
        server.createContext("/pic/", exchange -> {
            boolean named = videos.stream().anyMatch(v -> v[4].equals(exchange.getRequestURI().getPath()));
            send(exchange, named ? 200 : 404, "image/png", named ? resource("placeholder.png").readAllBytes() : new byte[0]);
        });
        server.createContext("/play/", exchange -> {
            String id = exchange.getRequestURI().getPath().replaceAll("^/play/|\\.html$", "");
            String[] video = videos.stream().filter(v -> v[1].equals(id)).findFirst().orElse(null);
            send(exchange, video == null ? 404 : 200, "text/html; charset=utf-8", video == null ? new byte[0] : page(video[3]));
        });
        server.createContext("/media/sample.mp4", exchange -> send(exchange, 200, "video/mp4", resource("sample.mp4").readAllBytes()));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private byte[] list(Map<String, String> query) {
        String type = query.get("t");
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("pg", "1")));
        int limit = Math.max(1, Integer.parseInt(query.getOrDefault("limit", "20")));
        List<String[]> matching = new ArrayList<>();
        for (String[] v : videos) {
            if (type == null || v[2].equals(type)) {
                matching.add(v);
            }
        }
        StringBuilder json = new StringBuilder("{\"list\":[");
        for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
            String[] v = matching.get(i);
            json.append(i > (page - 1) * limit ? "," : "").append("{\"vod_id\":").append(v[1])
                    .append(",\"type_id\":").append(v[2]).append(",\"vod_name\":\"").append(v[3])
                    .append("\",\"vod_pic\":\"").append(v[4].isEmpty() ? "" : origin + v[4]).append("\"}");
        }
        json.append("],\"class\":[");
        for (int i = 0; i < classes.size(); i++) {
            json.append(i > 0 ? "," : "").append("{\"type_id\":").append(classes.get(i)[1])
                    .append(",\"type_name\":\"").append(classes.get(i)[2]).append("\"}");
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] page(String title) {
        String source = origin + "/media/sample.mp4";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><video src=\"" + source + "\" controls></video>"
                + "<button onclick=\"Android.play('" + source + "', '" + title + "')\">播放</button>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static InputStream resource(String name) {
        return VideoSite.class.getResourceAsStream(name);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
