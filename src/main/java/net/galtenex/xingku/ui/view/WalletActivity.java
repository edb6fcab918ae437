/*
 * Shows the user's balance and opens the recharge, withdrawal and withdrawal-history screens.
 * onCreate sets up the account manager, token type and account list once. onResume calls
 * getbalance each time the screen comes back to the foreground, so the figure refreshes after
 * returning from recharge or withdrawal. The balance text on screen is also what is handed to
 * CashActivity.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Balance;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的钱包: 余额, 充值, 提现, 提现明细. 余额在每次回到本页时重新获取.
 */
public class WalletActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;

    UserModel userModel;
    String accountType;
    String tokenType;
    Account[] accounts;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the title by hand, since the shared header view is bound by id rather than
        // configured in the layout.
        mTvTitle.setText("我的钱包");
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        // The account list is read only here; getbalance uses its first entry.
        accounts = accountManager.getAccountsByType(accountType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getbalance();
    }

    /**
     * The token lookup runs on a new thread. The balance request subscribes on io and delivers to
     * the main thread, where the text view is updated.
     */
    private void getbalance() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).getBalance()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Balance>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are swallowed, leaving whatever balance text was shown before.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Balance balance) {
                        mTvBalance.setText(balance.getBalance());
                    }
                });
            }
        })).start();
    }

    @OnClick({R.id.iv_back, R.id.tv_recharge, R.id.tv_cash, R.id.tv_cashdetail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_cash:
                Intent intent = new Intent(this, CashActivity.class);
                // Passes the displayed text rather than a number, so before the first successful
                // fetch it is whatever the layout shows.
                intent.putExtra("balance", mTvBalance.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_cashdetail:
                startActivity(new Intent(this, CashDetailActivity.class));
                break;
        }
    }
}
