/*
 * End-to-end Robolectric tests that drive the course screens and the song library from a logged-in
 * launch and compare each screen with the server's answer to the same query. Each test builds its
 * expected values with serverJson, using the URL and parameters the screen itself should send. It
 * then polls the UI with waitFor-style helpers until the screen matches, because replies arrive
 * asynchronously. The helpers chain together: openCourse reaches a course page, course and
 * lessonUrl read the server's view of it, and playing reads the page's player.
 */
package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseListActivity;
import com.lorbezo.lewen.lewen.activity.ImageShowActivity;
import com.lorbezo.lewen.lewen.activity.LiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.SearchThreePieceActivity;
import com.lorbezo.lewen.lewen.activity.ThreePieceDetailsActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.db.FileDownloadHistory;
import com.lorbezo.lewen.lewen.widget.TakePhotoPopWin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Courses and the three-piece song library, each from the app's start. */
public class CourseJobsTest extends AppTest {

    @Test
    public void browseAndFilterTheCourseList() throws Exception {
        // The expected rows are the COURSENAME values of the server's first page, in order, and
        // waitForList passes only when the list shows exactly that sequence.
        logIn(PHONE, PASSWORD);
        FragmentActivity main = (FragmentActivity) launch();
        tap(main.findViewById(R.id.course));
        AdapterView<?> list = main.findViewById(R.id.listView);
        waitForList(list, names(serverJson(AppConfig.COURSE_INFO_URL + "?page=1").getAsJsonArray("courseList"), "COURSENAME"));
        waitForReplies();

        // Subject index 1 in the server's subjectList is expected to sit at grid position 1 in the
        // popup, so the filtered query adds that subject's val as subject_id.
        JsonObject subject = serverJson(AppConfig.COURSE_LIST_INFO_URL).getAsJsonArray("subjectList").get(1).getAsJsonObject();
        tap(main.findViewById(R.id.ll_major));
        tapItem(lastPopup().getContentView().findViewById(R.id.popwnd_gridview), 1);
        JsonArray filtered = serverJson(AppConfig.COURSE_INFO_URL + "?page=1&subject_id=" + subject.get("val").getAsString())
                .getAsJsonArray("courseList");
        waitForList(list, names(filtered, "COURSENAME"));
        // The header label must show the chosen subject's name, while the query uses its val.
        assertEquals(subject.get("name").getAsString(), text(main, R.id.tv_major));

        tapItem(list, 0);
        // Tapping the first filtered row must start CourseDetailsActivity with that row's
        // COURSE_ID as its extra.
        assertEquals(name(filtered, 0, "COURSE_ID"), next(main, CourseDetailsActivity.class).getIntent().getStringExtra("COURSE_ID"));
    }

    @Test
    public void viewACourseAndPlayItsLessons() throws Exception {
        // Course 1 is one the seeded user has bought, so its lessons play and the pay button shows
        // the remaining days.
        CourseDetailsActivity details = openCourse("1");
        JsonObject course = course("1");
        assertEquals(course.get("COURSENAME").getAsString(), text(details, R.id.course_details_tv));
        JsonArray lessons = course.getAsJsonArray("lessonList");
        JsonObject address = serverJson(AppConfig.COURSE_ADDRESS_URL + "?CREATER=1&LESSON_ID=" + name(lessons, 0, "LESSON_ID"));
        // The player starts on the first lesson by itself, so its source must equal the url that
        // the address call returns for lesson index 0 with CREATER=1.
        assertEquals(address.get("url").getAsString(), playing(details));
        // The pay button's label is built from orderinfo.numDay; for a numDay of 30 it must read
        // 剩余可学30天.
        assertEquals("剩余可学" + address.getAsJsonObject("orderinfo").get("numDay").getAsInt() + "天", text(details, R.id.bt_pay));

        AdapterView<?> catalog = details.findViewById(R.id.catalog_listView);
        assertEquals(lessons.size(), catalog.getAdapter().getCount());
        tapItem(catalog, 2);
        // Catalog row 2 is the third lesson, and waitFor polls because its address arrives
        // asynchronously.
        waitFor("lesson 3", () -> lessonUrl(name(lessons, 2, "LESSON_ID")).equals(playing(details)));
    }

