// Stand-in server, the song library (三件套: score, accompaniment, sample recordings): hot search words (from the
// searches logged and the seeded words), song search, song details with downloadable files and recommendations,
// and the usage log. These calls answer with call_state (0 = success) instead of msg.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchApi extends Api {

    static void routes() {
        route("HOT_TAG_LIST", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject log : where("songlogs", "type", "4")) {
                if (!s(log, "content").trim().isEmpty()) counts.merge(s(log, "content").trim(), 1, Integer::sum);
            }
            List<String> words = new ArrayList<>(counts.keySet());
            words.sort((a, b) -> counts.get(b) - counts.get(a));
            for (JsonObject w : t("songtags")) if (!words.contains(s(w, "WORD"))) words.add(s(w, "WORD"));
            return o("call_state", 0, "list", page(words, 1, 10));
        });
        route("SONGINFO_PAGE", SearchApi::search);
        route("SONG_DETAIL", SearchApi::detail);
        route("SONG_LOG", r -> {
            insert("songlogs", o("type", r.s("type"), "content", r.s("content"), "user_id", r.s("user_id"),
                    "lib_id", r.s("lib_id"), "resource_id", r.s("resource_id")));
            return ok();
        });
    }

    static Object search(Req r) {
        String key = r.s("key");
        String course = r.s("businessid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sg : t("songs")) {
            boolean hit = !key.isEmpty() ? contains(sg, key, "title", "author", "subject_name", "introduce")
                    : course.isEmpty() || s(sg, "COURSE_ID").equals(course);
            if (hit) rows.add(pick(sg, "pk_id", "title", "author", "subject_name", "uploader_name"));
        }
        int size = Math.max(1, r.i("pagesize", 10));
        return o("call_state", 0, "page", o("data_list", page(rows, r.page(), size), "total", rows.size()));
    }

    static List<JsonObject> files(Req r, JsonObject song, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : where("resources", "UPPER_TYPE", "song", "UPPER_ID", s(song, "pk_id"), "KIND", kind)) {
            out.add(o("resource_id", s(res, "PK_ID"), "filename", s(res, "REMARK"),
                    "view_path", fileUrl(r, s(res, "BUCKET"), s(res, "PATH")), "uploadtime", s(res, "CREATETIME")));
        }
        return out;
    }

    static Object detail(Req r) {
        JsonObject song = find("songs", r.s("pk_id"));
        if (song == null) return o("call_state", 1);
        List<JsonObject> recommended = new ArrayList<>();
        for (JsonObject rec : list(song, "recommend")) {
            String type = s(rec, "type");
            String id = s(rec, "id");
            JsonObject row = type.equals("1") ? find("courses", id) : type.equals("2") ? find("classes", id) : find("lives", id);
            if (row == null) continue;
            recommended.add(o("recommend_id", id, "recommend_type", type,
                    "recommend_name", s(row, type.equals("1") ? "COURSENAME" : type.equals("2") ? "CLASSNAME" : "LIVENAME"),
                    "recommend_poster", s(row, type.equals("1") ? "IMAGEPATH" : type.equals("2") ? "PATH" : "POSTER")));
        }
        return o("call_state", 0, "object", o("baseinfo", pick(song, "pk_id", "title", "introduce", "author"),
                "score_list", files(r, song, "score"), "accompaniment_list", files(r, song, "accompaniment"),
                "example_list", files(r, song, "example"), "recommend_list", recommended));
    }
}
