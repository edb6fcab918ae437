/*
 * Lets the user create a schedule entry, or edit an existing one when the screen is opened with a
 * non-empty "title" extra. onCreate fills the form from the intent in edit mode and prepares the
 * account and token helpers. Tapping either time opens ChooseActivityDateActivity, whose result
 * sets both the shown date and the stored time value. Save checks that the title, both times and
 * the detail are filled in, then sends them with type "create" or "edit" and scheduleId. The
 * screen closes once the server replies with code 0.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Schedule;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.common.util.TimeUtils;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
* 创建日程
* */
public class CreateScheduleActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et_title)
    EditText mEtTitle;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_endtime)
    TextView mTvEndtime;
    @Bind(R.id.et_detail)
    EditText mEtDetail;

    UserModel userModel;
    /**
     * endtime and starttime hold the raw time values sent to the server, not the displayed text.
     * An empty string means no time has been chosen yet, which blocks saving.
     */
    private String endtime = "";
    private String starttime = "";
    /**
     * Passed as the first argument of createSchedule and also picks which success toast is shown.
     * It becomes "edit" only in onCreate.
     */
    private String type = "create";//默认是创建
    /**
     * Stays 0 when creating. In edit mode it holds the scheduleId extra.
     */
    private int scheduleId = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addschedule;
    }

    String accountType;
    String tokenType;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    Account[] accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        // A non-empty title extra selects edit mode. Example: stime 86400 becomes starttime
        // "86400", which TimeUtils formats with NORMAL_TIME for display. A missing stime or etime
        // turns into "0", which still counts as filled for the save check.
        if (mIntent != null && !mIntent.getStringExtra("title").equals("")) {
            mTvTitle.setText("修改行程");
            mEtTitle.setText(mIntent.getStringExtra("title"));
            mEtDetail.setText(mIntent.getStringExtra("detail"));
            //开始时间
            starttime = mIntent.getIntExtra("stime", 0) + "";
            //结束时间
            endtime = mIntent.getIntExtra("etime", 0) + "";
            mTvStartTime.setText(TimeUtils.getStrTime(starttime, TimeUtils.NORMAL_TIME));
            mTvEndtime.setText(TimeUtils.getStrTime(endtime, TimeUtils.NORMAL_TIME));
            scheduleId = mIntent.getIntExtra("scheduleId", 0);
            type = "edit";
        } else {
            mTvTitle.setText("创建行程");
        }

        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);

        // accounts holds every account of the configured account type. Save takes its token from
        // accounts[0].
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
    }


    @OnClick({R.id.tv_start_time, R.id.tv_endtime, R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        // All four views share this handler, so the view id picks the action. Request codes 2 and
        // 3 tell onActivityResult whether the picked time belongs to the start or the end.
        switch (view.getId()) {
            case R.id.tv_start_time:
                Intent startIntent = new Intent(CreateScheduleActivity.this, ChooseActivityDateActivity.class);
                startActivityForResult(startIntent, 2);
                break;
            case R.id.tv_endtime:
                Intent endIntent = new Intent(CreateScheduleActivity.this, ChooseActivityDateActivity.class);
                startActivityForResult(endIntent, 3);
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_right:
                // All four inputs must be non-empty. Text made only of spaces still passes this
                // check.
                if (!mEtTitle.getText().toString().equals("") && !starttime.equals("") && !endtime.equals("") && !mEtDetail.getText().toString().equals("")) {
                    // The token lookup and request setup run on a new thread. The request is
                    // subscribed on the io scheduler and its results arrive on the main thread, so
                    // the toasts and finish run there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            userModel.once().setToken(authAccountManager.getAuthToken(
                                    accounts[0], accountType, tokenType))
                                    .createSchedule(type, mEtTitle.getText().toString(), mEtDetail.getText().toString(), starttime, endtime, scheduleId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Schedule>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Failures are only logged. The form stays open and the user
                                    // sees no message.
                                    TLog.log(e.getMessage() + "onerror");
                                }

                                @Override
                                public void onNext(Schedule schedule) {
                                    // Code 0 means success and closes the screen. 405 shows the
                                    // server's own message. Any other code shows the generic
                                    // net_failure text and keeps the form open.
                                    if (schedule.getCode() == 0) {
                                        if (type.equals("edit")) {
                                            Toast.makeText(CreateScheduleActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreateScheduleActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                                        }
                                        finish();
                                    } else if (schedule.getCode() == 405) {
                                        Toast.makeText(CreateScheduleActivity.this, schedule.getMessage(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(CreateScheduleActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                    }).start();

                } else {
                    Toast.makeText(CreateScheduleActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 counts as a pick. The picker returns a display string in "date" and
        // the value to send in "time". Any other result leaves both fields unchanged.
        if (requestCode == 2 && resultCode == 1) {
            mTvStartTime.setText(data.getStringExtra("date"));
            starttime = data.getStringExtra("time");
        } else if (requestCode == 3 && resultCode == 1) {
            mTvEndtime.setText(data.getStringExtra("date"));
            endtime = data.getStringExtra("time");
        }


    }
}
