// Stand-in server, lives (直播), interactive 连麦 rooms (互动课堂) and packs (专栏): options, lists by filter and by
// period, details with the user's purchase, stream and replay URLs (only for free or bought lives), room entry and
// signatures, favourites, comments and shares, class/room address books, pack lists and details.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class LiveApi extends Api {

    static void routes() {
        route("LIVE_LIST_INFO_URL", r -> ok("subjectList", subjectOptions(), "hottagList", hottags(),
                "typeList", options("liveType"), "statusList", options("liveStatus")));
        route("LIVE_INFO_URL", LiveApi::list);
        route("TODAYLIVE_LIST", r -> period(r, "today"));
        route("AFTERTODAYLIVE_LIST", r -> period(r, "later"));
        route("PLAYBACK_LIST", r -> period(r, "replay"));
        route("LIVE_LIST", r -> period(r, "open"));
        route("NEAREST_LIVE", LiveApi::nearest);
        route("NEW_LIVE_DETAILS", r -> details(r, true));
        route("LIVE_DETAILS_URL", r -> details(r, false));
        route("LIVE_ADDRESS_URL", LiveApi::address);
        route("LIVE_PLAY_BACK_URL", LiveApi::playBack);
        route("PAY_STATE_URL", r -> find("lives", r.s("LIVE_ID")) == null ? err()
                : ok("isOrder", mayWatch(r.s("CREATER"), find("lives", r.s("LIVE_ID")))));
        route("LIVE_COLLECT", r -> {
            Object out = CourseApi.collect(r.s("USER_ID"), "3", "lives", r.s("LIVE_ID"));
            return out instanceof JsonObject && ((JsonObject) out).has("collect")
                    ? ok("collectLive", ((JsonObject) out).get("collect")) : out;
        });
        route("CANCEL_LIVE_COLLECT", ClassApi::uncollect);
        route("SHARE_LIVE_URL", r -> {
            CourseApi.reward(r.s("CREATER"));
            return ok();
        });
        route("LIVE_SHARE_COUNT", r -> CourseApi.shareCount("lives", r.s("LIVE_ID"), r.s("SHARENUM")));
        route("LIVE_COMMENT_URL", r -> CourseApi.comments("live", r.s("LIVE_ID"), r.page()));
        route("SEND_LIVE_COMMENT", r -> {
            JsonObject l = find("lives", r.s("LIVE_ID"));
            if (l != null && !mayWatch(r.s("CREATER"), l)) return msg("unorder");
            return CourseApi.addComment("live", "lives", r.s("LIVE_ID"), r.s("CREATER"), r.s("CONTENT"));
        });
        route("myLiveInteractionlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject room : page(sorted(t("rooms"), newest("LIVE_STARTTIME")), r.page(), CourseApi.PAGE_SIZE)) {
                out.add(roomItem(room));
            }
            return ok("credentials", cred(), "interactionList", out);
        });
        route("liveInteractionDetail", LiveApi::roomDetails);
        route("LANCLASS_CHECK_ORDER", r -> find("rooms", r.s("ROOM_ID")) == null ? err()
                : ok("isOrder", owns(r.s("CREATER"), "INTERACTION", r.s("ROOM_ID"))));
        route("LANCLASS_LIVE_SIGNATURE", r -> {
            JsonObject room = find("rooms", r.s("ROOM_ID", "room_id"));
            String userId = r.s("creater", "CREATER");
            if (room == null || user(userId) == null || !canEnter(userId, room)) return err();
            return ok("usersign", ClassApi.signature(userId, "room_" + s(room, "ROOM_ID")));
        });
        route("isCanin", r -> {
            JsonObject room = find("rooms", r.s("ROOM_ID"));
            return room == null ? err() : ok("iscan", canEnter(r.s("CREATER"), room));
        });
        route("exitroom", r -> find("rooms", r.s("ROOM_ID")) == null || user(r.s("CREATER")) == null ? err() : ok());
        route("GET_ADDRESS_BOOK", LiveApi::addressBook);
        route("PACK_CONDITION_VIEW", r -> ok("subjectList", subjectOptions(), "hottagList", hottags(),
                "complexList", options("packComplex"), "statusList", new ArrayList<>(), "areaList", new ArrayList<>()));
        route("PACK_LIST", LiveApi::packs);
        route("COLUMN_DETAILS", LiveApi::pack);
    }

    /** Free lives are open to all; paid ones to buyers (directly or through a pack) and their teacher. */
    static boolean mayWatch(String userId, JsonObject l) {
        return n(l, "ISFREE") == 1 || s(l, "USER_ID").equals(userId) || owns(userId, "LIVE", s(l, "LIVE_ID"));
    }

    static boolean canEnter(String userId, JsonObject room) {
        return d(room, "PRICE") <= 0 || owns(userId, "INTERACTION", s(room, "ROOM_ID"));
    }

    static Object list(Req r) {
        String subject = r.s("subject_id", "SUBJECT_ID");
        String type = r.s("live_type", "course_type");
        String status = r.s("live_status", "order_type");
        String tag = r.s("HOTTAG");
        String text = r.s("SERACHCONTENT");
        String teacherId = r.s("TEACHER_ID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : all()) {
            if (!subject.isEmpty() && !s(l, "SUBJECT_ID").equals(subject)) continue;
            if (!type.isEmpty() && !s(l, "TYPE").equals(type)) continue;
            if (!status.isEmpty() && !s(l, "STATUS").equals(status)) continue;
            if (!teacherId.isEmpty() && !s(l, "USER_ID").equals(teacherId)) continue;
            if (!tag.isEmpty() && !Arrays.asList(s(l, "TAGS").split(",")).contains(tag)) continue;
            if (!text.isEmpty() && !contains(l, text, "LIVENAME", "INTRODUCE", "TEACHERNAME", "SUBJECTNAME")) continue;
            String st = s(l, "STATUS");
            rows.add(put(l, "STATUS", o("name", statusName("lives", st), "value", Integer.parseInt(st))));
        }
        return ok("endpoint", ENDPOINT, "credentials", cred(), "liveList", page(rows, r.page(), CourseApi.PAGE_SIZE));
    }

    /** Lives and rooms as list items, live ones first, then by start time. */
    static List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : t("lives")) out.add(put(HomeApi.liveItem(l), "TAGS", s(l, "TAGS"), "INTRODUCE", s(l, "INTRODUCE")));
        for (JsonObject room : t("rooms")) out.add(put(HomeApi.roomAsLive(room), "SUBJECT_ID", s(room, "SUBJECT_ID")));
        out.sort(Comparator.comparing((JsonObject l) -> !s(l, "STATUS").equals("1")).thenComparing(l -> s(l, "LIVE_SHOW_STARTTIME")));
        return out;
    }

    static Object period(Req r, String which) {
        String today = today().toString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : all()) {
            String day = s(l, "LIVE_SHOW_STARTTIME").length() >= 10 ? s(l, "LIVE_SHOW_STARTTIME").substring(0, 10) : "";
            String st = s(l, "STATUS");
            boolean in = which.equals("today") ? day.equals(today) && !st.equals("8")
                    : which.equals("later") ? day.compareTo(today) > 0
                    : which.equals("replay") ? st.equals("2") : st.equals("1") || st.equals("3");
            if (in) rows.add(l);
        }
        return ok("credentials", cred(), "liveList", page(rows, r.page(), CourseApi.PAGE_SIZE));
    }

    static Object nearest(Req r) {
        JsonObject best = null;
        for (JsonObject l : t("lives")) {
            String st = s(l, "STATUS");
            if (!st.equals("1") && !st.equals("3")) continue;
            if (best == null || st.equals("1") && !s(best, "STATUS").equals("1")
                    || st.equals(s(best, "STATUS")) && s(l, "LIVE_SHOW_STARTTIME").compareTo(s(best, "LIVE_SHOW_STARTTIME")) < 0) {
                best = l;
            }
        }
        return ok("credentials", cred(), "live", best == null ? null
                : pick(best, "LIVE_ID", "LIVENAME", "POSTER", "STATUS", "TIMETAG", "LIVE_SHOW_STARTTIME"));
    }

    static Object details(Req r, boolean current) {
        JsonObject l = find("lives", r.s("LIVE_ID"));
        if (l == null) return err();
        String id = s(l, "LIVE_ID");
        String userId = r.s("CREATER");
        JsonObject t = teacher(s(l, "USER_ID"));
        JsonObject collect = first("collects", "TYPE", "3", "UPPERID", id, "CREATEBY", userId);
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : where("courses", "TEACHER_ID", s(l, "USER_ID"))) courses.add(HomeApi.courseItem(c));
        int sold = sold("LIVE", id);
        JsonObject live = put(copy(l), "USERNAME", s(t, "NAME"), "SUBJECTNAME", subjectName(s(l, "SUBJECT_ID")),
                "isOrder", mayWatch(userId, l),
                "isTeacher", s(l, "USER_ID").equals(userId), "orderCount", sold, "ORDERCOUNT", sold,
                "STUDYCOUNT", sold + n(l, "VIEWS"), "collectCount", where("collects", "TYPE", "3", "UPPERID", id).size(),
                "collectInfo", collect == null ? null : pick(collect, "TYPE", "PK_ID", "CREATEBY", "UPPERID"),
                "courseList", courses, "priceList", new ArrayList<>());
        live.remove("TAGS");
        live.remove("VIEWS");
        if (current) {
            JsonObject pack = find("packs", s(l, "PACK_ID"));
            put(live, "room_id", n(l, "ISFREE") == 1 ? "live_" + id : "livepay_" + id, "PACKNAME", s(pack, "PACKNAME"));
        } else {
            List<JsonObject> plans = new ArrayList<>();
            for (JsonObject p : where("lessonplans", "LIVE_ID", id)) plans.add(pick(p, "LIVE_STARTTIME", "LESSONPLAN_ID", "LIVELESSONNAME"));
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject o : t("lives")) {
                if (o != l && s(o, "SUBJECT_ID").equals(s(l, "SUBJECT_ID"))) {
                    others.add(pick(HomeApi.liveItem(o), "LIVE_ID", "LIVENAME", "SUBJECTNAME", "POSTER", "PRICE", "STATUS",
                            "TEACHERNAME", "LIVE_STARTTIME", "USER_ID"));
                }
            }
            put(live, "PHOTO", s(t, "PHOTO"), "USERSUMMARY", s(t, "SUMMARY"), "backList", plans, "recomendlive", others,
                    "serviceList", CourseApi.services(s(l, "SERVICE_IDS")), "posterList", CourseApi.posters("live", id));
        }
        return ok("endpoint", ENDPOINT, "credentials", cred(), "live", live);
    }

    static Object address(Req r) {
        JsonObject l = find("lives", r.s("LIVE_ID"));
        if (l == null) return err();
        String userId = r.s("CREATER");
        if (!mayWatch(userId, l)) return msg("notorder");
        String st = s(l, "STATUS");
        if (st.equals("1")) {
            if (s(l, "TIMETAG").equals("1")) return msg("notliving");
            UserApi.studied(userId, "3", s(l, "LIVE_ID"));
            return ok("url", fileUrl(r, "lewen-live", "live/live_" + s(l, "LIVE_ID") + ".m3u8"));
        }
        JsonObject plan = first("lessonplans", "LIVE_ID", s(l, "LIVE_ID"));
        if (st.equals("2") && plan != null) {
            UserApi.studied(userId, "3", s(l, "LIVE_ID"));
            return ok("url", fileUrl(r, s(plan, "BUCKET"), s(plan, "PATH")));
        }
        return msg("liveerror");
    }

    static Object playBack(Req r) {
        JsonObject plan = find("lessonplans", r.s("LESSON_ID"));
        if (plan == null) return err();
        if (!mayWatch(r.s("CREATER"), find("lives", s(plan, "LIVE_ID")))) return msg("notorder");
        return ok("url", fileUrl(r, s(plan, "BUCKET"), s(plan, "PATH")));
    }

    static JsonObject roomItem(JsonObject room) {
        return put(pick(room, "ROOM_ID", "ROOMNAME", "ROOMNO", "POSTER", "USER_ID", "STATUS", "TIMETAG", "PRICE",
                "LIVE_SHOW_STARTTIME", "LIVE_SHOW_ENDTIME", "LIVE_STARTTIME", "LIVE_ENDTIME"),
                "SUBJECTNAME", subjectName(s(room, "SUBJECT_ID")), "TEACHERNAME", teacherName(s(room, "USER_ID")));
    }

    static Object roomDetails(Req r) {
        JsonObject room = find("rooms", r.s("ROOM_ID"));
        if (room == null) return err();
        JsonObject out = put(roomItem(room), "room_id", "room_" + s(room, "ROOM_ID"), "USERNAME", teacherName(s(room, "USER_ID")),
                "INTRODUCE", s(room, "INTRODUCE"), "SUBJECT_ID", s(room, "SUBJECT_ID"), "EFFECTIVE", n(room, "EFFECTIVE"),
                "isOrder", owns(r.s("CREATER"), "INTERACTION", s(room, "ROOM_ID")));
        return ok("credentials", cred(), "liveInteraction", out);
    }

    static Object addressBook(Req r) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject k = find("classes", r.s("CLASS_ID"));
        if (k != null) {
            for (String tid : s(k, "TEACHER_IDS").split(",")) {
                JsonObject t = teacher(tid);
                if (t != null) out.add(o("PLATFORMUSER_ID", tid, "USERID", tid, "NAME", s(t, "NAME"), "NICKNAME", s(t, "NICKNAME"),
                        "ROLE", "1", "PHOTO", s(t, "PHOTO")));
            }
            for (JsonObject u : t("users")) {
                String uid = s(u, "PLATFORMUSER_ID");
                if (order(uid, "CLASS", s(k, "CLASS_ID")) == null) continue;
                JsonObject info = first("signupinfos", "CLASS_ID", s(k, "CLASS_ID"), "CREATEBY", uid);
                out.add(o("PLATFORMUSER_ID", uid, "USERID", uid, "NAME", info == null ? s(u, "NAME") : s(info, "NAME"),
                        "NICKNAME", nick(u), "ROLE", "2", "SEX", s(u, "SEX"), "PHOTO", s(u, "PHOTO"),
                        "PHONE", s(info, "PHONEISOPEN").equals("1") ? s(info, "PHONE") : "", "QQ", s(info, "QQ"),
                        "WEIXIN", s(info, "WEIXIN"), "PHONEISOPEN", s(info, "PHONEISOPEN"), "WXISOPEN", s(info, "WXISOPEN"),
                        "QQISOPNE", s(info, "QQISOPNE")));
            }
        }
        return ok("addressbookList", out);
    }

    static Object packs(Req r) {
        String subject = r.s("SUBJECT_ID", "subject_id");
        String tag = r.s("HOTTAG");
        String text = r.s("SERACHCONTENT");
        String complex = r.s("COMPLEXTYPE");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : t("packs")) {
            if (!subject.isEmpty() && !s(p, "SUBJECT_ID").equals(subject)) continue;
            if (!tag.isEmpty() && !Arrays.asList(s(p, "TAGS").split(",")).contains(tag)) continue;
            if (!text.isEmpty() && !contains(p, text, "PACKNAME", "INTRODUCE") && !teacherName(s(p, "USER_ID")).contains(text)) continue;
            rows.add(p);
        }
        rows.sort(complex.equals("1") ? newest("CREATETIME") : complex.equals("2")
                ? Comparator.comparingInt((JsonObject p) -> -sold("PACK", s(p, "PACK_ID"))) : Comparator.comparingInt(p -> -n(p, "COMPLEX")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : page(rows, r.page(), CourseApi.PAGE_SIZE)) out.add(HomeApi.packItem(p));
        return ok("credentials", cred(), "packList", out);
    }

    static Object pack(Req r) {
        JsonObject p = find("packs", r.s("PACK_ID"));
        if (p == null) return err();
        String userId = r.s("CREATER");
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject item : list(p, "items")) {
            String type = s(item, "TYPE");
            String id = s(item, "ID");
            if (type.equals("LIVE") && find("lives", id) != null) {
                JsonObject l = find("lives", id);
                String start = s(l, "LIVE_SHOW_STARTTIME");
                items.add(put(pick(HomeApi.liveItem(l), "LIVE_ID", "LIVENAME", "POSTER", "STATUS", "LIVE_SHOW_STARTTIME",
                        "LIVE_SHOW_ENDTIME", "ISFREE", "STUDYCOUNT", "PRICE", "USER_ID"), "TYPE", "live", "VIDEO_ID", "",
                        "LIVE_SHOW_DATE", start.length() >= 10 ? start.substring(0, 10) : "",
                        "ISORDER", mayWatch(userId, l) ? 1 : 0, "DISCOUNT", 100));
            } else if (type.equals("COURSE") && find("courses", id) != null) {
                JsonObject c = find("courses", id);
                items.add(o("TYPE", "course", "VIDEO_ID", id, "LIVE_ID", "", "LIVENAME", s(c, "COURSENAME"), "POSTER", s(c, "IMAGEPATH"),
                        "STATUS", "", "ISORDER", owns(userId, "COURSE", id) ? 1 : 0, "ISFREE", CourseApi.finalPrice(c) == 0 ? 1 : 0,
                        "DISCOUNT", n(c, "DISCOUNT"), "STUDYCOUNT", sold("COURSE", id), "PRICE", d(c, "PRICE"), "USER_ID", s(c, "TEACHER_ID")));
            } else if (type.equals("INTERACTION") && find("rooms", id) != null) {
                rooms.add(pick(find("rooms", id), "ROOM_ID", "ROOMNAME", "ROOMNO", "LIVE_STARTTIME", "LIVE_ENDTIME"));
            }
        }
        JsonObject out = put(copy(p), "TEACHERNAME", teacherName(s(p, "USER_ID")), "SUBJECTNAME", subjectName(s(p, "SUBJECT_ID")),
                "isOrder", owns(userId, "PACK", s(p, "PACK_ID")), "orderCount", sold("PACK", s(p, "PACK_ID")),
                "liveList", items, "interactionList", rooms);
        out.remove("items");
        out.remove("TAGS");
        return ok("credentials", cred(), "livepack", out);
    }
}
