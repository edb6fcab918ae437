/*
 * Lets the user set a payment password, or reset it when the launching intent has a non-empty
 * "type" extra, by typing it twice and entering a verification code. onCreate reads the cached
 * user and the account manager setup, and onClick checks the input before it calls getConfirm or
 * toSet. getConfirm, toSet and getme each start a new thread that gets an auth token for the first
 * account, then subscribe on the io scheduler and handle results on the main thread. After a
 * successful code request, downTime's thread posts countdown messages to the handler, and the time
 * field stops a second countdown from starting. If no mobile number is bound, a snackbar opens
 * BindMobileActivity, and a RESULT_OK return refreshes the cached user through getme.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.common.util.SnackBarUtils;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreatePayPwdActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.gpv_pwdone)
    GridPasswordView mGpvPwdone;
    @Bind(R.id.gpv_pwdtwo)
    GridPasswordView mGpvPwdtwo;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.et_confirm)
    EditText mEtConfirm;
    @Bind(R.id.btn_getconfirm)
    Button mBtnGetconfirm;
    @Bind(R.id.container)
    CoordinatorLayout mContainer;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.iv_confirm)
    ImageView mIvConfirm;
    @Bind(R.id.ll_password)
    LinearLayout mLlPassword;

    Intent intent;
    User mUser;
    UserModel userModel;
    String tokenType;
    String accountType;

    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    Account[] accounts;

    /**
     * Acts as the countdown flag: -1 means idle, onNext sets it to 0 as the countdown starts, and
     * the AGAIN message puts it back to -1.
     */
    int time = -1;

    /**
     * DOWNTIME and AGAIN are Handler message codes, not durations. currentTime holds the seconds
     * left, which downTime's thread decrements and then sets back to 60.
     */
    private static final int DOWNTIME = 60;
    private static final int AGAIN = 801;
    int currentTime = 60;
    private ProgressDialog mDialog;
    /**
     * The handler is made along with the activity on the main thread, so its button updates run
     * there even though the messages come from the countdown thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNTIME:
                    // currentTime is read when the message is handled, not when it was sent, so
                    // the label shows the count at that moment.
                    mBtnGetconfirm.setText(currentTime + "s");
                    mBtnGetconfirm.setClickable(false);
                    break;
                case AGAIN:
                    mBtnGetconfirm.setText("重新获取");
                    mBtnGetconfirm.setClickable(true);
                    // Resetting the flag lets the next successful code request start a new
                    // countdown.
                    time  = -1;
            }
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_createpaypwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // Any non-empty "type" value selects reset mode and makes mLlPassword visible. In set mode
        // mEtPassword stays hidden, and toSet still sends its text.
        if (intent.getStringExtra("type") != null && !intent.getStringExtra("type").equals("")) {
            mTvTitle.setText("重置支付密码");
            mLlPassword.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText("设置支付密码");
        }
        // An empty mobile number means none is bound, so the snackbar offers to bind one right
        // away.
        mUser = (User) SharpeUtils.getBean(this, "user");
        if(mUser.getMobile().equals("")){
            showbar();
        }
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        // Every request later uses accounts[0], so at least one account of this type has to exist
        // before a request is sent.
        accounts = accountManager.getAccountsByType(accountType);

        mDialog = new ProgressDialog(this);
        // The dialog can't be cancelled, so it stays up until a subscriber callback dismisses it.
        mDialog.setCancelable(false);
        mDialog.setMessage("设置中");
    }

    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.btn_getconfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Empty fields are checked before the two passwords are compared. For example,
                // "123456" and "123457" with a code filled in gets past the first check but shows
                // the mismatch toast, and only matching non-empty input reaches toSet.
                if (mGpvPwdone.getPassWord().equals("") || mGpvPwdtwo.getPassWord().equals("") || mEtConfirm.getText().toString().length() == 0) {
                    Toast.makeText(this, "密码和验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (mGpvPwdone.getPassWord().equals(mGpvPwdtwo.getPassWord())) {
                        toSet();
                    } else {
                        Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_getconfirm:
                // A code can only be requested for a bound mobile number, so without one the user
                // is offered the binding screen again.
                if(mUser.getMobile().equals("")){
                    showbar();
               }else {
                    getConfirm();
                }
                break;
        }
    }

    private void getConfirm() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token lookup runs on the new thread, and the request then runs on io with
                // callbacks on the main thread, where toasts and the handler-driven button are
                // used.
                userModel.once()
                        .setToken(authAccountManager.getAuthToken(accounts[0], accountType,tokenType))
                        .getconfirm(mUser.getMobile(), 4)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {

                            @Override
                            public void onCompleted() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Response response) {
                                if (response.getStatusCode() == 200) {
                                    Toast.makeText(CreatePayPwdActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                    // A success while a countdown is already running (time is 0)
                                    // shows the toast but starts no second counting thread.
                                    if (time == -1) {
                                        time = 0;
                                        downTime();
                                    }
                                } else {
                                    Toast.makeText(CreatePayPwdActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    // Counts the resend button down once per second, then re-enables it.
    private void downTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting from 60, this sends 60 DOWNTIME messages about one second apart, then
                // AGAIN, and resets the count for the next run.
                while (currentTime > 0) {
                    handler.sendEmptyMessage(DOWNTIME);
                    SystemClock.sleep(1000);
                    currentTime--;
                }
                handler.sendEmptyMessage(AGAIN);
                currentTime = 60;
            }
        }).start();
    }

    private void showbar() {
        // The snackbar action uses request code 1, and onActivityResult handles the result.
        SnackBarUtils.LongSnackbar(mContainer, "尚未绑定手机", SnackBarUtils.INFO).setActionTextColor(getResources().getColor(R.color.white)).setAction("点击绑定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(CreatePayPwdActivity.this, BindMobileActivity.class), 1);
            }
        }).show();
    }

    private void toSet() {
        // The dialog is shown before the thread starts, and every subscriber callback dismisses
        // it, whether the request succeeds or fails.
        mDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The arguments are the new password from the first grid, the verification code,
                // and the old-password text, which is empty unless reset mode showed that row.
                userModel.once()
                        .setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .setPayPwd(mGpvPwdone.getPassWord(), mEtConfirm.getText().toString(), mEtPassword.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {

                            @Override
                            public void onCompleted() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mDialog.dismiss();
                            }

                            @Override
                            public void onNext(Response response) {
                                mDialog.dismiss();
                                if (response.getStatusCode() == 200) {
                                    Toast.makeText(CreatePayPwdActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                                    // Result code 3 tells the calling screen that the password was
                                    // set before this screen closes.
                                    setResult(3);
                                    finish();
                                } else {
                                    Toast.makeText(CreatePayPwdActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the user. The request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            getme();
        }
    }

    /**
     * Gets the current user from the server and replaces both mUser and the cached "user" bean, so
     * later checks of getMobile see a newly bound number. Errors are ignored, and on failure the
     * old user stays.
     */
    private void getme(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once()
                        .setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getMyselfInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(UserEntity.AUser aUser) {
                                mUser = aUser.getData();
                                SharpeUtils.putBean(CreatePayPwdActivity.this,"user",aUser.getData());
                            }
                        });
            }
        }).start();
    }
}
