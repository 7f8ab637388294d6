// Stand-in server, recorded courses: filter options, the paged list and search, details with the user's purchase,
// lesson play URLs (free lessons, bought or free courses only), favourites, ratings, comments and share counts.
package server;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class CourseApi extends Api {

    static final int PAGE_SIZE = 10;

    static void routes() {
        route("COURSE_LIST_INFO_URL", r -> ok("hottagList", hottags(), "courseTypeList", options("courseType"),
                "orderTypeList", options("courseOrder"), "subjectList", subjectOptions(),
                "difficultyLevelList", options("difficulty")));
        route("COURSE_INFO_URL", CourseApi::list);
        route("COURSE_DETAILS_URL", CourseApi::details);
        route("COURSE_ADDRESS_URL", CourseApi::play);
        route("COURSE_COLLECT_URL", r -> collect(r.s("CREATER"), "1", "courses", r.s("COURSE_ID")));
        route("CANCLE_COURSE_COLLECT_URL", r -> {
            JsonObject c = first("collects", "TYPE", "1", "UPPERID", r.s("COURSE_ID"), "CREATEBY", r.s("CREATER"));
            if (c != null) t("collects").remove(c);
            return ok();
        });
        route("COURSE_LIST_COMMENT", r -> comments("course", r.s("COURSE_ID"), r.page()));
        route("COURSE_SUBSCORE_URL", CourseApi::score);
        route("COURSE_SUBCOMMENT_URL", r -> addComment("course", "courses", r.s("COURSE_ID"), r.s("CREATER"), r.s("CONTENT")));
        route("COURSE_SHARE_COUNT", r -> shareCount("courses", r.s("COURSE_ID"), r.s("SHARENUM")));
        route("SHARE_COURSE_URL", r -> reward(r.s("CREATER")));
    }

    /** The price after the course's own discount (DISCOUNT is a percentage, 100 = none). */
    static double finalPrice(JsonObject c) {
        return d(c, "PRICE") * d(c, "DISCOUNT") / 100;
    }

    static Object list(Req r) {
        String subject = r.s("subject_id", "SUBJECT_ID");
        String type = r.s("course_type");
        String level = r.s("DIFFICULTYLEVEL");
        String text = r.s("SERACHCONTENT");
        String tag = r.s("HOTTAG");
        String teacherId = r.s("TEACHER_ID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : t("courses")) {
            if (!subject.isEmpty() && !s(c, "SUBJECT_ID").equals(subject)) continue;
            if (!type.isEmpty() && !s(c, "COURSETYPE").equals(type)) continue;
            if (!level.isEmpty() && !s(c, "DIFFICULTYLEVEL").equals(level)) continue;
            if (!teacherId.isEmpty() && !s(c, "TEACHER_ID").equals(teacherId)) continue;
            if (!tag.isEmpty() && !Arrays.asList(s(c, "TAGS").split(",")).contains(tag)) continue;
            if (!text.isEmpty() && !contains(c, text, "COURSENAME", "SUMMARY", "TAGS")
                    && !teacherName(s(c, "TEACHER_ID")).contains(text) && !subjectName(s(c, "SUBJECT_ID")).contains(text)) {
                continue;
            }
            rows.add(c);
        }
        rows.sort(sortBy(r.s("order_type"), r.s("PRICESORT"), "COURSE"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : page(rows, r.page(), PAGE_SIZE)) out.add(HomeApi.courseItem(c));
        return ok("endpoint", ENDPOINT, "credentials", cred(), "courseList", out);
    }

    /** Sort orders of the course, live and pack lists: "1" newest, "2" most bought, else by clicks; PRICESORT 1/2. */
    static Comparator<JsonObject> sortBy(String orderType, String priceSort, String type) {
        String id = type.equals("COURSE") ? "COURSE_ID" : type.equals("LIVE") ? "LIVE_ID" : "PACK_ID";
        if (priceSort.equals("1") || priceSort.equals("2")) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(c -> type.equals("COURSE") ? finalPrice(c) : d(c, "PRICE"));
            return priceSort.equals("1") ? byPrice : byPrice.reversed();
        }
        if (orderType.equals("1")) return newest("CREATETIME");
        if (orderType.equals("2")) return Comparator.comparingInt((JsonObject c) -> -sold(type, s(c, id)));
        return Comparator.comparingInt((JsonObject c) -> -n(c, "CLICKNUM"));
    }

    static Object details(Req r) {
        JsonObject c = find("courses", r.s("course_id", "COURSE_ID"));
        if (c == null) return err();
        String id = s(c, "COURSE_ID");
        String userId = r.s("creater", "CREATER");
        JsonObject order = order(userId, "COURSE", id);
        boolean teacher = s(c, "TEACHER_ID").equals(userId);
        boolean canPlayAll = teacher || finalPrice(c) == 0 || order != null && current(order);
        JsonObject course = copy(c);
        course.remove("TAGS");
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject l : sorted(where("lessons", "COURSE_ID", id), Comparator.comparingInt(l -> n(l, "SERIALNUMBER")))) {
            lessons.add(put(copy(l), "ISCANPALY", canPlayAll || s(l, "ISFREE").equals("1")));
        }
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject k : where("classes", "SUBJECT_ID", s(c, "SUBJECT_ID"))) {
            classes.add(put(HomeApi.classItem(k), "STATUS", HomeApi.classStatus(k)));
        }
        JsonObject live = null;
        for (JsonObject l : where("lives", "USER_ID", s(c, "TEACHER_ID"))) {
            if (live == null || s(l, "STATUS").equals("1")) live = o("LIVE_ID", s(l, "LIVE_ID"), "STATUS", n(l, "STATUS"));
        }
        List<JsonObject> scores = where("scores", "COURSE_ID", id);
        double sum = 0;
        for (JsonObject sc : scores) sum += d(sc, "SCORE");
        JsonObject myscore = first("scores", "COURSE_ID", id, "CREATEBY", userId);
        JsonObject mycollect = first("collects", "TYPE", "1", "UPPERID", id, "CREATEBY", userId);
        LocalDateTime end = order == null ? null : endOf(order);
        int sold = sold("COURSE", id);
        put(course, "TEACHERNAME", teacherName(s(c, "TEACHER_ID")), "SUBJECTNAME", subjectName(s(c, "SUBJECT_ID")),
                "PHOTO", s(teacher(s(c, "TEACHER_ID")), "PHOTO"), "HAVESONG", first("songs", "COURSE_ID", id) != null,
                "STUDY_COUNT", sold, "orderCount", sold, "ORDERCOUNT", sold,
                "isActive", order != null && current(order), "isUnActive", order != null && !current(order),
                "isTeam", first("orders", "CREATEBY", userId, "TYPE", "COURSE", "PK_ID", id, "STATUS", "4") != null,
                "isTeacher", teacher, "SOURCE", s(order, "TYPE").equals("PACK") ? "pack" : s(order, "SOURCE"),
                "ENDTIME", end == null ? "" : end.format(TIME), "numDay", daysLeft(order),
                "lessonList", lessons, "classesList", classes, "liveInfo", live,
                "posterList", posters("course", id), "serviceList", services(s(c, "SERVICE_IDS")),
                "teacherAvg", teacherAvg(s(c, "TEACHER_ID")), "mycollect", mycollect, "myscore", myscore,
                "collectCount", String.valueOf(where("collects", "TYPE", "1", "UPPERID", id).size()),
                "commentNum", String.valueOf(where("comments", "TYPE", "course", "UPPERID", id).size()),
                "avgscore", scores.isEmpty() ? "0" : String.valueOf(Math.round(sum / scores.size() * 10) / 10.0));
        return ok("endpoint", ENDPOINT, "credentials", cred(), "course", course);
    }

    static int daysLeft(JsonObject order) {
        LocalDateTime end = order == null ? null : endOf(order);
        if (end == null || end.isBefore(nowTime())) return 0;
        return (int) Math.max(1, Duration.between(nowTime(), end).toDays());
    }

    static String teacherAvg(String teacherId) {
        double sum = 0;
        int n = 0;
        for (JsonObject c : where("courses", "TEACHER_ID", teacherId)) {
            for (JsonObject sc : where("scores", "COURSE_ID", s(c, "COURSE_ID"))) {
                sum += d(sc, "SCORE");
                n++;
            }
        }
        return n == 0 ? "5.0" : String.valueOf(Math.round(sum / n * 10) / 10.0);
    }

    static List<JsonObject> posters(String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : where("posters", "UPPER_TYPE", type, "UPPER_ID", id)) {
            out.add(pick(p, "PK_ID", "PATH", "CREATEBY", "AREANUM"));
        }
        return out;
    }

    static List<JsonObject> services(String ids) {
        List<String> on = Arrays.asList(ids.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sv : t("services")) {
            out.add(o("id", s(sv, "PK_ID"), "name", s(sv, "NAME"), "isService", on.contains(s(sv, "PK_ID"))));
        }
        return out;
    }

    static Object play(Req r) {
        JsonObject lesson = find("lessons", r.s("LESSON_ID"));
        if (lesson == null) return err();
        JsonObject c = find("courses", s(lesson, "COURSE_ID"));
        String userId = r.s("CREATER");
        JsonObject order = order(userId, "COURSE", s(c, "COURSE_ID"));
        boolean may = s(lesson, "ISFREE").equals("1") || finalPrice(c) == 0 || s(c, "TEACHER_ID").equals(userId)
                || order != null && current(order);
        if (!may) return msg("unorder");
        UserApi.studied(userId, "1", s(c, "COURSE_ID"));
        JsonObject info = order == null ? null : o("ORDER_ID", s(order, "ORDER_ID"), "ORDERSTATUS", s(order, "STATUS"),
                "SOURCE", s(order, "SOURCE"), "CREATETIME", s(order, "CREATETIME"), "numDay", daysLeft(order),
                "ORDERENDTIME", endOf(order) == null ? "" : endOf(order).format(TIME), "NAME", s(c, "COURSENAME"));
        return ok("url", fileUrl(r, s(lesson, "BUCKET"), s(lesson, "PATH")), "orderinfo", info);
    }

    // ---- shared by courses, classes and lives ----

    /** Adds a favourite (TYPE "1" course, "2" class, "3" live) unless there is one; returns it as collect info. */
    static Object collect(String userId, String type, String table, String id) {
        if (user(userId) == null || find(table, id) == null) return err();
        JsonObject c = first("collects", "TYPE", type, "UPPERID", id, "CREATEBY", userId);
        if (c != null) return msg("alreadycollect");
        c = insert("collects", o("TYPE", type, "UPPERID", id, "CREATEBY", userId));
        return ok("collect", pick(c, "PK_ID", "TYPE", "UPPERID", "CREATEBY"));
    }

    static Object comments(String type, String id, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : page(sorted(where("comments", "TYPE", type, "UPPERID", id), newest("CREATETIME")), page, PAGE_SIZE)) {
            JsonObject u = user(s(c, "CREATEBY"));
            out.add(o("CONTENT", s(c, "CONTENT"), "CREATETIME", s(c, "CREATETIME"), "NICKNAME", nick(u),
                    "PHOTO", s(u, "PHOTO"), "BUCKET", s(u, "BUCKET")));
        }
        return ok("endpoint", ENDPOINT, "credentials", cred(), "commentList", out);
    }

    static Object addComment(String type, String table, String id, String userId, String content) {
        if (user(userId) == null || find(table, id) == null || content.trim().isEmpty()) return err();
        insert("comments", o("TYPE", type, "UPPERID", id, "CREATEBY", userId, "CONTENT", content));
        return ok();
    }

    static Object score(Req r) {
        JsonObject c = find("courses", r.s("COURSE_ID"));
        String userId = r.s("CREATER");
        int score = r.i("SCORE", 0);
        if (c == null || user(userId) == null || score < 1 || score > 5) return err();
        if (finalPrice(c) > 0 && order(userId, "COURSE", s(c, "COURSE_ID")) == null) return msg("unorder");
        if (first("scores", "COURSE_ID", s(c, "COURSE_ID"), "CREATEBY", userId) != null) return msg("alreadyscore");
        insert("scores", o("COURSE_ID", s(c, "COURSE_ID"), "CREATEBY", userId, "SCORE", score));
        return ok();
    }

    static Object shareCount(String table, String id, String count) {
        JsonObject row = find(table, id);
        if (row == null) return err();
        try {
            row.addProperty("SHARENUM", Math.max(n(row, "SHARENUM"), Integer.parseInt(count)));
        } catch (NumberFormatException e) {
            return err();
        }
        return ok();
    }

    /** Share reward: 2 beans (乐豆) to the user who shared. */
    static Object reward(String userId) {
        JsonObject u = user(userId);
        if (u == null) return err();
        u.addProperty("VIRTUALCOIN", n(u, "VIRTUALCOIN") + 2);
        return ok();
    }
}
