package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's servers (all base URLs of BaseUrlManager): one HTTP server on
 * localhost answering in the NetBaseResult envelope, with state per watch id seeded from the
 * JSON files in stubs/server/ ({"global":{...},"watches":{"<watchId>":{...}}}). Each area adds a
 * "*Routes" class in this package (found on start) and, if it needs one, a data file of its own.
 */
public class StubServer {

    /** A request: its path parameters ({name} segments) and JSON body. */
    public static class Call {
        public final Map<String, String> params = new java.util.HashMap<>();
        public JsonObject body = new JsonObject();
        /** The raw request body and the URL's query string. */
        public byte[] raw;
        public String query;

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** Answers a call with the envelope's data (any object Gson can write), or with raw bytes (a byte[]). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A route table of one area. */
    public interface Routes {
        void register(StubServer server);
    }

    /** Thrown by a handler to answer with a failure code. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    public static final String SUCCESS = "000001";
    private static StubServer instance;

    public final Gson gson = new Gson();
    public final JsonObject global = new JsonObject();
    public final JsonObject watches = new JsonObject();
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private HttpServer http;
    /** The folder it was seeded from (its files/ are the file server's). */
    public File dataDir;

    /** The running server (started on first use), seeded and with every route table registered. */
    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                StubServer server = new StubServer();
                server.start(new File(System.getProperty("stub.data", "stubs/server")));
                instance = server;
            } catch (Exception e) {
                throw new IllegalStateException("stub server", e);
            }
        }
        return instance;
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void start(File dataDir) throws Exception {
        this.dataDir = dataDir;
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        for (File f : files == null ? new File[0] : files) {
            try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
                JsonObject seed = new JsonParser().parse(r).getAsJsonObject();
                merge(global, seed.getAsJsonObject("global"));
                if (seed.has("watches")) {
                    for (Map.Entry<String, JsonElement> w : seed.getAsJsonObject("watches").entrySet()) {
                        merge(watch(w.getKey()), w.getValue().getAsJsonObject());
                    }
                }
            }
        }
        URL pkg = StubServer.class.getResource("/server");
        for (String name : new File(pkg.toURI()).list()) {
            if (name.endsWith("Routes.class") && !name.contains("$")) {
                Class<?> c = Class.forName("server." + name.substring(0, name.length() - 6));
                ((Routes) c.getDeclaredConstructor().newInstance()).register(this);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private static void merge(JsonObject into, JsonObject from) {
        if (from != null) {
            for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** Adds a route; path segments written {name} match any segment and become call.params. */
    public void on(String path, Handler handler) {
        patterns.add(split(path));
        handlers.add(handler);
    }

    /** The state of one watch, created empty on first use. */
    public synchronized JsonObject watch(String watchId) {
        String id = String.valueOf(watchId);
        if (!watches.has(id)) {
            watches.add(id, new JsonObject());
        }
        return watches.getAsJsonObject(id);
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            String[] segs = split(ex.getRequestURI().getPath());
            Call call = new Call();
            Handler handler = match(segs, call);
            if (handler == null) {
                status = 404;
                answer.addProperty("code", "404");
                answer.addProperty("desc", "no route " + ex.getRequestURI().getPath());
            } else {
                call.raw = readAll(ex);
                call.query = ex.getRequestURI().getQuery();
                String text = new String(call.raw, StandardCharsets.UTF_8);
                if (text.trim().startsWith("{")) {
                    call.body = new JsonParser().parse(text).getAsJsonObject();
                }
                Object data;
                synchronized (this) {
                    data = handler.handle(call);
                }
                if (data instanceof byte[]) {
                    ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    ex.sendResponseHeaders(200, ((byte[]) data).length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write((byte[]) data);
                    }
                    return;
                }
                answer.addProperty("code", SUCCESS);
                answer.addProperty("desc", "success");
                answer.add("data", gson.toJsonTree(data));
            }
        } catch (Fail f) {
            // a missing file is a plain HTTP 404, as a file server answers
            status = "404".equals(f.code) ? 404 : status;
            answer.addProperty("code", f.code);
            answer.addProperty("desc", f.getMessage());
        } catch (Exception e) {
            status = 500;
            answer.addProperty("code", "500");
            answer.addProperty("desc", String.valueOf(e));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Handler match(String[] segs, Call call) {
        for (int i = 0; i < patterns.size(); i++) {
            String[] p = patterns.get(i);
            if (p.length != segs.length) {
                continue;
            }
            call.params.clear();
            int j = 0;
            for (; j < p.length; j++) {
                if (p[j].startsWith("{")) {
                    call.params.put(p[j].substring(1, p[j].length() - 1), segs[j]);
                } else if (!p[j].equals(segs[j])) {
                    break;
                }
            }
            if (j == p.length) {
                return handlers.get(i);
            }
        }
        return null;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
