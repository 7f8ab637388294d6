package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbezo.lewen.lewen.activity.BindingMobileActivity;
import com.lorbezo.lewen.lewen.activity.ClassBindingMobileActivity;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.MainActivity;
import com.lorbezo.lewen.lewen.activity.NewForgetPasswordActivity;
import com.lorbezo.lewen.lewen.activity.PersonalDataActivity;
import com.lorbezo.lewen.lewen.activity.RegisterActivity;
import com.lorbezo.lewen.lewen.activity.SettingsActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.model.bean.OSSUser;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: log in, WeChat sign-in, session restore, register, reset, bind, log out, quit. */
public class AccountJobsTest extends AppTest {

    /**
     * One generator serves both phone numbers and unionid suffixes.
     */
    private static final Random RANDOM = new Random();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A phone number no user has yet (the server keeps its data for the whole run). */
    private static String freshPhone() {
        // The suffix always has nine digits, from 100000000 to 999999999, so the result is an
        // 11-digit number between "13100000000" and "13999999999".
        return "13" + (100000000 + RANDOM.nextInt(900000000));
    }

    /** The user tab of MainActivity, with the login screen that "点击登录" opens. */
    private static LoginActivity openLogin(Activity main) {
        // The user tab's info row opens LoginActivity while no one is logged in; next fails if
        // something else starts.
        tap(main.findViewById(R.id.user));
        tap(main.findViewById(R.id.rl_show_my_info));
        return next(main, LoginActivity.class);
    }

    /**
     * The order matches the values array in weChatAccount, index by index.
     */
    private static final String[] WECHAT_SETTINGS = {"name", "iconurl", "unionid", "openid", "gender", "country", "city"};

    /** The device has WeChat's package, and its WeChat holds a new account (settings wechat.*); returns its unionid. */
    private static String weChatAccount() {
        installWeChat();
        String unionid = "wx-union-" + RANDOM.nextInt(1000000000);
        // substring(9) strips the nine-character "wx-union-" prefix. For unionid "wx-union-42"
        // this gives nickname "wx42" and openid "wx-open-42", which logInWithWeChat checks.
        String[] values = {"wx" + unionid.substring(9), "http://img.example/wx.jpg", unionid, "wx-open-" + unionid.substring(9),
                "男", "中国", "杭州"};
        for (int i = 0; i < WECHAT_SETTINGS.length; i++) {
            // The properties stay set for the whole JVM until noWeChatAccount clears them.
            System.setProperty("wechat." + WECHAT_SETTINGS[i], values[i]);
        }
        return unionid;
    }

    @After
    public void noWeChatAccount() {
        // Clears all seven keys, so a following test sees no WeChat account unless it calls
        // weChatAccount itself.
        for (String key : WECHAT_SETTINGS) {
            System.clearProperty("wechat." + key);
        }
    }

    /** Signs in with the login screen's WeChat button; returns the main screen that the sign-in opens. */
    private static Activity weChatSignIn() throws Exception {
        LoginActivity login = openLogin(launch());
        tap(login.findViewById(R.id.wx_login));
        // The screen finishes only after the server's reply has been handled, so the toast and the
        // started MainActivity are checked after this wait.
        waitFor("login closes", login::isFinishing);
        assertEquals("登录成功", lastToast());
        return next(login, MainActivity.class);
    }

    private static Activity launchLoggedIn() throws Exception {
        Activity main = launch();
        // Restoring the session is a network call made at start, so savedLogin stays null until
        // its reply is handled.
        waitFor("session restored", () -> savedLogin() != null);
        return main;
    }

    /** The user tab's personal data, whose phone row ("未绑定") opens the binding screen. */
    private static BindingMobileActivity openBinding(Activity main) throws Exception {
        tap(main.findViewById(R.id.user));
        tap(main.findViewById(R.id.rl_show_my_info));
        PersonalDataActivity personal = next(main, PersonalDataActivity.class);
        // The phone row opens the binding screen only for an account with no phone yet, as a fresh
        // WeChat account is.
        tap(personal.findViewById(R.id.personal_ll_phone));
        return next(personal, BindingMobileActivity.class);
    }

