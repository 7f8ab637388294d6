// Core of the stand-in server: the in-memory store seeded from seed.json, request parameters, JSON replies and
// the lookups the areas share (users, ownership through paid orders, OSS credentials, SMS codes).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class Api {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Object LOCK = new Object();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    /** Issued SMS codes by phone: {code, expires}. */
    static final Map<String, JsonObject> SMS = new HashMap<>();
    /** The OSS endpoint handed to the app for uploads and presigned reads: scheme-less like the app's own, so https. */
    static final String ENDPOINT = "b-img.example";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Random RND = new Random();
    /** Id field of each table; other tables use PK_ID. */
    static final Map<String, String> IDS = new HashMap<>();
    static Map<String, List<JsonObject>> db = new HashMap<>();

    static {
        String[] ids = {"users", "PLATFORMUSER_ID", "teachers", "USERID", "subjects", "SUBJECT_ID",
                "courses", "COURSE_ID", "lessons", "LESSON_ID", "classes", "CLASS_ID", "schedules", "SCHEDULE_ID",
                "lives", "LIVE_ID", "lessonplans", "LESSONPLAN_ID", "rooms", "ROOM_ID", "packs", "PACK_ID",
                "orders", "ORDER_ID", "notices", "NOTICE_ID", "assignments", "ASSIGNTASK_ID", "handtasks", "HANDTASK_ID",
                "signupinfos", "SIGNUP_ID", "institutions", "IN_ID", "levels", "LEVEL_ID", "examaddrs", "EXAMADDR_ID",
                "examinees", "EXAMINEE_ID", "signups", "SIGNUP_ID", "gradescores", "SCORE_ID",
                "certificates", "CERTIFICATE_ID", "songs", "pk_id", "mallorders", "ORDER_ID"};
        for (int i = 0; i < ids.length; i += 2) IDS.put(ids[i], ids[i + 1]);
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** The parameters of one request (query string and form body) and the server's own base URL. */
    static final class Req {
        final Map<String, String> p;
        final String base;
        final String method;

        Req(Map<String, String> p, String base, String method) {
            this.p = p;
            this.base = base;
            this.method = method;
        }

        /** The first of the named parameters that is set; a missing value or the text "null" counts as unset. */
        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.equals("null") && !v.isEmpty()) return v;
            }
            return "";
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            String v = s("PAGE", "page", "pagenum", "currentPage");
            try {
                return Math.max(1, Integer.parseInt(v));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    // ---- routing and seed ----

    static void route(String name, Handler h) {
        ROUTES.put(name, h);
    }

    static Object call(String name, Req r) throws Exception {
        Handler h = ROUTES.get(name);
        if (h == null) return null;
        synchronized (LOCK) {
            return h.handle(r);
        }
    }

    static void reset() throws IOException {
        synchronized (LOCK) {
            db = loadSeed();
            SMS.clear();
            Oss.reset();
            for (JsonObject o : t("objects")) {
                Oss.put(s(o, "key"), s(o, "text").getBytes(StandardCharsets.UTF_8), s(o, "type"));
            }
            if (ROUTES.isEmpty()) {
                AccountApi.routes();
                HomeApi.routes();
                CourseApi.routes();
                ClassApi.routes();
                HomeworkApi.routes();
                LiveApi.routes();
                GradeApi.routes();
                OrderApi.routes();
                UserApi.routes();
                SearchApi.routes();
                PromoteApi.routes();
                MiscApi.routes();
            }
        }
    }

    static Map<String, List<JsonObject>> loadSeed() throws IOException {
        String file = System.getProperty("lewen.seed");
        InputStream in = file != null ? new FileInputStream(file) : Api.class.getResourceAsStream("/server/seed.json");
        if (in == null) in = new FileInputStream("stubs/server/seed.json");
        Map<String, List<JsonObject>> tables = new HashMap<>();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(dates(row).getAsJsonObject());
                tables.put(e.getKey(), rows);
            }
        }
        return tables;
    }

    private static final Pattern REL_DATE = Pattern.compile("@([+-]?\\d+)d(?: (\\d\\d:\\d\\d))?");

    /** Seed dates may be written relative to today: "@-3d 19:30" is three days ago at 19:30. */
    static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(dates(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL_DATE.matcher(e.getAsString());
            if (m.matches()) {
                LocalTime at = m.group(2) == null ? LocalTime.of(10, 0) : LocalTime.parse(m.group(2));
                return new JsonPrimitive(today().plusDays(Long.parseLong(m.group(1))).atTime(at).format(TIME));
            }
        }
        return e;
    }

    // ---- store ----

    static List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    static String idKey(String table) {
        return IDS.getOrDefault(table, "PK_ID");
    }

    static JsonObject find(String table, String id) {
        if (id == null || id.isEmpty()) return null;
        String key = idKey(table);
        for (JsonObject r : t(table)) if (s(r, key).equals(id)) return r;
        return null;
    }

    /** Rows whose fields equal the given values (as text): where("orders", "CREATEBY", 1, "STATUS", "1"). */
    static List<JsonObject> where(String table, Object... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t(table)) {
            boolean all = true;
            for (int i = 0; i < kv.length && all; i += 2) all = s(r, (String) kv[i]).equals(String.valueOf(kv[i + 1]));
            if (all) out.add(r);
        }
        return out;
    }

    static JsonObject first(String table, Object... kv) {
        List<JsonObject> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a row under the next free id and the creation time, if it has none. */
    static JsonObject insert(String table, JsonObject row) {
        String key = idKey(table);
        long max = 0;
        for (JsonObject r : t(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(r, key)));
            } catch (NumberFormatException ignored) {
            }
        }
        row.addProperty(key, String.valueOf(max + 1));
        if (!row.has("CREATETIME")) row.addProperty("CREATETIME", now());
        t(table).add(row);
        return row;
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static List<JsonObject> sorted(List<JsonObject> rows, Comparator<JsonObject> c) {
        List<JsonObject> l = new ArrayList<>(rows);
        l.sort(c);
        return l;
    }

    static Comparator<JsonObject> newest(String field) {
        return (a, b) -> s(b, field).compareTo(s(a, field));
    }

    /** Does any of the fields contain the text (an empty text matches everything)? */
    static boolean contains(JsonObject r, String text, String... fields) {
        if (text.isEmpty()) return true;
        for (String f : fields) if (s(r, f).contains(text)) return true;
        return false;
    }

    // ---- field access ----

    static String s(JsonObject r, String k) {
        if (r == null) return "";
        JsonElement e = r.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject r, String k) {
        try {
            return (int) Double.parseDouble(s(r, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject r, String k) {
        try {
            return Double.parseDouble(s(r, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject r, String k) {
        String v = s(r, k);
        return v.equals("true") || v.equals("1");
    }

    static List<JsonObject> list(JsonObject r, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (r != null && r.has(k) && r.get(k).isJsonArray()) {
            for (JsonElement e : r.getAsJsonArray(k)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---- JSON building ----

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonObject msg(String msg, Object... kv) {
        return put(o("msg", msg), kv);
    }

    static JsonObject ok(Object... kv) {
        return msg("ok", kv);
    }

    static JsonObject err() {
        return o("msg", "error");
    }

    /** A copy of the row with only the named fields. */
    static JsonObject pick(JsonObject r, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (r.has(k)) o.add(k, r.get(k).deepCopy());
        return o;
    }

    static JsonObject copy(JsonObject r) {
        return r.deepCopy();
    }

    // ---- time ----

    static LocalDate today() {
        return LocalDate.now(StandInServer.clock);
    }

    static LocalDateTime nowTime() {
        return LocalDateTime.now(StandInServer.clock).withNano(0);
    }

    static String now() {
        return nowTime().format(TIME);
    }

    static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s.length() == 10 ? s + " 00:00:00" : s, TIME);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- shared lookups ----

    /** Temporary OSS credentials, valid for an hour (the stand-in store checks no signature). */
    static JsonObject cred() {
        String exp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
                .format(StandInServer.clock.instant().plusSeconds(3600));
        return o("accessKeyId", "STS.lewen" + Integer.toHexString(RND.nextInt()),
                "accessKeySecret", UUID.randomUUID().toString().replace("-", ""),
                "securityToken", "stand-in-" + UUID.randomUUID(), "expiration", exp);
    }

    /** A new object key stem for an upload, under the given folder. */
    static String newKey(String folder) {
        return folder + "/" + LocalDate.now(StandInServer.clock).format(DateTimeFormatter.BASIC_ISO_DATE) + "/"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    static JsonObject user(String id) {
        return find("users", id);
    }

    static String nick(JsonObject u) {
        return s(u, "NICKNAME").isEmpty() ? s(u, "NAME") : s(u, "NICKNAME");
    }

    static JsonObject teacher(String id) {
        return find("teachers", id);
    }

    static String teacherName(String id) {
        return s(teacher(id), "NAME");
    }

    static String subjectName(String id) {
        return s(find("subjects", id), "SUBJECTNAME");
    }

    static boolean paid(JsonObject order) {
        String st = s(order, "STATUS");
        return st.equals("1") || st.equals("5");
    }

    /** The end of an order's validity, or null when it never ends (EFFECTIVE days from PAYTIME; 0 = for good). */
    static LocalDateTime endOf(JsonObject order) {
        int days = n(order, "EFFECTIVE");
        LocalDateTime paidAt = time(s(order, "PAYTIME"));
        return days <= 0 || paidAt == null ? null : paidAt.plusDays(days);
    }

    static boolean current(JsonObject order) {
        LocalDateTime end = endOf(order);
        return end == null || end.isAfter(nowTime());
    }

    /**
     * The user's paid order that gives the item (TYPE COURSE, LIVE, CLASS, PACK, INTERACTION), directly or through a
     * bought pack that holds it; a current one is preferred over an expired one. Null when never bought.
     */
    static JsonObject order(String userId, String type, String id) {
        JsonObject best = null;
        for (JsonObject o : where("orders", "CREATEBY", userId)) {
            if (!paid(o)) continue;
            boolean gives = s(o, "TYPE").equals(type) && s(o, "PK_ID").equals(id);
            if (!gives && s(o, "TYPE").equals("PACK")) gives = packHolds(find("packs", s(o, "PK_ID")), type, id);
            if (gives && (best == null || current(o) && !current(best))) best = o;
        }
        return best;
    }

    static boolean owns(String userId, String type, String id) {
        JsonObject o = order(userId, type, id);
        return o != null && current(o);
    }

    static boolean packHolds(JsonObject pack, String type, String id) {
        for (JsonObject item : list(pack, "items")) {
            if (s(item, "TYPE").equalsIgnoreCase(type) && s(item, "ID").equals(id)) return true;
        }
        return false;
    }

    /** How many paid orders there are for an item. */
    static int sold(String type, String id) {
        int c = 0;
        for (JsonObject o : where("orders", "TYPE", type, "PK_ID", id)) if (paid(o)) c++;
        return c;
    }

    static String price(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }

    static String statusName(String table, String status) {
        for (JsonObject st : where("statuses", "TABLE", table, "val", status)) return s(st, "name");
        return "";
    }

    /** Options of a filter list, from the "options" table: [{name, val}] with "全部" first. */
    static List<JsonObject> options(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject op : where("options", "LIST", list)) out.add(pick(op, "name", "val"));
        return out;
    }

    static List<JsonObject> subjectOptions() {
        List<JsonObject> out = new ArrayList<>();
        out.add(o("val", "", "name", "全部"));
        for (JsonObject sj : t("subjects")) out.add(o("val", s(sj, "SUBJECT_ID"), "name", s(sj, "SUBJECTNAME")));
        return out;
    }

    static List<JsonObject> hottags() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : t("hottags")) out.add(pick(h, "PK_ID", "TAGNAME"));
        return out;
    }

    /** A URL the app can fetch an object by: the server's own /oss/ path over the object store. */
    static String fileUrl(Req r, String bucket, String key) {
        return r.base + "oss/" + bucket + "/" + key;
    }
}
