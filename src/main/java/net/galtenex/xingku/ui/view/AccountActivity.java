/*
 * Account and security screen that shows the bound mobile number and whether a pay password
 * exists, first from the user cached in App. Tapping a row opens the bind or pay-password screen
 * for a result; an accepted result refetches the current user with the first account's auth token
 * and redraws both rows. The token is fetched on a new thread, the request runs on the io
 * scheduler, and the views are updated on the main thread.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 账号与安全: 绑定手机号 (BindMobileActivity), 设置或修改支付密码 (CreatePayPwdActivity)
 */
public class AccountActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult does not compare them.
     */
    private static final int BIND_MOBILE = 1;
    private static final int PAY_PWD = 3;

    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_paypwd)
    TextView tvPaypwd;

    /**
     * Last user shown; onMobile and onPayPwd decide from it, so it must be set before any tap.
     */
    User me;
    UserModel userModel;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;
    Account[] accounts;
    String accountType;
    String tokenType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        // Shows the cached user at once; a fresh copy is only fetched after a child screen
        // returns.
        showMe(App.getInstance().getMe());
    }

    private void showMe(User user) {
        me = user;
        // An empty mobile string shows the not-bound label; any other value is shown as is.
        tvMobile.setText(me.getMobile().equals("") ? getString(R.string.signin_not_bound) : me.getMobile());
        // A flag of 1 means a password exists and offers reset; any other value shows not set.
        tvPaypwd.setText(me.getPayPwd() == 1 ? R.string.signin_reset : R.string.signin_not_set);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_mobile)
    public void onMobile() {
        // Binding is only offered while no number is bound; with a bound number the tap does
        // nothing.
        if (me.getMobile().equals("")) {
            startActivityForResult(new Intent(this, BindMobileActivity.class), BIND_MOBILE);
        }
    }

    @OnClick(R.id.ll_paypwd)
    public void onPayPwd() {
        Intent intent = new Intent(this, CreatePayPwdActivity.class);
        if (me.getPayPwd() == 1) {
            // The type extra is added only when a password exists; otherwise the intent carries no
            // extras.
            intent.putExtra("type", "reset");
        }
        startActivityForResult(intent, PAY_PWD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh follows RESULT_OK, or a result code equal to PAY_PWD (3), from either child
        // screen.
        if (resultCode == RESULT_OK || resultCode == PAY_PWD) {
            getme();
        }
    }

    private void getme() {
        // The token lookup runs on this new thread, before the Rx chain is subscribed, so it stays
        // off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the first account of the app's type; onError is empty, so on failure the
                // rows keep their old values.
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
                                // Updates the user kept by App as well as this screen's fields.
                                App.getInstance().setMe(aUser.getData());
                                showMe(aUser.getData());
                            }
                        });
            }
        }).start();
    }
}
