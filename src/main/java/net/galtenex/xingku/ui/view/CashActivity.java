/*
 * Lets a signed-in user withdraw a balance to one of three account kinds chosen with a radio
 * group, and bind a WeChat account when that kind is picked without one. The radio listener stores
 * the chosen kind in code and shows only the matching input rows. A tap on the withdraw button
 * validates the inputs into the shared mRequest, then a password popup collects the pay password
 * and starts toCash. Each server call (bind, withdraw, profile reload) takes the auth token of the
 * first stored account on a new thread and delivers its result on the main thread, where the
 * shared progress dialog is closed.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.CashRequest;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.common.util.SnackBarUtils;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.OnPasswordInputFinish;
import net.galtenex.xingku.widget.PassView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the radio group's listener in initview, so code and the visible rows follow
 * the checked button.
 */
public class CashActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.rb_zfb)
    RadioButton mRbZfb;
    @Bind(R.id.rb_wx)
    RadioButton mRbWx;
    @Bind(R.id.rb_bank)
    RadioButton mRbBank;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.btn_cash)
    Button mBtnCash;
    @Bind(R.id.ll_num)
    LinearLayout mLlNum;
    @Bind(R.id.ll_name)
    LinearLayout mLlName;
    @Bind(R.id.ll_bankname)
    LinearLayout mLlBankname;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_bankname)
    EditText mEtBankname;
    /**
     * Cached user read from preferences; the rb_wx check scans its third-party bindings, and getme
     * replaces it after a successful bind.
     */
    private User mUser;
    /**
     * Account kind sent with the request: 1 for rb_zfb, 2 for rb_wx, 3 for rb_bank. It starts at 1
     * to match the rows and hint that initview shows.
     */
    private int code = 1;
    private ProgressDialog mDialog;
    private UMSocialService mController;
    private UMWXHandler wxHandler;

    @Bind(R.id.container)
    CoordinatorLayout mContainer;
    /**
     * Built once in initview and reused for every withdrawal attempt, so values set by an earlier
     * attempt stay on it until they are overwritten.
     */
    CashRequest mRequest;
    UserModel userModel;
    String accountType;
    String tokenType;
    /**
     * Accounts of the app's account type, read once in initview; each server call takes its token
     * from the first one.
     */
    Account[] accounts;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;

    /**
     * Last parsed amount in cents, kept between taps.
     */
    int amount = 0;

    String paypassword = "";

    /**
     * Held as a field so the password callback can dismiss the popup it was shown in.
     */
    PopupWindow window;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    private void initview() {
        // Reads the cached user stored under the key user; getme writes the same key after a bind.
        mUser = (User) SharpeUtils.getBean(this, "user");
        Intent intent = getIntent();
        mTvTitle.setText("提现");

        mLlNum.setVisibility(View.VISIBLE);
        mLlName.setVisibility(View.VISIBLE);
        mLlBankname.setVisibility(View.GONE);

        mEtNum.setHint("支付宝手机号");
        // The hint shows the balance passed as a string extra; the typed amount isn't checked
        // against it here.
        mEtMoney.setHint("本次最多可提现" + intent.getStringExtra("balance"));

        mRadioGroup.setOnCheckedChangeListener(this);
        mRequest = new CashRequest();


        userModel = new UserModel(this, null);

        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);

        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);

        mDialog = new ProgressDialog(this);
        // The dialog can't be cancelled, so the user can't leave a bind or withdrawal while it
        // runs. Only the OAuth and request callbacks dismiss it.
        mDialog.setCancelable(false);

        // The Umeng service runs the WeChat OAuth in login; the WeChat handler is added to the SDK
        // here, before any login call can run.
        mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxHandler.addToSocialSDK();
    }

    @OnClick({R.id.btn_cash, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_cash:
                // The kind is copied first so every path that reaches showPayWindow sends the kind
                // selected at the moment of the tap.
                mRequest.setAccount_type(code);
                // An empty field is caught here; text that doesn't parse as a number, such as a
                // lone dot, is caught by the NumberFormatException below and gets the same toast.
                if (!mEtMoney.getText().toString().equals("")) {
                    // amount is sent in cents
                    try {
                        // Rounding absorbs binary fraction error: 0.29 * 100 gives
                        // 28.999999999999996, which rounds to 29 cents, where a plain cast would
                        // give 28.
                        amount = (int) Math.round(Double.valueOf(mEtMoney.getText().toString()) * 100);
                    } catch (NumberFormatException e) {
                        Toast.makeText(CashActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    mRequest.setAmount(amount);
                    // Kind 1 needs the account and name rows, which are the rows shown for rb_zfb.
                    if (code == 1) {
                        if (!mEtNum.getText().toString().equals("") && !mEtName.getText().toString().equals("")) {
                            mRequest.setAccount(mEtNum.getText().toString());
                            mRequest.setName(mEtName.getText().toString());

                            showPayWindow();

                        } else {
                            Toast.makeText(CashActivity.this, "账号和姓名不能为空", Toast.LENGTH_SHORT).show();
                        }
                    } else if (code == 2) {
                        showPayWindow();
                    } else if (code == 3) {
                        // Kind 3 also needs the bank name row, which only rb_bank shows.
                        if (!mEtNum.getText().toString().equals("") && !mEtName.getText().toString().equals("") && !mEtBankname.getText().toString().equals("")) {
                            mRequest.setAccount(mEtNum.getText().toString());
                            mRequest.setName(mEtName.getText().toString());
                            mRequest.setBank(mEtBankname.getText().toString());
                            showPayWindow();
                        } else {
                            Toast.makeText(CashActivity.this, "请将数据填写完整", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(CashActivity.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch sets all three rows, so switching back and forth always ends with the rows
        // of the checked button.
        if (checkedId == R.id.rb_zfb) {
            mLlNum.setVisibility(View.VISIBLE);
            mLlName.setVisibility(View.VISIBLE);
            mLlBankname.setVisibility(View.GONE);

            mEtNum.setHint("支付宝手机号");
            code = 1;
        } else if (checkedId == R.id.rb_wx) {
            // WeChat withdrawals take no typed account, so all three rows are hidden.
            mLlNum.setVisibility(View.GONE);
            mLlName.setVisibility(View.GONE);
            mLlBankname.setVisibility(View.GONE);
            code = 2;
            // The user counts as bound when any third-party entry has party wx; with an empty list
            // or no match the bind snackbar is offered.
            if (mUser.getThirds().getData().size() != 0) {
                boolean isBind = false;
                for (int i = 0; i < mUser.getThirds().getData().size(); i++) {
                    if (mUser.getThirds().getData().get(i).getParty().equals("wx")) {
                        isBind = true;
                        break;
                    }
                }
                if (!isBind) {
                    showbar();
                }
            } else {
                showbar();
            }
        } else if (checkedId == R.id.rb_bank) {
            mEtNum.setHint("银行账号");
            mLlNum.setVisibility(View.VISIBLE);
            mLlName.setVisibility(View.VISIBLE);
            mLlBankname.setVisibility(View.VISIBLE);
            code = 3;
        }
    }

    /**
     * The snackbar action starts the bind flow. The progress dialog is shown before OAuth starts
     * and is dismissed by the OAuth error and cancel callbacks or the tobind callbacks.
     */
    private void showbar() {
        SnackBarUtils.LongSnackbar(mContainer, "尚未绑定微信", SnackBarUtils.INFO).setActionTextColor(getResources().getColor(R.color.white))
                .setAction("点击绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.setMessage("绑定中");
                        mDialog.show();
                        login(SHARE_MEDIA.WEIXIN, "weixin");
                    }
                }).show();
    }

    /**
     * Only a WEIXIN completion goes on to tobind, using the access_token and uid from the result
     * bundle. The error and cancel callbacks close the dialog; the start callback does nothing.
     */
    private void login(SHARE_MEDIA platform, final String party) {
        mController.doOauthVerify(this, platform, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                mDialog.dismiss();
            }

            @Override
            public void onComplete(final Bundle value, SHARE_MEDIA platform) {

                if (platform == SHARE_MEDIA.WEIXIN) {
                    final String token = value.getString("access_token");
                    final String uid = value.getString("uid");


                    tobind(uid, token);
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Runs the bind request on a new thread, reading the token there, and reports on the main
     * thread; on a 200 status it reloads the profile so the next rb_wx check sees the new binding.
     */
    private void tobind(final String uid, final String token) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // observeOn the main thread lets the callbacks close the dialog and show toasts.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).tobind(uid, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDialog.dismiss();
                        Toast.makeText(CashActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Response response) {
                        mDialog.dismiss();
                        // Any other status shows the server's own message instead.
                        if (response.getStatusCode() == 200) {
                            Toast.makeText(CashActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            getme();
                        } else {
                            Toast.makeText(CashActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        })).start();
    }

    /**
     * Sends mRequest as filled by onClick and the password popup, so it must run only after
     * inputFinish has set the pay password.
     */
    private void toCash() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).withdraw(mRequest).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDialog.dismiss();
                        Toast.makeText(CashActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Response response) {
                        mDialog.dismiss();
                        if (response.getStatusCode() == 200) {
                            Toast.makeText(CashActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CashActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        })).start();
    }

    /**
     * Fetches the current user after a bind and replaces both the in-memory user and the cached
     * copy; failures are ignored, which leaves the old user in place.
     */
    private void getme() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).getMyselfInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserEntity.AUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserEntity.AUser aUser) {
                        mUser = aUser.getData();
                        SharpeUtils.putBean(CashActivity.this, "user", aUser.getData());
                    }
                });
            }
        })).start();
    }

    /**
     * Shows the password keypad as a bottom popup over the dimmed activity. Its finish callback
     * completes mRequest and starts the withdrawal, so nothing is sent unless the keypad reports
     * that input is finished.
     */
    public void showPayWindow() {
        final PassView view = new PassView(this);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the keypad in the popup receives input.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The back icon is only used to reach the activity window; Gravity.BOTTOM with zero
        // offsets places the popup at the bottom of that window.
        window.showAtLocation(this.findViewById(R.id.iv_back), Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half; the dismiss listener restores full opacity whichever
        // way the popup closes.
        backgroundAlpha(0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                paypassword = view.getStrPassword();
                mRequest.setPayPassword(paypassword);
                // Dismissing runs the dismiss listener, so the activity is undimmed before the
                // progress dialog shows.
                window.dismiss();
                mDialog.setMessage("提现中");
                mDialog.show();
                toCash();
            }
        });


    }

    /**
     * Sets the alpha of the whole activity window, where 0 is transparent and 1 opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
