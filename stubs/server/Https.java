// Part of the stand-in server: HTTPS for the object store. The OSS SDK sends scheme-less endpoints over https, and the
// presigned URLs it makes from them are https too. The app's JVM sends those through this CONNECT proxy
// (-Dhttps.proxyHost/-Dhttps.proxyPort): it answers each CONNECT itself, whatever host it names, as that host (TLS
// with the key and certificate of -Djavax.net.ssl.keyStore, which build-res.sh makes with keytool for the hosts the app
// names; the app trusts it through -Djavax.net.ssl.trustStore) and hands the plain requests to the server's HTTP port.
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class Https {

    private final ServerSocket proxy;
    private final KeyManager[] keys;
    private final int httpPort;
    private final ExecutorService pool;

    private Https(ServerSocket proxy, KeyManager[] keys, int httpPort, ExecutorService pool) {
        this.proxy = proxy;
        this.keys = keys;
        this.httpPort = httpPort;
        this.pool = pool;
    }

    /** Listens for CONNECT on proxyPort, passing the requests on to httpPort; null without a key store. */
    static Https open(int proxyPort, int httpPort, ExecutorService pool) throws Exception {
        String file = System.getProperty("javax.net.ssl.keyStore");
        if (file == null) return null;
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
        KeyStore store = KeyStore.getInstance(System.getProperty("javax.net.ssl.keyStoreType", "PKCS12"));
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, password);
        Https h = new Https(new ServerSocket(proxyPort, 50, InetAddress.getLoopbackAddress()), kmf.getKeyManagers(),
                httpPort, pool);
        pool.execute(h::accept);
        return h;
    }

    void close() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                pool.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            String request = line(in);
            while (!line(in).isEmpty()) {
                // headers of the CONNECT request: nothing in them is needed
            }
            if (!request.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            // A context for each connection, from the TLS provider the JVM prefers now: Robolectric puts Conscrypt
            // first while a test runs, and the JDK's own TLS server fails once Conscrypt's algorithms come first.
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys, null, null);
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(c, null, c.getPort(), true);
                 Socket plain = new Socket(InetAddress.getLoopbackAddress(), httpPort)) {
                secure.setUseClientMode(false);
                secure.startHandshake();
                Future<?> back = pool.submit(() -> answers(plain, secure));
                pipe(secure, plain);
                back.get();
            }
        } catch (Exception ignored) {
            // the client went away, or its handshake failed
        }
    }

    /** Copies from one socket to the other until the end, then ends the other's output (or drops both on an error). */
    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            if (to instanceof SSLSocket) to.close();
            else to.shutdownOutput();
        } catch (IOException e) {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies the server's answers to the app like pipe, but with the header names in lower case, as the object store's
     * HTTP/2 answers have them: the JDK's server writes "Content-type" and "Etag", which the OSS SDK looks up as
     * "Content-Type" and "ETag" or in lower case only (a completed multipart upload fails without its Content-Type).
     */
    private static void answers(Socket from, Socket to) {
        try {
            InputStream in = new BufferedInputStream(from.getInputStream());
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            for (int first; (first = in.read()) >= 0; ) {
                StringBuilder head = new StringBuilder().append((char) first).append(line(in)).append("\r\n");
                long length = 0;
                for (String h; !(h = line(in)).isEmpty(); ) {
                    String name = h.substring(0, h.indexOf(':')).toLowerCase(Locale.ROOT);
                    String value = h.substring(h.indexOf(':') + 1).trim();
                    if (name.equals("content-length")) length = Long.parseLong(value);
                    if (name.equals("transfer-encoding")) length = Long.MAX_VALUE; // not sent by the server: to the end
                    head.append(name).append(": ").append(value).append("\r\n");
                }
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                for (int n; length > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, length))) > 0; length -= n) {
                    out.write(buf, 0, n);
                }
                out.flush();
            }
            to.close();
        } catch (IOException e) {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("connection closed in the request head");
            if (c != '\r') b.write(c);
        }
        return b.toString("US-ASCII");
    }
}
