/*
 * Exercises the agent's promote-video screens under Robolectric and checks each screen against the
 * server's own answers. Navigation runs in a fixed order: agentUserTab logs in and opens the user
 * tab, openPromoteList waits for PromoteListActivity to have rows, and openAdd or openRow go on to
 * AddPromoteVideoActivity. openPicker waits on the pickers that are started for a result, and
 * pickRow answers them by handing the result back to the caller as Android would. myPromotes,
 * promote and agentId read what the server stored, so the tests can confirm that a submit, edit or
 * publish reached it.
 */
package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.AddPromoteVideoActivity;
import com.lorbezo.lewen.lewen.activity.AgentResourceListActivity;
import com.lorbezo.lewen.lewen.activity.PlayerActivity;
import com.lorbezo.lewen.lewen.activity.PromoteListActivity;
import com.lorbezo.lewen.lewen.activity.PublicVideoResourceActivity;
import com.lorbezo.lewen.lewen.model.bean.PromoteListBean;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promote videos and the pickers of what they show and recommend, as the seeded agent. */
public class PromoteJobsTest extends AppTest {

    /** The agent's user tab, from the app's start. */
    private static Activity agentUserTab() throws Exception {
        // The agent login is set up before launch, and agentId later reads the login the app
        // saved.
        logInAsAgent();
        Activity main = launch();
        tap(main.findViewById(R.id.user));
        return main;
    }

    /** The user tab's promote entry: the agent's promote videos, filled from the server. */
    private static PromoteListActivity openPromoteList(Activity main) throws Exception {
        // Returns only once the list has at least one row, so the tests rely on the agent already
        // having promote videos.
        tap(main.findViewById(R.id.ll_promote));
        final PromoteListActivity list = next(main, PromoteListActivity.class);
        waitFor("my promote videos", () -> rows(list).getCount() > 0);
        return list;
    }

    /**
     * Always starts from a fresh launch and promote list before tapping tv_add.
     */
    private static AddPromoteVideoActivity openAdd() throws Exception {
        PromoteListActivity list = openPromoteList(agentUserTab());
        tap(list.findViewById(R.id.tv_add));
        return next(list, AddPromoteVideoActivity.class);
    }

    /**
     * The promote list and both pickers all use the same lv_course id for their list, so one
     * lookup serves every screen here.
     */
    private static ListView rows(Activity activity) {
        return (ListView) activity.findViewById(R.id.lv_course);
    }

    /**
     * First page only, filtered by the saved agent id; the server's order is what
     * listsMyPromoteVideosFromTheServer compares row by row.
     */
    private static JsonArray myPromotes() throws Exception {
        return serverJson(AppConfig.PROMOTE_MY_LIST + "?PAGE=1&AGENT_ID=" + agentId()).getAsJsonArray("mypopularizationList");
    }

    /** The logged-in agent's id, as the app saved it. */
    private static int agentId() {
        return savedLogin().userInfo.PLATFORMUSER_ID;
    }

    private static JsonObject promote(String pkId) throws Exception {
        return serverJson(AppConfig.PROMOTE_GET_INFO + "?PK_ID=" + pkId).getAsJsonObject("popularizationinfo");
    }

    /** Opens the editor of the first listed promote video whose STATUS is status, as a tap on its row does. */
    private static AddPromoteVideoActivity openRow(PromoteListActivity list, String status, String title) throws Exception {
        // A null title matches any row. The title is captured before the click, and the editor
        // counts as loaded once its title field shows that title.
        ListView rows = rows(list);
        for (int i = 0; i < rows.getCount(); i++) {
            PromoteListBean.MypopularizationListBean row = (PromoteListBean.MypopularizationListBean) rows.getItemAtPosition(i);
            if (row.getSTATUS().equals(status) && (title == null || title.equals(row.getTITLE()))) {
                // performItemClick with a null view calls the list's item listener directly, the
                // path a tap on the row would take.
                rows.performItemClick(null, i, i);
                final AddPromoteVideoActivity editor = next(list, AddPromoteVideoActivity.class);
                final String shown = row.getTITLE();
                waitFor("the promote video's details", () -> text(editor, R.id.et_promote_title).equals(shown));
                return editor;
            }
        }
        // Reached when no row matches; the message names only the status.
        throw new AssertionError("no promote video with STATUS " + status);
    }

    /** The picker that `from` started for a result, once its list has filled from the server. */
    private static <T extends Activity> T openPicker(Activity from, Class<T> cls) throws Exception {
        // next returns the activity that `from` started. The wait follows because the picker's
        // list fills from a server request.
        final T picker = next(from, cls);
        waitFor(cls.getSimpleName() + "'s list", () -> rows(picker).getCount() > 0);
        return picker;
    }

