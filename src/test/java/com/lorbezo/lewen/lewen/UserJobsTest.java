/*
 * Tests for the screens reached from the user tab, run under Robolectric against a server. Each
 * test opens a screen from the tab, acts on it as a user would, then checks toasts, views and the
 * server's own record for the same user, read through serverUser and serverJson. Tests that change
 * a user's data sign in as APPLICANT, and read-only ones use PHONE, so the shared account keeps
 * its state. answer() serves screens that a form starts for a result: it builds the started
 * Activity from the form's pending intent, lets the test act on it, and returns its result to the
 * form.
 */
package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbezo.lewen.lewen.activity.ApproveActivity;
import com.lorbezo.lewen.lewen.activity.ChooseMajorActivity;
import com.lorbezo.lewen.lewen.activity.CompanyIntroductionActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.EditActivity;
import com.lorbezo.lewen.lewen.activity.InterlocutionDialogueActivity;
import com.lorbezo.lewen.lewen.activity.MessageNotificationActivity;
import com.lorbezo.lewen.lewen.activity.MyCertificateActivity;
import com.lorbezo.lewen.lewen.activity.MyCollectActivity;
import com.lorbezo.lewen.lewen.activity.MyStudyActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.PersonalDataActivity;
import com.lorbezo.lewen.lewen.activity.RetroactionActivity;
import com.lorbezo.lewen.lewen.activity.SearchActivity;
import com.lorbezo.lewen.lewen.activity.SettingsActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.model.bean.MyInterlocutionBean;
import com.lorbezo.lewen.lewen.utils.SPUtils;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre: the 我的 tab, its entries, personal data and the settings screen. */
public class UserJobsTest extends AppTest {

    /** The seeded mentor applicant, an agent (password PASSWORD); tests that change a user use this one. */
    private static final String APPLICANT = "13716000016";

    /**
     * Fetches the user's record afresh on each call, signing in by phone with the shared PASSWORD,
     * and returns one field as a string; after an edit it therefore reads the server's new value,
     * not a cached one.
     */
    private static String user(String phone, String field) throws Exception {
        return serverUser(phone, PASSWORD).get(field).getAsString();
    }

    /**
     * Builds a first-page list query for the user, for example url?PAGE=1&USER_ID=<platform id>,
     * and returns the named array from the JSON reply; later pages are never read.
     */
    private static JsonArray serverList(String url, String phone, String list) throws Exception {
        return serverJson(url + "?PAGE=1&USER_ID=" + user(phone, "PLATFORMUSER_ID")).getAsJsonArray(list);
    }

    /**
     * Depth-first search that returns the first EditText in the tree, checking the view itself
     * before its children, or null when the tree holds none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // For a view that is not a ViewGroup the condition fails at once, so a leaf that is not an
        // EditText falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the nickname row, types the name into the dialog and submits it. */
    private static void submitNickname(PersonalDataActivity personal, String name) {
        tap(personal.findViewById(R.id.personal_ll_nickname));
        // The nickname dialog is a support-library AlertDialog and must be the latest dialog
        // shown; BUTTON_POSITIVE comes from DialogInterface, so the framework class's constant
        // fits this dialog too.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(name);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void theUserTabSummarisesTheAccount() throws Exception {
        JsonObject user = serverUser(PHONE, PASSWORD);
        Activity main = userTab(PHONE);
        // The avatar link is saved to preferences after a reply, so the test polls until the saved
        // value contains the server's PHOTO key.
        waitFor("the avatar link", () -> SPUtils.getString(main, "head_portrait", "").contains(user.get("PHOTO").getAsString()));
        assertEquals(user.get("NICKNAME").getAsString(), text(main, R.id.tv_nick));
        assertEquals("我的乐豆 " + user.get("VIRTUALCOIN").getAsInt(), text(main, R.id.tv_score));
        int tasks = user.get("TASKCOUNT").getAsInt();
        // The task badge shows only when the count is above zero; its text is compared only in
        // that case.
        assertEquals(tasks > 0, main.findViewById(R.id.user_class_number).getVisibility() == View.VISIBLE);
        assertTrue(tasks == 0 || text(main, R.id.user_class_number).equals(String.valueOf(tasks)));
        // The VIP icon is hidden exactly when the discount is 1, and shown for any other discount.
        assertEquals(user.get("VIP_DISCOUNT").getAsDouble() == 1, main.findViewById(R.id.iv_vip).getVisibility() == View.GONE);
    }