    @Test
    public void aLessonOfACourseNotBoughtAsksToBuyIt() throws Exception {
        // Course 4 has not been bought, as the final check in
        // buyACourseThroughTheOrderPageEndsUnpaid shows through isActive.
        CourseDetailsActivity details = openCourse("4");
        // Waits for the first lesson to play, so the later false playing flag shows that the tap
        // on row 1 stopped playback, not that playback never began.
        playing(details);
        tapItem(details.findViewById(R.id.catalog_listView), 1);
        waitForToast("请购买视频后观看");
        assertFalse((Boolean) field(field(details, "mPlayer"), "playing"));
        // Refusing the lesson leaves the pay bar visible.
        assertEquals(View.VISIBLE, details.findViewById(R.id.course_details_pay).getVisibility());
    }

    @Test
    public void buyACourseThroughTheOrderPageEndsUnpaid() throws Exception {
        CourseDetailsActivity details = openCourse("4");
        tap(details.findViewById(R.id.bt_pay));
        WebRichTextActivity page = next(details, WebRichTextActivity.class);
        String url = page.getIntent().getStringExtra("url");
        // The order page URL is the order prefix, then COURSE_ID=4 and the token; the URL is the
        // assert's message, so a failure shows it.
        assertTrue(url, url.startsWith(AppConfig.COURSE_ORDER_TOKEN + "COURSE_ID=4&TOKEN="));
        // The page's form is submitted, then its button hands the order to the JavaScript bridge.
        Matcher pay = Pattern.compile("android\\.lorbezoAliPay\\('(\\d+)'\\)").matcher(postedForm(url));
        // The capture group holds the quoted digits inside the android.lorbezoAliPay call in the
        // served form, and find fails the test if the form lacks that call.
        assertTrue(pay.find());
        // Calling the bridge method directly takes the place of the page's button press.
        page.lorbezoAliPay(pay.group(1));
        waitForToast("支付失败");
        assertFalse(page.isFinishing());
        // Because the payment ends with the failure toast, the page stays open and the server
        // still reports the course as inactive.
        assertFalse(course("4").get("isActive").getAsBoolean());
    }

    @Test
    public void aCourseBoughtIsNotSoldAgain() throws Exception {
        CourseDetailsActivity details = openCourse("1");
        tap(details.findViewById(R.id.bt_pay));
        assertEquals("你已经购买了该课程,无需再次购买", lastToast());
        // For a course already bought, only the toast appears and no screen is started.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void rateAndReviewABoughtCourse() throws Exception {
        CourseDetailsActivity details = openCourse("1");
        tap(details.findViewById(R.id.to_discuss));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // nanoTime makes the text unique for each run, so a match in row 0 proves that this review
        // arrived and not an earlier one.
        String review = "讲解清楚，示范到位 " + System.nanoTime();
        ((TextView) dialog.findViewById(R.id.comment_content)).setText(review);
        tap(dialog.findViewById(R.id.comment_yes));
        waitForToast("评论成功");
        AdapterView<?> reviews = details.findViewById(R.id.discuss_listView);
        // The new review is expected as the top row once the list reloads.
        waitFor("review listed", () -> review.equals(rowText(reviews, 0, R.id.discuss_tv_content)));
        // After rating, the server's course answer carries a myscore member.
        assertTrue(course("1").has("myscore"));
    }

    @Test
    public void collectAndUncollectACourse() throws Exception {
        CourseDetailsActivity details = openCourse("3");
        View collect = details.findViewById(R.id.course_collect);
        // Each tap toggles the collected state, and the view's selected flag and the server's
        // mycollect member must agree after each step.
        tap(collect);
        waitForToast("收藏成功");
        assertTrue(collect.isSelected());
        assertTrue(course("3").has("mycollect"));
        tap(collect);
        waitForToast("取消收藏");
        assertFalse(collect.isSelected());
        assertFalse(course("3").has("mycollect"));
    }

