// Stand-in for the app's backend (its hosts in the code are placeholders): HTTP plumbing, start, main.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One {@link HttpServer} answering the main API, the Z-library mirror API ("eapi/...") and the
 * file downloads on one port. Every URL it hands out is built from the request's Host header, so
 * the app reaches it through the one server setting. It also acts as the HTTP proxy the config
 * names (requests in absolute form for its own URLs).
 */
public final class StubServer {
    static final Gson GSON = new Gson();

    final HttpServer http;
    final Api api;

    public StubServer(int port, File dataDir) throws IOException {
        api = new Api(new Catalog(dataDir));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** java stubserver.StubServer [port (18080)] [data dir (a new temporary one)] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File dir = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("stub-server").toFile();
        new StubServer(port, dir);
        System.out.println("[stub server] http://127.0.0.1:" + port + "/  data: " + dir);
        Thread.currentThread().join();
    }

    /**
     * Starts one server per JVM on a free port and points the app's setting ("tyelib.server") at
     * it; later calls return the same URL.
     */
    public static synchronized String startOnFreePort() throws IOException {
        String url = System.getProperty("tyelib.server");
        if (url == null) {
            File dir = Files.createTempDirectory("stub-server").toFile();
            StubServer server = new StubServer(0, dir);
            url = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("tyelib.server", url);
            // its data folder, where a test may put an upgrade APK
            System.setProperty("tyelib.server.data", dir.getPath());
        }
        return url;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            byte[] body = readAll(ex.getRequestBody());
            Object result;
            if (path.startsWith("/eapi/")) {
                result = api.mirror(path.substring("/eapi/".length()), query, ex.getRequestHeaders(), form(body), base);
            } else if (ex.getRequestMethod().equals("GET")) {
                result = api.get(path, query, base);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject q = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
                result = api.post(path, q, base);
            }
            if (result == null) {
                sendJson(ex, 404, Api.err("404", "no such call: " + path));
            } else if (result instanceof File) {
                sendFile(ex, (File) result, query);
            } else if (result instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) result);
            } else if (result instanceof String) {
                send(ex, 200, "text/plain; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(ex, 200, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Api.err("500", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The whole file, or the part a Range header or startPos/endPos (0 = to the end) asks for. */
    private static void sendFile(HttpExchange ex, File file, Map<String, String> query) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        boolean partial = false;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", 2);
            start = se[0].isEmpty() ? 0 : Long.parseLong(se[0].trim());
            if (se.length > 1 && !se[1].trim().isEmpty()) {
                end = Math.min(end, Long.parseLong(se[1].trim()));
            }
            partial = true;
        } else if (query.containsKey("startPos")) {
            start = Long.parseLong(query.get("startPos"));
            long endPos = Long.parseLong(query.getOrDefault("endPos", "0"));
            if (endPos > 0) {
                end = Math.min(end, endPos);
            }
            partial = start > 0 || endPos > 0;
        }
        if (start > end && length > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        long count = length == 0 ? 0 : end - start + 1;
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
        if (partial) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        ex.sendResponseHeaders(partial ? 206 : 200, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buf = new byte[8192];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                count -= n;
            }
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (Exception e) {
                map.put(pair, "");
            }
        }
        return map;
    }

    /** A form body (application/x-www-form-urlencoded). */
    private static Map<String, String> form(byte[] body) {
        return parseQuery(new String(body, StandardCharsets.UTF_8));
    }
}
