/*
 * Robolectric tests for the grading-exam flows reached from Home's grading button: browsing
 * institutions, the sign-up window, filling in and paying for a registration, managing examinees,
 * tracking sign-ups, and viewing results, certificates and exam videos. Expected values come from
 * serverJson calls that match the screens' own requests, and UI state is polled with waitFor
 * helpers. Picker screens started for a result run through forResult, which builds the started
 * screen, pauses the caller, lets a Use lambda act, returns the result and resumes the caller.
 * Tests that depend on the day of the month move StandInServer.clock with serverDay and put back
 * the system clock in a finally block.
 */
package com.lorbezo.lewen.lewen;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.ExamInformationActivity;
import com.lorbezo.lewen.lewen.activity.GradeExamaddrListActivity;
import com.lorbezo.lewen.lewen.activity.GradeFxkoalaActivity;
import com.lorbezo.lewen.lewen.activity.GradeMajorListActivity;
import com.lorbezo.lewen.lewen.activity.GradeNationListActivity;
import com.lorbezo.lewen.lewen.activity.GradePayActivity;
import com.lorbezo.lewen.lewen.activity.AddStudentActivity;
import com.lorbezo.lewen.lewen.activity.ExaminationResultActivity;
import com.lorbezo.lewen.lewen.activity.GradeExaminationDetailsActivity;
import com.lorbezo.lewen.lewen.activity.GradeStateListActivity;
import com.lorbezo.lewen.lewen.activity.GradeStudentManage;
import com.lorbezo.lewen.lewen.activity.GradedRegistrationSuccessActivity;
import com.lorbezo.lewen.lewen.activity.GradingTestActivity;
import com.lorbezo.lewen.lewen.activity.MyGradeExaminationActivity;
import com.lorbezo.lewen.lewen.activity.PlayerActivity;
import com.lorbezo.lewen.lewen.activity.ReviseStudentInfoActivity;
import com.lorbezo.lewen.lewen.activity.StudentSelectActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.model.bean.StudentSelectBean;
import com.lorbezo.lewen.lewen.utils.TimeUtils;
import com.lorbezo.lewen.lewen.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Grading exams: from Home's grading button through GradingTestActivity. */
public class GradeJobsTest extends AppTest {

    /** Logs in, starts the app and taps Home's grading button. */
    private static GradingTestActivity grading() throws Exception {
        // Each flow starts from a fresh login and launch, and ends on GradingTestActivity.
        logIn(PHONE, PASSWORD);
        Activity main = launch();
        tap(main.findViewById(R.id.btn_grading));
        return next(main, GradingTestActivity.class);
    }

    /** The stand-in server's clock moved to the given day of this month (time keeps running). */
    private static void serverDay(int day) {
        // Offsets the system clock by the difference in days, keeping the time of day: on the
        // 20th, serverDay(10) gives an offset of −10 days, so the server sees the 10th.
        StandInServer.clock = Clock.offset(Clock.systemDefaultZone(),
                Duration.ofDays(day - LocalDate.now().getDayOfMonth()));
    }