    /** Taps row i of the picker and hands its result back to `from`, as Android does when it finishes. */
    private static void pickRow(Activity from, Activity picker, int i) {
        // The row click sets the picker's result, and returnResult delivers it to `from`, since
        // under Robolectric the test must pass results back itself.
        rows(picker).performItemClick(null, i, i);
        returnResult(from, picker);
    }

    @Test
    public void listsMyPromoteVideosFromTheServer() throws Exception {
        // Count and titles must match the server in the same order. The last wait also requires
        // the first title to appear as text in the activity, not only in the adapter.
        PromoteListActivity list = openPromoteList(agentUserTab());
        JsonArray mine = myPromotes();
        assertEquals(mine.size(), rows(list).getCount());
        for (int i = 0; i < mine.size(); i++) {
            PromoteListBean.MypopularizationListBean row = (PromoteListBean.MypopularizationListBean) rows(list).getItemAtPosition(i);
            assertEquals(mine.get(i).getAsJsonObject().get("TITLE").getAsString(), row.getTITLE());
        }
        waitForText(list, mine.get(0).getAsJsonObject().get("TITLE").getAsString());
    }

    @Test
    public void addsAPhoneVideoUploadedToTheObjectStore() throws Exception {
        AddPromoteVideoActivity add = openAdd();
        // Submitting the empty form must be refused with the missing-title toast before anything
        // is filled in.
        tap(add.findViewById(R.id.bt_promote_submit));
        assertEquals("请添加标题", lastToast());

        // nanoTime makes the title unique, so the stored row can be told apart from videos added
        // earlier.
        String title = "新学员汇课 " + System.nanoTime();
        type(add, R.id.et_promote_title, title);
        type(add, R.id.et_promote_introduction, "一分钟看懂古筝入门课。");
        // With the phone source chosen, the video field starts a picker for a result with
        // ACTION_PICK instead of opening a platform-video list.
        add.findViewById(R.id.rb_source_phone).performClick();
        tap(add.findViewById(R.id.tv_promote_video));
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A 300 KB file, all zeros except byte 7, is handed back as the gallery result. The same
        // array is compared with what was stored, so the upload must carry the file's exact
        // content.
        File video = File.createTempFile("promote", ".mp4");
        byte[] bytes = new byte[300 * 1024];
        bytes[7] = 42;
        Files.write(video.toPath(), bytes);
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        // The first business resource is picked before submitting, and a successful submit must
        // toast and finish the add screen.
        tap(add.findViewById(R.id.tv_promote_business));
        AgentResourceListActivity resources = openPicker(add, AgentResourceListActivity.class);
        pickRow(add, resources, 0);
        tap(add.findViewById(R.id.bt_promote_submit));
        waitForShownToast("添加成功");
        assertTrue(add.isFinishing());

        // Finds the new video by its unique title, then loads its full record for ISFIRST, BUCKET
        // and PATH.
        JsonObject stored = null;
        for (com.google.gson.JsonElement row : myPromotes()) {
            if (row.getAsJsonObject().get("TITLE").getAsString().equals(title)) {
                stored = promote(row.getAsJsonObject().get("PK_ID").getAsString());
            }
        }
        // A phone-added video is expected to have ISFIRST "1", and the object read from BUCKET and
        // PATH must equal the bytes written above.
        assertEquals("1", stored.get("ISFIRST").getAsString());
        assertArrayEquals(bytes, stored(stored.get("BUCKET").getAsString(), stored.get("PATH").getAsString()));
    }

    @Test
    public void picksTheRecommendedContentOfTheChosenType() throws Exception {
        AddPromoteVideoActivity add = openAdd();
        // The spinner's entries fill from the server, so the wait needs more than one before
        // selecting index 1. Idling the main looper lets the selection listener run before the
        // picker opens.
        final Spinner types = (Spinner) add.findViewById(R.id.sp_business_type);
        waitFor("business types", () -> types.getCount() > 1);
        types.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Index 1 of the server's type list is taken to match spinner position 1, and its
        // BUSINESS_TYPE is the filter the picker's list must agree with.
        String type = serverJson(AppConfig.FINDBUSINESSTYPE).getAsJsonObject("typeinfo").getAsJsonArray("typeinfo")
                .get(1).getAsJsonObject().get("BUSINESS_TYPE").getAsString();
        tap(add.findViewById(R.id.tv_promote_business));
        AgentResourceListActivity resources = openPicker(add, AgentResourceListActivity.class);
        JsonArray offered = serverJson(AppConfig.GET_AGENTRESOURCELIST + "?PAGE=1&KEYWORD=&BUSINESS_TYPE=" + type)
                .getAsJsonArray("agentresourceList");
        assertEquals(offered.size(), rows(resources).getCount());
        String name = offered.get(0).getAsJsonObject().get("BUSINESSNAME").getAsString();
        waitForText(resources, name);

        pickRow(add, resources, 0);
        // The picker must finish with its own resultCode constant, and the chosen business name
        // lands in the add screen's business field.
        assertEquals(AgentResourceListActivity.resultCode, shadowOf(resources).getResultCode());
        assertEquals(name, text(add, R.id.tv_promote_business));
    }

