/*
 * Binds a mobile number to the signed-in account in two steps: btn_confirm requests a code for the
 * entered number, and btn_commit submits the number, password and code. Each request starts a new
 * thread that fetches an auth token for the first account of the configured type. It then runs the
 * UserModel call on the io scheduler and handles the Response on the main thread. A successful
 * code request starts a countdown thread that posts messages to a main-thread Handler, which
 * relabels and locks btn_confirm; time and currentTime are the state they share. A successful bind
 * sets RESULT_OK and finishes.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindMobileActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.et_confirm)
    EditText mEtConfirm;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * These are message codes for handler. DOWNTIME's value of 60 is only a code; the countdown
     * length comes from currentTime.
     */
    private static final int AGAIN = 801;
    private static final int DOWNTIME = 60;
    /**
     * time is -1 while no countdown runs, 0 once one starts, and AGAIN sets it back to -1. This
     * stops a second successful code request from starting a parallel countdown.
     */
    int time = -1;
    /**
     * Seconds left in the countdown. The countdown thread decrements it, and handler reads it for
     * the label.
     */
    int currentTime = 60;
    UserModel userModel;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;
    /**
     * Filled once in initview; both requests use accounts[0].
     */
    Account[] accounts;
    String accountType;
    String tokenType;
    ProgressDialog mDialog;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindmobile;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initview writes to mTvTitle, so it runs after super.onCreate.
        initview();
    }

    private void initview() {
        mTvTitle.setText("绑定手机号");
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("绑定中");
        // Not cancelable, so the user cannot dismiss it while a bind is in flight; toCommit's
        // subscriber closes it.
        mDialog.setCancelable(false);
    }

    @OnClick({R.id.btn_commit, R.id.btn_confirm, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The number must have at least 11 characters, the code must be non-empty and the
                // password must have at least 6. For example, a 10-character number fails and
                // shows a toast.
                if (mEtMobile.getText().toString().length() >= 11 && mEtConfirm.getText().toString().length() != 0 && mEtPassword.getText().toString().length() >= 6) {
                    toCommit();
                } else {
                    Toast.makeText(this, "请填写正确的信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_confirm:
                // Only length is checked, so any input of 11 or more characters passes.
                if (mEtMobile.getText().toString().length() < 11) {
                    Toast.makeText(this, "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    getConfirm();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getConfirm() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token is fetched on this worker thread before the request is built.
                // subscribeOn and observeOn move the call to io and the callbacks to the main
                // thread.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).getconfirm(mEtMobile.getText().toString(), 3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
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
                            Toast.makeText(BindMobileActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            // The check on time means only one countdown thread runs at a time.
                            if (time == -1) {
                                time = 0;
                                downTime();
                            }
                        } else {
                            Toast.makeText(BindMobileActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void toCommit() {
        mDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // bindMobile receives the mobile number, the password and then the code, in that
                // order.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).bindMobile(mEtMobile.getText().toString(), mEtPassword.getText().toString(), mEtConfirm.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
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
                        // Each callback dismisses the dialog, so it closes on success, on an error
                        // status and on a thrown error.
                        mDialog.dismiss();
                        if (response.getStatusCode() == 200) {
                            Toast.makeText(BindMobileActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the calling activity that the binding succeeded.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(BindMobileActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * handleMessage runs on the main thread, so it can change mBtnConfirm. The countdown thread
     * only sends messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNTIME:
                    mBtnConfirm.setText(currentTime + "s");
                    mBtnConfirm.setClickable(false);
                    break;
                case AGAIN:
                    mBtnConfirm.setText("重新获取");
                    mBtnConfirm.setClickable(true);
                    // Resetting time to -1 lets the next successful code request start a new
                    // countdown.
                    time = -1;
                    break;
            }
        }
    };

    private void downTime() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // With currentTime at 60, the loop shows 60s, 59s and so on down to 1s, about one
                // second apart. It then sends AGAIN.
                while (currentTime > 0) {
                    handler.sendEmptyMessage(DOWNTIME);
                    SystemClock.sleep(1000);
                    currentTime--;
                }
                handler.sendEmptyMessage(AGAIN);
                // Restoring 60 after AGAIN means the next countdown starts from the full length.
                currentTime = 60;
            }
        }).start();

    }
}
