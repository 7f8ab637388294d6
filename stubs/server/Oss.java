// Stand-in for the Aliyun OSS object store that uploads go to and presigned reads come from. The app's endpoints are
// custom domains, which the OSS SDK addresses without the bucket (http(s)://<endpoint>/<key>); the stand-in binds all
// of them to one store, so an object is found by its key. The app's JVM uses the server as its HTTP proxy (and Https
// for https), so those requests arrive here: PutObject, GetObject (presigned or not), HEAD, DELETE and the multipart
// calls of resumable upload (initiate, upload part, list parts, complete, abort), answered in the XML the OSS SDK
// parses. Signatures are not checked.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Oss {

    static final class Obj {
        final byte[] data;
        final String type;
        final String etag;
        final long time = StandInServer.clock.millis();

        Obj(byte[] data, String type) {
            this.data = data;
            this.type = type == null || type.isEmpty() ? "application/octet-stream" : type;
            this.etag = md5(data);
        }
    }

    static final class Upload {
        final String key;
        final String type;
        final TreeMap<Integer, Obj> parts = new TreeMap<>();

        Upload(String key, String type) {
            this.key = key;
            this.type = type;
        }
    }

    private static final Map<String, Obj> OBJECTS = new ConcurrentHashMap<>();
    private static final Map<String, Upload> UPLOADS = new ConcurrentHashMap<>();
    private static final Pattern PART = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>");

    private Oss() {
    }

    static void reset() {
        OBJECTS.clear();
        UPLOADS.clear();
    }

    static void put(String key, byte[] data, String type) {
        OBJECTS.put(key, new Obj(data, type));
    }

    static boolean exists(String key) {
        return OBJECTS.containsKey(key);
    }

    static void handle(HttpExchange ex, String host, byte[] body) throws IOException {
        URI uri = ex.getRequestURI();
        String key = uri.getPath() == null || uri.getPath().length() <= 1 ? "" : uri.getPath().substring(1);
        Map<String, String> q = new HashMap<>();
        StandInServer.parseForm(uri.getRawQuery(), q);
        String method = ex.getRequestMethod();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        String uploadId = q.get("uploadId");
        if (key.isEmpty()) {
            error(ex, 400, "InvalidObjectName", "no object key", host);
        } else if (method.equals("POST") && q.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            UPLOADS.put(id, new Upload(key, type));
            xml(ex, 200, "<InitiateMultipartUploadResult>" + tag("Key", key)
                    + tag("UploadId", id) + "</InitiateMultipartUploadResult>");
        } else if (uploadId != null) {
            Upload up = UPLOADS.get(uploadId);
            if (up == null || !up.key.equals(key)) {
                error(ex, 404, "NoSuchUpload", "The specified upload does not exist.", host);
            } else if (method.equals("PUT")) {
                Obj part = new Obj(body, null);
                // A missing partNumber is stored as part 1 here, unlike OSS, which rejects an
                // UploadPart whose partNumber is absent or outside 1 to 10000 with
                // InvalidArgument.
                up.parts.put(Integer.parseInt(q.getOrDefault("partNumber", "1")), part);
                ex.getResponseHeaders().set("ETag", "\"" + part.etag + "\"");
                StandInServer.send(ex, 200, null, new byte[0]);
            } else if (method.equals("GET")) {
                // Every part is listed in one reply with IsTruncated false, because the max-parts
                // and part-number-marker query parameters are ignored here, whereas OSS pages a
                // long part list.
                StringBuilder sb = new StringBuilder("<ListPartsResult>" + tag("Key", key)
                        + tag("UploadId", uploadId) + "<PartNumberMarker>0</PartNumberMarker><NextPartNumberMarker>"
                        + (up.parts.isEmpty() ? 0 : up.parts.lastKey())
                        + "</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
                for (Map.Entry<Integer, Obj> p : up.parts.entrySet()) {
                    sb.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber>")
                            .append(tag("LastModified", iso(p.getValue().time)))
                            .append(tag("ETag", "\"" + p.getValue().etag + "\""))
                            .append("<Size>").append(p.getValue().data.length).append("</Size></Part>");
                }
                xml(ex, 200, sb.append("</ListPartsResult>").toString());
            } else if (method.equals("POST")) {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                Matcher m = PART.matcher(new String(body, "UTF-8"));
                boolean listed = false;
                // Part sizes and order are not checked here, whereas OSS refuses a completion
                // whose part numbers are not ascending (InvalidPartOrder) or in which a part other
                // than the last is under 100 KB (EntityTooSmall).
                while (m.find()) {
                    listed = true;
                    Obj part = up.parts.get(Integer.parseInt(m.group(1)));
                    if (part == null) {
                        error(ex, 400, "InvalidPart", "part " + m.group(1) + " was not uploaded", host);
                        return;
                    }
                    all.write(part.data);
                }
                if (!listed) for (Obj part : up.parts.values()) all.write(part.data);
                UPLOADS.remove(uploadId);
                Obj obj = new Obj(all.toByteArray(), up.type);
                OBJECTS.put(key, obj);
                System.out.println("[oss] stored " + key + " (" + obj.data.length + " bytes, multipart)");
                xml(ex, 200, "<CompleteMultipartUploadResult>" + tag("Location", "http://" + host + "/" + key)
                        + tag("Key", key) + tag("ETag", "\"" + obj.etag + "\"")
                        + "</CompleteMultipartUploadResult>");
            } else if (method.equals("DELETE")) {
                UPLOADS.remove(uploadId);
                StandInServer.send(ex, 204, null, (byte[]) null);
            } else {
                error(ex, 405, "MethodNotAllowed", method, host);
            }
        } else if (method.equals("PUT")) {
            Obj obj = new Obj(body, type);
            OBJECTS.put(key, obj);
            System.out.println("[oss] stored " + key + " (" + body.length + " bytes)");
            ex.getResponseHeaders().set("ETag", "\"" + obj.etag + "\"");
            StandInServer.send(ex, 200, null, new byte[0]);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            serve(ex, key, host);
        } else if (method.equals("DELETE")) {
            OBJECTS.remove(key);
            StandInServer.send(ex, 204, null, (byte[]) null);
        } else {
            error(ex, 405, "MethodNotAllowed", method, host);
        }
    }

    /** GET /oss/<bucket>/<key> on the server itself: the playable and downloadable URLs the API hands out. */
    static void serveLocal(HttpExchange ex, String path) throws IOException {
        serve(ex, path.substring(path.indexOf('/') + 1), "127.0.0.1");
    }

    private static void serve(HttpExchange ex, String key, String host) throws IOException {
        Obj obj = OBJECTS.get(key);
        if (obj == null) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.", host);
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + obj.etag + "\"");
        ex.getResponseHeaders().set("Last-Modified", rfc822(obj.time));
        // The whole object is sent with status 200 whatever Range header the request carries,
        // unlike OSS, which answers a satisfiable range with 206 and only those bytes.
        StandInServer.send(ex, 200, obj.type, obj.data);
    }

    private static void error(HttpExchange ex, int status, String code, String message, String host)
            throws IOException {
        xml(ex, status, "<Error>" + tag("Code", code) + tag("Message", message)
                + tag("RequestId", ex.getResponseHeaders().getFirst("x-oss-request-id")) + tag("HostId", host)
                + "</Error>");
    }

    private static void xml(HttpExchange ex, int status, String body) throws IOException {
        StandInServer.send(ex, status, "application/xml",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body);
    }

    private static String tag(String name, String text) {
        String t = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + t + "</" + name + ">";
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    private static String rfc822(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }
}