    @Test
    public void shareACourseAndCountIt() throws Exception {
        CourseDetailsActivity details = openCourse("6");
        // The count is read before the tap so the expected value is count + 1; a SHARENUM of 5
        // must become 6 both on the server and in the label.
        int shared = course("6").get("SHARENUM").getAsInt();
        tap(details.findViewById(R.id.course_share));
        waitForToast("分享成功");
        // The started intent is a chooser that wraps the share intent in EXTRA_INTENT, and that
        // share intent's text must contain the sharelink the share call gives for TYPE=1, ID=6 and
        // USER_ID=1.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        String link = serverJson(AppConfig.SHARE + "?TYPE=1&ID=6&USER_ID=1").getAsJsonObject("shareinfo").get("sharelink").getAsString();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(link));
        assertEquals(shared + 1, course("6").get("SHARENUM").getAsInt());
        assertEquals(String.valueOf(shared + 1), text(details, R.id.course_share_number));
    }

    @Test
    public void searchTheSongLibrary() throws Exception {
        SearchThreePieceActivity search = openSongLibrary();
        // Searching with an empty box only shows the prompt toast.
        tap(search.findViewById(R.id.bt_search));
        assertEquals("请输入搜索内容", lastToast());
        // The first hot tag from the server is shown on the screen and used as the search keyword.
        String hot = serverJson(AppConfig.HOT_TAG_LIST).getAsJsonArray("list").get(0).getAsString();
        waitForText(search, hot);
        // The tap goes to the view that holds the tag's text.
        tap((View) findText(search, hot).getParent());
        JsonArray songs = waitForSongs(search, hot);
        // The first result's pk_id must reach the song page as its ID extra.
        assertEquals(name(songs, 0, "pk_id"), openSong(search).getIntent().getStringExtra("ID"));
    }

    @Test
    public void useASongsThreePieceSet() throws Exception {
        SearchThreePieceActivity search = openSongLibrary();
        // Song 1's title serves as the typed search term, so the search must list it.
        String title = serverJson(AppConfig.SONG_DETAIL + "1").getAsJsonObject("object").getAsJsonObject("baseinfo").get("title").getAsString();
        ((TextView) search.findViewById(R.id.et_content)).setText(title);
        tap(search.findViewById(R.id.bt_search));
        waitForSongs(search, title);
        ThreePieceDetailsActivity song = openSong(search);
        JsonObject set = serverJson(AppConfig.SONG_DETAIL + song.getIntent().getStringExtra("ID")).getAsJsonObject("object");
        waitForText(song, set.getAsJsonObject("baseinfo").get("title").getAsString());

        tap(song.findViewById(R.id.rl_accompaniment));
        AdapterView<?> tracks = song.findViewById(R.id.lv_track_content);
        // getView with a null convertView builds a fresh row for track 0, and its buttons are
        // tapped directly instead of being looked up on the screen.
        View track = ((ListAdapter) tracks.getAdapter()).getView(0, null, tracks);
        String audio = set.getAsJsonArray("accompaniment_list").get(0).getAsJsonObject().get("view_path").getAsString();
        tap(track.findViewById(R.id.iv_play));
        // Pressing play starts an activity whose data URI is the track's view_path.
        assertEquals(audio, shadowOf(song).getNextStartedActivity().getDataString());
        tap(track.findViewById(R.id.iv_download));
        waitForToast("下载完成");
        // FileDownloadHistory maps the audio URL to the saved file, whose bytes read as UTF-8 must
        // equal the server's text for that URL.
        assertEquals(serverText(audio), new String(Files.readAllBytes(Paths.get(FileDownloadHistory.queryFileDownload(audio))), "UTF-8"));

        tap(song.findViewById(R.id.rl_song));
        RecyclerView scores = song.findViewById(R.id.rlv_song_content);
        // A RecyclerView has no child views until it is measured and laid out, and a 1000 by 1000
        // layout gives it row 0 for getChildAt(0).
        scores.measure(0, 0);
        scores.layout(0, 0, 1000, 1000);
        // Tapping the first score's cover must open ImageShowActivity with that score's view_path
        // as the first entry of IMAGES.
        tap(scores.getChildAt(0).findViewById(R.id.iv_cover));
        assertEquals(set.getAsJsonArray("score_list").get(0).getAsJsonObject().get("view_path").getAsString(),
                next(song, ImageShowActivity.class).getIntent().getStringArrayListExtra("IMAGES").get(0));
    }

