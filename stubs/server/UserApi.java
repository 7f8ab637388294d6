// Stand-in server, user centre: profile edits, favourites, study history, notices, consultations (问答) with
// teachers and the teacher pages, feedback and the teacher certification form.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class UserApi extends Api {

    static void routes() {
        route("SAVE_USERAPI_INFO", r -> {
            JsonObject u = user(r.s("USER_ID"));
            String nick = r.s("NICKNAME").trim();
            if (u == null || nick.isEmpty() || nick.length() > 8) return err();
            u.addProperty("NICKNAME", nick);
            return ok();
        });
        route("saveusersummary", r -> {
            JsonObject u = user(r.s("USER_ID"));
            if (u == null) return err();
            u.addProperty("SUMMARY", r.s("SUMMARY"));
            return ok();
        });
        route("UPLOAD_PHOTO", r -> {
            JsonObject u = user(r.s("USER_ID"));
            if (u == null || r.s("PHOTO").isEmpty()) return err();
            put(u, "PHOTO", r.s("PHOTO"), "BUCKET", r.s("BUCKET").isEmpty() ? s(u, "BUCKET") : r.s("BUCKET"));
            return ok("credentials", cred());
        });
        route("MY_COLLECT_INFO_URL", UserApi::collects);
        route("MY_STUDY_INFO_URL", UserApi::studies);
        route("System_Message_URL", r -> {
            if (user(r.s("USER_ID")) == null) return err();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : page(sorted(where("notices", "USER_ID", r.s("USER_ID")), newest("SENDTIME")), r.page(), CourseApi.PAGE_SIZE)) {
                out.add(copy(n));
                n.addProperty("ISLOOK", "1");
            }
            return ok("noticeList", out);
        });
        route("MY_INTERLOCUTION_INFO_URL", UserApi::myConsults);
        route("SAVE_FEEDACK_URL", r -> {
            if (r.s("CONTENT").trim().isEmpty()) return err();
            insert("feedback", o("CONTENT", r.s("CONTENT"), "CONTACTWAY", r.s("CONTACTWAY"), "CREATEBY", r.s("CREATEBY")));
            return ok();
        });
        route("APPROVE_URL", UserApi::approveForm);
        route("APPROVE_OSS_URL", r -> ok("endpoint", ENDPOINT, "bucketname", "lewen-img", "filename", newKey("approve"),
                "credentials", cred()));
        route("APPROVE_SAVE_URL", UserApi::approveSave);
        route("INTERLOCUTIO_TEACHER_LIST", UserApi::teachers);
        route("INTERLOCUTIO_TEACHER_INFORMATION", UserApi::teacherInfo);
        route("INTERLOCUTIO_TEACHER_COURSE", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(where("courses", "TEACHER_ID", r.s("USER_ID")), r.page(), CourseApi.PAGE_SIZE)) {
                JsonObject lesson = first("lessons", "COURSE_ID", s(c, "COURSE_ID"));
                out.add(put(HomeApi.courseItem(c), "lesson_id", s(lesson, "LESSON_ID")));
            }
            return ok("endpoint", ENDPOINT, "credential", cred(), "mycolumnslist", out);
        });
        route("INTERLOCUTIO_TEACHER_ADVICE", UserApi::teacherAdvice);
        route("INTERLOCUTIO_SUBMIT_INFO", UserApi::ask);
        route("INTERLOCUTIO_DETAILS", UserApi::consult);
        route("CONSULT_SCORE", r -> {
            JsonObject c = find("consults", r.s("SERVICE_ID"));
            int score = r.i("SCORE", 0);
            if (c == null || !s(c, "USER_ID").equals(r.s("USER_ID")) || s(c, "DCONTENT").isEmpty() || score < 1 || score > 5) {
                return err();
            }
            put(c, "ISSCORE", "1", "SCORE", score);
            return ok();
        });
    }

    /** Notes that the user studied an item (TYPE "1" course, "3" live): the study history lists it. */
    static void studied(String userId, String type, String id) {
        if (user(userId) == null) return;
        JsonObject row = first("studies", "USER_ID", userId, "TYPE", type, "STUDY_ID", id);
        if (row == null) row = insert("studies", o("USER_ID", userId, "TYPE", type, "STUDY_ID", id));
        row.addProperty("STUDYTIME", now());
    }

    static Object collects(Req r) {
        String userId = r.s("USER_ID");
        if (user(userId) == null) return err();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : page(sorted(where("collects", "CREATEBY", userId), newest("CREATETIME")), r.page(), CourseApi.PAGE_SIZE)) {
            String type = s(c, "TYPE");
            String id = s(c, "UPPERID");
            JsonObject row = o("COLLECT_ID", id, "TYPE", type, "PK_ID", s(c, "PK_ID"), "CREATEBY", userId);
            if (type.equals("1") && find("courses", id) != null) {
                JsonObject co = find("courses", id);
                put(row, "COLLECTNAME", s(co, "COURSENAME"), "SUBJECT_ID", s(co, "SUBJECT_ID"), "PATH", s(co, "IMAGEPATH"),
                        "BUCKET", s(co, "BUCKET"), "TEACHERNAME", teacherName(s(co, "TEACHER_ID")),
                        "LESSONCOUNT", String.valueOf(where("lessons", "COURSE_ID", id).size()), "PRICE", d(co, "PRICE"),
                        "VAL", n(co, "DISCOUNT") == 100 ? 0 : d(co, "DISCOUNT"), "DISCOUNT", s(co, "DISCOUNT"),
                        "ISPAY", order(userId, "COURSE", id) == null ? 0 : 1, "ORDER_COUNT", String.valueOf(sold("COURSE", id)));
            } else if (type.equals("3") && find("lives", id) != null) {
                JsonObject l = find("lives", id);
                put(row, "COLLECTNAME", s(l, "LIVENAME"), "SUBJECT_ID", s(l, "SUBJECT_ID"), "PATH", s(l, "POSTER"),
                        "BUCKET", s(l, "BUCKET"), "TEACHERNAME", teacherName(s(l, "USER_ID")), "LESSONCOUNT", "1",
                        "PRICE", d(l, "PRICE"), "VAL", 0, "DISCOUNT", "100", "ISPAY", order(userId, "LIVE", id) == null ? 0 : 1,
                        "ORDER_COUNT", String.valueOf(sold("LIVE", id)));
            } else if (find("classes", id) != null) {
                JsonObject k = find("classes", id);
                put(row, "COLLECTNAME", s(k, "CLASSNAME"), "SUBJECT_ID", s(k, "SUBJECT_ID"), "PATH", s(k, "PATH"),
                        "BUCKET", s(k, "BUCKET"), "TEACHERNAME", teacherName(s(k, "TEACHER_IDS").split(",")[0]),
                        "LESSONCOUNT", String.valueOf(where("schedules", "CLASS_ID", id).size()), "PRICE", HomeApi.classPrice(k),
                        "VAL", 0, "DISCOUNT", "100", "ISPAY", order(userId, "CLASS", id) == null ? 0 : 1,
                        "ORDER_COUNT", String.valueOf(sold("CLASS", id)));
            } else {
                continue;
            }
            row.addProperty("SUBJECTNAME", subjectName(s(row, "SUBJECT_ID")));
            out.add(row);
        }
        return ok("endpoint", ENDPOINT, "credentials", cred(), "collectList", out);
    }

    static Object studies(Req r) {
        String userId = r.s("USER_ID");
        if (user(userId) == null) return err();
        String text = r.s("SERACHCONTENT");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : sorted(where("studies", "USER_ID", userId), newest("STUDYTIME"))) {
            String id = s(st, "STUDY_ID");
            boolean course = s(st, "TYPE").equals("1");
            JsonObject row = course ? find("courses", id) : find("lives", id);
            if (row == null) continue;
            String name = course ? s(row, "COURSENAME") : s(row, "LIVENAME");
            if (!text.isEmpty() && !name.contains(text)) continue;
            JsonObject o = order(userId, course ? "COURSE" : "LIVE", id);
            out.add(o("STUDY_ID", id, "TYPE", s(st, "TYPE"), "STUDYNAME", name, "PK_ID", s(st, "PK_ID"),
                    "SUBJECTNAME", subjectName(s(row, "SUBJECT_ID")),
                    "TEACHERNAME", teacherName(course ? s(row, "TEACHER_ID") : s(row, "USER_ID")),
                    "SOURCE", o == null ? "free" : s(o, "TYPE").equals("PACK") ? "pack" : s(o, "SOURCE"),
                    "PATH", course ? s(row, "IMAGEPATH") : s(row, "POSTER"), "BUCKET", s(row, "BUCKET"),
                    "STUDYTIME", s(st, "STUDYTIME")));
        }
        return ok("endpoint", ENDPOINT, "credentials", cred(), "studyList", page(out, r.page(), CourseApi.PAGE_SIZE));
    }

    static Object myConsults(Req r) {
        String userId = r.s("USER_ID");
        if (user(userId) == null) return err();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : page(sorted(where("consults", "USER_ID", userId), newest("WCREATETIME")), r.page(), CourseApi.PAGE_SIZE)) {
            JsonObject t = teacher(s(c, "UPPERID"));
            out.add(o("PK_ID", s(c, "PK_ID"), "Name", s(t, "NAME"), "photo", s(t, "PHOTO"), "bucket", s(t, "BUCKET"),
                    "CONTENT", s(c, "WCONTENT"), "ISLOOK", s(c, "ISLOOK"), "DCOUNT", s(c, "DCONTENT").isEmpty() ? 0 : 1,
                    "CREATETIME", s(c, "WCREATETIME")));
        }
        return ok("endpoint", ENDPOINT, "credentials", cred(), "varList", out);
    }

    static Object approveForm(Req r) {
        JsonObject u = user(r.s("USERID"));
        if (u == null) return err();
        JsonObject cert = first("certifications", "USERID", r.s("USERID"));
        JsonObject info = cert == null ? o("USERNAME", s(u, "USERNAME"))
                : put(pick(cert, "NAME", "SEX", "CARDEDNUMBER", "SUBJECT_IDS", "SUMMARY", "PHOTO", "PIC0", "PIC1", "STATUS"),
                "USERNAME", s(u, "USERNAME"));
        if (cert != null) {
            List<String> names = new ArrayList<>();
            for (String id : s(cert, "SUBJECT_IDS").split(",")) if (!subjectName(id).isEmpty()) names.add(subjectName(id));
            info.addProperty("SUBJECT_NAMES", String.join(",", names));
        }
        List<JsonObject> subjects = new ArrayList<>();
        int hot = 0;
        for (JsonObject sj : t("subjects")) subjects.add(o("SUBJECTNAME", s(sj, "SUBJECTNAME"), "SUBJECT_ID", s(sj, "SUBJECT_ID"), "HOTSORT", ++hot));
        List<JsonObject> services = new ArrayList<>();
        for (JsonObject sv : t("services")) {
            services.add(o("id", s(sv, "PK_ID"), "name", s(sv, "NAME"),
                    "isService", Arrays.asList(s(cert, "SERVICE_IDS").split(",")).contains(s(sv, "PK_ID"))));
        }
        return ok("credentials", cred(), "usercertificationinfo", info, "subjectList", subjects, "serviceList", services);
    }

    static Object approveSave(Req r) {
        String userId = r.s("USERID");
        if (user(userId) == null || r.s("NAME").isEmpty() || r.s("CARDEDNUMBER").isEmpty() || r.s("SUBJECT_IDS").isEmpty()) {
            return err();
        }
        JsonObject cert = first("certifications", "USERID", userId);
        if (cert == null) cert = insert("certifications", o("USERID", userId));
        for (String k : new String[]{"NAME", "SEX", "CARDEDNUMBER", "SUBJECT_IDS", "SUMMARY", "PIC0", "PIC1", "PHOTO", "SERVICE_IDS"}) {
            cert.addProperty(k, r.s(k));
        }
        put(cert, "STATUS", "0", "SUBMITTIME", now());
        return ok();
    }

    static double teacherScore(String teacherId) {
        double sum = 0;
        int n = 0;
        for (JsonObject c : where("consults", "UPPERID", teacherId, "ISSCORE", "1")) {
            sum += d(c, "SCORE");
            n++;
        }
        return n == 0 ? 5.0 : Math.round(sum / n * 10) / 10.0;
    }

    static int answered(String teacherId) {
        int n = 0;
        for (JsonObject c : where("consults", "UPPERID", teacherId)) if (!s(c, "DCONTENT").isEmpty()) n++;
        return n;
    }

    /**
     * Teachers open to consultation, for the Q&A home (its bean is InterlocutionBean). Params: PAGE, subjectid,
     * orderrule ("1" best rated, "2" most answers, else by name).
     */
    static Object teachers(Req r) {
        String subject = r.s("subjectid", "SUBJECT_ID");
        String rule = r.s("orderrule");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : t("teachers")) {
            if (subject.isEmpty() || Arrays.asList(s(t, "SUBJECT_IDS").split(",")).contains(subject)) rows.add(t);
        }
        rows.sort(rule.equals("1") ? Comparator.comparingDouble((JsonObject t) -> -teacherScore(s(t, "USERID")))
                : rule.equals("2") ? Comparator.comparingInt((JsonObject t) -> -answered(s(t, "USERID")))
                : Comparator.comparing((JsonObject t) -> s(t, "USERID")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : page(rows, r.page(), CourseApi.PAGE_SIZE)) {
            String id = s(t, "USERID");
            List<String> names = new ArrayList<>();
            for (String sid : s(t, "SUBJECT_IDS").split(",")) names.add(subjectName(sid));
            out.add(put(pick(t, "USERID", "NAME", "PHOTO", "BUCKET", "SUMMARY", "SUBJECT_IDS"), "SCORE", teacherScore(id),
                    "MYCONTENT", answered(id), "SUBJECT_NAMES", String.join(",", names),
                    "SUBJECT_ID", s(t, "SUBJECT_IDS").split(",")[0], "USERCERTIFICATION_ID", n(t, "USERID")));
        }
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonObject sj : t("subjects")) subjects.add(pick(sj, "SUBJECTNAME", "SUBJECT_ID"));
        return ok("endpoint", ENDPOINT, "credentials", cred(), "teacherCount", rows.size(),
                "pd", o("PAGE", String.valueOf(r.page()), "subjectid", subject, "orderrule", rule),
                "subjectList", subjects, "teacherList", out);
    }

    static Object teacherInfo(Req r) {
        JsonObject t = teacher(r.s("USER_ID"));
        if (t == null) return err();
        String id = s(t, "USERID");
        List<String> names = new ArrayList<>();
        for (String sid : s(t, "SUBJECT_IDS").split(",")) names.add(subjectName(sid));
        JsonObject out = o("UserID", n(t, "USERID"), "Name", s(t, "NAME"), "Nickname", s(t, "NICKNAME"), "PHOTO", s(t, "PHOTO"),
                "BUCKET", s(t, "BUCKET"), "SUBJECT_NAMES", String.join(",", names), "Summary", s(t, "SUMMARY"),
                "TeachingAge", n(t, "TEACHINGAGE"), "score", teacherScore(id), "MYCONTENT", answered(id));
        return ok("endpoint", ENDPOINT, "endpointrz", ENDPOINT, "credential", cred(), "credentialrz", cred(), "teacher", out,
                "certificateList", list(t, "certificates"), "teachingRecordlist", list(t, "records"));
    }

    static List<JsonObject> resources(String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : where("resources", "UPPER_TYPE", type, "UPPER_ID", id)) {
            out.add(put(pick(res, "PK_ID", "UPPER_ID", "UPPER_TYPE", "PATH", "BUCKET", "CREATETIME"),
                    "RESOURCE_TYPE", "1", "VALID", "1", "CREATEBY", s(res, "CREATEBY")));
        }
        return out;
    }

    static Object teacherAdvice(Req r) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> answered = new ArrayList<>();
        for (JsonObject c : where("consults", "UPPERID", r.s("USER_ID"))) if (!s(c, "DCONTENT").isEmpty()) answered.add(c);
        for (JsonObject c : page(sorted(answered, newest("WCREATETIME")), r.page(), CourseApi.PAGE_SIZE)) {
            JsonObject u = user(s(c, "USER_ID"));
            out.add(o("pk_id", s(c, "PK_ID"), "Wcontent", s(c, "WCONTENT"), "Hcontent", s(c, "DCONTENT"),
                    "DPK_ID", s(c, "PK_ID"), "ddid", s(c, "UPPERID"), "username", nick(u), "uphoto", s(u, "PHOTO"),
                    "BUCKET", s(u, "BUCKET"), "createtime", s(c, "WCREATETIME"),
                    "resources", resources("consult", s(c, "PK_ID")), "dresources", resources("answer", s(c, "PK_ID"))));
        }
        return ok("endpoint", ENDPOINT, "credential", cred(), "commentMoreList", out);
    }

    static Object ask(Req r) {
        String userId = r.s("USER_ID");
        if (user(userId) == null || teacher(r.s("UPPERID")) == null || r.s("CONTENT").trim().isEmpty()) return err();
        JsonObject c = insert("consults", o("USER_ID", userId, "UPPERID", r.s("UPPERID"), "WCONTENT", r.s("CONTENT"),
                "WCREATETIME", now(), "DCONTENT", "", "DCREATETIME", "", "ISSCORE", "0", "ISLOOK", "0"));
        for (String key : r.s("resources").split(",")) {
            if (!key.trim().isEmpty()) {
                insert("resources", o("UPPER_TYPE", "consult", "UPPER_ID", s(c, "PK_ID"), "KIND", "image", "BUCKET", "lewen-img",
                        "PATH", key.trim(), "TAG", "1", "CREATEBY", userId));
            }
        }
        return ok();
    }

    static Object consult(Req r) {
        JsonObject c = find("consults", r.s("PK_ID"));
        if (c == null) return err();
        if (!s(c, "DCONTENT").isEmpty()) c.addProperty("ISLOOK", "1");
        JsonObject t = teacher(s(c, "UPPERID"));
        boolean answered = !s(c, "DCONTENT").isEmpty();
        JsonObject info = o("WCOMMENTID", s(c, "PK_ID"), "WCONTENT", s(c, "WCONTENT"), "WCREATETIME", s(c, "WCREATETIME"),
                "DCOMMENTID", answered ? s(c, "PK_ID") : null, "DCONTENT", answered ? s(c, "DCONTENT") : null,
                "DCREATETIME", answered ? s(c, "DCREATETIME") : null, "UPPERID", s(c, "UPPERID"), "ISSCORE", s(c, "ISSCORE"),
                "MPTHOTO", s(user(s(c, "USER_ID")), "PHOTO"), "pendpoint", ENDPOINT,
                "wresources", resources("consult", s(c, "PK_ID")), "dresources", resources("answer", s(c, "PK_ID")));
        return ok("endpoint", ENDPOINT, "credential", cred(), "commnetinfo", info,
                "teacher", o("TEACHER_ID", s(t, "USERID"), "NAME", s(t, "NAME"), "PHOTO", s(t, "PHOTO"), "BUCKET", s(t, "BUCKET"),
                        "endpoint", ENDPOINT));
    }
}
