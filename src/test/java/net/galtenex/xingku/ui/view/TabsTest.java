/*
 * Robolectric tests of the main screen's four tabs, run against a started server with a user
 * signed in by setUp. Most tests launch the app through StartTest.launch, then click views, wait
 * for texts and read the intent the screen started next. Others rebuild MainActivity from a saved
 * bundle, so a tab is chosen before the first location arrives. Data that some tests need is put
 * on the server first, through UserModel calls made with the signed-in account's token. The
 * nearby-events tests stop the server partway through to check that refreshing ends and a failure
 * toast appears.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.cjj.MaterialRefreshLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import apiserver.ApiServer;
import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.api.entity.element.activityrequest;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.qualifier.MainTabType;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.model.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12, J15, J19, J20, J34: what the tabs of the main screen show and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Set by setUp; tests compare its name, number and balance with what the tabs show.
     */
    private User me;

    @Before
    public void setUp() {
        TestSupport.startServer();
        me = TestSupport.signIn("13800000002", "secret2");
    }

    /** The signed-in user's models, as the app's screens build them. */
    private UserModel model() {
        App app = App.getInstance();
        AccountManager am = AccountManager.get(app);
        // Takes the first account of the app's type, which exists only because setUp signed in;
        // without it the array is empty and indexing it throws.
        Account account = am.getAccountsByType(app.getString(R.string.auth_account_type))[0];
        // The token is peeked from AccountManager, so calls run as the signed-in user; callers
        // block on each returned observable with toBlocking().first().
        return new UserModel(app, null).once()
                .setToken(am.peekAuthToken(account, app.getString(R.string.auth_token_type)));
    }

    private static Intent next(Activity screen) {
        // getNextStartedActivity consumes the intent, so each call returns the next one started,
        // or null if there is none.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The main screen brought back on one tab: its views made, the main thread not yet run (no location fix). */
    private static ActivityController<MainActivity> restored(int tab) {
        Bundle saved = new Bundle();
        // Puts the tab index under the key tab, so create receives a saved state that picks that
        // tab.
        saved.putInt("tab", tab);
        // Stops at resume without visible(), leaving the main looper unrun so a test can act
        // before the first location arrives; each caller ends with visible() so the queued work
        // runs.
        return Robolectric.buildActivity(MainActivity.class).create(saved).start().resume();
    }

    @Test
    public void homeTabShowsTheServersCategoriesAndOpensASubCategoryAndABannerLink() throws Exception {
        final Activity main = StartTest.launch();
        // Waits for a category name from the server, then checks that the city label shows 全国
        // followed by a line break.
        TestSupport.await(() -> TestSupport.texts(main).contains("模仿秀"));
        assertTrue(TestSupport.texts(main).contains("全国\n"));
        final GridView grid = (GridView) main.findViewById(R.id.my_gridview);
        // Clicks the grid cell at position 1; the started intent must carry tag id 102 and the
        // title 模特.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent users = next(main);
        assertEquals(SearchUsersActivity.class.getName(), users.getComponent().getClassName());
        assertEquals(102, users.getIntExtra("tag_id", 0));
        assertEquals("模特", users.getStringExtra("title"));
        // The banner's first child is a container; clicking its first page must open the link with
        // ACTION_VIEW.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_main_accordion)).getChildAt(0);
        banner.getChildAt(0).performClick();
        Intent web = next(main);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.starapp.example/artists", web.getDataString());
    }

    @Test
    public void ranksListShowsTheTopUsersAndOpensARank() throws Exception {
        // Saves tag 101 for the user on the server before launch, so the rank list can show this
        // user's name.
        model().setTags("101").toBlocking().first();
        final Activity main = StartTest.launch();
        TestSupport.await(() -> main.findViewById(R.id.viewpagertab) != null);
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(4).performClick();
        TestSupport.await(() -> TestSupport.texts(main).contains(me.getName()));
        ListView ranks = (ListView) main.findViewById(R.id.lv_rank);
        // Row 0 opens RankUsersActivity with the tag id as the string 101 and the title 明星榜.
        ranks.performItemClick(ranks.getChildAt(0), 0, 0);
        Intent rank = next(main);
        assertEquals(RankUsersActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("101", rank.getStringExtra("tag_id"));
        assertEquals("明星榜", rank.getStringExtra("tag_title"));
    }

    @Test
    public void mapTabLooksForEventsAroundThePickedPoint() throws Exception {
        final Activity main = StartTest.launch();
        StartTest.clickAndSee(main, R.id.tv_tab_find, "求助");
        final MapView map = (MapView) main.findViewById(R.id.bmapView);
        // The point is picked only after the map has location data, and the extras below must hold
        // the clicked 31.23, 121.47, not the user's location.
        TestSupport.await(() -> map.getMap().getLocationData() != null);
        map.getMap().performMapClick(new LatLng(31.23, 121.47));
        StartTest.click(main, R.id.tv_activity);
        Intent find = next(main);
        assertEquals(FindActivity.class.getName(), find.getComponent().getClassName());
        // Compared within 1e-9 because the coordinates travel as doubles.
        assertEquals(31.23, find.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(121.47, find.getDoubleExtra("lon", 0), 1e-9);
    }

    /** The titles of a list's rows, as its adapter draws them. */
    private static String titles(ListView list) {
        StringBuilder out = new StringBuilder();
        // Asks the adapter for every row rather than reading the list's drawn children, so rows
        // off screen count too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Titles are joined with single spaces, e.g. three rows give 一号活动 二号活动 三号活动.
            out.append(i == 0 ? "" : " ").append(((TextView) row.findViewById(R.id.tv_title)).getText());
        }
        return out.toString();
    }

    @Test
    public void nearbyEventsArePagedByDistance() throws Exception {
        // A 4x4 PNG written to the cache directory serves as each event's picture.
        File pic = new File(App.getInstance().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Titles and latitude offsets are paired by index and created out of order; the offsets
        // run 0.01 to 0.04 north of the app's configured location, so sorted by distance they read
        // 一号, 二号, 三号, 四号.
        String[] titles = {"三号活动", "一号活动", "四号活动", "二号活动"};
        double[] lats = {0.03, 0.01, 0.04, 0.02};
        for (int i = 0; i < titles.length; i++) {
            activityrequest a = new activityrequest();
            a.setTitle(titles[i]);
            a.setLat(Double.parseDouble(App.getInstance().getString(R.string.location_latitude)) + lats[i]);
            a.setLon(Double.parseDouble(App.getInstance().getString(R.string.location_longitude)));
            a.setBuilding("体育馆");
            a.setPrice(50);
            // Start and end are Unix-second strings 3600 seconds apart.
            a.setStarttime("1700000000");
            a.setEndtime("1700003600");
            a.setPic(Collections.singletonList(pic.getPath()));
            model().createActivityone(a).toBlocking().first();
        }
        final Activity main = StartTest.launch();
        StartTest.click(main, R.id.tv_tab_activity);
        final ListView list = (ListView) main.findViewById(R.id.lv_activity);
        // The first page holds 3 of the 4 events; the fourth, the farthest, arrives only with
        // load-more.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("一号活动 二号活动 三号活动", titles(list));
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) main.findViewById(R.id.refresh);
        refresh.autoRefreshLoadMore();
        TestSupport.await(() -> list.getAdapter().getCount() == 4);
        assertEquals("一号活动 二号活动 三号活动 四号活动", titles(list));
        refresh.autoRefreshLoadMore();
        // The third load-more has nothing left, and its toast 已经到底了！ is checked at once, without
        // waiting.
        assertEquals("已经到底了！", ShadowToast.getTextOfLatestToast());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Row 0, the nearest event, opens the detail screen.
        assertEquals(ActivityDetailActivity.class.getName(), next(main).getComponent().getClassName());

        // back to page 1, then the server goes down: load-more stops and says so
        refresh.autoRefresh();
        // A full refresh returns to page one, so the count drops back to 3; waiting for refreshing
        // to end keeps the next load-more from overlapping it.
        TestSupport.await(() -> list.getAdapter().getCount() == 3 && !OrdersTest.refreshing(refresh));
        ApiServer.stop();
        refresh.autoRefreshLoadMore();
        // With the server stopped, the load-more must still end its refreshing and toast the
        // net_failure string.
        TestSupport.await(() -> !OrdersTest.refreshing(refresh));
        assertEquals(main.getString(R.string.net_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nearbyEventsWithTheServerDownStopLoading() throws Exception {
        final Activity main = StartTest.launch();
        // The server is stopped before the tab is first opened, so the very first load fails.
        ApiServer.stop();
        StartTest.click(main, R.id.tv_tab_activity);
        TestSupport.await(() -> ShadowToast.showedToast(main.getString(R.string.net_failure)));
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) main.findViewById(R.id.refresh);
        // Neither the failed first load nor the later load-more may leave the refresh layout
        // refreshing.
        assertFalse(OrdersTest.refreshing(refresh));
        refresh.autoRefreshLoadMore();
        assertFalse(OrdersTest.refreshing(refresh));
    }

    @Test
    public void tabsSetUpTheirViewsAgainWhenTheyAreMadeAgain() throws Exception {
        final MainActivity main = (MainActivity) StartTest.launch();
        StartTest.click(main, R.id.tv_tab_activity);
        final FragmentManager fm = main.getSupportFragmentManager();
        TestSupport.await(() -> ((ListView) main.findViewById(R.id.lv_activity)).getAdapter() != null);
        // Detaching and reattaching each fragment by tag makes its views again; the checks after
        // it show that the list and the home pager get their adapters again.
        for (String tab : new String[]{MainTabType.MAIN_TAB_TYPE_TOPICS, MainTabType.MAIN_TAB_TYPE_WIKI}) {
            fm.beginTransaction().detach(fm.findFragmentByTag(tab)).commit();
            // Runs each transaction now, so the attach never meets a detach that is still pending.
            fm.executePendingTransactions();
            fm.beginTransaction().attach(fm.findFragmentByTag(tab)).commit();
            fm.executePendingTransactions();
        }
        TestSupport.await(() -> ((ListView) main.findViewById(R.id.lv_activity)).getAdapter() != null);
        StartTest.click(main, R.id.tv_tab_home);
        assertNotNull(((ViewPager) main.findViewById(R.id.viewpager)).getAdapter());
    }

    @Test
    public void mapTabTappedBeforeTheFirstFixStaysOnTheMap() throws Exception {
        ActivityController<MainActivity> main = restored(1);
        // A tap before any location arrives starts no screen, so the map stays.
        main.get().findViewById(R.id.tv_activity).performClick();
        assertNull(next(main.get()));
        main.visible();   // shown: the tap's debouncer and the fix run
    }

    @Test
    public void homeTabTakesACityPickedBeforeTheFirstFix() throws Exception {
        ActivityController<MainActivity> screen = restored(0);
        MainActivity main = screen.get();
        // The city picker is opened for a result before any location arrives.
        main.findViewById(R.id.ll_city_change).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The result comes back with request code 1 and the picked city's extras, and the label
        // must show 杭州 at once.
        shadowOf(main).receiveResult(picker.intent, 1,
                new Intent().putExtra("picked_city", "杭州").putExtra("picked_city_id", "330100"));
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        screen.visible();   // shown: the tap's debouncer and the fix run
    }

    @Test
    public void meTabShowsTheSummaryAndLeadsToEachScreen() throws Exception {
        final Activity main = StartTest.launch();
        StartTest.clickAndSee(main, R.id.tv_tab_me, me.getName());
        String texts = TestSupport.texts(main);
        assertTrue(texts.contains("ID: " + me.getXingkuNo()));
        assertTrue(texts.contains(me.getBalance() + "\n余额"));
        // rows and screens are paired by index: each click must start the screen at the same
        // position, e.g. ll_message opens HomeActivity.
        int[] rows = {R.id.ll_set, R.id.ll_service, R.id.ll_order, R.id.ll_schedule, R.id.ll_wallet,
                R.id.ll_insurance, R.id.ll_messages, R.id.ll_message, R.id.ll_avatar, R.id.ll_card};
        Class<?>[] screens = {SettingActivity.class, MyServiceActivity.class, MyOrderActivity.class,
                MyScheduleActivity.class, WalletActivity.class, InsuranceActivity.class, ConversationsActivity.class,
                HomeActivity.class, MyInformationActivity.class, MyCardActivity.class};
        for (int i = 0; i < rows.length; i++) {
            StartTest.click(main, rows[i]);
            // next() consumes each intent, so every check sees only the one the latest click
            // started.
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void meTabWithoutTheProfileStillOpensTheCardScreen() throws Exception {
        // With the server stopped and null stored under the key user, the me tab has no profile to
        // show.
        ApiServer.stop();
        SharpeUtils.putBean(App.getInstance(), "user", null);
        // Starting on tab 3 and making the screen visible runs its queued work before the click.
        MainActivity main = restored(3).visible().get();
        StartTest.click(main, R.id.ll_card);
        Intent card = next(main);
        assertEquals(MyCardActivity.class.getName(), card.getComponent().getClassName());
        // With no profile, the card intent carries no card extra.
        assertNull(card.getStringExtra("card"));
    }
}
