/*
 * Robolectric tests that drive the home tab, its ad carousel, the scan, gift, mall and tao
 * buttons, and the course search screen, each starting from a freshly launched main activity.
 * Expected names, counts and tags are read from the same server JSON the app loads, through
 * serverJson, so the assertions follow the live feed rather than fixed copies. homeShown and
 * courseSearch wait until a known feed text is on screen before returning, so later taps land on
 * views that are already bound.
 */
package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SearchView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseListActivity;
import com.lorbezo.lewen.lewen.activity.CustomScanActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.SearchActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.db.CourseHistory;
import com.lorbezo.lewen.lewen.fragment.CourseFragment;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, search and discovery, each from the app's start. */
public class HomeJobsTest extends AppTest {

    /** The home tab after its feed arrived. */
    private static Activity homeShown() throws Exception {
        Activity main = launch();
        // The first recommended course's name appearing is the signal that the home feed has
        // arrived and been bound, which callers need before reading any list or the carousel.
        waitForText(main, name(first(serverJson(AppConfig.HOME_INFO_URL), "recommendList"), "COURSENAME"));
        return main;
    }

    private static ViewPager carousel(Activity main) {
        // The pager is taken as child 0 of the main_rpv container, so this depends on that
        // container keeping its ViewPager first.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.main_rpv)).getChildAt(0);
    }

