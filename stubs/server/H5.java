// Stand-in server, H5 pages (/h5/<name>?<query>): plain HTML pages built from the stored data, in place of the web
// pages the app opens in its WebView (order pages, class home, certificates, mall, share pages and the like), with
// buttons that call the app's JavaScript bridge ("android"). The user is found by the TOKEN of the login reply; for
// a TOKEN that no user holds a page offers the app's re-login. Order pages create an unpaid order when their form
// is posted.
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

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
        PAGES.put("getMallOrder", H5::mallOrders);
        PAGES.put("getMyCard", r -> withUser(r, u -> html("我的优惠券", rows(where("coupons", "USER_ID", s(u, "PLATFORMUSER_ID")),
                "暂无优惠券", c -> s(c, "NAME") + "　满" + s(c, "MIN") + "减" + s(c, "AMOUNT") + "　有效期至 " + s(c, "ENDTIME")))));
        PAGES.put("MALL_ADDRESS", r -> addresses(r, "收货地址", false));
        PAGES.put("CHOOSE_ADDRESS", r -> addresses(r, "选择收货地址", true));
        PAGES.put("getUCenter", r -> withUser(r, u -> html("我的推广", p("推广视频 " + where("promotes", "AGENT_ID",
                s(u, "PLATFORMUSER_ID")).size() + " 个") + rows(where("promotes", "AGENT_ID", s(u, "PLATFORMUSER_ID")), "暂无推广视频",
                pr -> s(pr, "TITLE") + "　" + (s(pr, "STATUS").equals("1") ? "已发布" : "未发布") + "　访问 " + n(pr, "VISITCOUNT")))));
        PAGES.put("APP_HELP", r -> html("帮助中心", rows(t("help"), "暂无内容", h -> s(h, "Q") + " —— " + s(h, "A"))));
        PAGES.put("APP_DOWNLOAD", r -> html("下载客户端", p("名师课程、直播、班级与考级，一个客户端全部搞定。")
                + p("课程 " + t("courses").size() + " 门　直播 " + t("lives").size() + " 场　班级 " + t("classes").size() + " 个")));
        PAGES.put("GRADE_SIGNNOTICE", r -> html("考级报名须知", p(today().getDayOfMonth() <= 25 ? "本月报名进行中（每月1-25号为报名时间）。"
                : "本月报名已截止（每月1-25号为报名时间）。") + rows(t("institutions"), "", i -> s(i, "NAME") + "：" + s(i, "SYNOPSIS"))
                + button("我要报名", "lorbezoGradeSign")));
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
            JsonObject u = q(r, "TOKEN").isEmpty() ? null : first("users", "TOKEN", q(r, "TOKEN"));
            return html(s(e, "TITLE"), p("作者：" + nick(user(s(e, "CREATEBY")))) + p("班级：" + s(find("classes", s(e, "CLASS_ID")), "CLASSNAME"))
                    + p("发布时间：" + s(e, "CREATETIME")) + p("点赞 " + where("thumbs", "BUSINESSTYPE", "2", "BUSINESS_ID", s(e, "PK_ID")).size())
                    + share(r, "21", s(e, "PK_ID"), s(u, "PLATFORMUSER_ID")) + button("刷新", "lorbezoWebRefresh")
                    + button("发布作品", "lorbezoClassShowExercise") + button("关闭", "lorbezoWebClose"));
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
                    + p("老师：" + teacherName(s(room, "USER_ID"))) + p("上课时间：" + s(room, "LIVE_SHOW_STARTTIME")) + inviter(r)
                    + share(r, s(room, "ROOMNAME"), s(room, "INTRODUCE"), s(room, "POSTER"),
                    "LANCLASS_SHARE_URL?ROOM_ID=" + s(room, "ROOM_ID") + invitedBy(q(r, "inviter"))));
        });
        PAGES.put("PACK_SHARE_URL", r -> {
            JsonObject pk = find("packs", q(r, "PACK_ID"));
            return pk == null ? html("分享", p("内容不存在。")) : html(s(pk, "PACKNAME"), p(s(pk, "INTRODUCE"))
                    + p("老师：" + teacherName(s(pk, "USER_ID"))) + p("价格：￥" + price(d(pk, "PRICE"))) + inviter(r)
                    + share(r, s(pk, "PACKNAME"), s(pk, "INTRODUCE"), s(pk, "POSTER"),
                    "PACK_SHARE_URL?PACK_ID=" + s(pk, "PACK_ID") + invitedBy(q(r, "inviter"))));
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
        return u == null ? html("请先登录", p("登录已失效，请重新登录。") + button("重新登录", "lorbezoReLogin")) : page.render(u);
    }

    interface Line {
        String text(JsonObject row);
    }

    static String rows(List<JsonObject> rows, String empty, Line line) {
        return rows(rows, empty, line, row -> "");
    }

    /** The rows as a list; a row whose onclick gives a bridge call (js) makes that call when tapped. */
    static String rows(List<JsonObject> rows, String empty, Line line, Line onclick) {
        if (rows.isEmpty()) return p(empty);
        StringBuilder sb = new StringBuilder("<ul>");
        for (JsonObject row : rows) {
            String call = onclick.text(row);
            sb.append(call.isEmpty() ? "<li>" : "<li onclick=\"" + esc(call) + "\">").append(esc(line.text(row))).append("</li>");
        }
        return sb.append("</ul>").toString();
    }

    /** A call of the app's JavaScript bridge ("android"), its arguments as JS strings: android.method('a','b'). */
    static String js(String method, String... args) {
        StringJoiner call = new StringJoiner(",", "android." + method + "(", ")");
        for (String a : args) {
            call.add("'" + a.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r") + "'");
        }
        return call.toString();
    }

    /** A button that makes the bridge call. */
    static String button(String label, String method, String... args) {
        return "<button onclick=\"" + esc(js(method, args)) + "\">" + esc(label) + "</button>";
    }

    /** The app's share button for a page: title, text, the picture's address and the page's link (under /h5/). */
    static String share(Req r, String title, String text, String poster, String link) {
        return button("分享", "lorbezoSharePage", title, text, poster.isEmpty() ? "" : fileUrl(r, "lewen-img", poster), r.base + "h5/" + link);
    }

    /** The share button of a share card (MiscApi.card), linking to its share page. */
    static String share(Req r, String type, String id, String inviter) {
        JsonObject card = MiscApi.card(type, id);
        return card == null ? "" : share(r, s(card, "sharetitle"), s(card, "sharedesc"), s(card, "shareposter"),
                "share?TYPE=" + type + (id.isEmpty() ? "" : "&ID=" + id) + invitedBy(inviter));
    }

    static String invitedBy(String userId) {
        return userId.isEmpty() ? "" : "&inviter=" + userId;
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
        return html(title, rows(t("goods"), "暂无商品", g -> s(g, "NAME") + "　￥" + price(d(g, "PRICE")) + "　库存 " + n(g, "STOCK"),
                g -> s(g, "COURSE_ID").isEmpty() ? "" : js("lorbezoOpenCourse", s(g, "COURSE_ID"))) + button("关闭", "lorbezoWebClose"));
    }

    /** The user's mall orders; unpaid ones ("待付款") with the mall pay buttons, and the after-sale pictures. */
    static String mallOrders(Req r) {
        return withUser(r, u -> {
            List<JsonObject> orders = where("mallorders", "USER_ID", s(u, "PLATFORMUSER_ID"));
            StringBuilder pay = new StringBuilder();
            for (JsonObject m : orders) {
                if (!s(m, "STATUSNAME").equals("待付款")) continue;
                String id = s(m, idKey("mallorders"));
                pay.append(p("待付款：" + s(m, "GOODSNAME"))).append(button("支付宝支付", "lorbezoAliMallPay", id))
                        .append(button("微信支付", "lorbezoWeixinMallPay", id));
            }
            return html("商城订单", rows(orders, "暂无订单", m -> s(m, "GOODSNAME") + " × " + s(m, "COUNT") + "　￥" + s(m, "PRICE")
                    + "　" + s(m, "STATUSNAME")) + pay + (orders.isEmpty() ? "" : p("申请售后：上传商品图片（最多 4 张）")
                    + button("上传图片", "lorbezoToCamera", "0")) + button("关闭", "lorbezoWebClose"));
        });
    }

    static String addresses(Req r, String title, boolean choose) {
        return withUser(r, u -> {
            String uid = s(u, "PLATFORMUSER_ID");
            if (r.method.equals("POST") && !q(r, "NAME").isEmpty() && !q(r, "PHONE").isEmpty() && !q(r, "ADDRESS").isEmpty()) {
                insert("addresses", o("USER_ID", uid, "NAME", q(r, "NAME"), "PHONE", q(r, "PHONE"), "ADDRESS", q(r, "ADDRESS")));
            }
            return html(title, rows(where("addresses", "USER_ID", uid), "暂无收货地址",
                    a -> s(a, "NAME") + "　" + s(a, "PHONE") + "　" + s(a, "ADDRESS"),
                    a -> choose ? js("lorbezoSelectAddr", s(a, "NAME"), s(a, "PHONE"), s(a, "ADDRESS")) : "")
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
                    + button("支付宝支付", "lorbezoAliPay", s(o, "ORDER_ID")) + button("微信支付", "lorbezoWeixinPay", s(o, "ORDER_ID")));
        });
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
                    + button("课表", "lorbezoClassShowLesson") + button("签到", "lorbezoClassShowSign") + button("作业", "lorbezoClassShowTask")
                    + button("考试", "lorbezoClassShowExam") + button("课件", "lorbezoClassCourseware") + button("作品展示", "lorbezoClassShowShow")
                    + button("我的信息", "lorbezoClassShowMyInfo") + share(r, "2", cid, uid)
                    + "<h2>课程表</h2>" + rows(sorted(where("schedules", "CLASS_ID", cid), (a, b) -> s(a, "SHCOOLTIME_S").compareTo(s(b, "SHCOOLTIME_S"))),
                    "暂无课程", sc -> s(sc, "TITLE") + "　" + s(sc, "SHCOOLTIME_S")) + "<h2>照片墙</h2>" + photoWall(r, cid));
        });
    }

    /** The class's sign-ins (photo and mood), newest first. */
    static String photoWall(Req r, String classId) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject ph : sorted(where("photowall", "CLASS_ID", classId), newest("CREATETIME"))) {
            sb.append("<p><img src=\"").append(esc(fileUrl(r, "lewen-img", s(ph, "PHOTO")))).append("\" alt=\"")
                    .append(esc(s(ph, "MOOD"))).append("\">").append(esc(nick(user(s(ph, "CREATEBY"))) + "：" + s(ph, "MOOD"))).append("</p>");
        }
        return sb.length() == 0 ? p("还没有同学签到") : sb.toString();
    }

    static String inviter(Req r) {
        JsonObject u = user(q(r, "inviter"));
        return u == null ? "" : p(nick(u) + " 邀请你一起学习");
    }

    static String shared(String type, String id, Req r) {
        JsonObject card = MiscApi.card(type, id);
        if (card == null) return html("分享", p("内容不存在。"));
        return html(s(card, "sharetitle"), p(s(card, "sharedesc")) + inviter(r) + share(r, type, id, q(r, "inviter")));
    }
}
