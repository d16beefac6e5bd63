package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the app and its SDK talk to (the app API, the SDK hosts, the time API,
 * the speed-test download host). One small HTTP server on this machine's loopback address; every
 * route answers from what the server stores and receives. {@link #start()} sets the system
 * property {@code stub.host} that points the code's hosts at it; unset, the code's own hosts stand.
 */
public final class StubServer {

    /** One endpoint: gets the request, returns the body (an InputStream, byte[] or String as it is, else JSON). */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** What a route sees of a request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        }

        /** The JSON body, or the form fields, as a map. */
        @SuppressWarnings("unchecked")
        public Map<String, Object> json() {
            if (body.trim().startsWith("{")) return GSON.fromJson(body, Map.class);
            Map<String, Object> form = new LinkedHashMap<>();
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) form.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
            return form;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    public static final Gson GSON = new Gson();
    private static StubServer running;

    /** What the server keeps between calls: registered devices, tokens, feedback, config. */
    public final Map<String, Object> store = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server (once per JVM) with every route, and points the code's hosts at it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
            Routes.install(running);
        }
        System.setProperty("stub.host", running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The envelope the code reads: {code, message, data}, 200 = success. */
    public static Map<String, Object> ok(Object data) {
        return envelope(200, "success", data);
    }

    public static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(ex);
            Route route = routes.get(request.path);
            Object body = route == null ? envelope(404, "no such path: " + request.path, null) : route.answer(request);
            if (route == null) status = 404;
            if (body instanceof InputStream) {
                stream(ex, (InputStream) body);
                return;
            }
            if (body instanceof byte[]) {
                out = (byte[]) body;
                type = "application/octet-stream";
            } else {
                out = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(envelope(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A body sent as it is read (e.g. paced), of unknown length; a client may hang up before its end. */
    private static void stream(HttpExchange ex, InputStream in) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody(); InputStream body = in) {
            body.transferTo(os);
        } catch (IOException hungUp) {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
