// Stand-in server, grading exams (考级): institutions, subjects, levels, exam sites and certificate types, the
// sign-up window, examinees, fees, sign-up orders (created unpaid; payment is a stand-in that never pays), the
// user's sign-ups with their exam videos and scores, and certificates.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class GradeApi extends Api {

    /** Bucket the exam videos are uploaded to (handed out by INTERLOCUTIO_KEY code "grade-video"). */
    static final String VIDEO_BUCKET = "lewen-grade";
    /** How often a sign-up's videos may be submitted. */
    static final int MAX_UPLOADS = 3;

    static void routes() {
        route("GRADE_INSTITUTION_LIST", r -> ok("credentials", cred(), "institutionList", institutions(true)));
        route("AGENCY_INFORMATION", r -> ok("institutionList", institutions(false)));
        route("GRADE_MAJOR_PLACE", GradeApi::subjects);
        route("GRADE_GRADE", r -> {
            List<JsonObject> levels = new ArrayList<>();
            for (JsonObject l : t("levels")) levels.add(o("val", s(l, "LEVEL_ID"), "name", s(l, "NAME")));
            return ok("levelList", levels);
        });
        route("GRADE_FXKOALA_URL", r -> ok("examaddrList", sites(r.s("INSTITUTION_ID"))));
        route("GRADE_CERTIFICATE_TYPE", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : where("certtypes", "INSTITUTION_ID", r.s("INSTITUTION_ID"))) out.add(pick(c, "PK_ID", "NAME"));
            return ok("certificatetypeList", out);
        });
        route("GET_DAY_URL", r -> today().getDayOfMonth() <= 25 ? ok() : msg("signovertime"));
        route("EXAMINEE_LIST", GradeApi::examinees);
        route("GRADE_DELETE_STUDENT", r -> {
            JsonObject e = find("examinees", r.s("EXAMINEE_ID"));
            if (e == null || !where("signups", "EXAMINEE_ID", s(e, "EXAMINEE_ID")).isEmpty()) return err();
            t("examinees").remove(e);
            return ok();
        });
        route("GRADE_GETOSSINFO", r -> ok("filename", newKey("examinee").substring("examinee/".length()), "credentials", cred()));
        route("GRADE_ADD_STUDENT", GradeApi::addExaminee);
        route("GRADE_REVISESTUDENTINFO", r -> {
            JsonObject e = find("examinees", r.s("EXAMINEE_ID"));
            if (e == null) return err();
            return ok("credentials", cred(), "examinee", put(copy(e),
                    "COUNTRYNAME", s(first("countries", "val", s(e, "COUNTRY")), "name"),
                    "NATIONNAME", s(first("nations", "val", s(e, "NATION")), "name")));
        });
        route("GRADE_HOLDSESTUDENT_INFO", r -> {
            JsonObject e = find("examinees", r.s("EXAMINEE_ID"));
            if (e == null || r.s("CALLNUM").isEmpty()) return err();
            put(e, "CALLNUM", r.s("CALLNUM"), "WORKUNIT", r.s("WORKUNIT"), "ADDRESS", r.s("ADDRESS"));
            return ok();
        });
        route("GRADE_ENTER_INFO", GradeApi::fees);
        route("GRADE_ALIPAY", r -> signUp(r, true));
        route("GRADE_WXPAY", r -> signUp(r, false));
        route("SIGNUP_LIST_NOTEXAM_URL", GradeApi::signups);
        route("GET_SCORE_INFO", GradeApi::score);
        route("GRADE_SIGNDETAIL_URL", GradeApi::signupDetail);
        route("GRADE_RESOURCE_URL", r -> {
            JsonObject res = find("resources", r.s("RESOURCE_ID"));
            return res == null ? err() : ok("url", fileUrl(r, s(res, "BUCKET"), s(res, "PATH")));
        });
        route("SAVE_GRADERESOURCES_URL", GradeApi::saveVideos);
        route("GRADE_CHECK_TASK_ISSUCESS_URL", GradeApi::checkVideos);
        route("MY_CERTIFICATE_URL", GradeApi::certificates);
        route("MY_GRADE_URL", GradeApi::certificates);
    }

    static List<JsonObject> institutions(boolean images) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : t("institutions")) {
            out.add(images ? pick(i, "IN_ID", "NAME", "SIMPLENAME", "SYNOPSIS", "IMAGEPATH1", "IMAGEPATH2")
                    : pick(i, "IN_ID", "NAME", "SIMPLENAME", "SYNOPSIS"));
        }
        return out;
    }

    static List<JsonObject> sites(String institution) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : t("examaddrs")) {
            if (institution.isEmpty() || s(a, "INSTITUTION_ID").equals(institution)) {
                out.add(o("name", s(a, "NAME"), "val", s(a, "EXAMADDR_ID")));
            }
        }
        return out;
    }

    static Object subjects(Req r) {
        JsonObject inst = find("institutions", r.s("INSTITUTION_ID"));
        List<String> ids = inst == null ? null : Arrays.asList(s(inst, "SUBJECT_IDS").split(","));
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonObject sj : t("subjects")) {
            if (ids == null || ids.contains(s(sj, "SUBJECT_ID"))) {
                subjects.add(o("val", s(sj, "SUBJECT_ID"), "name", s(sj, "SUBJECTNAME")));
            }
        }
        return ok("subjectList", subjects, "hottagList", hottags(), "examaddrList", sites(r.s("INSTITUTION_ID")));
    }

    static Object examinees(Req r) {
        String userId = r.s("CREATEBY");
        String name = r.s("EXAMINEENAME");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : sorted(where("examinees", "CREATEBY", userId), newest("CREATETIME"))) {
            if (name.isEmpty() || s(e, "EXAMINEENAME").contains(name)) {
                rows.add(put(pick(e, "EXAMINEE_ID", "EXAMINEENAME", "SEX", "CALLNUM", "IDCARD"),
                        "signcount", where("signups", "EXAMINEE_ID", s(e, "EXAMINEE_ID")).size()));
            }
        }
        return ok("count", String.valueOf(rows.size()), "examineeList", page(rows, r.page(), CourseApi.PAGE_SIZE));
    }

    static Object addExaminee(Req r) {
        String userId = r.s("CREATEBY");
        if (user(userId) == null || r.s("EXAMINEENAME").isEmpty() || r.s("IDCARD").isEmpty()
                || first("examinees", "CREATEBY", userId, "IDCARD", r.s("IDCARD")) != null) {
            return err();
        }
        JsonObject e = o("CREATEBY", userId, "NATIVEPLACE", "");
        for (String k : new String[]{"EXAMINEENAME", "SEX", "BIRTHDAY", "IDCARD", "CALLNUM", "COUNTRY", "NATION", "BUCKET",
                "IMGADDR", "WORKUNIT", "ADDRESS"}) {
            e.addProperty(k, r.s(k));
        }
        insert("examinees", e);
        return ok();
    }

    /** Fee items for one examinee: the exam fee rises by STEP per level above the first. */
    static List<JsonObject> feeItems(String institution, String level) {
        List<JsonObject> out = new ArrayList<>();
        int rank = Math.max(1, n(find("levels", level), "RANK"));
        for (JsonObject f : list(find("institutions", institution), "FEES")) {
            out.add(o("pricetype", s(f, "pricetype"), "pricetypename", s(f, "pricetypename"),
                    "price", d(f, "price") + d(f, "step") * (rank - 1), "discount", 100));
        }
        return out;
    }

    static Object fees(Req r) {
        if (find("institutions", r.s("INSTITUTION_ID")) == null || find("levels", r.s("LEVEL_ID")) == null) return err();
        return ok("pricelist", feeItems(r.s("INSTITUTION_ID"), r.s("LEVEL_ID")));
    }

    /**
     * Creates the unpaid grading order and one sign-up per examinee, and answers with payment parameters for
     * the order. "userexsit" when an examinee already has a sign-up for this subject and level.
     */
    static Object signUp(Req r, boolean alipay) {
        String userId = r.s("CREATEBY");
        String institution = r.s("INSTITUTION_ID");
        String subject = r.s("SUBJECT_ID");
        String level = r.s("LEVEL_ID");
        if (user(userId) == null || find("institutions", institution) == null || find("levels", level) == null
                || find("subjects", subject) == null) {
            return err();
        }
        List<JsonObject> examinees = new ArrayList<>();
        for (String id : r.s("EXAMINEE_IDS").split(",")) {
            JsonObject e = find("examinees", id.trim());
            if (e == null || !s(e, "CREATEBY").equals(userId)) return err();
            if (first("signups", "EXAMINEE_ID", s(e, "EXAMINEE_ID"), "SUBJECT_ID", subject, "LEVEL_ID", level) != null) {
                return msg("userexsit", "examineename", s(e, "EXAMINEENAME"));
            }
            examinees.add(e);
        }
        JsonArray songs;
        try {
            JsonElement parsed = JsonParser.parseString(r.s("SONGS").isEmpty() ? "[]" : r.s("SONGS"));
            songs = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return err();
        }
        double each = 0;
        for (JsonObject f : feeItems(institution, level)) {
            if (!s(f, "pricetype").equals("3") || r.s("MAILINGTYPE").equals("1")) each += d(f, "price");
        }
        JsonObject order = insert("orders", o("CREATEBY", userId, "TYPE", "GRADE", "PK_ID", "", "STATUS", "0",
                "PRICE", each * examinees.size(), "ORIGINALPRICE", each * examinees.size(), "EFFECTIVE", 0,
                "SOURCE", "app", "PAYTIME", "", "VALNAME", subjectName(subject) + s(find("levels", level), "NAME") + "考级报名"));
        for (JsonObject e : examinees) {
            List<JsonObject> videos = new ArrayList<>();
            for (int i = 0; i < songs.size(); i++) {
                JsonObject song = songs.get(i).getAsJsonObject();
                videos.add(o("SONGID", String.valueOf(i + 1), "SORTNO", String.valueOf(i + 1),
                        "SONGNAME", s(song, "BOOKNAME") + " " + s(song, "SONGNAME"), "PATH", "", "PK_ID", ""));
            }
            insert("signups", o("EXAMINEE_ID", s(e, "EXAMINEE_ID"), "CREATEBY", userId, "INSTITUTION_ID", institution,
                    "SUBJECT_ID", subject, "LEVEL_ID", level, "EXAMADDR_ID", r.s("EXAMADDR_ID"),
                    "CERTIFICATETYPE", r.s("CERTIFICATETYPE"), "MAILINGTYPE", r.s("MAILINGTYPE"), "ORDER_ID", s(order, "ORDER_ID"),
                    "SIGNUPSTATUS", "0", "EXAMINATIONMODE", "视频考级", "TIMES", 0, "UPLOADTIME", "", "videos", videos));
        }
        String names = String.join("、", examinees.stream().map(e -> s(e, "EXAMINEENAME")).toArray(String[]::new));
        return alipay ? ok("url", OrderApi.alipayOrder(order), "examineename", names)
                : ok("orderinfo", OrderApi.wxOrder(order), "examineename", names);
    }

    static Object signups(Req r) {
        String userId = r.s("PLATFORMUSER_ID");
        String month = month(r.s("SIGNUPTIME"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sg : sorted(where("signups", "CREATEBY", userId), newest("CREATETIME"))) {
            if (!r.s("INSTITUTION_ID").isEmpty() && !s(sg, "INSTITUTION_ID").equals(r.s("INSTITUTION_ID"))) continue;
            if (!r.s("SUBJECT_ID").isEmpty() && !s(sg, "SUBJECT_ID").equals(r.s("SUBJECT_ID"))) continue;
            if (!month.isEmpty() && !s(sg, "CREATETIME").startsWith(month)) continue;
            JsonObject e = find("examinees", s(sg, "EXAMINEE_ID"));
            rows.add(put(pick(sg, "SIGNUP_ID", "EXAMINEE_ID", "SUBJECT_ID", "LEVEL_ID", "INSTITUTION_ID", "EXAMINATIONMODE",
                    "SIGNUPSTATUS", "CREATETIME"), "EXAMINEENAME", s(e, "EXAMINEENAME"), "SEX", s(e, "SEX"),
                    "SUBJECTNAME", subjectName(s(sg, "SUBJECT_ID")), "LEVELNAME", s(find("levels", s(sg, "LEVEL_ID")), "NAME"),
                    "STATUSNAME", statusName("signups", s(sg, "SIGNUPSTATUS"))));
        }
        return ok("signupListExam", page(rows, r.page(), CourseApi.PAGE_SIZE));
    }

    /** "yyyy-MM" from a month picked in any format that writes the year before the month; "" if none. */
    static String month(String picked) {
        String digits = picked.replaceAll("\\D+", " ").trim();
        String[] parts = digits.isEmpty() ? new String[0] : digits.split(" ");
        if (parts.length < 2 || parts[0].length() != 4) return "";
        return parts[0] + "-" + (parts[1].length() == 1 ? "0" + parts[1] : parts[1]);
    }

    static Object score(Req r) {
        JsonObject sg = find("signups", r.s("SIGNUP_ID"));
        JsonObject sc = sg == null ? null : first("gradescores", "SIGNUP_ID", s(sg, "SIGNUP_ID"));
        if (sc == null) return err();
        if (today().getDayOfMonth() < 7) return msg("cannotedit");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : list(sg, "videos")) videos.add(pick(v, "SONGNAME", "PATH", "BUCKET", "PK_ID"));
        JsonObject out = put(pick(sc, "SCORE_ID", "SIGNUP_ID", "RESULT", "COMMENT", "scoreDetailList"),
                "NAME", s(find("examinees", s(sg, "EXAMINEE_ID")), "EXAMINEENAME"), "videos", videos,
                "scoreStandardList", where("scorestandards", "INSTITUTION_ID", s(sg, "INSTITUTION_ID")));
        return ok("scoreInfo", out);
    }

    static JsonObject videoList(JsonObject sg) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : list(sg, "videos")) {
            out.add(put(pick(v, "PK_ID", "SORTNO", "SONGNAME", "PATH", "SONGID"), "BUCKET", VIDEO_BUCKET));
        }
        return o("videoList", out);
    }

    static Object signupDetail(Req r) {
        JsonObject sg = find("signups", r.s("SIGNUP_ID"));
        if (sg == null) return err();
        JsonObject e = find("examinees", s(sg, "EXAMINEE_ID"));
        JsonObject site = find("examaddrs", s(sg, "EXAMADDR_ID"));
        String st = s(sg, "SIGNUPSTATUS");
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : where("courses", "SUBJECT_ID", s(sg, "SUBJECT_ID"))) courses.add(HomeApi.courseItem(c));
        JsonObject detail = put(pick(sg, "CREATEBY", "CREATETIME", "TIMES", "UPLOADTIME"),
                "EXAMINEENAME", s(e, "EXAMINEENAME"), "EXAMADDRNAME", s(site, "NAME"), "EXAMADDR_CONTACTS", s(site, "CONTACTS"),
                "EXAMADDR_CALLNUM", s(site, "CALLNUM"), "LEVELNAME", s(find("levels", s(sg, "LEVEL_ID")), "NAME"),
                "SUBJECTNAME", subjectName(s(sg, "SUBJECT_ID")),
                "ISCANNET", (st.equals("2") || st.equals("3")) && s(site, "RESPONSIBLE").isEmpty() ? "1" : "0",
                "RESPONSIBLE_PLATFORMUSERID", s(site, "RESPONSIBLE"), "PLATFORMUSER_ID", n(sg, "CREATEBY"),
                "resource", videoList(sg));
        return ok("credentials", cred(), "signupDetail", detail, "courseList", courses);
    }

    /** Stores the submitted videos (VIDEOS: [{PK_ID: song slot, PATH: object key, SORTNO}]) of a sign-up. */
    static Object saveVideos(Req r) {
        JsonObject sg = find("signups", r.s("SIGNUP_ID"));
        if (sg == null || user(r.s("CREATER")) == null) return err();
        String st = s(sg, "SIGNUPSTATUS");
        if (st.compareTo("4") >= 0) return msg("iscorrect");
        if (!st.equals("2") && !st.equals("3")) return err();
        if (n(sg, "TIMES") >= MAX_UPLOADS) return msg("overtimes");
        JsonArray sent;
        try {
            sent = JsonParser.parseString(r.s("VIDEOS")).getAsJsonArray();
        } catch (RuntimeException ex) {
            return err();
        }
        for (JsonElement el : sent) {
            JsonObject v = el.getAsJsonObject();
            for (JsonObject slot : list(sg, "videos")) {
                if (s(slot, "SONGID").equals(s(v, "PK_ID")) && !s(v, "PATH").isEmpty() && !s(v, "PATH").equals(s(slot, "PATH"))) {
                    JsonObject res = insert("resources", o("UPPER_TYPE", "signup", "UPPER_ID", s(sg, "SIGNUP_ID"), "KIND", "video",
                            "BUCKET", VIDEO_BUCKET, "PATH", s(v, "PATH"), "TAG", "1"));
                    put(slot, "PATH", s(v, "PATH"), "PK_ID", s(res, "PK_ID"));
                }
            }
        }
        put(sg, "TIMES", n(sg, "TIMES") + 1, "UPLOADTIME", now(), "SIGNUPSTATUS", "3");
        return ok();
    }

    /** Processing is done once every submitted video is in the object store ("fail" = still waiting). */
    static Object checkVideos(Req r) {
        JsonObject sg = find("signups", r.s("SIGNUP_ID"));
        if (sg == null) return err();
        for (JsonObject v : list(sg, "videos")) {
            if (!s(v, "PATH").isEmpty() && !Oss.exists(s(v, "PATH"))) return msg("fail");
        }
        return ok();
    }

    static Object certificates(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sorted(where("certificates", "USER_ID", r.s("USER_ID")), newest("CREATETIME"))) {
            if (!r.s("INSTITUTION_ID").isEmpty() && !s(c, "INSTITUTION_ID").equals(r.s("INSTITUTION_ID"))) continue;
            out.add(put(pick(c, "CERTIFICATE_ID", "CERTIFICATE_NAME", "CERTIFICATE_CODE", "UPPER_TYPE", "PATH", "CREATETIME"),
                    "SOURCE", issuer(c)));
        }
        return ok("credentials", cred(), "certificateList", page(out, r.page(), CourseApi.PAGE_SIZE));
    }

    /** Who issued a certificate: its grading institution, else the platform (the list shows it as the title). */
    static String issuer(JsonObject c) {
        return s(c, "INSTITUTION_ID").isEmpty() ? "平台" : s(find("institutions", s(c, "INSTITUTION_ID")), "NAME");
    }
}
