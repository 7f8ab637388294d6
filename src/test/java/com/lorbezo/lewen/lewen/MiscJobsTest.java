/*
 * Drives push-message handling, the ask-a-teacher flow, the live screen's follow and study-group
 * buttons, and the in-app web page's JavaScript bridge. Results are checked against the server's
 * answers and the bytes kept in the object store. Gallery is a content provider that answers
 * picked-image Uris: of() puts a file's path in the Uri and query() hands it back in the
 * MediaStore DATA column. push() builds click messages and started() reads intents started by the
 * application. The question test keeps requests pending through holdCalls latches and waits more
 * than a second between taps on the send button.
 */
package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.InterlocutionActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.PreviewPhotoActivity;
import com.lorbezo.lewen.lewen.activity.TeacherDetailsActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.fragment.TeacherCatalogFragment;
import com.lorbezo.lewen.lewen.fragment.TeacherCourseFragment;
import com.lorbezo.lewen.lewen.umPush.UmengClickActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, asking a teacher, following and the study group, and the web pages' bridge. */
public class MiscJobsTest extends AppTest {

    /** The device's gallery: a picked image is a content Uri whose MediaStore DATA column is the file's path. */
    public static class Gallery extends ContentProvider {
        static Uri of(File file) {
            return Uri.parse("content://test.gallery/images").buildUpon().appendQueryParameter("path", file.getPath()).build();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{uri.getQueryParameter("path")});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG image, whatever its path.
            return "image/jpeg";
        }

        /**
         * Writes are not supported: insert gives no Uri, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A click message of the custom-open kind whose extras carry TYPE and ID; in these tests TYPE
     * "3" leads to a live, "1" to a course and "2" to a class.
     */
    private static UMessage push(String type, String id) {
        UMessage msg = new UMessage();
        msg.after_open = "go_custom";
        msg.extra.put("TYPE", type);
        msg.extra.put("ID", id);
        return msg;
    }

    /** What the app (not an Activity) started last. */
    private static Intent started() {
        // The shadow hands out each started intent once, so consecutive calls return successive
        // starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pushOpensCourseClassAndLiveDetailsThroughLogin() throws Exception {
        launch();
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        String live = name(first(serverJson(AppConfig.LIVE_LIST + "?PAGE=1"), "liveList"), "LIVE_ID");
        // The click comes before any login, so the app starts LoginActivity first, and the target
        // is only opened after logging in.
        push.handleClick(push("3", live));
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the push's intent so it keeps what it needs to open the
        // live afterwards.
        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        submitLogin(loginScreen, PHONE, PASSWORD);
        waitFor("login", () -> loginScreen.isFinishing());
        Intent details = shadowOf(loginScreen).getNextStartedActivity();
        assertEquals(NewLiveDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(live, details.getStringExtra("LIVE_ID"));
        // IS_MAIN is expected on opens that come from a push.
        assertTrue(details.getBooleanExtra("IS_MAIN", false));

        String course = name(first(serverJson(AppConfig.COURSE_INFO_URL + "?page=1"), "courseList"), "COURSE_ID");
        // Now logged in, a course push goes straight to CourseDetailsActivity without the login
        // step.
        push.handleClick(push("1", course));
        details = started();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(course, details.getStringExtra("COURSE_ID"));
        assertTrue(details.getBooleanExtra("IS_MAIN", false));

        String klass = name(first(serverJson(AppConfig.CLASS_HOME + "?page=1"), "classList"), "CLASS_ID");
        push.handleClick(push("2", klass));
        details = started();
        assertEquals(ClassDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(klass, details.getStringExtra("CLASS_ID"));
        // Building the class screen from the pushed intent must show the first class's name.
        waitForText(Robolectric.buildActivity(ClassDetailsActivity.class, details).setup().get(),
                name(first(serverJson(AppConfig.CLASS_HOME + "?page=1"), "classList"), "CLASSNAME"));
    }

    @Test
    public void customPushMessageShowsALongToast() throws Exception {
        launch();
        UMessage msg = new UMessage();
        // A custom display type has the app show the message's custom text itself, checked below
        // as a long toast.
        msg.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        msg.custom = "今晚七点半古筝名曲直播，不见不散";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).handleMessage(msg);
        waitForShownToast(msg.custom);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void vendorChannelPushShowsItsBody() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UmengClickActivity.class)
                .putExtra("body", "{\"title\":\"直播提醒\",\"text\":\"古筝名曲直播即将开始\"}");
        final Activity click = Robolectric.buildActivity(UmengClickActivity.class, intent).setup().get();
        // The body is shown exactly as received, JSON text included.
        waitForText(click, intent.getStringExtra("body"));
    }

