/*
 * Shows the user's schedules for one month, both as calendar marks and as a list. month holds the
 * first instant of the shown month. onResume and calendar scrolling both call initdata, which
 * fetches that month's schedules on a background thread, refills mList on the main thread and then
 * redraws the marks with markDays. Tapping an item opens the edit screen with its fields; a long
 * press asks for confirmation before deleteSchedule, which reloads the month on success. Both
 * network calls use a token for the first account of the app's account type, which is read once in
 * onCreate.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.ScheduleEntity;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.Schedule;
import net.galtenex.xingku.common.adapter.ScheduleAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;

/*
* 我的日程: 日历标出本月有日程的日子, 列表列出本月日程; 点一条修改, 长按删除, "添加" 创建
* */
public class MyScheduleActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.main_YYMM_Tv)
    TextView mYearMonthTv;
    @Bind(R.id.calendar_exp)
    ExpCalendarView mCalendarView;
    @Bind(R.id.lv_schedule)
    ListView mLvSchedule;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Created in onCreate with a null second argument and reused for every request.
     */
    UserModel userModel;
    String accountType;
    String tokenType;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    /**
     * Read once in onCreate. Requests use accounts[0], so at least one account of accountType must
     * exist.
     */
    Account[] accounts;
    private ScheduleAdapter mAdapter;
    /**
     * The adapter is built on this list, which is only cleared and refilled, never replaced, so
     * the adapter always sees the current data.
     */
    private List<Schedule> mList = new ArrayList<>();
    // 显示的月份: 当月 1 号零点
    private Calendar month = Calendar.getInstance();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myschedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText("我的日程");
        mTvRight.setText(R.string.schedule_add);
        mTvRight.setVisibility(View.VISIBLE);
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);

        // Moves to day 1 at 00:00:00.000 of the current month. initdata and markDays both rely on
        // month being exactly the start of the month.
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        mAdapter = new ScheduleAdapter(this, mList);
        mLvSchedule.setAdapter(mAdapter);
        // tv_empty shows whenever mList is empty, including before the first response arrives.
        mLvSchedule.setEmptyView(mTvEmpty);
        mLvSchedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, because the adapter was built from the same
                // list.
                Schedule schedule = mList.get(position);
                Intent intent = new Intent(MyScheduleActivity.this, CreateScheduleActivity.class);
                intent.putExtra("title", schedule.getTitle());
                intent.putExtra("detail", schedule.getDetail());
                intent.putExtra("stime", schedule.getStart_time());
                intent.putExtra("etime", schedule.getEnd_time());
                // Passing scheduleId together with the schedule's own title and times opens the
                // edit screen on this entry; onResume reloads the month when the user comes back.
                intent.putExtra("scheduleId", schedule.getId());
                startActivity(intent);
            }
        });
        mLvSchedule.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Schedule schedule = mList.get(position);
                new AlertDialog.Builder(MyScheduleActivity.this)
                        .setMessage("确定要删除日程 \"" + schedule.getTitle() + "\" 吗？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                deleteSchedule(schedule.getId());
                            }
                        }).setNegativeButton("取消", null).show();
                // Returning true consumes the long press, so the item click does not fire as well.
                return true;
            }
        });
        mCalendarView.setOnMonthScrollListener(new OnMonthScrollListener() {
            @Override
            public void onMonthChange(int year, int m) {
                // The listener's month value is turned into Calendar's zero-based month by
                // subtracting one. The time fields stay at midnight as set in onCreate.
                month.set(year, m - 1, 1);
                initdata();
            }

            @Override
            public void onMonthScroll(float positionOffset) {
            }
        });
    }

    // 从创建/修改页回来也会重新加载
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first load happens here.
        initdata();
    }

    /**
     * 取显示月份内的日程 (开始 ≤ 月底 且 结束 ≥ 月初), 刷新列表并在日历上标出
     */
    private void initdata() {
        // Calendar.MONTH is zero-based, hence the +1 in the header.
        mYearMonthTv.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        Calendar next = (Calendar) month.clone();
        next.add(Calendar.MONTH, 1);
        final String sTime = String.valueOf(month.getTimeInMillis() / 1000);
        // Bounds are in epoch seconds. sTime is the first second of the month and eTime is the
        // last second before the next month, so a month starting at S with the next one at N is
        // queried as S to N - 1.
        final String eTime = String.valueOf(next.getTimeInMillis() / 1000 - 1);
        // The token lookup runs on this separate thread rather than on the main thread. The Rx
        // chain then runs the request on io and delivers the result on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getMineSchedule(sTime, eTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ScheduleEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(MyScheduleActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ScheduleEntity scheduleEntity) {
                                // Clearing and adding keeps the adapter's list reference. markDays
                                // has to come after this because it reads mList.
                                mList.clear();
                                mList.addAll(scheduleEntity.getData());
                                mAdapter.notifyDataSetChanged();
                                markDays();
                            }
                        });
            }
        }).start();
    }

    // 每条日程从开始到结束的每一天 (限本月) 标红
    private void markDays() {
        // Removes the marks of the month shown before, then marks again from the new list.
        mCalendarView.removeAll();
        Calendar monthEnd = (Calendar) month.clone();
        monthEnd.add(Calendar.MONTH, 1);
        for (Schedule schedule : mList) {
            Calendar day = Calendar.getInstance();
            // Server times are in seconds. 1000L makes the product a long, so epoch seconds do not
            // overflow int. Starting at the later of the schedule's start and the month's start
            // skips days before this month.
            day.setTimeInMillis(Math.max(schedule.getStart_time() * 1000L, month.getTimeInMillis()));
            // Example: a schedule from the prior month's 30th at 10:00 to this month's 2nd at
            // 09:00 starts at the 1st at 00:00. It marks the 1st and the 2nd, then stops because
            // the 3rd at 00:00 is past its end.
            while (day.getTimeInMillis() <= schedule.getEnd_time() * 1000L && day.before(monthEnd)) {
                mCalendarView.markDate(new DateData(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                        day.get(Calendar.DAY_OF_MONTH)).setMarkStyle(new MarkStyle(1, Color.RED)));
                day.add(Calendar.DAY_OF_MONTH, 1);
                // Resetting to midnight after the first step makes each later day compare from its
                // start, so a schedule that ends mid-day still marks its last day.
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
            }
        }
    }

    /**
     * Deletes by id with the same thread-then-Rx pattern as initdata; a successful delete reloads
     * the shown month.
     */
    private void deleteSchedule(final int scheduleId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .deleteSchedule(scheduleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(MyScheduleActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Response response) {
                                // Only status 200 counts as success. Any other status shows the
                                // server's message and leaves the list unchanged.
                                if (response.getStatusCode() == 200) {
                                    Toast.makeText(MyScheduleActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    initdata();
                                } else {
                                    Toast.makeText(MyScheduleActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        // Back closes the screen, and the right-hand text opens the create screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // title 为空表示创建
                Intent intent = new Intent(this, CreateScheduleActivity.class);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
        }
    }
}