    /** Asks for an SMS code on the screen and types the code the server issued. */
    private static void smsCode(Activity screen, int phoneField, int sendButton, String phone) throws Exception {
        type(screen, phoneField, phone);
        tap(screen.findViewById(sendButton));
        // The code is read from the server rather than from the screen; waiting for the toast as
        // well means the app has handled the reply before the code is typed.
        waitFor("SMS code", () -> StandInServer.lastSmsCode(phone) != null);
        waitForToast("发送成功");
        type(screen, R.id.et_auth_code, StandInServer.lastSmsCode(phone));
    }

    /** Records the address of each call the app makes from now on. */
    private static List<String> addressesSent() {
        // The interceptor adds from OkHttp's threads while the test reads, hence a copy-on-write
        // list.
        List<String> sent = new CopyOnWriteArrayList<>();
        // initClient swaps in a rebuilt client, so only calls made after this point are recorded;
        // call it before the action under test.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
        return sent;
    }

    /** The endpoint was called, and no address carried a password hash, which logs and caches would keep. */
    private static void assertCalledWithoutPasswordInTheAddress(List<String> sent, String endpoint) {
        assertTrue(sent.stream().anyMatch(url -> url.startsWith(endpoint)));
        for (String url : sent) {
            // "PASSWORD" is the query parameter name the server's login and register calls take,
            // as serverUser and newUser use it.
            assertFalse(url, url.contains("PASSWORD"));
        }
    }

