// Stand-in for the app's backend, which can't be had here: a small working replacement written from
// the app's callers, on the JDK's com.sun.net.httpserver. It listens on 127.0.0.1 only, on an
// ephemeral port, and points the app's address setting (system property feinuo.url) at itself.
// Endpoints are registered by path, by one class per area of the app (AreaA, AreaB...); what no
// area serves answers 404 and is logged. Answers use the two envelopes the app parses: A
// {"code":"200","errdes","retvalue"} and B {"code":200,"msg","data"}.
package feinuo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    /** The context path of the app's default address. */
    public static final String CONTEXT = "/fino-imba";

    /** One endpoint: answers a request with the body to send back. */
    public interface Handler {
        String handle(Request request) throws Exception;
    }

    /** A request: its path (without the context) and its query and form parameters. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        /** The body as sent (a multipart upload is not parsed into params). */
        public final byte[] body;

        Request(String method, String path, Map<String, String> params, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter as a number, or the default when it is missing or empty. */
        public int num(String name, int otherwise) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
        }
    }

    private static BackendServer running;

    private final HttpServer http;
    public final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private int served;

    private BackendServer() throws Exception {
        store = new Store(new File("stubs/server/seed"));
        AreaA.register(this);
        AreaB.register(this);
        AreaC.register(this);
        AreaEF.register(this);
        AreaGH.register(this);
        AreaI.register(this);
        AreaJK.register(this);
        AreaLM.register(this);
        AreaNOP.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the one server of this process (once) and points the app's address setting at it. */
    public static synchronized BackendServer startForApp() throws Exception {
        if (running == null) {
            running = new BackendServer();
            System.setProperty("feinuo.url", running.baseUrl());
            System.setProperty("feinuo.ws", ChatSocket.start(running));
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    public void register(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Envelope A, success. */
    public static String okA(Object retvalue) throws Exception {
        return new JSONObject().put("code", "200").put("errdes", "操作成功").put("retvalue", retvalue).toString();
    }

    /** Envelope A, refusal with the app-visible message. */
    public static String failA(String code, String errdes) throws Exception {
        return new JSONObject().put("code", code).put("errdes", errdes).toString();
    }

    /** Envelope B, success. */
    public static String okB(Object data) throws Exception {
        return new JSONObject().put("code", 200).put("msg", "操作成功").put("data", data).toString();
    }

    /** Envelope B, refusal. */
    public static String failB(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }

    /** One page (1-based) of the rows. */
    public static JSONArray page(List<JSONObject> rows, int page, int pagesize) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, (page - 1) * pagesize); i < rows.size() && i < page * pagesize; i++) out.put(rows.get(i));
        return out;
    }

    public synchronized void log(String line) {
        log.add(line);
    }

    /** How many requests have been answered so far (tests wait for it to settle). */
    public synchronized int served() {
        return served;
    }

    /** Returns what was logged since the last call. */
    public synchronized List<String> drainLog() {
        List<String> lines = new ArrayList<>(log);
        log.clear();
        return lines;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(CONTEXT)) path = path.substring(CONTEXT.length());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] sent = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) parse(new String(sent, StandardCharsets.UTF_8), params);
        Handler handler = routes.get(path);
        int status = 200;
        String body;
        if (handler == null) {
            status = 404;
            body = "{\"code\":\"404\",\"msg\":\"no such endpoint\"}";
            log("404 " + exchange.getRequestMethod() + " " + path);
        } else {
            try {
                body = handler.handle(new Request(exchange.getRequestMethod(), path, params, sent));
            } catch (Exception e) {
                status = 500;
                body = "{\"code\":\"500\",\"msg\":\"" + e + "\"}";
                log("500 " + path + ": " + e);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        synchronized (this) {
            served++;
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty() || encoded.startsWith("{")) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
