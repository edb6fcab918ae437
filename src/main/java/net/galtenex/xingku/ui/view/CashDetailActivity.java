/*
 * Shows the signed-in user's withdrawal records in a list. On creation it sets up the token source
 * and attaches an adapter over mList, then loads the records once. A progress dialog opens, the
 * token of the first stored account is read on a new thread, and the cash detail request reports
 * on the main thread, where the rows are appended and the adapter is notified.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.CashDetailEntity;
import net.galtenex.xingku.api.entity.element.Cashdetail;
import net.galtenex.xingku.common.adapter.CashDetailAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CashDetailActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_cash)
    ListView mLvCash;

    private CashDetailAdapter mAdapter;
    /**
     * Handed to the adapter when it is built; rows are appended here rather than replacing the
     * list, so each load adds to what is already shown.
     */
    private List<Cashdetail> mList = new ArrayList<Cashdetail>();

    UserModel userModel;
    String accountType;
    String tokenType;
    Account[] accounts;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cashdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    private void initview() {
        userModel = new UserModel(this, null);

        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);

        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        mTvTitle.setText("提现明细");
        // The adapter is attached before the load starts, so the arriving rows only need a change
        // notification.
        mAdapter = new CashDetailAdapter(this, mList);
        mLvCash.setAdapter(mAdapter);
        initdata();

    }

    /**
     * Called once, from initview.
     */
    private void initdata() {
        final ProgressDialogs progressDialogs = new ProgressDialogs(this);
        progressDialogs.showDialog();
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // The token is read on this worker thread; the request itself runs on the io
                // scheduler and its callbacks run on the main thread.
                userModel.once().setToken(authAccountManager.getAuthToken
                        (accounts[0], accountType, tokenType)).getCashDetail()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CashDetailEntity>() {
                    @Override
                    public void onCompleted() {
                        progressDialogs.closeDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogs.closeDialog();
                        Toast.makeText(CashDetailActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CashDetailEntity cashDetailEntity) {
                        // The dialog is closed in onNext, onCompleted and onError so it goes away
                        // however the request ends.
                        progressDialogs.closeDialog();
                        mList.addAll(cashDetailEntity.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        })).start();

    }

    /**
     * Bound to iv_back by the generated binder, which calls it without the view.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