    /** The screen that {@code from} started (for a result or not), created and resumed. */
    private static <T extends Activity> ActivityController<T> screen(Activity from, Class<T> cls) {
        // Peeking leaves the intent on Robolectric's queue of started activities, and the class
        // check fails fast if another screen was started.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the screen, so its first requests are already sent.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * A callback for a screen that may throw checked exceptions, which the lambdas in forResult
     * need for waitFor and serverJson calls.
     */
    interface Use<T> {
        void on(T screen) throws Exception;
    }

    /** Runs the screen {@code from} started for a result as {@code user} uses it, and hands its result back. */
    private static <T extends Activity> void forResult(ActivityController<?> from, Class<T> cls, Use<T> user) throws Exception {
        // The picker is built before the caller is paused, as Android shows a new screen before
        // pausing the old one.
        T picker = screen(from.get(), cls).get();
        from.pause();
        user.on(picker);
        // The picker's result goes back only after the user's steps, so what they chose is in it.
        returnResult(from.get(), picker);
        from.resume();
        // Idling runs the work the caller posted on resume, such as reloading with the returned
        // choice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of a list that shows the text, once the list has it. */
    private static View row(final AdapterView<?> list, final String text) throws Exception {
        // Waits and then searches again, because the condition lambda cannot hand back the view it
        // found.
        waitFor("row '" + text + "'", () -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    private static View rowOrNull(AdapterView<?> list, String text) {
        // Only views attached as children are searched, not every adapter position, so a row
        // scrolled off the screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static void tapRow(AdapterView<?> list, String text) throws Exception {
        View row = row(list, text);
        // getPositionForView turns the child back into its adapter position, which
        // performItemClick needs along with the item id.
        int i = list.getPositionForView(row);
        list.performItemClick(row, i, list.getItemIdAtPosition(i));
    }

    /** Like waitFor, with the main looper's clock moving on, for messages posted with a delay. */
    private static void waitAdvancing(String what, final Callable<Boolean> condition) throws Exception {
        waitFor(what, () -> {
            // Each poll first moves the main looper 500 ms on, so a message posted with a 2 s
            // delay runs by the fourth poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.call();
        });
    }

    private static String field(JsonObject list, String array, int i, String field) {
        // Reads one string member from element i of a named array, for example the name of
        // subjectList[0].
        return list.getAsJsonArray(array).get(i).getAsJsonObject().get(field).getAsString();
    }

    /** The way in: the sign-up notice page's bridge call, inside the sign-up window. */
    private static ActivityController<ExamInformationActivity> examForm() throws Exception {
        GradingTestActivity grading = grading();
        tap(grading.findViewById(R.id.ll_enroll));
        WebRichTextActivity notice = next(grading, WebRichTextActivity.class);
        // Day 10 lies inside the 1 to 25 window named by the refusal toast, so the bridge call
        // opens the form.
        serverDay(10);
        try {
            notice.lorbezoGradeSign();
            waitForStart(notice);
        } finally {
            StandInServer.clock = Clock.systemDefaultZone();
        }
        return screen(notice, ExamInformationActivity.class);
    }

    /** Institution 1, its first subject, level 3, its first exam site, one song. */
    private static ActivityController<ExamInformationActivity> filledForm() throws Exception {
        ActivityController<ExamInformationActivity> exam = examForm();
        ExamInformationActivity form = exam.get();
        // Institution 1's reply holds both subjectList and examaddrList, so one fetch serves both
        // pickers.
        JsonObject subjects = serverJson(AppConfig.GRADE_MAJOR_PLACE + "?INSTITUTION_ID=1");
        tap(form.findViewById(R.id.rl_institutions));
        // The institution picked is the first entry of AGENCY_INFORMATION's institutionList.
        forResult(exam, GradeExamaddrListActivity.class, p -> tapRow(p.findViewById(R.id.country_lvcountry),
                field(serverJson(AppConfig.AGENCY_INFORMATION), "institutionList", 0, "NAME")));
        tap(form.findViewById(R.id.rl_major));
        forResult(exam, GradeMajorListActivity.class, p -> tapRow(p.findViewById(R.id.country_lvcountry),
                field(subjects, "subjectList", 0, "name")));
        tap(form.findViewById(R.id.rl_fxkoala));
        forResult(exam, GradeFxkoalaActivity.class, p -> tapRow(p.findViewById(R.id.country_lvcountry),
                field(subjects, "examaddrList", 0, "name")));
        final ViewGroup levels = form.findViewById(R.id.rg_grade_one);
        // The level buttons appear only after the institution's levels load, so the test waits for
        // them before clicking.
        waitFor("levels", () -> levels.getChildCount() > 0);
        // Child index 2 is the third level, checked in other tests against levelList[2],
        // LEVEL_ID=3 and the label 三级.
        levels.getChildAt(2).performClick();
        // The first song's name is typed into a row built by getView, and
        // fillInTheRegistrationForm checks that it reaches the bean's SONGS.
        ListView songs = form.findViewById(R.id.lv_songs);
        ((EditText) songs.getAdapter().getView(0, null, songs).findViewById(R.id.et_track_name)).setText("浏阳河");
        waitForReplies(); // the certificate types, which the form's check asks for
        return exam;
    }

    /** Picks the examinee with this id in StudentSelectActivity. */
    private static String chooseExaminee(ActivityController<ExamInformationActivity> exam, String id) throws Exception {
        // The picker's row count is compared with the size of the server's first examinee page.
        int count = serverJson(AppConfig.EXAMINEE_LIST + "?CREATEBY=1&PAGE=1").getAsJsonArray("examineeList").size();
        String examinee = examinee(id).get("EXAMINEENAME").getAsString();
        tap(exam.get().findViewById(R.id.button));
        forResult(exam, StudentSelectActivity.class, s -> {
            ListView list = s.findViewById(R.id.listview);
            View row = row(list, examinee);
            assertEquals(count, list.getAdapter().getCount());
            tap(s.findViewById(R.id.button));
            // Confirming with nothing checked only shows the choose-an-examinee prompt, and the
            // screen stays open for the checkbox tap that follows.
            assertEquals("请选择考生", lastToast());
            row.findViewById(R.id.checkBox).performClick();
            tap(s.findViewById(R.id.button));
        });
        // Returns the examinee's name for checks of the form's labels and the server's sign-up.
        return examinee;
    }

    @Test
    public void browseGradingAssociations() throws Exception {
        final GradingTestActivity grading = grading();
        final ViewPager pager = grading.findViewById(R.id.vp_association);
        waitFor("associations", () -> pager.getAdapter() != null);
        JsonArray list = serverJson(AppConfig.GRADE_INSTITUTION_LIST).getAsJsonArray("institutionList");
        // The pager's pages and the indicator dots must both equal the number of institutions.
        assertEquals(list.size(), pager.getAdapter().getCount());
        assertEquals(list.size(), ((LinearLayout) grading.findViewById(R.id.main_linear)).getChildCount());
        waitForText(grading, list.get(0).getAsJsonObject().get("NAME").getAsString());
        pager.setCurrentItem(1);
        waitForText(grading, list.get(1).getAsJsonObject().get("SYNOPSIS").getAsString());
        // Moving to page 1 shows that institution's synopsis and enables its indicator dot.
        assertTrue(((LinearLayout) grading.findViewById(R.id.main_linear)).getChildAt(1).isEnabled());
    }

    @Test
    public void startARegistrationFromTheNoticePage() throws Exception {
        GradingTestActivity grading = grading();
        tap(grading.findViewById(R.id.ll_enroll));
        WebRichTextActivity notice = next(grading, WebRichTextActivity.class);
        // The notice page loads GRADE_SIGNNOTICE followed by the user's token.
        String url = AppConfig.GRADE_SIGNNOTICE + token();
        assertEquals(url, webUrl(notice));
        assertTrue(serverText(url).contains("android.lorbezoGradeSign()"));
        // Day 28 lies outside the window, so the call only toasts, and day 1, inside it, opens the
        // form.
        serverDay(28);
        try {
            notice.lorbezoGradeSign();
            waitForToast("超出报名时间(每月1-25号为报名时间)");
            serverDay(1);
            notice.lorbezoGradeSign();
            waitForStart(notice);
        } finally {
            StandInServer.clock = Clock.systemDefaultZone();
        }
        screen(notice, ExamInformationActivity.class);
    }

    @Test
    public void fillInTheRegistrationForm() throws Exception {
        ActivityController<ExamInformationActivity> exam = filledForm();
        ExamInformationActivity form = exam.get();
        tap(form.findViewById(R.id.add_song));
        tap(form.findViewById(R.id.add_song));
        // Two taps of add song end with the prompt to finish the track names first, and the bean
        // below still carries a single song.
        assertEquals("请将曲目填写完后进行", lastToast());
        tap(form.findViewById(R.id.button));
        // The form's confirm button starts the examinee picker for a result, and the form's
        // choices travel in its serialized data extra.
        StudentSelectBean bean = (StudentSelectBean) shadowOf(form).getNextStartedActivityForResult().intent.getSerializableExtra("data");
        JsonObject subjects = serverJson(AppConfig.GRADE_MAJOR_PLACE + "?INSTITUTION_ID=1");
        assertEquals("1", bean.INSTITUTION_ID);
        assertEquals(field(subjects, "subjectList", 0, "val"), bean.SUBJECT_ID);
        assertEquals(field(serverJson(AppConfig.GRADE_GRADE + "?INSTITUTION_ID=1"), "levelList", 2, "val"), bean.LEVEL_ID);
        assertEquals(field(subjects, "examaddrList", 0, "val"), bean.EXAMADDR_ID);
        // ISNATIONWIDE holds the PK_ID of the first certificate type fetched for institution 1.
        assertEquals(field(serverJson(AppConfig.GRADE_CERTIFICATE_TYPE + "?INSTITUTION_ID=1"), "certificatetypeList", 0, "PK_ID"), bean.ISNATIONWIDE);
        assertEquals("浏阳河", bean.SONGS.get(0).SONGNAME);
        assertEquals(1, bean.SONGS.size());
    }

    @Test
    public void pickTheExaminees() throws Exception {
        ActivityController<ExamInformationActivity> exam = filledForm();
        String name = chooseExaminee(exam, "2");
        // Choosing one examinee sets the title to 您已选择：name等1人 and the button to the one-person
        // confirm label.
        assertEquals("您已选择：" + name + "等1人", text(exam.get(), R.id.tv_kaoji_number_title));
        assertEquals("1人考级，确认完成", text(exam.get(), R.id.button));
        tap(exam.get().findViewById(R.id.tv_kaoji_number_details));
        // Reopening the picker from the details link lists one row, and back leaves without
        // returning a choice.
        forResult(exam, StudentSelectActivity.class, s -> {
            tap(s.findViewById(R.id.all_checkBox));
            assertEquals(1, ((ListView) s.findViewById(R.id.listview)).getAdapter().getCount());
            tap(s.findViewById(R.id.imgbt_back));
        });
    }

    @Test
    public void payTheFeeEndsUnpaid() throws Exception {
        ActivityController<ExamInformationActivity> exam = filledForm();
        String name = chooseExaminee(exam, "2");
        tap(exam.get().findViewById(R.id.button));
        final GradePayActivity pay = screen(exam.get(), GradePayActivity.class).get();
        JsonArray fees = serverJson(AppConfig.GRADE_ENTER_INFO + "?INSTITUTION_ID=1&LEVEL_ID=3").getAsJsonArray("pricelist");
        double total = 0;
        // The total is the sum of every price for level 3; prices of 100 and 50.5 show as ￥150.50
        // with the two-decimal format.
        for (int i = 0; i < fees.size(); i++) total += fees.get(i).getAsJsonObject().get("price").getAsDouble();
        waitForText(pay, "￥" + new java.text.DecimalFormat("######0.00").format(total));
        pay.findViewById(R.id.rb_by_mail).performClick();
        // Mailing reveals the address section, and the test then switches to pick-up so no address
        // is needed.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_mailing).getVisibility());
        pay.findViewById(R.id.rb_take_their).performClick();
        tap(pay.findViewById(R.id.button));
        waitForToast("支付失败");
        // The newest sign-up comes first, and it must name the chosen examinee at level three with
        // SIGNUPSTATUS 0, meaning unpaid.
        JsonArray signups = serverJson(AppConfig.SIGNUP_LIST_NOTEXAM_URL + "?PLATFORMUSER_ID=1").getAsJsonArray("signupListExam");
        JsonObject newest = signups.get(0).getAsJsonObject();
        assertEquals(name, newest.get("EXAMINEENAME").getAsString());
        assertEquals("三级", newest.get("LEVELNAME").getAsString());
        assertEquals("0", newest.get("SIGNUPSTATUS").getAsString());
    }

    /** After GradePayActivity's WeChat pay, the test, in WeChat's place, answers paid (the stand-in never pays). */
    @Test
    public void payTheFeeThroughWeChat() throws Exception {
        installWeChat();
        ActivityController<ExamInformationActivity> exam = filledForm();
        chooseExaminee(exam, "1");
        tap(exam.get().findViewById(R.id.button));
        GradePayActivity pay = screen(exam.get(), GradePayActivity.class).get();
        tap(pay.findViewById(R.id.rl_wx_pay));
        tap(pay.findViewById(R.id.button));
        // An errcode of 0 in the pay callback intent reports success to WXPayEntryActivity.
        Intent paid = weChatAnswer(pay).putExtra("wxapi_pay_errcode", 0);
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup().get();
        assertEquals("支付成功", lastToast());
        next(answer, GradedRegistrationSuccessActivity.class);
        // A successful pay closes both the pay screen and the callback screen and opens the
        // success page.
        assertTrue(pay.isFinishing());
        assertTrue(answer.isFinishing());
    }

    private static GradeStudentManage examinees() throws Exception {
        GradingTestActivity grading = grading();
        tap(grading.findViewById(R.id.ll_student_manage));
        return next(grading, GradeStudentManage.class);
    }

    private static JsonObject examinee(String id) throws Exception {
        // The examinee member of the server's edit lookup for this id.
        return serverJson(AppConfig.GRADE_REVISESTUDENTINFO + "?EXAMINEE_ID=" + id).getAsJsonObject("examinee");
    }

    @Test
    public void manageExaminees() throws Exception {
        GradeStudentManage manage = examinees();
        ListView list = manage.findViewById(R.id.listview);
        JsonObject first = serverJson(AppConfig.EXAMINEE_LIST + "?CREATEBY=1&PAGE=1").getAsJsonArray("examineeList").get(0).getAsJsonObject();
        View row = row(list, first.get("EXAMINEENAME").getAsString());
        // Each row shows the phone and ID card with their label prefixes, matched as whole texts.
        assertNotNull(withText(row, "手机:" + first.get("CALLNUM").getAsString()));
        assertNotNull(withText(row, "身份证:" + first.get("IDCARD").getAsString()));
        String name = examinee("3").get("EXAMINEENAME").getAsString();
        // Deleting examinee 3 asks for confirmation in a popup before any request is sent.
        row(list, name).findViewById(R.id.bt_delete).performClick();
        PopupWindow confirm = lastPopup();
        tap(confirm.getContentView().findViewById(R.id.bt_confirm_ok));
        waitForToast("删除成功");
        // Once deleted, the lookup reply has no examinee member at all.
        assertEquals(null, serverJson(AppConfig.GRADE_REVISESTUDENTINFO + "?EXAMINEE_ID=3").get("examinee"));
        // The list reloads after the deletion toast, so the row disappears asynchronously.
        waitFor("the reloaded list", () -> rowOrNull(list, name) == null);
    }

    @Test
    public void editAnExaminee() throws Exception {
        GradeStudentManage manage = examinees();
        String name = examinee("1").get("EXAMINEENAME").getAsString();
        tap(row(manage.findViewById(R.id.listview), name).findViewById(R.id.bt_edit));
        ReviseStudentInfoActivity edit = next(manage, ReviseStudentInfoActivity.class);
        // The edit screen has loaded once the examinee's ID card number shows.
        waitForText(edit, examinee("1").get("IDCARD").getAsString());
        type(edit, R.id.et_phone_number, "13900139000");
        tap(edit.findViewById(R.id.button));
        waitForToast("修改成功");
        // Only the phone is changed, and the server must store it before the screen closes.
        assertEquals("13900139000", examinee("1").get("CALLNUM").getAsString());
        assertTrue(edit.isFinishing());
    }

    private static MyGradeExaminationActivity myRegistrations() throws Exception {
        GradingTestActivity grading = grading();
        tap(grading.findViewById(R.id.ll_my_grade_examination));
        return next(grading, MyGradeExaminationActivity.class);
    }

    /** Taps the row of the sign-up with this id (rows follow the server's first page). */
    private static void tapSignup(MyGradeExaminationActivity mine, String id) throws Exception {
        // Rows are expected in the server's order, so the matching index is tapped, and an id not
        // on the first page fails the test.
        JsonArray rows = serverJson(AppConfig.SIGNUP_LIST_NOTEXAM_URL + "?PLATFORMUSER_ID=1").getAsJsonArray("signupListExam");
        final ListView list = mine.findViewById(R.id.grade_lv);
        // waitForRows makes sure the list has loaded before a position is tapped.
        waitForRows(list, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get("SIGNUP_ID").getAsString().equals(id)) {
                tapItem(list, i);
                return;
            }
        }
        fail("no sign-up " + id);
    }

    @Test
    public void trackMyRegistrations() throws Exception {
        MyGradeExaminationActivity mine = myRegistrations();
        JsonObject first = serverJson(AppConfig.SIGNUP_LIST_NOTEXAM_URL + "?PLATFORMUSER_ID=1").getAsJsonArray("signupListExam")
                .get(0).getAsJsonObject();
        View firstRow = row(mine.findViewById(R.id.grade_lv), first.get("SUBJECTNAME").getAsString() + first.get("LEVELNAME").getAsString());
        int[] at = new int[2];
        firstRow.getLocationInWindow(at);
        // The centre of the first row is kept for the tap at the end, after the list has emptied.
        float x = at[0] + firstRow.getWidth() / 2f, y = at[1] + firstRow.getHeight() / 2f;
        tap(mine.findViewById(R.id.ll_major));
        // The subject filter refuses to open until an institution is chosen.
        assertEquals("请先选择机构再进行专业选择", lastToast());
        tapSignup(mine, "3");
        // Sign-up 3 is under review, so tapping it only toasts.
        assertEquals("审核中,请等待审核完成", lastToast());

        String month = TimeUtils.dateToString(new Date());
        tap(mine.findViewById(R.id.ll_time));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        // Confirming the date dialog without changes selects the current month, and the list
        // reloads with that month's sign-ups.
        assertEquals(month, text(mine, R.id.tv_time));
        waitForRows(mine.findViewById(R.id.grade_lv), serverJson(AppConfig.SIGNUP_LIST_NOTEXAM_URL
                + "?PLATFORMUSER_ID=1&SIGNUPTIME=" + month).getAsJsonArray("signupListExam").size());

        // A month with no sign-ups (the earliest year), then a tap where the first row was.
        tap(mine.findViewById(R.id.ll_time));
        // The year NumberPicker is found by its position in the dialog's view tree: the first
        // child of the second child of the content's first child.
        ViewGroup dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) dialog.getChildAt(0)).getChildAt(1)).getChildAt(0);
        // The earliest year in the picker is expected to have no sign-ups.
        year.setValue(year.getMinValue());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        waitForText(mine, "暂无考级记录");
        long now = SystemClock.uptimeMillis();
        // The down and up events 50 ms apart land at the old first row's centre while the empty
        // message shows, and the page must not finish.
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(mine.isFinishing());
    }

