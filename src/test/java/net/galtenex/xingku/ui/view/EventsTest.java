/*
 * Drives the event screens end to end under Robolectric against the local ApiServer, with a fresh
 * user signed in by setUp. Tests build activities, click their views, pass the intent one screen
 * starts into the next and hand results back with receiveResult. Because the app's calls answer on
 * other threads, they wait on list adapters or toasts with TestSupport.await. Server state is
 * checked through UserModel and TopicModel, and publish creates events straight through the API so
 * the list tests need no form. The remaining helpers fill CreateActivity, pick times through its
 * dialog and write small PNG files to use as photos.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.cjj.MaterialRefreshLayout;

import apiserver.ApiServer;
import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.api.entity.element.activityrequest;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.adapter.ChoosePhotoGridviewAdapter;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.model.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events: publish (CreateActivity + place search), nearby list by distance, detail, my events. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * The signed-in user's auth token, read from the account signIn stored; publish and the final
     * server check use it for direct API calls.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn("13800000007", "secret7");
        AccountManager am = AccountManager.get(App.getInstance());
        // peekAuthToken reads the token cached on the account; index 0 is the account signIn just
        // added.
        token = am.peekAuthToken(am.getAccountsByType(App.getInstance().getString(R.string.auth_account_type))[0],
                App.getInstance().getString(R.string.auth_token_type));
    }

    @Test
    public void publishFindOpenDetailAndDelete() throws Exception {
        // 发现活动 -> "+" -> 发布活动
        FindActivity find = Robolectric.buildActivity(FindActivity.class,
                FindActivity.getCallingIntent(App.getInstance(), 0, 0)).setup().get();
        // mRight opens a popup; its create entry starts CreateActivity, whose intent is then taken
        // from the find screen.
        click(find.mRight);
        click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_createactivity));
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        // Lets work posted during setup finish before the form is filled.
        idle();
        create.metTitle.setText("周末骑行");
        // 地点: 当前位置 -> 附近地点列表 -> 选第一个
        click(create.mtvPlace);
        // The place field starts the address search for a result, and that intent is kept so the
        // result can be delivered to the form later.
        ShadowActivity.IntentForResult toSearch = shadowOf(create).getNextStartedActivityForResult();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, toSearch.intent).setup().get();
        ListView places = (ListView) search.findViewById(R.id.address_list_lv);
        places.performItemClick(places.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult toResult = shadowOf(search).getNextStartedActivityForResult();
        SearchAddressResultActivity result = Robolectric.buildActivity(SearchAddressResultActivity.class, toResult.intent).setup().get();
        final ListView pois = (ListView) result.findViewById(R.id.address_list_lv);
        // The result list fills from a background call, so the test waits until it has a row
        // before choosing the first one.
        TestSupport.await(() -> pois.getAdapter().getCount() > 0);
        pois.performItemClick(null, 0, 0);
        // Results travel back in reverse order, from the result screen to the search and then from
        // the search to the form, each carrying the code and data the finished screen set.
        shadowOf(search).receiveResult(toResult.intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        shadowOf(create).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        String building = create.mtvPlace.getText().toString();
        assertTrue(building, building.contains("39.908700"));
        // Tomorrow from 10:00 to 12:00 passes both the order check and the past-time check.
        pickTime(create, create.mtvStart, tomorrow(10));
        pickTime(create, create.mtvEnd, tomorrow(12));
        create.metPrice.setText("50");
        create.metDesc.setText("一起骑到海边");
        create.metTags.setText("户外 骑行");
        // One photo is required; addPhotos delivers it as if the selector had returned it.
        addPhotos(create, photo("a"));
        click(create.mRight);
        // Creation ends with the success toast, after which the form finishes itself.
        TestSupport.await(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(create.isFinishing());

        // 在活动地点附近找到它
        find = Robolectric.buildActivity(FindActivity.class, FindActivity.getCallingIntent(App.getInstance(), 0.001, 0.001)).setup().get();
        final ListView list = find.mActivityListView;
        // getCallingIntent's two numbers set the search point, and this is the only event, so the
        // list must settle on a single row.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("周末骑行", rowText(list, 0, R.id.tv_title));
        assertEquals(building, rowText(list, 0, R.id.tv_building));
        // A price of 50 is shown with two decimals followed by 元.
        assertEquals("50.00元", rowText(list, 0, R.id.tv_price));

        // 详情 (活动列表页打开它时传 "activity"), 点图片看大图
        Activityelement ev = new TopicModel(App.getInstance(), null).getactivityaround(0, 0, 3, "distance", 1)
                .toBlocking().first().getData().get(0);
        // The event was read back with getactivityaround sorted by distance; as the only event, it
        // comes first.
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class,
                new Intent(App.getInstance(), ActivityDetailActivity.class).putExtra("activity", ev)).setup().get();
        String shown = TestSupport.texts(detail);
        // The detail screen must show the title, place, price, the creator's name from getMe, the
        // description and the tags.
        assertTrue(shown, shown.contains("周末骑行") && shown.contains(building) && shown.contains("50.00元")
                && shown.contains(App.getInstance().getMe().getName()) && shown.contains("一起骑到海边") && shown.contains("户外 骑行"));
        // Clicking the first photo starts ShowPhotosActivity, which is built from that intent; the
        // indicator 1/1 means photo one of one.
        detail.mPhotos.performItemClick(detail.mPhotos.getChildAt(0), 0, 0);
        ShowPhotosActivity photos = Robolectric.buildActivity(ShowPhotosActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("1/1", ((TextView) photos.findViewById(R.id.indicator)).getText().toString());
        // The viewer's list must equal the event's pictures, so the photo paths survive creation,
        // fetch and display.
        assertEquals(ev.getPic(), photos.mList);

        // 我的活动: "+" 显示, 长按删除
        click(find.mRight);
        // Returns to the same popup on the find screen, this time choosing the my-events entry.
        click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_mycreate));
        MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, mine.mRight.getVisibility());
        final ListView myList = mine.mActivityListView;
        TestSupport.await(() -> myList.getAdapter().getCount() == 1);
        // A long press on row 0 raises a confirm dialog, and its positive button deletes the event
        // on the server.
        myList.getOnItemLongClickListener().onItemLongClick(myList, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both the adapter and the server must be empty afterwards, so the row is not just hidden
        // locally.
        assertEquals(0, myList.getAdapter().getCount());
        assertEquals(0, new UserModel(App.getInstance(), null).once().setToken(token).getMycreateactivity(3, 1)
                .toBlocking().first().getData().size());
    }

    @Test
    public void nearbyEventsArePagedByDistance() throws Exception {
        // The events are published in an order unlike their distance from the origin, so the
        // list's order must come from the server's sort.
        for (String[] e : new String[][]{{"远", "0.03"}, {"近", "0.001"}, {"中", "0.01"}, {"次远", "0.02"}}) {
            publish(e[0], Double.parseDouble(e[1]));
        }
        FindActivity find = Robolectric.buildActivity(FindActivity.class,
                FindActivity.getCallingIntent(App.getInstance(), 0, 0)).setup().get();
        final ListView list = find.mActivityListView;
        // The first page holds three rows, and a load-more then brings in the fourth.
        TestSupport.await(() -> list.getAdapter().getCount() == 3);
        find.refreshView.autoRefreshLoadMore();
        TestSupport.await(() -> list.getAdapter().getCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(rowText(list, i, R.id.tv_title));
        }
        // Nearest first: latitudes 0.001, 0.01, 0.02, then 0.03.
        assertEquals(Arrays.asList("近", "中", "次远", "远"), titles);
        // A further load-more past the last page adds nothing and shows the end-of-list toast.
        find.refreshView.autoRefreshLoadMore();
        idle();
        assertEquals("已经到底了！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void createActivityChecksItsFields() throws Exception {
        // A single photo file is reused by every form in this test.
        String photo = photo("b");
        // 没选地点, 没选开始 / 结束时间
        assertToast(form(false, true, true, photo), "信息填写不完整");
        // form's three flags drop the place, the start or the end in turn; each gap gives the same
        // incomplete-form toast.
        assertToast(form(true, false, true, photo), "信息填写不完整");
        assertToast(form(true, true, false, photo), "信息填写不完整");
        // 标签: 超过10个 / 为空
        CreateActivity c = form(true, true, true, photo);
        // Eleven space-separated tags are one more than the limit of ten.
        c.metTags.setText("1 2 3 4 5 6 7 8 9 10 11");
        assertToast(c, "标签不得超过10个");
        // A lone space counts as having no tags.
        c.metTags.setText(" ");
        assertToast(c, "标签不能为空");
        c.metTags.setText("读书");
        // 标题, 价格为空
        c.metTitle.setText("");
        // An empty title, and after it an empty price, each fall back to the incomplete-form
        // toast.
        assertToast(c, "信息填写不完整");
        c.metTitle.setText("读书会");
        c.metPrice.setText("");
        assertToast(c, "信息填写不完整");
        c.metPrice.setText("20");
        // 开始晚于结束, 过去的开始时间
        pickTime(c, c.mtvStart, tomorrow(13));
        // A start of 13:00 tomorrow is later than the form's 12:00 end.
        assertToast(c, "开始时间不能大于结束时间");
        // An hour ago, with the end still tomorrow, trips only the past-time check.
        pickTime(c, c.mtvStart, System.currentTimeMillis() - 3600 * 1000);
        assertToast(c, "不能选择过去时间");
        // None of the rejected submits reached the server, so no event exists near the origin.
        assertEquals(0, new TopicModel(App.getInstance(), null).getactivityaround(0, 0, 3, "distance", 1)
                .toBlocking().first().getData().size());

        // 图片最多6张: 选择器只给剩下的名额, 满6张后不再打开
        addPhotos(c, photo, photo, photo);
        // With 1 + 3 = 4 photos the add cell sits at position 4, and the selector is offered 6 - 4
        // = 2 more.
        c.mGridView.performItemClick(null, 4, 4);
        assertEquals(2, shadowOf(c).getNextStartedActivityForResult().intent.getIntExtra("max_select_count", 0));
        // Two more make six; clicking position 6 must then start nothing.
        addPhotos(c, photo, photo);
        c.mGridView.performItemClick(null, 6, 6);
        assertNull(shadowOf(c).getNextStartedActivityForResult());
    }

    // One more photo and a redraw: the grid hands the add cell's view back for a photo. Six photos
    // hide the add cell; down to five, a photo row handed back for it shows it again.
    @Test
    public void photoGridRedrawsAfterItsListChanges() throws Exception {
        CreateActivity c = Robolectric.buildActivity(CreateActivity.class).setup().get();
        idle();
        String photo = photo("c");
        addPhotos(c, photo);
        ChoosePhotoGridviewAdapter adapter = (ChoosePhotoGridviewAdapter) c.mGridView.getAdapter();
        // Adds to the adapter's list directly and redraws: two photos plus the add cell make three
        // children.
        adapter.chooselist.add(photo);
        adapter.notifyDataSetChanged();
        // Advances the main looper's clock by 50 ms so the queued layout pass runs before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(3, c.mGridView.getChildCount());
        addPhotos(c, photo, photo, photo, photo);
        adapter = (ChoosePhotoGridviewAdapter) c.mGridView.getAdapter();
        // A photo row view to hand back as convertView.
        View row = adapter.getView(0, null, c.mGridView);
        // With six photos, position 6 is the add cell and stays hidden even when drawn into a
        // recycled photo row.
        assertEquals(View.GONE, adapter.getView(6, row, c.mGridView).getVisibility());
        adapter.chooselist.remove(5);
        // After one photo is removed, position 5 is the add cell again and must reappear in that
        // same row view.
        assertEquals(View.VISIBLE, adapter.getView(5, row, c.mGridView).getVisibility());
    }

    // Server down: a loaded list's pull for more and pull to refresh stop and say so; a list opened
    // then says so, and a pull for more before any page only stops.
    @Test
    public void eventListsStopAndSayWhenTheServerIsDown() throws Exception {
        // Four events at the same spot, so a first page of three leaves one more page to load.
        for (String title : new String[]{"一", "二", "三", "四"}) {
            publish(title, 0.001);
        }
        FindActivity find = Robolectric.buildActivity(FindActivity.class, FindActivity.getCallingIntent(App.getInstance(), 0, 0)).setup().get();
        MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class).setup().get();
        // Both screens must have loaded their first page before the server stops.
        TestSupport.await(() -> find.mActivityListView.getAdapter().getCount() == 3 && mine.mActivityListView.getAdapter().getCount() == 3);
        ApiServer.stop();
        for (MaterialRefreshLayout refresh : new MaterialRefreshLayout[]{find.refreshView, mine.refreshView}) {
            // Reset before each pull so awaitNetFailure sees this pull's toast rather than the
            // previous one.
            ShadowToast.reset();
            refresh.autoRefreshLoadMore();
            awaitNetFailure(refresh);
            ShadowToast.reset();
            refresh.autoRefresh();
            awaitNetFailure(refresh);
        }
        // Fresh screens opened with the server down must show the failure from their initial load.
        FindActivity findDown = Robolectric.buildActivity(FindActivity.class, FindActivity.getCallingIntent(App.getInstance(), 0, 0)).setup().get();
        MyCreateActivity mineDown = Robolectric.buildActivity(MyCreateActivity.class).setup().get();
        for (MaterialRefreshLayout refresh : new MaterialRefreshLayout[]{findDown.refreshView, mineDown.refreshView}) {
            awaitNetFailure(refresh);
            refresh.autoRefreshLoadMore();
            idle();
            assertFalse(OrdersTest.refreshing(refresh));
        }
    }

    /** The list's indicator stops and the network toast shows. */
    static void awaitNetFailure(MaterialRefreshLayout refresh) throws Exception {
        // Waits for both the net_failure text as the latest toast and the indicator to stop
        // refreshing; either alone would pass too early.
        TestSupport.await(() -> App.getInstance().getString(R.string.net_failure).equals(ShadowToast.getTextOfLatestToast())
                && !OrdersTest.refreshing(refresh));
    }

    /** A CreateActivity filled in validly but for what is left out (its place search left with back); photos come back from the selector. */
    private CreateActivity form(boolean place, boolean start, boolean end, String... photos) throws Exception {
        // The form is built with no intent, and idle lets its setup work finish before the fields
        // are filled.
        CreateActivity c = Robolectric.buildActivity(CreateActivity.class).setup().get();
        idle();
        c.metTitle.setText("读书会");
        click(c.mtvPlace);
        if (!place) {
            // place search left without a choice: the cancelled result carries no data
            shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        } else {
            // The result comes back with code 0, the value of RESULT_CANCELED, so only the
            // presence of data tells this choice from the cancel branch above.
            Intent data = new Intent().putExtra("lat", 0.0).putExtra("lon", 0.0)
                    .putExtra("building", "图书馆").putExtra("address", "中山路1号");
            shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, 0, data);
        }
        if (start) {
            pickTime(c, c.mtvStart, tomorrow(10));
        }
        if (end) {
            pickTime(c, c.mtvEnd, tomorrow(12));
        }
        c.metPrice.setText("20");
        c.metDesc.setText("一起读书");
        c.metTags.setText("读书");
        // With no photo paths given, the selector still returns an empty list.
        addPhotos(c, photos);
        return c;
    }

    private void addPhotos(CreateActivity c, String... paths) throws Exception {
        // The adapter's last item is taken as the add cell, and clicking it starts the photo
        // selector for a result.
        c.mGridView.performItemClick(null, c.mGridView.getAdapter().getCount() - 1, 0);
        ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        // The selector's answer is a string list under select_result, delivered with RESULT_OK.
        shadowOf(c).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
        idle();
    }

    private void assertToast(CreateActivity c, String text) throws Exception {
        // Reset so that a missing toast reads as null instead of an earlier one.
        ShadowToast.reset();
        click(c.mRight);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the time picker from the field, sets the date and time on its wheels and confirms. */
    private void pickTime(CreateActivity c, View field, long millis) throws Exception {
        click(field);
        // The picker is the fragment tagged "all", and its view holds both the date and the time
        // widgets.
        View dialog = c.getSupportFragmentManager().findFragmentByTag("all").getView();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Calendar months are zero-based, matching what DatePicker.updateDate expects.
        find(dialog, DatePicker.class).updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        TimePicker time = find(dialog, TimePicker.class);
        time.setHour(cal.get(Calendar.HOUR_OF_DAY));
        time.setMinute(cal.get(Calendar.MINUTE));
        click(findText(dialog, "确定"));
    }

    /**
     * A depth-first search that includes the root and returns the first view of the type, or null
     * if there is none.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match, and throws if the text is absent.
        return out.get(0);
    }

    /**
     * Creates an event straight through the API at the given latitude and longitude 0, from 10:00
     * to 12:00 tomorrow, with one photo named after the title; code 0 means the server accepted
     * it.
     */
    private void publish(String title, double lat) {
        activityrequest r = new activityrequest();
        r.setTitle(title);
        r.setLat(lat);
        r.setLon(0);
        r.setBuilding(title + "楼");
        r.setAddress("某路");
        r.setActivity_desc("desc");
        r.setTags("t");
        r.setPrice(100);
        // Times go to the server as epoch seconds, so the milliseconds are divided by 1000.
        r.setStarttime(String.valueOf(tomorrow(10) / 1000));
        r.setEndtime(String.valueOf(tomorrow(12) / 1000));
        r.setPic(Arrays.asList(photo(title)));
        assertEquals(0, new UserModel(App.getInstance(), null).once().setToken(token).createActivityone(r)
                .toBlocking().first().getCode());
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter instead of reading an on-screen child, so rows
        // beyond the visible ones can be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Tomorrow at the given hour with minutes, seconds and milliseconds zeroed; Calendar.add
     * handles month and year ends.
     */
    private static long tomorrow(int hour) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** A small PNG in the app's files, as a photo picked from the gallery. */
    private static String photo(String name) {
        File file = new File(App.getInstance().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap of zeroed pixels is enough to make a valid PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return file.getAbsolutePath();
    }

    private static void click(View view) {
        // Each click is followed by idling the main looper, so work posted by the handlers runs
        // before the next step.
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
