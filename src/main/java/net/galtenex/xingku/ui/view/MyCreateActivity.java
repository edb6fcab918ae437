/*
 * Lists the activities the signed-in user created, three per page, with pull-to-refresh, load-more
 * and long-press delete. Each request looks up an auth token for the first account on a new
 * thread, then runs the call on the io scheduler and delivers results on the main thread, so
 * callbacks can touch the views. A refresh replaces the list with page 1 and stores the response's
 * pagination meta. A load-more reads that meta to request the next page and appends it. A
 * confirmed delete removes the row at removedIndex once the server responds. The top-right icon
 * opens a popup that starts CreateActivity.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.adapter.RoundActivityAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCreateActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

    /**
     * Page size sent with every list request, both on refresh and on load-more.
     */
    private static final int LOAD_LIMIT = 3;
    AccountManager accountManager;
    String accountType;
    String tokenType;
    /**
     * Filled once in onCreate, and every request takes its token from the first entry.
     */
    Account[] accounts;
    UserModel userModel;
    RoundActivityAdapter adapter;
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.lv_activity)
    ListView mActivityListView;
    @Bind(R.id.iv_right)
    ImageView mRight;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refreshView;
    /**
     * Backing list shared with the adapter. It is changed only in onNext callbacks, which are
     * observed on the main thread.
     */
    private List<Activityelement> mlist =new ArrayList<Activityelement>();
    /**
     * Read from the intent extras that getCallingIntent puts, and 0 when an extra is absent.
     */
    double lat,lon;
    AuthAccountManager authAccountManager;
    /**
     * Set from the meta's current_page on the main thread before a load-more thread starts. That
     * thread then requests page + 1.
     */
    int page=0;
    /**
     * Pagination data from the most recent response. initmoredata reads it; until a refresh has
     * completed, a load-more only stops its indicator.
     */
    Meta metaEntity;
    /**
     * Reuses the activity_findactivity layout for this screen.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_findactivity;
    }

    /**
     * Holds -1 until a delete is confirmed. It is set in the dialog's confirm handler and read by
     * deleteMyActivity's onNext.
     */
    int removedIndex=-1;//待删除项的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModel(this,null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        // Wraps the platform AccountManager and is used for the token lookup at the start of each
        // request.
        authAccountManager = new AuthAccountManager(this,accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        mTitle.setText("我的活动");
        mRight.setImageResource(R.mipmap.ic_topbar_add);
        mRight.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        lat = intent.getDoubleExtra("lat",0);
        lon = intent.getDoubleExtra("lon",0);
        adapter = new RoundActivityAdapter(this,mlist);
        mActivityListView.setAdapter(adapter);
        mActivityListView.setOnItemLongClickListener(this);
        // Turns on the load-more footer and then finishes it right away, so it starts out idle.
        refreshView.setLoadMore(true);
        refreshView.finishRefreshLoadMore();
        // Pulling down runs initdata for page 1, and pulling past the end runs initmoredata for
        // the next page.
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
        // Starts a refresh programmatically, so onRefresh loads the first page without the user
        // pulling.
        refreshView.autoRefresh();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoPWindow(v);
            }
        });

    }

    /**
     * The token lookup can block, so it runs on a new thread. onNext clears the list, adds page 1,
     * stores the meta and stops the spinner. onError stops the spinner and shows a toast, leaving
     * the list as it was.
     */
    private void initdata(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The arguments go limit first and page second, here asking for at most 3 items
                // from page 1.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getMycreateactivity(LOAD_LIMIT, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ActivityEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                TLog.log(e.getMessage() + "   hahaha");
                                refreshView.finishRefresh();
                                Toast.makeText(MyCreateActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ActivityEntity activityEntity) {
                                // Clearing before addAll makes a refresh replace the rows instead
                                // of appending to them.
                                mlist.clear();
                                mlist.addAll(activityEntity.getData());
                                adapter.notifyDataSetChanged();
                                // Kept so the next load-more knows which page was loaded last and
                                // how many pages exist.
                                metaEntity =activityEntity.getMeta();
                                refreshView.finishRefresh();
                            }
                        });
            }
        }).start();
    }

    /**
     * Example: with meta current_page 2 and total_pages 4, this requests page 3 and appends it.
     * With current_page 4 of 4, it only shows the end-of-list toast and stops the footer.
     */
    private void initmoredata() {
        if (metaEntity == null) {
            refreshView.finishRefreshLoadMore();
            return;
        }
        // Read here on the main thread before the worker thread starts, so the runnable's page + 1
        // sees this value.
        page = metaEntity.getPagination().getCurrent_page();
        if (page == metaEntity.getPagination().getTotal_pages()) {
            Toast.makeText(MyCreateActivity.this, "已经到底了！", Toast.LENGTH_SHORT).show();
            refreshView.finishRefreshLoadMore();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getMycreateactivity(LOAD_LIMIT, page + 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ActivityEntity>() {
                            @Override
                            public void onCompleted() {

                            }
                            @Override
                            public void onError(Throwable e) {
                                TLog.log(e.getMessage() + "   hahaha");
                                refreshView.finishRefreshLoadMore();
                                Toast.makeText(MyCreateActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onNext(ActivityEntity activityEntity) {
                                // Appends each item from the new page, so the rows already shown
                                // stay in place.
                                for (int i = 0; i < activityEntity.getData().size(); i++) {
                                    mlist.add(activityEntity.getData().get(i));
                                }
                                adapter.notifyDataSetChanged();
                                // Replacing the meta lets the next load-more continue from the
                                // page just loaded.
                                metaEntity =activityEntity.getMeta();
                                refreshView.finishRefreshLoadMore();
                            }
                        });
            }
        }).start();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(this)
                .setMessage("确定要删除此活动吗？")
                .setCancelable(false)
                .setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Set before the request starts, so deleteMyActivity's onNext removes the
                        // row that was long-pressed.
                        removedIndex=position;
                        deleteMyActivity(mlist.get(position).getId());
                    }


                }).setNegativeButton("容我想想",null).show();

        return false;
    }

    /**
     * Uses the same thread and scheduler pattern as the list loads. On a response it removes the
     * row at removedIndex, refreshes the adapter and shows a toast. onError is empty, so a failed
     * delete leaves the row shown.
     */
    private void deleteMyActivity(final int activityId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .deleteActivity(activityId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Response response) {
                                // removedIndex is an int, so this removes by position rather than
                                // by object.
                                mlist.remove(removedIndex);
                                adapter.notifyDataSetChanged();
                                Toast.makeText(MyCreateActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }).start();
    }
    /**
     * Bound to the back icon through the view binder's debounced listener.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    /**
     * Inflates popwindow_chooseunit into a full-width popup anchored under the tapped icon.
     * Tapping its create icon dismisses the popup and opens CreateActivity.
     */
    private void showPoPWindow(View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_chooseunit, null);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input, with a translucent black ARGB background
        // drawable.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.showAsDropDown(v);
        ImageView mCreateac = (ImageView) view.findViewById(R.id.iv_createactivity);
         mCreateac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before CreateActivity is started.
                window.dismiss();
                startActivity(new Intent(MyCreateActivity.this,CreateActivity.class));
            }
        });

    }

    /**
     * Builds the intent this screen expects, carrying the lat and lon extras that onCreate reads
     * back.
     */
    public static Intent getCallingIntent(Context context, double lat, double lon) {
        Intent intent = new Intent(context, MyCreateActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        return intent;
    }
}