    /** The carousel page on screen, once laid out. */
    private static View shownPage(ViewPager carousel) {
        // A ViewPager also keeps neighbouring pages as children, so the page on screen is the one
        // whose left edge equals the pager's scroll offset. For example, pages 1080 wide with no
        // margin and current item 2 give scrollX 2160, which matches the page at left 2160.
        // Zero-width pages are not laid out yet, and null comes back until layout happens, which
        // is why callers poll this through waitFor.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            View page = carousel.getChildAt(i);
            if (page.getWidth() > 0 && page.getLeft() == carousel.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    /** The URL that the web screen opened from {@code from} loads. */
    private static String openedWebUrl(Activity from) {
        return webUrl(next(from, WebRichTextActivity.class));
    }

    @Test
    public void homeFeedShowsEverySectionAndOpensACourse() throws Exception {
        logIn(PHONE, PASSWORD);
        Activity main = homeShown();
        JsonObject home = serverJson(AppConfig.HOME_INFO_URL);
        assertNotNull(findText(main, name(first(home, "hotestList"), "COURSENAME")));
        assertNotNull(findText(main, name(first(home, "classList"), "CLASSNAME")));
        assertNotNull(findText(main, name(first(home, "packList"), "PACKNAME")));
        assertNotNull(findText(main, name(first(home, "liveList"), "LIVENAME")));
        // The carousel should have one page per entry in adList.list.
        assertEquals(home.getAsJsonObject("adList").getAsJsonArray("list").size(), carousel(main).getAdapter().getCount());

        // Tapping the first hottest-course cell should open details for that same first hotestList
        // entry.
        tapItem((AdapterView<?>) main.findViewById(R.id.gv_home_hotest), 0);
        waitForText(next(main, CourseDetailsActivity.class), name(first(home, "hotestList"), "COURSENAME"));
    }

    @Test
    public void homeFeedFailureShowsTheEmptyViewThatRetries() throws Exception {
        // The flag starts true so the launch's home request fails. While it holds, every request
        // throws IOException, and once cleared, requests pass through unchanged.
        final AtomicBoolean offline = new AtomicBoolean(true);
        // The interceptor is added to a copy of the current client and installed before launch, so
        // the first home request already goes through it.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (offline.get()) {
                    throw new IOException("offline");
                }
                return chain.proceed(chain.request());
            }
        }).build());
        final Activity main = launch();
        waitFor("the empty view", () -> main.findViewById(R.id.home_empty).isShown());
        // The network is restored before the tap so that the retry started by tapping the empty
        // view reaches the server.
        offline.set(false);
        tap(main.findViewById(R.id.home_empty));
        waitForText(main, name(first(serverJson(AppConfig.HOME_INFO_URL), "recommendList"), "COURSENAME"));
        assertFalse(main.findViewById(R.id.home_empty).isShown());
    }

    @Test
    public void carouselClassAdAsksThePayStateAndOpensTheClass() throws Exception {
        logIn(newUser(), PASSWORD);
        Activity main = homeShown();
        JsonArray ads = serverJson(AppConfig.HOME_INFO_URL).getAsJsonObject("adList").getAsJsonArray("list");
        int position = 0;
        // Finds the first ad whose BUSINESSTYPE is "2". The feed must hold one, otherwise ads.get
        // runs past the end and throws.
        while (!name(ads.get(position).getAsJsonObject(), "BUSINESSTYPE").equals("2")) {
            position++;
        }
        ViewPager carousel = carousel(main);
        // Passing false jumps without smooth scrolling, so no animation has to finish before the
        // page is laid out.
        carousel.setCurrentItem(position, false);
        waitFor("the ad's page", () -> shownPage(carousel) != null);
        // shownPage is asked again because waitFor does not hand back the page it found.
        tap(shownPage(carousel));
        Intent intent = waitForStart(main);
        assertEquals(ClassDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The class screen must receive the ad's BUSINESS_ID as CLASS_ID and TYPE "0".
        assertEquals(name(ads.get(position).getAsJsonObject(), "BUSINESS_ID"), intent.getStringExtra("CLASS_ID"));
        assertEquals("0", intent.getStringExtra("TYPE"));
    }

    @Test
    public void scannedLinkOpensInTheWebScreen() throws Exception {
        Activity main = launch();
        tap(main.findViewById(R.id.erweima));
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        // A cancelled scan with no data should only show the empty-content toast and start
        // nothing, which the null next activity confirms.
        shadowOf(main).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("内容为空", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(main.findViewById(R.id.erweima));
        String link = AppConfig.BASE_URL + "h5/APP_HELP";
        // The result is shaped like a zxing scan result, with the link under Intents.Scan.RESULT.
        // The app should toast success and open the web screen on exactly that link.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, link));
        assertEquals("扫描成功", lastToast());
        assertEquals(link, openedWebUrl(main));
    }

    @Test
    public void newUserGiftOpensTheGiftPage() throws Exception {
        // Logs in through LoginActivity's own form, ticking iv_login_hold_pwd before submitting,
        // then waits for SPUtils "islogging" to turn true before launching main.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(newUser());
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        login.findViewById(R.id.iv_login_hold_pwd).performClick();
        tap(login.findViewById(R.id.bt_login_submit));
        waitFor("login", () -> SPUtils.getBoolean(login, "islogging", false));
        final Activity main = launch();
        waitFor("the gift", () -> main.findViewById(R.id.main_gif).isShown());
        tap(main.findViewById(R.id.main_gif));
        // The gift page URL is the new-user token URL with the current token appended. After the
        // tap, the gift's container main_gif_rl must be hidden.
        assertEquals(AppConfig.LOVIN_NEWUSER_TOKEN + token(), openedWebUrl(main));
        assertFalse(main.findViewById(R.id.main_gif_rl).isShown());
    }

    @Test
    public void mallAndTaoOpenInTheWebScreen() throws Exception {
        logIn(PHONE, PASSWORD);
        Activity main = launch();
        tap(main.findViewById(R.id.btn_mall));
        // Each button is checked right after its tap, so openedWebUrl reads the web screen that
        // this tap opened.
        assertEquals(AppConfig.MALL_MAIN + token(), openedWebUrl(main));
        tap(main.findViewById(R.id.btn_tao));
        assertEquals(AppConfig.getTao(token()), openedWebUrl(main));
    }

    /** The course tab's search screen. */
    private static SearchActivity courseSearch() throws Exception {
        FragmentActivity main = (FragmentActivity) launch();
        // Switches to the course tab, then waits for the first course of page 1 so the fragment
        // has loaded before its search bar is tapped.
        tap(main.findViewById(R.id.course));
        View courses = shown(main, CourseFragment.class).getView();
        waitForText(main, name(serverJson(AppConfig.COURSE_INFO_URL + "?page=1").getAsJsonArray("courseList")
                .get(0).getAsJsonObject(), "COURSENAME"));
        tap(courses.findViewById(R.id.ll_home_search));
        return next(main, SearchActivity.class);
    }

    @Test
    public void searchByHotTagListsItsCoursesAndKeepsHistory() throws Exception {
        SearchActivity search = courseSearch();
        assertEquals("请输入要搜索的课程或导师", ((SearchView) search.findViewById(R.id.searchView)).getQueryHint().toString());
        // Submitting an empty query should only show the empty-content toast.
        tap(search.findViewById(R.id.searchView_button));
        assertEquals("搜索内容不可为空", lastToast());

        // Uses the second hot tag, index 1, so the feed must list at least two.
        String tag = name(serverJson(AppConfig.COURSE_LIST_INFO_URL).getAsJsonArray("hottagList").get(1).getAsJsonObject(), "TAGNAME");
        waitForText(search, tag);
        tap((View) findText(search, tag).getParent());
        CourseListActivity list = next(search, CourseListActivity.class);
        assertEquals(tag, list.getIntent().getStringExtra("HOTTAG"));
        // The course list gets the tag as HOTTAG and should show page 1 of the course feed
        // filtered by that tag.
        waitForText(list, name(serverJson(AppConfig.COURSE_INFO_URL + "?page=1&HOTTAG=" + tag).getAsJsonArray("courseList")
                .get(0).getAsJsonObject(), "COURSENAME"));
        // Opening the list finishes the search screen, and the tag becomes the first stored
        // history row.
        assertTrue(search.isFinishing());
        assertEquals(tag, DataSupport.findAll(CourseHistory.class).get(0).getHistory());
    }

    @Test
    public void clearingTheHistoryEmptiesItsTable() throws Exception {
        SearchActivity search = courseSearch();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("古筝", true);
        search = courseSearch();
        assertNotNull(findText(search, "古筝"));
        tap(search.findViewById(R.id.tv_eliminate));
        // Accepts the clear-history dialog. The table must then be empty and the entry gone from
        // the screen.
        confirm("是否清空历史记录?");
        assertTrue(DataSupport.findAll(CourseHistory.class).isEmpty());
        assertNull(findText(search, "古筝"));
    }
}
