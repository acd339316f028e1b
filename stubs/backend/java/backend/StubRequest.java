// Stand-in for the app's backend (NOT the real server): one parsed request (query, JSON, form or multipart body).
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app does not URL-encode GET queries or form bodies: "k=v&k=v&", raw UTF-8, '+' and spaces kept,
 * null sent as the text "null". So pairs are split on '&' and the first '=', percent escapes are decoded
 * only where valid, and '+' stays '+'. The JDK server hands the request line over as Latin-1 chars,
 * so the raw query is turned back into bytes before decoding. Limit: the JDK server itself answers HTTP 400
 * to a request line java.net.URI rejects: raw non-ASCII (curl; OkHttp percent-encodes it), a '%' not followed
 * by two hex digits (OkHttp sends %25) and the characters {}|\^` that OkHttp leaves raw in a query.
 */
final class StubRequest {
    static final Charset UTF8 = Charset.forName("UTF-8"), LATIN1 = Charset.forName("ISO-8859-1");

    /** One uploaded multipart file. */
    static final class Part {
        String name, fileName, contentType;
        byte[] bytes;
    }

    final String method, path, token;        // path: below /app/, no query, decoded
    final Map<String, Object> params = new LinkedHashMap<String, Object>();
    final List<Part> files = new ArrayList<Part>();

    StubRequest(HttpExchange ex, String path) throws IOException {
        method = ex.getRequestMethod();
        this.path = path;
        String t = ex.getRequestHeaders().getFirst("token");
        token = t == null ? "" : t.trim();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query.getBytes(LATIN1));
        byte[] body = readAll(ex.getRequestBody());
        String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), type = rawType.toLowerCase();
        String text = new String(body, UTF8).trim();
        if (type.startsWith("multipart/")) parseMultipart(body, rawType);
        else if (type.contains("json") || text.startsWith("{")) parseJson(text);
        else if (body.length > 0) parseForm(body);
    }

    Part file(String name) {
        for (Part p : files) if (p.name.equals(name)) return p;
        return files.isEmpty() ? null : files.get(0);
    }

    private void parseJson(String text) {
        if (text.isEmpty()) return;
        Object o;
        try {
            o = StubBackend.GSON.fromJson(text, Object.class);
        } catch (RuntimeException e) {
            o = text;
        }
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) params.put(String.valueOf(e.getKey()), e.getValue());
        }
    }

    private void parseForm(byte[] raw) {
        for (String pair : new String(raw, LATIN1).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    /** Latin-1 text holding raw bytes -> percent escapes decoded where valid -> UTF-8 string. */
    static String decode(String latin1) {
        byte[] b = latin1.getBytes(LATIN1);
        ByteArrayOutputStream out = new ByteArrayOutputStream(b.length);
        for (int i = 0; i < b.length; i++) {
            int hi = i + 2 < b.length ? Character.digit(b[i + 1], 16) : -1, lo = hi < 0 ? -1 : Character.digit(b[i + 2], 16);
            if (b[i] == '%' && lo >= 0) {
                out.write(hi * 16 + lo);
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), UTF8);
    }

    private void parseMultipart(byte[] body, String type) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(LATIN1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;                                  // CRLF after the delimiter
            int next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(LATIN1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, UTF8);
            Part p = new Part();
            p.name = attr(headers, "name");
            p.fileName = attr(headers, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
            p.contentType = ct.find() ? ct.group(1).trim() : "application/octet-stream";
            p.bytes = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));   // CRLF before the delimiter
            if (p.fileName != null) files.add(p);
            else if (p.name != null) params.put(p.name, new String(p.bytes, UTF8));
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
