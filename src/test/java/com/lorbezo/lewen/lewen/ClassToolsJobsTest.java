/*
 * Tests the tools reached from the class home page of class MY_CLASS: sign-in with a photo,
 * homework and exam lists, homework details and submission, courseware, the work show and the
 * registration profile. Each test opens the page with ClassJobsTest.myClassPage and calls one of
 * its bridge methods directly. It then works through the screen that starts and checks both the UI
 * and what the server stored, comparing uploaded bytes with the local files. Camera results are
 * delivered through activity shadows, permissions are granted on the application shadow, and
 * cameraPhoto places the captured file. Server state carries over between tests, so likes and
 * orders are read from the server before they are asserted.
 */
package com.lorbezo.lewen.lewen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.AssignmentsDetailsActivity;
import com.lorbezo.lewen.lewen.activity.ClassAssignmentsActivity;
import com.lorbezo.lewen.lewen.activity.ClassCoursewareActivity;
import com.lorbezo.lewen.lewen.activity.ClassInfoUpdate;
import com.lorbezo.lewen.lewen.activity.ClassPhotoActivity;
import com.lorbezo.lewen.lewen.activity.ClassPracticeActivity;
import com.lorbezo.lewen.lewen.activity.ClassShowFieldActivity;
import com.lorbezo.lewen.lewen.activity.ClassWebTextActivity;
import com.lorbezo.lewen.lewen.activity.GradeNationListActivity;
import com.lorbezo.lewen.lewen.activity.GradeStateListActivity;
import com.lorbezo.lewen.lewen.activity.HomeworkReleaseActivity;
import com.lorbezo.lewen.lewen.activity.PlayerActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.db.FileDownloadHistory;
import com.lorbezo.lewen.lewen.db.homework.HomeWorkDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import static com.lorbezo.lewen.lewen.ClassJobsTest.MY_CLASS;
import static com.lorbezo.lewen.lewen.ClassJobsTest.clickItem;
import static com.lorbezo.lewen.lewen.ClassJobsTest.myClassPage;
import static com.lorbezo.lewen.lewen.ClassJobsTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class tools the class home page opens through its JavaScript bridge. */
public class ClassToolsJobsTest extends AppTest {

