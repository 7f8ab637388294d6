/*
 * Checks the app's first screens against the server's own data: launching must land on
 * MainActivity, and each bottom tab must leave exactly one visible fragment of the expected class.
 * Expected texts are the first item's name field, taken from the same JSON the app fetches, and
 * assertShown enforces the one-visible-fragment rule after each tab tap.
 */
package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.MainActivity;
import com.lorbezo.lewen.lewen.fragment.ClassFragment;
import com.lorbezo.lewen.lewen.fragment.CourseFragment;
import com.lorbezo.lewen.lewen.fragment.HomeFragment;
import com.lorbezo.lewen.lewen.fragment.LiveFragment;
import com.lorbezo.lewen.lewen.fragment.UserFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher opens MainActivity, whose home tab and other tabs fill from the server. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheServersHomeData() throws Exception {
        // One home request holds the live, recommended-course and class lists, and the first entry
        // of each must appear as text.
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        JsonObject home = serverJson(AppConfig.HOME_INFO_URL);
        waitForText(main, name(first(home, "liveList"), "LIVENAME"));
        waitForText(main, name(first(home, "recommendList"), "COURSENAME"));
        waitForText(main, name(first(home, "classList"), "CLASSNAME"));
    }

    @Test
    public void eachTabShowsItsFragmentFilledFromTheServer() throws Exception {
        FragmentActivity main = (FragmentActivity) launch();
        tap(main.findViewById(R.id.course));
        assertShown(main, CourseFragment.class);
        String course = name(first(serverJson(AppConfig.COURSE_INFO_URL + "?page=1"), "courseList"), "COURSENAME");
        waitForText(main, course);

        tap(main.findViewById(R.id.live));
        assertShown(main, LiveFragment.class);
        waitForText(main, name(first(serverJson(AppConfig.LIVE_LIST + "?PAGE=1"), "liveList"), "LIVENAME"));

        tap(main.findViewById(R.id.variety));
        assertShown(main, ClassFragment.class);
        waitForText(main, name(first(serverJson(AppConfig.CLASS_HOME + "?page=1"), "classList"), "CLASSNAME"));

        // Logged out, the user tab shows the 点击登录 prompt instead of server data.
        tap(main.findViewById(R.id.user));
        assertShown(main, UserFragment.class);
        waitForText(main, "点击登录");

        tap(main.findViewById(R.id.home));
        assertShown(main, HomeFragment.class);
    }

    /**
     * Every visible fragment must be of class cls and exactly one may be visible: hidden fragments
     * of earlier tabs pass, but two visible ones fail.
     */
    private static void assertShown(FragmentActivity activity, Class<? extends Fragment> cls) {
        int shown = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals(cls, fragment.getClass());
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
