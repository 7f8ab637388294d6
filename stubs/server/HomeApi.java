// Stand-in server, home page (HOME_INFO_URL) and the list items of courses, lives, rooms, classes and packs that the
// home page and the other lists share, each computed from the stored rows (sales from paid orders, class state
// from its dates, tiered prices from the number of students).
package server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi extends Api {

    static void routes() {
        route("HOME_INFO_URL", HomeApi::home);
    }

    static Object home(Req r) {
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject l : t("lives")) {
            if (s(l, "STATUS").equals("1") || s(l, "STATUS").equals("3")) lives.add(liveItem(l));
        }
        for (JsonObject room : t("rooms")) {
            if (s(room, "STATUS").equals("1") || s(room, "STATUS").equals("3")) lives.add(roomAsLive(room));
        }
        lives.sort(Comparator.comparing((JsonObject l) -> !s(l, "STATUS").equals("1"))
                .thenComparing(l -> s(l, "LIVE_STARTTIME")));
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject a : where("ads", "SCOPE", "home")) {
            ads.add(pick(a, "BUCKET", "IMAGEPATH", "BUSINESSTYPE", "BUSINESS_ID"));
        }
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : sorted(t("courses"), (a, b) -> sold("COURSE", s(b, "COURSE_ID")) * 1000 + n(b, "CLICKNUM")
                - sold("COURSE", s(a, "COURSE_ID")) * 1000 - n(a, "CLICKNUM"))) {
            hot.add(courseItem(c));
        }
        List<JsonObject> recommended = new ArrayList<>();
        for (JsonObject c : where("courses", "RECOMMEND", true)) recommended.add(courseItem(c));
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject k : t("classes")) {
            String st = classStatus(k);
            if (st.equals("3") || st.equals("4") || st.equals("5")) classes.add(classItem(k));
        }
        List<JsonObject> packs = new ArrayList<>();
        for (JsonObject p : t("packs")) packs.add(packItem(p));
        return ok("endpoint", ENDPOINT, "credentials", cred(),
                "liveList", o("endpoint", ENDPOINT, "list", page(lives, 1, 6)),
                "adList", o("endpoint", ENDPOINT, "list", ads),
                "hotestList", o("endpoint", ENDPOINT, "list", page(hot, 1, 4)),
                "recommendList", o("list", page(recommended, 1, 4)),
                "classList", o("list", page(classes, 1, 4)),
                "packList", page(packs, 1, 4));
    }

    /** Assignments still open in the user's classes that the user has not handed in. */
    static int openTasks(String userId) {
        int n = 0;
        for (JsonObject a : t("assignments")) {
            LocalDateTime due = time(s(a, "REQUIREDTIME"));
            if (due != null && due.isAfter(nowTime()) && owns(userId, "CLASS", s(a, "CLASS_ID"))
                    && first("handtasks", "ASSIGNTASK_ID", s(a, "ASSIGNTASK_ID"), "CREATEBY", userId) == null) {
                n++;
            }
        }
        return n;
    }

    // ---- list items ----

    static JsonObject courseItem(JsonObject c) {
        String id = s(c, "COURSE_ID");
        JsonObject o = pick(c, "COURSE_ID", "COURSENAME", "IMAGEPATH", "BUCKET", "TEACHER_ID", "SUBJECT_ID", "PRICE",
                "DISCOUNT", "TEAMPRICE", "ISGROUPBUY", "EFFECTIVE", "COURSETYPE", "COURSEFEATURES", "AIMS",
                "SUITABLE", "CREATETIME", "CLICKNUM", "APPROVALSTATUS");
        int lessons = where("lessons", "COURSE_ID", id).size();
        int sold = sold("COURSE", id);
        return put(o, "TEACHERNAME", teacherName(s(c, "TEACHER_ID")), "SUBJECTNAME", subjectName(s(c, "SUBJECT_ID")),
                "PHOTO", s(teacher(s(c, "TEACHER_ID")), "PHOTO"), "CREATEBY", s(c, "TEACHER_ID"),
                "LESSONCNT", lessons, "WORKSNUM", lessons, "FREECNT", where("lessons", "COURSE_ID", id, "ISFREE", "1").size(),
                "STUDY_COUNT", sold, "ORDER_COUNT", sold, "BUSINESS_ID", id, "GROUPCNT", n(c, "GROUPCNT"));
    }

    static JsonObject liveItem(JsonObject l) {
        JsonObject o = pick(l, "LIVE_ID", "LIVENAME", "POSTER", "BUCKET", "USER_ID", "SUBJECT_ID", "PRICE", "ISFREE",
                "STATUS", "TIMETAG", "TYPE", "BUSINESSTYPE", "LIVE_STARTTIME", "LIVE_ENDTIME", "LIVE_SHOW_STARTTIME",
                "LIVE_SHOW_ENDTIME");
        String teacher = teacherName(s(l, "USER_ID"));
        int sold = sold("LIVE", s(l, "LIVE_ID"));
        return put(o, "TEACHERNAME", teacher, "USERNAME", teacher, "SUBJECTNAME", subjectName(s(l, "SUBJECT_ID")),
                "LIVETIME", s(l, "LIVE_SHOW_STARTTIME"), "ISSINGLEPLAN", "1", "ORDERCOUNT", sold,
                "STUDYCOUNT", sold + n(l, "VIEWS"));
    }

    /** An interactive (连麦) room shown in a live list: BUSINESSTYPE 7, its ROOM_ID as LIVE_ID. */
    static JsonObject roomAsLive(JsonObject room) {
        String teacher = teacherName(s(room, "USER_ID"));
        return o("LIVE_ID", s(room, "ROOM_ID"), "LIVENAME", s(room, "ROOMNAME"), "POSTER", s(room, "POSTER"),
                "BUCKET", s(room, "BUCKET"), "USER_ID", s(room, "USER_ID"), "TEACHERNAME", teacher, "USERNAME", teacher,
                "SUBJECTNAME", subjectName(s(room, "SUBJECT_ID")), "STATUS", s(room, "STATUS"),
                "TIMETAG", s(room, "TIMETAG"), "BUSINESSTYPE", "7", "TYPE", "7", "PRICE", d(room, "PRICE"),
                "LIVE_STARTTIME", s(room, "LIVE_STARTTIME"), "LIVE_ENDTIME", s(room, "LIVE_ENDTIME"),
                "LIVE_SHOW_STARTTIME", s(room, "LIVE_SHOW_STARTTIME"), "LIVE_SHOW_ENDTIME", s(room, "LIVE_SHOW_ENDTIME"),
                "LIVETIME", s(room, "LIVE_SHOW_STARTTIME"), "ISSINGLEPLAN", "1",
                "ORDERCOUNT", sold("INTERACTION", s(room, "ROOM_ID")), "STUDYCOUNT", sold("INTERACTION", s(room, "ROOM_ID")));
    }

    /**
     * A class's state from its dates: "0" sign-up not open, "3" enrolling, "4" waiting to start, "5" started,
     * "6" finished.
     */
    static String classStatus(JsonObject k) {
        LocalDateTime now = nowTime();
        LocalDateTime signupStart = time(s(k, "SIGNUP_STARTTIME"));
        LocalDateTime signupEnd = time(s(k, "SIGNUP_ENDTIME"));
        LocalDateTime start = time(s(k, "CLASS_STARTTIME"));
        LocalDateTime end = time(s(k, "CLASS_ENDTIME"));
        if (end != null && now.isAfter(end)) return "6";
        if (start != null && now.isAfter(start)) return "5";
        if (signupStart != null && now.isBefore(signupStart)) return "0";
        if (signupEnd != null && now.isAfter(signupEnd)) return "4";
        return "3";
    }

    /** The tier of a tiered (PRICERULE 2) class that applies now: the last whose STARTCOUNT the students reached. */
    static JsonObject priceTier(JsonObject k) {
        JsonObject tier = null;
        int students = sold("CLASS", s(k, "CLASS_ID"));
        for (JsonObject p : list(k, "priceList")) if (n(p, "STARTCOUNT") <= students) tier = p;
        return tier;
    }

    static double classPrice(JsonObject k) {
        JsonObject tier = s(k, "PRICERULE").equals("2") ? priceTier(k) : null;
        return tier == null ? d(k, "PRICE") : d(tier, "PRICE");
    }

    static JsonObject classItem(JsonObject k) {
        String id = s(k, "CLASS_ID");
        String st = classStatus(k);
        JsonObject o = pick(k, "CLASS_ID", "CLASSNAME", "SUBJECT_ID", "PRICERULE", "CLASS_STARTTIME", "CLASS_ENDTIME",
                "PATH", "BUCKET", "CLASSNUM_MAX", "SIGNUP_ENDTIME");
        return put(o, "PRICE", classPrice(k), "IMAGEPATH", s(k, "PATH"), "SUBJECTNAME", subjectName(s(k, "SUBJECT_ID")),
                "STUDENTS", sold("CLASS", id), "SCHEDULESNUM", where("schedules", "CLASS_ID", id).size(),
                "STATUS", o("name", statusName("classes", st), "value", Integer.parseInt(st)));
    }

    static JsonObject packItem(JsonObject p) {
        JsonObject o = pick(p, "PACK_ID", "PACKNAME", "SUBJECT_ID", "PRICE", "USER_ID", "EFFECTIVE", "CREATETIME",
                "POSTER", "BUCKET");
        return put(o, "TEACHERNAME", teacherName(s(p, "USER_ID")), "SUBJECTNAME", subjectName(s(p, "SUBJECT_ID")));
    }
}
