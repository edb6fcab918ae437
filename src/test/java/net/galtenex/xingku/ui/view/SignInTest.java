/*
 * Tests registration, password login, third-party login and password recovery, and holds static
 * helpers that SettingsTest also imports. start builds an activity from an intent and runs it
 * through setup. click idles the main looper before clicking. startedForResult and awaitStarted
 * read what an activity launched. returnResult hands a finished screen's result back to its
 * caller, and serverMe reads the signed-in user from the test server. A typical flow opens a
 * screen for a result, drives it until it finishes, returns its result, then waits for the
 * caller's next start.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.service.AuthService;
import net.galtenex.xingku.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3-J6: register, log in with password or a third party, forgot password.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The same number ScheduleTest signs in with.
     */
    static final String PHONE = "13800000001";
    App app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = App.getInstance();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // ready for clicks.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static LoginxkActivity login() {
        return start(LoginxkActivity.class, new Intent(App.getInstance(), LoginxkActivity.class));
    }

    /** Clicks like a user: ButterKnife's click debounce lets the next click through once the looper ran. */
    static void click(Activity a, int id) {
        // Idling before the click also runs work posted by the previous step.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** The request the activity just started for a result. */
    static ShadowActivity.IntentForResult startedForResult(Activity a) {
        // A start for a result is also recorded as a plain start. Consuming the plain record first
        // means a later awaitStarted on this activity does not see this request.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void awaitToast(String text) throws Exception {
        // Compares only with the latest toast, so a toast with the same text left from an earlier
        // step satisfies the wait at once.
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one and returns that intent. */
    static Intent awaitStarted(Activity a, Class<?> expected) throws Exception {
        // peek does not consume, so the polling leaves the intent for getNextStartedActivity. The
        // assertion fails if the first queued start is a different screen.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The signed-in user as the server holds it, read with the stored account's token. */
    static User serverMe() {
        AccountManager am = AccountManager.get(App.getInstance());
        // Index 0 throws when no account of the app's type exists, so call this only after a
        // login.
        Account account = am.getAccountsByType(App.getInstance().getString(R.string.auth_account_type))[0];
        String token = am.peekAuthToken(account, App.getInstance().getString(R.string.auth_token_type));
        // The model is built with a null second argument and given the stored token.
        // toBlocking().first() blocks the test thread until the first reply.
        return new UserModel(App.getInstance(), null).once().setToken(token).getMyselfInfo().toBlocking().first().getData();
    }

    /** Sends a screen's result back to the screen that asked for it. */
    static void returnResult(Activity from, Activity to, Intent request) {
        // Reads the result code and data the finished screen set, and delivers them to the caller
        // as the answer to request.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void registerThenCompleteProfile() throws Exception {
        LoginxkActivity login = login();
        click(login, R.id.tv_register);
        // Register is launched for a result, and that result drives the login screen's next step.
        ShadowActivity.IntentForResult toRegister = startedForResult(login);
        RegisterActivity register = start(RegisterActivity.class, toRegister.intent);
        type(register, R.id.et_username, PHONE);
        click(register, R.id.btn_confirm);
        awaitToast("发送成功");
        type(register, R.id.et_confirm, ApiServer.lastCode(PHONE));
        type(register, R.id.et_password, "secret1");
        click(register, R.id.btn_next);
        TestSupport.await(register::isFinishing);
        // Returning the result lets the login screen continue with the new account.
        returnResult(register, login, toRegister.intent);

        // a new account has no birth or address yet: the profile screen follows the login
        RegisterTwoActivity two = start(RegisterTwoActivity.class, awaitStarted(login, RegisterTwoActivity.class));
        type(two, R.id.et_name, "小明");
        click(two, R.id.rb_female);
        click(two, R.id.ll_birth);
        // updateDate takes a zero-based month, so 4 is May, which is why the server later holds
        // 1995-5-20.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1995, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(two, R.id.ll_city);
        ShadowActivity.IntentForResult toCity = startedForResult(two);
        // The city chooser's reply is faked with a city id and a display name.
        shadowOf(two).receiveResult(toCity.intent, Activity.RESULT_OK,
                new Intent().putExtra("city_id", "110101").putExtra("city_name", "北京市 东城区"));
        click(two, R.id.btn_commit);
        awaitStarted(two, MainActivity.class);

        User me = serverMe();
        assertEquals(PHONE, me.getMobile());
        assertEquals("小明", me.getName());
        // Choosing the female button stores the gender as "f".
        assertEquals("f", me.getGender());
        assertEquals("1995-5-20", me.getBirth());
        assertTrue(me.getAddress().startsWith("北京"));
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        // The account is prepared before any UI: it is registered and given a birth date and a
        // city, so this login goes straight to MainActivity. A new account goes to the profile
        // screen instead.
        Token token = TestSupport.register(PHONE, "secret1");
        UserModel userModel = new UserModel(app, null);
        ChangeProfilerequest request = new ChangeProfilerequest();
        request.setBirth("1990-1-1");
        userModel.once().setToken(token.getToken()).changeProfile(request).toBlocking().first();
        userModel.once().setToken(token.getToken()).changecity("310101").toBlocking().first();

        LoginxkActivity login = login();
        type(login, R.id.et_username, PHONE);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        awaitStarted(login, MainActivity.class);
        // The stored account is named by the phone number.
        assertEquals(PHONE, AccountManager.get(app).getAccountsByType(app.getString(R.string.auth_account_type))[0].name);
        assertEquals("1990-1-1", serverMe().getBirth());
        // The app's cached user is the same user the server holds.
        assertEquals(serverMe().getId(), app.getMe().getId());

        // the account type's authenticator is AuthService, and its login action opens this screen
        String pkg = app.getPackageName();
        // setPackage limits both lookups to this app, and get(0) takes the first service found.
        assertEquals(AuthService.class.getName(), app.getPackageManager().queryIntentServices(
                new Intent("android.accounts.AccountAuthenticator").setPackage(pkg), 0).get(0).serviceInfo.name);
        assertEquals(LoginxkActivity.class.getName(), app.getPackageManager().resolveActivity(
                new Intent(app.getString(R.string.authentication_action)).setPackage(pkg), 0).activityInfo.name);
    }

    @Test
    public void loginThroughQqWeiboAndWeixin() throws Exception {
        // buttons and names are parallel arrays. Each round uses a fresh login screen, because
        // each successful login finishes the previous one.
        int[] buttons = {R.id.iv_qq, R.id.iv_weibo, R.id.iv_weixin};
        String[] names = {"QQ用户", "微博用户", "微信用户"};
        for (int i = 0; i < buttons.length; i++) {
            LoginxkActivity login = login();
            click(login, buttons[i]);
            awaitStarted(login, RegisterTwoActivity.class);
            TestSupport.await(login::isFinishing);
            // Each provider's user gets a name beginning with that provider's label.
            assertTrue(app.getMe().getName().startsWith(names[i]));
        }
    }

    @Test
    public void forgotPasswordThenLogin() throws Exception {
        TestSupport.register(PHONE, "secret1");
        LoginxkActivity login = login();
        click(login, R.id.tv_forget_pd);
        ShadowActivity.IntentForResult toForget = startedForResult(login);
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, toForget.intent);
        type(forget, R.id.et_username, PHONE);
        click(forget, R.id.btn_confirm);
        awaitToast("发送成功");
        // Types a code that cannot match: 000000, or 000001 if 000000 is the issued code.
        type(forget, R.id.et_confirm, "000000".equals(ApiServer.lastCode(PHONE)) ? "000001" : "000000");
        type(forget, R.id.et_password, "newpass1");
        click(forget, R.id.btn_next);
        awaitToast("验证码错误");
        // Retries with the real code, with the new password still in its field.
        type(forget, R.id.et_confirm, ApiServer.lastCode(PHONE));
        click(forget, R.id.btn_next);
        TestSupport.await(forget::isFinishing);
        returnResult(forget, login, toForget.intent);
        // logs in at once with the new password
        awaitStarted(login, RegisterTwoActivity.class);
        assertEquals(PHONE, app.getMe().getMobile());
    }

    @Test
    public void forgotPasswordSaysWhenTheServerIsDown() throws Exception {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, new Intent(app, ForgetPwdActivity.class));
        // The server is stopped after the screen opens, so both the code request and the reset
        // meet a network failure.
        ApiServer.stop();
        type(forget, R.id.et_username, PHONE);
        click(forget, R.id.btn_confirm);
        awaitToast(app.getString(R.string.net_failure));
        // Clears the toast so the second wait needs a new failure toast instead of matching the
        // first.
        ShadowToast.reset();
        type(forget, R.id.et_confirm, "123456");
        type(forget, R.id.et_password, "newpass1");
        click(forget, R.id.btn_next);
        awaitToast(app.getString(R.string.net_failure));
        // The screen stays open after the failure.
        assertFalse(forget.isFinishing());
    }

    @Test
    public void registerChecksFieldsAndCode() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        // A seven-digit number is refused as a phone number before any request.
        type(register, R.id.et_username, "1380000");
        click(register, R.id.btn_confirm);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_username, PHONE);
        click(register, R.id.btn_next);
        // The phone is filled but the code is empty, so the code is refused first.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_confirm, "123456");
        // Five characters fails the six-character minimum.
        type(register, R.id.et_password, "12345");
        click(register, R.id.btn_next);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        click(register, R.id.btn_confirm);
        awaitToast("发送成功");
        type(register, R.id.et_password, "secret1");
        // Types a code that cannot match: 654321 if the issued code is 123456, otherwise 123456.
        type(register, R.id.et_confirm, "123456".equals(ApiServer.lastCode(PHONE)) ? "654321" : "123456");
        click(register, R.id.btn_next);
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginChecksPasswordAndSurvivesServerDown() throws Exception {
        TestSupport.register(PHONE, "secret1");
        LoginxkActivity login = login();
        // Both fields are empty, so the login is refused locally.
        click(login, R.id.btn_login);
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, PHONE);
        type(login, R.id.et_password, "wrong12");
        click(login, R.id.btn_login);
        awaitToast("手机号或密码错误");
        // A refused login stores no account.
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.getString(R.string.auth_account_type)).length);

        // With the server stopped, even the correct password fails with the network toast.
        ApiServer.stop();
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        awaitToast("网络错误");
        assertFalse(login.isFinishing());
    }
}
