// Stand-in server, class homework, exams and practice works: task lists with the student's hand-in state, a task's
// details with the student's and classmates' work (for the homework screen), hand-in, likes, and the URLs of the
// stored resources (images, audio, video) they refer to.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeworkApi extends Api {

    static void routes() {
        route("CLASS_ASSIGNMENTS_LIST_URL", r -> tasks(r, "0"));
        route("CLASS_EXAM_LIST_URL", r -> tasks(r, "1"));
        route("ASSIGNMENTS_DETAILS_URL", HomeworkApi::details);
        route("ASSIGNMENTS_HAND_URL", HomeworkApi::handIn);
        route("SAVE_EXERCISE_URL", HomeworkApi::saveExercise);
        route("THUMBUP_URL", r -> like(r, true));
        route("EXERCIS_THUMBUP_URL", r -> like(r, false));
        route("ASSIGNMENTS_RESOURCE_URL", r -> {
            JsonObject res = find("resources", r.s("RESOURCE_ID"));
            return res == null ? err() : ok("url", fileUrl(r, s(res, "BUCKET"), s(res, "PATH")));
        });
        route("ASSIGNMENTS_RESOURCE_URL2", r -> {
            JsonObject res = find("resources", r.s("RESOURCE_ID"));
            if (res == null) return err();
            return ok("url", s(res, "KIND").equals("image") ? "" : fileUrl(r, s(res, "BUCKET"), s(res, "PATH")),
                    "resource", o("BUCEKT", s(res, "BUCKET"), "PATH", s(res, "PATH"), "TAG", s(res, "TAG")));
        });
        route("GETEXERCISE_LIST_URL", HomeworkApi::exercises);
    }

    static boolean over(JsonObject task) {
        LocalDateTime due = time(s(task, "REQUIREDTIME"));
        return due != null && due.isBefore(nowTime());
    }

    static Object tasks(Req r, String exam) {
        String userId = r.s("creater", "CREATER");
        String classId = r.s("class_id", "CLASS_ID");
        if (find("classes", classId) == null || user(userId) == null) return err();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted(where("assignments", "CLASS_ID", classId, "ISEXAM", exam), newest("CREATETIME"))) {
            JsonObject mine = first("handtasks", "ASSIGNTASK_ID", s(a, "ASSIGNTASK_ID"), "CREATEBY", userId);
            out.add(put(pick(a, "ASSIGNTASK_ID", "TASKNAME", "TASKTYPE", "REQUIREDTIME"),
                    "TEACHERNAME", teacherName(s(a, "TEACHER_ID")), "ISOVER", over(a) ? 1 : 0,
                    "ISHANDED", mine == null ? 0 : 1, "ISCORRECT", mine == null ? null : n(mine, "ISCORRECT") > 0 ? "1" : "0"));
        }
        return ok("taskList", out);
    }

    /** {audioList, imageList, videoList} of the resources hung on a row. */
    static JsonObject resources(String upperType, String upperId) {
        List<JsonObject> audio = new ArrayList<>();
        List<JsonObject> image = new ArrayList<>();
        List<JsonObject> video = new ArrayList<>();
        for (JsonObject res : where("resources", "UPPER_TYPE", upperType, "UPPER_ID", upperId)) {
            String kind = s(res, "KIND");
            (kind.equals("image") ? image : kind.equals("video") ? video : audio).add(pick(res, "BUCKET", "PATH", "PK_ID"));
        }
        return o("audioList", audio, "imageList", image, "videoList", video);
    }

    static JsonObject handtask(JsonObject h, String viewer) {
        JsonObject u = user(s(h, "CREATEBY"));
        List<String> names = new ArrayList<>();
        for (JsonObject th : where("thumbs", "BUSINESSTYPE", "1", "BUSINESS_ID", s(h, "HANDTASK_ID"))) names.add(s(th, "NICKNAME"));
        JsonObject out = put(pick(h, "HANDTASK_ID", "CONTENT", "TAG", "CREATEBY", "CREATETIME", "ISCORRECT"),
                "NAME", s(u, "NAME"), "NICKNAME", nick(u), "PHOTO", s(u, "PHOTO"), "BUCKET", s(u, "BUCKET"),
                "THUMBUPNUM", names.size(), "THUMBUPNAME", names.isEmpty() ? null : String.join(",", names),
                "ISTHUMBUP", first("thumbs", "BUSINESSTYPE", "1", "BUSINESS_ID", s(h, "HANDTASK_ID"), "CREATEBY", viewer) == null ? 0 : 1,
                "resource", resources("handtask", s(h, "HANDTASK_ID")));
        JsonObject correct = h.getAsJsonObject("correct");
        if (correct != null) {
            out.add("correct", put(pick(correct, "TASKCORRECT_ID", "COMMENT", "RESULT", "CREATETIME"),
                    "resource", resources("correct", s(correct, "TASKCORRECT_ID"))));
        }
        return out;
    }

    /** A task as the homework screen shows it (its bean is AssignmentsDetailsBean). Params: CREATER, ASSIGNTASK_ID. */
    static Object details(Req r) {
        JsonObject a = find("assignments", r.s("ASSIGNTASK_ID"));
        String userId = r.s("CREATER");
        if (a == null || user(userId) == null) return err();
        String id = s(a, "ASSIGNTASK_ID");
        JsonObject mine = null;
        List<JsonObject> others = new ArrayList<>();
        List<JsonObject> all = sorted(where("handtasks", "ASSIGNTASK_ID", id), newest("CREATETIME"));
        for (JsonObject h : all) {
            if (s(h, "CREATEBY").equals(userId)) mine = handtask(h, userId);
            else others.add(handtask(h, userId));
        }
        JsonObject t = teacher(s(a, "TEACHER_ID"));
        JsonObject detail = put(pick(a, "ASSIGNTASK_ID", "TASKNAME", "TASKTYPE", "TASKDESCRIPTION", "REQUIREDTIME", "TEACHER_ID"),
                "ISOVER", over(a) ? 1 : 0, "HANDCOUNT", all.size(),
                "THUMBUPNUM", mine == null ? 0 : n(mine, "THUMBUPNUM"), "THUMBUPNAME", mine == null ? null : mine.get("THUMBUPNAME"),
                "teacherInfo", t == null ? null : pick(t, "NAME", "BUCKET", "USERID", "PHOTO"),
                "resource", resources("assignment", id), "myHandtask", mine, "othersHandtask", others);
        return ok("credentials", cred(), "taskDetail", detail);
    }

    /**
     * Hands in (or replaces) the student's work: ASSIGNTASK_ID, CREATER, HANDTASK_ID (empty the first time), CONTENT,
     * IMAGES and AUDIO (object keys in lewen-img, comma-separated). "overtime" after the due time, "iscorrect" once
     * the teacher has marked it.
     */
    static Object handIn(Req r) {
        JsonObject a = find("assignments", r.s("ASSIGNTASK_ID"));
        String userId = r.s("CREATER");
        if (a == null || user(userId) == null || !owns(userId, "CLASS", s(a, "CLASS_ID"))) return err();
        if (over(a)) return msg("overtime");
        JsonObject h = first("handtasks", "ASSIGNTASK_ID", s(a, "ASSIGNTASK_ID"), "CREATEBY", userId);
        if (h != null && n(h, "ISCORRECT") > 0) return msg("iscorrect");
        if (h == null) h = insert("handtasks", o("ASSIGNTASK_ID", s(a, "ASSIGNTASK_ID"), "CREATEBY", userId, "ISCORRECT", 0));
        put(h, "CONTENT", r.s("CONTENT"), "TAG", "1", "CREATETIME", now());
        String hid = s(h, "HANDTASK_ID");
        t("resources").removeIf(res -> s(res, "UPPER_TYPE").equals("handtask") && s(res, "UPPER_ID").equals(hid));
        for (String kind : new String[]{"IMAGES", "AUDIO"}) {
            for (String key : r.s(kind).split(",")) {
                if (!key.trim().isEmpty()) {
                    insert("resources", o("UPPER_TYPE", "handtask", "UPPER_ID", hid, "KIND", kind.equals("IMAGES") ? "image" : "audio",
                            "BUCKET", "lewen-img", "PATH", key.trim(), "TAG", "1"));
                }
            }
        }
        return ok();
    }

    /** A class member publishes a practice video (CLASS_ID, CREATEBY, TITLE, PATH: its object key in lewen-img). */
    static Object saveExercise(Req r) {
        JsonObject k = find("classes", r.s("CLASS_ID"));
        String userId = r.s("CREATEBY");
        if (k == null || user(userId) == null || r.s("TITLE").isEmpty() || r.s("PATH").isEmpty()
                || !owns(userId, "CLASS", s(k, "CLASS_ID")) && !ClassApi.teaches(k, userId)) {
            return err();
        }
        JsonObject e = insert("exercises", o("CLASS_ID", s(k, "CLASS_ID"), "CREATEBY", userId, "TITLE", r.s("TITLE"),
                "POSTER", "", "VIEWS", "0"));
        insert("resources", o("UPPER_TYPE", "exercise", "UPPER_ID", s(e, "PK_ID"), "KIND", "video", "BUCKET", "lewen-img",
                "PATH", r.s("PATH"), "TAG", "1", "REMARK", r.s("TITLE")));
        return ok();
    }

    /** Homework likes toggle ("add" / "cancel"); a practice work's like is kept once given. */
    static Object like(Req r, boolean homework) {
        String type = homework ? "1" : "2";
        String id = r.s("BUSINESS_ID");
        String userId = r.s("CREATEBY");
        JsonObject u = user(userId);
        if (u == null || find(homework ? "handtasks" : "exercises", id) == null) return err();
        JsonObject th = first("thumbs", "BUSINESSTYPE", type, "BUSINESS_ID", id, "CREATEBY", userId);
        if (th != null) {
            if (!homework) return ok();
            t("thumbs").remove(th);
            return msg("cancel");
        }
        insert("thumbs", o("BUSINESSTYPE", type, "BUSINESS_ID", id, "CREATEBY", userId,
                "NICKNAME", r.s("NICKNAME").isEmpty() ? nick(u) : r.s("NICKNAME")));
        return homework ? msg("add") : ok();
    }

    static Object exercises(Req r) {
        String classId = r.s("CLASS_ID");
        String userId = r.s("USER_ID");
        JsonObject k = find("classes", classId);
        if (k == null) return err();
        Comparator<JsonObject> order = r.s("SORT").equals("1")
                ? Comparator.comparingInt((JsonObject e) -> -where("thumbs", "BUSINESSTYPE", "2", "BUSINESS_ID", s(e, "PK_ID")).size())
                : newest("CREATETIME");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : page(sorted(where("exercises", "CLASS_ID", classId), order), r.page(), CourseApi.PAGE_SIZE)) {
            JsonObject u = user(s(e, "CREATEBY"));
            JsonObject res = first("resources", "UPPER_TYPE", "exercise", "UPPER_ID", s(e, "PK_ID"));
            String created = s(e, "CREATETIME");
            out.add(put(pick(e, "PK_ID", "CLASS_ID", "TITLE", "POSTER", "CREATETIME", "CREATEBY"),
                    "EXERCISE_ID", s(e, "ASSIGNTASK_ID"), "CLASSNAME", s(k, "CLASSNAME"), "NAME", s(u, "NAME"),
                    "NICKNAME", nick(u), "PHOTO", s(u, "PHOTO"), "NUM", s(e, "VIEWS"),
                    "DATE", created.length() >= 10 ? created.substring(0, 10) : created,
                    "TIME", created.length() >= 16 ? created.substring(11, 16) : "",
                    "THMBNUM", String.valueOf(where("thumbs", "BUSINESSTYPE", "2", "BUSINESS_ID", s(e, "PK_ID")).size()),
                    "ISTHUMB", first("thumbs", "BUSINESSTYPE", "2", "BUSINESS_ID", s(e, "PK_ID"), "CREATEBY", userId) == null ? "no" : "yes",
                    "resource", res == null ? null : pick(res, "BUCKET", "PATH", "PK_ID"), "ISPLAY", false));
        }
        return ok("credentials", cred(), "exercise_list", out);
    }
}