    @Test
    public void viewAResultAndReplayItsVideo() throws Exception {
        MyGradeExaminationActivity mine = myRegistrations();
        // Day 3 is before the 7th named in the toast, so the result is refused, and day 10 opens
        // it.
        serverDay(3);
        try {
            tapSignup(mine, "1");
            waitForToast("请在本月7号以后进行查看");
            serverDay(10);
            tapSignup(mine, "1");
            waitForStart(mine);
        } finally {
            StandInServer.clock = Clock.systemDefaultZone();
        }
        ExaminationResultActivity result = next(mine, ExaminationResultActivity.class);
        JsonObject score = serverJson(AppConfig.GET_SCORE_INFO + "?SIGNUP_ID=1").getAsJsonObject("scoreInfo");
        assertEquals(score.get("COMMENT").getAsString(), text(result, R.id.score_details_text));
        // The score list has one row for each scoring standard on the server.
        assertEquals(score.getAsJsonArray("scoreStandardList").size(), ((ListView) result.findViewById(R.id.score_lv)).getAdapter().getCount());
        RecyclerView videos = result.findViewById(R.id.rlv_score_video);
        // The video row exists only after the RecyclerView has laid out its data.
        waitFor("the video row", () -> videos.getChildCount() > 0);
        videos.getChildAt(0).performClick();
        waitForStart(result);
        String pk = score.getAsJsonArray("videos").get(0).getAsJsonObject().get("PK_ID").getAsString();
        // The player must get the resource url that the server gives for the first video's PK_ID.
        assertEquals(serverJson(AppConfig.GRADE_RESOURCE_URL + "?RESOURCE_ID=" + pk).get("url").getAsString(),
                next(result, PlayerActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void viewMyGradingCertificates() throws Exception {
        GradingTestActivity grading = grading();
        tap(grading.findViewById(R.id.ll_my_certificate));
        WebRichTextActivity web = next(grading, WebRichTextActivity.class);
        // The certificate page URL is built from the token by AppConfig.
        String url = AppConfig.getMyCertificateGradeToken(token());
        assertEquals(url, webUrl(web));
        JsonArray graded = serverJson(AppConfig.MY_CERTIFICATE_URL + "?USER_ID=1&INSTITUTION_ID=1").getAsJsonArray("certificateList");
        // The list must not be empty, or the loop below would check nothing.
        assertTrue(graded.size() > 0);
        for (int i = 0; i < graded.size(); i++) {
            assertTrue(serverText(url).contains(graded.get(i).getAsJsonObject().get("CERTIFICATE_NAME").getAsString()));
        }
    }

    @Test
    public void recordAndSubmitTheExamVideo() throws Exception {
        MyGradeExaminationActivity mine = myRegistrations();
        tapSignup(mine, "2");
        GradeExaminationDetailsActivity details = screen(mine, GradeExaminationDetailsActivity.class).get();
        // The details text joins the exam site's name, contact and phone from the sign-up detail.
        JsonObject detail = serverJson(AppConfig.GRADE_SIGNDETAIL_URL + "?SIGNUP_ID=2").getAsJsonObject("signupDetail");
        waitForText(details, "您报考的考点为" + detail.get("EXAMADDRNAME").getAsString() + "考点,请与考点负责人"
                + detail.get("EXAMADDR_CONTACTS").getAsString() + "(电话：" + detail.get("EXAMADDR_CALLNUM").getAsString() + ")联系进行考级");
        tap(details.findViewById(R.id.grade_details_submit));
        // Submitting before any recording only says that nothing has changed.
        assertEquals("视频内容无任何修改，无需提交", lastToast());

        // the microphone is allowed and the camera denied for good: the screen says so and asks no more
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        GridView slots = details.findViewById(R.id.rl_grade_details);
        // Clicking the first slot asks for permissions, since the camera is not granted.
        slots.performItemClick(slots.getChildAt(0), 0, 0);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        // The results pair with requestedPermissions by index, so the first permission asked is
        // granted and the second denied.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("因未获取到权限,无法开启短视频,如需要请去权限管理中开启该权限", lastToast());
        // assertSame shows that no new request was made after the denial.
        org.junit.Assert.assertSame(asked, shadowOf(details).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        slots.performItemClick(slots.getChildAt(0), 0, 0);
        // 300 KiB of random bytes from seed 10 is the first recording, compared byte for byte at
        // the end.
        byte[] video = new byte[300 * 1024];
        new java.util.Random(10).nextBytes(video);
        java.util.concurrent.atomic.AtomicBoolean offline = new java.util.concurrent.atomic.AtomicBoolean(true);
        // Replaces OkHttpUtils' client with one whose interceptor fails with an IOException for
        // any URL under INTERLOCUTIO_KEY while offline is true, and passes every other request on.
        com.zhy.http.okhttp.OkHttpUtils.initClient(com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    if (offline.get() && chain.request().url().toString().startsWith(AppConfig.INTERLOCUTIO_KEY)) {
                        throw new java.io.IOException("offline");
                    }
                    return chain.proceed(chain.request());
                }).build());
        Intent camera = record(details, video);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // The camera intent caps recording at 480 seconds, as EXTRA_DURATION_LIMIT is given in
        // seconds.
        assertEquals(480, camera.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));

        // the slot's upload key (which the recording result asks for) can't be had: the upload dialog closes
        tap(details.findViewById(R.id.grade_details_submit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog uploading = ShadowDialog.getLatestDialog();
        // The upload dialog is showing after the positive button, and it closes only once the
        // failed key request is handled.
        assertTrue(uploading.isShowing());
        waitAdvancing("the upload dialog to close", () -> !uploading.isShowing());

        // the second song is recorded and uploaded while the first one's key still can't be had; then the user leaves
        offline.set(false);
        slots.performItemClick(slots.getChildAt(1), 1, 0);
        // 200 KiB from seed 11 keeps the second recording distinct from the first.
        byte[] second = new byte[200 * 1024];
        new java.util.Random(11).nextBytes(second);
        record(details, second);
        waitForReplies();
        // The key request fails again, so submitting cannot finish the first song.
        offline.set(true);
        tap(details.findViewById(R.id.grade_details_submit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends when the second song's local path is emptied after its upload and the
        // dialog has closed.
        waitAdvancing("the second song's upload", () -> ((java.util.List<com.lorbezo.lewen.lewen.model.bean.GradeTrackBean>)
                field(details, "mAbsolutePath")).get(1).path.isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        tap(details.findViewById(R.id.detials_rich_back));
        // Leaving with unsubmitted videos asks for confirmation, and confirming finishes the
        // screen.
        confirm("您尚未提交，是否退出?");
        assertTrue(details.isFinishing());

        // back later, the kept upload goes on: both songs reach the server
        offline.set(false);
        tapSignup(mine, "2");
        GradeExaminationDetailsActivity again = screen(mine, GradeExaminationDetailsActivity.class).get();
        waitFor("the prompt to go on", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        confirm("您上次的视频未提交成功，您是否继续上传？");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitAdvancing lets the delayed upload steps run until the success toast appears.
        waitAdvancing("the submission", () -> "提交成功".equals(lastToast()));
        assertTrue(again.isFinishing());
        JsonArray songs = serverJson(AppConfig.GRADE_SIGNDETAIL_URL + "?SIGNUP_ID=2").getAsJsonObject("signupDetail")
                .getAsJsonObject("resource").getAsJsonArray("videoList");
        // Both stored videos must end in .mp4 and return the exact bytes that were recorded, in
        // slot order.
        byte[][] recorded = {video, second};
        for (int i = 0; i < 2; i++) {
            JsonObject stored = songs.get(i).getAsJsonObject();
            assertTrue(stored.get("PATH").getAsString().endsWith(".mp4"));
            assertArrayEquals(recorded[i], serverBytes(serverJson(AppConfig.GRADE_RESOURCE_URL + "?RESOURCE_ID="
                    + stored.get("PK_ID").getAsString()).get("url").getAsString()));
        }
    }

    @Test
    public void addAnExamineeWithAPhoto() throws Exception {
        GradeStudentManage manage = examinees();
        tap(manage.findViewById(R.id.tv_add));
        AddStudentActivity add = screen(manage, AddStudentActivity.class).get();
        tap(add.findViewById(R.id.button));
        // Submitting without a registration photo is refused before anything else is checked.
        assertEquals("请添加登记照", lastToast());
        type(add, R.id.et_name, "赵小琴");
        type(add, R.id.et_id, "110105201207070048");
        type(add, R.id.et_phone_number, "13700137000");
        tap(add.findViewById(R.id.ll_sex));
        tap(lastPopup().getContentView().findViewById(R.id.tv_woman));
        tap(add.findViewById(R.id.ll_time));
        // The date dialog's confirm button is found by its text.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        JsonArray countries = serverJson(AppConfig.GRADE_STATE_URL).getAsJsonArray("countryList");
        // The nation list depends on the first country's val, and index 2 is the nation chosen.
        JsonObject nation = serverJson(AppConfig.GRADE_NATION_URL + "?STATE_VAL=" + name(countries, 0, "val"))
                .getAsJsonArray("nationList").get(2).getAsJsonObject();
        tap(add.findViewById(R.id.ll_nation));
        ClassToolsJobsTest.choose(add, GradeNationListActivity.class, name(nation, "name"));
        tap(add.findViewById(R.id.ll_state));
        ClassToolsJobsTest.choose(add, GradeStateListActivity.class, name(countries, 1, "name"));
        // Choosing country 1 must replace country 0 in the label.
        assertEquals(name(countries, 1, "name"), text(add, R.id.tv_state));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tap(add.findViewById(R.id.imageButton));
        // The photo picker is started asynchronously after the permissions check.
        waitFor("the picker", () -> shadowOf(add).peekNextStartedActivityForResult() != null);
        File photo = new File(Environment.getExternalStorageDirectory(), "my.pics/photo.jpg");
        // mkdirs creates my.pics under external storage before the write.
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        pick(add, photo);
        assertEquals(photo.getPath(), text(add, R.id.tv_path));

        tap(add.findViewById(R.id.button));
        waitForToast("添加考生成功");
        // A successful add closes the screen with result code 21.
        assertEquals(21, shadowOf(add).getResultCode());
        JsonObject added = serverJson(AppConfig.EXAMINEE_LIST + "?CREATEBY=1&EXAMINEENAME=赵小琴").getAsJsonArray("examineeList")
                .get(0).getAsJsonObject();
        // The woman option is stored on the server as SEX 2.
        assertEquals("2", added.get("SEX").getAsString());
        JsonObject saved = examinee(added.get("EXAMINEE_ID").getAsString());
        assertEquals(name(countries, 1, "val"), name(saved, "COUNTRY"));
        assertEquals(name(nation, "val"), name(saved, "NATION"));
        String key = saved.get("IMGADDR").getAsString();
        assertTrue(key, key.endsWith(".jpg"));
        // The stored image under the .jpg key in lewen-img must be exactly as long as the file
        // picked.
        assertEquals(photo.length(), stored("lewen-img", key).length);
    }
}
