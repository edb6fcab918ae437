/*
 * Drives the private-message, conversation-list and notification screens under Robolectric against
 * the local test server that setUp starts, with several users registered and signed in through
 * TestSupport. The helpers open a thread, type and send, and read what the screen shows by running
 * the main looper. Each waits on a condition through TestSupport.await. Tests that change who is
 * signed in go through switchTo, which replaces the device account and the app's current user. A
 * test then opens screens that read that account. Server-side state is checked directly through
 * UserModel calls made with a given token.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.api.entity.element.Message;
import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;

import static net.galtenex.xingku.TestSupport.await;
import static net.galtenex.xingku.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38–J40: two users writing to each other, older pages, notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        // Each test starts from a freshly started server, so mobiles such as 13800000001 can be
        // registered again in every test.
        TestSupport.startServer();
    }

    /**
     * Builds a fresh UserModel per call that sends the given token, so a test can act as any user
     * regardless of which account is on the device.
     */
    private static UserModel as(String token) {
        return new UserModel(App.getInstance(), null).once().setToken(token);
    }

    /**
     * Conversation id 0 is the case of opening a thread from a user's profile rather than from the
     * conversation list. The wait on the loading view makes the first page of history present
     * before the caller counts rows or reads toasts.
     */
    private static MessagesActivity thread(int conversationId, User other) throws Exception {
        Intent intent = MessagesActivity.getCallingIntent(App.getInstance(), conversationId, other);
        final MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.ll_loading_data).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Idling the main looper after the click runs whatever the send handler posted, such as an
     * empty-body toast, before the caller asserts.
     */
    private static void send(final MessagesActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.et_message_input)).setText(text);
        activity.findViewById(R.id.iv_message_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen shows after the next frame has laid it out. */
    static String shown(android.app.Activity activity) {
        // Advancing the looper clock by 50 ms, not just idling, lets frame callbacks that are
        // posted with a delay run, so freshly bound rows are laid out before their text is
        // collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return texts(activity);
    }

    /**
     * Counts adapter items rather than laid-out children, so it includes rows scrolled off screen.
     */
    private static int rows(MessagesActivity activity) {
        return ((ListView) activity.findViewById(R.id.lv_messages)).getAdapter().getCount();
    }

    /** No row shows the sending spinner any more: the thread was reloaded from the server. */
    private static boolean settled(MessagesActivity activity) {
        // Laying the screen out first matters because only the children the ListView has attached
        // are checked; rows outside the visible area are not inspected.
        shown(activity);
        ListView lv = (ListView) activity.findViewById(R.id.lv_messages);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).findViewById(R.id.pb_progress).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** Signs in again as an already registered user, as LoginxkActivity leaves the account. */
    private static void switchTo(String mobile, Token token) {
        // Replaces every account of the app's type with one for the given mobile. The app then
        // reads exactly one account, holding this user's token. It also sets the app's current
        // user to match.
        App app = App.getInstance();
        AccountManager am = AccountManager.get(app);
        String type = app.getString(R.string.auth_account_type);
        for (Account old : am.getAccountsByType(type)) {
            am.removeAccountExplicitly(old);
        }
        Account account = new Account(mobile, type);
        am.addAccountExplicitly(account, null, null);
        am.setAuthToken(account, app.getString(R.string.auth_token_type), token.getToken());
        // The current user is fetched from the server with the new token, so App.getMe reflects
        // the account just installed.
        app.setMe(as(token.getToken()).getMyselfInfo().toBlocking().first().getData());
    }

    @Test
    public void twoUsersWriteToEachOther() throws Exception {
        // B is registered before A signs in, so A ends up as the device account and the current
        // user when the first thread opens.
        Token bToken = TestSupport.register("13800000002", "secret2");
        final User b = as(bToken.getToken()).getMyselfInfo().toBlocking().first().getData();
        final User a = TestSupport.signIn("13800000001", "secret1");
        // A opens a thread with B from B's profile (conversation id 0) and sends.
        final MessagesActivity aThread = thread(0, b);
        send(aThread, "你好, 明天有空吗");
        // Waiting for settled as well as one row means the assertion reads the row after the
        // thread was reloaded from the server, not the optimistic row with its spinner.
        await(() -> rows(aThread) == 1 && settled(aThread));
        assertTrue(shown(aThread).contains("你好, 明天有空吗"));

        // B sees the conversation, opens it, and replies.
        switchTo("13800000002", bToken);
        final ConversationsActivity list = Robolectric.setupActivity(ConversationsActivity.class);
        await(() -> shown(list).contains(a.getName()));
        assertTrue(shown(list).contains("你好, 明天有空吗"));
        ListView lv = (ListView) list.findViewById(R.id.lv_conversations);
        // The click is made on the first child and the started intent is captured, so B's thread
        // opens exactly as the list would open it, with that conversation's id.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        final MessagesActivity bThread = Robolectric.buildActivity(MessagesActivity.class, open).setup().get();
        await(() -> shown(bThread).contains("你好, 明天有空吗"));
        send(bThread, "有空");
        // Two rows means both A's message and B's reply came back from the server in the same
        // conversation.
        await(() -> rows(bThread) == 2 && settled(bThread));
        assertTrue(shown(bThread).contains("有空"));
    }

    @Test
    public void emptyConversationAndFailedSend() throws Exception {
        Token bToken = TestSupport.register("13800000002", "secret2");
        User b = as(bToken.getToken()).getMyselfInfo().toBlocking().first().getData();
        ChangeProfilerequest noMessages = new ChangeProfilerequest();
        // B turns off receiving messages before A signs in, which is what makes the later
        // non-empty send fail on the server.
        noMessages.setIsReceiveMessage(false);
        as(bToken.getToken()).changeProfile(noMessages).toBlocking().first();
        TestSupport.signIn("13800000001", "secret1");

        // No conversations yet: the list says so and closes.
        final ConversationsActivity list = Robolectric.setupActivity(ConversationsActivity.class);
        // The conversation list finishes itself when A has no conversations yet, so the test waits
        // for isFinishing rather than for rows.
        await(list::isFinishing);
        assertEquals("您目前还没有私信", ShadowToast.getTextOfLatestToast());

        // A thread with no history, an empty body, then a send the server refuses.
        MessagesActivity thread = thread(0, b);
        assertEquals(0, rows(thread));
        // An empty body is refused by the screen itself; the toast is already there after send
        // idles the looper, so no await is needed.
        send(thread, "");
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        send(thread, "在吗");
        await(() -> "对方设置了不接收消息".equals(ShadowToast.getTextOfLatestToast()));
        // B's conversation list is empty, so the refused send left nothing stored on the server.
        assertTrue(as(bToken.getToken()).conversationAll().toBlocking().first().getData().isEmpty());
    }

    // The account removed from the device: the list, the thread and a send each go to the server
    // without a token, and its refusal is shown.
    @Test
    public void withoutAnAccountTheServersRefusalIsShown() throws Exception {
        Token bToken = TestSupport.register("13800000002", "secret2");
        User b = as(bToken.getToken()).getMyselfInfo().toBlocking().first().getData();
        TestSupport.signIn("13800000001", "secret1");
        AccountManager am = AccountManager.get(App.getInstance());
        // signIn leaves one account of the app's type, so index 0 is it; after removal requests
        // carry no token.
        am.removeAccountExplicitly(am.getAccountsByType(App.getInstance().getString(R.string.auth_account_type))[0]);

        Robolectric.setupActivity(ConversationsActivity.class);
        await(() -> "401 Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting between steps makes each check see only the toast raised by the next screen,
        // not the earlier 401.
        ShadowToast.reset();
        MessagesActivity thread = thread(0, b);
        // No await here: thread() already waited for loading to end, by which time the refusal has
        // been toasted.
        assertEquals("401 Unauthorized", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        send(thread, "在吗");
        await(() -> "401 Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loadOlderUntilTheOldestPage() throws Exception {
        Token aToken = TestSupport.register("13800000001", "secret1");
        User b = TestSupport.signIn("13800000002", "secret2");
        // 25 messages from A to B make one conversation larger than the thread's first page.
        for (int i = 1; i <= 25; i++) {
            as(aToken.getToken()).sendMessage(b.getId(), "消息" + i).toBlocking().first();
        }
        final ConversationsActivity list = Robolectric.setupActivity(ConversationsActivity.class);
        await(() -> shown(list).contains("消息25"));
        ListView lv = (ListView) list.findViewById(R.id.lv_conversations);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        final MessagesActivity thread = Robolectric.buildActivity(MessagesActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The first page holds the newest 20 of 25 messages, so the oldest row shown is 消息6 (25 -
        // 20 + 1).
        await(() -> rows(thread) == 20);
        assertEquals("消息6", body(thread, 0));

        // Pulling down (the screen's refresh listener) puts the older page in front.
        thread.onRefresh();
        // The older page of the remaining 5 is put in front: index 0 becomes 消息1 and index 24
        // stays the newest, 消息25.
        await(() -> rows(thread) == 25);
        assertEquals("消息1", body(thread, 0));
        assertEquals("消息25", body(thread, 24));
        thread.onRefresh();
        // A third pull finds nothing older; the count staying at 25 shows nothing was added or
        // duplicated.
        await(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, rows(thread));
    }

    private static String body(MessagesActivity activity, int i) {
        // Reads the adapter item itself rather than a row view, so positions off screen can be
        // checked too.
        return ((Message) ((ListView) activity.findViewById(R.id.lv_messages)).getAdapter().getItem(i)).getBody();
    }

    @Test
    public void notifications() throws Exception {
        Token aToken = TestSupport.register("13800000001", "secret1");
        User a = as(aToken.getToken()).getMyselfInfo().toBlocking().first().getData();
        User b = TestSupport.signIn("13800000002", "secret2");
        // A vote for B: the server notifies B.
        as(aToken.getToken()).tozan(b.getId()).toBlocking().first();

        final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The vote notification shows up on the home screen as well as on the notification screen
        // opened next.
        await(() -> shown(home).contains(a.getName() + " 给您投了一票"));

        final MyMessageActivity mine = Robolectric.buildActivity(MyMessageActivity.class,
                MyMessageActivity.getCallingIntent(App.getInstance())).setup().get();
        await(() -> shown(mine).contains(a.getName() + " 给您投了一票"));

        // After the first load, and after a pull up for more, a pull down refreshes again.
        pull(mine.findViewById(R.id.refresh), false);
        Token cToken = TestSupport.register("13800000003", "secret3");
        final User c = as(cToken.getToken()).getMyselfInfo().toBlocking().first().getData();
        as(cToken.getToken()).tozan(b.getId()).toBlocking().first();
        pull(mine.findViewById(R.id.refresh), true);
        await(() -> shown(mine).contains(c.getName() + " 给您投了一票"));
    }

    // J40 when requests fail: a pull for more that failed (expired sign-in) is asked for again once signed in
    // anew; screens opened with the server down leave loading for the error view and say so.
    @Test
    public void notificationsWhenRequestsFail() throws Exception {
        User b = TestSupport.signIn("13800000002", "secret2");
        for (int i = 0; i < 21; i++) {
            // 21 distinct voters, with mobiles such as 13900000007 for i = 7 from the %04d
            // pattern, give one more notification than the first page of 20.
            as(TestSupport.register(String.format("1390000%04d", i), "secret1").getToken()).tozan(b.getId()).toBlocking().first();
        }
        final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        final RecyclerView rows = (RecyclerView) home.findViewById(R.id.rv_service);
        await(() -> rows.getAdapter().getItemCount() == 20);
        ApiServer.expireTokens();
        // With tokens expired the load-more fails; waiting for the indicator to stop shows that
        // the failure ended the load rather than leaving it spinning.
        home.mRefresh.autoRefreshLoadMore();
        await(() -> !OrdersTest.refreshing(home.mRefresh));
        App app = App.getInstance();
        AccountManager am = AccountManager.get(app);
        // A fresh token for B is stored in the existing account, as a new sign-in would do,
        // without recreating the screen.
        am.setAuthToken(am.getAccountsByType(app.getString(R.string.auth_account_type))[0], app.getString(R.string.auth_token_type),
                new TokenModel(app, null).tokenGenerator("13800000002", "secret2").toBlocking().first().getToken());
        home.mRefresh.autoRefreshLoadMore();
        // The same load-more is asked for again and now brings the 21st notification; this shows
        // the failed page was not counted as loaded.
        await(() -> rows.getAdapter().getItemCount() == 21);

        ApiServer.stop();
        ShadowToast.reset();
        // Opened with the server stopped, the home screen raises the network-failure toast and
        // shows the error view text instead of staying on loading.
        final HomeActivity homeDown = Robolectric.setupActivity(HomeActivity.class);
        await(() -> app.getString(R.string.net_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(homeDown).contains("加载失败"));
        ShadowToast.reset();
        final MyMessageActivity mineDown = Robolectric.buildActivity(MyMessageActivity.class,
                MyMessageActivity.getCallingIntent(app)).setup().get();
        await(() -> app.getString(R.string.net_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(mineDown).contains("加载失败"));
    }

    /** A finger dragged 200dp down (or up) over the view. */
    private static void pull(View view, boolean down) {
        // One start time is shared by all four events as their down time, with event times 50 ms
        // apart, so the view sees a single continuous gesture.
        long t = SystemClock.uptimeMillis();
        // Worked for a density of 1: a = 10 and b = 210 px, so down drags 10 → 110 → 210 and up
        // drags 210 → 110 → 10 along the view's horizontal centre.
        float x = view.getWidth() / 2f, a = 10, b = 10 + view.getResources().getDisplayMetrics().density * 200;
        float from = down ? a : b, to = down ? b : a;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
        // Idling afterwards runs whatever refresh or load the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