    /** Taps the positive button of the agreement dialog ("我已阅读并同意"). */
    private static void acceptAgreement() {
        // The agreement dialog is the support library's AlertDialog; the cast fails on any other
        // latest dialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        // Recording starts before launch so the login call is captured.
        List<String> sent = addressesSent();
        Activity main = launch();
        LoginActivity login = openLogin(main);
        // The WeChat layout shows first; this reveals the phone and password form.
        tap(login.findViewById(R.id.login_other_ways));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_phone).getVisibility());
        type(login, R.id.et_login_username, PHONE);
        // Submit stays disabled until both fields are filled.
        assertFalse(login.findViewById(R.id.bt_login_submit).isEnabled());
        type(login, R.id.et_login_pwd, PASSWORD);
        ((CheckBox) login.findViewById(R.id.iv_login_hold_pwd)).setChecked(true);
        tap(login.findViewById(R.id.bt_login_submit));
        waitFor("login closes", login::isFinishing);

        assertEquals("登录成功", lastToast());
        assertTrue(SPUtils.getBoolean(app(), "islogging", false));
        assertTrue(SPUtils.getBoolean(app(), "autoLogon", false));
        // login_method is 1 for phone login and 2 for WeChat, as logInWithWeChat checks.
        assertEquals(1, SPUtils.getInt(app(), "login_method", 0));
        // Only the salted hash is stored, never the typed password.
        assertEquals(hash(PHONE, PASSWORD), SPUtils.getString(app(), "password", ""));
        assertNotNull(SPUtils.getObject(app(), "ossuser", OSSUser.class).credentials);
        assertEquals(PHONE, savedLogin().userInfo.USERNAME);
        assertCalledWithoutPasswordInTheAddress(sent, AppConfig.LOGIN_URL);
        // Main's onResume refreshes the user tab, which then shows the server's nickname.
        returnTo(main);
        waitForText(main, savedLogin().userInfo.NICKNAME);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = openLogin(launch());
        tap(login.findViewById(R.id.login_other_ways));
        type(login, R.id.et_login_username, PHONE);
        // Adding one character is enough for the server to refuse the password.
        type(login, R.id.et_login_pwd, PASSWORD + "x");
        tap(login.findViewById(R.id.bt_login_submit));
        waitForToast("用户名或密码错误");
        // A refused login keeps the screen open and leaves islogging false.
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getBoolean(app(), "islogging", false));
    }

    @Test
    public void logInWithWeChat() throws Exception {
        String unionid = weChatAccount();
        weChatSignIn();
        assertTrue(SPUtils.getBoolean(app(), "islogging", false));
        assertEquals(2, SPUtils.getInt(app(), "login_method", 0));
        assertEquals(unionid, SPUtils.getString(app(), "WX_UNIONID", ""));
        assertEquals("wx-open-" + unionid.substring(9), SPUtils.getString(app(), "openid", ""));
        // The server's record for this unionid is the reference for the nickname and the user id.
        JsonObject user = serverJson(AppConfig.WEIXING_REGISTER + "?unionid=" + unionid).getAsJsonObject("userInfo");
        assertEquals("wx" + unionid.substring(9), user.get("NICKNAME").getAsString());
        assertEquals(user.get("PLATFORMUSER_ID").getAsInt(), savedLogin().userInfo.PLATFORMUSER_ID);
    }

    @Test
    public void weChatLoginEndsInTheNotInstalledAnswer() throws Exception {
        // No installWeChat here, so the WeChat package is missing.
        LoginActivity login = openLogin(launch());
        tap(login.findViewById(R.id.wx_login));
        // The answer is shown at once, without a network call, so lastToast needs no wait.
        assertEquals("您还未安装微信客户端", lastToast());
        assertTrue(login.findViewById(R.id.wx_login).isClickable());
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getBoolean(app(), "islogging", false));
    }

    @Test
    public void sessionRestoresAtStartAndFromTheWebPage() throws Exception {
        // These three preferences stand for a previous session saved with the keep-password box
        // checked.
        SPUtils.saveBoolean(app(), "autoLogon", true);
        SPUtils.saveString(app(), "username", PHONE);
        SPUtils.saveString(app(), "password", hash(PHONE, PASSWORD));
        List<String> sent = addressesSent();
        Activity main = launchLoggedIn();
        JsonObject user = serverUser(PHONE, PASSWORD);
        assertTrue(SPUtils.getBoolean(app(), "islogging", false));
        assertEquals(user.get("TOKEN").getAsString(), savedLogin().userInfo.TOKEN);
        // The class badge is shown only when TASKCOUNT is above 0; with TASKCOUNT 0 it is GONE.
        assertEquals(user.get("TASKCOUNT").getAsInt() > 0 ? View.VISIBLE : View.GONE,
                main.findViewById(R.id.mian_class_number).getVisibility());
        // The new-user gift shows only while RECEIVENEWUSERPACK is false.
        assertEquals(!user.get("RECEIVENEWUSERPACK").getAsBoolean(), main.findViewById(R.id.main_gif_rl).isShown());

        tap(main.findViewById(R.id.user));
        tap(main.findViewById(R.id.tv_score));
        WebRichTextActivity web = next(main, WebRichTextActivity.class);
        // Clearing the saved login means the token checked below can only come from a fresh login
        // made by the web page's call.
        SPUtils.saveObject(app(), "loginInfo", null);
        web.lorbezoReLogin();                       // as the page's script calls it (no page script runs here)
        waitFor("web page closes", web::isFinishing);
        assertEquals(user.get("TOKEN").getAsString(), savedLogin().userInfo.TOKEN);
        // sent covers both the start-up login and the web page's re-login.
        assertCalledWithoutPasswordInTheAddress(sent, AppConfig.LOGIN_URL);
    }

    @Test
    public void weChatSessionRestoresAtStart() throws Exception {
        String unionid = weChatAccount();
        weChatSignIn();
        // Lets the sign-in's follow-up calls finish, so none of them saves a login after it is
        // cleared.
        waitForReplies();
        SPUtils.saveObject(app(), "loginInfo", null);    // the app ended: MainActivity.onDestroy clears it
        launchLoggedIn();
        JsonObject user = serverJson(AppConfig.WEIXING_REGISTER + "?unionid=" + unionid).getAsJsonObject("userInfo");
        assertEquals(user.get("TOKEN").getAsString(), savedLogin().userInfo.TOKEN);
    }

    @Test
    public void registerWithAnSmsCode() throws Exception {
        LoginActivity login = openLogin(launch());
        tap(login.findViewById(R.id.bt_login_register));
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = freshPhone();
        smsCode(register, R.id.et_register_username, R.id.tv_register_sms_call, phone);
        TextView send = register.findViewById(R.id.tv_register_sms_call);
        // During the countdown the button reads, for example, "获取验证码59s" and ignores taps.
        assertTrue(send.getText().toString().matches("获取验证码\\d+s"));
        assertFalse(send.isClickable());
        type(register, R.id.et_register_pwd, PASSWORD);
        tap(register.findViewById(R.id.bt_register_submit));
        // Without the agreement the submit is refused locally.
        assertEquals("请阅读用户协议并同意后再进行注册", lastToast());
        tap(register.findViewById(R.id.register_agreement));
        acceptAgreement();
        // Recording starts only after the refused attempt, so sent holds the accepted
        // registration's calls.
        List<String> sent = addressesSent();
        tap(register.findViewById(R.id.bt_register_submit));
        waitFor("register closes", register::isFinishing);
        assertEquals("注册成功", lastToast());
        assertCalledWithoutPasswordInTheAddress(sent, AppConfig.REGISTER_URL);
        // Logging in with the new phone proves the server created the account.
        logIn(phone, PASSWORD);
        assertEquals(phone, savedLogin().userInfo.USERNAME);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        // newUser registers through the server directly, bypassing the app's screens.
        String phone = newUser();
        LoginActivity login = openLogin(launch());
        tap(login.findViewById(R.id.tv_login_forget_pwd));
        NewForgetPasswordActivity forget = next(login, NewForgetPasswordActivity.class);
        smsCode(forget, R.id.et_register_username, R.id.tv_register_sms_call, phone);
        type(forget, R.id.et_register_pwd, "newpass1");
        type(forget, R.id.et_register_pwd_new, "newpass1");
        List<String> sent = addressesSent();
        tap(forget.findViewById(R.id.bt_register_submit));
        waitForToast("修改密码成功");
        assertCalledWithoutPasswordInTheAddress(sent, AppConfig.RESET_PWD_FORGET);
        // A successful reset finishes both screens, and a new LoginActivity opens in phone mode
        // with the WeChat button hidden.
        assertTrue(login.isFinishing());
        assertTrue(forget.isFinishing());
        LoginActivity again = next(forget, LoginActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.wx_login).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.login_phone).getVisibility());
        logIn(phone, "newpass1");
    }

    @Test
    public void bindAPhoneNumber() throws Exception {
        String unionid = weChatAccount();
        BindingMobileActivity binding = openBinding(weChatSignIn());
        String phone = freshPhone();
        smsCode(binding, R.id.et_binding_username, R.id.tv_binding_sms_call, phone);
        ((CheckBox) binding.findViewById(R.id.binding_box)).setChecked(true);
        tap(binding.findViewById(R.id.bt_binding_submit));
        waitFor("binding closes", binding::isFinishing);
        assertEquals("绑定成功", lastToast());
        // Both the app's saved login and the server's USERNAME take the bound phone.
        assertEquals(phone, savedLogin().userInfo.PHONE);
        assertEquals(phone, serverJson(AppConfig.WEIXING_REGISTER + "?unionid=" + unionid)
                .getAsJsonObject("userInfo").get("USERNAME").getAsString());
    }

    @Test
    public void skipBinding() throws Exception {
        String unionid = weChatAccount();
        BindingMobileActivity binding = openBinding(weChatSignIn());
        tap(binding.findViewById(R.id.binding_vaulting));
        confirm("是否跳过微信绑定?");
        waitFor("binding closes", binding::isFinishing);
        // Skipping is recorded on the server as SHOWPHONETIP "0".
        assertEquals("0", serverJson(AppConfig.WEIXING_REGISTER + "?unionid=" + unionid)
                .getAsJsonObject("userInfo").get("SHOWPHONETIP").getAsString());
    }

    @Test
    public void bindPhoneAndNameBeforeBuyingAClass() throws Exception {
        String unionid = weChatAccount();
        Activity main = weChatSignIn();
        tap(main.findViewById(R.id.variety));
        String name = null;
        // The loop keeps the last class whose STATUS value is 3.
        for (JsonElement k : serverJson(AppConfig.CLASS_HOME + "?page=1").getAsJsonArray("classList")) {
            if (k.getAsJsonObject().getAsJsonObject("STATUS").get("value").getAsInt() == 3) {
                name = k.getAsJsonObject().get("CLASSNAME").getAsString();   // 报名中: open for sign-up
            }
        }
        waitForText(main, name);
        tapRow(main, name);
        // ClassDetailsActivity starts only after a network reply, so started waits before next.
        ClassDetailsActivity details = started(main, ClassDetailsActivity.class);
        waitForText(details, name);
        tap(details.findViewById(R.id.bt_pay));
        // A WeChat account with no phone is sent to ClassBindingMobileActivity instead of paying;
        // it asks for the real name as well.
        waitForToast("根据相关规定,请绑定手机号");
        ClassBindingMobileActivity binding = next(details, ClassBindingMobileActivity.class);
        String phone = freshPhone();
        smsCode(binding, R.id.et_binding_username, R.id.tv_binding_sms_call, phone);
        type(binding, R.id.et_binding_name, "王小明");
        tap(binding.findViewById(R.id.bt_binding_submit));
        waitFor("binding closes", binding::isFinishing);
        assertEquals("绑定成功", lastToast());
        JsonObject user = serverJson(AppConfig.WEIXING_REGISTER + "?unionid=" + unionid).getAsJsonObject("userInfo");
        assertEquals(phone, user.get("PHONE").getAsString());
        assertEquals("王小明", user.get("NAME").getAsString());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        Activity main = userTab(PHONE);
        tap(main.findViewById(R.id.iv_logo_setting));
        SettingsActivity settings = next(main, SettingsActivity.class);
        tap(settings.findViewById(R.id.bt_exit_login));
        confirm("是否退出登录?");
        // Settings finishes with a result that main acts on; idle runs the logout it triggers.
        returnResult(main, settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertLoggedOutAndRestarted(main);
    }

    @Test
    public void logOutFromTheUserTab() throws Exception {
        Activity main = userTab(PHONE);
        // The user tab has its own logout button, which skips SettingsActivity.
        tap(main.findViewById(R.id.bt_exit_login));
        confirm("是否退出登录?");
        assertLoggedOutAndRestarted(main);
    }

    private static void assertLoggedOutAndRestarted(Activity main) {
        // The default true makes a missing key fail the check, so the key must have been saved as
        // false.
        assertFalse(SPUtils.getBoolean(app(), "islogging", true));
        assertFalse(SPUtils.getBoolean(app(), "autoLogon", true));
        assertNull(savedLogin());
        assertTrue(main.isFinishing());
        // Logging out finishes main and starts a fresh MainActivity.
        next(main, MainActivity.class);
    }

    @Test
    public void quitWithTwoBackPresses() throws Exception {
        logIn(PHONE, PASSWORD);
        Activity main = launch();
        // The first press only warns, and the user stays logged in.
        pressBack(main);
        assertEquals("再按一次退出程序", lastToast());
        assertTrue(SPUtils.getBoolean(app(), "islogging", false));
        // The JVM's own exit check: while this SecurityManager is set, the app's System.exit(0) throws to its
        // caller instead of ending the test run.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }

            // Every other permission is allowed, so only exit is blocked and restoring the old
            // manager below still works.
            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            // The second press ends in System.exit(0), which the manager turns into this
            // exception.
            SecurityException exit = assertThrows(SecurityException.class, () -> pressBack(main));
            assertEquals("System.exit(0)", exit.getMessage());
        } finally {
            // Restored in finally, so a failed assertion does not leave exit blocked for later
            // tests.
            System.setSecurityManager(before);
        }
        // The app clears the login before calling exit, so the preferences show it after the
        // throw.
        assertFalse(SPUtils.getBoolean(app(), "islogging", true));
        assertNull(savedLogin());
    }

    private static void pressBack(Activity activity) {
        // A key-down followed by a key-up makes one full back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
