/*
 * Shows another user's profile page: their details, tags, a calendar of scheduled days and a list
 * of services, with actions to chat, vote, add as a contact, view photos, buy a service and share.
 * onCreate reads the target uid from the intent, builds the models and account access, and sets up
 * the calendar and service list. It then starts three independent loads whose callbacks run on the
 * main thread and fill the views. The schedule load expands each entry's start and end dates into
 * single days, kept in three parallel lists and marked red on the calendar. Several tap handlers
 * return early until the profile load has set user.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import chatuidemo.DemoHelper;
import chatuidemo.ui.ChatActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.easeui.widget.EaseAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import eu.unicate.retroauth.AuthAccountManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.ScheduleEntity;
import net.galtenex.xingku.api.entity.ServiceListEntity;
import net.galtenex.xingku.api.entity.UserProfileEntity;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.adapter.UserServiceAdapter;
import net.galtenex.xingku.common.adapter.UserTagsGridviewAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.NoScrollListView;
import net.galtenex.xingku.common.util.TDevice;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.common.util.TimeUtils;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnExpDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;

public class SeeDataActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.iv_avatar)
    ImageView mAvatar;
    @Bind(R.id.iv_share)
    ImageView mShare;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.gv_gridview)
    GridView mGvGridview;
    @Bind(R.id.ll_gv)
    LinearLayout mLlGv;
    @Bind(R.id.main_YYMM_Tv)
    TextView YearMonthTv;
    @Bind(R.id.calendar_exp)
    ExpCalendarView expCalendarView;
    @Bind(R.id.lv_service)
    NoScrollListView mServiceListView;
    @Bind(R.id.tv_zan)
    TextView mTvZan;
    @Bind(R.id.tv_mackfriend)
    TextView mTvMackfriend;
    @Bind(R.id.iv_card)
    ImageView mIvCard;
    @Bind(R.id.tv_introduction)
    TextView mTvIntroduction;
    @Bind(R.id.ll_card)
    LinearLayout mLlCard;
    @Bind(R.id.ll_introduction)
    LinearLayout mLlIntroduction;
    @Bind(R.id.ll_service)
    LinearLayout mLlService;
    @Bind(R.id.scroll)
    ScrollView mScrollView;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_sanwei)
    TextView mTvSanwei;
    @Bind(R.id.tv_height)
    TextView mTvHeight;

    /**
     * This shared loader fills the avatar and card images from their URLs.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The pixel width given to the tag grid, recomputed from the tag count in the profile
     * callback.
     */
    private int itemwidth;
    String xingkuno;
    UserModel userModel;
    TopicModel topicModel;
    String accountType;
    String tokenType;
    AccountManager accountManager;
    /**
     * These are the accounts of the app's account type. Every authenticated request here takes its
     * token from accounts[0].
     */
    Account[] accounts;
    AuthAccountManager authAccountManager;
    /**
     * This is the id of the profile being viewed, and every load and the vote use it. It falls
     * back to 0 when the intent has no "uid" extra.
     */
    int uid;
    /**
     * Stays null until the profile load's onNext sets it. The handlers that read it check for null
     * first.
     */
    User user;
    /**
     * These are the tag titles behind mgvAdapter. The list is cleared and refilled on each profile
     * result.
     */
    List<String> mgvlist = new ArrayList<String>();
    UserTagsGridviewAdapter mgvAdapter;
    /**
     * madapter holds this same list, so initservice clears and refills it in place rather than
     * replacing it. tobuy indexes it by position.
     */
    List<ServiceListEntity.DataEntity> mLvlist = new ArrayList<ServiceListEntity.DataEntity>();
    UserServiceAdapter madapter;
    /**
     * Created fresh for each add-contact request and dismissed by the worker's result callback.
     */
    private ProgressDialog progressDialog;
    /**
     * ylist, mlist and dlist are parallel lists: index j in all three is one scheduled day, with a
     * 1-based month. totime only appends to them, so all three always have the same length.
     */
    private List<Integer> ylist = new ArrayList<>();
    private List<Integer> mlist = new ArrayList<>();
    private List<Integer> dlist = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seedata;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's "uid" value picks whose profile is shown, with 0 when it is absent.
        uid = getIntent().getIntExtra("uid", 0);
        userModel = new UserModel(this, null);
        topicModel = new TopicModel(this, null);
        // The account type and token type choose which stored account and which token the
        // authenticated requests use.
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        // Starts the scroll view at the top of the page.
        mScrollView.fullScroll(ScrollView.FOCUS_UP);
        // The adapter is given mLvlist itself, so later refills show up through
        // notifyDataSetChanged.
        madapter = new UserServiceAdapter(this, mLvlist);
        mServiceListView.setAdapter(madapter);
        // The header starts at the current month. Calendar.MONTH is zero-based, so 1 is added: a
        // MONTH of 2 shows as "3月".
        YearMonthTv.setText(Calendar.getInstance().get(Calendar.YEAR) + "年"
                + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        /**
         * 初始化calendarView
         */
        expCalendarView.removeAll();
        // The setter returns the calendar view, which lets the month-scroll listener be attached
        // in the same statement.
        expCalendarView.setOnDateClickListener(new OnExpDateClickListener())
                .setOnMonthScrollListener(new OnMonthScrollListener() {
                    @Override
                    public void onMonthScroll(float positionOffset) {

                    }

                    @Override
                    public void onMonthChange(int year, int month) {
                        // The month is shown as given, with no +1, matching the 1-based months
                        // DateData receives elsewhere in this class.
                        YearMonthTv.setText(String.format("%d年%d月", year, month));
                    }
                });
        expCalendarView.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(View view, DateData date) {
                // Builds the clicked day as year-month-day without zero padding, for example 5 and
                // 7 give "-5-7" at the end.
                String sTime = String.format("%d-%d-%d", date.getYear(), date.getMonth(), date.getDay());
                // The end value is the start value from TimeUtils.getTime plus 60*60*24 = 86400.
                Long etime = Long.valueOf(TimeUtils.getTime(sTime, "yyyy-MM-dd")) + 60 * 60 * 24;
                // Opens the schedule screen for this uid, passing the start and end values as
                // strings.
                startActivity(UserScheduleActivity.getCallingIntent(
                        SeeDataActivity.this, uid, TimeUtils.getTime(sTime, "yyyy-MM-dd"), String.valueOf(etime)));
            }
        });

        // The three loads run at the same time. The profile load fills `user`, which chat, vote,
        // photo and buy need. Until it arrives, chat, friend, photo, card and buy taps do nothing,
        // and a vote does not update the count.
        initschedule();
        inituserprofile();
        initservice();
    }

    private void initschedule() {
        // The dialog is shown before the request starts, and each callback path closes it: onNext,
        // onCompleted and onError.
        final ProgressDialogs progressDialogs = new ProgressDialogs(SeeDataActivity.this);
        progressDialogs.showDialog();
        // The token is fetched on this background thread before the request is built, which keeps
        // that call off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
                // brings the callbacks back so they can change views.
                userModel.once().setToken(authAccountManager.getAuthToken(
                        accounts[0], accountType, tokenType)).getuserschedule(
                        uid, "" + TimeUtils.getStartTime(), "", "1000", 1)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ScheduleEntity>() {
                    @Override
                    public void onCompleted() {
                        progressDialogs.closeDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogs.closeDialog();
                        // A failed load shows a network-failure toast and leaves the calendar
                        // without schedule marks.
                        Toast.makeText(SeeDataActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ScheduleEntity scheduleEntity) {
                        progressDialogs.closeDialog();
                        // The calendar is collapsed before any dates are marked.
                        expCalendarView.shrink();
                        Calendar today = Calendar.getInstance();
                        today.setTime(new Date());

                        // With no schedule entries, only today is marked, in the default style.
                        if (scheduleEntity.getData().size() == 0) {
                            expCalendarView.markDate(new DateData(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE)));//mark a normal date
                        } else {
                            // Each entry's start and end timestamps are formatted to yyyy-MM-dd,
                            // and totime expands the pair into one row per day in the parallel
                            // lists.
                            for (int i = 0; i < scheduleEntity.getData().size(); i++) {
                                totime(TDevice.getStrTime("" + scheduleEntity.getData().get(i).getStart_time(), "yyyy-MM-dd"),
                                        TDevice.getStrTime("" + scheduleEntity.getData().get(i).getEnd_time(), "yyyy-MM-dd"));
                            }
                            // Logs the first entry's start date. This branch runs only when the
                            // list is non-empty, so get(0) exists.
                            TLog.log(TDevice.getStrTime("" +
                                    scheduleEntity.getData().get(0).getStart_time(), "yyyy-MM-dd") + "haha");
                            //mark a normal date
                            expCalendarView.markDate(new DateData(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE)));
                            // Today was marked in the default style just above. Every collected
                            // day is then marked with a red MarkStyle, so a scheduled today is
                            // marked a second time.
                            for (int j = 0; j < dlist.size(); j++) {
                                expCalendarView.markDate(new DateData(ylist.get(j), mlist.get(j), dlist.get(j))
                                        .setMarkStyle(new MarkStyle(1, Color.RED)));//mark a scheduled date
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Appends every day from start to end, both included, to ylist, mlist and dlist. Both
     * arguments are yyyy-MM-dd strings, and Calendar.add carries days across month and year ends.
     */
    private void totime(String start, String end) {
        Date startdate = null;
        Date enddate = null;
        // Uses the same pattern that initschedule uses to format the dates, so a round trip gives
        // back midnight of each day.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");

        try {
            startdate = myFormatter.parse(start);
            enddate = myFormatter.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The millisecond gap is divided by 86,400,000 and 1 is added, so the end day counts. If
        // start and end are on the same day, this gives 1. A start on the 30th of a 31-day month
        // with an end two days later gives 3. An end before the start gives 0 or less, and the
        // loop adds nothing.
        long daysize = (enddate.getTime() - startdate.getTime()) / (24 * 60 * 60 * 1000) + 1;
        for (int i = 1; i <= daysize; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startdate);
            // Adds i - 1 days, so the first pass is the start day itself.
            calendar.add(Calendar.DAY_OF_MONTH, i - 1);
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, and 1 is added to store the 1-based month that
            // DateData is given.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            ylist.add(year);
            mlist.add(month);
            dlist.add(day);
        }
    }

    private void inituserprofile() {
        // The token is fetched on a background thread here too, before the request is built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(
                        accounts[0], accountType, tokenType)).getUserProfile(uid)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserProfileEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(UserProfileEntity userProfileEntity) {
                                // Once user is set, the chat, contact, photo, card and buy
                                // handlers stop returning early.
                                user = userProfileEntity.getData();
                                mName.setText(user.getName());
                                xingkuno = user.getXingkuNo();
                                // App.circleoptions is the display option set used for the avatar.
                                // The card image below uses the loader's defaults.
                                imageLoader.displayImage(user.getAvatar(), mAvatar, App.circleoptions);
                                // The vote label shows the loaded count. A successful vote in
                                // onClick adds 1 to this same count.
                                mTvZan.setText("投票 " + user.getUpCount());
                                // A null or empty card hides the whole card section. Otherwise the
                                // card image is loaded into mIvCard.
                                if (user.getCard() == null || user.getCard().equals("")) {
                                    mLlCard.setVisibility(View.GONE);
                                } else {
                                    imageLoader.displayImage(user.getCard(), mIvCard);
                                }
                                // A missing introduction hides its section, using the same
                                // null-or-empty rule as the card.
                                if (user.getIntroduction() == null || user.getIntroduction().equals("")) {
                                    mLlIntroduction.setVisibility(View.GONE);
                                } else {
                                    mTvIntroduction.setText(user.getIntroduction());
                                }
                                // With no tags, the grid keeps its layout and is not filled.
                                if (user.getTags().getData().size() > 0) {
                                    // Cleared first so a repeated result does not add the same
                                    // titles twice.
                                    mgvlist.clear();
                                    for (int i = 0; i < user.getTags().getData().size(); i++) {
                                        mgvlist.add(user.getTags().getData().get(i).getTitle());
                                    }
                                    // Each tag gets 60dp, with 10dp gaps between tags. For
                                    // example, 3 tags give 3*60 + 2*10 = 200dp, which is then
                                    // converted to pixels.
                                    itemwidth = (int) TDevice.dpToPixel(SeeDataActivity.this, mgvlist.size() * 60 + (mgvlist.size() - 1) * 10);
                                    // The grid gets exactly that width and a height of 30dp.
                                    mGvGridview.setLayoutParams(new LinearLayout.LayoutParams(itemwidth, (int) TDevice.dpToPixel(SeeDataActivity.this, 30)));
                                    mgvAdapter = new UserTagsGridviewAdapter(SeeDataActivity.this, mgvlist);
                                    // With one column per tag, all tags sit in a single row.
                                    mGvGridview.setNumColumns(mgvlist.size());
                                    mGvGridview.setAdapter(mgvAdapter);
                                }
                                mTvBirth.setText(user.getBirth());
                                mTvCity.setText(user.getAddress());
                                // Shows the three measurements joined by " - ", and the next line
                                // shows height in cm and weight in kg.
                                mTvSanwei.setText(user.getBust() + " - " + user.getWaist() + " - " + user.getHip());
                                mTvHeight.setText(user.getHeight() + "cm  " + user.getWeight() + "kg");
                            }
                        });
            }
        }).start();
    }

    private void initservice() {
        // This load uses topicModel without setting a token and subscribes directly on the calling
        // thread, with the work on io and the callbacks on the main thread.
        topicModel.getUserService(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ServiceListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ServiceListEntity serviceListEntity) {
                // An empty service list hides the services section. Otherwise the section is made
                // visible.
                if (serviceListEntity.getData().size() == 0) {
                    mLlService.setVisibility(View.GONE);
                } else {
                    mLlService.setVisibility(View.VISIBLE);
                }
                // The shared list is refilled in place and the adapter is then notified, so
                // madapter keeps pointing at the same list.
                mLvlist.clear();
                mLvlist.addAll(serviceListEntity.getData());
                madapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The argument is a position in mLvlist, not a service id. The real id is read from the entry
     * and passed as "serviceId". Until `user` is loaded for the mobile and name, it does nothing.
     */
    public void tobuy(int position) {
        if (user == null) {
            return;
        }
        Intent intent = new Intent(this, BuyServiceActivity.class);
        // position must be an index into the current mLvlist, that is, the list as last refilled
        // by initservice.
        intent.putExtra("price", mLvlist.get(position).getPrice());
        intent.putExtra("unittxt", mLvlist.get(position).getUnit_txt());
        intent.putExtra("title", mLvlist.get(position).getTitle());
        intent.putExtra("desc", mLvlist.get(position).getService_desc());
        intent.putExtra("mobile", user.getMobile());
        intent.putExtra("name", user.getName());
        intent.putExtra("serviceId", mLvlist.get(position).getId());
        startActivity(intent);
    }

    @OnClick(R.id.tv_start_chat)
    public void startChat(View v) {
        if (user == null) {
            return;
        }
        // On your own profile, a toast is shown instead of opening any chat.
        if (user.getId() == App.getInstance().getMe().getId()) {
            Toast.makeText(this, "这是您自己哦", Toast.LENGTH_SHORT).show();
        } else {
            // Existing contacts go straight to ChatActivity. Everyone else goes through
            // MessagesActivity. The chat user name is the numeric id.
            if (DemoHelper.getInstance().getContactList().containsKey(String.valueOf(user.getId()))) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", String.valueOf(user.getId()));
                startActivity(intent);
            } else {
                // Hands the loaded user object to MessagesActivity.
                startActivity(MessagesActivity.getCallingIntent(this, 0, user));
            }
        }
    }


    @OnClick(R.id.iv_back)
    public void toback() {
        // Closes this screen and returns to the previous one.
        finish();
    }

    @OnClick(R.id.iv_avatar)
    public void toPhoto() {
        if (user == null) {
            return;
        }
        // Shows the avatar full-size, passing its URL under the "url" extra.
        Intent intent = new Intent(this, LargePhotoActivity.class);
        intent.putExtra("url", user.getAvatar());
        startActivity(intent);
    }

    @OnClick(R.id.iv_share)
    public void toShare() {
        // Sharing does not depend on the loaded profile, so it works before user is set.
        onShareItemSelected();
    }

    @OnClick(R.id.tv_zan)
    public void onClick() {
        // The token is fetched on a background thread, then the vote request's result is handled
        // on the main thread. onError does nothing, so a failed request shows no message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(
                        accounts[0], accountType, tokenType)).tozan(uid)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Response response) {
                                // Status 400 shows the server's message, 200 counts as success,
                                // and any other status shows the network-failure toast.
                                if (response.getStatusCode() == 400) {
                                    Toast.makeText(SeeDataActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (response.getStatusCode() == 200) {
                                    Toast.makeText(SeeDataActivity.this, "投票成功", Toast.LENGTH_SHORT).show();
                                    // The new count is computed from user's loaded upCount, not
                                    // read from the label, and is not saved back. For example, an
                                    // upCount of "12" shows as 13.
                                    mTvZan.setText("投票 " + (Integer.parseInt(user.getUpCount()) + 1));
                                } else {
                                    Toast.makeText(SeeDataActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    @OnClick(R.id.tv_mackfriend)
    public void addContact(View view) {
        if (user == null) {
            return;
        }
        // The chat user name is compared with this profile's numeric id as a string. A match means
        // this is your own profile, and a "can't add yourself" alert is shown.
        if (EMChatManager.getInstance().getCurrentUser().equals(
                String.valueOf(user.getId()))) {
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }

        // The contact list is keyed by the numeric id, the chat user name.
        if (DemoHelper.getInstance().getContactList().containsKey(String.valueOf(user.getId()))) {
            //提示已在好友列表中(在黑名单列表里)，无需添加
            if (EMContactManager.getInstance().getBlackListUsernames().contains(String.valueOf(user.getId()))) {
                // The contact is in the list and also on the blacklist, so this alert is shown and
                // no request is sent.
                new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
                return;
            }
            // The contact is already a normal friend, so this alert is shown instead of sending a
            // request.
            new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
            return;
        }

        // The dialog is created and shown on the main thread before the worker starts, so the
        // worker's callbacks can dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.Is_sending_a_request));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread(new Runnable() {
            // The add request is sent from this worker thread. Each outcome is posted back with
            // runOnUiThread because the dialog and toasts must be touched on the main thread.
            public void run() {
                try {
                    //demo写死了个reason，实际应该让用户手动填入
                    EMContactManager.getInstance().addContact(String.valueOf(user.getId()), getResources().getString(R.string.Add_a_friend));
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.send_successful), Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (final Exception e) {
                    // Any exception counts as a failure: the dialog closes and the toast adds the
                    // exception's message to the failure text.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Request_add_buddy_failure) + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @OnClick(R.id.iv_card)
    public void tolargePhoto() {
        if (user == null) {
            return;
        }
        // Only opens when a card URL is present, the same null-or-empty test that hid the card
        // section.
        if (user.getCard() != null && !user.getCard().equals("")) {
            Intent intent = new Intent(this, LargePhotoActivity.class);
            intent.putExtra("url", user.getCard());
            startActivity(intent);
        }
    }

    public void onShareItemSelected() {
        // A social service is looked up by this key and set up again on every share tap, and then
        // its panel opens.
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

        // 设置分享内容
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
        String url = "http://www.starapp.example";
        String title = "邀请他加入星酷网";
        String content = "加入星酷网，人人都是明星" + "http://starapp.example";
        String qqAppid = "";
        String qqAppkey = "";
        String wxAppid = "";
        String wxAppkey = "";

        // This text is the general share content. The platform-specific content objects below also
        // set a title, a link and an image.
        mController.setShareContent(content);

        // qq
        if (!(qqAppid.isEmpty()) && !(qqAppkey.isEmpty())) {
            // This block runs only when both the QQ app id and the key are non-empty. It registers
            // QQ and QZone with their own content.
            UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqAppid, qqAppkey);
            qqSsoHandler.addToSocialSDK();
            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setShareContent(content);
            qqShareContent.setTitle(title);
            qqShareContent.setTargetUrl(url);
            qqShareContent.setShareImage(new UMImage(this,R.drawable.ic_share));
            mController.setShareMedia(qqShareContent);
            // Qzone
            QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqAppid, qqAppkey);
            qZoneSsoHandler.addToSocialSDK();
            QZoneShareContent qzone = new QZoneShareContent();
            qzone.setShareContent(content);
            qzone.setTitle(title);
            qzone.setTargetUrl(url);
            qzone.setShareImage(new UMImage(this, R.drawable.ic_share));
            mController.setShareMedia(qzone);
        } else {
            // If either the QQ id or the key is empty, QQ and QZone are taken off the share panel.
            mController.getConfig().removePlatform(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        }

        // wx
        if (!(wxAppid.isEmpty()) && !(wxAppkey.isEmpty())) {
            // This block runs only when both the WeChat id and the key are non-empty. It registers
            // a chat handler and a second handler for Moments.
            UMWXHandler wxHandler = new UMWXHandler(this, wxAppid, wxAppkey);
            wxHandler.addToSocialSDK();
            // 朋友圈
            UMWXHandler wxCircleHandler = new UMWXHandler(this, wxAppid, wxAppkey);
            // setToCircle(true) makes this second handler share to Moments instead of to a chat.
            wxCircleHandler.setToCircle(true);
            wxCircleHandler.addToSocialSDK();
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.setShareContent(content);
            weixinContent.setTitle(title);
            weixinContent.setTargetUrl(url);
            weixinContent.setShareImage(new UMImage(this, R.drawable.ic_share));
            mController.setShareMedia(weixinContent);
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setShareContent(content);
            circleMedia.setTitle(title);
            circleMedia.setTargetUrl(url);
            circleMedia.setShareImage(new UMImage(this, R.drawable.ic_share));
            mController.setShareMedia(circleMedia);
        } else {
            // If either the WeChat id or the key is empty, both WeChat targets are taken off the
            // panel.
            mController.getConfig().removePlatform(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        }


        // 设置新浪SSO handler
        new SinaSsoHandler(this).addToSocialSDK();
        // Sina is registered on every call, with no id check, and gets its own content before the
        // panel opens.
        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setShareContent(content);
        sinaShareContent.setTitle(title);
        sinaShareContent.setTargetUrl(url);
        sinaShareContent.setShareImage(new UMImage(this, R.drawable.ic_share));
        mController.setShareMedia(sinaShareContent);

        //打开分享面板
        mController.openShare(SeeDataActivity.this, false);
    }
}