    @Test
    public void seeTheTeachersOtherCourses() throws Exception {
        CourseDetailsActivity details = openCourse("1");
        JsonObject course = course("1");
        tap(details.findViewById(R.id.ll_studio));
        // Robolectric only records the started intent, so the live page is built from it by hand.
        Intent studio = shadowOf(details).getNextStartedActivity();
        assertEquals(course.getAsJsonObject("liveInfo").get("LIVE_ID").getAsString(), studio.getStringExtra("LIVE_ID"));
        ActivityController<LiveDetailsActivity> live = Robolectric.buildActivity(LiveDetailsActivity.class, studio).setup();
        // The stand-in server answers before the page's tabs exist; the page reloads 800 ms after the user comes back to it.
        live.pause().resume();
        // One second of looper time runs past the 800 ms reload delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View more = live.get().findViewById(R.id.recommend_more);
        // The more link gets its click listener only after the page's data loads, so the test
        // waits for it before tapping.
        waitFor("teacher's courses", more::hasOnClickListeners);
        tap(more);
        CourseListActivity list = next(live.get(), CourseListActivity.class);
        // The teacher's list uses MORE=more and the course's TEACHER_ID, and its rows must match
        // that query's first page.
        JsonArray courses = serverJson(AppConfig.COURSE_INFO_URL + "?page=1&MORE=more&TEACHER_ID=" + course.get("TEACHER_ID").getAsString())
                .getAsJsonArray("courseList");
        waitForList(list.findViewById(R.id.listView), names(courses, "COURSENAME"));
    }

    @Test
    public void customerServiceOnCourseClassAndLivePages() throws Exception {
        CourseDetailsActivity details = openCourse("1");
        tap(details.findViewById(R.id.course_service));
        PopupWindow popup = lastPopup();
        // The customer-service popup must be a TakePhotoPopWin and be showing.
        assertTrue(popup instanceof TakePhotoPopWin && popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.tv_custom_wechat));
        assertEquals("已复制:example_service", lastToast());
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied account must be on the clipboard as the first item of the primary clip, not
        // only in the toast.
        assertEquals("example_service", clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(popup.getContentView().findViewById(R.id.tv_custom_phone));
        // The phone entry starts a dial intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(details).getNextStartedActivity().getAction());

        tap(details.findViewById(R.id.ll_studio));
        LiveDetailsActivity live = next(details, LiveDetailsActivity.class);
        tap(live.findViewById(R.id.live_service));
        PopupWindow livePopup = lastPopup();
        assertTrue(livePopup instanceof TakePhotoPopWin && livePopup.isShowing());
        // The live page's popup must close through its close icon.
        tap(livePopup.getContentView().findViewById(R.id.iv_custom_close));
        assertFalse(livePopup.isShowing());

        // The course page is still alive behind the live page, so its teacher list can be tapped
        // directly.
        tapItem(details.findViewById(R.id.course_teacher_hot), 0);
        ClassDetailsActivity klass = next(details, ClassDetailsActivity.class);
        assertEquals(name(course("1").getAsJsonArray("classesList"), 0, "CLASS_ID"), klass.getIntent().getStringExtra("CLASS_ID"));
        tap(klass.findViewById(R.id.class_service));
        assertTrue(lastPopup() instanceof TakePhotoPopWin && lastPopup().isShowing());
        tap(lastPopup().getContentView().findViewById(R.id.tv_custom_qq));
        // The QQ entry on the class page only shows a toast.
        assertEquals("您的QQ不可用", lastToast());
    }

    // ---- helpers ----