    @Test
    public void asksATeacherWithAPictureUploadedToTheObjectStore() throws Exception {
        // Registers Gallery under the authority used by Gallery.of, so the picked-image Uri below
        // resolves.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        InterlocutionActivity teachers = teachers();
        JsonObject teacher = serverJson(AppConfig.INTERLOCUTIO_TEACHER_LIST + "?PAGE=1&subjectid=").getAsJsonArray("teacherList")
                .get(0).getAsJsonObject();
        waitForText(teachers, teacher.get("NAME").getAsString());
        ((ListView) teachers.findViewById(R.id.lv_teacher)).performItemClick(null, 0, 0);
        FragmentActivity details = next(teachers, TeacherDetailsActivity.class);
        waitForText(details, teacher.get("NAME").getAsString());
        tapText(details, "课程");
        View courses = shown(details, TeacherCourseFragment.class).getView();
        // The expected count is the first page of the teacher's courses; USERID falls back to 1 if
        // the intent lacks it.
        int count = serverJson(AppConfig.INTERLOCUTIO_TEACHER_COURSE + "?currentPage=1&USER_ID="
                + details.getIntent().getIntExtra("USERID", 1)).getAsJsonArray("mycolumnslist").size();
        waitForRows(courses.findViewById(R.id.gridview), count);
        // Drags to load the next page; the server has none, so a no-more-content toast shows and
        // the row count stays unchanged.
        pullUp(courses.findViewById(R.id.teacher_XRefreshView));    // the next page, which has none
        waitForShownToast("没有更多内容了");
        assertEquals(count, ((GridView) courses.findViewById(R.id.gridview)).getCount());
        tapText(details, "咨询");
        View ask = shown(details, TeacherCatalogFragment.class).getView();
        tap(ask.findViewById(R.id.button));
        assertEquals("咨询内容不可为空噢~", lastToast());
        // Tap times are kept so each later send waits more than one second, the send button's
        // guard interval.
        final long refused = System.currentTimeMillis();

        tap(ask.findViewById(R.id.imageView));
        tap(ask.findViewById(R.id.iv_add));
        // The add-picture tap starts the gallery for a result; that request is answered below with
        // a Gallery Uri.
        Intent gallery = shadowOf(details).getNextStartedActivityForResult().intent;
        File picture = image("question");
        // Holds the upload-key request so the picture is still unprepared when send is tapped.
        java.util.concurrent.CountDownLatch slow = holdCalls(AppConfig.INTERLOCUTIO_KEY);
        shadowOf(details).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Gallery.of(picture)));
        ((EditText) ask.findViewById(R.id.editText)).setText("摇指怎么练？");
        waitFor("the send button's double-tap guard (one second)", () -> System.currentTimeMillis() - refused > 1000);
        tap(ask.findViewById(R.id.button));         // before the picture's upload key has come
        // A send before the key arrives is refused with a please-wait toast.
        assertEquals("图片准备中，请稍后发送", lastToast());
        final long early = System.currentTimeMillis();
        slow.countDown();
        waitForReplies();
        RecyclerView thumbnails = (RecyclerView) ask.findViewById(R.id.recycler_view);
        tap(thumbnails.getChildAt(0).findViewById(R.id.imageview));
        PreviewPhotoActivity preview = next(details, PreviewPhotoActivity.class);
        // A title of "1/1" shows the preview opened the first of one picture.
        assertEquals("1/1", text(preview, R.id.tv_bar_title));
        tap(preview.findViewById(R.id.tv_back));
        // Hands the preview's result back to the teacher screen, as when leaving the preview.
        returnResult(details, preview);

        // the picture is gone before it is sent: its upload fails, and no question is posted
        byte[] bytes = Files.readAllBytes(picture.toPath());
        assertTrue(picture.delete());
        String question = "请问王老师，摇指时手腕总是发酸怎么办？" + System.nanoTime();
        ((EditText) ask.findViewById(R.id.editText)).setText(question);
        waitFor("the send button's double-tap guard (one second)", () -> System.currentTimeMillis() - early > 1000);
        tap(ask.findViewById(R.id.button));
        waitForShownToast("图片上传失败，请重新上传");
        waitForReplies();
        // After the failed upload the server's first page of this user's questions must not
        // contain the question.
        assertFalse(serverText(AppConfig.MY_INTERLOCUTION_INFO_URL + "?USER_ID=1&PAGE=1").contains(question));
        final long failed = System.currentTimeMillis();
        // Restores the file with the same bytes so the retry can upload it and post the question.
        Files.write(picture.toPath(), bytes);
        waitFor("the send button's double-tap guard (one second)", () -> System.currentTimeMillis() - failed > 1000);
        tap(ask.findViewById(R.id.button));
        waitForShownToast("发送成功");

        // The newest question is expected first in varList; its PK_ID leads to the stored
        // picture's bucket and path.
        JsonObject mine = serverJson(AppConfig.MY_INTERLOCUTION_INFO_URL + "?USER_ID=1&PAGE=1").getAsJsonArray("varList")
                .get(0).getAsJsonObject();
        assertEquals(question, mine.get("CONTENT").getAsString());
        JsonObject asked = serverJson(AppConfig.INTERLOCUTIO_DETAILS + "?PK_ID=" + mine.get("PK_ID").getAsString())
                .getAsJsonObject("commnetinfo").getAsJsonArray("wresources").get(0).getAsJsonObject();
        waitForShownToast("上传图片成功");
        // The object store must hold exactly the picture's original bytes.
        assertArrayEquals(bytes, stored(asked.get("BUCKET").getAsString(), asked.get("PATH").getAsString()));

        // leaving the page while a question is being sent
        final long sent = System.currentTimeMillis();
        ((EditText) ask.findViewById(R.id.editText)).setText("再问一下，颤音怎么练？");
        waitFor("the send button's double-tap guard (one second)", () -> System.currentTimeMillis() - sent > 1000);
        // Holds the submit request so the page can be destroyed while the question is still on its
        // way.
        java.util.concurrent.CountDownLatch sending = holdCalls(AppConfig.INTERLOCUTIO_SUBMIT_INFO);
        tap(ask.findViewById(R.id.button));
        // Destroys the screen, then releases the reply; the test passes as long as the late reply
        // causes no error on the gone page.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(details);
        sending.countDown();
        waitForReplies();
    }

    /** A finger drags the view's content up and lets go, which loads more at the bottom. */
    private static void pullUp(View refresh) {
        // Down at y=300, a move to y=150 and release there: a 150-pixel upward drag within 40 ms,
        // all at x=10.
        long now = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, 150, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 10, 150, 0));
    }

    /** The teachers list, opened from the home page's 问答 button. */
    private static InterlocutionActivity teachers() throws Exception {
        // Logs in before launching, so the teacher pages open as a known user.
        logIn(PHONE, PASSWORD);
        Activity main = launch();
        tap(main.findViewById(R.id.bt_interlocution));
        return next(main, InterlocutionActivity.class);
    }

    @Test
    public void leavingATeachersPageBeforeItArrives() throws Exception {
        InterlocutionActivity teachers = teachers();
        ListView list = teachers.findViewById(R.id.lv_teacher);
        waitFor("the teachers", () -> list.getCount() > 0);
        // Holds the teacher-information request so the details screen is left and destroyed before
        // its answer lands.
        java.util.concurrent.CountDownLatch slow = holdCalls(AppConfig.INTERLOCUTIO_TEACHER_INFORMATION);
        list.performItemClick(null, 0, 0);
        org.robolectric.android.controller.ActivityController<TeacherDetailsActivity> details =
                Robolectric.buildActivity(TeacherDetailsActivity.class, shadowOf(teachers).getNextStartedActivity()).setup();
        details.get().onBackPressed();
        details.pause().stop().destroy();
        slow.countDown();
        waitForReplies();
    }

    @Test
    public void followOnWeChatWithoutItAndSaveTheStudyGroupsCode() throws Exception {
        logIn(PHONE, PASSWORD);
        Activity main = launch();
        JsonObject live = serverJson(AppConfig.HOME_INFO_URL).getAsJsonObject("liveList").getAsJsonArray("list").get(0).getAsJsonObject();
        waitForText(main, live.get("LIVENAME").getAsString());
        tapText(main, live.get("LIVENAME").getAsString());
        final NewLiveDetailsActivity details = next(main, NewLiveDetailsActivity.class);
        waitFor("the study group's button", () -> details.findViewById(R.id.tv_join_group).isShown());

        // Makes Robolectric fail a started intent that resolves to no activity, as a device would,
        // so the follow tap behaves as if the app it opens is not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(details.findViewById(R.id.iv_follow));
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", lastToast());

        tap(details.findViewById(R.id.tv_join_group));
        PopupWindow group = lastPopup();
        assertTrue(group.isShowing());
        // A long press on the group's QR code saves it as DCIM/qr.jpg on external storage,
        // compared below with the live's PATH_LIVE_QR object in the lewen-img bucket.
        group.getContentView().findViewById(R.id.iv_qr).performLongClick();
        waitForShownToast("保存成功");
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/qr.jpg");
        String key = serverJson(AppConfig.NEW_LIVE_DETAILS + "?LIVE_ID=" + live.get("LIVE_ID").getAsString())
                .getAsJsonObject("live").get("PATH_LIVE_QR").getAsString();
        assertArrayEquals(stored("lewen-img", key), Files.readAllBytes(saved.toPath()));
    }

    /**
     * Logs in, launches and taps the mall button, returning the web screen that opens.
     */
    private static WebRichTextActivity openMall() throws Exception {
        logIn(PHONE, PASSWORD);
        Activity main = launch();
        tap(main.findViewById(R.id.btn_mall));
        return next(main, WebRichTextActivity.class);
    }

    @Test
    public void sharesAWebPageFromItsBridge() throws Exception {
        WebRichTextActivity web = openMall();
        int before = serverUser(PHONE, PASSWORD).get("VIRTUALCOIN").getAsInt();
        // The object registered on the web view as "android" is the activity itself, so its bridge
        // methods are called directly as the page would call them.
        WebRichTextActivity bridge = (WebRichTextActivity) shadowOf(webView(web)).getJavascriptInterface("android");
        bridge.lorbezoSharePage("乐器商城", "", "", AppConfig.MALL_MAIN);
        waitForShownToast("分享到WEIXIN成功");
        // The share goes through a chooser whose EXTRA_INTENT carries the shared text.
        Intent shared = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("精品课程分享"));
        waitForReplies();
        // A share adds 2 to the user's VIRTUALCOIN on the server.
        assertEquals(before + 2, serverUser(PHONE, PASSWORD).get("VIRTUALCOIN").getAsInt());
    }

    @Test
    public void uploadsImagesForTheFormAndOpensLinksAndDownloads() throws Exception {
        final WebRichTextActivity web = openMall();
        android.webkit.WebView page = webView(web);
        WebRichTextActivity bridge = (WebRichTextActivity) shadowOf(page).getJavascriptInterface("android");
        bridge.lorbezoToCamera("2");
        // Runs the main looper's pending work so the picker intent has been started before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(web).getNextStartedActivityForResult().intent;
        File first = image("form1");
        File second = image("form2");
        // Two picked files are returned as ClipData items, the way a multi-select gallery result
        // arrives.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(first));
        picked.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, result);
        // The upload keys are handed to the page by loading a javascript: URL, so the page URL is
        // polled until it takes that form.
        waitFor("the keys handed to the page", () -> String.valueOf(webUrl(web)).startsWith("javascript:"));
        String url = webUrl(web);
        assertTrue(url, url.startsWith("javascript:AndroidReciveImgPath('") && url.endsWith("')"));
        // The keys sit between the first and last quote, separated by commas; for example
        // javascript:AndroidReciveImgPath('a,b') gives ["a","b"].
        String[] keys = url.substring(url.indexOf('\'') + 1, url.lastIndexOf('\'')).split(",");
        assertEquals(2, keys.length);
        for (String key : keys) {
            // Each key must hold one of the two files' bytes; the order of the keys is not
            // checked.
            byte[] data = stored("lewen-img", key);
            assertTrue(key, java.util.Arrays.equals(Files.readAllBytes(first.toPath()), data)
                    || java.util.Arrays.equals(Files.readAllBytes(second.toPath()), data));
        }

        String apk = AppConfig.BASE_URL + "h5/APP_DOWNLOAD";
        // A download from the page must open the link with ACTION_VIEW rather than download it in
        // the web view.
        shadowOf(page).getDownloadListener().onDownloadStart(apk, "lorbezo-web-android", "", "application/octet-stream", 0);
        Intent download = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());

        String teacherLink = "app://lorbezo-teacher";
        android.content.pm.ResolveInfo teacherApp = new android.content.pm.ResolveInfo();
        teacherApp.activityInfo = new android.content.pm.ActivityInfo();
        teacherApp.activityInfo.packageName = "teacher.app";
        teacherApp.activityInfo.name = "teacher.app.Main";
        shadowOf(web.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(teacherLink)), teacherApp);
        // Returning true means the web view does not load the link; the app starts the registered
        // handler instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, teacherLink));
        assertEquals(teacherLink, shadowOf(web).getNextStartedActivity().getDataString());
        // links off the app's server leave the page that holds the bridge; its own pages stay
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AppConfig.MALL_MAIN));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/offer"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///sdcard/offer.html"));

        String course = name(first(serverJson(AppConfig.COURSE_INFO_URL + "?page=1"), "courseList"), "COURSE_ID");
        bridge.lorbezoOpenCourse(course);
        Intent details = shadowOf(web).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Opening a course from the bridge starts CourseDetailsActivity and finishes the web
        // screen.
        assertTrue(web.isFinishing());
    }
}
