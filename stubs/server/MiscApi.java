// Stand-in server, shared calls: upload keys with temporary OSS credentials for each upload feature, share cards,
// the player's overlay advert, and the country / nation pickers of the sign-up forms.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MiscApi extends Api {

    /** Upload code -> {bucket, key folder}. */
    static final String[][] UPLOADS = {
            {"consultation", "lewen-img", "consult"}, {"class", "lewen-img", "photowall"},
            {"personal", "lewen-img", "personal"}, {"grade-video", GradeApi.VIDEO_BUCKET, "grade-video"},
            {"agent", PromoteApi.AGENT_BUCKET, "agent"}, {"mall", "lewen-img", "mall"},
            {"homework", "lewen-img", "homework"}};

    static void routes() {
        route("INTERLOCUTIO_KEY", r -> {
            for (String[] u : UPLOADS) {
                if (u[0].equals(r.s("code"))) {
                    return ok("endpoint", ENDPOINT, "bucketname", u[1], "filename", newKey(u[2]), "credentials", cred());
                }
            }
            return err();
        });
        route("SHARE", MiscApi::share);
        route("getNewestAd", r -> {
            JsonObject ad = first("ads", "SCOPE", r.s("SCOPE"));
            if (ad == null) return msg("cannot");
            return ok("credentials", cred(), "adinfo", put(pick(ad, "PATH", "TARGETURL", "BUSINESS_ID", "BUCKET"),
                    "BUSINESSTYPE", n(ad, "BUSINESSTYPE")));
        });
        route("GRADE_STATE_URL", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : t("countries")) out.add(pick(c, "val", "name"));
            return ok("countryList", out);
        });
        route("GRADE_NATION_URL", r -> {
            List<JsonObject> out = new ArrayList<>();
            if (r.s("STATE_VAL").isEmpty() || r.s("STATE_VAL").equals(s(t("countries").get(0), "val"))) {
                for (JsonObject nt : t("nations")) out.add(pick(nt, "val", "name"));
            }
            return ok("nationList", out);
        });
    }

    /** The share card of a course (TYPE 1), class (2), live (3; without ID the live channel) or practice work (21). */
    static Object share(Req r) {
        String type = r.s("TYPE");
        String id = r.s("ID");
        String link = r.base + "h5/share?TYPE=" + type + (id.isEmpty() ? "" : "&ID=" + id)
                + (r.s("USER_ID").isEmpty() ? "" : "&inviter=" + r.s("USER_ID"));
        JsonObject card = card(type, id);
        if (card == null) return err();
        card.addProperty("sharelink", link);
        return ok("credentials", cred(), "shareinfo", card);
    }

    /** {sharetitle, sharedesc, shareposter} of a shared item, or null when unknown. */
    static JsonObject card(String type, String id) {
        switch (type) {
            case "1": {
                JsonObject c = find("courses", id);
                return c == null ? null : o("sharetitle", s(c, "COURSENAME"), "sharedesc", s(c, "SUMMARY"), "shareposter", s(c, "IMAGEPATH"));
            }
            case "2": {
                JsonObject k = find("classes", id);
                return k == null ? null : o("sharetitle", s(k, "CLASSNAME"), "sharedesc", s(k, "ABSTRACT"), "shareposter", s(k, "PATH"));
            }
            case "3": {
                if (id.isEmpty()) return o("sharetitle", "名师直播", "sharedesc", "名师直播课，随时随地学音乐。", "shareposter", "");
                JsonObject l = find("lives", id);
                return l == null ? null : o("sharetitle", s(l, "LIVENAME"), "sharedesc", s(l, "INTRODUCE"), "shareposter", s(l, "POSTER"));
            }
            case "21": {
                JsonObject e = find("exercises", id);
                return e == null ? null : o("sharetitle", s(e, "TITLE"), "sharedesc", nick(user(s(e, "CREATEBY"))) + "的练习作品",
                        "shareposter", s(e, "POSTER"));
            }
            default:
                return null;
        }
    }
}
