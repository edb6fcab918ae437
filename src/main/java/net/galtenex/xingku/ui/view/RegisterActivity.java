/*
 * Registers a phone number in two steps. getconfirm requests an SMS code of type VERIFY_REGISTER
 * and starts a 60-second cooldown on its button. register then checks the fields and asks
 * tokenModel for a register_token with the phone, password and code. On success the phone and
 * password go back to the caller in the launching intent with result code 2. Failures from either
 * request become text through errorMessage, and onDestroy stops whatever timer or request is still
 * held.
 */
package net.galtenex.xingku.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;

import retrofit.RetrofitError;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册: 手机号 + 短信验证码 + 密码; 成功后把手机号和密码交回登录页自动登录 (resultCode 2)
 */
public class RegisterActivity extends BaseActivity {
    /**
     * 注册用的验证码类型
     */
    private static final int VERIFY_REGISTER = 2;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_confirm)
    EditText etConfirm;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Both models are created in onCreate with a null second argument.
     */
    private UserModel userModel;
    private TokenModel tokenModel;
    /**
     * Holds only the most recent request; each new request overwrites it.
     */
    private Subscription subscription;
    private CountDownTimer timer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("注册");
        userModel = new UserModel(this, null);
        tokenModel = new TokenModel(this, null);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * Only emptiness and a minimum of 11 characters are checked, so longer input passes. A failed
     * check shows its own toast before returning false.
     */
    private boolean checkPhone(String phone) {
        if (phone.equals("")) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (phone.length() < 11) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_confirm)
    public void getconfirm() {
        String phone = etUsername.getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        // Subscribing on io and observing on main makes the toasts and the countdown run on the UI
        // thread.
        subscription = userModel.sendverifycode(phone, VERIFY_REGISTER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RegisterActivity.this, errorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Response response) {
                        // Only a 200 status starts the countdown. Otherwise the server's message
                        // is shown and the button stays enabled.
                        if (response.getStatusCode() == 200) {
                            Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            downTime();
                        } else {
                            Toast.makeText(RegisterActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_next)
    public void register() {
        final String phone = etUsername.getText().toString();
        final String password = etPassword.getText().toString();
        String code = etConfirm.getText().toString();
        if (!checkPhone(phone)) {
            return;
        }
        // Checks run in the order phone, code, password and stop at the first failure, so only one
        // toast appears.
        if (code.equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only length is enforced, at least 6 characters, so an empty password fails here.
        if (password.length() < 6) {
            Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
            return;
        }
        subscription = tokenModel.tokenGenerator("register_token", phone, password, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Token>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RegisterActivity.this, errorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Token token) {
                        Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                        // Reusing the launching intent with result code 2 hands the username and
                        // password back to the caller.
                        Intent intent = getIntent();
                        intent.putExtra("username", phone);
                        intent.putExtra("password", password);
                        setResult(2, intent);
                        finish();
                    }
                });
    }

    /**
     * 服务器返回的 message, 没有响应时为网络错误
     */
    private String errorMessage(Throwable e) {
        // Only a RetrofitError that carries an HTTP response has a body to parse. Errors without a
        // response fall through to net_failure.
        if (e instanceof RetrofitError && ((RetrofitError) e).getResponse() != null) {
            Response response = (Response) ((RetrofitError) e).getBodyAs(Response.class);
            // A null body or a null message also falls back to net_failure.
            if (response != null && response.getMessage() != null) {
                return response.getMessage();
            }
        }
        return getString(R.string.net_failure);
    }

    private void downTime() {
        // A running countdown is not restarted, so another successful send keeps the existing
        // timer.
        if (timer != null) {
            return;
        }
        btnConfirm.setEnabled(false);
        // 60000 ms counted down in 1000 ms ticks. Each tick shows the whole seconds left, so 42500
        // ms remaining shows 42s.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnConfirm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnConfirm.setText("重新获取");
                btnConfirm.setEnabled(true);
                // Clearing timer lets the next successful send start a new countdown.
                timer = null;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching the button after the activity is
        // destroyed; unsubscribing drops a response that is still pending.
        if (timer != null) {
            timer.cancel();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
