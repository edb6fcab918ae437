/*
 * Robolectric tests for the people-related screens: the city picker, category and keyword user
 * search, rank lists, profiles, day schedules and chat. Each test first creates accounts, tags,
 * votes, services and schedules through blocking UserModel and TopicModel calls. Only then does it
 * build the activity, because the screens start loading during setup(). It then waits for adapters
 * to fill and checks texts, toasts, started intents and result extras. Several tests call
 * ApiServer.stop() partway through to check the failure paths. The mobiles counter is the only
 * state shared between helpers, and it keeps every account number distinct within a test.
 */
package net.galtenex.xingku.ui.view;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import apiserver.ApiServer;
import chatuidemo.DemoHelper;
import chatuidemo.ui.ChatActivity;
import net.galtenex.xingku.CalendarTestRunner;
import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.api.entity.element.Rank;
import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.adapter.RanksAdapter;
import net.galtenex.xingku.common.util.TimeUtils;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.model.UserModel;
import sun.bob.mcalendarview.vo.DateData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and people (J12 city picker, J13–J18): each screen opened with the intent its opener builds,
 * against the stand-in server with users, tags, services and schedules made through the app's models.
 */
@RunWith(CalendarTestRunner.class)
public class PeopleTest {
    /**
     * Counter used by both newUser and signIn to build account numbers. JUnit 4 builds a new
     * instance for each test method, so it starts at zero in every test. Example: the first
     * newUser gets 13800000001, and a signIn after it gets 13900000002.
     */
    private int mobiles;

    @Before
    public void setUp() {
        // Runs before every test, including those that end with ApiServer stopped.
        TestSupport.startServer();
    }

    // J12: TopicsFragment opens the picker for a result; the id it returns is a city the server knows.
    @Test
    public void cityPickerReturnsTheSearchedCity() throws Exception {
        // Plain intent with no extras; setup() takes the activity through create, start and
        // resume.
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, new Intent()).setup().get();
        // Runs the work posted to the main looper so the city lists are filled before their text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = TestSupport.texts(picker);
        assertTrue(shown, shown.contains("热门城市") && shown.contains("北京"));