    @Test
    public void changingTheNickname() throws Exception {
        PersonalDataActivity personal = openFromUserTab(APPLICANT, R.id.ll_datum, PersonalDataActivity.class);
        // The suffix is the current millisecond count mod 1000, so 0 to 999; at a time ending in
        // 123 ms the name ends in 123, so a rerun usually writes a name that differs from the
        // stored one.
        String name = "阿明" + System.currentTimeMillis() % 1000;
        submitNickname(personal, name);
        waitForToast("修改昵称成功");
        assertEquals(name, text(personal, R.id.personal_nickname));
        assertEquals(name, user(APPLICANT, "NICKNAME"));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        // Read before the attempt, so the final check proves the refused submit left the server
        // record unchanged.
        String before = user(APPLICANT, "NICKNAME");
        PersonalDataActivity personal = openFromUserTab(APPLICANT, R.id.ll_datum, PersonalDataActivity.class);
        submitNickname(personal, "");
        // The toast is read without waiting, so the refusal must happen on the tap itself, before
        // any request.
        assertEquals("昵称不能为空", lastToast());
        assertEquals(before, user(APPLICANT, "NICKNAME"));
    }

    @Test
    public void changingTheSelfIntroduction() throws Exception {
        PersonalDataActivity personal = openFromUserTab(APPLICANT, R.id.ll_datum, PersonalDataActivity.class);
        tap(personal.findViewById(R.id.personal_ll_referral));
        String summary = "竹笛十年，擅长南派曲目 " + System.currentTimeMillis();
        // The self-introduction editor is started for a result; its result goes back to the
        // personal screen, which then shows the new text.
        answer(personal, EditActivity.class, editor -> {
            assertEquals("修改简介", text(editor, R.id.tv_titlet));
            type(editor, R.id.et_content, summary);
            tap(editor.findViewById(R.id.tv_save));
        });
        waitForToast("修改简介成功");
        assertEquals(summary, text(personal, R.id.personal_referral));
        assertEquals(summary, user(APPLICANT, "SUMMARY"));
    }

    @Test
    public void changingTheAvatarUploadsThePickedImage() throws Exception {
        PersonalDataActivity personal = openFromUserTab(APPLICANT, R.id.ll_datum, PersonalDataActivity.class);
        tap(personal.findViewById(R.id.personal_head));
        confirm("是否更换头像?");
        File picked = image("avatar");
        pick(personal, picked);
        waitForToast("头像上传成功");
        String key = user(APPLICANT, "PHOTO");
        assertTrue(SPUtils.getString(personal, "head_portrait", "").contains(key));
        // The object stored under the new PHOTO key must match the picked file byte for byte, so
        // the upload sends the image unaltered.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), stored("lewen-img", key));
    }

