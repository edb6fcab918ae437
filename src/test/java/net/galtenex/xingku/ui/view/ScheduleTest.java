/*
 * Drives the schedule screens end to end under Robolectric, against a test server started before
 * each test and with one account signed in. The first test takes a single entry through create,
 * list, edit and delete. It moves between the list activity and the editor by pausing the list's
 * controller, building the editor from the list's next started intent, and resuming the list once
 * the editor finishes. Each step is checked on the screen text, on the latest toast, and on the
 * server's data, read back through the app's model with the stored account token. The second test
 * checks that the editor refuses empty input and an end time before the start time.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.galtenex.xingku.CalendarTestRunner;
import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.element.Schedule;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.model.UserModel;

import static net.galtenex.xingku.TestSupport.await;
import static net.galtenex.xingku.ui.view.MessagesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41: my schedule on the calendar and the list; create, edit, delete. */
// NATIVE: in the legacy mode the window stays hidden and a list shown after its empty view is never laid out.
@RunWith(CalendarTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleTest {

    @Before
    public void setUp() {
        // The server is started before signing in. onServer later reads the first account of the
        // app's type and its token, so without this sign-in the index 0 lookup would throw.
        TestSupport.startServer();
        TestSupport.signIn("13800000001", "secret1");
    }

    /** Today at the given hour, in epoch seconds. */
    private static long today(int hour) {
        // Starts from the current instant, so the date is today in the default time zone. Only
        // hour, minute and second are reset; the leftover milliseconds are dropped by the division
        // by 1000. For example, today(10) is ten o'clock this morning, in seconds.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** The entries the server holds for this month, read through the app's model. */
    private static List<Schedule> onServer() {
        App app = App.getInstance();
        AccountManager am = AccountManager.get(app);
        // Taking index 0 throws when no account of the app's type exists, so this helper needs a
        // prior sign-in.
        Account account = am.getAccountsByType(app.getString(R.string.auth_account_type))[0];
        String token = am.peekAuthToken(account, app.getString(R.string.auth_token_type));
        // The query starts 40 days (40 * 86400 seconds) before today's midnight, and the second
        // argument is passed as null. toBlocking().first() blocks the test thread until the first
        // reply arrives, then takes its data.
        return new UserModel(app, null).once().setToken(token)
                .getMineSchedule(String.valueOf(today(0) - 40 * 86400), null).toBlocking().first().getData();
    }

    private static CreateScheduleActivity opened(MyScheduleActivity from) {
        // getNextStartedActivity consumes the intent, so each call must follow exactly one new
        // start from the list. The editor is then built fresh from that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CreateScheduleActivity.class, intent).setup().get();
    }

    private static void fill(CreateScheduleActivity create, String title, String detail, long start, long end) {
        ((EditText) create.findViewById(R.id.et_title)).setText(title);
        ((EditText) create.findViewById(R.id.et_detail)).setText(detail);
        pick(create, R.id.tv_start_time, start);
        pick(create, R.id.tv_endtime, end);
    }

    /** Taps a time field; the date picker answers as it does: result 1 with "time" and "date". */
    private static void pick(CreateScheduleActivity create, int field, long seconds) {
        // The click only posts its work. Idling the main looper runs that work, so the start
        // request is recorded before it is read.
        create.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        // Fails at once if the field opened anything other than the date chooser.
        assertEquals(ChooseActivityDateActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The chooser is never run. Its reply is handed straight to the editor, with the seconds
        // as a decimal string, e.g. the digits of today(10).
        shadowOf(create).receiveResult(asked.intent, 1,
                new Intent().putExtra("time", String.valueOf(seconds)).putExtra("date", "今天"));
    }

    private static void save(CreateScheduleActivity create) {
        // The save action is the right-hand toolbar text view. Idling afterwards lets the
        // validation toast or the request start before callers assert.
        create.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Today's day on the calendar is drawn as a marked day (white on a disc). */
    private static boolean todayMarked(MyScheduleActivity mine) {
        // Matches by day number as text, e.g. "7" on the 7th. findDay returns the first text view
        // with that text in depth-first order.
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        return findDay((ViewGroup) mine.findViewById(R.id.calendar_exp), day).getCurrentTextColor() == Color.WHITE;
    }

    private static TextView findDay(ViewGroup group, String day) {
        // Depth-first search. A direct TextView match wins before descending. A child group is
        // searched, and if it holds a match it is searched again to return that match.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(day)) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup && findDay((ViewGroup) child, day) != null) {
                return findDay((ViewGroup) child, day);
            }
        }
        // No view under this group shows the text.
        return null;
    }

    @Test
    public void createSeeEditDelete() throws Exception {
        // setup() runs the lifecycle through resume, so the list's first load begins here.
        ActivityController<MyScheduleActivity> controller = Robolectric.buildActivity(MyScheduleActivity.class,
                new Intent(App.getInstance(), MyScheduleActivity.class)).setup();
        final MyScheduleActivity mine = controller.get();
        // The month starts empty because setUp gave this test a fresh server.
        await(() -> shown(mine).contains("本月暂无日程"));
        // Today is not marked while the month has no entries.
        assertFalse(todayMarked(mine));

        // Create through "添加".
        mine.findViewById(R.id.tv_right).performClick();
        // The list is paused while the editor runs and resumed after the editor finishes, the
        // lifecycle the list goes through when another screen covers it.
        controller.pause();
        final CreateScheduleActivity create = opened(mine);
        assertTrue(shown(create).contains("创建行程"));
        // 10:00 to 12:00 today, a valid range, so the save should succeed.
        fill(create, "排练", "剧场二楼", today(10), today(12));
        save(create);
        // The editor closes itself after a successful save, which is what this waits for.
        await(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        controller.resume();
        await(() -> shown(mine).contains("排练"));
        assertTrue(shown(mine).contains("剧场二楼"));
        // Today gains its mark once it holds an entry.
        assertTrue(todayMarked(mine));

        // Edit: tap the entry, change its title.
        ListView list = (ListView) mine.findViewById(R.id.lv_schedule);
        // Clicks the first row at position 0. The await above ensured the list already holds the
        // entry.
        list.performItemClick(list.getChildAt(0), 0, 0);
        controller.pause();
        final CreateScheduleActivity edit = opened(mine);
        // The same editor class, opened from a row, shows the edit heading and the entry's title
        // already filled in.
        assertTrue(shown(edit).contains("修改行程"));
        assertEquals("排练", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_title)).setText("彩排");
        save(edit);
        await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        controller.resume();
        await(() -> shown(mine).contains("彩排"));
        // Exactly one entry shows the edit changed the existing entry instead of adding another.
        assertEquals(1, onServer().size());
        assertEquals("彩排", onServer().get(0).getTitle());

        // Delete: long press, confirm.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shown(mine).contains("本月暂无日程"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The mark goes away with the month's last entry.
        assertFalse(todayMarked(mine));
        assertTrue(onServer().isEmpty());
    }

    @Test
    public void incompleteOrEndBeforeStartIsRefused() throws Exception {
        // Opened the way MyScheduleActivity's "添加" opens it.
        final CreateScheduleActivity create = Robolectric.buildActivity(CreateScheduleActivity.class,
                new Intent(App.getInstance(), CreateScheduleActivity.class).putExtra("title", "")).setup().get();
        // Nothing has been typed, so the save is refused at once and the toast is checked without
        // waiting.
        save(create);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        // All fields are filled, but the entry starts at 12:00 and ends at 10:00 today.
        fill(create, "排练", "剧场二楼", today(12), today(10));
        save(create);
        // This refusal is awaited rather than asserted at once.
        await(() -> "结束时间必须晚于开始时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        // Neither refused save created anything on the server.
        assertTrue(onServer().isEmpty());
    }
}
