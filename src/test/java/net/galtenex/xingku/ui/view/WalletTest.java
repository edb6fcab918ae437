/*
 * Robolectric tests of the wallet screens: the balance, recharge through the Ping++
 * PaymentActivity, withdrawal with a pay-password keypad, the withdrawal records and the insurance
 * page. Every test starts the server and signs in one fixed user. Money is put on the server with
 * topUp, which makes a recharge and marks its charge paid, and the pay password is set with a
 * confirmation code read back from the server. Screens are built one at a time: a click on one
 * screen yields the started intent, and open builds the next activity from it. Amounts go to the
 * server in cents and come back as two-decimal strings, e.g. 10000 as 100.00.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pingplusplus.android.PaymentActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.element.CashRequest;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.model.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * MOBILE and PASSWORD sign in during setUp and also confirm the pay password; PAY_PWD is typed
     * one digit key at a time on the keypad.
     */
    private static final String MOBILE = "13800001111";
    private static final String PASSWORD = "secret1";
    private static final String PAY_PWD = "123456";

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn(MOBILE, PASSWORD);
    }

    @Test
    public void walletShowsBalanceAndOpensItsScreens() throws Exception {
        topUp(10000);
        final WalletActivity wallet = openWallet().get();
        // The balance field is read directly; it fills in later, so the test waits for 10000 cents
        // to show as 100.00.
        TestSupport.await(() -> wallet.mTvBalance.getText().toString().equals("100.00"));

        ShadowActivity shadow = shadowOf(wallet);
        click(wallet.findViewById(R.id.tv_recharge));
        assertEquals(RechargeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(wallet.findViewById(R.id.tv_cash));
        Intent cash = shadow.getNextStartedActivity();
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        // The cash screen receives the shown balance text as its balance extra.
        assertEquals("100.00", cash.getStringExtra("balance"));
        click(wallet.findViewById(R.id.tv_cashdetail));
        assertEquals(CashDetailActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidRechargeGrowsTheBalance() throws Exception {
        ActivityController<WalletActivity> wallet = openWallet();
        RechargeActivity recharge = open(wallet.get(), R.id.tv_recharge, RechargeActivity.class);
        click(recharge.mRbWx);
        recharge.mEtMoney.setText("12.5");
        // Sets the answer PaymentActivity will give next; pay then hands that answer back to the
        // recharge screen.
        PaymentActivity.nextResultForTest = "success";
        pay(recharge);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // The toast alone credits nothing; marking the last charge paid on the server does, as in
        // topUp.
        assertTrue(ApiServer.payCharge(ApiServer.lastChargeId()));

        // Pausing and resuming the wallet loads the balance again, and 12.5 shows as 12.50.
        wallet.pause().resume();
        TestSupport.await(() -> wallet.get().mTvBalance.getText().toString().equals("12.50"));
    }

    @Test
    public void rechargeBranches() throws Exception {
        ActivityController<WalletActivity> wallet = openWallet();
        RechargeActivity recharge = open(wallet.get(), R.id.tv_recharge, RechargeActivity.class);
        // An empty amount shows a toast and starts no payment.
        click(recharge.mBtnRecharge);
        assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
        recharge.mEtMoney.setText(".");
        click(recharge.mBtnRecharge);
        // A lone dot is refused too: the count of 2 shows a second toast came for it, and again no
        // payment starts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(recharge).getNextStartedActivity());

        // Ping++ 默认回答未支付: 没有"充值成功", 余额不变
        recharge.mEtMoney.setText("20");
        pay(recharge);
        assertFalse("充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is read straight from the server, so 0.00 proves nothing was credited.
        assertEquals("0.00", model().getBalance().toBlocking().first().getBalance());

        ApiServer.stop();
        // With the server stopped, the amount 20 still in the field sends a request that ends in
        // the net_failure toast.
        click(recharge.mBtnRecharge);
        TestSupport.await(() -> recharge.getString(R.string.net_failure).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawToAlipayWechatAndBankCard() throws Exception {
        setPayPassword();
        topUp(10000);
        WalletActivity wallet = openWallet().get();
        TestSupport.await(() -> wallet.mTvBalance.getText().toString().equals("100.00"));
        CashActivity cash = open(wallet, R.id.tv_cash, CashActivity.class);
        // The hint holds the balance the screen received, 100.00.
        assertEquals("本次最多可提现100.00", cash.mEtMoney.getHint().toString());

        // 微信未绑定: 提示并从 snackbar 绑定
        click(cash.mRbWx);
        TestSupport.await(() -> find(cash.mContainer, "尚未绑定微信") != null);
        click(find(cash.mContainer, "点击绑定"));
        TestSupport.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Binding stores a user bean whose third-party list has one entry.
        TestSupport.await(() -> ((User) SharpeUtils.getBean(cash, "user")).getThirds().getData().size() == 1);
        // Advances main-looper time by 4 seconds before checking that the 尚未绑定微信 prompt is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(find(cash.mContainer, "尚未绑定微信"));
        click(cash.mRbZfb);
        // Switching away and back to WeChat shows no prompt now that the user has a binding.
        click(cash.mRbWx);
        assertNull(find(cash.mContainer, "尚未绑定微信"));
        cash.mEtMoney.setText("10");
        withdraw(cash, PAY_PWD, "提现成功");

        click(cash.mRbZfb);
        cash.mEtMoney.setText("20");
        cash.mEtNum.setText("13800001111");
        cash.mEtName.setText("张三");
        withdraw(cash, PAY_PWD, "提现成功");

        click(cash.mRbBank);
        cash.mEtMoney.setText("30");
        cash.mEtNum.setText("6222020000001234");
        cash.mEtBankname.setText("工商银行");
        withdraw(cash, PAY_PWD, "提现成功");

        // 100.00 less withdrawals of 10, 20 and 30 leaves 40.00.
        assertEquals("40.00", model().getBalance().toBlocking().first().getBalance());
    }

    @Test
    public void withdrawBranches() throws Exception {
        CashActivity cash = open(openWallet().get(), R.id.tv_cash, CashActivity.class);
        cash.mEtNum.setText("13800001111");
        cash.mEtName.setText("张三");
        click(cash.mBtnCash);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        // window stays null: no keypad popup is made when the amount is refused.
        assertNull(cash.window);
        // Clears the toast record, so the next check reads only the toast caused by the dot input.
        ShadowToast.reset();
        cash.mEtMoney.setText(".");
        click(cash.mBtnCash);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(cash.window);

        cash.mEtMoney.setText("10");
        // The order matters: first there is no pay password; then, with one set and 5000 cents
        // (50.00) topped up, a wrong password; then 50.01, one cent over the balance; then WeChat
        // with no binding.
        withdraw(cash, PAY_PWD, "请先设置支付密码");
        setPayPassword();
        topUp(5000);
        withdraw(cash, "654321", "支付密码错误");
        cash.mEtMoney.setText("50.01");
        withdraw(cash, PAY_PWD, "余额不足");
        click(cash.mRbWx);
        cash.mEtMoney.setText("10");
        withdraw(cash, PAY_PWD, "尚未绑定微信");
        // None of the refused withdrawals changed the 50.00 balance.
        assertEquals("50.00", model().getBalance().toBlocking().first().getBalance());
    }

    @Test
    public void recordsListTheWithdrawals() throws Exception {
        setPayPassword();
        topUp(10000);
        CashRequest request = new CashRequest();
        // With type 3 and these bank fields, 2550 cents is listed as 银行卡1234提现 for 25.50 元, using
        // the card's last four digits.
        request.setAccount_type(3);
        request.setAmount(2550);
        request.setName("张三");
        request.setAccount("6222020000001234");
        request.setBank("工商银行");
        request.setPayPassword(PAY_PWD);
        assertEquals(200, model().withdraw(request).toBlocking().first().getStatusCode());

        final CashDetailActivity detail = open(openWallet().get(), R.id.tv_cashdetail, CashDetailActivity.class);
        // One row in the list is the single withdrawal made above.
        TestSupport.await(() -> detail.mLvCash.getChildCount() == 1);
        String shown = TestSupport.texts(detail);
        assertTrue(shown, shown.contains("银行卡1234提现") && shown.contains("提现金额: 25.50 元") && shown.contains("未处理"));
    }

    @Test
    public void serverDownClosesTheDialogsAndSaysSo() throws Exception {
        final String failure = App.getInstance().getString(R.string.net_failure);
        final CashActivity cash = open(openWallet().get(), R.id.tv_cash, CashActivity.class);
        // The server is stopped first, so the bind and the withdrawal both fail, and each must
        // close its dialog.
        ApiServer.stop();
        click(cash.mRbWx);
        TestSupport.await(() -> find(cash.mContainer, "点击绑定") != null);
        click(find(cash.mContainer, "点击绑定"));
        TestSupport.await(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        cash.mEtMoney.setText("10");
        withdraw(cash, PAY_PWD, failure);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // The record screen built while the server is down also shows the failure toast and closes
        // its dialog.
        Robolectric.buildActivity(CashDetailActivity.class, new Intent(App.getInstance(), CashDetailActivity.class)).setup();
        TestSupport.await(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void insuranceShows() {
        InsuranceActivity insurance = Robolectric.buildActivity(InsuranceActivity.class,
                new Intent(App.getInstance(), InsuranceActivity.class)).setup().get();
        String shown = TestSupport.texts(insurance);
        // The page text begins with its title 保险 and a line break.
        assertTrue(shown, shown.startsWith("保险\n") && shown.contains("保险服务尚未开通"));
    }

    private static UserModel model() {
        App app = App.getInstance();
        AccountManager am = AccountManager.get(app);
        Account account = am.getAccountsByType(app.getString(R.string.auth_account_type))[0];
        // Uses the first account of the app's type, which exists only after setUp's sign-in.
        return new UserModel(app, null).once().setToken(am.peekAuthToken(account, app.getString(R.string.auth_token_type)));
    }

    /** 余额充值 (分), 由 Ping++ 的回调入账. */
    private static void topUp(int cents) {
        // The recharge alone credits nothing; the money counts only once payCharge marks the
        // server's latest charge paid.
        model().recharge(1, cents).toBlocking().first();
        assertTrue(ApiServer.payCharge(ApiServer.lastChargeId()));
    }

    private static void setPayPassword() {
        // Requests a code of kind 4 for MOBILE without a token, then reads that code back from the
        // server to set PAY_PWD, sending PASSWORD along with it.
        new UserModel(App.getInstance(), null).getconfirm(MOBILE, 4).toBlocking().first();
        assertEquals(200, model().setPayPwd(PAY_PWD, ApiServer.lastCode(MOBILE), PASSWORD).toBlocking().first().getStatusCode());
    }

    private static ActivityController<WalletActivity> openWallet() {
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(WalletActivity.class, new Intent(App.getInstance(), WalletActivity.class)).setup();
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        click(from.findViewById(row));
        // Consumes the next started intent to build the target, so this must run straight after
        // the click that started it.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** 点充值, 把发出的 Ping++ charge 交给 PaymentActivity, 再把它的回答交回充值页. */
    private static void pay(final RechargeActivity recharge) throws Exception {
        click(recharge.mBtnRecharge);
        TestSupport.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(recharge).peekNextStartedActivityForResult();
            // Intents started with any other request code are consumed and skipped while waiting,
            // so only the request with code 2 is taken as the payment.
            if (next != null && next.requestCode != 2) {
                shadowOf(recharge).getNextStartedActivityForResult();
            }
            return next != null && next.requestCode == 2;
        });
        ShadowActivity.IntentForResult sent = shadowOf(recharge).getNextStartedActivityForResult();
        // The charge extra must contain the id of the charge the server made last.
        assertTrue(sent.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains(ApiServer.lastChargeId()));
        // Only create is run on PaymentActivity; its result code and data are then fed back to the
        // recharge screen.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, sent.intent).create().get();
        shadowOf(recharge).receiveResult(sent.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    /** 点提现, 在弹出的支付密码键盘上输入密码, 等提现结果的提示. */
    private static void withdraw(CashActivity cash, String payPwd, final String toast) throws Exception {
        // Cleared so that the wait below matches only this withdrawal's toast.
        ShadowToast.reset();
        click(cash.mBtnCash);
        // The keypad is the popup the click made; callers reach this only with an amount the
        // screen accepts, since window stays null otherwise.
        View pad = cash.window.getContentView();
        for (char c : payPwd.toCharArray()) {
            // Each digit key is found by its exact text.
            click(find(pad, String.valueOf(c)));
        }
        TestSupport.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The popup must be closed after any answer, success or failure.
        assertFalse(cash.window.isShowing());
    }

    /** 点一下, 再让主线程把点击后的消息跑完 (两次点击之间用户总有间隔). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // EditTexts are skipped, so an input field whose text equals the searched text is never
        // returned.
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth first in child order; the first match wins, and null means no view has
        // that exact text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
