// Stand-in server, classes (班级): options, the paged list and search, details with the schedule, purchase state,
// lesson play URLs, interactive (连麦) rooms of a class, favourites, comments, shares, my classes, the sign-up info
// of a student, the photo wall and the courseware of each lesson.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

final class ClassApi extends Api {

    static void routes() {
        route("CLASS_OPTION", r -> ok("hottagList", hottags(), "areaList", areas(), "complexList", options("classComplex"),
                "statusList", options("classStatus"), "subjectList", subjectOptions()));
        route("CLASS_HOME", ClassApi::list);
        route("CLASS_DETAILS", ClassApi::details);
        route("CLASS_PAY_STATE", ClassApi::payState);
        route("CLASS_PLAY_URL", ClassApi::play);
        route("CLASS_COLLECT", r -> {
            Object out = CourseApi.collect(r.s("USER_ID"), "2", "classes", r.s("CLASS_ID"));
            return out instanceof JsonObject && ((JsonObject) out).has("collect")
                    ? ok("collectClass", ((JsonObject) out).get("collect")) : out;
        });
        route("CANCEL_CLASS_COLLECT", ClassApi::uncollect);
        route("CLASS_COMMENT_LIST", r -> CourseApi.comments("class", r.s("CLASS_ID"), r.page()));
        route("CLASS_COMMENT_SEND", r -> !owns(r.s("CREATER"), "CLASS", r.s("CLASS_ID")) ? msg("unorder")
                : CourseApi.addComment("class", "classes", r.s("CLASS_ID"), r.s("CREATER"), r.s("CONTENT")));
        route("SHARE_COMPLATE_URL", r -> CourseApi.reward(r.s("CREATER")));
        route("CLASS_SHARE_COUNT", r -> CourseApi.shareCount("classes", r.s("CLASS_ID"), r.s("SHARENUM")));
        route("classEnterRoom", ClassApi::enterRoom);
        route("CLASS_LIVE_SIGNATURE", r -> {
            JsonObject sc = find("schedules", r.s("ROOM_ID"));
            String userId = r.s("creater", "CREATER");
            if (sc == null || user(userId) == null || !owns(userId, "CLASS", s(sc, "CLASS_ID"))) return err();
            return ok("usersign", signature(userId, "schedule_" + s(sc, "SCHEDULE_ID")));
        });
        route("MY_CLASS_URL", ClassApi::mine);
        route("GET_PERSONINFO_URL", ClassApi::personInfo);
        route("EDIT_PERSONINFO", ClassApi::editPersonInfo);
        route("INFO_OSS_URL", r -> ok("endpoint", ENDPOINT, "bucketname", "lewen-img", "filename", newKey("personal"),
                "credentials", cred()));
        route("SAVE_PHOTOWALL", r -> {
            if (user(r.s("createby")) == null || find("classes", r.s("CLASS_ID")) == null || r.s("photo").isEmpty()) {
                return err();
            }
            insert("photowall", o("CLASS_ID", r.s("CLASS_ID"), "CREATEBY", r.s("createby"), "PHOTO", r.s("photo"),
                    "MOOD", r.s("mood")));
            return ok();
        });
        route("getcourseware_list", ClassApi::courseware);
    }

    static List<JsonObject> areas() {
        List<JsonObject> out = new ArrayList<>();
        out.add(o("name", "全部", "val", ""));
        for (JsonObject a : t("areas")) out.add(pick(a, "name", "val"));
        return out;
    }

    static Object list(Req r) {
        String subject = r.s("subject_id", "SUBJECT_ID");
        String status = r.s("class_status");
        String city = r.s("CITY_ID");
        String tag = r.s("HOTTAG");
        String text = r.s("SERACHCONTENT");
        String teacherId = r.s("TEACHER_ID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : sorted(t("classes"), newest("CLASS_STARTTIME"))) {
            if (!subject.isEmpty() && !s(k, "SUBJECT_ID").equals(subject)) continue;
            if (!status.isEmpty() && !HomeApi.classStatus(k).equals(status)) continue;
            if (!city.isEmpty() && !s(k, "CITY_ID").equals(city)) continue;
            if (!teacherId.isEmpty() && !Arrays.asList(s(k, "TEACHER_IDS").split(",")).contains(teacherId)) continue;
            if (!tag.isEmpty() && !Arrays.asList(s(k, "TAGS").split(",")).contains(tag)) continue;
            if (!text.isEmpty() && !contains(k, text, "CLASSNAME", "ABSTRACT", "TAGS")
                    && !subjectName(s(k, "SUBJECT_ID")).contains(text)) {
                continue;
            }
            rows.add(HomeApi.classItem(k));
        }
        return ok("credentials", cred(), "classList", page(rows, r.page(), CourseApi.PAGE_SIZE));
    }

    static boolean teaches(JsonObject k, String userId) {
        return Arrays.asList(s(k, "TEACHER_IDS").split(",")).contains(userId);
    }

    static int canSignUp(JsonObject k) {
        return HomeApi.classStatus(k).equals("3") && sold("CLASS", s(k, "CLASS_ID")) < n(k, "CLASSNUM_MAX") ? 1 : 0;
    }

