// Stand-in for the app's config server, which can't be had here. Run from the project's root:
//   java stubs/configserver/ConfigServer.java PORT
// POST /api/v1/hello?pkg=..&cc=.. answers with the config: "images" lists the PNGs in
// stubs/configserver/images (served under /images/), "showAdAfterSet", and a cookie naming the
// session it opens. Each hello's pkg, cc and Cookie header are printed.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfigServer {
    /**
     * Relative path, so it resolves against the working directory; this is why the server must be
     * started from the project root.
     */
    private static final File IMAGES = new File("stubs/configserver/images");
    /**
     * Shared by all requests; incrementAndGet gives each hello its own session number, starting at
     * 1.
     */
    private static final AtomicInteger sessions = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        // Binds to loopback only, and a backlog of 0 leaves the queue length to the system
        // default; args[0] must be a number or parseInt throws.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/v1/hello", ConfigServer::hello);
        server.createContext("/images/", ConfigServer::image);
        server.start();
        System.out.println("config server on port " + args[0]);
    }

    private static void hello(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            // Only values are URL-decoded, not keys; a pair without '=' maps to an empty string,
            // and a repeated key keeps its last value.
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        System.out.println("hello pkg=" + query.get("pkg") + " cc=" + query.get("cc")
                + " Cookie=" + exchange.getRequestHeaders().getFirst("Cookie"));
        // Wraps each name in quotes, so a.png and b.png give ["…/a.png","…/b.png"]; with no PNGs
        // the result is [] rather than [""].
        StringJoiner images = new StringJoiner("\",\"", "[\"", "\"]").setEmptyValue("[]");
        String[] names = IMAGES.list((dir, name) -> name.endsWith(".png"));
        // File.list promises no order, so sorting keeps the images list stable across requests.
        Arrays.sort(names);
        for (String name : names) {
            // Builds each URL from the request's Host header, so links point at whatever host and
            // port the client used.
            images.add("http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + name);
        }
        String config = "{\"images\":" + images + ",\"showAdAfterSet\":true,\"cookie\":\"session="
                + sessions.incrementAndGet() + "\"}";
        send(exchange, 200, "application/json", config.getBytes(StandardCharsets.UTF_8));
    }

    private static void image(HttpExchange exchange) throws IOException {
        // getName keeps only the last path segment, so /images/x/a.png looks up a.png directly in
        // the images folder.
        File file = new File(IMAGES, new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The body length is sent up front, and closing the stream in try-with-resources ends the
        // exchange.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
