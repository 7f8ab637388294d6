/*
 * Drives the app's live-lesson screens end to end under Robolectric and checks what they show or
 * send against the server's own JSON answers. Each test logs in and opens the start screen's live
 * tab through liveTab. From there, openLive or openRoom reaches a details screen, picking the list
 * entry by LIVE_ID and BUSINESSTYPE through find. The chat tests reach the player held in the
 * details screen's mPlayer field by reflection, and call chatButton before say and the tap, so the
 * chat room is joined before a line is sent. Server state a test changes (collects, shares,
 * comments) is read back from the server.
 */
package com.lorbezo.lewen.lewen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LanclassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LanclassLiveActivity;
import com.lorbezo.lewen.lewen.activity.LiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LiveListActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.SearchActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live lessons, from the live tab of the app's start. */
public class LiveJobsTest extends AppTest {

    /**
     * Checks that every live on the first page of the live list is shown, that the replay tab is
     * the pager's second page, and that tapping a replay opens its details with the right LIVE_ID.
     */
    @Test
    public void liveTabListsLivesAndReplaysInItsTwoTabs() throws Exception {
        logIn(PHONE, PASSWORD);
        Activity main = liveTab();
        waitForText(main, "直播");
        JsonArray lives = serverJson(AppConfig.LIVE_LIST + "?PAGE=1").getAsJsonArray("liveList");
        JsonArray replays = serverJson(AppConfig.PLAYBACK_LIST + "?PAGE=1").getAsJsonArray("liveList");
        for (int i = 0; i < lives.size(); i++) {
            waitForText(main, name(lives, i, "LIVENAME"));
        }
        tap(findText(main, "回看"));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_FindFragment_pager)).getCurrentItem());
        String replay = name(replays, 0, "LIVENAME");
        waitForText(main, replay);
        // id() looks the replay's name up in the first page of LIVE_INFO_URL and returns null when
        // it is missing there, so the replay must also be listed on that page for the assertion
        // below to hold.
        tapRow(main, replay);
        assertEquals(id(replay), next(main, NewLiveDetailsActivity.class).getIntent().getStringExtra("LIVE_ID"));
    }

    @Test
    public void searchFromTheLiveTabListsTheMatchingLives() throws Exception {
        logIn(PHONE, PASSWORD);
        Activity main = liveTab();
        tap(main.findViewById(R.id.live_search));
        SearchActivity search = next(main, SearchActivity.class);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("钢琴", true);
        LiveListActivity list = next(search, LiveListActivity.class);
        JsonArray found = serverJson(AppConfig.LIVE_INFO_URL + "?page=1&SERACHCONTENT=%E9%92%A2%E7%90%B4").getAsJsonArray("liveList");
        // The filtered list must be non-empty and strictly shorter than the unfiltered first page,
        // so this shows the keyword actually narrowed the results rather than returning
        // everything.
        assertTrue(found.size() > 0 && found.size() < serverJson(AppConfig.LIVE_INFO_URL + "?page=1").getAsJsonArray("liveList").size());
        for (int i = 0; i < found.size(); i++) {
            waitForText(list, name(found, i, "LIVENAME"));
        }
        // Equal counts mean the grid shows no rows beyond the server's matches.
        assertEquals(found.size(), ((AdapterView<?>) list.findViewById(R.id.live_gridview)).getAdapter().getCount());
    }

    @Test
    public void watchingAFreeLivePlaysTheServersStreamWithRecommendedCourses() throws Exception {
        logIn(PHONE, PASSWORD);
        NewLiveDetailsActivity details = openLive("1");
        JsonObject live = serverJson(AppConfig.NEW_LIVE_DETAILS + "?LIVE_ID=1&CREATER=" + me()).getAsJsonObject("live");
        // Read by reflection and kept final so the wait lambda below can poll it.
        final Object player = field(details, "mPlayer");
        // The stream address arrives after the screen opens, so the player's source is polled
        // until it is set before comparing it with the server's address.
        waitFor("the stream", () -> field(player, "source") != null);
        assertEquals(serverJson(AppConfig.LIVE_ADDRESS_URL + "?LIVE_ID=1&CREATER=" + me()).get("url").getAsString(),
                field(player, "source"));
        waitForText(details, live.getAsJsonArray("courseList").get(0).getAsJsonObject().get("COURSENAME").getAsString());
    }

    @Test
    public void signingUpForAPaidLiveOpensItsOrderPage() throws Exception {
        logIn(PHONE, PASSWORD);
        NewLiveDetailsActivity details = openLive("2");
        // Waits for the sign-up label so the details have loaded before the apply button is
        // tapped.
        waitForText(details, "立即报名");
        tap(details.findViewById(R.id.tv_live_apply));
        String url = next(details, WebRichTextActivity.class).getIntent().getStringExtra("url");
        // The order page's URL is LIVE_ORDER_TOKEN followed directly by the live id and the
        // logged-in user's token as query parameters.
        assertEquals(AppConfig.LIVE_ORDER_TOKEN + "LIVE_ID=2&TOKEN=" + token(), url);
        assertTrue(serverText(url).contains("应付：￥29.9"));
    }

    @Test
    public void chatLinesGoThroughTheChatServerOntoTheDanmakuOverlay() throws Exception {
        logIn(PHONE, PASSWORD);
        NewLiveDetailsActivity details = openLive("1");
        View send = chatButton(details);
        // Tapping send with an empty input must be refused with a toast and send nothing.
        tap(send);
        assertEquals("弹幕内容不可为空", lastToast());
        say(details, "老师好");
        tap(send);
        final Object overlay = details.findViewById(R.id.live_danmaku_view);
        waitFor("the line on the overlay", () -> {
            // The overlay's mItems list is read by reflection; text is compared through
            // String.valueOf because a danmaku's text need not be a String.
            for (Object d : (List<?>) field(overlay, "mItems")) {
                if ("老师好".equals(String.valueOf(((BaseDanmaku) d).text))) return true;
            }
            return false;
        });
    }

    @Test
    public void whoHasNotBoughtALiveSeesItsChatInTheChatList() throws Exception {
        logIn(PHONE, PASSWORD);
        NewLiveDetailsActivity details = openLive("2");
        waitForText(details, "立即报名");
        View send = chatButton(details);
        say(details, "什么时候开播？");
        tap(send);
        waitForText(details, "什么时候开播？");
        // In the chat list the line is shown under the sender's nickname followed by a full-width
        // colon.
        assertTrue(findText(details, savedLogin().userInfo.NICKNAME + "：").isShown());
    }

    @Test
    public void commentingOnALiveFromTheTeachersStudioStoresTheComment() throws Exception {
        logIn(PHONE, PASSWORD);
        Activity main = launch();
        tap(main.findViewById(R.id.course));
        String course = serverJson(AppConfig.COURSE_DETAILS_URL + "?COURSE_ID=1&CREATER=" + me())
                .getAsJsonObject("course").get("COURSENAME").getAsString();
        waitForText(main, course);
        tapRow(main, course);
        CourseDetailsActivity details = next(main, CourseDetailsActivity.class);
        // Waits for the course's live-now marker before tapping the studio entry that leads to the
        // live.
        waitForText(details, "直播中");
        tap(details.findViewById(R.id.ll_studio));
        LiveDetailsActivity live = next(details, LiveDetailsActivity.class);
        tap(live.findViewById(R.id.live_apply));
        // After the apply tap the live screen must stay open.
        assertFalse(live.isFinishing());
        waitForText(live, "正在直播中");
        tap(findText(live, "评论"));
        tap(live.findViewById(R.id.live_to_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The nanoTime suffix makes the comment unique, so the server check below cannot match a
        // comment left by an earlier run.
        String text = "讲得真清楚 " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.comment_content)).setText(text);
        tap(dialog.findViewById(R.id.comment_yes));
        waitForToast("评论成功");
        assertTrue(serverJson(AppConfig.LIVE_COMMENT_URL + "?LIVE_ID=1&PAGE=1").toString().contains(text));
        waitForText(live, text);

        // collected, then cancelled without reloading the page
        String query = AppConfig.LIVE_DETAILS_URL + "?LIVE_ID=" + live.getIntent().getStringExtra("LIVE_ID") + "&CREATER=" + me();
        tap(live.findViewById(R.id.live_collect));
        waitForToast("收藏成功");
        tap(live.findViewById(R.id.live_collect));
        // The server is polled until collectInfo is no longer a JSON object; a JSON null, a
        // primitive or a missing field all count as not collected.
        waitFor("the collect to be cancelled", () -> !(serverJson(query).getAsJsonObject("live").get("collectInfo") instanceof JsonObject));
    }

    @Test
    public void collectingAndSharingALive() throws Exception {
        logIn(PHONE, PASSWORD);
        NewLiveDetailsActivity details = openLive("1");
        tap(details.findViewById(R.id.tv_focus_number));
        waitForToast("收藏成功");
        assertTrue(serverJson(AppConfig.NEW_LIVE_DETAILS + "?LIVE_ID=1&CREATER=" + me())
                .getAsJsonObject("live").get("collectInfo").isJsonObject());
        // Reads the share count before sharing so the assertion below can demand exactly one more.
        int shares = serverJson(AppConfig.NEW_LIVE_DETAILS + "?LIVE_ID=1&CREATER=" + me()).getAsJsonObject("live").get("SHARENUM").getAsInt();
        tap(details.findViewById(R.id.iv_share));
        waitForToast("分享成功");
        assertEquals(shares + 1, serverJson(AppConfig.NEW_LIVE_DETAILS + "?LIVE_ID=1&CREATER=" + me()).getAsJsonObject("live")
                .get("SHARENUM").getAsInt());
        final long collected = System.currentTimeMillis();
        // Lets more than 500 ms pass since the collect before the second tap, as the wait's label
        // says the button needs before it takes taps again.
        waitFor("the collect button to take taps again", () -> System.currentTimeMillis() - collected > 500);
        tap(details.findViewById(R.id.tv_focus_number));
        waitForToast("取消收藏成功");
        assertFalse(serverJson(AppConfig.NEW_LIVE_DETAILS + "?LIVE_ID=1&CREATER=" + me())
                .getAsJsonObject("live").get("collectInfo") instanceof JsonObject);
    }

    @Test
    public void buyingAnInteractiveClassAfterTheTrialIsRefusedOpensItsOrderPage() throws Exception {
        // A newly created user, so this account has not bought the interactive class.
        String phone = newUser();
        logIn(phone, PASSWORD);
        LanclassDetailsActivity room = openRoom();
        waitForText(room, "价格：39.00");
        tap(room.findViewById(R.id.tv_live_link));
        // The sign-up question comes as a popup window, so the test waits until one exists before
        // tapping its confirm button.
        waitFor("the sign-up question", () -> lastPopup() != null);
        tap(lastPopup().getContentView().findViewById(R.id.bt_confirm_ok));
        String url = next(room, WebRichTextActivity.class).getIntent().getStringExtra("url");
        // getLanclassOrder builds the expected order URL from the class id "1" and the current
        // token.
        assertEquals(AppConfig.getLanclassOrder("1", token()), url);
        assertTrue(serverText(url).contains("应付：￥39"));
    }

    @Test
    public void enteringAndLeavingABoughtInteractiveRoom() throws Exception {
        logIn(PHONE, PASSWORD);
        // Holds the room-details request until the latch is counted down, so the share tap below
        // lands before any details exist.
        java.util.concurrent.CountDownLatch slow = holdCalls(AppConfig.liveInteractionDetail);
        LanclassDetailsActivity details = openRoom();
        tap(details.findViewById(R.id.iv_share));   // before the details arrive: nothing to share yet
        slow.countDown();
        waitForText(details, "立即观看");
        // Grants the camera, audio and wake permissions up front so entering the room is not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        tap(details.findViewById(R.id.tv_live_apply));
        // The details screen finishes itself once it opens the room, so its finishing marks the
        // switch.
        waitFor("the room", () -> details.isFinishing());
        LanclassLiveActivity room = next(details, LanclassLiveActivity.class);
        JsonObject info = serverJson(AppConfig.liveInteractionDetail + "?ROOM_ID=1&CREATER=" + me()).getAsJsonObject("liveInteraction");
        // The room screen shows the room's name and number on two lines of one text.
        waitForText(room, info.get("ROOMNAME").getAsString() + "\n" + info.get("ROOMNO").getAsString());
        room.onBackPressed();
        assertTrue(room.isFinishing());
        // Leaving is confirmed through the log: some line under the tag "TAG" must name the
        // exitroom call for ROOM_ID=1.
        waitFor("exitroom", () -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
                if (item.msg.contains("api/exitroom") && item.msg.contains("ROOM_ID=1")) return true;
            }
            return false;
        });
    }

    // ---- helpers of this area ----

    private static Activity liveTab() throws Exception {
        // Returns the start screen with its live tab selected; the tab's content may still be
        // loading.
        Activity main = launch();
        tap(main.findViewById(R.id.live));
        return main;
    }

    private static NewLiveDetailsActivity openLive(String liveId) throws Exception {
        Activity main = liveTab();
        // In these tests entries of BUSINESSTYPE "3" open NewLiveDetailsActivity, while openRoom's
        // "7" opens LanclassDetailsActivity, even for the same LIVE_ID.
        String live = find(serverJson(AppConfig.LIVE_LIST + "?PAGE=1").getAsJsonArray("liveList"), liveId, "3");
        waitForText(main, live);
        tapRow(main, live);
        NewLiveDetailsActivity details = next(main, NewLiveDetailsActivity.class);
        waitForText(details, live);
        // Waits on the name first, then lets pending replies land so callers start from a loaded
        // screen.
        waitForReplies();
        return details;
    }

    private static LanclassDetailsActivity openRoom() throws Exception {
        Activity main = liveTab();
        String room = find(serverJson(AppConfig.LIVE_LIST + "?PAGE=1").getAsJsonArray("liveList"), "1", "7");
        waitForText(main, room);
        tapRow(main, room);
        return next(main, LanclassDetailsActivity.class);
    }

    /**
     * Returns the name of the first entry matching both id and type; for example, with LIVE_ID "1"
     * listed once as type "3" and once as "7", openLive and openRoom get different names. Fails
     * with an AssertionError naming the id when nothing matches.
     */
    private static String find(JsonArray list, String id, String businessType) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject l = list.get(i).getAsJsonObject();
            if (l.get("LIVE_ID").getAsString().equals(id) && l.get("BUSINESSTYPE").getAsString().equals(businessType)) {
                return l.get("LIVENAME").getAsString();
            }
        }
        throw new AssertionError("not listed: " + id);
    }

    /**
     * Returns the LIVE_ID of the first first-page entry with that exact name, or null when none
     * has it.
     */
    private static String id(String liveName) throws Exception {
        JsonArray all = serverJson(AppConfig.LIVE_INFO_URL + "?page=1").getAsJsonArray("liveList");
        for (int i = 0; i < all.size(); i++) {
            if (name(all, i, "LIVENAME").equals(liveName)) return all.get(i).getAsJsonObject().get("LIVE_ID").getAsString();
        }
        return null;
    }

    /** The player's send button, once the screen has joined its chat room (the viewer count shows). */
    private static View chatButton(NewLiveDetailsActivity details) throws Exception {
        final Object player = field(details, "mPlayer");
        // The player's getLiveNumber and getSubmitBotton are reached by reflection, since the
        // field is read as a plain Object.
        final TextView viewers = (TextView) player.getClass().getMethod("getLiveNumber").invoke(player);
        waitFor("the chat room", () -> viewers.getText().toString().startsWith("人气:"));
        return (View) player.getClass().getMethod("getSubmitBotton").invoke(player);
    }

    /**
     * Only fills the player's input box; sending takes a separate tap on the button from
     * chatButton.
     */
    private static void say(NewLiveDetailsActivity details, String line) throws Exception {
        Object player = field(details, "mPlayer");
        ((EditText) player.getClass().getMethod("getInputMethodBotton").invoke(player)).setText(line);
    }

    /**
     * The logged-in user's PLATFORMUSER_ID, passed as the CREATER query parameter in this file's
     * server queries.
     */
    private static int me() {
        return savedLogin().userInfo.PLATFORMUSER_ID;
    }
}
