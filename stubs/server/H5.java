// Stand-in server, H5 pages (/h5/<name>?<query>): plain HTML pages built from the stored data, in place of the web
// pages the app opens in its WebView (order pages, class home, certificates, mall, share pages and the like). The
// user is found by the TOKEN of the login reply. Order pages create an unpaid order when their form is posted.
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class H5 extends Api {

    interface Page {
        String render(Req r);
    }

    static final Map<String, Page> PAGES = new HashMap<>();

    static {
        PAGES.put("LOVIN_NEWUSER_TOKEN", H5::newUserGift);
        PAGES.put("MY_LEDOU_URL", r -> withUser(r, u -> html("我的乐豆", p("当前乐豆：" + n(u, "VIRTUALCOIN"))
                + p("分享课程、直播与班级，每次可得 2 乐豆。"))));
        PAGES.put("MALL_MAIN", r -> goods("乐器商城"));
        PAGES.put("getTao", r -> goods("淘好物"));
        PAGES.put("getMallOrder", r -> withUser(r, u -> html("商城订单", rows(where("mallorders", "USER_ID", s(u, "PLATFORMUSER_ID")),
                "暂无订单", m -> s(m, "GOODSNAME") + " × " + s(m, "COUNT") + "　￥" + s(m, "PRICE") + "　" + s(m, "STATUSNAME")))));
        PAGES.put("getMyCard", r -> withUser(r, u -> html("我的优惠券", rows(where("coupons", "USER_ID", s(u, "PLATFORMUSER_ID")),
                "暂无优惠券", c -> s(c, "NAME") + "　满" + s(c, "MIN") + "减" + s(c, "AMOUNT") + "　有效期至 " + s(c, "ENDTIME")))));
        PAGES.put("MALL_ADDRESS", r -> addresses(r, "收货地址"));
        PAGES.put("CHOOSE_ADDRESS", r -> addresses(r, "选择收货地址"));
        PAGES.put("getUCenter", r -> withUser(r, u -> html("我的推广", p("推广视频 " + where("promotes", "AGENT_ID",
                s(u, "PLATFORMUSER_ID")).size() + " 个") + rows(where("promotes", "AGENT_ID", s(u, "PLATFORMUSER_ID")), "暂无推广视频",
                pr -> s(pr, "TITLE") + "　" + (s(pr, "STATUS").equals("1") ? "已发布" : "未发布") + "　访问 " + n(pr, "VISITCOUNT")))));
        PAGES.put("APP_HELP", r -> html("帮助中心", rows(t("help"), "暂无内容", h -> s(h, "Q") + " —— " + s(h, "A"))));
        PAGES.put("APP_DOWNLOAD", r -> html("下载客户端", p("名师课程、直播、班级与考级，一个客户端全部搞定。")
                + p("课程 " + t("courses").size() + " 门　直播 " + t("lives").size() + " 场　班级 " + t("classes").size() + " 个")));
        PAGES.put("GRADE_SIGNNOTICE", r -> html("考级报名须知", p(today().getDayOfMonth() <= 25 ? "本月报名进行中（每月1-25号为报名时间）。"
                : "本月报名已截止（每月1-25号为报名时间）。") + rows(t("institutions"), "", i -> s(i, "NAME") + "：" + s(i, "SYNOPSIS"))
                + "<button onclick=\"android.lorbezoGradeSign()\">我要报名</button>"));
        PAGES.put("MY_CERTIFICATE", H5::certificate);
        PAGES.put("getMyGradeCertificate", H5::certificate);
        PAGES.put("getMyCertificateGradeToken", r -> withUser(r, u -> html("我的考级证书",
                rows(where("certificates", "USER_ID", s(u, "PLATFORMUSER_ID"), "SOURCE", "grade"), "暂无证书",
                        c -> s(c, "CERTIFICATE_NAME") + "　编号 " + s(c, "CERTIFICATE_CODE")))));
        PAGES.put("COURSE_ORDER_TOKEN", r -> order(r, "COURSE"));
        PAGES.put("CLASS_ORDER_TOKEN", r -> order(r, "CLASS"));
        PAGES.put("LIVE_ORDER_TOKEN", r -> order(r, "LIVE"));
        PAGES.put("getPackOrder", r -> order(r, "PACK"));
        PAGES.put("getLanclassOrder", r -> order(r, "INTERACTION"));
        PAGES.put("getCheckPay", r -> {
            JsonObject o = find("orders", q(r, "ORDER_ID"));
            if (o == null) return html("支付结果", p("订单不存在。"));
            return html("支付结果", p("订单号：" + s(o, "ORDER_ID")) + p(OrderApi.title(o))
                    + p(paid(o) ? "支付成功" : "尚未收到支付结果，订单待支付。"));
        });
        PAGES.put("getDetailToken", H5::classHome);
        PAGES.put("getNewExercisedetail", r -> {
            JsonObject e = find("exercises", q(r, "PK_ID"));
            if (e == null) return html("作品详情", p("作品不存在。"));
            return html(s(e, "TITLE"), p("作者：" + nick(user(s(e, "CREATEBY")))) + p("班级：" + s(find("classes", s(e, "CLASS_ID")), "CLASSNAME"))
                    + p("发布时间：" + s(e, "CREATETIME")) + p("点赞 " + where("thumbs", "BUSINESSTYPE", "2", "BUSINESS_ID", s(e, "PK_ID")).size()));
        });
        PAGES.put("getSharePromoteVideo", r -> {
            JsonObject pr = find("promotes", q(r, "PK_ID"));
            if (pr == null || !s(pr, "STATUS").equals("1")) return html("推广视频", p("视频不存在或未发布。"));
            pr.addProperty("VISITCOUNT", n(pr, "VISITCOUNT") + 1);
            return html(s(pr, "TITLE"), p(s(pr, "CONTENT")) + p("推荐：" + PromoteApi.businessName(pr)) + p("已有 " + n(pr, "VISITCOUNT") + " 人观看"));
        });
        PAGES.put("share", r -> shared(q(r, "TYPE"), q(r, "ID"), r));
        PAGES.put("LIVE_SHARE_URL", r -> shared("3", q(r, "LIVE_ID"), r));
        PAGES.put("LANCLASS_SHARE_URL", r -> {
            JsonObject room = find("rooms", q(r, "ROOM_ID"));
            return room == null ? html("分享", p("内容不存在。")) : html(s(room, "ROOMNAME"), p(s(room, "INTRODUCE"))
                    + p("老师：" + teacherName(s(room, "USER_ID"))) + p("上课时间：" + s(room, "LIVE_SHOW_STARTTIME")) + inviter(r));
        });
        PAGES.put("PACK_SHARE_URL", r -> {
            JsonObject pk = find("packs", q(r, "PACK_ID"));
            return pk == null ? html("分享", p("内容不存在。")) : html(s(pk, "PACKNAME"), p(s(pk, "INTRODUCE"))
                    + p("老师：" + teacherName(s(pk, "USER_ID"))) + p("价格：￥" + price(d(pk, "PRICE"))) + inviter(r));
        });
        PAGES.put("SONGLIBRARY", r -> {
            JsonObject sg = find("songs", q(r, "pk_id"));
            return sg == null ? html("曲库", p("曲目不存在。")) : html(s(sg, "title"), p(s(sg, "author") + "　" + s(sg, "subject_name"))
                    + p(s(sg, "introduce")) + rows(where("resources", "UPPER_TYPE", "song", "UPPER_ID", s(sg, "pk_id")), "", res -> s(res, "REMARK")));
        });
    }

    static String page(String name, Req r) {
        Page p = PAGES.get(name);
        if (p == null) return null;
        synchronized (LOCK) {
            return p.render(r);
        }
    }

    /** The first named query parameter that is set, names matched without regard to case. */
    static String q(Req r, String... names) {
        for (String name : names) {
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty() && !e.getValue().equals("null")) return e.getValue();
            }
        }
        return "";
    }

    interface UserPage {
        String render(JsonObject user);
    }

    static String withUser(Req r, UserPage page) {
        String token = q(r, "TOKEN");
        JsonObject u = token.isEmpty() ? null : first("users", "TOKEN", token);
        return u == null ? html("请先登录", p("登录已失效，请重新登录。")) : page.render(u);
    }

    interface Line {
        String text(JsonObject row);
    }

    static String rows(List<JsonObject> rows, String empty, Line line) {
        if (rows.isEmpty()) return p(empty);
        StringBuilder sb = new StringBuilder("<ul>");
        for (JsonObject row : rows) sb.append("<li>").append(esc(line.text(row))).append("</li>");
        return sb.append("</ul>").toString();
    }

    static String p(String text) {
        return "<p>" + esc(text) + "</p>";
    }

    static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>";
    }

    static String form(String label) {
        return "<form method=\"post\"><button type=\"submit\">" + esc(label) + "</button></form>";
    }

    static String newUserGift(Req r) {
        return withUser(r, u -> {
            if (r.method.equals("POST") && !b(u, "RECEIVENEWUSERPACK")) {
                put(u, "RECEIVENEWUSERPACK", true, "VIRTUALCOIN", n(u, "VIRTUALCOIN") + 50);
            }
            return html("新人礼包", b(u, "RECEIVENEWUSERPACK") ? p("礼包已领取，当前乐豆 " + n(u, "VIRTUALCOIN") + "。")
                    : p(nick(u) + "，欢迎加入！新人礼包：50 乐豆。") + form("立即领取"));
        });
    }

    static String goods(String title) {
        return html(title, rows(t("goods"), "暂无商品", g -> s(g, "NAME") + "　￥" + price(d(g, "PRICE")) + "　库存 " + n(g, "STOCK")));
    }

    static String addresses(Req r, String title) {
        return withUser(r, u -> {
            String uid = s(u, "PLATFORMUSER_ID");
            if (r.method.equals("POST") && !q(r, "NAME").isEmpty() && !q(r, "PHONE").isEmpty() && !q(r, "ADDRESS").isEmpty()) {
                insert("addresses", o("USER_ID", uid, "NAME", q(r, "NAME"), "PHONE", q(r, "PHONE"), "ADDRESS", q(r, "ADDRESS")));
            }
            return html(title, rows(where("addresses", "USER_ID", uid), "暂无收货地址",
                    a -> s(a, "NAME") + "　" + s(a, "PHONE") + "　" + s(a, "ADDRESS"))
                    + "<form method=\"post\"><input name=\"NAME\" placeholder=\"收货人\"><input name=\"PHONE\" placeholder=\"手机号\">"
                    + "<input name=\"ADDRESS\" placeholder=\"详细地址\"><button type=\"submit\">新增地址</button></form>");
        });
    }

    static String certificate(Req r) {
        JsonObject c = find("certificates", q(r, "CERTIFICATE_ID"));
        if (c == null) return html("证书", p("证书不存在。"));
        JsonObject u = user(s(c, "USER_ID"));
        return html(s(c, "CERTIFICATE_NAME"), p("证书编号：" + s(c, "CERTIFICATE_CODE")) + p("持有人账号：" + nick(u))
                + p("颁发机构：" + GradeApi.issuer(c))
                + p("颁发时间：" + s(c, "CREATETIME")));
    }

    /** An order page: GET shows the item and the user's price; POST creates (or refreshes) the unpaid order. */
    static String order(Req r, String type) {
        return withUser(r, u -> {
            String[] it = OrderApi.item(type);
            JsonObject row = find(it[1], q(r, idKey(it[1])));
            if (row == null) return html("确认订单", p("商品不存在。"));
            String uid = s(u, "PLATFORMUSER_ID");
            String id = s(row, idKey(it[1]));
            String head = p(s(row, it[2])) + p("应付：￥" + price(OrderApi.priceFor(u, type, row)));
            if (owns(uid, type, id)) return html("确认订单", head + p("您已购买，无需重复下单。"));
            if (!OrderApi.onSale(type, row)) return html("确认订单", head + p("当前不在购买期。"));
            if (type.equals("CLASS") && s(u, "PHONE").isEmpty()) return html("确认订单", head + p("请先绑定手机号。"));
            if (!r.method.equals("POST")) return html("确认订单", head + p("购买人：" + nick(u)) + form("提交订单"));
            JsonObject o = OrderApi.unpaidOrder(u, type, row);
            return html("订单已提交", head + p("订单号：" + s(o, "ORDER_ID")) + p("状态：待支付，请选择支付宝或微信支付。")
                    + payButton("lorbezoAliPay", o, "支付宝支付") + payButton("lorbezoWeixinPay", o, "微信支付"));
        });
    }

    /** A button that hands the order to the app's JavaScript bridge ("android"), which pays it. */
    static String payButton(String bridge, JsonObject order, String label) {
        return "<button onclick=\"android." + bridge + "('" + s(order, "ORDER_ID") + "')\">" + esc(label) + "</button>";
    }

    static String classHome(Req r) {
        return withUser(r, u -> {
            JsonObject k = find("classes", q(r, "CLASS_ID"));
            if (k == null) return html("班级", p("班级不存在。"));
            String uid = s(u, "PLATFORMUSER_ID");
            String cid = s(k, "CLASS_ID");
            if (order(uid, "CLASS", cid) == null && !ClassApi.teaches(k, uid)) {
                return html(s(k, "CLASSNAME"), p("您还未报名该班级。"));
            }
            int open = 0;
            for (JsonObject a : where("assignments", "CLASS_ID", cid)) {
                if (!HomeworkApi.over(a) && first("handtasks", "ASSIGNTASK_ID", s(a, "ASSIGNTASK_ID"), "CREATEBY", uid) == null) open++;
            }
            return html(s(k, "CLASSNAME"), p("班级状态：" + statusName("classes", HomeApi.classStatus(k)))
                    + p("开班时间：" + s(k, "CLASS_STARTTIME")) + p("同学 " + sold("CLASS", cid) + " 人　待完成作业 " + open + " 项")
                    + "<h2>课程表</h2>" + rows(sorted(where("schedules", "CLASS_ID", cid), (a, b) -> s(a, "SHCOOLTIME_S").compareTo(s(b, "SHCOOLTIME_S"))),
                    "暂无课程", sc -> s(sc, "TITLE") + "　" + s(sc, "SHCOOLTIME_S")));
        });
    }

    static String inviter(Req r) {
        JsonObject u = user(q(r, "inviter"));
        return u == null ? "" : p(nick(u) + " 邀请你一起学习");
    }

    static String shared(String type, String id, Req r) {
        JsonObject card = MiscApi.card(type, id);
        if (card == null) return html("分享", p("内容不存在。"));
        return html(s(card, "sharetitle"), p(s(card, "sharedesc")) + inviter(r));
    }
}
