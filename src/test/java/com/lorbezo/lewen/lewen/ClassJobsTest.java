/*
 * Drives the app's class and pack screens through Robolectric and checks each screen against what
 * the server returns for the same query. A test logs in and launches the main activity. It moves
 * on by tapping views or clicking list rows, then compares row counts, texts and opened URLs with
 * serverJson and serverText results. The helpers are package-static so ClassToolsJobsTest can
 * reuse them. Class "1" is used as one still to be bought and class "2" as the user's own. Collect
 * state and share counts change on the server, so the tests read the current server values instead
 * of fixed numbers.
 */
package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.HulusiColumnActivity;
import com.lorbezo.lewen.lewen.activity.MyClassActivity;
import com.lorbezo.lewen.lewen.activity.NewClassListActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.fragment.ClassCatalogFragment;
import com.lorbezo.lewen.lewen.fragment.ClassFragment;
import com.lorbezo.lewen.lewen.fragment.SpecialColumnListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Classes and packs, from the app's start against the stand-in server. */
public class ClassJobsTest extends AppTest {

    /**
     * Id of a class that opens the details screen with its enrol buttons when tapped from the
     * class tab.
     */
    static final String CLASS_ON_SALE = "1";
    /**
     * Id of the seeded user's own class: myClassPage expects it in the my-classes list and opens
     * its class home page.
     */
    static final String MY_CLASS = "2";

    /** Taps the row of the list that shows this text. */
    static void clickItem(AdapterView<?> list, String text) {
        // Each row is built fresh with getView(i, null, list) rather than read from the screen, so
        // rows outside the visible area are still found. The first match wins, so when two rows
        // share a text the earlier one is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, text) != null) {
                // performItemClick runs the list's item-click listener with the row's position and
                // adapter id, as a real tap would.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                // Idling the main looper runs what the click queued there (an activity start, a
                // popup) before the caller checks for it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The message names the text that was looked for, so a wrong listing shows which row was
        // missing.
        throw new AssertionError("no row '" + text + "'");
    }

