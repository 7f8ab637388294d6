// Stand-in server, account calls: login (phone + SHA-1 hash, or WeChat ids), OSS credentials, SMS codes (written to
// the log instead of sent; SMS delivery can't be had), register, password reset and phone binding.
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

final class AccountApi extends Api {

    static void routes() {
        route("LOGIN_URL", AccountApi::login);
        route("WEIXING_REGISTER", AccountApi::wechat);
        route("OSS_USERINFO", r -> ok("endpoint", ENDPOINT, "credentials", cred()));
        route("REGISTER_SMS_URL", r -> sendCode(r.s("phone"), false));
        route("REGISTER_URL", AccountApi::register);
        route("FORGET_PWD_URL", AccountApi::forget);
        route("RESET_PWD_FORGET", AccountApi::reset);
        route("BINDING_SMS_URL", AccountApi::bindCode);
        route("BIND_PHONE_URL", AccountApi::bind);
        route("NOTBIND_PHONE", r -> {
            JsonObject u = user(r.s("WX_UNIONID", "USER_ID"));
            if (u == null) return err();
            u.addProperty("SHOWPHONETIP", "0");
            return ok();
        });
    }

    static boolean phoneOk(String phone) {
        return phone.matches("1\\d{10}");
    }

    static JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : first("users", "USERNAME", phone);
    }

    static Object login(Req r) {
        JsonObject u = byPhone(r.s("USERNAME"));
        if (u == null || s(u, "PASSWORD").isEmpty() || !s(u, "PASSWORD").equalsIgnoreCase(r.s("PASSWORD"))) {
            return msg("usererror");
        }
        return loggedIn(u);
    }

    static Object wechat(Req r) {
        String union = r.s("unionid");
        if (union.isEmpty()) return msg("loginerror");
        JsonObject u = first("users", "WX_UNIONID", union);
        if (u == null) {
            if (r.s("nickname").isEmpty()) return msg("loginerror");
            u = insert("users", o("USERNAME", "", "PHONE", "", "PASSWORD", "", "NICKNAME", r.s("nickname"),
                    "NAME", "", "PHOTO", "", "BUCKET", "lewen-personal-center", "SUMMARY", "", "SEX", r.s("sex"),
                    "CITY", r.s("city"), "COUNTRY", r.s("country"), "HEADIMGURL", r.s("headimgurl"),
                    "REGISTERMODE", "3", "SHOWPHONETIP", "1", "STATUS", "0", "WX_UNIONID", union,
                    "VIP_DISCOUNT", 1, "VIRTUALCOIN", 0, "USERTYPE", 1, "ISAGENT", false, "RECEIVENEWUSERPACK", false));
            System.out.println("[account] WeChat user " + s(u, "PLATFORMUSER_ID") + " registered");
        }
        if (!r.s("openid").isEmpty()) u.addProperty("openid", r.s("openid"));
        return loggedIn(u);
    }

    /** The Login reply: the user as the app caches it, with a session token for the H5 pages. */
    static JsonObject loggedIn(JsonObject u) {
        if (s(u, "TOKEN").isEmpty()) u.addProperty("TOKEN", UUID.randomUUID().toString().replace("-", ""));
        String id = s(u, "PLATFORMUSER_ID");
        int courses = 0;
        for (JsonObject o : where("orders", "CREATEBY", id, "TYPE", "COURSE")) if (paid(o)) courses++;
        int unread = where("notices", "USER_ID", id, "ISLOOK", "0").size();
        JsonObject info = pick(u, "PLATFORMUSER_ID", "TOKEN", "USERNAME", "PASSWORD", "NICKNAME", "NAME", "PHOTO",
                "BUCKET", "PHONE", "SUMMARY", "SCORE", "REGISTERMODE", "SHOWPHONETIP", "STATUS", "WX_UNIONID",
                "RECEIVENEWUSERPACK", "VIP_DISCOUNT", "VIRTUALCOIN", "USERTYPE", "ISAGENT");
        put(info, "COURSEORDER", courses, "NOTICECOUNT", unread, "TASKCOUNT", HomeApi.openTasks(id));
        return ok("credentials", cred(), "userInfo", info);
    }

    /** Issues a 6-digit code for the phone, valid 5 minutes, and logs it. */
    static String issueCode(String phone) {
        String code = String.format("%06d", RND.nextInt(1000000));
        SMS.put(phone, o("code", code, "expires", nowTime().plusMinutes(5).format(TIME)));
        System.out.println("[sms] code " + code + " for " + phone);
        return code;
    }

    /** "ok" when the code matches and is unexpired (it is then used up), else the app's msg value. */
    static String checkCode(String phone, String code) {
        JsonObject c = SMS.get(phone);
        if (c == null || !s(c, "code").equals(code)) return "verificationcodeerror";
        if (time(s(c, "expires")).isBefore(nowTime())) return "verificationcodeexpired";
        SMS.remove(phone);
        return "ok";
    }

    static Object sendCode(String phone, boolean mustExist) {
        if (!phoneOk(phone)) return msg("phoneiserror");
        JsonObject u = byPhone(phone);
        if (!mustExist && u != null) return msg("phoneisexist");
        if (mustExist && u == null) return msg("phoneisnotexist");
        issueCode(phone);
        return ok();
    }

    static Object register(Req r) {
        String phone = r.s("USERNAME");
        String hash = r.s("PASSWORD");
        if (!phoneOk(phone) || !hash.matches("[0-9a-fA-F]{40}")) return err();
        if (byPhone(phone) != null) return msg("phoneisexist");
        String check = checkCode(phone, r.s("VERIFICATIONCODE"));
        if (!check.equals("ok")) return msg(check);
        JsonObject u = insert("users", o("USERNAME", phone, "PHONE", phone, "PASSWORD", hash.toLowerCase(),
                "NICKNAME", "乐友" + phone.substring(7), "NAME", "", "PHOTO", "", "BUCKET", "lewen-personal-center",
                "SUMMARY", "", "REGISTERMODE", "1", "SHOWPHONETIP", "0", "STATUS", "0", "WX_UNIONID", "",
                "VIP_DISCOUNT", 1, "VIRTUALCOIN", 0, "USERTYPE", 1, "ISAGENT", false, "RECEIVENEWUSERPACK", false));
        System.out.println("[account] user " + s(u, "PLATFORMUSER_ID") + " registered with " + phone);
        return ok();
    }

    static Object forget(Req r) {
        JsonObject out = (JsonObject) sendCode(r.s("phone"), true);
        out.addProperty("reason", "");
        return out;
    }

    static Object reset(Req r) {
        String phone = r.s("USERNAME");
        JsonObject u = byPhone(phone);
        if (u == null || !r.s("PASSWORD").matches("[0-9a-fA-F]{40}")) return o("result", "error");
        String check = checkCode(phone, r.s("CODE"));
        if (check.equals("verificationcodeexpired")) return o("result", "codeexpired");
        if (!check.equals("ok")) return o("result", "codeerror");
        u.addProperty("PASSWORD", r.s("PASSWORD").toLowerCase());
        return o("result", "success");
    }

    static Object bindCode(Req r) {
        String phone = r.s("phone");
        if (!phoneOk(phone)) return msg("phoneiserror");
        JsonObject u = user(r.s("USER_ID"));
        if (u == null) return err();
        JsonObject owner = byPhone(phone);
        if (owner != null && owner != u) return msg("phoneisexist");
        issueCode(phone);
        return ok();
    }

    static Object bind(Req r) {
        String phone = r.s("USERNAME");
        JsonObject u = user(r.s("USER_ID"));
        if (u == null || !phoneOk(phone)) return err();
        JsonObject owner = byPhone(phone);
        if (owner != null && owner != u) return msg("phoneisexist");
        String check = checkCode(phone, r.s("CODE"));
        if (!check.equals("ok")) return msg(check);
        put(u, "USERNAME", phone, "PHONE", phone, "SHOWPHONETIP", "0");
        if (!r.s("NAME").isEmpty()) u.addProperty("NAME", r.s("NAME"));
        return ok();
    }
}
