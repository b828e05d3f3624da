// Backend stand-in: the app's server on this machine (HTTP on the address of AppConfig.SERVER), state in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Starts the server once per JVM and routes each request to its area. Every .api path answers
 * {"code":c,"desc":d,"data":{"code":c,"desc":d,"data":payload}}; the servlet paths take multipart
 * uploads; /files/ serves them back (and the seed's pictures), the app's default pictures are served at their
 * paths; /__test/ paths are for tests only.
 */
public class LocalBackend implements HttpHandler {

    /** Returned by an area for a path it does not serve. */
    static final Object NONE = new Object();

    private static String started;
    final Store store = new Store();

    {
        Seed.pictures(store);
    }

    public static synchronized String ensureStarted() {
        if (started != null) {
            return started;
        }
        String base = base();
        if (!answers(base)) {
            URI uri = URI.create(base);
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()), 0);
                server.createContext("/", new LocalBackend());
                server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "local-backend");
                        t.setDaemon(true);
                        return t;
                    }
                }));
                server.start();
            } catch (IOException e) {
                // another class loader may have bound it in the meantime
                if (!answers(base)) {
                    throw new IllegalStateException("backend: cannot listen on " + base, e);
                }
            }
        }
        started = base;
        return base;
    }

    /** The app's one setting, read the same way: system property mivator.server. */
    static String base() {
        String base = System.getProperty("mivator.server", "http://127.0.0.1:8765");
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private static boolean answers(String base) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "/__test/ping").openConnection();
            c.setConnectTimeout(500);
            c.setReadTimeout(1000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("backend listening on " + ensureStarted());
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim().toLowerCase(Locale.ROOT);
            boolean appPicture = java.util.Arrays.asList(Seed.APP_PICTURES).contains(path.substring(1));
            if ((path.startsWith("/files/") || appPicture) && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] file;
                synchronized (store) {
                    file = Files.read(store, path.substring(appPicture ? 1 : 7));
                }
                reply(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Req r = Req.parse(ex, store);
            Object out;
            synchronized (store) {
                out = route(path, r);
            }
            if (out instanceof String) {
                reply(ex, 200, ((String) out).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            } else if (out == NONE) {
                reply(ex, 200, envelope(7, "not found", null).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            } else {
                JsonElement payload = out == null ? JsonNull.INSTANCE : (JsonElement) out;
                String body = path.endsWith("servlet") ? payload.toString() : envelope(0, "", payload);
                reply(ex, 200, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (Fail f) {
            reply(ex, 200, envelope(f.code, f.getMessage(), null).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 200, envelope(8, String.valueOf(e), null).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private Object route(String path, Req r) {
        if (path.startsWith("/__test/")) {
            return TestPaths.handle(path, r, store);
        }
        if (path.endsWith("servlet")) {
            return Files.upload(path, r, store);
        }
        if (r.has("lat") && r.has("lon") && r.meOrNull() != null && r.dbl("lat") != 0) {
            r.meOrNull().lat = r.dbl("lat");
            r.meOrNull().lon = r.dbl("lon");
        }
        Live.sweep(store);
        Object out = Accounts.handle(path, r, store);
        if (out == NONE) out = Social.handle(path, r, store);
        if (out == NONE) out = Content.handle(path, r, store);
        if (out == NONE) out = Places.handle(path, r, store);
        if (out == NONE) out = Live.handle(path, r, store);
        if (out == NONE) out = Messages.handle(path, r, store);
        return out;
    }

    /** The two-level reply; a "result" of the payload is also given on the inner level, where some callbacks read it. */
    static String envelope(int code, String desc, JsonElement payload) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("desc", desc);
        inner.add("data", payload == null ? JsonNull.INSTANCE : payload);
        if (payload != null && payload.isJsonObject() && payload.getAsJsonObject().has("result")) {
            inner.add("result", payload.getAsJsonObject().get("result"));
        }
        JsonObject outer = new JsonObject();
        outer.addProperty("code", code);
        outer.addProperty("desc", desc);
        outer.add("data", inner);
        return outer.toString();
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** A refusal: the code of ApiSystemStatus and a message for the user. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static JsonElement parseJson(String s) {
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return new JsonPrimitive(s);
        }
    }
}