    /** Whether a list under the view has a row that shows this text. */
    static boolean listed(View view, String text) {
        // An AdapterView that has no adapter yet fails this test and falls into the ViewGroup
        // branch, which walks its children instead.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows are searched through the adapter, so rows that are not laid out still
                // count. The search does not descend into an AdapterView's own child views.
                if (withText(list.getAdapter().getView(i, null, list), text) != null) return true;
            }
        } else if (view instanceof ViewGroup) {
            // Depth-first walk; a leaf view that is not an AdapterView ends in false.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listed(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Hands waitFor a check over the whole window from the decor view, so the row may sit in any
     * list of the activity.
     */
    static void waitForRow(final Activity activity, final String text) throws Exception {
        waitFor("a row '" + text + "'", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listed(activity.getWindow().getDecorView(), text);
            }
        });
    }

    /**
     * Uses Gson's structural equals, so the row must match the element field for field; the result
     * is -1 when nothing matches.
     */
    static int indexOf(JsonArray rows, JsonObject row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).equals(row)) return i;
        }
        return -1;
    }

    /** The class tab of the app, logged in as the seeded user. */
    static FragmentActivity classTab() throws Exception {
        logIn(PHONE, PASSWORD);
        FragmentActivity main = (FragmentActivity) launch();
        // R.id.variety shows the tab whose fragment the callers look up as ClassFragment.
        tap(main.findViewById(R.id.variety));
        return main;
    }

    /** Opens a class from the class tab as a user who has not bought it: its details screen. */
    static ClassDetailsActivity openClass(String classId) throws Exception {
        FragmentActivity main = classTab();
        // The class's own record supplies CLASSNAME, which is both the row text to click and the
        // text the details screen must show.
        JsonObject k = serverJson(AppConfig.CLASS_DETAILS + "?CLASS_ID=" + classId).getAsJsonObject("classes");
        ListView list = (ListView) shown(main, ClassFragment.class).getView().findViewById(R.id.live_listView);
        // All page-1 rows must be present before the click, so the click never lands on a
        // half-filled list.
        waitForRows(list, serverJson(AppConfig.CLASS_HOME + "?page=1").getAsJsonArray("classList").size());
        clickItem(list, name(k, "CLASSNAME"));
        ClassDetailsActivity details = started(main, ClassDetailsActivity.class);
        // The name is waited for because the details screen fills in after its own request.
        waitForText(details, name(k, "CLASSNAME"));
        return details;
    }

    @Test
    public void browseAndFilterClassesThenOpenOne() throws Exception {
        FragmentActivity main = classTab();
        View page = shown(main, ClassFragment.class).getView();
        ListView list = (ListView) page.findViewById(R.id.live_listView);
        waitForRows(list, serverJson(AppConfig.CLASS_HOME + "?page=1").getAsJsonArray("classList").size());
        // Lets the first load settle before the filter changes what the list shows.
        waitForReplies();

        tap(page.findViewById(R.id.ll_major));
        GridView subjects = (GridView) lastPopup().getContentView().findViewById(R.id.popwnd_gridview);
        // Takes the third subject option (index 2): its name is the grid text to click and its val
        // is the subject_id of the filtered query.
        JsonObject piano = serverJson(AppConfig.CLASS_OPTION).getAsJsonArray("subjectList").get(2).getAsJsonObject();
        clickItem(subjects, name(piano, "name"));
        JsonArray filtered = serverJson(AppConfig.CLASS_HOME + "?page=1&subject_id=" + name(piano, "val")).getAsJsonArray("classList");
        // The list counts as filtered once its row count equals the server's page-1 count for that
        // subject_id.
        waitForRows(list, filtered.size());
        assertEquals(name(piano, "name"), ((TextView) page.findViewById(R.id.tv_major)).getText().toString());
        JsonObject first = filtered.get(0).getAsJsonObject();
        assertNotNull(withText(list.getAdapter().getView(0, null, list), name(first, "CLASSNAME")));

        // an enrolled class opens its class home page
        clickItem(list, name(first, "CLASSNAME"));
        WebRichTextActivity home = started(main, WebRichTextActivity.class);
        assertEquals(AppConfig.getDetailToken(token(), name(first, "CLASS_ID")), webUrl(home));
    }

    @Test
    public void classDetailsShowTheClassBeforeEnrolling() throws Exception {
        ClassDetailsActivity details = openClass(CLASS_ON_SALE);
        JsonObject k = serverJson(AppConfig.CLASS_DETAILS + "?CLASS_ID=" + CLASS_ON_SALE).getAsJsonObject("classes");
        // The first teacher's NAME must show as a list row somewhere in the window.
        waitForRow(details, name(k.getAsJsonArray("teacherList").get(0).getAsJsonObject(), "NAME"));
        // The header carries the lesson count: a scheduleList of 12 entries gives "课程表 (共12节)".
        waitForText(details, "课程表 (共" + k.getAsJsonArray("scheduleList").size() + "节)");
        waitForText(details, "立即报名");
    }

    @Test
    public void enrollJoiningMidTermOpensTheOrderPage() throws Exception {
        ClassDetailsActivity details = openClass(CLASS_ON_SALE);
        tap(details.findViewById(R.id.bt_placement));
        View dialog = lastPopup().getContentView();
        // Only the end of the confirm title is checked; its start is not asserted.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_confirm_title)).getText().toString().endsWith("确定插班吗？"));
        tap(dialog.findViewById(R.id.bt_confirm_ok));
        WebRichTextActivity order = next(details, WebRichTextActivity.class);
        // With token t the URL is CLASS_ORDER_TOKEN followed by "CLASS_ID=1&TOKEN=t".
        assertEquals(AppConfig.CLASS_ORDER_TOKEN + "CLASS_ID=" + CLASS_ON_SALE + "&TOKEN=" + token(), webUrl(order));
        assertTrue(serverText(webUrl(order)).contains("提交订单"));

        // the enrol button asks the server first, then opens the same page
        tap(details.findViewById(R.id.bt_pay));
        // Compared with the URL reached through the popup, so both routes are shown to open the
        // same page.
        assertEquals(webUrl(order), webUrl(started(details, WebRichTextActivity.class)));
    }

    @Test
    public void watchClassLessonsFromTheClassPage() throws Exception {
        WebRichTextActivity home = myClassPage();
        // Calls the page's bridge method directly on the test thread.
        home.lorbezoClassShowLesson();
        ClassDetailsActivity lessons = next(home, ClassDetailsActivity.class);
        JsonObject k = serverJson(AppConfig.CLASS_DETAILS + "?CLASS_ID=" + MY_CLASS + "&CREATER=1").getAsJsonObject("classes");
        JsonObject replay = null;
        JsonObject offline = null;
        for (JsonElement e : k.getAsJsonArray("scheduleList")) {
            // The last lesson whose STATUS is "3" becomes replay and the last whose SCHOOLSTYLE is
            // "3" becomes offline; the data must hold one of each.
            if (name(e.getAsJsonObject(), "STATUS").equals("3")) replay = e.getAsJsonObject();
            if (name(e.getAsJsonObject(), "SCHOOLSTYLE").equals("3")) offline = e.getAsJsonObject();
        }
        final ClassCatalogFragment catalog = shown(lessons, ClassCatalogFragment.class);
        ListView list = (ListView) catalog.getView().findViewById(R.id.catalog_listView);
        waitForRows(list, k.getAsJsonArray("scheduleList").size());
        clickItem(list, name(replay, "TITLE"));
        // The test relies on mLessonList holding lessons in the same order as the server's
        // scheduleList.
        final int at = indexOf(k.getAsJsonArray("scheduleList"), replay);
        // ISPLAYER is polled because playback is set after the click; ISCHECKED is then read once.
        waitFor("the lesson playing", () -> catalog.mLessonList.get(at).ISPLAYER);
        assertTrue(catalog.mLessonList.get(at).ISCHECKED);

        // a face-to-face lesson has nothing to play
        clickItem(list, name(offline, "TITLE"));
        waitForToast("线下课节暂无法播放");
    }

    /** My classes, then the class home page of my class. */
    static WebRichTextActivity myClassPage() throws Exception {
        MyClassActivity mine = myClasses();
        JsonObject k = serverJson(AppConfig.CLASS_DETAILS + "?CLASS_ID=" + MY_CLASS).getAsJsonObject("classes");
        // The row is found by the CLASSNAME from the details endpoint.
        clickItem((ListView) mine.findViewById(R.id.my_class_lv), name(k, "CLASSNAME"));
        WebRichTextActivity home = next(mine, WebRichTextActivity.class);
        assertEquals(AppConfig.getDetailToken(token(), MY_CLASS), webUrl(home));
        return home;
    }

    static MyClassActivity myClasses() throws Exception {
        MyClassActivity mine = openFromUserTab(PHONE, R.id.user_my_class, MyClassActivity.class);
        // Ready once the list holds as many rows as MY_CLASS_URL?creater=1 returns.
        waitForRows((ListView) mine.findViewById(R.id.my_class_lv),
                serverJson(AppConfig.MY_CLASS_URL + "?creater=1").getAsJsonArray("classList").size());
        return mine;
    }

    @Test
    public void myClassOpensItsClassHomePage() throws Exception {
        WebRichTextActivity home = myClassPage();
        // Besides the URL, the class id travels in the CLASS_ID extra.
        assertEquals(MY_CLASS, home.getIntent().getStringExtra("CLASS_ID"));
        JsonObject k = serverJson(AppConfig.CLASS_DETAILS + "?CLASS_ID=" + MY_CLASS).getAsJsonObject("classes");
        String page = serverText(webUrl(home));
        // The served page must carry the class name as its h1 and the first lesson's title.
        assertTrue(page.contains("<h1>" + name(k, "CLASSNAME") + "</h1>"));
        assertTrue(page.contains(name(k.getAsJsonArray("scheduleList").get(0).getAsJsonObject(), "TITLE")));
    }

    @Test
    public void listMyClasses() throws Exception {
        MyClassActivity mine = myClasses();
        // Every class from the server must appear on screen, not just the right number of rows.
        for (JsonElement e : serverJson(AppConfig.MY_CLASS_URL + "?creater=1").getAsJsonArray("classList")) {
            waitForText(mine, name(e.getAsJsonObject(), "CLASSNAME"));
        }
    }

    /** The pack list from the home screen's 专题班 entry, and the first pack opened from it. */
    static HulusiColumnActivity openPack() throws Exception {
        logIn(PHONE, PASSWORD);
        FragmentActivity main = (FragmentActivity) launch();
        // hot_class_project on the home screen opens the pack list.
        tap(main.findViewById(R.id.hot_class_project));
        NewClassListActivity packs = next(main, NewClassListActivity.class);
        waitForText(packs, "专题班");
        ListView list = (ListView) shown(packs, SpecialColumnListFragment.class).getView().findViewById(R.id.live_listView);
        JsonArray all = serverJson(AppConfig.PACK_LIST + "?page=1").getAsJsonArray("packList");
        waitForRows(list, all.size());
        clickItem(list, name(all.get(0).getAsJsonObject(), "PACKNAME"));
        HulusiColumnActivity pack = next(packs, HulusiColumnActivity.class);
        // The opened screen must hold the first pack's PACK_ID, which the pack tests then use to
        // query COLUMN_DETAILS.
        assertEquals(name(all.get(0).getAsJsonObject(), "PACK_ID"), pack.getPACK_ID());
        return pack;
    }

    @Test
    public void browsePacksAndOpenOne() throws Exception {
        HulusiColumnActivity pack = openPack();
        JsonObject p = serverJson(AppConfig.COLUMN_DETAILS + "?PACK_ID=" + pack.getPACK_ID() + "&CREATER=1").getAsJsonObject("livepack");
        waitForText(pack, name(p, "PACKNAME"));
    }

    @Test
    public void packEnrollAndShare() throws Exception {
        HulusiColumnActivity page = openPack();
        JsonObject p = serverJson(AppConfig.COLUMN_DETAILS + "?PACK_ID=" + page.getPACK_ID() + "&CREATER=1").getAsJsonObject("livepack");
        // The count comes from orderCount: 5 gives "已报名5人".
        waitForText(page, "已报名" + p.get("orderCount").getAsString() + "人");
        tap(page.findViewById(R.id.column_share));
        // lastToast is read straight after the tap here, without waiting.
        assertEquals("分享成功", lastToast());
        tap(page.findViewById(R.id.bt_subscribe));
        String order = webUrl(next(page, WebRichTextActivity.class));
        // The subscribe page must be getPackOrder(PACK_ID, token).
        assertEquals(AppConfig.getPackOrder(page.getPACK_ID(), token()), order);
        assertTrue(serverText(order).contains("提交订单"));
    }

    @Test
    public void collectAndShareAClass() throws Exception {
        ClassDetailsActivity details = openClass(CLASS_ON_SALE);
        View collect = details.findViewById(R.id.class_collect);
        // The start state is read rather than assumed, because collect state stays on the server
        // from one test to the next and this test changes it.
        boolean was = collect.isSelected();
        tap(collect);
        // A selected star means the tap uncollects, so the expected toast follows from the start
        // state.
        waitForToast(was ? "取消收藏" : "收藏成功");
        JsonObject k = serverJson(AppConfig.CLASS_DETAILS + "?CLASS_ID=" + CLASS_ON_SALE + "&CREATER=1").getAsJsonObject("classes");
        // The record has collectInfo exactly when the class is now collected.
        assertEquals(!was, k.has("collectInfo"));

        // The count is read before sharing; afterwards the plain details query must show one more,
        // for example 7 becomes 8.
        int shares = k.get("SHARENUM").getAsInt();
        tap(details.findViewById(R.id.class_share));
        waitForToast("分享成功");
        assertEquals(shares + 1, serverJson(AppConfig.CLASS_DETAILS + "?CLASS_ID=" + CLASS_ON_SALE).getAsJsonObject("classes")
                .get("SHARENUM").getAsInt());

        // A fresh screen built from the same intent shows whether the collect state is loaded from
        // the server rather than kept only in the old view.
        ClassDetailsActivity again = Robolectric.buildActivity(ClassDetailsActivity.class, details.getIntent()).setup().get();
        waitForText(again, name(k, "CLASSNAME"));
        View star = again.findViewById(R.id.class_collect);
        // The new screen must show the flipped state: if was is false, the star is now selected.
        assertEquals(was, !star.isSelected());
        // Two clicks in a row with no wait between; afterwards the collect toast and a selected
        // star are required.
        star.performClick();
        star.performClick();
        waitForToast("收藏成功");
        assertTrue(star.isSelected());
    }
}