    static Object details(Req r) {
        JsonObject k = find("classes", r.s("CLASS_ID"));
        if (k == null) return err();
        String id = s(k, "CLASS_ID");
        String userId = r.s("CREATER");
        List<String> teacherIds = Arrays.asList(s(k, "TEACHER_IDS").split(","));
        JsonObject c = copy(k);
        c.remove("TAGS");
        List<JsonObject> schedules = new ArrayList<>();
        for (JsonObject sc : sorted(where("schedules", "CLASS_ID", id), (a, b) -> s(a, "SHCOOLTIME_S").compareTo(s(b, "SHCOOLTIME_S")))) {
            schedules.add(schedule(sc));
        }
        List<JsonObject> teachers = new ArrayList<>();
        for (String tid : teacherIds) {
            JsonObject t = teacher(tid);
            if (t != null) teachers.add(pick(t, "USERID", "SUMMARY", "PHOTO", "NAME", "BUCKET"));
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject co : where("courses", "SUBJECT_ID", s(k, "SUBJECT_ID"))) courses.add(HomeApi.courseItem(co));
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject other : where("classes", "SUBJECT_ID", s(k, "SUBJECT_ID"))) {
            if (other != k) classes.add(put(HomeApi.classItem(other), "STATUS", HomeApi.classStatus(other)));
        }
        JsonObject tier = HomeApi.priceTier(k);
        JsonObject collect = first("collects", "TYPE", "2", "UPPERID", id, "CREATEBY", userId);
        put(c, "STATUS", HomeApi.classStatus(k), "PRICE", HomeApi.classPrice(k), "CLICKNUM", s(k, "CLICKNUM"),
                "SUBJECTNAME", subjectName(s(k, "SUBJECT_ID")), "ISCANSIGNUP", canSignUp(k),
                "orderCount", sold("CLASS", id), "isOrder", owns(userId, "CLASS", id), "isTeacher", teaches(k, userId),
                "currentPriceId", s(tier, "PRICE_ID"),
                "collectInfo", collect == null ? null : pick(collect, "CREATEBY", "PK_ID", "UPPERID", "TYPE"),
                "scheduleList", schedules, "teacherList", teachers, "posterList", CourseApi.posters("class", id),
                "courseList_tj", courses, "classesList_tj", classes);
        return ok("credentials", cred(), "classes", c);
    }

    /**
     * A lesson with its state from its times: STATUS "0" not started, "1" in class, "2" ended, "3" replay (a
     * recording exists); ISSTART "1" once a video lesson is released.
     */
    static JsonObject schedule(JsonObject sc) {
        LocalDateTime start = time(s(sc, "SHCOOLTIME_S"));
        LocalDateTime end = time(s(sc, "SHCOOLTIME_E"));
        LocalDateTime now = nowTime();
        String status = start != null && now.isBefore(start) ? "0"
                : end == null || !now.isAfter(end) ? "1" : s(sc, "PATH").isEmpty() ? "2" : "3";
        return put(copy(sc), "STATUS", status, "ISSTART", start != null && now.isBefore(start) ? "0" : "1",
                "TEACHERNAME", teacherName(s(sc, "TEACHER_ID")),
                "SHCOOLTIME_E_T", s(sc, "SHCOOLTIME_E").length() >= 16 ? s(sc, "SHCOOLTIME_E").substring(11, 16) : "",
                "ISCHECKED", false, "ISPLAYER", false);
    }

    static Object payState(Req r) {
        JsonObject k = find("classes", r.s("CLASS_ID"));
        if (k == null) return err();
        return ok("isOrder", owns(r.s("CREATER"), "CLASS", s(k, "CLASS_ID")), "iscansignup", canSignUp(k));
    }

    static Object play(Req r) {
        JsonObject sc = find("schedules", r.s("SCHEDULE_ID"));
        if (sc == null) return msg("errorschedule");
        JsonObject k = find("classes", s(sc, "CLASS_ID"));
        String userId = r.s("CREATER");
        if (!owns(userId, "CLASS", s(k, "CLASS_ID")) && !teaches(k, userId)) return msg("unorder");
        if (HomeApi.classStatus(k).equals("6")) return msg("classover");
        JsonObject state = schedule(sc);
        String style = s(sc, "SCHOOLSTYLE");
        String status = s(state, "STATUS");
        if (style.equals("3")) return msg("offline_schedule");
        if (style.equals("4")) return msg("cantplay");
        if (style.equals("2")) {
            return status.equals("0") ? msg("notstart") : ok("url", fileUrl(r, "lewen-video", s(sc, "PATH")));
        }
        if (status.equals("0")) return msg("livenotstart");
        if (status.equals("1")) return ok("url", fileUrl(r, "lewen-live", "live/schedule_" + s(sc, "SCHEDULE_ID") + ".m3u8"));
        return status.equals("3") ? ok("url", fileUrl(r, "lewen-video", s(sc, "PATH"))) : msg("liveend");
    }

    static Object uncollect(Req r) {
        JsonObject c = find("collects", r.s("PK_ID"));
        if (c == null) return err();
        t("collects").remove(c);
        return ok();
    }

    static Object enterRoom(Req r) {
        JsonObject sc = find("schedules", r.s("SCHEDULE_ID"));
        if (sc == null || !s(sc, "SCHOOLSTYLE").equals("4")) return err();
        JsonObject k = find("classes", s(sc, "CLASS_ID"));
        if (HomeApi.classStatus(k).equals("6")) return msg("classover");
        String userId = r.s("USER_ID");
        if (!owns(userId, "CLASS", s(k, "CLASS_ID"))) return msg("canotlianmai");
        String status = s(schedule(sc), "STATUS");
        if (status.equals("0")) return msg("notstart");
        if (!status.equals("1")) return msg("liveover");
        return ok("viewangle", s(sc, "VIEWANGLE").isEmpty() ? "1" : s(sc, "VIEWANGLE"), "status", status);
    }

    /** A user signature for the live-video service's room login (that service can't be had; nothing checks it). */
    static String signature(String userId, String room) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((userId + ":" + room + ":" + nowTime().toLocalDate())
                    .getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Object mine(Req r) {
        String userId = r.s("creater", "CREATER");
        if (user(userId) == null) return err();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : t("classes")) {
            if (order(userId, "CLASS", s(k, "CLASS_ID")) != null) out.add(put(HomeApi.classItem(k), "ISSTUDENT", 1));
        }
        return ok("credentials", cred(), "classList", out);
    }

    /** The student's sign-up info in a class; made from the account on first look. */
    static JsonObject signupInfo(String userId, String classId) {
        JsonObject row = first("signupinfos", "CLASS_ID", classId, "CREATEBY", userId);
        JsonObject u = user(userId);
        if (row == null && u != null && order(userId, "CLASS", classId) != null) {
            row = insert("signupinfos", o("CLASS_ID", classId, "CREATEBY", userId, "NAME", s(u, "NAME"),
                    "SEX", s(u, "SEX").isEmpty() ? "1" : s(u, "SEX"), "BOREDATE", "", "COUNTRY", "b87c55e33b8142ca80d881bf557cdb35",
                    "NATION", "mz0001", "MAILINGADDR", "", "RECEIVER", "", "PHONE", s(u, "PHONE"), "PHOTOPATH", "",
                    "ZSNUM", "0", "WEIXIN", "", "QQ", "", "PHONEISOPEN", "0", "QQISOPNE", "0", "WXISOPEN", "0"));
        }
        return row;
    }

    static Object personInfo(Req r) {
        JsonObject row = signupInfo(r.s("CREATEBY"), r.s("CLASS_ID"));
        if (row == null) return err();
        JsonObject info = copy(row);
        put(info, "COUNTRYNAME", s(first("countries", "val", s(row, "COUNTRY")), "name"),
                "NATIONNAME", s(first("nations", "val", s(row, "NATION")), "name"));
        return ok("credentials", cred(), "personinfo", info);
    }

    static Object editPersonInfo(Req r) {
        JsonObject row = find("signupinfos", r.s("SIGNUP_ID"));
        if (row == null || !s(row, "ZSNUM").equals("0") || r.s("NAME").isEmpty()) return err();
        for (String k : new String[]{"NAME", "SEX", "BOREDATE", "RECEIVER", "PHONE", "NATION", "COUNTRY", "PHOTOPATH",
                "MAILINGADDR", "WEIXIN", "QQ", "WXISOPEN", "QQISOPNE", "PHONEISOPEN"}) {
            if (r.p.containsKey(k)) row.addProperty(k, r.s(k));
        }
        JsonObject u = user(s(row, "CREATEBY"));
        if (u != null) u.addProperty("NAME", r.s("NAME"));
        return ok();
    }

    static Object courseware(Req r) {
        if (find("classes", r.s("CLASS_ID")) == null) return err();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sc : sorted(where("schedules", "CLASS_ID", r.s("CLASS_ID")), (a, b) -> s(a, "SHCOOLTIME_S").compareTo(s(b, "SHCOOLTIME_S")))) {
            JsonObject res = o("course_bz", wares(sc, "bz"), "course_qp", wares(sc, "qp"), "course_sf", wares(sc, "sf"));
            boolean any = res.getAsJsonArray("course_bz").size() + res.getAsJsonArray("course_qp").size()
                    + res.getAsJsonArray("course_sf").size() > 0;
            out.add(o("SCHEDULE_ID", s(sc, "SCHEDULE_ID"), "TITLE", s(sc, "TITLE"), "HAVEWARE", any ? 1 : 0,
                    "resource", any ? res : null));
        }
        return ok("credentials", cred(), "coursewareList", out);
    }

    static List<JsonObject> wares(JsonObject schedule, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : where("resources", "UPPER_TYPE", "schedule", "UPPER_ID", s(schedule, "SCHEDULE_ID"), "KIND", kind)) {
            out.add(pick(res, "BUCKET", "PATH", "PK_ID", "REMARK"));
        }
        return out;
    }
}
