/*
 * Shows a paged list of notifications for the first account of the configured type, with
 * pull-to-refresh and load-more. onCreate builds the account managers, the RecyclerView and
 * adapter over mList, and the refresh listener, then calls autoRefresh to start the first load.
 * initdata replaces mList with page 1 and records the pagination Meta. initmore appends the next
 * page while page stays within that Meta's total. Both fetch the auth token on a new thread and
 * handle results on the main thread, where they switch the MultiStateView between loading, empty,
 * error and content.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.adapter.MyRecyclerAdapter;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.AdvanceDecoration;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity extends ActionBarActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @Bind(R.id.multiStateView)
    MultiStateView mMultiStateView;
    private RecyclerView mRecyclerView;
    private MyRecyclerAdapter mAdapter;
    /**
     * Shared with the adapter: initdata clears and refills it, initmore appends to it, and onError
     * checks its size to pick the error state.
     */
    private List<MyMessage> mList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    Account[] accounts;
    String accountType;
    String tokenType;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;
    UserModel usermodel;
    /**
     * 1-based number of the most recently requested page. onRefresh resets it to 1, and initmore
     * advances it before checking against the total and steps it back when that page fails.
     */
    private int page = 1;
    /**
     * Page size sent with every request, so each page holds at most 20 messages.
     */
    public static final int LIMIT = 20;
    /**
     * Pagination data from the last page-1 load that returned items. initmore treats null as
     * having no further pages.
     */
    Meta metaEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        usermodel = new UserModel(this, null);
        mTvTitle.setText("消息");
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        // Both loaders read accounts[0], so at least one account of this type must exist before a
        // load starts.
        accounts = accountManager.getAccountsByType(accountType);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_service);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Binds the adapter to mList before any data arrives; initdata later swaps in a fresh
        // adapter over the same list.
        mAdapter = new MyRecyclerAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new AdvanceDecoration(this, LinearLayoutManager.VERTICAL, 20, R.color.backgroundGray));
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mRefresh.setLoadMore(true);
        mRefresh.finishRefreshLoadMore();
        // Pulling down resets to page 1 and reloads from scratch. Pulling up asks initmore for the
        // next page.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                initdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                initmore();
            }
        });
        // Triggers the first load through the listener's onRefresh, so page is 1 when initdata
        // runs; the view stays in the loading state until a result arrives.
        mRefresh.autoRefresh();
    }

    private void initdata() {
        // fetching the auth token may block, so it is done off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // once() then setToken with the possibly blocking token call. The request runs on
                // the io scheduler and its callbacks are observed on the main thread, so they can
                // touch views.
                usermodel.once()
                        .setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getAllNotification(page, LIMIT)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MyMessageEntity>() {
                            @Override
                            public void onCompleted() {
                                mRefresh.finishRefresh();
                            }

                            // On error the indicator stops and the network toast shows; with no
                            // items yet the view leaves the loading state for the error state.
                            @Override
                            public void onError(Throwable e) {
                                mRefresh.finishRefresh();
                                Toast.makeText(App.getInstance(), R.string.net_failure, Toast.LENGTH_SHORT).show();
                                if (mList.size() == 0) {
                                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                }
                            }

                            @Override
                            public void onNext(MyMessageEntity myMessageEntity) {
                                mRefresh.finishRefresh();
                                // A status code of 0 counts as success here; any other code only
                                // shows the server's message and leaves the list and view state
                                // unchanged.
                                if (myMessageEntity.getStatusCode() == 0) {
                                    // Clearing first makes a refresh replace rather than extend
                                    // the list. For example, after three pages (60 items), a
                                    // refresh leaves only page 1's 20.
                                    mList.clear();
                                    mList.addAll(myMessageEntity.getData());
                                    if (mList.size() == 0) {
                                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    } else {
                                        // A new adapter instance replaces the old one, so the item
                                        // click listener below must be set again on it.
                                        mAdapter = new MyRecyclerAdapter(HomeActivity.this, mList);
                                        mRecyclerView.setAdapter(mAdapter);
                                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                        // Updated only when page 1 has items; an empty result
                                        // keeps whatever Meta was stored before.
                                        metaEntity = myMessageEntity.getMeta();
                                        mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(View view, int position) {

                                            }

                                            @Override
                                            public void onItemLongClick(View view, int position) {

                                            }
                                        });
                                    }
                                } else {
                                    Toast.makeText(App.getInstance(), myMessageEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Moves page forward first, then checks it against the total. With total_pages 3 and page 3
     * loaded, page becomes 4, exceeds 3, and the end-of-list toast shows.
     */
    private void initmore() {
        page++;
        // A null Meta, when no first page has loaded with items, is handled the same as reaching
        // the last page, and no request is made.
        if (metaEntity == null || page > metaEntity.getPagination().getTotal_pages()) {
            Toast.makeText(App.getInstance(), "已经到底了！", Toast.LENGTH_SHORT).show();
            mRefresh.finishRefreshLoadMore();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    usermodel.once()
                            .setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                            .getAllNotification(page, LIMIT)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<MyMessageEntity>() {
                                @Override
                                public void onCompleted() {
                                    mRefresh.finishRefreshLoadMore();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mRefresh.finishRefreshLoadMore();
                                    // Steps page back so the next load-more asks for the same page
                                    // again. For example, if page 2 fails, page returns to 1 and
                                    // the next attempt increments it back to 2.
                                    page--;
                                }

                                @Override
                                public void onNext(MyMessageEntity myMessageEntity) {
                                    mRefresh.finishRefreshLoadMore();
                                    if (myMessageEntity.getStatusCode() == 0) {
                                        // Appends to the existing list and notifies the current
                                        // adapter, unlike initdata, which replaces both.
                                        for (int i = 0; i < myMessageEntity.getData().size(); i++) {
                                            mList.add(myMessageEntity.getData().get(i));
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                        mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(View view, int position) {

                                            }

                                            @Override
                                            public void onItemLongClick(View view, int position) {

                                            }
                                        });
                                    } else {
                                        Toast.makeText(App.getInstance(), myMessageEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                        // Same step-back as onError, so a page the server rejected
                                        // is requested again on the next pull.
                                        page--;
                                    }
                                }
                            });
                }
            }).start();
        }
    }

    /**
     * The back button closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
