// Stand-in server, orders and payment: the user's orders, cancelling unpaid ones, and payment parameters for
// Alipay / WeChat Pay (content and mall orders). Payment itself is a stand-in: orders are created unpaid and the
// server never marks one paid.
package server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class OrderApi extends Api {

    static void routes() {
        route("USER_INDENT_URL", OrderApi::orders);
        route("DELETE_COURSE_ORDER", r -> {
            JsonObject o = find("orders", r.s("ORDER_ID"));
            if (o == null || !s(o, "STATUS").equals("0")) return err();
            o.addProperty("STATUS", "2");
            return ok();
        });
        route("APP_ALIPAY", r -> pay(orderOrMallOrder(r.s("ORDER_ID")), true));
        route("APP_WEIXINPAY", r -> pay(orderOrMallOrder(r.s("ORDER_ID")), false));
        route("ZFB_PAY_URL", r -> buy(r, "COURSE", true));
        route("WX_PAY_URL", r -> buy(r, "COURSE", false));
        route("ZFB_LIVE_PAY_URL", r -> buy(r, "LIVE", true));
        route("WX_LIVE_PAY_URL", r -> buy(r, "LIVE", false));
        route("CLASS_ALIPAY", r -> buy(r, "CLASS", true));
        route("CLASS_WEIXINPAY", r -> buy(r, "CLASS", false));
    }

    static final String[][] ITEMS = {
            {"COURSE", "courses", "COURSENAME", "IMAGEPATH"}, {"LIVE", "lives", "LIVENAME", "POSTER"},
            {"CLASS", "classes", "CLASSNAME", "PATH"}, {"PACK", "packs", "PACKNAME", "POSTER"},
            {"INTERACTION", "rooms", "ROOMNAME", "POSTER"}};

    /** {table, name field, image field} of an order TYPE, or null. */
    static String[] item(String type) {
        for (String[] i : ITEMS) if (i[0].equals(type)) return i;
        return null;
    }

    static Object orders(Req r) {
        String userId = r.s("USER_ID");
        if (user(userId) == null) return err();
        String status = r.s("STATUS");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : sorted(where("orders", "CREATEBY", userId), newest("CREATETIME"))) {
            String[] it = item(s(o, "TYPE"));
            if (it == null) continue;
            String st = paid(o) && !current(o) ? "3" : s(o, "STATUS");
            if (!status.isEmpty() && !(status.equals("1") ? st.equals("1") || st.equals("5") : st.equals(status))) continue;
            JsonObject row = find(it[1], s(o, "PK_ID"));
            rows.add(put(pick(o, "ORDER_ID", "PK_ID", "TYPE", "PRICE", "ORIGINALPRICE", "CREATETIME", "PAYTIME", "EFFECTIVE",
                    "SOURCE", "CREATEBY"), "STATUS", st, "VALNAME", s(row, it[2]), "VALPRICE", s(o, "ORIGINALPRICE"),
                    "PATH", s(row, it[3]), "BUCKET", s(row, "BUCKET"), "isTeam", st.equals("4")));
        }
        return ok("endpoint", ENDPOINT, "credentials", cred(), "orderList", page(rows, r.page(), CourseApi.PAGE_SIZE));
    }

    /** What the user pays for an item now: the item's price, its discount, and the VIP discount where it applies. */
    static double priceFor(JsonObject user, String type, JsonObject row) {
        double price = type.equals("COURSE") ? CourseApi.finalPrice(row) : type.equals("CLASS") ? HomeApi.classPrice(row) : d(row, "PRICE");
        double vip = d(user, "VIP_DISCOUNT");
        if (n(row, "ISVIPDISCOUNT") == 1 && vip > 0 && vip < 1) price *= vip;
        return Math.round(price * 100) / 100.0;
    }

    /** Can the item be bought now? Lives only before they end, classes only while enrolling. */
    static boolean onSale(String type, JsonObject row) {
        if (type.equals("LIVE")) return n(row, "ISFREE") != 1 && (s(row, "STATUS").equals("1") || s(row, "STATUS").equals("3"));
        if (type.equals("CLASS")) return ClassApi.canSignUp(row) == 1;
        return true;
    }

    /**
     * The user's unpaid order for an item, created (or its price brought up to date) here; null when the item is
     * unknown. The caller checks ownership and sale period first.
     */
    static JsonObject unpaidOrder(JsonObject user, String type, JsonObject row) {
        String[] it = item(type);
        String userId = s(user, "PLATFORMUSER_ID");
        String id = s(row, idKey(it[1]));
        JsonObject o = first("orders", "CREATEBY", userId, "TYPE", type, "PK_ID", id, "STATUS", "0");
        if (o == null) {
            o = insert("orders", o("CREATEBY", userId, "TYPE", type, "PK_ID", id, "STATUS", "0", "SOURCE", "app", "PAYTIME", ""));
        }
        double original = type.equals("CLASS") && d(row, "ORIGINALPRICE") > 0 ? d(row, "ORIGINALPRICE") : d(row, "PRICE");
        put(o, "PRICE", priceFor(user, type, row), "ORIGINALPRICE", original, "EFFECTIVE", n(row, "EFFECTIVE"));
        return o;
    }

    static Object buy(Req r, String type, boolean alipay) {
        String[] it = item(type);
        JsonObject u = user(r.s("CREATER"));
        JsonObject row = find(it[1], r.s(type + "_ID"));
        if (u == null || row == null) return err();
        if (owns(s(u, "PLATFORMUSER_ID"), type, s(row, idKey(it[1])))) return msg("alreadyorder");
        if (!onSale(type, row)) return msg("liveerror");
        return pay(unpaidOrder(u, type, row), alipay);
    }

    /** A content order, else a mall order, by its id (their ids don't meet). */
    static JsonObject orderOrMallOrder(String id) {
        JsonObject order = find("orders", id);
        return order != null ? order : find("mallorders", id);
    }

    static Object pay(JsonObject order, boolean alipay) {
        if (order == null || s(order, "STATUS").equals("2")) return err();
        if (paid(order)) return msg("alreadyorder");
        if (s(order, "TYPE").equals("LIVE") && !onSale("LIVE", find("lives", s(order, "PK_ID")))) return msg("liveerror");
        return alipay ? ok("url", alipayOrder(order), "examineename", "") : ok("orderinfo", wxOrder(order), "examineename", "");
    }

    static String title(JsonObject order) {
        String[] it = item(s(order, "TYPE"));
        return it == null ? s(order, order.has("GOODSNAME") ? "GOODSNAME" : "VALNAME") : s(find(it[1], s(order, "PK_ID")), it[2]);
    }

    /** An app-pay order string for the Alipay SDK (signed by the stand-in, not by Alipay's keys). */
    static String alipayOrder(JsonObject order) {
        String biz = GSON.toJson(o("out_trade_no", s(order, "ORDER_ID"), "total_amount", String.format("%.2f", d(order, "PRICE")),
                "subject", title(order), "product_code", "QUICK_MSECURITY_PAY"));
        String content = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
        return content + "&sign=" + enc(digest("SHA-256", content));
    }

    /** WeChat Pay request parameters for the order (a stand-in prepay id; WeChat Pay can't be had). */
    static JsonObject wxOrder(JsonObject order) {
        JsonObject o = o("appid", "wx0000000000000000", "partnerid", "1900000000",
                "prepayid", "wx" + StandInServer.clock.millis() + s(order, "ORDER_ID"),
                "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(StandInServer.clock.millis() / 1000));
        o.addProperty("sign", digest("MD5", GSON.toJson(o)).toUpperCase());
        return o;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
