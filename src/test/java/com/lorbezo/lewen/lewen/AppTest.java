package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.wxapi.WXPayEntryActivity;
import com.tencent.smtt.sdk.WebView;

import org.apache.shiro.crypto.hash.SimpleHash;

import cai.project.module.aliyunshortvideo.Svide.AliyunVideoRecorderActivity;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import server.TestServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs, and the app starts the way Android starts it,
 * from the manifest's launcher through the real MyApplication.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.ensureStarted();
    }

    /** The launcher Activity of the manifest, created, started and resumed. */
    protected static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, intent);
    }

    /** The seeded user of stubs/server/seed.json. */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "lewen123";

    private static int users;

    /** A new account with the seeded password, registered with the server's SMS code; returns its phone. */
    protected static String newUser() throws Exception {
        String phone = "1369" + String.format("%07d", (System.currentTimeMillis() / 10 + ++users) % 10000000);
        serverJson(AppConfig.REGISTER_SMS_URL + "?phone=" + phone);
        Assert.assertEquals("ok", serverJson(AppConfig.REGISTER_URL + "?USERNAME=" + phone + "&PASSWORD=" + hash(phone, PASSWORD)
                + "&VERIFICATIONCODE=" + server.StandInServer.lastSmsCode(phone)).get("msg").getAsString());
        return phone;
    }

    /** Logs in through the app's own LoginActivity, as a login-gated control would. */
    protected static void logIn(String phone, String password) throws Exception {
        submitLogin(Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get(), phone, password);
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "islogging", false);
            }
        });
    }

    /** Types the phone and password into a login screen and submits them. */
    protected static void submitLogin(Activity login, String phone, String password) {
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_pwd, password);
        tap(login.findViewById(R.id.bt_login_submit));
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        Assert.fail("timed out waiting for " + what);
    }

    /** What the stand-in server answers to a call, read past the app, to compare the screens with. */
    protected static JsonObject serverJson(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** A shown TextView of the Activity's window with exactly this text, or null. */
    protected static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text, true);
    }

    /** The TextView under root (shown or not, e.g. a row an adapter made) with exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        return findText(root, text, false);
    }

    private static TextView findText(View view, String text, boolean shownOnly) {
        if (shownOnly && !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text, shownOnly);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor("'" + text + "' on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity, text) != null;
            }
        });
    }

    protected static void tap(View view) {
        Assert.assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The Activity that {@code from} started last, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("nothing started from " + from, intent);
        Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        try {
            return start(cls, intent);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes the Activity, the server's replies coming after its first frame. */
    private static <T extends Activity> T start(final Class<T> cls, final Intent intent) throws Exception {
        return TestServer.holdingReplies(new Callable<T>() {
            @Override
            public T call() {
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
        });
    }

    // ---- orders and user centre ----

    /** The server's login reply for a user (userInfo: TOKEN, NICKNAME, ...), read past the app. */
    protected static JsonObject serverUser(String phone, String password) throws Exception {
        return serverJson(AppConfig.LOGIN_URL + "?USERNAME=" + phone + "&PASSWORD=" + hash(phone, password))
                .getAsJsonObject("userInfo");
    }

    /** The address that the app's web screen (WebRichTextActivity) loaded. */
    protected static String webUrl(Activity web) {
        return ((WebView) web.findViewById(R.id.web_rich_content)).getUrl();
    }

    /** A small JPEG image in the app's cache folder, as the gallery would hand one over. */
    protected static File image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the picker that the Activity (or one of its fragments) opened last: the user picked the image. */
    protected static void pick(Activity activity, File image) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every reply is handled inside the test that asked for it (a late one would run in the next
     * test's set-up); screens a test leaves open stay subscribed to the app's EventBus: each test
     * starts with a fresh bus.
     */
    @After
    public void finishRepliesAndFreshEventBus() throws Exception {
        waitForReplies();
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ---- account ----

    /** Back on {@code activity} once the screen it opened has closed: paused and resumed, as Android does. */
    protected static void returnTo(Activity activity) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- classes ----

    /** The Activity that {@code from} starts once a network reply has made it start one, as next() makes it. */
    protected static <T extends Activity> T started(Activity from, Class<T> cls) throws Exception {
        waitForStart(from);
        return next(from, cls);
    }

    // ---- promote videos and misc

    /** The seeded agent user (ISAGENT) of stubs/server/seed.json. */
    protected static final String AGENT = "13900139000";

    /** Logs in as the agent, its password first set to PASSWORD through the server's reset-by-SMS calls. */
    protected static void logInAsAgent() throws Exception {
        serverJson(AppConfig.FORGET_PWD_URL + "?phone=" + AGENT);
        serverJson(AppConfig.RESET_PWD_FORGET + "?USERNAME=" + AGENT + "&CODE=" + server.StandInServer.lastSmsCode(AGENT)
                + "&PASSWORD=" + hash(AGENT, PASSWORD));
        logIn(AGENT, PASSWORD);
    }

    /** Waits until a toast with this text has been shown (later toasts may cover it). */
    protected static void waitForShownToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Taps the view that handles clicks on the shown text, as a finger on that text does. */
    protected static void tapText(Activity activity, String text) {
        View view = findText(activity, text);
        Assert.assertNotNull("'" + text + "' not shown", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Waits until the app's HTTP calls have all been answered and their callbacks (and the calls those made) have run. */
    protected static void waitForReplies() throws Exception {
        final okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Callable<Boolean> answered = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            }
        };
        do {
            waitFor("the server's replies", answered);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!answered.call());
    }

    /** Holds the app's calls to {@code url} (a slow network) until the returned latch is counted down. */
    protected static java.util.concurrent.CountDownLatch holdCalls(final String url) {
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        com.zhy.http.okhttp.OkHttpUtils.initClient(com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    if (chain.request().url().toString().startsWith(url)) {
                        try {
                            release.await();
                        } catch (InterruptedException e) {
                            throw new java.io.IOException(e);
                        }
                    }
                    return chain.proceed(chain.request());
                }).build());
        return release;
    }

    // ---- shared by the areas' tests ----

    /** The password hash the app and the server use (SHA-1 of the password, salted with the phone). */
    protected static String hash(String phone, String password) {
        return new SimpleHash("SHA-1", phone, password).toString();
    }

    /** The login the app saved (null when logged out). */
    protected static Login savedLogin() {
        return SPUtils.getObject(RuntimeEnvironment.getApplication(), "loginInfo", Login.class);
    }

    /** The token of the login the app saved. */
    protected static String token() {
        return savedLogin().userInfo.TOKEN;
    }

    /** The seeded user's (or another's) 我的 tab, logged in with PASSWORD from the app's start. */
    protected static Activity userTab(String phone) throws Exception {
        logIn(phone, PASSWORD);
        Activity main = launch();
        tap(main.findViewById(R.id.user));
        return main;
    }

    /** Taps an entry of the 我的 tab and returns the screen it opens. */
    protected static <T extends Activity> T openFromUserTab(String phone, int entry, Class<T> cls) throws Exception {
        Activity main = userTab(phone);
        tap(main.findViewById(entry));
        return next(main, cls);
    }

    /** Waits until the latest toast has this text. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the list row that shows the text, as a finger on it would. */
    protected static void tapRow(Activity activity, String text) {
        View row = findText(activity, text);
        Assert.assertNotNull("no row " + text, row);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        Assert.assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row {@code position} of the list, as a finger on it would. */
    protected static void tapItem(AdapterView<?> list, int position) {
        Assert.assertTrue(list.performItemClick(((ListAdapter) list.getAdapter()).getView(position, null, list), position, position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForRows(final AdapterView<?> list, final int rows) throws Exception {
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
    }

    /** The shown fragment of this class in the activity. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    protected static PopupWindow lastPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Checks the message of the shown dialog, then taps its positive button. */
    protected static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Assert.assertEquals(message, shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits until {@code from} has started a screen (a network reply may start it); returns its Intent, left queued. */
    protected static Intent waitForStart(final Activity from) throws Exception {
        waitFor("a screen started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).peekNextStartedActivity();
    }

    /**
     * Answers the camera that the recorder stand-in, opened by the screen, asks for, as a camera app
     * would (it records these bytes), and hands the recorder's answer back; returns the camera's request.
     */
    protected static Intent record(Activity screen, byte[] video) throws Exception {
        AliyunVideoRecorderActivity recorder = next(screen, AliyunVideoRecorderActivity.class);
        Intent camera = shadowOf(recorder).getNextStartedActivityForResult().intent;
        try (OutputStream out = recorder.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(video);
        }
        shadowOf(recorder).receiveResult(camera, Activity.RESULT_OK, null);
        returnResult(screen, recorder);
        return camera;
    }

    /** The device has WeChat's package (com.tencent.mm), which the WeChat stand-in asks for. */
    protected static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's pay answer, which the WeChat stand-in started for the paying screen, taken off the started screens. */
    protected static Intent weChatAnswer(final Activity payer) throws Exception {
        final ComponentName entry = new ComponentName(payer, WXPayEntryActivity.class);
        waitFor("WeChat's answer", () -> shadowOf(payer).peekNextStartedActivity() != null
                && entry.equals(shadowOf(payer).peekNextStartedActivity().getComponent()));
        return shadowOf(payer).getNextStartedActivity();
    }

    /** Hands what a finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        Assert.assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The page view behind the app's X5 web screen. */
    protected static android.webkit.WebView webView(WebRichTextActivity web) {
        return (android.webkit.WebView) ((WebView) web.findViewById(R.id.web_rich_content)).getView();
    }

    /** A field of a stand-in or screen that no view shows (the player's source, the overlay's lines). */
    protected static Object field(Object of, String name) throws Exception {
        for (Class<?> c = of.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(of);
            } catch (NoSuchFieldException ignored) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A field of a row the server answers, as text. */
    protected static String name(JsonObject row, String field) {
        return row.get(field).getAsString();
    }

    protected static String name(JsonArray rows, int i, String field) {
        return name(rows.get(i).getAsJsonObject(), field);
    }

    /** The first row of a reply's list (the list itself, or under "list" as the home feed sends it). */
    protected static JsonObject first(JsonObject reply, String list) {
        JsonElement rows = reply.get(list);
        return (rows.isJsonArray() ? rows : rows.getAsJsonObject().get("list")).getAsJsonArray().get(0).getAsJsonObject();
    }

    /** What the stand-in server (or its object store) serves at this address. */
    protected static byte[] serverBytes(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            Assert.assertEquals(url, 200, response.code());
            return response.body().bytes();
        }
    }

    protected static String serverText(String url) throws Exception {
        return new String(serverBytes(url), StandardCharsets.UTF_8);
    }

    /** An object as the stand-in object store holds it. */
    protected static byte[] stored(String bucket, String key) throws Exception {
        return serverBytes(AppConfig.BASE_URL + "oss/" + bucket + "/" + key);
    }

    /** What the server answers to a page's form posted with no fields (an order page's 提交订单). */
    protected static String postedForm(String url) throws Exception {
        RequestBody empty = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(empty).build()).execute()) {
            return response.body().string();
        }
    }
}
