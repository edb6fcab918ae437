/*
 * Walks services and orders end to end under Robolectric: a seller creates services, a buyer with
 * a recharged balance and an activity buys them, and both then handle, review and invoice the
 * orders through the real screens. Two users are registered in setUp. login switches the device
 * account and the token field, and model() reads that field on every call, so server-side setup
 * always runs as whoever signed in last. The helpers drive screens the way a user does. They catch
 * started intents, build the next screen from them, tap buttons and dialogs, and hand results back
 * with answer and returnTo. Several tests then stop the server to check that lists stop their
 * indicators and toast the network-failure string.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import com.cjj.MaterialRefreshLayout;

import apiserver.ApiServer;
import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.ServiceListEntity;
import net.galtenex.xingku.api.entity.element.Orders;
import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.api.entity.element.activityrequest;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Services and orders (J24-J28): a seller offers a service, a buyer buys it, both handle the order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * PAY_PWD is the six-digit pay password that buyerReady sets and that typePassword enters key
     * by key on the payment pad.
     */
    static final String SELLER = "13800000001", BUYER = "13800000002", PWD = "secret1", PAY_PWD = "246810";
    /**
     * Token of whoever signed in last through login; model() reads it on each call, and tests may
     * also set it directly to act as another user without touching the device account.
     */
    String token;

    @Before
    public void setUp() {
        // Both users exist before each test; tests only sign in, they never register these two
        // again.
        TestSupport.startServer();
        TestSupport.register(SELLER, PWD);
        TestSupport.register(BUYER, PWD);
    }

    // ---- helpers: signing in as an existing user, the app's models, the screens' results

    User login(String mobile) {
        App app = App.getInstance();
        // A password sign-in through TokenModel gives the token; the user is then fetched with
        // that token before the device account is touched.
        Token t = new TokenModel(app, null).tokenGenerator(mobile, PWD).toBlocking().first();
        token = t.getToken();
        User me = model().getMyselfInfo().toBlocking().first().getData();
        AccountManager am = AccountManager.get(app);
        String type = app.getString(R.string.auth_account_type);
        // Removing every old account first leaves exactly one account of the type, so screens and
        // later [0] lookups see this user.
        for (Account old : am.getAccountsByType(type)) am.removeAccountExplicitly(old);
        Account account = new Account(mobile, type);
        am.addAccountExplicitly(account, null, null);
        am.setAuthToken(account, app.getString(R.string.auth_token_type), token);
        // The refresh token is stored beside the auth token under "refresh_token", as a real
        // sign-in leaves it.
        am.setUserData(account, "refresh_token", t.getRefreshToken());
        app.setMe(me);
        return me;
    }

    UserModel model() {
        return new UserModel(App.getInstance(), null).once().setToken(token);
    }

    /** The seller's service "商业演出" at 150 yuan per 场 (category 1, unit 1). */
    ServiceListEntity.DataEntity sellerService() {
        login(SELLER);
        // 15000 is in fen, giving the 150-yuan price; the service is read back as the first of the
        // seller's services, so this expects the seller to have none before.
        model().createService("商业演出", 15000, 1, 1, "晚会演出").toBlocking().first();
        return model().getmyService().toBlocking().first().getData().get(0);
    }

    /** The buyer's activity (started an hour ago), pay password set, and the balance recharged. */
    void buyerReady(int rechargeFen, boolean payPassword) throws Exception {
        login(BUYER);
        // A tiny temp file starting with the PNG signature bytes stands in for the activity
        // picture the request needs.
        File pic = File.createTempFile("act", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        long now = System.currentTimeMillis() / 1000;
        activityrequest req = new activityrequest();
        req.setTitle("年会");
        req.setBuilding("星库大厦");
        req.setAddress("北京");
        req.setLon(116.4);
        req.setLat(39.9);
        req.setPrice(0);
        // Start and end times are Unix seconds, an hour before and after now, so the activity is
        // under way when an order is placed for it.
        req.setStarttime(String.valueOf(now - 3600));
        req.setEndtime(String.valueOf(now + 3600));
        req.setPic(Collections.singletonList(pic.getPath()));
        model().createActivityone(req).toBlocking().first();
        if (payPassword) {
            // The pay password needs a verification code; ApiServer.lastCode reads the one the
            // server just issued for the buyer's mobile.
            model().sendverifycode(BUYER, 1).toBlocking().first();
            model().setPayPwd(PAY_PWD, ApiServer.lastCode(BUYER), PWD).toBlocking().first();
        }
        if (rechargeFen > 0) {
            // The charge is created for rechargeFen, then marked paid on the server so the balance
            // is credited; 100000 fen gives 1000.00.
            model().recharge(1, rechargeFen).toBlocking().first();
            assertTrue(ApiServer.payCharge(ApiServer.lastChargeId()));
        }
        // Signing in again refreshes the app's current user, so it carries the new pay-password
        // flag and balance.
        login(BUYER);
    }

    /** An order paid from the balance, accepted by the seller and confirmed finished by the buyer. */
    int finishedOrder() throws Exception {
        int serviceId = sellerService().getId();
        // The buyer has 1000.00 and a pay password, so the balance purchase at 150 goes through.
        buyerReady(100000, true);
        model().buyService(activityId(), serviceId, 3, 1, PAY_PWD).toBlocking().first();
        // The order just bought is read from status filter 0, which lists it right after purchase.
        int orderId = orders(0).get(0).getId();
        login(SELLER);
        // Accept must come from the seller's token and finish from the buyer's; each login swaps
        // the token model() uses.
        model().HandleOrder("accept", orderId).toBlocking().first();
        login(BUYER);
        model().HandleOrder("finish", orderId).toBlocking().first();
        return orderId;
    }

    int activityId() {
        // Takes the first of the buyer's created activities (page size 10, page 1).
        return model().getMycreateactivity(10, 1).toBlocking().first().getData().get(0).getId();
    }

    List<Orders> orders(int status) {
        return model().getMineOrder(10, 1, status).toBlocking().first().getData();
    }

    /** Runs the screen the activity started for a result and hands its answer back. */
    <T extends Activity> T answer(Activity from, Class<T> screen) throws Exception {
        final ShadowActivity s = shadowOf(from);
        TestSupport.await(() -> {
            // Entries recorded by plain startActivity carry a negative request code; draining them
            // inside the await keeps polling until a real for-result start appears.
            while (s.peekNextStartedActivityForResult() != null && s.peekNextStartedActivityForResult().requestCode < 0) {
                s.getNextStartedActivityForResult();   // a plain startActivity
            }
            return s.peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult next = s.getNextStartedActivityForResult();
        // Checks the start is for the expected screen before building it from the same intent,
        // with its extras.
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    void returnTo(Activity from, Activity screen) {
        ShadowActivity s = shadowOf(screen);
        // The result is only handed back once the screen has finished, which is when a user would
        // return; the code and intent are the ones the screen set.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(screen.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** Scrolled down a first page of 10, the list's next page (11 rows in all) keeps the row shown at the top. */
    static void pagesInPlace(ListView list, MaterialRefreshLayout refresh) throws Exception {
        // Selecting row 5 of a first page of 10 scrolls the list, so first visible position is
        // above 0 before loading more.
        list.setSelection(5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int first = list.getFirstVisiblePosition();
        assertTrue(first > 0);
        refresh.autoRefreshLoadMore();
        TestSupport.await(() -> list.getAdapter().getCount() == 11);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the 11th row arrives the first visible position must be unchanged; a list reset to
        // the top would give 0.
        assertEquals(first, list.getFirstVisiblePosition());
    }

    /** Whether the refresh layout still shows its progress indicator. */
    static boolean refreshing(ViewGroup refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // Only the first ProgressBar child is consulted; a layout with none fails the test
            // rather than counting as not refreshing.
            if (refresh.getChildAt(i) instanceof android.widget.ProgressBar) return refresh.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        throw new AssertionError("no indicator");
    }

    static View row(ListView list, int position) {
        // Builds a fresh row from the adapter for the position, so off-screen and not-yet-laid-out
        // rows can be read and clicked.
        return list.getAdapter().getView(position, null, list);
    }

    static void clickButton(int which) {
        // Acts on the dialog shown most recently, so it must be called right after the action that
        // opened it.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** A tap; the main looper then runs, so ButterKnife's debounce lets the next tap through. */
    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static TextView button(ListView list) {
        return (TextView) row(list, 0).findViewById(R.id.tv_paystatus);
    }

    static String label(ListView list) {
        // An empty list yields "" instead of building a row for position 0.
        return list.getAdapter().getCount() == 0 ? "" : button(list).getText().toString();
    }

    static void typePassword(View pad, String digits) {
        // Each digit is a separate tap on the pad's key with that exact text, with the looper
        // idled between taps.
        for (char c : digits.toCharArray()) click(key(pad, String.valueOf(c)));
    }

    static View key(View v, String text) {
        // Depth-first search for a clickable TextView whose text equals the key; returns null when
        // no view in the tree matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View k = key(((ViewGroup) v).getChildAt(i), text);
                if (k != null) return k;
            }
        }
        return null;
    }

    /** The buyer opens the service as SeeDataActivity.tobuy does. */
    BuyServiceActivity buyScreen(ServiceListEntity.DataEntity s) {
        // The extras mirror what the service detail screen passes: price, unit text, title,
        // description, seller mobile, an empty name and the service id.
        Intent intent = new Intent(App.getInstance(), BuyServiceActivity.class)
                .putExtra("price", s.getPrice()).putExtra("unittxt", s.getUnit_txt()).putExtra("title", s.getTitle())
                .putExtra("desc", s.getService_desc()).putExtra("mobile", SELLER).putExtra("name", "")
                .putExtra("serviceId", s.getId());
        return Robolectric.buildActivity(BuyServiceActivity.class, intent).setup().get();
    }

    void chooseActivity(BuyServiceActivity buy) throws Exception {
        click(buy.mActivity);
        final ChooseActivity choose = answer(buy, ChooseActivity.class);
        // One activity is expected in the chooser, the one buyerReady created, and picking it sets
        // the buy screen's activity label.
        TestSupport.await(() -> choose.mActivityListView.getAdapter().getCount() == 1);
        choose.mActivityListView.performItemClick(row(choose.mActivityListView, 0), 0, 0);
        returnTo(buy, choose);
        assertEquals("年会", buy.sTVactivity.getText().toString());
    }

    /** Orders screen of one role, opened from MyOrderActivity as a user does. */
    EmployerOrderActivity orderScreen(boolean employer) throws Exception {
        MyOrderActivity hub = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The same screen class serves both roles; which panel is tapped decides whether employer
        // or employee orders are listed.
        click(employer ? hub.llEmployer : hub.llEmployee);
        final EmployerOrderActivity screen = Robolectric.buildActivity(EmployerOrderActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // Each caller has placed exactly one order, so a count of one marks the list as loaded.
        TestSupport.await(() -> screen.mlvOrderListview.getAdapter().getCount() == 1);
        return screen;
    }

    WorkdoneOrderActivity workdoneScreen() throws Exception {
        MyOrderActivity hub = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        click(hub.llWorkdone);
        final WorkdoneOrderActivity screen = Robolectric.buildActivity(WorkdoneOrderActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // Waits only for the indicator to stop, since some callers expect an empty list or a
        // failure toast rather than rows.
        TestSupport.await(() -> !refreshing(screen.refresh));
        return screen;
    }

    <T extends Activity> T started(Activity from, Class<T> screen) {
        // Takes the next plain startActivity from the given screen and checks its target before
        // building it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    // ---- J24 my services

    @Test
    public void myServicesListDeleteAndAdd() throws Exception {
        login(SELLER);
        model().createService("商业演出", 15000, 1, 1, "晚会").toBlocking().first();
        model().createService("模特拍摄", 8000, 2, 3, "棚拍").toBlocking().first();
        final MyServiceActivity screen = Robolectric.buildActivity(MyServiceActivity.class,
                MyServiceActivity.getCallingIntent(App.getInstance())).setup().get();
        TestSupport.await(() -> screen.mListView.getAdapter().getCount() == 2);
        assertTrue(TestSupport.texts(screen).contains("我的服务"));
        // Service prices are in fen and unit 3 shows as 小时: 8000 becomes "80.00元/小时"; row 1 is the
        // second service created.
        assertEquals("80.00元/小时", ((TextView) row(screen.mListView, 1).findViewById(R.id.tv_price)).getText().toString());

        // A long click on row 0 opens the delete confirmation; the positive button removes that
        // service on the server.
        screen.mListView.getOnItemLongClickListener().onItemLongClick(screen.mListView, row(screen.mListView, 0), 0, 0);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        TestSupport.await(() -> screen.mListView.getAdapter().getCount() == 1);
        List<ServiceListEntity.DataEntity> left = model().getmyService().toBlocking().first().getData();
        assertEquals(1, left.size());
        assertEquals("模特拍摄", left.get(0).getTitle());

        // The right title button opens the create-service screen.
        click(screen.mRight);
        assertEquals(CreateServiceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- J24 two deletes confirmed before the first answer; the server down on a refresh

    @Test
    public void myServicesQuickDeletesAndServerDown() throws Exception {
        login(SELLER);
        for (String title : new String[]{"商业演出", "模特拍摄", "主持"}) model().createService(title, 8000, 1, 1, "").toBlocking().first();
        final MyServiceActivity screen = Robolectric.buildActivity(MyServiceActivity.class,
                MyServiceActivity.getCallingIntent(App.getInstance())).setup().get();
        final ListView list = screen.mListView;
        TestSupport.await(() -> list.getAdapter().getCount() == 3);
        // Both deletes are confirmed back to back without idling, so the second request leaves
        // before the first answer arrives.
        for (int i = 0; i < 2; i++) {
            list.getOnItemLongClickListener().onItemLongClick(list, row(list, i), i, i);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Whichever order the answers come in, the list must end with one row and it must match
        // the one service left on the server.
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(model().getmyService().toBlocking().first().getData().get(0).getTitle(),
                ((ServiceListEntity.DataEntity) list.getAdapter().getItem(0)).getTitle());

        ApiServer.stop();
        // With the server stopped a pull to refresh must stop its indicator, leave no dialog
        // showing and toast the failure.
        screen.refreshView.autoRefresh();
        TestSupport.await(() -> !refreshing(screen.refreshView));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(App.getInstance().getString(R.string.net_failure), toast());
    }

    // ---- J26/J28 paging: the next page of finished orders appears where the user was; with the server
    // down the order and activity lists stop their indicators and say so, and load-more with no page is harmless

    @Test
    public void listsPageInPlaceAndStopWhenTheServerIsDown() throws Exception {
        int serviceId = sellerService().getId();
        // Tokens are kept so later steps can act as seller or buyer by setting the field directly,
        // without a new device sign-in.
        String seller = token;
        // 200000 fen gives 2000.00, enough for the 11 orders below at 150 each (1650.00).
        buyerReady(200000, true);
        String buyer = token;
        activityrequest req = new activityrequest();
        req.setTitle("排练");
        req.setLon(116.4);
        req.setLat(39.9);
        req.setStarttime("1");
        req.setEndtime("2");
        req.setPic(Collections.singletonList(File.createTempFile("act", ".png").getPath()));
        // Ten more activities make 11 in all, so the chooser's first page of 10 is full and a next
        // page exists.
        for (int i = 0; i < 10; i++) model().createActivityone(req).toBlocking().first();
        // Eleven orders fill one page of 10 finished orders plus one row for the next page that
        // pagesInPlace expects.
        for (int i = 0; i < 11; i++) model().buyService(activityId(), serviceId, 3, 1, PAY_PWD).toBlocking().first();
        // Page size 20 fetches all 11 orders in one call so each can be accepted and then
        // finished.
        List<Orders> bought = model().getMineOrder(20, 1, 0).toBlocking().first().getData();
        token = seller;
        for (Orders o : bought) model().HandleOrder("accept", o.getId()).toBlocking().first();
        token = buyer;
        for (Orders o : bought) model().HandleOrder("finish", o.getId()).toBlocking().first();

        final WorkdoneOrderActivity done = workdoneScreen();
        pagesInPlace(done.mlvOrderListview, done.refresh);

        final String failure = App.getInstance().getString(R.string.net_failure);
        final WorkdoneOrderActivity next = workdoneScreen();
        // Both lists are loaded while the server still runs, so the following load-more calls fail
        // on a list that already has a page.
        final ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        TestSupport.await(() -> choose.mActivityListView.getAdapter().getCount() == 10);
        ApiServer.stop();
        next.refresh.autoRefreshLoadMore();
        TestSupport.await(() -> !refreshing(next.refresh));
        assertEquals(failure, toast());
        ShadowToast.reset();
        choose.refreshView.autoRefreshLoadMore();
        TestSupport.await(() -> !refreshing(choose.refreshView));
        assertEquals(failure, toast());

        ShadowToast.reset();
        // Opened with the server down: the first load fails with a toast, and the load-more that
        // follows, with no page yet, does not leave the indicator on.
        WorkdoneOrderActivity down = workdoneScreen();
        assertEquals(failure, toast());
        down.refresh.autoRefreshLoadMore();
        assertFalse(refreshing(down.refresh));
        ShadowToast.reset();
        final ChooseActivity chooseDown = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        TestSupport.await(() -> !refreshing(chooseDown.refreshView));
        assertEquals(failure, toast());
        chooseDown.refreshView.autoRefreshLoadMore();
        assertFalse(refreshing(chooseDown.refreshView));
    }

    // ---- J28 orders awaiting review, opened from My orders: the refresh indicator stops once the list is in,
    // the title shows and the back arrow leaves

    @Test
    public void commentsOrderListStopsRefreshing() throws Exception {
        // One accepted and finished order is what the reviews list then shows.
        finishedOrder();
        MyOrderActivity hub = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Opened from the hub as a user would, so started() checks the intent names the review
        // screen.
        click(hub.findViewById(R.id.ll_comments));
        final CommentsOrderActivity screen = started(hub, CommentsOrderActivity.class);
        TestSupport.await(() -> screen.mlvOrderListview.getAdapter().getCount() == 1);
        assertFalse(refreshing(screen.refresh));
        assertEquals("待评价订单", screen.mTitle.getText().toString());
        click(screen.mBack);
        assertTrue(screen.isFinishing());
    }

    // ---- J28 the next page keeps the list where it was; with the server down: the loaded list's pull
    // for more and pull to refresh stop and say so; opened then, it says so, and a pull for more before
    // any page only stops

    @Test
    public void commentsOrderListPagesInPlaceAndStopsWhenTheServerIsDown() throws Exception {
        int serviceId = sellerService().getId();
        buyerReady(200000, true);
        // Eleven orders give one full page of 10 awaiting review and one more for the next page.
        for (int i = 0; i < 11; i++) model().buyService(activityId(), serviceId, 3, 1, PAY_PWD).toBlocking().first();
        List<Orders> bought = model().getMineOrder(20, 1, 0).toBlocking().first().getData();
        login(SELLER);
        for (Orders o : bought) model().HandleOrder("accept", o.getId()).toBlocking().first();
        login(BUYER);
        for (Orders o : bought) model().HandleOrder("finish", o.getId()).toBlocking().first();
        final CommentsOrderActivity paged = Robolectric.buildActivity(CommentsOrderActivity.class).setup().get();
        TestSupport.await(() -> paged.mlvOrderListview.getAdapter().getCount() == 10);
        pagesInPlace(paged.mlvOrderListview, paged.refresh);

        final CommentsOrderActivity screen = Robolectric.buildActivity(CommentsOrderActivity.class).setup().get();
        TestSupport.await(() -> screen.mlvOrderListview.getAdapter().getCount() == 10);
        ApiServer.stop();
        ShadowToast.reset();
        // Both the pull for more and the pull to refresh are checked against the already loaded
        // list, each after clearing the previous toast.
        screen.refresh.autoRefreshLoadMore();
        EventsTest.awaitNetFailure(screen.refresh);
        ShadowToast.reset();
        screen.refresh.autoRefresh();
        EventsTest.awaitNetFailure(screen.refresh);

        ShadowToast.reset();
        CommentsOrderActivity down = Robolectric.buildActivity(CommentsOrderActivity.class).setup().get();
        EventsTest.awaitNetFailure(down.refresh);
        // With no page loaded a pull for more only stops; the looper is idled once and the
        // indicator must already be off.
        down.refresh.autoRefreshLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(refreshing(down.refresh));
    }

    // ---- J25 create a service

    @Test
    public void createServiceWithTypeUnitAndAgreement() throws Exception {
        login(SELLER);
        final CreateServiceActivity screen = Robolectric.buildActivity(CreateServiceActivity.class).setup().get();
        // The screen loads its type list into a static list first; four types are expected before
        // the type picker is opened.
        TestSupport.await(() -> CreateServiceActivity.mlist.size() == 4);
        click(screen.mllType);
        ChooseServiceType types = answer(screen, ChooseServiceType.class);
        assertTrue(TestSupport.texts(types).contains("形象代言"));
        types.mType.performItemClick(row(types.mType, 0), 0, 0);
        returnTo(screen, types);
        // Choosing type row 0 also fills its default unit, 场.
        assertEquals("商业演出", screen.mType.getText().toString());
        assertEquals("场", screen.mUnit.getText().toString());

        click(screen.mUnit);
        ChooseServiceUnitActivity units = answer(screen, ChooseServiceUnitActivity.class);
        // Row 1 of the units replaces the default with 小时.
        units.mUnit.performItemClick(row(units.mUnit, 1), 1, 1);
        returnTo(screen, units);
        assertEquals("小时", screen.mUnit.getText().toString());

        click(screen.mAgreement);
        LookPhotoActivity agreement = started(screen, LookPhotoActivity.class);
        // The agreement opens as an image whose path ends with the seeded agreement file; a tap on
        // the image closes it.
        assertTrue(agreement.uri.endsWith("/files/seed/agreement_1.png"));
        click(agreement.imageView);
        assertTrue(agreement.isFinishing());

        screen.mPrice.setText("300");
        screen.mRemarks.setText("两小时起");
        click(screen.mRight);
        TestSupport.await(screen::isFinishing);
        ServiceListEntity.DataEntity s = model().getmyService().toBlocking().first().getData().get(0);
        assertEquals("商业演出", s.getTitle());
        // The typed price 300 comes back from the server formatted as "300.00".
        assertEquals("300.00", s.getPrice());
        assertEquals("小时", s.getUnit_txt());

        ApiServer.stop();
        CreateServiceActivity offline = Robolectric.buildActivity(CreateServiceActivity.class).setup().get();
        click(offline.mllType);
        types = answer(offline, ChooseServiceType.class);
        types.mType.performItemClick(row(types.mType, 0), 0, 0);
        returnTo(offline, types);
        offline.mPrice.setText("300");
        offline.mRemarks.setText("两小时起");
        // Creating with the server stopped toasts the failure and keeps the screen open, so
        // nothing typed is lost.
        click(offline.mRight);
        TestSupport.await(() -> App.getInstance().getString(R.string.net_failure).equals(toast()));
        assertFalse(offline.isFinishing());
    }

    // ---- J26 buy a service

    @Test
    public void buyWithBalanceAndPayPassword() throws Exception {
        ServiceListEntity.DataEntity service = sellerService();
        buyerReady(100000, true);
        final BuyServiceActivity buy = buyScreen(service);
        // One tap on add takes the quantity to 2: 2 × 150 gives "总计:300.00元".
        click(buy.sAdd);
        assertEquals("总计:300.00元", buy.sAllprice.getText().toString());
        chooseActivity(buy);
        click(buy.mBtnPay);
        typePassword(buy.window.getContentView(), PAY_PWD);
        TestSupport.await(() -> "支付成功".equals(toast()));
        // Paid from the balance: 1000.00 recharged minus 300.00 leaves 700.00, and the order is
        // paid with a count of 2.
        assertEquals("700.00", model().getMyselfInfo().toBlocking().first().getData().getBalance());
        Orders order = orders(0).get(0);
        assertEquals(1, order.getOrder_status());
        assertEquals(1, order.getPay_status());
        assertEquals(2, order.getNum());
    }

    @Test
    public void buyRefusedWithoutPayPasswordWrongPasswordLowBalanceAndCancelledPayment() throws Exception {
        ServiceListEntity.DataEntity service = sellerService();
        buyerReady(0, false);
        final BuyServiceActivity buy = buyScreen(service);
        // Paying before choosing an activity is refused by the screen with a toast.
        click(buy.mBtnPay);
        assertEquals("请选择活动", toast());
        chooseActivity(buy);

        // no pay password yet: the screen sends the user to set one, then reloads "me"
        click(buy.mBtnPay);
        ShadowActivity.IntentForResult setPwd = shadowOf(buy).getNextStartedActivityForResult();
        assertEquals(CreatePayPwdActivity.class.getName(), setPwd.intent.getComponent().getClassName());
        model().sendverifycode(BUYER, 1).toBlocking().first();
        model().setPayPwd(PAY_PWD, ApiServer.lastCode(BUYER), PWD).toBlocking().first();
        // Result code 3 is what the screen is handed back from the pay-password screen; it then
        // reloads the current user, so the wait is on its pay-password flag.
        shadowOf(buy).receiveResult(setPwd.intent, 3, null);
        TestSupport.await(() -> buy.mUser.getPayPwd() == 1);

        click(buy.mBtnPay);
        typePassword(buy.window.getContentView(), "135790");
        TestSupport.await(() -> "支付密码错误".equals(toast()));
        // The pad window is dismissed before each retry so the next pay tap opens a fresh one.
        buy.window.dismiss();
        click(buy.mBtnPay);
        typePassword(buy.window.getContentView(), PAY_PWD);
        TestSupport.await(() -> "余额不足".equals(toast()));
        // With no recharge the right password still fails on balance, and no order is created.
        assertTrue(orders(0).isEmpty());

        // Alipay through Ping++: the user cancels, the order stays unpaid
        buy.window.dismiss();
        buy.rbZfb.setChecked(true);
        click(buy.mBtnPay);
        // The payment screen is returned with no result set, so the buy screen must not report
        // payment.
        returnTo(buy, answer(buy, com.pingplusplus.android.PaymentActivity.class));
        assertEquals("余额不足", toast());   // no new toast: nothing says paid
        // The order exists after the cancelled payment, so it was created before payment, and it
        // stays unpaid and unaccepted.
        Orders order = orders(0).get(0);
        assertEquals(0, order.getPay_status());
        assertEquals(0, order.getOrder_status());
    }

    // ---- J27 orders as employer and employee

    @Test
    public void employerPaysEmployeeAcceptsEmployerConfirms() throws Exception {
        int serviceId = sellerService().getId();
        buyerReady(0, false);
        // Placed without a pay password, so it stays unpaid until paid from the employer's list.
        model().buyService(activityId(), serviceId, 1, 1, "").toBlocking().first();   // Alipay, not paid yet

        final EmployerOrderActivity employer = orderScreen(true);
        assertEquals("我是雇主", employer.mTitle.getText().toString());
        assertEquals("付款", label(employer.mlvOrderListview));
        click(button(employer.mlvOrderListview));
        // The result the payment screen will return must be set before the list item that starts
        // it is clicked.
        com.pingplusplus.android.PaymentActivity.nextResultForTest = "success";
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Activity payment = answer(employer, com.pingplusplus.android.PaymentActivity.class);
        // Marking the charge paid on the server before the result comes back makes the list's
        // reload show 已支付.
        assertTrue(ApiServer.payCharge(ApiServer.lastChargeId()));   // Ping++'s webhook
        returnTo(employer, payment);
        assertEquals("支付成功", toast());
        TestSupport.await(() -> "已支付".equals(label(employer.mlvOrderListview)));

        login(SELLER);
        final EmployerOrderActivity employee = orderScreen(false);
        assertEquals("接受邀请", label(employee.mlvOrderListview));
        click(button(employee.mlvOrderListview));
        clickButton(DialogInterface.BUTTON_POSITIVE);
        TestSupport.await(() -> "已接受".equals(label(employee.mlvOrderListview)));

        login(BUYER);
        final EmployerOrderActivity done = orderScreen(true);
        assertEquals("确认完成", label(done.mlvOrderListview));
        click(button(done.mlvOrderListview));
        clickButton(DialogInterface.BUTTON_POSITIVE);
        TestSupport.await(() -> ((TextView) row(done.mlvOrderListview, 0).findViewById(R.id.tv_workstatus))
                .getText().toString().equals("工作完成"));
        login(SELLER);
        // The confirmed order pays the seller one unit at 150, so the seller's balance is 150.00.
        assertEquals("150.00", model().getMyselfInfo().toBlocking().first().getData().getBalance());
    }

    @Test
    public void employeeRefusesAndEmployerIsRefunded() throws Exception {
        int serviceId = sellerService().getId();
        // 20000 fen gives 200.00; the order takes 150 of it until the seller refuses.
        buyerReady(20000, true);
        model().buyService(activityId(), serviceId, 3, 1, PAY_PWD).toBlocking().first();
        login(SELLER);
        final EmployerOrderActivity employee = orderScreen(false);
        click(button(employee.mlvOrderListview));
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        TestSupport.await(() -> "已拒绝".equals(label(employee.mlvOrderListview)));
        login(BUYER);
        assertEquals("退款成功", label(orderScreen(true).mlvOrderListview));
        // After the refusal the full 150 is refunded, so the balance is back at 200.00.
        assertEquals("200.00", model().getMyselfInfo().toBlocking().first().getData().getBalance());
    }

    // ---- J28 finished orders: review, read the review, invoice

    @Test
    public void finishedOrderReviewReadReviewAndInvoice() throws Exception {
        int orderId = finishedOrder();
        WorkdoneOrderActivity done = workdoneScreen();
        assertEquals("评价", label(done.mlvOrderListview));
        click(button(done.mlvOrderListview));
        final CommentCreateActivity review = started(done, CommentCreateActivity.class);
        // The middle section is tapped before the ratings are set, as on the real screen.
        click(review.mLlMiddle);
        review.mBigRatingbarone.setRating(4);
        review.mBigRatingbartwo.setRating(5);
        review.mBigRatingbarthree.setRating(3);
        review.mEtContent.setText("准时, 表演很好");
        click(review.mRight);
        TestSupport.await(review::isFinishing);

        login(SELLER);
        final WorkdoneOrderActivity seller = workdoneScreen();
        // The seller switches the finished list to the employee side, where the buyer's review is
        // shown.
        click(seller.mllEe);
        TestSupport.await(() -> "TA已评价".equals(label(seller.mlvOrderListview)));
        click(button(seller.mlvOrderListview));
        // The row's button opens a popup window; its look-at-review entry starts the review
        // screen.
        click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_lookcomment));
        LookCommentActivity look = started(seller, LookCommentActivity.class);
        assertEquals(4f, look.mBigRatingbarone.getRating(), 0);
        assertEquals(5f, look.mBigRatingbartwo.getRating(), 0);
        assertEquals(3f, look.mBigRatingbarthree.getRating(), 0);
        assertTrue(TestSupport.texts(look).contains("老板态度\n"));
        assertTrue(TestSupport.texts(look).contains("准时, 表演很好"));

        login(BUYER);
        WorkdoneOrderActivity buyer = workdoneScreen();
        assertEquals("已评价", label(buyer.mlvOrderListview));
        click(row(buyer.mlvOrderListview, 0).findViewById(R.id.ll_invoice));
        final InvoiceActivity invoice = started(buyer, InvoiceActivity.class);
        // Submitting the invoice with empty fields is refused with a toast and the screen stays
        // open.
        click(invoice.mTvRight);
        assertEquals("请将信息填写完整", toast());
        invoice.mEtTitle.setText("星库文化");
        invoice.mEtAddressee.setText("张三");
        invoice.mEtPhone.setText(BUYER);
        invoice.mEtAddress.setText("北京朝阳");
        click(invoice.mTvRight);
        TestSupport.await(invoice::isFinishing);
        // Status filter 3 lists the finished order, now with the invoice flag set and the one
        // review attached.
        Orders order = orders(3).get(0);
        assertEquals(orderId, order.getId());
        assertEquals(1, order.getInvoice_status());
        assertEquals(1, order.getComments().getData().size());
    }

    @Test
    public void emptyReviewIsTakenAndASecondReviewRefused() throws Exception {
        finishedOrder();
        WorkdoneOrderActivity done = workdoneScreen();
        click(button(done.mlvOrderListview));
        Intent open = shadowOf(done).getNextStartedActivity();
        final CommentCreateActivity review = Robolectric.buildActivity(CommentCreateActivity.class, open).setup().get();
        // Submitting with no ratings or text is accepted: the stored review has empty content and
        // a first rating of 0.
        click(review.mRight);
        TestSupport.await(review::isFinishing);
        assertEquals("提交成功", toast());
        Orders order = orders(3).get(0);
        assertEquals(1, order.getComment_status());
        assertEquals("", order.getComments().getData().get(0).getContent());
        assertEquals(0, order.getComments().getData().get(0).getClass_1());

        // The same intent opens the review screen for the same order a second time.
        final CommentCreateActivity again = Robolectric.buildActivity(CommentCreateActivity.class, open).setup().get();
        again.mEtContent.setText("再评一次");
        click(again.mRight);
        // The refusal gives no toast or other signal to wait on, so a fixed sleep lets the answer
        // arrive before the looper is idled.
        Thread.sleep(2000);   // the server's refusal shows nothing: the screen just stays open
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(again.isFinishing());
        assertEquals(1, orders(3).get(0).getComments().getData().size());

        // With the server stopped the same submit toasts the failure and the screen still stays
        // open.
        ApiServer.stop();
        click(again.mRight);
        TestSupport.await(() -> App.getInstance().getString(R.string.net_failure).equals(toast()));
        assertFalse(again.isFinishing());
    }
}
