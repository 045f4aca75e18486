/*
 * Stand-in for the wallpaper API server (see README), which can't be had here. It answers
 * apiV2/api.php?ACTION&name=value... for the actions the app calls, from the data in
 * stubs/server/data.tsv: it filters, orders, pages (PAGE_SIZE from the offset the app sends) and
 * counts for real, and serves each wallpaper's image as a solid-colour PNG from its own address.
 * Run: java -cp target/classes server.ApiServer PORT
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class ApiServer {
    public static final int PAGE_SIZE = 10;

    private final Map<String, String> config = new LinkedHashMap<>();
    private final List<String[]> categories = new ArrayList<>();
    /** id, wallpaper_prime, cat_id, wallpaper_name, colour, wallpaper_views, wallpaper_downloads, wallpaper_sets, status */
    private final List<String[]> wallpapers = new ArrayList<>();

    private ApiServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            String[] f = line.split("\t");
            switch (f[0]) {
                case "S" -> config.put(f[1], f[2]);
                case "C" -> categories.add(new String[]{f[1], f[2]});
                case "W" -> wallpapers.add(java.util.Arrays.copyOfRange(f, 1, f.length));
                default -> { }
            }
        }
    }

    /** Serves on the loopback address; port 0 takes a free one (read it from getAddress()). */
    public static HttpServer start(int port) throws IOException {
        ApiServer api = new ApiServer(Path.of("stubs/server/data.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                api.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API stand-in on " + start(Integer.parseInt(args[0])).getAddress());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            String[] w = find(path.substring(8).replace(".png", ""));
            if (w == null) {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                return;
            }
            BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(Color.decode("#" + w[4]));
            g.fillRect(0, 0, 360, 640);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        String action = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                action = pair;
            } else {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String body;
        switch (path.endsWith("/apiV2/api.php") ? action : "") {
            case "getconfig" -> body = config.entrySet().stream()
                    .map(e -> quote(e.getKey()) + ":" + quote(e.getValue())).collect(Collectors.joining(",", "{", "}"));
            case "getcategories" -> body = categories.stream()
                    .map(c -> "{\"cid\":" + c[0] + ",\"category_name\":" + quote(c[1]) + "}").collect(Collectors.joining(",", "[", "]"));
            case "getwallpapers" -> body = page(wallpapers, params, base);
            case "getwallpapersbycategory" -> body = page(wallpapers.stream()
                    .filter(w -> w[2].equals(params.get("cid"))).collect(Collectors.toList()), params, base);
            case "getwallpapersbysearch" -> {
                String search = params.getOrDefault("search", "").toLowerCase();
                body = page(wallpapers.stream()
                        .filter(w -> w[3].toLowerCase().contains(search)).collect(Collectors.toList()), params, base);
            }
            case "updatecount" -> {
                String[] w = find(params.get("id"));
                int column = switch (params.getOrDefault("type", "")) {
                    case "view" -> 5;
                    case "download" -> 6;
                    case "set" -> 7;
                    default -> -1;
                };
                if (w == null || column < 0) {
                    send(exchange, 400, "application/json; charset=utf-8", "{\"success\":0}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                w[column] = String.valueOf(Integer.parseInt(w[column]) + 1);
                body = "{\"success\":1,\"count\":" + w[column] + "}";
            }
            default -> {
                send(exchange, 404, "application/json; charset=utf-8", "{\"error\":\"unknown action\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The page of PAGE_SIZE wallpapers from offset, in the order asked: latest (newest id first), popular (most views) or random. */
    private static String page(List<String[]> list, Map<String, String> params, String base) {
        List<String[]> ordered = new ArrayList<>(list);
        switch (params.getOrDefault("orderby", "latest")) {
            case "popular" -> ordered.sort(Comparator.comparingInt((String[] w) -> Integer.parseInt(w[5])).reversed());
            case "random" -> Collections.shuffle(ordered);
            default -> ordered.sort(Comparator.comparingInt((String[] w) -> Integer.parseInt(w[0])).reversed());
        }
        int offset = Math.min(Integer.parseInt(params.getOrDefault("offset", "0")), ordered.size());
        return ordered.subList(offset, Math.min(offset + PAGE_SIZE, ordered.size())).stream()
                .map(w -> "{\"id\":" + w[0] + ",\"wallpaper_prime\":" + quote(w[1]) + ",\"cat_id\":" + w[2]
                        + ",\"wallpaper_name\":" + quote(w[3]) + ",\"wallpaper_image\":" + quote(base + "/images/" + w[0] + ".png")
                        + ",\"wallpaper_views\":" + w[5] + ",\"wallpaper_downloads\":" + w[6]
                        + ",\"wallpaper_sets\":" + w[7] + ",\"status\":" + w[8] + "}")
                .collect(Collectors.joining(",", "[", "]"));
    }

    private String[] find(String id) {
        return wallpapers.stream().filter(w -> w[0].equals(id)).findFirst().orElse(null);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