    /** Starts the Activity that form started last for a result, lets the user act on it, and hands its result back. */
    private static <T extends Activity> void answer(Activity form, Class<T> cls, Consumer<T> user) {
        // Takes the form's pending start-for-result; if the form started none, the lookup yields
        // null and this line throws.
        T screen = Robolectric.buildActivity(cls, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        user.accept(screen);
        returnResult(form, screen);
    }

    @Test
    public void applyingForMentorCertification() throws Exception {
        Activity main = userTab(APPLICANT);
        // Holds the URL prefix whose requests fail; it starts at APPROVE_URL so the first form
        // load fails, and "none" matches no request URL, letting every request through.
        java.util.concurrent.atomic.AtomicReference<String> down = new java.util.concurrent.atomic.AtomicReference<>(AppConfig.APPROVE_URL);
        // Rebuilds the OkHttpUtils client from its current one plus an interceptor that throws
        // IOException for matching requests, so the app sees a network failure without the server
        // being touched.
        com.zhy.http.okhttp.OkHttpUtils.initClient(com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    // A prefix match also catches the same URL with a query string appended.
                    if (chain.request().url().toString().startsWith(down.get())) {
                        throw new java.io.IOException("offline");
                    }
                    return chain.proceed(chain.request());
                }).build());
        tap(main.findViewById(R.id.ll_approve));
        ApproveActivity offline = next(main, ApproveActivity.class);   // the form's data can't be had
        waitForReplies();
        // After the failed load the form's loading dialog must be closed, not left open.
        assertFalse(((Dialog) field(offline, "dialog")).isShowing());
        down.set("none");
        tap(main.findViewById(R.id.ll_approve));
        ApproveActivity form = next(main, ApproveActivity.class);
        // The major field only gets its click listener once the form's data has arrived, so the
        // listener marks the form as loaded.
        waitFor("the form", () -> form.findViewById(R.id.tv_major).hasOnClickListeners());
        type(form, R.id.et_name, "周明");
        type(form, R.id.et_intruduce, "竹笛演奏十年，擅长南派曲目。");
        tap(form.findViewById(R.id.approve_change_head));
        pick(form, image("head"));
        // Waits until no thread named Luban is alive, meaning the picked head has been compressed
        // before mHead is read further down.
        waitFor("the head to be compressed", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().equals("Luban")));
        // Each ID photo slot gets its own image, named after the view id, returned through the
        // photo picker screen.
        for (int photo : new int[]{R.id.iv_add_shouchi, R.id.iv_add_fan}) {
            tap(form.findViewById(photo));
            File image = image("id" + photo);
            answer(form, PhotoPickerActivity.class, picker -> pick(picker, image));
        }
        tap(form.findViewById(R.id.tv_major));
        answer(form, ChooseMajorActivity.class, choose -> {
            shadowOf((ListView) choose.findViewById(R.id.lv_major)).performItemClick(0);
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(choose);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(choose);
            tap(choose.findViewById(R.id.tv_ok));
        });
        String userId = user(APPLICANT, "PLATFORMUSER_ID");
        // The chooser's first row must be the first entry of the server's subjectList, whose name
        // and id are then checked.
        JsonObject subject = serverJson(AppConfig.APPROVE_URL + "?USERID=" + userId).getAsJsonArray("subjectList")
                .get(0).getAsJsonObject();
        assertEquals(subject.get("SUBJECTNAME").getAsString(), text(form, R.id.tv_major));
        Dialog uploading = (Dialog) field(form, "dialog");
        tap(form.findViewById(R.id.tv_submit));     // without the ID card number
        // A form without the ID number is refused with a toast on the tap, and the upload dialog
        // is never shown.
        assertEquals("请检查信息是否填写正确", lastToast());
        assertFalse(uploading.isShowing());
        type(form, R.id.et_num, "110101199001011234");

        // the head can't be uploaded (its file is gone), then the form can't be saved: each time the upload dialog closes
        File head = new File((String) field(form, "mHead"));
        // The head's bytes are kept so the file can be written back after the failed upload.
        byte[] bytes = Files.readAllBytes(head.toPath());
        assertTrue(head.delete());
        tap(form.findViewById(R.id.tv_submit));
        waitForShownToast("图片上传失败，请重新上传");
        waitFor("the upload dialog to close", () -> !uploading.isShowing());
        Files.write(head.toPath(), bytes);
        // The head file exists again, but the save request now fails, testing the second failure
        // path.
        down.set(AppConfig.APPROVE_SAVE_URL);
        tap(form.findViewById(R.id.tv_submit));
        waitForShownToast("网络连接失败");
        waitFor("the upload dialog to close", () -> !uploading.isShowing());
        down.set("none");
        tap(form.findViewById(R.id.tv_submit));
        waitForToast("提交成功");
        // A successful submit finishes the form.
        assertTrue(form.isFinishing());
        JsonObject saved = serverJson(AppConfig.APPROVE_URL + "?USERID=" + userId).getAsJsonObject("usercertificationinfo");
        assertEquals("周明", saved.get("NAME").getAsString());
        assertEquals(subject.get("SUBJECT_ID").getAsString(), saved.get("SUBJECT_IDS").getAsString());
        // The saved record must carry the typed name, the chosen subject's id and status "0".
        assertEquals("0", saved.get("STATUS").getAsString());
        // Each of the three image keys in the saved record must point to a non-empty stored
        // object.
        for (String key : new String[]{"PIC0", "PIC1", "PHOTO"}) {
            assertTrue(stored("lewen-img", saved.get(key).getAsString()).length > 0);
        }
    }

    @Test
    public void myBeansOpenTheBeansPage() throws Exception {
        WebRichTextActivity page = openFromUserTab(PHONE, R.id.tv_score, WebRichTextActivity.class);
        // The beans page URL is MY_LEDOU_URL with the user's token appended.
        assertEquals(AppConfig.MY_LEDOU_URL + user(PHONE, "TOKEN"), webUrl(page));
        tap(page.findViewById(R.id.web_rich_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void systemNoticesAreListed() throws Exception {
        MessageNotificationActivity messages = openFromUserTab(PHONE, R.id.ll_news, MessageNotificationActivity.class);
        // Waits for the list to fill, then every notice title on page 1 of the server's list must
        // show.
        waitFor("the notices", () -> ((ListView) messages.findViewById(R.id.listView)).getCount() > 0);
        for (JsonElement notice : serverList(AppConfig.System_Message_URL, PHONE, "noticeList")) {
            waitForText(messages, notice.getAsJsonObject().get("TITLE").getAsString());
        }
    }

    /** The messages screen's 问答 tab, once it lists my questions. */
    private static MessageNotificationActivity questions() throws Exception {
        MessageNotificationActivity messages = openFromUserTab(PHONE, R.id.ll_news, MessageNotificationActivity.class);
        tap(findText(messages, "问答"));
        ListView list = messages.findViewById(R.id.lv_interlocution);
        waitFor("the questions", () -> list.getCount() > 0);
        return messages;
    }

    @Test
    public void readingAnAnswerAndRatingTheTeacher() throws Exception {
        MessageNotificationActivity messages = questions();
        ListView list = messages.findViewById(R.id.lv_interlocution);
        // row stays -1 and answer null when no question qualifies; the assertNotNull below then
        // fails with its message.
        int row = -1;
        JsonObject answer = null;
        // Scans the rows in order and stops at the first question whose details have a non-null
        // DCOMMENTID and ISSCORE "0", which costs one server call per row.
        for (int i = 0; i < list.getCount() && answer == null; i++) {
            String id = ((MyInterlocutionBean.VarListBean) list.getItemAtPosition(i)).PK_ID;
            JsonObject info = serverJson(AppConfig.INTERLOCUTIO_DETAILS + "?PK_ID=" + id).getAsJsonObject("commnetinfo");
            if (info.has("DCOMMENTID") && !info.get("DCOMMENTID").isJsonNull() && info.get("ISSCORE").getAsString().equals("0")) {
                row = i;
                answer = info;
            }
        }
        assertNotNull("an answer not rated yet", answer);
        shadowOf(list).performItemClick(row);
        InterlocutionDialogueActivity dialogue = next(messages, InterlocutionDialogueActivity.class);
        waitForText(dialogue, answer.get("DCONTENT").getAsString());
        tap(dialogue.findViewById(R.id.indent_rich_back));
        // Leaving the dialogue after an answer shows the rating dialog as the latest dialog.
        Dialog rating = ShadowDialog.getLatestDialog();
        tap(rating.findViewById(R.id.comment_yes));
        waitForToast("评分成功");
        assertTrue(dialogue.isFinishing());
        // The rating is checked through the detail record at WCOMMENTID, whose ISSCORE must now be
        // "1".
        assertEquals("1", serverJson(AppConfig.INTERLOCUTIO_DETAILS + "?PK_ID=" + answer.get("WCOMMENTID").getAsString())
                .getAsJsonObject("commnetinfo").get("ISSCORE").getAsString());
    }

    @Test
    public void myCertificatesAreListedAndOpen() throws Exception {
        MyCertificateActivity certificates = openFromUserTab(PHONE, R.id.ll_certificate, MyCertificateActivity.class);
        // The first certificate on the server must appear with its SOURCE and type label, and row
        // 0 must open its page.
        JsonObject first = serverList(AppConfig.MY_CERTIFICATE_URL, PHONE, "certificateList").get(0).getAsJsonObject();
        waitForText(certificates, first.get("SOURCE").getAsString());
        waitForText(certificates, "证书类型:" + first.get("CERTIFICATE_NAME").getAsString());
        shadowOf((ListView) certificates.findViewById(R.id.my_certificate_list)).performItemClick(0);
        WebRichTextActivity page = next(certificates, WebRichTextActivity.class);
        assertEquals(AppConfig.MY_CERTIFICATE + first.get("CERTIFICATE_ID").getAsString(), webUrl(page));
    }

    @Test
    public void leavingAnAnswerBeforeItArrives() throws Exception {
        MessageNotificationActivity messages = questions();
        ListView list = messages.findViewById(R.id.lv_interlocution);
        // Row 0 is opened and left at once, before its reply arrives; the back tap must still
        // finish the dialogue.
        shadowOf(list).performItemClick(0);
        InterlocutionDialogueActivity dialogue = next(messages, InterlocutionDialogueActivity.class);
        tap(dialogue.findViewById(R.id.indent_rich_back));
        assertTrue(dialogue.isFinishing());
    }

    @Test
    public void sendingFeedback() throws Exception {
        RetroactionActivity feedback = openFromUserTab(PHONE, R.id.ll_feedback, RetroactionActivity.class);
        type(feedback, R.id.retroaction_trouble, "直播回看偶尔卡顿");
        type(feedback, R.id.retroaction_information, PHONE);
        tap(feedback.findViewById(R.id.retroaction_commit));
        waitForToast("提交成功");
        // A successful submit clears both fields.
        assertEquals("", text(feedback, R.id.retroaction_trouble));
        assertEquals("", text(feedback, R.id.retroaction_information));
        // With activity checking on, a start intent that no installed Activity resolves fails, so
        // the QQ tap finds no QQ app and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(feedback.findViewById(R.id.retroaction_qq));
        assertEquals("您的QQ不可用", lastToast());
    }

    @Test
    public void myStudyHistoryIsListedSearchedAndOpens() throws Exception {
        MyStudyActivity study = openFromUserTab(PHONE, R.id.user_my_course, MyStudyActivity.class);
        JsonArray all = serverList(AppConfig.MY_STUDY_INFO_URL, PHONE, "studyList");
        for (JsonElement item : all) {
            waitForText(study, item.getAsJsonObject().get("STUDYNAME").getAsString());
        }
        // The last item's name is the search keyword; the server's own search with the same
        // keyword gives the item whose type decides the screen opened.
        String keyword = all.get(all.size() - 1).getAsJsonObject().get("STUDYNAME").getAsString();
        tap(study.findViewById(R.id.ll_home_search));
        answer(study, SearchActivity.class, search -> ((SearchView) search.findViewById(R.id.searchView)).setQuery(keyword, true));
        JsonObject found = serverJson(AppConfig.MY_STUDY_INFO_URL + "?PAGE=1&SERACHCONTENT=" + keyword + "&USER_ID="
                + user(PHONE, "PLATFORMUSER_ID")).getAsJsonArray("studyList").get(0).getAsJsonObject();
        ListView list = study.findViewById(R.id.listView);
        // The search must narrow the list to a single row that shows the keyword.
        waitFor("the search result", () -> list.getCount() == 1 && findText(study, keyword) != null);
        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(study).getNextStartedActivity();
        // TYPE "1" opens course details; any other type opens live details.
        assertEquals(found.get("TYPE").getAsString().equals("1") ? CourseDetailsActivity.class.getName()
                : NewLiveDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void myCollectionsAreListedAndOpen() throws Exception {
        MyCollectActivity collects = openFromUserTab(PHONE, R.id.user_my_collect, MyCollectActivity.class);
        JsonArray all = serverList(AppConfig.MY_COLLECT_INFO_URL, PHONE, "collectList");
        int course = -1;
        for (int i = 0; i < all.size(); i++) {
            waitForText(collects, all.get(i).getAsJsonObject().get("COLLECTNAME").getAsString());
            // course ends as the index of the last item with TYPE "1"; the test needs at least one
            // such item to click.
            course = all.get(i).getAsJsonObject().get("TYPE").getAsString().equals("1") ? i : course;
        }
        shadowOf((ListView) collects.findViewById(R.id.collect_listView)).performItemClick(course);
        Intent opened = shadowOf(collects).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The course screen receives the collection's COLLECT_ID as its COURSE_ID extra.
        assertEquals(all.get(course).getAsJsonObject().get("COLLECT_ID").getAsString(), opened.getStringExtra("COURSE_ID"));
    }

    @Test
    public void mallOrdersCardsAddressesHelpAndAgentPagesOpenInTheWebScreen() throws Exception {
        String token = user(APPLICANT, "TOKEN");
        Activity main = userTab(APPLICANT);
        // Entries and page URLs are paired by index, five of each.
        int[] entries = {R.id.ll_mall_order, R.id.ll_card, R.id.ll_location, R.id.tv_help, R.id.ll_stack};
        String[] pages = {AppConfig.getMallOrder(token), AppConfig.getMyCard(token), AppConfig.MALL_ADDRESS + token,
                AppConfig.APP_HELP, AppConfig.getUCenter(token)};
        for (int i = 0; i < entries.length; i++) {
            tap(main.findViewById(entries[i]));
            // Each tap must start a web screen from the main screen with the paired URL.
            assertEquals(pages[i], webUrl(next(main, WebRichTextActivity.class)));
        }
    }

    @Test
    public void clearingTheCache() throws Exception {
        SettingsActivity settings = openFromUserTab(PHONE, R.id.iv_logo_setting, SettingsActivity.class);
        // A 4096-byte file makes the cache non-empty, so the clear has something to remove.
        File junk = new File(settings.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        tap(settings.findViewById(R.id.st_clear));
        confirm("是否清除缓存?");
        // After clearing, the size label reads 0.0Byte and the file is gone.
        assertEquals("0.0Byte", text(settings, R.id.cache_size));
        assertFalse(junk.exists());
    }

    @Test
    public void theWifiOnlySwitchIsSaved() throws Exception {
        SettingsActivity settings = openFromUserTab(PHONE, R.id.iv_logo_setting, SettingsActivity.class);
        SwitchButton wifiOnly = settings.findViewById(R.id.st_sb);
        // Toggles relative to the current state, so the test works from either starting value;
        // starting off, the click turns it on, shows the "on" toast and saves true under "wifi".
        boolean was = wifiOnly.isChecked();
        wifiOnly.performClick();
        assertEquals(was ? "关闭" : "开启", lastToast());
        // The default passed is the old value, so a missing key would read as unchanged and fail
        // the check.
        assertEquals(!was, SPUtils.getBoolean(settings, "wifi", was));
        // A newly built settings screen must read the saved value back into its switch.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(!was, ((SwitchButton) again.findViewById(R.id.st_sb)).isChecked());
    }

    @Test
    public void aboutAgreementsVersionAndContact() throws Exception {
        SettingsActivity settings = openFromUserTab(PHONE, R.id.iv_logo_setting, SettingsActivity.class);
        // The version label is the version_name string followed by the package's versionName.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertEquals(settings.getString(R.string.version_name) + version, text(settings, R.id.version_info));
        tap(settings.findViewById(R.id.st_update));
        assertEquals("当前已是最新版本", lastToast());
        tap(settings.findViewById(R.id.connect_us));
        assertEquals("您的QQ不可用", lastToast());
        tap(settings.findViewById(R.id.st_lovin));
        assertTrue(text(next(settings, CompanyIntroductionActivity.class), R.id.tv_company_content).length() > 0);
        tap(settings.findViewById(R.id.st_privacy));
        // The agreement page URL must end in /agreement.html, while the privacy page loads a
        // bundled asset.
        assertTrue(webUrl(next(settings, WebRichTextActivity.class)).endsWith("/agreement.html"));
        tap(settings.findViewById(R.id.st_yinsi));
        assertEquals("file:///android_asset/yinsi/yinsi.html", webUrl(next(settings, WebRichTextActivity.class)));
        // Opening the asset proves it is in the app, since open throws when the file is missing.
        settings.getAssets().open("yinsi/yinsi.html").close();
    }
}