    /** The photo the camera takes into the file the app names, photo.jpg on the SD card. */
    static File cameraPhoto() throws Exception {
        // External storage is marked mounted before the photo is placed there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        // REPLACE_EXISTING lets more than one test place the photo in the same file; the uploads
        // are later compared against this file's bytes.
        Files.copy(image("photo").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    @Test
    public void signInWithAPhotoAndMood() throws Exception {
        WebRichTextActivity home = myClassPage();
        // Camera and storage permissions are granted up front through the application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File taken = cameraPhoto();
        // FutureTask with a null result wraps the bridge call; call.get() waits until it has run
        // and rethrows any exception it raised.
        java.util.concurrent.FutureTask<Void> call = new java.util.concurrent.FutureTask<>(home::lorbezoClassShowSign, null);
        new Thread(call, "JavaBridge").start();     // the page's script calls the bridge on the WebView's own thread
        call.get();
        // Idling runs what the call left queued on the main looper, after which the latest dialog
        // is expected to offer the camera.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去拍照"));
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // RESULT_OK with no data stands for a camera that wrote into the named file, which
        // cameraPhoto already filled.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        ClassPhotoActivity sign = next(home, ClassPhotoActivity.class);
        tap(sign.findViewById(R.id.class_photo_submit));
        // A submit with no mood text must be refused with a toast.
        assertEquals("还没填写今天的心情噢~", lastToast());
        String mood = "今天练琴很开心";
        type(sign, R.id.class_photo_edit, mood);
        tap(sign.findViewById(R.id.class_photo_submit));
        waitForToast("签到成功~");
        returnResult(home, sign);
        // Handing the sign screen's result back must reload the class page's WebView exactly once.
        assertEquals(1, shadowOf(webView(home)).getReloadInvocations());

        String page = serverText(AppConfig.getDetailToken(token(), MY_CLASS));
        assertTrue(page, page.contains(mood));
        // Keeps only the src of the img whose alt is the mood; (?s) lets .* span lines. With no
        // match the whole page is left, and the byte comparison below fails.
        String photoUrl = page.replaceAll("(?s).*<img src=\"([^\"]+)\"[^>]*alt=\"" + mood + "\".*", "$1");
        assertTrue(Arrays.equals(Files.readAllBytes(taken.toPath()), serverBytes(photoUrl)));
    }

    @Test
    public void homeworkAndExamLists() throws Exception {
        WebRichTextActivity home = myClassPage();
        // Homework and exam lists are both ClassAssignmentsActivity screens and are told apart by
        // their titles.
        home.lorbezoClassShowTask();
        ClassAssignmentsActivity tasks = next(home, ClassAssignmentsActivity.class);
        waitForText(tasks, "作业列表");
        JsonArray homework = serverJson(AppConfig.CLASS_ASSIGNMENTS_LIST_URL + "?creater=1&class_id=" + MY_CLASS).getAsJsonArray("taskList");
        waitForRows((ListView) tasks.findViewById(R.id.assignments_lv), homework.size());
        waitForRow(tasks, name(homework.get(0).getAsJsonObject(), "TASKNAME"));

        home.lorbezoClassShowExam();
        ClassAssignmentsActivity exams = next(home, ClassAssignmentsActivity.class);
        waitForText(exams, "考试列表");
        JsonArray list = serverJson(AppConfig.CLASS_EXAM_LIST_URL + "?creater=1&class_id=" + MY_CLASS).getAsJsonArray("taskList");
        waitForRows((ListView) exams.findViewById(R.id.assignments_lv), list.size());
        waitForRow(exams, name(list.get(0).getAsJsonObject(), "TASKNAME"));
    }

    /**
     * Queries the server on every call, so values read after an action reflect its current state.
     */
    static JsonObject task(String id) throws Exception {
        return serverJson(AppConfig.ASSIGNMENTS_DETAILS_URL + "?CREATER=1&ASSIGNTASK_ID=" + id).getAsJsonObject("taskDetail");
    }

    /** A homework task opened from the class page's homework list. */
    static AssignmentsDetailsActivity openTask(String id) throws Exception {
        WebRichTextActivity home = myClassPage();
        home.lorbezoClassShowTask();
        ClassAssignmentsActivity tasks = next(home, ClassAssignmentsActivity.class);
        ListView list = (ListView) tasks.findViewById(R.id.assignments_lv);
        // The row is waited for first because clickItem searches the adapter only once.
        waitForRow(tasks, name(task(id), "TASKNAME"));
        clickItem(list, name(task(id), "TASKNAME"));
        AssignmentsDetailsActivity details = next(tasks, AssignmentsDetailsActivity.class);
        // The task's description on screen shows that the details request has returned.
        waitForText(details, name(task(id), "TASKDESCRIPTION"));
        return details;
    }

    @Test
    public void homeworkTaskWithTeacherAndClassmatesWorkAndLikes() throws Exception {
        AssignmentsDetailsActivity details = openTask("1");
        JsonObject task = task("1");
        waitForText(details, name(task.getAsJsonObject("teacherInfo"), "NAME"));
        ListView list = (ListView) details.findViewById(R.id.assignments_details_lv);
        JsonObject classmate = task.getAsJsonArray("othersHandtask").get(0).getAsJsonObject();
        // Row 0 is the user's own work and each classmate's work follows, one row apiece.
        waitForRows(list, 1 + task.getAsJsonArray("othersHandtask").size());
        View mine = list.getAdapter().getView(0, null, list);
        assertNotNull(withText(mine, name(task.getAsJsonObject("myHandtask"), "CONTENT")));
        assertNotNull(withText(mine, name(task.getAsJsonObject("myHandtask").getAsJsonObject("correct"), "COMMENT")));
        View theirs = list.getAdapter().getView(1, null, list);
        assertNotNull(withText(theirs, name(classmate, "CONTENT")));

        tap(mine.findViewById(R.id.assignments_student_audio));
        PlayerActivity player = started(details, PlayerActivity.class);
        // The player's title is the submitter's NAME followed by "的作业".
        assertEquals(name(task.getAsJsonObject("myHandtask"), "NAME") + "的作业", player.getIntent().getStringExtra("title"));
        tap(theirs.findViewById(R.id.assignments_classmate_audio));
        // A classmate's audio gives a processing toast instead of starting the player.
        waitForToast("文件正在处理中，请稍后查看");

        int liked = classmate.get("ISTHUMBUP").getAsInt();
        TextView likers = (TextView) theirs.findViewById(R.id.assignments_classmate_somebody);
        tap(theirs.findViewById(R.id.assignments_classmate_state));
        // After the tap the user's nickname is in the likers text exactly when it was not liked
        // before: with liked 0 it appears, with liked 1 it goes.
        waitFor("the like shown", () -> likers.getText().toString().contains(savedLogin().userInfo.NICKNAME) == (liked == 0));
        // The server's flag must have flipped, so 1 becomes 0 and 0 becomes 1.
        assertEquals(1 - liked, task("1").getAsJsonArray("othersHandtask").get(0).getAsJsonObject().get("ISTHUMBUP").getAsInt());
    }

    @Test
    public void submitHomeworkKeepingADraft() throws Exception {
        AssignmentsDetailsActivity details = openTask("2");
        tap(details.findViewById(R.id.assignments_details_hand));
        HomeworkReleaseActivity release = next(details, HomeworkReleaseActivity.class);
        String text = "双手合奏录好了，请老师点评";
        type(release, R.id.homework_comment, text);
        File picked = image("homework");
        tap(release.findViewById(R.id.homework_add));
        pick(release, picked);
        // Leaving by the back control finishes the screen, and the test then expects the text and
        // image to come back as a draft.
        tap(release.findViewById(R.id.homework_rich_back));
        assertTrue(release.isFinishing());

        // the draft comes back when the task is opened again
        tap(details.findViewById(R.id.assignments_details_hand));
        release = next(details, HomeworkReleaseActivity.class);
        assertEquals(text, text(release, R.id.homework_comment));
        assertEquals(View.VISIBLE, release.findViewById(R.id.homework_rl1).getVisibility());
        tap(release.findViewById(R.id.homework_submit));
        waitForToast("提交成功");
        assertTrue(release.isFinishing());
        // After a submit, no draft may remain under the key "2_1".
        assertFalse(HomeWorkDao.isData("2_1"));

        JsonObject mine = task("2").getAsJsonObject("myHandtask");
        assertEquals(text, name(mine, "CONTENT"));
        String key = name(mine.getAsJsonObject("resource").getAsJsonArray("imageList").get(0).getAsJsonObject(), "PATH");
        // The stored object under the image's PATH key must hold exactly the picked file's bytes.
        assertTrue(Arrays.equals(Files.readAllBytes(picked.toPath()), stored("lewen-img", key)));
    }

    /** The control with this id in the row (or nearest enclosing view) that shows the text. */
    static View inRow(Activity activity, String text, int id) throws Exception {
        // Starts at the view that shows the text and climbs parents until a subtree holds the id,
        // so the control returned is the one nearest the text, not the first in the window.
        waitForText(activity, text);
        View view = findText(activity, text);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    @Test
    public void classCoursewareDownloadAndPlay() throws Exception {
        WebRichTextActivity home = myClassPage();
        home.lorbezoClassCourseware();
        ClassCoursewareActivity ware = next(home, ClassCoursewareActivity.class);
        // Lessons without a resource must show with the "（暂无课件）" suffix; the last lesson that has
        // one becomes withWare.
        JsonArray lessons = serverJson(AppConfig.getcourseware_list + "?CLASS_ID=" + MY_CLASS).getAsJsonArray("coursewareList");
        JsonObject withWare = null;
        for (int i = 0; i < lessons.size(); i++) {
            JsonObject lesson = lessons.get(i).getAsJsonObject();
            if (lesson.has("resource")) withWare = lesson;
            else waitForText(ware, name(lesson, "TITLE") + "（暂无课件）");
        }
        waitForText(ware, name(withWare, "TITLE"));
        JsonObject accompaniment = withWare.getAsJsonObject("resource").getAsJsonArray("course_bz").get(0).getAsJsonObject();
        // Downloads the first accompaniment in course_bz from the row that shows its REMARK.
        tap(inRow(ware, name(accompaniment, "REMARK"), R.id.iv_download));
        waitForToast("下载完成");
        String url = name(serverJson(AppConfig.ASSIGNMENTS_RESOURCE_URL + "?CREATER=1&RESOURCE_ID=" + name(accompaniment, "PK_ID")), "url");
        // The saved path comes from the download history for the resource's PK_ID, and the file
        // must match the bytes served at the resource's URL.
        File saved = new File(FileDownloadHistory.queryFileDownload(name(accompaniment, "PK_ID")));
        assertTrue(Arrays.equals(serverBytes(url), Files.readAllBytes(saved.toPath())));

        JsonObject sample = withWare.getAsJsonObject("resource").getAsJsonArray("course_sf").get(0).getAsJsonObject();
        tap(inRow(ware, name(sample, "REMARK"), R.id.iv_play));
        // Playing a course_sf sample starts an ACTION_VIEW intent whose data URL must serve the
        // same bytes as the resource.
        Intent play = waitForStart(ware);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(Arrays.equals(serverBytes(name(serverJson(AppConfig.ASSIGNMENTS_RESOURCE_URL + "?CREATER=1&RESOURCE_ID="
                + name(sample, "PK_ID")), "url")), serverBytes(play.getData().toString())));
    }

    /**
     * SORT "0" is the order openWorkShow expects; "1" is the order after the hot-sort tap.
     */
    static JsonArray works(String sort) throws Exception {
        return serverJson(AppConfig.GETEXERCISE_LIST_URL + "?CLASS_ID=" + MY_CLASS + "&USER_ID=1&PAGE=1&SORT=" + sort)
                .getAsJsonArray("exercise_list");
    }

    static void waitForOrder(final ListView list, final JsonArray rows) throws Exception {
        waitForRows(list, rows.size());
        // A matching row count alone could still be the old order, so each row i must show the
        // server's TITLE at position i.
        waitFor("the list in the server's order", () -> {
            for (int i = 0; i < rows.size(); i++) {
                if (withText(list.getAdapter().getView(i, null, list), name(rows.get(i).getAsJsonObject(), "TITLE")) == null) return false;
            }
            return true;
        });
    }

    /** The class page's work show, listed newest first as the server lists it. */
    static ClassPracticeActivity openWorkShow() throws Exception {
        WebRichTextActivity home = myClassPage();
        home.lorbezoClassShowShow();
        ClassPracticeActivity show = next(home, ClassPracticeActivity.class);
        waitForOrder((ListView) show.findViewById(R.id.practice_list), works("0"));
        return show;
    }

    @Test
    public void workShowSortedAndLiked() throws Exception {
        ClassPracticeActivity show = openWorkShow();
        ListView list = (ListView) show.findViewById(R.id.practice_list);
        tap(show.findViewById(R.id.practice_sort_hot));
        waitForOrder(list, works("1"));

        JsonArray rows = works("1");
        int at = 0;
        while (name(rows.get(at).getAsJsonObject(), "ISTHUMB").equals("yes")) at++;
        JsonObject work = rows.get(at).getAsJsonObject();
        TextView like = (TextView) list.getAdapter().getView(at, null, list).findViewById(R.id.assignments_classmate_state);
        tap(like);
        // The count goes up at once on screen, for example THMBNUM 4 shows "5", and the button is
        // disabled.
        assertEquals(String.valueOf(work.get("THMBNUM").getAsInt() + 1), like.getText().toString());
        assertFalse(like.isEnabled());
        // The work is found by PK_ID because the hot order may change after the like.
        waitFor("the like stored", () -> "yes".equals(name(find(works("1"), name(work, "PK_ID")), "ISTHUMB")));

        // Clicking position at opens the work's page; its url extra must be
        // getNewExercisedetail(class, CREATEBY, PK_ID, token).
        list.performItemClick(null, at, at);
        ClassWebTextActivity page = next(show, ClassWebTextActivity.class);
        assertEquals(AppConfig.getNewExercisedetail(MY_CLASS, name(work, "CREATEBY"), name(work, "PK_ID"), token()),
                page.getIntent().getStringExtra("url"));
    }

    static JsonObject find(JsonArray rows, String pkId) {
        for (int i = 0; i < rows.size(); i++) {
            if (name(rows.get(i).getAsJsonObject(), "PK_ID").equals(pkId)) return rows.get(i).getAsJsonObject();
        }
        // Returns null when no row has this PK_ID.
        return null;
    }

    @Test
    public void postAWorkShowVideo() throws Exception {
        ClassPracticeActivity show = openWorkShow();
        ListView list = (ListView) show.findViewById(R.id.practice_list);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        tap(show.findViewById(R.id.practice_compile));
        ClassShowFieldActivity post = next(show, ClassShowFieldActivity.class);
        String title = "《小星星》变奏练习";
        type(post, R.id.et_show_title, title);
        tap(post.findViewById(R.id.bt_show_submit));
        // A submit before any video is recorded must be refused with a toast.
        assertEquals("请先录制作品视频", lastToast());

        tap(post.findViewById(R.id.tv_show_record));
        byte[] recorded = new byte[300 * 1024];
        // Seed 13 gives the same 300 KiB on every run, which record() hands to the screen as the
        // video.
        new java.util.Random(13).nextBytes(recorded);
        record(post, recorded);
        tap(post.findViewById(R.id.bt_show_submit));
        waitForToast("发布成功");
        returnResult(show, post);
        JsonArray newest = works("0");
        waitForOrder(list, newest);
        JsonObject work = null;
        for (int i = 0; i < newest.size(); i++) {
            // The new work is found by title; if the title repeats, the last match is kept.
            if (name(newest.get(i).getAsJsonObject(), "TITLE").equals(title)) work = newest.get(i).getAsJsonObject();
        }
        String url = name(serverJson(AppConfig.ASSIGNMENTS_RESOURCE_URL + "?CREATER=1&RESOURCE_ID="
                + name(work.getAsJsonObject("resource"), "PK_ID")), "url");
        // The bytes served for the work's resource must equal what was recorded.
        assertTrue(Arrays.equals(recorded, serverBytes(url)));
    }

    static JsonObject signUp() throws Exception {
        // The registration profile as stored for CREATEBY=1 in MY_CLASS.
        return serverJson(AppConfig.GET_PERSONINFO_URL + "?CREATEBY=1&CLASS_ID=" + MY_CLASS).getAsJsonObject("personinfo");
    }

    /** Picks the row with this text in a chooser screen that {@code from} started, and hands its result back. */
    static void choose(Activity from, Class<? extends Activity> chooser, String text) throws Exception {
        Activity list = next(from, chooser);
        waitForRow(list, text);
        // State and nation choosers both list their rows in country_lvcountry.
        clickItem((ListView) list.findViewById(R.id.country_lvcountry), text);
        returnResult(from, list);
    }

    @Test
    public void editMyClassRegistrationProfile() throws Exception {
        WebRichTextActivity home = myClassPage();
        home.lorbezoClassShowMyInfo();
        ClassInfoUpdate info = next(home, ClassInfoUpdate.class);
        // The form counts as loaded once et_name shows the server's NAME.
        waitFor("the profile", () -> name(signUp(), "NAME").equals(text(info, R.id.et_name)));
        tap(info.findViewById(R.id.button));
        // A submit with no registration photo must be refused with a toast.
        assertEquals("请添加登记照", lastToast());

        File taken = cameraPhoto();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(info.findViewById(R.id.imageButton));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去拍照"));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, null);
        // tv_path must show the path of the file the camera wrote.
        assertEquals(taken.getPath(), text(info, R.id.tv_path));

        // Picks the first country, then the third nation (index 2) of that country's list.
        JsonObject country = serverJson(AppConfig.GRADE_STATE_URL).getAsJsonArray("countryList").get(0).getAsJsonObject();
        tap(info.findViewById(R.id.ll_state));
        choose(info, GradeStateListActivity.class, name(country, "name"));
        JsonObject nation = serverJson(AppConfig.GRADE_NATION_URL + "?STATE_VAL=" + name(country, "val"))
                .getAsJsonArray("nationList").get(2).getAsJsonObject();
        tap(info.findViewById(R.id.ll_nation));
        choose(info, GradeNationListActivity.class, name(nation, "name"));
        // The screen shows the nation's name, and the server must store its val, as checked below.
        assertEquals(name(nation, "name"), text(info, R.id.tv_nation));
        tap(info.findViewById(R.id.ll_time));
        // The date dialog is confirmed as it opens; whatever date then shows must be stored as
        // BOREDATE.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String born = text(info, R.id.tv_time);

        Thread.sleep(1100); // the submit button ignores a second tap within a second of the first
        tap(info.findViewById(R.id.button));
        waitForToast("修改信息成功");
        assertTrue(info.isFinishing());
        JsonObject saved = signUp();
        assertEquals(name(nation, "val"), name(saved, "NATION"));
        assertEquals(born, name(saved, "BOREDATE"));
        // The stored registration photo must hold exactly the camera file's bytes.
        assertTrue(Arrays.equals(Files.readAllBytes(taken.toPath()), stored("lewen-img", name(saved, "PHOTOPATH"))));
    }
}
