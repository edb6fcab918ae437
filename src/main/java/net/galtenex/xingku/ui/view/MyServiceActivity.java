/*
 * Shows the signed-in user's services in a pull-to-refresh list, deletes one after a long press
 * and a confirm dialog, and opens CreateServiceActivity from the top bar. onCreate sets up the
 * account lookup, adapter and refresh listener, then starts a refresh; each refresh runs initdata,
 * which fetches a token and the service list and refills mlist. A delete goes from onItemLongClick
 * through the dialog, which records removedIndex, to deleteMyService, which calls the server and
 * drops the row from mlist only on success.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import net.galtenex.xingku.api.entity.ServiceListEntity;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.adapter.MyServiceAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyServiceActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_right)
    ImageView mRight;
    @Bind(R.id.lv_service)
    ListView mListView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refreshView;
    /**
     * Backing list for the adapter. It is changed only in place (clear, addAll, remove) inside
     * main-thread callbacks and is never reassigned, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ServiceListEntity.DataEntity> mlist = new ArrayList<>();
    MyServiceAdapter myServiceAdapter;

    AccountManager accountManager;
    AuthAccountManager authAccountManager;

    /**
     * Looked up once in onCreate. Both network calls use accounts[0], so at least one account of
     * accountType must exist when they run.
     */
    Account[] accounts;
    String accountType;
    String tokenType;

    UserModel usermodel;

    /**
     * Row position confirmed in the delete dialog, read when the delete starts. It is -1 until a
     * row is confirmed.
     */
    int removedIndex = -1;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myservice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base class must have set the
        // layout and bound them by now.
        super.onCreate(savedInstanceState);

        mTitle.setText("我的服务");
        mRight.setImageResource(R.mipmap.ic_topbar_add);
        mRight.setVisibility(View.VISIBLE);

        usermodel = new UserModel(MyServiceActivity.this, null);

        //获取认证token
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);

        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);

        mListView.setOnItemLongClickListener(this);

        myServiceAdapter = new MyServiceAdapter(this, mlist);
        mListView.setAdapter(myServiceAdapter);

        refreshView.setLoadMore(false);
        refreshView.finishRefreshLoadMore();
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                initdata();
            }
        });
        // The list is loaded only through the onRefresh listener above, so this call is what fills
        // it when the screen opens.
        refreshView.autoRefresh();
    }

    private void initdata() {
        // The dialog is closed in every subscriber path: onNext, onCompleted and onError.
        final ProgressDialogs progressDialogs = new ProgressDialogs(MyServiceActivity.this);
        progressDialogs.showDialog();
        // The token call runs on this plain thread before the Rx chain is built, so it stays off
        // the main thread. The request runs on Schedulers.io, and callbacks come back on the main
        // thread, where views and mlist may be touched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                usermodel.once()
                        .setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getmyService().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe
                        (new Subscriber<ServiceListEntity>() {
                            @Override
                            public void onCompleted() {
                                progressDialogs.closeDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the old rows stay, the refresh indicator stops and a
                                // network error toast is shown.
                                progressDialogs.closeDialog();
                                refreshView.finishRefresh();
                                Toast.makeText(MyServiceActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ServiceListEntity serviceListEntity) {
                                progressDialogs.closeDialog();
                                // Clear then addAll replaces the contents but keeps the same list
                                // object the adapter was created with.
                                mlist.clear();
                                mlist.addAll(serviceListEntity.getData());
                                myServiceAdapter.notifyDataSetChanged();

                                refreshView.finishRefresh();
                                refreshView.finishRefreshLoadMore();
                            }
                        });
            }
        }).start();
    }


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_right)
    public void toAdd(){
        startActivity(new Intent(MyServiceActivity.this,CreateServiceActivity.class));
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MyServiceActivity.class);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {

        // Not cancelable, so the dialog closes only through one of its two buttons. The negative
        // button has no listener and just dismisses it.
        new AlertDialog.Builder(this)
                .setMessage("确定要删除此服务吗？")
                .setCancelable(false)
                .setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Kept in a field so deleteMyService takes the same row whose id is sent.
                        // Cancelling leaves the list untouched.
                        removedIndex = position;
                        deleteMyService(mlist.get(position).getId());
                    }
                })
                .setNegativeButton("容我想想",null)
                .show();
        return false;
    }

    /**
     * Deletes by server id. The local row is removed only in onNext, the row removedIndex pointed
     * at when the delete started.
     */
    private void deleteMyService(final int id) {
        // The row is captured before the thread starts, so the later remove targets this element
        // rather than a position that a refresh could shift. removedIndex must still be a valid
        // index into mlist here.
        final ServiceListEntity.DataEntity removed = mlist.get(removedIndex);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as initdata: the token is fetched on this thread, the request runs
                // on io, and results arrive on the main thread.
                usermodel.once()
                        .setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .deleteService(id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {
                            @Override
                            public void onCompleted() {

                            }

                            // A failed delete leaves the row in the list and shows no message.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Response response) {
                                // List.remove(Object) drops the first element equal to the
                                // captured row. If none is present the list is unchanged, but the
                                // adapter is still notified and the success toast still shows.
                                mlist.remove(removed);
                                myServiceAdapter.notifyDataSetChanged();
                                Toast.makeText(MyServiceActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        }).start();
    }
}