    @Test
    public void searchesAndPicksAPublicPlatformVideo() throws Exception {
        AddPromoteVideoActivity add = openAdd();
        tap(add.findViewById(R.id.tv_promote_video));
        PublicVideoResourceActivity videos = openPicker(add, PublicVideoResourceActivity.class);
        // The last title on the unfiltered first page is searched for. The server's count for that
        // keyword must be smaller than the full list, so the search visibly narrows it.
        JsonObject last = serverJson(AppConfig.GET_PUBLICRESOURCE + "?PAGE=1&KEYWORD=").getAsJsonArray("resourceList")
                .get(rows(videos).getCount() - 1).getAsJsonObject();
        final String title = last.get("TITLE").getAsString();
        final int found = serverJson(AppConfig.GET_PUBLICRESOURCE + "?PAGE=1&KEYWORD=" + title).getAsJsonArray("resourceList").size();
        assertTrue(found < rows(videos).getCount());
        // Typing into the search view and tapping its button reloads the list; the wait compares
        // its count with the server's search result.
        type(videos, R.id.searchView, title);
        tap(videos.findViewById(R.id.searchView_button));
        final ListView shown = rows(videos);
        waitFor("the search's videos", () -> shown.getCount() == found);
        waitForText(videos, title);

        pickRow(add, videos, 0);
        // Picking the first search result returns the picker's result code and puts the video's
        // title in the add screen's video field.
        assertEquals(PublicVideoResourceActivity.resultCode, shadowOf(videos).getResultCode());
        assertEquals(title, text(add, R.id.tv_promote_video));
    }

    @Test
    public void editsAnUnpublishedVideoAndPlaysAPublishedOne() throws Exception {
        // A STATUS "0" row opens as an editable form; its PK_ID extra identifies the record
        // checked on the server after saving.
        PromoteListActivity list = openPromoteList(agentUserTab());
        AddPromoteVideoActivity editor = openRow(list, "0", null);
        String pkId = editor.getIntent().getStringExtra("PK_ID");
        String title = "修改后的标题 " + System.nanoTime();
        type(editor, R.id.et_promote_title, title);
        tap(editor.findViewById(R.id.bt_promote_submit));
        waitForShownToast("修改成功");
        assertEquals(title, promote(pkId).get("TITLE").getAsString());

        // A STATUS "1" row opens with no visible submit button. Its play button starts
        // PlayerActivity with the CDN url the server gives for the video's RESOURCE_ID.
        final AddPromoteVideoActivity viewer = openRow(list, "1", null);
        assertTrue(viewer.findViewById(R.id.bt_promote_submit).getVisibility() != android.view.View.VISIBLE);
        tap(viewer.findViewById(R.id.tv_promote_play));
        Intent player = waitForStart(viewer);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        String resource = promote(viewer.getIntent().getStringExtra("PK_ID")).get("RESOURCE_ID").getAsString();
        assertEquals(serverJson(AppConfig.GET_RESOURCE_CDN_URL + "?RESOURCE_ID=" + resource).get("url").getAsString(),
                player.getStringExtra("url"));
    }

    @Test
    public void publishesAVideoAndSharesIt() throws Exception {
        // The video is created directly through the server's add URL with ISFIRST=0 and the first
        // public resource, so the add screen plays no part. The unique title lets openRow find it
        // among older unpublished rows.
        Activity main = agentUserTab();
        String title = "待发布 " + System.nanoTime();
        String resource = name(first(serverJson(AppConfig.GET_PUBLICRESOURCE + "?PAGE=1&KEYWORD="), "resourceList"), "RESOURCE_ID");
        assertEquals("ok", serverJson(AppConfig.PROMOTE_ADD_VIDEO + "?TITLE=" + title + "&AGENT_ID=" + agentId()
                + "&CONTENT=&ISFIRST=0&BUSINESS_TYPE=1&BUSINESS_ID=1&RESOURCE_ID=" + resource).get("msg").getAsString());
        AddPromoteVideoActivity editor = openRow(openPromoteList(main), "0", title);
        String pkId = editor.getIntent().getStringExtra("PK_ID");
        tap(editor.findViewById(R.id.bt_promote_publish));
        waitForShownToast("发布成功");
        // Publishing must change STATUS to "1" on the server.
        assertEquals("1", promote(pkId).get("STATUS").getAsString());

        // The list is reopened so it loads the new status. The share chooser must wrap a text
        // intent containing the share link built for this PK_ID.
        AddPromoteVideoActivity viewer = openRow(openPromoteList(main), "1", title);
        tap(viewer.findViewById(R.id.bt_promote_share));
        waitForShownToast("分享成功");
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(AppConfig.getSharePromoteVideo(pkId)));
    }
}
