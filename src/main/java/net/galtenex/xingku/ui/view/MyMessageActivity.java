/*
 * Shows the user's notifications in a list inside a MultiStateView that switches among loading,
 * content, empty and error. The view opens in the loading state, and autoRefresh starts initdata,
 * which fetches up to LIMIT notifications from page 1 with the first account's token. A status
 * code of 0 replaces the list and shows content, or shows the empty state when no items came back.
 * Any other code shows the server's message and the error state. Load-more only stops its
 * indicator, so only the first page is ever shown.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.kennyc.view.MultiStateView;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.MyMessageEntity;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.MyMessage;
import net.galtenex.xingku.common.adapter.MyMessageAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMessageActivity extends BaseActivity {

    /**
     * The maximum number of notifications asked for in the single page-1 request.
     */
    public static final int LIMIT = 30;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_message)
    ListView mLvMessage;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.multiStateView)
    MultiStateView mMultiStateView;

    AccountManager accountManager;
    String accountType;
    String tokenType;
    Account[] accounts;
    AuthAccountManager authAccountManager;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mymessage;
    }

    Meta metaEntity;
    private MyMessageAdapter mAdapter;

    private List<MyMessage> mlist =new ArrayList<MyMessage>();
    /**
     * Stays 1 in this class, so a failed load or a non-zero status code always switches the view
     * to the error state.
     */
    private int page=1;
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText("消息");
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        accounts = accountManager.getAccountsByType(accountType);
        authAccountManager = new AuthAccountManager(this ,accountManager);
        userModel = new UserModel(this,null);
        initview();

    }

    /**
     * The adapter is attached to mlist before the first load, and the view stays in the loading
     * state until a response or error arrives. autoRefresh then triggers onRefresh, which calls
     * initdata.
     */
    private void initview() {
        mAdapter = new MyMessageAdapter(this, mlist);
        mLvMessage.setAdapter(mAdapter);

        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        mRefresh.setLoadMore(true);
        mRefresh.finishRefreshLoadMore();
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                initdata();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                initmoredata();
            }
        });
        mRefresh.autoRefresh();

    }

    /**
     * Loads page 1 with the first account's token, looked up on a new thread. onError stops the
     * refresh indicator and shows the network toast and the error state.
     */
    private void initdata(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getAllNotification(1, LIMIT)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MyMessageEntity>() {
                            @Override
                            public void onCompleted() {
                                // A successful stream ends here and stops the refresh spinner. An
                                // error ends in onError instead, so that path stops the spinner
                                // itself.
                                mRefresh.finishRefresh();
                            }
                            @Override
                            public void onError(Throwable e) {mRefresh.finishRefresh();
                                Toast.makeText(MyMessageActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                if(page==1){
                                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                }
                            }
                            @Override
                            public void onNext(MyMessageEntity myMessageEntity) {
                                // Only status code 0 is treated as success, and any other code
                                // shows the server's message in a toast.
                                if(myMessageEntity.getStatusCode() == 0){
                                    mlist.clear();
                                    mlist.addAll(myMessageEntity.getData());
                                    // Example: a response with zero items shows the empty state.
                                    // One or more items refreshes the adapter and shows the
                                    // content state.
                                    if(mlist.size()==0) {
                                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    }else {
                                        mAdapter.notifyDataSetChanged();
                                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    }


                                }else {
                                    Toast.makeText(MyMessageActivity.this, myMessageEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                    if(page==1){
                                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                    }
                                }
                            }
                        });
            }
        }).start();
    }
    /**
     * Makes no request and only stops the load-more indicator, so the list never grows past the
     * first LIMIT items.
     */
    private void initmoredata() {
        mRefresh.finishRefreshLoadMore();
    }

    /**
     * Bound to the back icon through the view binder's debounced listener.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Returns a plain intent with no extras, since this screen needs no input.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MyMessageActivity.class);
    }
}
