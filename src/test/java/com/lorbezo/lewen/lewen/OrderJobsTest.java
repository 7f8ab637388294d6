/*
 * Drives the my-orders screens under Robolectric and checks them against what the server returns
 * for the seeded user. The server helpers serverOrders, serverOrder, serverIds and serverToken
 * build the expected data from the same order and course URLs the app uses. The UI helpers orders,
 * list, ids and row walk from the user tab to IndentActivity, pick a tab's fragment and read its
 * ListView. pendingOrder gets an unpaid order by submitting a course's order form, so the paying
 * and cancelling tests each work on an order they obtained just now.
 */
package com.lorbezo.lewen.lewen;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.IndentActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.fragment.AllFragment;
import com.lorbezo.lewen.lewen.fragment.CompletedFragment;
import com.lorbezo.lewen.lewen.fragment.ObligationFragment;
import com.lorbezo.lewen.lewen.model.bean.UserOrder;
import com.lorbezo.lewen.lewen.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders: my orders by state, a pending order's order page and its payment, cancelling one. */
public class OrderJobsTest extends AppTest {

    /**
     * Captures the run of digits after the full-width-colon order-number label on a submitted
     * order page; group 1 is the id that pendingOrder returns.
     */
    private static final Pattern ORDER_NO = Pattern.compile("订单号：(\\d+)");

    /**
     * Asks serverUser for the seeded account on every call and returns its TOKEN, which the tests
     * expect to see inside order page URLs.
     */
    private static String serverToken() throws Exception {
        return serverUser(PHONE, PASSWORD).get("TOKEN").getAsString();
    }

    /** The seeded user's orders as the server lists them (status "" for all). */
    private static List<JsonObject> serverOrders(String status) throws Exception {
        // Only page 1 is fetched, so the expected lists hold just the server's first page; STATUS
        // is passed through as given, and the tests use "", "0" and "1".
        List<JsonObject> out = new ArrayList<>();
        // The user id comes from a second serverUser lookup, not from the app's saved login.
        for (JsonElement o : serverJson(AppConfig.USER_INDENT_URL + "?PAGE=1&STATUS=" + status + "&USER_ID="
                + serverUser(PHONE, PASSWORD).get("PLATFORMUSER_ID").getAsString()).getAsJsonArray("orderList")) {
            out.add(o.getAsJsonObject());
        }
        return out;
    }

    /**
     * Linear search over the user's first-page orders. It throws AssertionError instead of
     * returning null, so callers can read fields directly.
     */
    private static JsonObject serverOrder(String id) throws Exception {
        for (JsonObject o : serverOrders("")) {
            if (o.get("ORDER_ID").getAsString().equals(id)) {
                return o;
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** An unpaid order of the seeded user, as a course's order page makes it when its form is submitted. */
    private static String pendingOrder() throws Exception {
        // Tries courses in list order. Each order page URL carries the course's COURSE_ID and a
        // current token, and the first submitted form whose result holds an order number wins.
        for (JsonElement c : serverJson(AppConfig.COURSE_INFO_URL + "?page=1").getAsJsonArray("courseList")) {
            String page = AppConfig.COURSE_ORDER_TOKEN + "COURSE_ID="
                    + c.getAsJsonObject().get("COURSE_ID").getAsString() + "&TOKEN=" + serverToken();
            Matcher m = ORDER_NO.matcher(postedForm(page));
            if (m.find()) {
                return m.group(1);
            }
        }
        // Reached only when no course on page 1 yielded an order number.
        throw new AssertionError("no course left to order");
    }

    /** 我的 → 我的订单, logged in as the seeded user. */
    private static IndentActivity orders() throws Exception {
        // Logs in as the seeded phone and opens IndentActivity from the user tab's my-orders
        // entry.
        return openFromUserTab(PHONE, R.id.user_my_indent, IndentActivity.class);
    }

    /**
     * Matches the tab by fragment class among the fragments the support FragmentManager holds,
     * then returns that fragment's indent_lv list. A tab whose fragment is not there fails with
     * AssertionError.
     */
    private static ListView list(IndentActivity orders, Class<? extends Fragment> tab) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (ListView) fragment.getView().findViewById(R.id.indent_lv);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Reads adapter items rather than laid-out rows, so orders scrolled out of view still count.
     * Items of any other type are skipped, and adapter order is kept.
     */
    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof UserOrder.OrderListBean) {
                ids.add(((UserOrder.OrderListBean) list.getItemAtPosition(i)).ORDER_ID);
            }
        }
        return ids;
    }