        EditText search = (EditText) picker.findViewById(R.id.et_search);
        // The text is set directly with no key events, so the filtering must react to the text
        // change itself; "xyz" has to produce the empty-result view.
        search.setText("xyz");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_search_empty).getVisibility());
        search.setText("hang");
        ListView result = (ListView) picker.findViewById(R.id.lv_search_result);
        assertEquals(1, result.getAdapter().getCount());
        // Clicks position 0 with a null view and id 0; the picker must finish with the city in its
        // result.
        result.performItemClick(null, 0, 0);

        assertTrue(picker.isFinishing());
        // The result code checked is 1, not RESULT_OK (which is -1).
        assertEquals(1, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("杭州", data.getStringExtra("picked_city"));
        Token t = newUser("城市用户", null);
        // Sends the returned picked_city_id to changecity as the signed-in user would; an address
        // of 杭州市 shows the server resolves that id.
        User after = model(t).changecity(data.getStringExtra("picked_city_id")).toBlocking().first().getData();
        assertEquals("杭州市", after.getAddress());
    }

    // J13: a home tab opens the users of one sub-category (Navigator -> getCallingIntent).
    @Test
    public void subCategoryListsItsUsers() throws Exception {
        // Keeps the first user's id so the uid extra on the row click can be checked. The third
        // user has a different tag and must not appear.
        int a = id(newUser("模特甲", "102"));
        newUser("模特乙", "102");
        newUser("明星丙", "101");
        SearchUsersActivity screen = Robolectric.buildActivity(SearchUsersActivity.class,
                SearchUsersActivity.getCallingIntent(App.getInstance(), 102, "模特")).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_users);
        // Loading is asynchronous, so the test waits for exactly the two users tagged 102 before
        // reading rows.
        TestSupport.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("模特", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("模特甲", rowText(list, 0, R.id.tv_name));
        assertEquals("模特乙", rowText(list, 1, R.id.tv_name));

        // Row 0 must start SeeDataActivity with that user's id in the uid extra.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SeeDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a, next.getIntExtra("uid", 0));
    }

    // J14: keyword, then a category from the grid; a search with no match says so.
    @Test
    public void searchByKeywordAndCategory() throws Exception {
        newUser("明星甲", "101");
        // Tags are passed as one pipe-separated string, so this user carries two tags.
        newUser("明星乙", "101|102");
        newUser("模特丙", "102");
        signIn();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_users);
        // Four rows: the three users created above plus the signed-in account, since the opening
        // search has no filter.
        TestSupport.await(() -> list.getAdapter().getCount() == 4);

        ((EditText) screen.findViewById(R.id.et_search)).setText("明星");
        // Both 明星 names match the keyword; 模特丙 and the signed-in account drop out, leaving 2.
        click(screen.findViewById(R.id.iv_search));
        TestSupport.await(() -> list.getAdapter().getCount() == 2);

        GridView categories = (GridView) screen.findViewById(R.id.gv_gridview);
        // With the keyword still in the box, picking grid position 1 narrows to a single row. 明星乙
        // is the only keyword match also tagged 102, so keyword and category are applied together.
        categories.performItemClick(null, 1, 1);
        click(screen.findViewById(R.id.iv_search));
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("明星乙", rowText(list, 0, R.id.tv_name));

        ((EditText) screen.findViewById(R.id.et_search)).setText("没有这个人");
        click(screen.findViewById(R.id.iv_search));
        TestSupport.await(() -> list.getAdapter().getCount() == 0);
        assertEquals("暂无查询结果", ShadowToast.getTextOfLatestToast());
    }

    // J13/J14 with the server down: a loaded search's pull for more and pull to refresh stop and say so;
    // screens opened then say so, and a pull for more before any page only stops.
    @Test
    public void searchListsStopAndSayWhenTheServerIsDown() throws Exception {
        // Eleven users make the first page of ten short of the total, so a pull for more has a
        // page to ask for.
        for (int i = 0; i < 11; i++) {
            newUser("明星" + i, "101");
        }
        signIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        final ListView list = (ListView) search.findViewById(R.id.lv_users);
        TestSupport.await(() -> list.getAdapter().getCount() == 10);
        // The server stops only after page one has loaded, so both pulls fail on a screen that
        // already shows rows.
        ApiServer.stop();
        // Clears earlier toasts so only a message from this pull can be seen.
        ShadowToast.reset();
        search.refreshView.autoRefreshLoadMore();
        EventsTest.awaitNetFailure(search.refreshView);
        ShadowToast.reset();
        search.refreshView.autoRefresh();
        EventsTest.awaitNetFailure(search.refreshView);

        ShadowToast.reset();
        // Opened while the server is down, so its first load fails before any page exists.
        SearchActivity down = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        EventsTest.awaitNetFailure(down.refreshView);
        // With no page loaded, the pull for more only has to stop its indicator; no toast is
        // checked.
        down.refreshView.autoRefreshLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(OrdersTest.refreshing(down.refreshView));
        ShadowToast.reset();
        SearchUsersActivity users = Robolectric.buildActivity(SearchUsersActivity.class,
                SearchUsersActivity.getCallingIntent(App.getInstance(), 101, "明星")).setup().get();
        EventsTest.awaitNetFailure(users.refreshView);
    }

    // J15: RankFragment opens a rank's users; most votes first, ten a page, then the end.
    @Test
    public void rankUsersPagedToTheLastPage() throws Exception {
        // Eleven users, one more than a page, so paging reaches a second and last page.
        Token[] stars = new Token[11];
        for (int i = 0; i < stars.length; i++) {
            stars[i] = newUser("明星" + (i + 1), "101");
        }
        // Two votes for stars[6] (明星7) and one for stars[3] (明星4) put them first and second; the
        // others have none.
        vote(stars[0], stars[6]);
        vote(stars[1], stars[6]);
        vote(stars[2], stars[3]);
        Rank rank = null;
        // Finds the rank whose title is 明星榜. If none has that title, rank stays null and the next
        // lines fail.
        for (Rank r : new TopicModel(App.getInstance(), null).getRanks().toBlocking().first().getData()) {
            if (r.getTitle().equals("明星榜")) rank = r;
        }
        // A RanksAdapter row lists the rank's leading users in its nested list.
        ListView nested = (ListView) new RanksAdapter(App.getInstance(), Arrays.asList(rank))
                .getView(0, null, new ListView(App.getInstance())).findViewById(R.id.lv_rank);
        assertEquals("明星7", rowText(nested, 0, R.id.tv_name));
        // The intent is built by hand with the tag_id and tag_title extras that the rank screen
        // reads.
        Intent intent = new Intent(App.getInstance(), RankUsersActivity.class);
        intent.putExtra("tag_id", rank.getTag_id());
        intent.putExtra("tag_title", rank.getTitle());
        RankUsersActivity screen = Robolectric.buildActivity(RankUsersActivity.class, intent).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_users);
        TestSupport.await(() -> list.getAdapter().getCount() == 10);
        assertEquals("明星7", rowText(list, 0, R.id.tv_name));
        // The top row shows position "1" and a vote count of 2 in the form 票数 2.
        assertEquals("1", rowText(list, 0, R.id.tv_rank));
        assertEquals("票数 2", rowText(list, 0, R.id.tv_upcount));
        assertEquals("明星4", rowText(list, 1, R.id.tv_name));

        MaterialRefreshLayout refresh = (MaterialRefreshLayout) screen.findViewById(R.id.refresh);
        // The second page adds the eleventh user.
        refresh.autoRefreshLoadMore();
        TestSupport.await(() -> list.getAdapter().getCount() == 11);
        // A further pull is checked at once, with no wait, so reaching the end must toast and
        // leave the count at 11 without a request that adds rows.
        refresh.autoRefreshLoadMore();
        assertEquals("已经到底了！", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getCount());

        // server down: the next page, and a first page, stop their indicators and say so
        String failure = App.getInstance().getString(R.string.net_failure);
        // A new screen loads its first page before the server stops, so only the pull for the next
        // page fails.
        final RankUsersActivity again = Robolectric.buildActivity(RankUsersActivity.class, intent).setup().get();
        TestSupport.await(() -> again.mListView.getAdapter().getCount() == 10);
        ApiServer.stop();
        again.refreshView.autoRefreshLoadMore();
        TestSupport.await(() -> !OrdersTest.refreshing(again.refreshView));
        assertEquals(failure, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // This screen's first page fails; the test waits for the indicator to stop before checking
        // the toast.
        final RankUsersActivity down = Robolectric.buildActivity(RankUsersActivity.class, intent).setup().get();
        TestSupport.await(() -> !OrdersTest.refreshing(down.refreshView));
        assertEquals(failure, ShadowToast.getTextOfLatestToast());
        // No page has loaded, so the pull for more must leave the indicator off right away, with
        // no wait.
        down.refreshView.autoRefreshLoadMore();
        assertFalse(OrdersTest.refreshing(down.refreshView));
    }

    // J16: a profile with tags, details and a service; vote once (a second vote is refused), buy, photo.
    @Test
    public void profileShowsDetailsAndTakesOneVote() throws Exception {
        // Two tags; the grid must list both, with 歌手 at index 1.
        Token star = newUser("歌手小星", "101|104");
        ChangeProfilerequest p = new ChangeProfilerequest();
        p.setBirth("1995-5-20");
        p.setIntroduction("爱唱歌");
        p.setHeight("170");
        p.setWeight("50");
        p.setBust("84");
        p.setWaist("60");
        p.setHip("88");
        // The profile values come back formatted: bust, waist and hip joined by " - ", and height
        // and weight as "170cm  50kg" with two spaces.
        model(star).changeProfile(p).toBlocking().first();
        // The price 50000 is shown as 500.00元/场, so the screen divides by 100 and keeps two
        // decimals: 50000 / 100 = 500.00.
        model(star).createService("商业演出", 50000, 1, 1, "两小时专场").toBlocking().first();
        int uid = id(star);
        // Reads the id the server gave the service so it can be compared with the buy intent's
        // serviceId extra.
        int serviceId = new TopicModel(App.getInstance(), null).getUserService(uid).toBlocking().first().getData().get(0).getId();
        signIn();

        final SeeDataActivity screen = openProfile(uid);
        String shown = TestSupport.texts(screen);
        for (String s : new String[]{"1995-5-20", "84 - 60 - 88", "170cm  50kg", "爱唱歌", "商业演出", "500.00元/场", "投票 0"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        ListAdapter tags = ((GridView) screen.findViewById(R.id.gv_gridview)).getAdapter();
        assertEquals(2, tags.getCount());
        assertEquals("歌手", tags.getItem(1));

        // The first vote must raise the shown count from 投票 0 to 投票 1 and toast success.
        click(screen.findViewById(R.id.tv_zan));
        TestSupport.await(() -> ((TextView) screen.findViewById(R.id.tv_zan)).getText().toString().equals("投票 1"));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The second vote is refused with a toast; the server's upCount of "1" confirms only one
        // vote was stored.
        click(screen.findViewById(R.id.tv_zan));
        TestSupport.await(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", model(star).getUserProfile(uid).toBlocking().first().getData().getUpCount());

        ListView services = (ListView) screen.findViewById(R.id.lv_service);
        // Builds the first service row with a null convertView and clicks its buy button; the
        // price passes as the string "500.00".
        services.getAdapter().getView(0, null, services).findViewById(R.id.tv_buy).performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyServiceActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(serviceId, buy.getIntExtra("serviceId", 0));
        assertEquals("500.00", buy.getStringExtra("price"));

        // The avatar opens LargePhotoActivity; the test builds it from the intent that was
        // actually started.
        click(screen.findViewById(R.id.iv_avatar));
        Intent photo = shadowOf(screen).getNextStartedActivity();
        LargePhotoActivity large = Robolectric.buildActivity(LargePhotoActivity.class, photo).setup().get();
        View image = large.findViewById(R.id.iv_photo);
        // A down and an up at the same point, 10 ms apart, make a tap, and the tap must close the
        // photo screen.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(large.isFinishing());
    }

    // J16: chat with someone not yet a contact goes to private messages; once added, to ChatActivity.
    @Test
    public void addFriendThenChatOpensTheChatScreen() throws Exception {
        int uid = id(newUser("新朋友", "102"));
        // The chat SDK is logged in as the signed-in user's id, so contact changes apply to that
        // account.
        chatLogin(String.valueOf(signIn().getId()));
        SeeDataActivity screen = openProfile(uid);

        // Before the two are contacts, starting a chat goes to MessagesActivity.
        click(screen.findViewById(R.id.tv_start_chat));
        assertEquals(MessagesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(screen.findViewById(R.id.tv_mackfriend));
        TestSupport.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the request succeeds, DemoHelper's contact list holds the user id as a string key.
        assertTrue(DemoHelper.getInstance().getContactList().containsKey(String.valueOf(uid)));

        // Now a contact, so the same tap opens ChatActivity with the id in the userId extra.
        click(screen.findViewById(R.id.tv_start_chat));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(uid), chat.getStringExtra("userId"));

        // Adding an existing contact again shows a dialog instead of sending.
        click(screen.findViewById(R.id.tv_mackfriend));
        assertTrue(shownInDialog("此用户已是你的好友"));
    }

    // J16: with the server down the loading dialog closes with a message; taps wait for the profile.
    @Test
    public void profileWithTheServerDownSaysSoAndItsTapsWait() throws Exception {
        int uid = id(newUser("断网", "101"));
        signIn();
        // The server stops before the profile opens, so its very first load fails.
        ApiServer.stop();
        Intent intent = new Intent(App.getInstance(), SeeDataActivity.class).putExtra("uid", uid);
        SeeDataActivity screen = Robolectric.buildActivity(SeeDataActivity.class, intent).setup().get();
        // Waits until the loading dialog closes, then expects the net_failure toast.
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getString(R.string.net_failure), ShadowToast.getTextOfLatestToast());
        // None of these four taps may start an activity while the profile has not loaded.
        for (int id : new int[]{R.id.tv_start_chat, R.id.tv_mackfriend, R.id.iv_avatar, R.id.iv_card}) {
            click(screen.findViewById(id));
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // J17: a tap on a calendar day opens that day's schedule; a day without any says so.
    @Test
    public void calendarDayOpensThatDaysSchedule() throws Exception {
        Token star = newUser("档期满", "101");
        // Offsets are multiples of 3600 and 86400, so the times are in seconds. The first two
        // entries fall on the base day and the third three days later.
        long today = TimeUtils.getStartTime();
        schedule(star, "排练", today + 10 * 3600, today + 11 * 3600);
        schedule(star, "拍摄", today + 14 * 3600, today + 16 * 3600);
        schedule(star, "演出", today + 3 * 86400 + 3600, today + 3 * 86400 + 7200);
        int uid = id(star);
        signIn();
        SeeDataActivity profile = openProfile(uid);

        Calendar c = Calendar.getInstance();
        // Taps today's cell; the schedule screen must list only today's two entries, in start
        // order.
        tapDay(profile, c.get(Calendar.DAY_OF_MONTH));
        UserScheduleActivity day = Robolectric.buildActivity(UserScheduleActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) day.findViewById(R.id.lv_schedule);
        TestSupport.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("排练", rowText(list, 0, R.id.tv_title));
        assertEquals("拍摄", rowText(list, 1, R.id.tv_title));

        // Picks a day other than today: for today 12 it taps day 1, and for today 3 it taps day
        // 28.
        tapDay(profile, c.get(Calendar.DAY_OF_MONTH) > 5 ? 1 : 28);
        UserScheduleActivity empty = Robolectric.buildActivity(UserScheduleActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        TestSupport.await(() -> "暂无日程".equals(ShadowToast.getTextOfLatestToast()));
        // With no entries, the loading view must be hidden as well as the toast shown.
        assertEquals(View.GONE, empty.findViewById(R.id.ll_loading_data).getVisibility());
    }

    // J18: the chat screen shows what the contact sent and delivers a reply to the contact's conversation.
    @Test
    public void chatShowsAndSendsText() throws Exception {
        newUser("占位", null);
        String peer = String.valueOf(id(newUser("老朋友", "101")));
        String me = String.valueOf(signIn().getId());
        chatLogin(peer);
        EMChatManager.getInstance().sendMessage(me, "在吗");
        chatLogin(me);
        EMContactManager.getInstance().addContact(peer, "");

        SeeDataActivity profile = openProfile(Integer.parseInt(peer));
        click(profile.findViewById(R.id.tv_start_chat));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.lv_chat);
        // The received message is row 0, shown in the incoming text view.
        assertEquals("在吗", rowText(list, 0, R.id.tv_chat_from));

        EditText input = (EditText) chat.findViewById(R.id.et_chat_input);
        input.setText("明天有空吗");
        // Sending adds a second row in the outgoing view and clears the input.
        chat.findViewById(R.id.btn_chat_send).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("明天有空吗", rowText(list, 1, R.id.tv_chat_to));
        assertEquals("", input.getText().toString());

        // Logs back in as the peer and reads the last message of its conversation with me to
        // confirm delivery.
        chatLogin(peer);
        List<EMMessage> received = EMChatManager.getInstance().getConversation(me).getAllMessages();
        assertEquals("明天有空吗", received.get(received.size() - 1).getText());
    }

    // ---- helpers

    private Token newUser(String name, String tags) {
        // Registers the next 1380000 number with a four-digit zero-padded counter and a fixed
        // password. It then sets the name and gender 'f' and waits for each request with
        // toBlocking().first().
        Token t = TestSupport.register(String.format("1380000%04d", ++mobiles), "secret1");
        ChangeProfilerequest p = new ChangeProfilerequest();
        p.setName(name);
        p.setGender("f");
        model(t).changeProfile(p).toBlocking().first();
        // A null tags leaves the user with no tags; otherwise the pipe-separated string is sent as
        // is.
        if (tags != null) {
            model(t).setTags(tags).toBlocking().first();
        }
        return t;
    }

    private User signIn() {
        // Uses the 1390000 prefix and the shared counter, so this account never reuses a number
        // from newUser.
        return TestSupport.signIn(String.format("1390000%04d", ++mobiles), "secret1");
    }

    private static UserModel model(Token t) {
        // Builds a new UserModel for each call, carrying only the given token, so calls for
        // different users never share a model.
        return new UserModel(App.getInstance(), null).setToken(t.getToken());
    }

    private static int id(Token t) {
        // The numeric user id is read from the server's own-info call for that token.
        return model(t).getMyselfInfo().toBlocking().first().getData().getId();
    }

    private static void vote(Token voter, Token star) {
        // The voter's token votes for the star's id, one vote per call.
        model(voter).tozan(id(star)).toBlocking().first();
    }

    private static void schedule(Token t, String title, long start, long end) {
        // Start and end are sent as decimal strings; the remaining arguments are fixed for every
        // schedule these tests create.
        model(t).createSchedule("create", title, "", String.valueOf(start), String.valueOf(end), 0).toBlocking().first();
    }

    /** Logs the chat SDK in as LoginxkActivity does: the chat user name is the user id. */
    private static void chatLogin(String name) {
        DemoHelper.getInstance().setCurrentUserName(name);
        EMChatManager.getInstance().login(name, "", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Returns only when the name view has text and the latest dialog is closed, so the profile
     * data has loaded.
     */
    private static SeeDataActivity openProfile(int uid) throws Exception {
        Intent intent = new Intent(App.getInstance(), SeeDataActivity.class);
        intent.putExtra("uid", uid);
        final SeeDataActivity screen = Robolectric.buildActivity(SeeDataActivity.class, intent).setup().get();
        TestSupport.await(() -> ((TextView) screen.findViewById(R.id.tv_name)).getText().length() > 0
                && !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** A tap on a ButterKnife-bound view; its debouncer re-enables clicks on the next main-loop turn. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a new row from the adapter with a null convertView, so it reads the adapter's data
     * rather than rows laid out on screen.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static boolean shownInDialog(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search through the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the calendar cell of this month's day. */
    private static void tapDay(SeeDataActivity screen, int dayOfMonth) {
        // The cell is found by the DateData in its tag; the day is looked up among the views under
        // calendar_exp.
        View cell = day(screen.findViewById(R.id.calendar_exp), dayOfMonth);
        cell.performClick();
    }

    /**
     * Returns the first view, in depth-first child order, whose DateData tag has this day. Only
     * the day is compared, not the month, and it returns null when no view has it.
     */
    private static View day(View view, int dayOfMonth) {
        if (view.getTag() instanceof DateData && ((DateData) view.getTag()).getDay() == dayOfMonth) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = day(((ViewGroup) view).getChildAt(i), dayOfMonth);
                if (found != null) return found;
            }
        }
        return null;
    }
}