    /** Logs in, opens the course tab from the start and taps the course with this id. */
    private static CourseDetailsActivity openCourse(String courseId) throws Exception {
        // Logs in, opens the course tab, waits for the first page to load, taps the course and
        // waits for its details.
        logIn(PHONE, PASSWORD);
        FragmentActivity main = (FragmentActivity) launch();
        tap(main.findViewById(R.id.course));
        AdapterView<?> list = main.findViewById(R.id.listView);
        JsonArray courses = serverJson(AppConfig.COURSE_INFO_URL + "?page=1").getAsJsonArray("courseList");
        waitForList(list, names(courses, "COURSENAME"));
        // The row tapped is the id's position in the server's first page, so courseId must be on
        // that page.
        tapItem(list, names(courses, "COURSE_ID").indexOf(courseId));
        CourseDetailsActivity details = next(main, CourseDetailsActivity.class);
        AdapterView<?> catalog = details.findViewById(R.id.catalog_listView);
        // The catalog adapter is set only once the course details have loaded, so it marks the
        // page as ready.
        waitFor("course details", () -> catalog.getAdapter() != null);
        return details;
    }

    /** The course as the seeded user's details call answers it. */
    private static JsonObject course(String id) throws Exception {
        // Uses creater=1, so the answer holds the seeded user's own state, such as isActive,
        // myscore, mycollect and SHARENUM.
        return serverJson(AppConfig.COURSE_DETAILS_URL + "?creater=1&course_id=" + id).getAsJsonObject("course");
    }

    private static String lessonUrl(String lessonId) throws Exception {
        // The url the address call gives the seeded user for this lesson, which is compared
        // against the player's source.
        return serverJson(AppConfig.COURSE_ADDRESS_URL + "?CREATER=1&LESSON_ID=" + lessonId).get("url").getAsString();
    }

    /** The source the course page's player plays, once it plays (the player stand-in keeps it). */
    private static String playing(CourseDetailsActivity details) throws Exception {
        // The player object is read once, and waitFor then polls its playing flag through field.
        Object player = field(details, "mPlayer");
        waitFor("playing", () -> (Boolean) field(player, "playing"));
        return (String) field(player, "source");
    }

    /** The home tab's song library button, after logging in. */
    private static SearchThreePieceActivity openSongLibrary() throws Exception {
        logIn(PHONE, PASSWORD);
        Activity main = launch();
        tap(main.findViewById(R.id.bt_threepiece));
        return next(main, SearchThreePieceActivity.class);
    }

    /** Waits until the search screen lists what the server finds for this keyword; returns those songs. */
    private static JsonArray waitForSongs(SearchThreePieceActivity search, String key) throws Exception {
        JsonArray songs = serverJson(AppConfig.SONGINFO_PAGE + "?pagenum=1&pagesize=10&key=" + key).getAsJsonObject("page")
                .getAsJsonArray("data_list");
        waitForList(search.findViewById(R.id.lv_search_content), names(songs, "title"));
        return songs;
    }

    /** Taps the first result, which opens that song's page. */
    private static ThreePieceDetailsActivity openSong(SearchThreePieceActivity search) throws Exception {
        tapItem(search.findViewById(R.id.lv_search_content), 0);
        return next(search, ThreePieceDetailsActivity.class);
    }

    private static String rowText(AdapterView<?> list, int position, int id) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Returns null when there is no adapter or no row at this position, so polling conditions
        // can run before the list loads; otherwise it builds the row with getView and reads the
        // TextView with this id.
        return adapter == null || adapter.getCount() <= position ? null
                : ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static List<String> names(JsonArray rows, String field) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // A row without this field throws, so a renamed field fails the test here.
            names.add(rows.get(i).getAsJsonObject().get(field).getAsString());
        }
        return names;
    }

    /** Waits until the list shows these titles (R.id.tv_title of each row), in this order. */
    private static void waitForList(AdapterView<?> list, List<String> expected) throws Exception {
        waitFor("list " + expected, () -> {
            List<String> shown = new ArrayList<>();
            // The adapter is read again on every step, since the list can be reloaded while it is
            // polled.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                shown.add(rowText(list, i, R.id.tv_title));
            }
            // List.equals needs the same size and order, so a missing or extra row, or a null from
            // rowText, keeps the wait going.
            return shown.equals(expected);
        });
    }
}
