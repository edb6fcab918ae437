/*
 * Covers the settings area: the settings menu and logout, feedback, message switches, privacy
 * switches and the blacklist, binding a mobile number, and setting or resetting a payment
 * password. Tests run against a test server started in setUp. They reuse SignInTest's helpers for
 * starting activities, clicking, typing, waiting for toasts and started intents, and reading the
 * user back from the server. Screens opened for a result are built from the captured request and
 * driven until they finish. returnResult then hands their result back to the caller, so the
 * caller's refreshed labels can be checked. serverMe needs a signed-in account, so tests that use
 * it sign in first.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import chatuidemo.DemoHelper;
import chatuidemo.ui.BlacklistActivity;

import com.easemob.chat.EMContactManager;
import com.easemob.easeui.widget.EaseSwitchButton;
import com.jungly.gridpasswordview.GridPasswordView;

import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.common.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static net.galtenex.xingku.ui.view.SignInTest.awaitStarted;
import static net.galtenex.xingku.ui.view.SignInTest.awaitToast;
import static net.galtenex.xingku.ui.view.SignInTest.click;
import static net.galtenex.xingku.ui.view.SignInTest.returnResult;
import static net.galtenex.xingku.ui.view.SignInTest.serverMe;
import static net.galtenex.xingku.ui.view.SignInTest.start;
import static net.galtenex.xingku.ui.view.SignInTest.startedForResult;
import static net.galtenex.xingku.ui.view.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7-J11: settings, message settings, privacy, bind a mobile number, pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A different number from SignInTest's. It is used both to sign in and as the mobile to bind.
     */
    static final String PHONE = "13900000002";
    App app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Read after the server has started, once per test.
        app = App.getInstance();
    }

    @After
    public void tearDown() {
        // Runs any main-looper tasks still queued when the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickDialogButton(int which) {
        // Idles first, so a dialog shown by posted work exists before getLatestDialog reads it.
        // Idles again after the click, so the button's handler runs. The cast fails if the latest
        // dialog is not an AppCompat AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsOpenTheirScreensClearCacheAndLogOut() throws Exception {
        TestSupport.signIn(PHONE, "secret1");
        SettingActivity setting = start(SettingActivity.class, SettingActivity.getCallingIntent(app));
        int[] rows = {R.id.ll_account, R.id.ll_feedback, R.id.ll_about, R.id.ll_tag, R.id.ll_changeinformation,
                R.id.ll_message_setting, R.id.ll_private_setting};
        Class<?>[] screens = {AccountActivity.class, FeedbackActivity.class, AboutActivity.class, TagsActivity.class,
                MyInformationActivity.class, MessageSettingActivity.class, PrivateSettingActivity.class};
        // rows and screens are parallel arrays, so row i must open screens[i], e.g. ll_tag opens
        // TagsActivity. awaitStarted consumes each intent, so each round sees only its own start.
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            awaitStarted(setting, screens[i]);
        }
        click(setting, R.id.ll_clear_cache);
        // Clearing the cache is checked only by its toast.
        awaitToast("清除成功");

        click(setting, R.id.btn_out);
        // Logging out asks for confirmation first.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent toLogin = awaitStarted(setting, LoginxkActivity.class);
        // The login screen receives the account type as an extra. The account is removed from
        // AccountManager and the in-memory user is cleared.
        assertEquals(app.getString(R.string.auth_account_type), toLogin.getStringExtra("accountType"));
        assertTrue(setting.isFinishing());
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.getString(R.string.auth_account_type)).length);
        assertNull(app.getMe());
    }

    @Test
    public void feedbackNeedsContentThenReachesServer() throws Exception {
        TestSupport.signIn(PHONE, "secret1");
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        click(feedback, R.id.btn_commit);
        // Empty content is refused before any request, so the toast is asserted at once.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "希望能按城市筛选活动");
        click(feedback, R.id.btn_commit);
        awaitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void messageSettingsAreKept() throws Exception {
        // No sign-in here; these switches are read from and written to DemoHelper's model.
        MessageSettingActivity screen = start(MessageSettingActivity.class, MessageSettingActivity.getCallingIntent(app));
        click(screen, R.id.rl_switch_sound);
        click(screen, R.id.rl_switch_notification);
        // Turning notifications off hides the vibrate row.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_switch_vibrate).getVisibility());
        assertFalse(DemoHelper.getInstance().getModel().getSettingMsgSound());
        assertFalse(DemoHelper.getInstance().getModel().getSettingMsgNotification());

        // A fresh instance shows the saved values: sound stays off, while vibrate, never touched,
        // stays on.
        MessageSettingActivity again = start(MessageSettingActivity.class, MessageSettingActivity.getCallingIntent(app));
        assertFalse(((EaseSwitchButton) again.findViewById(R.id.switch_sound)).isSwitchOpen());
        assertTrue(((EaseSwitchButton) again.findViewById(R.id.switch_vibrate)).isSwitchOpen());
        assertEquals("消息提醒", again.getTitle().toString());
    }

    @Test
    public void privacySettingsReachServerAndKeepTheUser() throws Exception {
        TestSupport.signIn(PHONE, "secret1");
        PrivateSettingActivity screen = start(PrivateSettingActivity.class, PrivateSettingActivity.getCallingIntent(app));
        // Each switch tap sends the change. The toast, the server's user and the app's cached user
        // must all agree.
        click(screen, R.id.rl_switch_receive_messages);
        awaitToast("修改成功");
        assertFalse(serverMe().isReceiveMessage());
        assertFalse(app.getMe().isReceiveMessage());
        click(screen, R.id.rl_switch_not_allow_cat_contact_profile);
        // This change is awaited on the server. The server flag turns false while the on-screen
        // switch reads open.
        TestSupport.await(() -> !serverMe().isShowContactInfo());
        assertTrue(((EaseSwitchButton) screen.findViewById(R.id.switch_show_contact_info)).isSwitchOpen());

        click(screen, R.id.rl_clear_position_info);
        awaitToast("清除成功");
        // Puts one user on the chat SDK's blacklist directly, so the blacklist screen has one row
        // to remove.
        EMContactManager.getInstance().addUserToBlackList("42", false);
        click(screen, R.id.rl_blacklist);
        BlacklistActivity blacklist = start(BlacklistActivity.class, awaitStarted(screen, BlacklistActivity.class));
        // Tapping the row and confirming removes that user, leaving the blacklist empty.
        shadowOf((ListView) blacklist.findViewById(R.id.lv_blacklist)).performItemClick(0);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(EMContactManager.getInstance().getBlackListUsernames().isEmpty());

        // a change the server never gets: the switch turns back
        ApiServer.stop();
        EaseSwitchButton receive = (EaseSwitchButton) screen.findViewById(R.id.switch_receive_messages);
        click(screen, R.id.rl_switch_receive_messages);
        TestSupport.await(() -> !receive.isSwitchOpen());
    }

    @Test
    public void bindMobileAfterThirdPartyLogin() throws Exception {
        LoginxkActivity login = SignInTest.login();
        // A third-party login leaves the account without a mobile number and moves on to the
        // profile screen. The account screen is then opened directly.
        click(login, R.id.iv_weixin);
        awaitStarted(login, RegisterTwoActivity.class);
        AccountActivity account = start(AccountActivity.class, new Intent(app, AccountActivity.class));
        assertEquals("未绑定", ((TextView) account.findViewById(R.id.tv_mobile)).getText().toString());
        click(account, R.id.ll_mobile);
        // The mobile row starts BindMobileActivity for a result, and startedForResult captures
        // that request.
        ShadowActivity.IntentForResult toBind = startedForResult(account);
        BindMobileActivity bind = start(BindMobileActivity.class, toBind.intent);
        type(bind, R.id.et_mobile, PHONE);
        click(bind, R.id.btn_confirm);
        awaitToast("发送成功");
        // Types the code the test server last issued for this number.
        type(bind, R.id.et_confirm, ApiServer.lastCode(PHONE));
        type(bind, R.id.et_password, "secret1");
        click(bind, R.id.btn_commit);
        TestSupport.await(bind::isFinishing);
        // Passes the bind screen's result back, so the account screen refreshes its mobile label.
        returnResult(bind, account, toBind.intent);
        TestSupport.await(() -> PHONE.equals(((TextView) account.findViewById(R.id.tv_mobile)).getText().toString()));
        assertEquals(PHONE, serverMe().getMobile());
    }

    @Test
    public void bindMobileChecksFieldsAndCode() throws Exception {
        TestSupport.signIn(PHONE, "secret1");
        BindMobileActivity bind = start(BindMobileActivity.class, new Intent(app, BindMobileActivity.class));
        String other = "13700000003";
        // Tries to bind a number other than the signed-in one.
        type(bind, R.id.et_mobile, other);
        type(bind, R.id.et_password, "secret1");
        click(bind, R.id.btn_commit);
        // Committing without a code is refused locally.
        assertEquals("请填写正确的信息", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.btn_confirm);
        awaitToast("发送成功");
        // Always types a code that cannot match: 654321 if the issued code happens to be 123456,
        // otherwise 123456.
        type(bind, R.id.et_confirm, "123456".equals(ApiServer.lastCode(other)) ? "654321" : "123456");
        click(bind, R.id.btn_commit);
        awaitToast("验证码错误");
        // After the failed bind the server still holds the signed-in number.
        assertEquals(PHONE, serverMe().getMobile());
    }

    /**
     * Each GridPasswordView is filled through its first child, cast to EditText. The second grid
     * holds the confirmation.
     */
    static void typePayPassword(CreatePayPwdActivity screen, String one, String two) {
        ((EditText) ((GridPasswordView) screen.findViewById(R.id.gpv_pwdone)).getChildAt(0)).setText(one);
        ((EditText) ((GridPasswordView) screen.findViewById(R.id.gpv_pwdtwo)).getChildAt(0)).setText(two);
    }

    @Test
    public void setThenResetPayPassword() throws Exception {
        TestSupport.signIn(PHONE, "secret1");
        AccountActivity account = start(AccountActivity.class, new Intent(app, AccountActivity.class));
        click(account, R.id.ll_paypwd);
        ShadowActivity.IntentForResult toSet = startedForResult(account);
        CreatePayPwdActivity set = start(CreatePayPwdActivity.class, toSet.intent);
        // In set mode, with no pay password yet, the login-password row is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.ll_password).getVisibility());
        typePayPassword(set, "123456", "123456");
        click(set, R.id.btn_getconfirm);
        awaitToast("发送成功");
        type(set, R.id.et_confirm, ApiServer.lastCode(PHONE));
        click(set, R.id.btn_commit);
        TestSupport.await(set::isFinishing);
        returnResult(set, account, toSet.intent);
        TestSupport.await(() -> "修改".equals(((TextView) account.findViewById(R.id.tv_paypwd)).getText().toString()));
        // The server reports 1 once a pay password exists. payPasswordChecksFields asserts 0
        // before one is set.
        assertEquals(1, serverMe().getPayPwd());

        // reset mode asks for the login password too
        click(account, R.id.ll_paypwd);
        // Opening the same row again, now that a password exists, shows the login-password row.
        CreatePayPwdActivity reset = start(CreatePayPwdActivity.class, startedForResult(account).intent);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_password).getVisibility());
        typePayPassword(reset, "654321", "654321");
        // A wrong login password, sent with a valid code, must be refused.
        type(reset, R.id.et_password, "wrong12");
        click(reset, R.id.btn_getconfirm);
        awaitToast("发送成功");
        type(reset, R.id.et_confirm, ApiServer.lastCode(PHONE));
        click(reset, R.id.btn_commit);
        awaitToast("登录密码错误");
        // The screen stays open after the refusal.
        assertFalse(reset.isFinishing());
    }

    @Test
    public void payPasswordChecksFields() throws Exception {
        TestSupport.signIn(PHONE, "secret1");
        CreatePayPwdActivity set = start(CreatePayPwdActivity.class, new Intent(app, CreatePayPwdActivity.class));
        // The confirmation grid is empty, so the entry is refused before the two passwords are
        // compared.
        typePayPassword(set, "123456", "");
        type(set, R.id.et_confirm, "123456");
        click(set, R.id.btn_commit);
        assertEquals("密码和验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The grids differ in the last digit. This is refused locally, and the server still
        // reports no pay password.
        typePayPassword(set, "123456", "123457");
        click(set, R.id.btn_commit);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverMe().getPayPwd());
    }
}