    /**
     * Keeps the server's order, so the equals() checks in the listing test also require each tab
     * to show its orders in that same sequence.
     */
    private static List<String> serverIds(String status) throws Exception {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : serverOrders(status)) {
            ids.add(o.get("ORDER_ID").getAsString());
        }
        return ids;
    }

    /** The shown row of an order in a tab's list. */
    private static View row(IndentActivity orders, Class<? extends Fragment> tab, String id) throws Exception {
        // A one-element array lets the lambda hand the found view back out. If several rows show
        // the same number, the last one wins.
        final View[] row = new View[1];
        waitFor("order " + id + " in " + tab.getSimpleName(), () -> {
            ListView list = list(orders, tab);
            // Scans only child views, i.e. rows currently laid out. The text must equal "订单号: " +
            // id, with an ASCII colon and a space, unlike the label ORDER_NO reads.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView number = list.getChildAt(i).findViewById(R.id.all_indent_number);
                if (number != null && number.getText().toString().equals("订单号: " + id)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The order page of a pending order, opened by its 去支付 button. */
    private static WebRichTextActivity orderPage(String id) throws Exception {
        // Taps the row's all_pay button in the unpaid tab and returns the WebRichTextActivity that
        // IndentActivity starts next.
        IndentActivity orders = orders();
        tap(row(orders, ObligationFragment.class, id).findViewById(R.id.all_pay));
        return next(orders, WebRichTextActivity.class);
    }

    @Test
    public void myOrdersAreListedByState() throws Exception {
        // Server lists are fetched once, up front. The wait then compares all three tabs together,
        // since each fragment fills from its own request. Status "0" belongs to ObligationFragment
        // and "1" to CompletedFragment.
        IndentActivity orders = orders();
        List<String> all = serverIds("");
        List<String> unpaid = serverIds("0");
        List<String> done = serverIds("1");
        waitFor("the three lists", () -> ids(list(orders, AllFragment.class)).equals(all)
                && ids(list(orders, ObligationFragment.class)).equals(unpaid)
                && ids(list(orders, CompletedFragment.class)).equals(done));
        // Tapping the completed tab's title must move the ViewPager to index 2, the third page
        // after the all and unpaid pages.
        tap(findText(orders, "已完成"));
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.indent_vp)).getCurrentItem());
    }

    @Test
    public void aPendingOrdersPayButtonOpensItsOrderPage() throws Exception {
        // The pay button must reopen the course order page: the expected URL takes the order's
        // PK_ID as COURSE_ID plus a fresh token, the same shape pendingOrder submitted to.
        String id = pendingOrder();
        WebRichTextActivity page = orderPage(id);
        assertEquals(AppConfig.COURSE_ORDER_TOKEN + "COURSE_ID=" + serverOrder(id).get("PK_ID").getAsString()
                + "&TOKEN=" + serverToken(), webUrl(page));
    }

    /** Starts WXPayEntryActivity with the answer that the WeChat stand-in sent: the user's WeChat didn't pay. */
    private static void weChatAnswersUnpaid(WebRichTextActivity page) throws Exception {
        // Counting toasts first means exactly one new toast is required. The entry activity, built
        // from the intent weChatAnswer derives from the page, must show the failure toast and
        // finish itself while the order page stays open.
        int toasts = ShadowToast.shownToastCount();
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(page)).setup().get();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("支付失败", lastToast());
        assertTrue(answer.isFinishing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void payingOnTheOrderPageLeavesTheOrderUnpaid() throws Exception {
        // Three attempts run in order: Alipay fails, then WeChat without the app prompts for
        // installation, then WeChat with it installed gets the unpaid answer. installWeChat has to
        // sit between the two WeChat calls so both branches are reached. The order must still have
        // STATUS "0".
        String id = pendingOrder();
        WebRichTextActivity page = orderPage(id);
        page.lorbezoAliPay(id);
        waitForToast("支付失败");
        page.lorbezoWeixinPay(id);
        waitForToast("请您先安装微信");
        installWeChat();
        page.lorbezoWeixinPay(id);
        weChatAnswersUnpaid(page);
        assertEquals("0", serverOrder(id).get("STATUS").getAsString());
    }

    /** The order id that a pay button of the mall order page carries. */
    private static String payButtonId(String page, String method) {
        // Finds a call such as android.lorbezoAliMallPay('123') in the HTML and returns the quoted
        // argument, here 123. The method name goes into the pattern unescaped, which matches
        // because the names given are plain identifiers.
        Matcher m = Pattern.compile("android\\." + method + "\\('([^']*)'\\)").matcher(page);
        assertTrue("no " + method + " button", m.find());
        return m.group(1);
    }

    @Test
    public void payingAMallOrderLeavesItUnpaid() throws Exception {
        // WeChat is installed first, so the WeChat path reaches the answer stage instead of the
        // install prompt.
        installWeChat();
        WebRichTextActivity page = openFromUserTab(PHONE, R.id.ll_mall_order, WebRichTextActivity.class);
        // The HTML is fetched from the server at the web view's own URL, so the button ids are
        // those of the page the activity shows.
        String html = serverText(webUrl(page));
        page.lorbezoAliMallPay(payButtonId(html, "lorbezoAliMallPay"));
        waitForToast("支付失败");
        String id = payButtonId(html, "lorbezoWeixinMallPay");
        page.lorbezoWeixinMallPay(id);
        weChatAnswersUnpaid(page);
        // The reloaded page must still offer a WeChat button for the same id, meaning the mall
        // order stayed unpaid.
        assertEquals(id, payButtonId(serverText(webUrl(page)), "lorbezoWeixinMallPay"));
    }

    @Test
    public void payingAnOrderAlreadyPaidSaysSo() throws Exception {
        // Opens a pending order's page but pays with the first completed order's id, so the
        // server's already-bought reply is what appears as a toast. get(0) requires at least one
        // status "1" order on page 1.
        WebRichTextActivity page = orderPage(pendingOrder());
        page.lorbezoAliPay(serverOrders("1").get(0).get("ORDER_ID").getAsString());
        waitForToast("您已购买");
    }

    @Test
    public void cancellingAPendingOrder() throws Exception {
        // The cancel button is tapped in the all tab and confirmed in the dialog; afterwards the
        // server must report STATUS "2" for the order.
        String id = pendingOrder();
        IndentActivity orders = orders();
        tap(row(orders, AllFragment.class, id).findViewById(R.id.all_delete_order));
        confirm("是否取消订单?");
        waitForToast("取消订单成功");
        assertEquals("2", serverOrder(id).get("STATUS").getAsString());
        // row is looked up again inside the wait because the list reloads and rebuilds its child
        // views; the row's status text must become 已取消.
        waitFor("the list to reload", () -> ((TextView) row(orders, AllFragment.class, id)
                .findViewById(R.id.all_pay_status)).getText().toString().equals("已取消"));
    }
}
