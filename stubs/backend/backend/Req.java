// Backend stand-in: one request's parameters (query, form, multipart, JSON body and its "req") and its session.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class Req {

    /** All parameters; the members of a body's "req" win over the top level. */
    final JsonObject p = new JsonObject();
    /** Uploaded files by part name. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, String> fileNames = new HashMap<String, String>();
    private Store.Acct me;

    static Req parse(HttpExchange ex, Store store) throws IOException {
        Req r = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            r.form(query);
        }
        byte[] body = LocalBackend.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject top = null;
        if (type.toLowerCase().contains("multipart/form-data")) {
            r.multipart(body, type.substring(type.toLowerCase().indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonElement e = LocalBackend.parseJson(text);
                if (e.isJsonObject()) {
                    top = e.getAsJsonObject();
                }
            } else if (text.length() > 0) {
                r.form(text);
            }
        }
        if (top == null && r.p.has("req")) {
            JsonElement e = LocalBackend.parseJson(r.p.get("req").getAsString());
            if (e.isJsonObject()) {
                top = new JsonObject();
                top.add("req", e);
            }
        }
        String token = ex.getRequestHeaders().getFirst("token");
        if (top != null) {
            for (Map.Entry<String, JsonElement> en : top.entrySet()) {
                if (!en.getKey().equals("req")) r.p.add(en.getKey(), en.getValue());
            }
            if (top.has("req") && top.get("req").isJsonObject()) {
                if (top.has("token") && !top.get("token").isJsonNull()) token = top.get("token").getAsString();
                for (Map.Entry<String, JsonElement> en : top.getAsJsonObject("req").entrySet()) {
                    r.p.add(en.getKey(), en.getValue());
                }
            }
        }
        synchronized (store) {
            r.me = token == null ? null : store.sessions.get(token);
            if (r.me == null && r.has("token")) {
                r.me = store.sessions.get(r.str("token"));
            }
        }
        return r;
    }

    private void form(String s) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            String fileName = attr(headers, "filename");
            if (fileName != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, fileName);
            } else {
                p.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    boolean has(String k) {
        return p.has(k) && !p.get(k).isJsonNull() && !(p.get(k).isJsonPrimitive() && p.get(k).getAsString().isEmpty());
    }

    String str(String k) {
        if (!has(k)) return null;
        JsonElement e = p.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A required text parameter. */
    String need(String k) {
        String v = str(k);
        if (v == null) throw new LocalBackend.Fail(1, k + " is missing");
        return v;
    }

    int num(String k) {
        try {
            return has(k) ? (int) Double.parseDouble(str(k)) : 0;
        } catch (NumberFormatException e) {
            throw new LocalBackend.Fail(2, k + " is not a number");
        }
    }

    double dbl(String k) {
        try {
            return has(k) ? Double.parseDouble(str(k)) : 0;
        } catch (NumberFormatException e) {
            throw new LocalBackend.Fail(2, k + " is not a number");
        }
    }

    int page() {
        return Math.max(1, num("page"));
    }

    int size(int def) {
        return num("size") > 0 ? num("size") : def;
    }

    JsonObject obj(String k) {
        return p.has(k) && p.get(k).isJsonObject() ? p.getAsJsonObject(k) : null;
    }

    Store.Acct meOrNull() {
        return me;
    }

    /** The signed-in account; code 3 (unknown token) without one. */
    Store.Acct me() {
        if (me == null) throw new LocalBackend.Fail(3, "请先登录");
        return me;
    }

    void signIn(Store.Acct a) {
        me = a;
    }
}
