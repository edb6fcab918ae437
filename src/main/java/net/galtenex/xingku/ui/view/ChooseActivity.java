/*
 * Screen that lists the activities the signed-in user created and returns the one tapped to the
 * caller. A pull-to-refresh layout drives paging. A refresh calls initdata, which reloads page one
 * and replaces the list. A pull-up calls initmoredata, which asks for the page after the one
 * recorded in metaEntity and appends it. Both fetches get a token for the first account of the
 * app's account type on a new thread, and their results come back on the main thread, where mlist,
 * the adapter and metaEntity are updated.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.ActivityEntity;
import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.common.adapter.ChooseActivityAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.iv_back) ImageView mBack;
    @Bind(R.id.tv_title) TextView mTitle;
    @Bind(R.id.lv_activity)  ListView mActivityListView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refreshView;
    ChooseActivityAdapter adapter;
    /**
     * The adapter built in onCreate shares this list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Activityelement> mlist=new ArrayList<>();
    /**
     * Page size sent with every request.
     */
    private static final int LOAD_LIMIT = 10;
    AccountManager accountManager;
    UserModel userModel;
    AuthAccountManager authAccountManager;
    String accountType;
    String tokenType;
    Account[] accounts;
    int activityId;
    String title;
    /**
     * Pagination of the last page received. It is null until the first successful load, and
     * initmoredata treats null as nothing to page from.
     */
    Meta metaEntity;
    /**
     * Page number copied from metaEntity just before a load-more request, which then asks for page
     * + 1.
     */
    int page=0;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_findactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountType=getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager=AccountManager.get(this);
        authAccountManager=new AuthAccountManager(this,accountManager);
        // Only the first entry of this array is used for the token, so at least one account of
        // this type must exist before a fetch runs.
        accounts=accountManager.getAccountsByType(accountType);
        mTitle.setText("我的活动");
        adapter=new ChooseActivityAdapter(this,mlist);
        mActivityListView.setAdapter(adapter);
        mActivityListView.setOnItemClickListener(this);
        userModel=new UserModel(this,null);
        // Enables pull-up loading, which ends in onRefreshLoadMore below.
        refreshView.setLoadMore(true);
        refreshView.finishRefreshLoadMore();
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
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
        // Starts a refresh right away, so the first page loads through onRefresh and initdata
        // without a user gesture.
        refreshView.autoRefresh();
    }
    private void initdata(){

        // The token lookup and subscription are set up on a new thread instead of the main thread.
        // The request runs on the io scheduler, and callbacks return to the main thread for the
        // view updates.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A refresh always asks for page 1 with LOAD_LIMIT items.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0],accountType,tokenType))
                        .getMycreateactivity(LOAD_LIMIT, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ActivityEntity>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                TLog.log(e.getMessage()+"   hahaha");
                                // The refresh indicator must also be stopped on failure, or it
                                // keeps spinning.
                                refreshView.finishRefresh();
                                Toast.makeText(ChooseActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onNext(ActivityEntity activityEntity) {
                                // A refresh replaces the list rather than appending to it, so
                                // pages loaded earlier are dropped.
                                mlist.clear();
                                mlist.addAll(activityEntity.getData());
                                adapter.notifyDataSetChanged();
                                metaEntity=activityEntity.getMeta();
                                refreshView.finishRefresh();
                            }
                        });
            }
        }).start();
    }
    private void initmoredata(){
        // A pull-up before any successful load only stops the indicator.
        if (metaEntity == null) {
            refreshView.finishRefreshLoadMore();
            return;
        }
        // Example: with current_page 2 and total_pages 3, the request below asks for page 3. Its
        // meta then reports 3 of 3, so the next pull-up stops at the toast.
        page = metaEntity.getPagination().getCurrent_page();
        if (page == metaEntity.getPagination().getTotal_pages()) {
            // At the last page no request is made; an end-of-list message is shown and the
            // indicator stops.
            Toast.makeText(this, "已经到底了！", Toast.LENGTH_SHORT).show();
            refreshView.finishRefreshLoadMore();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The page field is read when this thread runs, after the assignment above.
                    userModel.once().setToken(authAccountManager.getAuthToken(accounts[0],accountType,tokenType))
                            .getMycreateactivity(LOAD_LIMIT,page+1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ActivityEntity>() {
                                @Override
                                public void onCompleted() {
                                }
                                @Override
                                public void onError(Throwable e) {
                                    TLog.log(e.getMessage()+"   hahaha");
                                    refreshView.finishRefreshLoadMore();
                                    Toast.makeText(ChooseActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                }
                                @Override
                                public void onNext(ActivityEntity activityEntity) {
                                    // Each item of the new page is added after those already
                                    // shown.
                                    for (int i = 0; i < activityEntity.getData().size(); i++) {
                                        mlist.add(activityEntity.getData().get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Replaces the pagination so the next pull-up asks for the
                                    // page after this one.
                                    metaEntity=activityEntity.getMeta();
                                    refreshView.finishRefreshLoadMore();
                                }
                            });
                }
            }).start();
        }
    }

    /**
     * Both this and the hardware back key return RESULT_OK with an empty intent, which the caller
     * can tell apart from a pick, since a pick uses result code 1.
     */
    @OnClick(R.id.iv_back)
    public void back(){
        Intent intent=new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mlist directly, so the list and the adapter must hold the same items in
        // the same order.
        activityId=mlist.get(position).getId();
        title=mlist.get(position).getTitle();
        Intent intent=new Intent();
        intent.putExtra("activityId",activityId);
        intent.putExtra("title",title);
        // Result code 1 marks a pick, and the caller reads the activityId and title extras.
        setResult(1, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOver = false;
        // Only the first event of a back press is handled here. Repeats from holding the key, and
        // every other key, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent=new Intent();
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.activity_upopen,
                    R.anim.activity_downclose);
            // Returning true reports the back key as handled.
            isOver = true;
        } else {
            isOver = super.onKeyDown(keyCode, event);
        }
        return isOver;
    }

}
