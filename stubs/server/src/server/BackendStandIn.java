package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend servers: a JDK-only HTTP server on 127.0.0.1:18778 (the app's
 * host names reach it through -Djdk.net.hosts.file=stubs/hosts) that answers from data folders.
 *
 * <p>File rule: a request for {@code http://<host>:18778/<path>} (any method; query ignored;
 * repeated slashes collapsed) is answered with the first file found, folder by folder in the
 * order given to {@link #start}:
 * <ol>
 * <li>{@code <dir>/<host>/<path>.json} (only that host, e.g. {@code mall.example/...})</li>
 * <li>{@code <dir>/<path>.json}</li>
 * <li>{@code <dir>/<path>} as it is (images, streamed text ...; type from the extension)</li>
 * </ol>
 * e.g. {@code POST http://health.example:18778/znZIService/report/calculateReport} reads
 * {@code <dir>/znZIService/report/calculateReport.json}. A path with no file gets HTTP 404 with
 * {@code {"code":"404","msg":"...","data":null}}: the handlers report it through onFailure.
 *
 * <p>Every request is kept (method, path, query, body, headers) for {@link #requests()}.
 *
 * <p>Standalone: {@code java -cp target/test-classes server.BackendStandIn stubs/server/data}.
 */
public final class BackendStandIn {

    public static final int PORT = 18778;

    private final List<Path> dataDirs;
    private final HttpServer server;
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger active = new AtomicInteger();

    private BackendStandIn(List<Path> dataDirs, int port) throws IOException {
        this.dataDirs = dataDirs;
        server = HttpServer.create(new InetSocketAddress(bindAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * The address the app's host names resolve to through -Djdk.net.hosts.file (127.0.0.1 with
     * stubs/hosts); loopback when they don't resolve.
     */
    private static InetAddress bindAddress() {
        try {
            InetAddress a = InetAddress.getByName("health.example");
            return a.isLoopbackAddress() ? a : InetAddress.getLoopbackAddress();
        } catch (IOException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    /**
     * Starts on 127.0.0.1:18778, answering from the folders (earlier ones win).
     */
    public static BackendStandIn start(Path... dataDirs) throws IOException {
        return start(PORT, dataDirs);
    }

    public static BackendStandIn start(int port, Path... dataDirs) throws IOException {
        return new BackendStandIn(Arrays.asList(dataDirs), port);
    }

    /**
     * Lets the answers still being written reach the app first, so that their callbacks land in
     * this test rather than in the next one, then stops.
     */
    public void stop() {
        long end = System.currentTimeMillis() + 2000;
        try {
            while (active.get() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop(0);
    }

    /**
     * Every request received so far, oldest first.
     */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The requests whose path ends with the given text.
     */
    public List<Recorded> requests(String pathSuffix) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests()) {
            if (r.path.endsWith(pathSuffix)) {
                out.add(r);
            }
        }
        return out;
    }

    public void clearRequests() {
        requests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        active.incrementAndGet();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = readAll(in);
            URI uri = exchange.getRequestURI();
            // a path starting with "//" parses as an authority: put it back into the path
            String path = (uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() : "")
                    + uri.getPath();
            path = path.replaceAll("/{2,}", "/");
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(exchange.getRequestHeaders());
            requests.add(new Recorded(exchange.getRequestMethod(), host, path,
                    exchange.getRequestURI().getRawQuery(), body, headers));

            Path file = find(host, path.startsWith("/") ? path.substring(1) : path);
            byte[] reply;
            int status;
            String type;
            if (file == null) {
                status = 404;
                type = "application/json; charset=utf-8";
                reply = ("{\"code\":\"404\",\"msg\":\"后台替身没有此路径的数据: " + path.replace("\"", "")
                        + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
            } else {
                status = 200;
                type = contentType(file);
                reply = Files.readAllBytes(file);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } finally {
            exchange.close();
            active.decrementAndGet();
        }
    }

    private Path find(String host, String relative) {
        if (relative.isEmpty() || relative.contains("..")) {
            return null;
        }
        for (Path dir : dataDirs) {
            for (Path candidate : new Path[]{
                    host.isEmpty() ? null : dir.resolve(host).resolve(relative + ".json"),
                    dir.resolve(relative + ".json"),
                    dir.resolve(relative)}) {
                if (candidate != null && Files.isRegularFile(candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".html") || name.endsWith(".jsp")) {
            return "text/html; charset=utf-8";
        }
        if (name.endsWith(".sse")) {
            return "text/event-stream; charset=utf-8";
        }
        return "text/plain; charset=utf-8";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * One request as the app sent it.
     */
    public static final class Recorded {
        public final String method;
        public final String host;
        public final String path;
        /** raw query, null when none */
        public final String query;
        public final byte[] body;
        /** header names compare without case */
        public final Map<String, List<String>> headers;

        Recorded(String method, String host, String path, String query, byte[] body,
                 Map<String, List<String>> headers) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /**
         * Query parameters, plus the fields of a form body or the top-level fields of a JSON object
         * body (values as text; nested objects and arrays as their JSON).
         */
        public Map<String, String> params() {
            Map<String, String> out = new LinkedHashMap<>();
            decodeInto(query, out);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decodeInto(bodyText(), out);
            } else if (type != null && type.startsWith("application/json")) {
                JsonElement json;
                try {
                    json = JsonParser.parseString(bodyText());
                } catch (RuntimeException notJson) {
                    return out;
                }
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        out.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
                    }
                }
            }
            return out;
        }

        private static void decodeInto(String encoded, Map<String, String> out) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        @Override
        public String toString() {
            return method + " " + host + path + (query == null ? "" : "?" + query) + " " + bodyText();
        }
    }

    public static void main(String[] args) throws Exception {
        Path[] dirs = new Path[Math.max(1, args.length)];
        if (args.length == 0) {
            dirs[0] = Paths.get("stubs/server/data");
        } else {
            for (int i = 0; i < args.length; i++) {
                dirs[i] = Paths.get(args[i]);
            }
        }
        start(dirs);
        System.out.println("backend stand-in on 127.0.0.1:" + PORT + " from " + Arrays.toString(dirs));
        Thread.currentThread().join();
    }
}
