// Stand-in for the app's own server, which can't be had: the API (/api/<AppConfig constant>), the H5 pages
// (/h5/<name>), the Aliyun OSS object store (proxied requests to the app's endpoints, http and, through Https, https)
// and the danmaku chat WebSocket. Data lives in memory, seeded from /server/seed.json (or the file named by -Dlewen.seed).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class StandInServer {

    /** The server's notion of now (sign-up windows, code expiry, relative seed dates); tests may fix it. */
    public static volatile Clock clock = Clock.systemDefaultZone();

    private final HttpServer http;
    private final Https https;
    private final ExecutorService pool;
    private final Chat chat;

    private StandInServer(HttpServer http, Https https, ExecutorService pool, Chat chat) {
        this.http = http;
        this.https = https;
        this.pool = pool;
        this.chat = chat;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int chatPort = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
        int proxyPort = args.length > 2 ? Integer.parseInt(args[2]) : 18082;
        StandInServer s = start(httpPort, chatPort, proxyPort);
        System.out.println("stand-in server: http://127.0.0.1:" + httpPort + "/api/  (H5 /h5/, OSS as HTTP proxy)");
        System.out.println(s.https == null ? "no javax.net.ssl.keyStore: no HTTPS proxy"
                : "OSS over https: CONNECT proxy 127.0.0.1:" + proxyPort);
        System.out.println("chat socket: ws://127.0.0.1:" + chatPort + "/websocket/chat");
    }

    /** As below, with the CONNECT proxy where the JVM's https.proxyPort setting points (else 18082). */
    public static StandInServer start(int httpPort, int chatPort) throws Exception {
        return start(httpPort, chatPort, Integer.getInteger("https.proxyPort", 18082));
    }

    /** Seeds the store afresh and listens on loopback (HTTPS only when -Djavax.net.ssl.keyStore names a key store). */
    public static StandInServer start(int httpPort, int chatPort, int proxyPort) throws Exception {
        Api.reset();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        ExecutorService pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", StandInServer::handle);
        http.start();
        Https https = Https.open(proxyPort, http.getAddress().getPort(), pool);
        Chat chat = new Chat(chatPort);
        chat.open();
        return new StandInServer(http, https, pool, chat);
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.close();
        pool.shutdownNow();
        chat.close();
    }

    /** The last SMS code the server issued for a phone (null if none), as its log shows it. */
    public static String lastSmsCode(String phone) {
        synchronized (Api.LOCK) {
            JsonObject c = Api.SMS.get(phone);
            return c == null ? null : c.get("code").getAsString();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.lastIndexOf(':') > host.lastIndexOf(']')) {
                    host = host.substring(0, host.lastIndexOf(':'));
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            if (host != null && !isLocal(host)) {
                Oss.handle(ex, host, body);
                return;
            }
            String path = uri.getRawPath();
            if (path.startsWith("/oss/")) {
                Oss.serveLocal(ex, decode(path.substring(5)));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String self = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/api/")) {
                Object out = Api.call(path.substring(5), new Api.Req(params, self, ex.getRequestMethod()));
                send(ex, out == null ? 404 : 200, "application/json; charset=utf-8",
                        Api.GSON.toJson(out == null ? Api.err() : out));
            } else if (path.startsWith("/h5/")) {
                String html = H5.page(path.substring(4), new Api.Req(params, self, ex.getRequestMethod()));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        html == null ? H5.html("页面不存在", "<p>没有这个页面。</p>") : html);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"msg\":\"error\"}");
        }
    }

    static boolean isLocal(String host) {
        return host.equals("127.0.0.1") || host.equals("localhost") || host.equals("[::1]") || host.equals("::1")
                || host.equals("0.0.0.0");
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = data == null || data.length == 0 || ex.getRequestMethod().equals("HEAD") || status == 204;
        ex.sendResponseHeaders(status, empty ? -1 : data.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
