/*
 * Resets a password in two steps. The confirm button requests a verification code for the typed
 * phone number, and the next button sends phone, new password and code to the server. After a code
 * request succeeds, a background thread counts down sixty seconds, posting a message each second
 * to a main-thread handler that shows the seconds left on the button and keeps it unclickable. On
 * success the next button hands the phone and password back to the caller and closes. The
 * subscription field holds whichever request started last and is cancelled in onDestroy.
 */
package net.galtenex.xingku.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseActivity {
    /**
     * Message code for the end of the countdown; it must differ from DOWNTIME, which doubles as
     * the per-second message code.
     */
    private static final int AGAIN = 801;
    /**
     * Countdown length in seconds, also used as the what value of each per-second tick message.
     */
    private static final int DOWNTIME = 60;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_confirm)
    EditText etConfirm;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.iv_back)
    ImageView mBack;
    private UserModel userModel;
    private TokenModel tokenModel;
    String phone;
    String password;
    String confirm = "";
    Subscription subscription;
    /**
     * -1 means no countdown is running. It is set to 0 when one starts and back to -1 by the AGAIN
     * message, which keeps a second countdown thread from starting.
     */
    int time = -1;
    /**
     * Seconds left; the countdown thread writes it and the handler reads it to set the button
     * text.
     */
    int currentTime = DOWNTIME;

    @Override
    protected int getLayoutResId() {
        // This screen reuses the register layout, which supplies all six bound views.
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModel(this,null);
        tokenModel = new TokenModel(this,null);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getconfirm();
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = etUsername.getText().toString();
                // Same checks as getconfirm: empty input is rejected, and so is anything shorter
                // than 11 characters, while longer input passes.
                if (phone.equals("")) {

                    Toast.makeText(ForgetPwdActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (phone.length() < 11) {
                    Toast.makeText(ForgetPwdActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                confirm = etConfirm.getText().toString();
                if(confirm.equals("")){
                    Toast.makeText(ForgetPwdActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The password is not checked, so an empty one is sent as it is.
                password =  etPassword.getText().toString();
                subscription = tokenModel.forgetpassword(phone,password,confirm)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(ForgetPwdActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Response response) {
                                // Only status 200 counts as success; any other code shows the
                                // server's message and leaves the screen open.
                                if(response.getStatusCode() == 200){
                                    Toast.makeText(ForgetPwdActivity.this,"设置成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = getIntent();
                                    intent.putExtra("username",phone);
                                    intent.putExtra("password",password);
                                    // The caller receives result code 2, with the username and
                                    // password extras on this activity's own launch intent.
                                    setResult(2,intent);
                                    finish();
                                }else {
                                    Toast.makeText(ForgetPwdActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });

    }
    public void getconfirm(){
        phone = etUsername.getText().toString();
        if(phone.equals("")){
            Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
        }else if(phone.length()<11){
            Toast.makeText(this,"请输入正确手机号",Toast.LENGTH_SHORT).show();
        }else{
            subscription = userModel.sendverifycode(phone,1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(ForgetPwdActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(Response response) {
                            if (response.getStatusCode()==200){
                                Toast.makeText(ForgetPwdActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
                                // A second successful send during a running countdown starts no
                                // new thread, because time is already 0.
                                if(time == -1){
                                    time = 0;
                                    downTime();
                                }
                            } else{
                                Toast.makeText(ForgetPwdActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
    private void downTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting from 60, the thread posts one tick per second for sixty ticks and then
                // posts AGAIN.
                while (currentTime > 0) {
                    handler.sendEmptyMessage(DOWNTIME);
                    SystemClock.sleep(1000);
                    currentTime--;
                }
                handler.sendEmptyMessage(AGAIN);
                // 重置
                currentTime = DOWNTIME;
            }
        }).start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update the
     * button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNTIME:
                    btnConfirm.setText(currentTime + "s");
                    // Disabling clicks during the countdown blocks a new code request until AGAIN
                    // enables the button again.
                    btnConfirm.setClickable(false);
                    break;
                case AGAIN:
                    btnConfirm.setText("重新获取");
                    btnConfirm.setClickable(true);
                    time = -1;
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently stored request is cancelled; unsubscribing stops its callbacks
        // from running against a destroyed activity.
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
