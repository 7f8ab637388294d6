// Stand-in server, promotion videos of agent users (推广小视频) and the resources they may promote: the agent's
// videos, adding, editing and publishing one, business types, agent and public video resources and their URLs.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PromoteApi extends Api {

    /** Bucket of the agents' own uploads (INTERLOCUTIO_KEY code "agent"). */
    static final String AGENT_BUCKET = "lewen-agent";

    static void routes() {
        route("PROMOTE_MY_LIST", r -> {
            JsonObject agent = user(r.s("AGENT_ID"));
            if (agent == null) return err();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : page(sorted(where("promotes", "AGENT_ID", r.s("AGENT_ID")), newest("CREATETIME")), r.page(), CourseApi.PAGE_SIZE)) {
                out.add(o("PK_ID", s(p, "PK_ID"), "TITLE", s(p, "TITLE"), "NAME", businessName(p), "STATUS", s(p, "STATUS"),
                        "CREATEBY", n(p, "AGENT_ID"), "S_CREATETIME", s(p, "CREATETIME"), "VISITCOUNT", n(p, "VISITCOUNT")));
            }
            return ok("mypopularizationList", out);
        });
        route("PROMOTE_GET_INFO", r -> {
            JsonObject p = find("promotes", r.s("PK_ID"));
            if (p == null) return ok("popularizationinfo", null);
            JsonObject res = find("resources", s(p, "RESOURCE_ID"));
            return ok("popularizationinfo", put(pick(p, "PK_ID", "TITLE", "CONTENT", "ISFIRST", "BUSINESS_TYPE", "BUSINESS_ID",
                    "RESOURCE_ID", "STATUS"), "AGENTRESOURCENAME", businessName(p), "AGENTNAME", nick(user(s(p, "AGENT_ID"))),
                    "PATH", s(p, "ISFIRST").equals("1") ? s(p, "PATH") : s(res, "PATH"),
                    "BUCKET", s(p, "ISFIRST").equals("1") ? AGENT_BUCKET : s(res, "BUCKET")));
        });
        route("FINDBUSINESSTYPE", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject bt : t("businesstypes")) out.add(pick(bt, "BUSINESS_TYPE", "BNAME"));
            return ok("typeinfo", o("typeinfo", out));
        });
        route("GET_RESOURCE_CDN_URL", r -> {
            JsonObject res = find("resources", r.s("RESOURCE_ID"));
            return res == null ? err() : ok("url", fileUrl(r, s(res, "BUCKET"), s(res, "PATH")));
        });
        route("PROMOTE_ADD_VIDEO", r -> save(r, null));
        route("PROMOTE_EDIT_VIDEO", r -> {
            JsonObject p = find("promotes", r.s("PK_ID"));
            return p == null || !s(p, "STATUS").equals("0") ? err() : save(r, p);
        });
        route("PROMOTE_PUBLISH", r -> {
            JsonObject p = find("promotes", r.s("PK_ID"));
            if (p == null || s(p, "TITLE").isEmpty()) return err();
            put(p, "STATUS", "1", "PUBLISHTIME", now());
            return ok();
        });
        route("GET_AGENTRESOURCELIST", r -> {
            String type = r.s("BUSINESS_TYPE");
            String key = r.s("KEYWORD");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : t("agentresources")) {
                String name = businessName(a);
                if ((type.isEmpty() || s(a, "BUSINESS_TYPE").equals(type)) && (key.isEmpty() || name.contains(key))) {
                    rows.add(o("BUSINESS_ID", s(a, "BUSINESS_ID"), "RESOURCE_ID", s(a, "RESOURCE_ID"),
                            "BUSINESS_TYPE", n(a, "BUSINESS_TYPE"), "BUSINESSNAME", name));
                }
            }
            return ok("agentresourceList", page(rows, r.page(), CourseApi.PAGE_SIZE));
        });
        route("GET_PUBLICRESOURCE", r -> {
            String key = r.s("KEYWORD");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject res : sorted(where("resources", "UPPER_TYPE", "public"), newest("CREATETIME"))) {
                if (key.isEmpty() || contains(res, key, "NAME", "TITLE")) {
                    rows.add(put(pick(res, "PK_ID", "NAME", "TITLE", "PATH", "BUCKET"), "RESOURCE_ID", s(res, "PK_ID"),
                            "S_CREATETIME", s(res, "CREATETIME")));
                }
            }
            return ok("resourceList", page(rows, r.page(), CourseApi.PAGE_SIZE));
        });
    }

    /** Name of the course, class, live or pack a promotion or agent resource is about (BUSINESS_TYPE 1-4). */
    static String businessName(JsonObject row) {
        String id = s(row, "BUSINESS_ID");
        switch (s(row, "BUSINESS_TYPE")) {
            case "1":
                return s(find("courses", id), "COURSENAME");
            case "2":
                return s(find("classes", id), "CLASSNAME");
            case "3":
                return s(find("lives", id), "LIVENAME");
            case "4":
                return s(find("packs", id), "PACKNAME");
            default:
                return "";
        }
    }

    static Object save(Req r, JsonObject p) {
        JsonObject agent = user(r.s("AGENT_ID"));
        boolean own = r.s("ISFIRST").equals("1");
        if (agent == null || !b(agent, "ISAGENT") || r.s("TITLE").isEmpty()
                || (own ? r.s("PATH").isEmpty() : find("resources", r.s("RESOURCE_ID")) == null)) {
            return err();
        }
        if (p == null) p = insert("promotes", o("AGENT_ID", s(agent, "PLATFORMUSER_ID"), "STATUS", "0", "VISITCOUNT", 0));
        else if (!s(p, "AGENT_ID").equals(s(agent, "PLATFORMUSER_ID"))) return err();
        put(p, "TITLE", r.s("TITLE"), "CONTENT", r.s("CONTENT"), "ISFIRST", own ? "1" : "0", "BUSINESS_TYPE", r.s("BUSINESS_TYPE"),
                "BUSINESS_ID", r.s("BUSINESS_ID"), "RESOURCE_ID", own ? "" : r.s("RESOURCE_ID"), "PATH", own ? r.s("PATH") : "");
        return ok();
    }
}
