/*
 * Lists orders awaiting review, split into two tabs: orders where the user is "employer" and
 * orders where the user is "employee". A pull-to-refresh layout drives two loaders. initdata
 * fetches the first page and rebuilds everything. initmoredata appends the next page, using the
 * pagination meta saved by the last successful load. Both keep every fetched order in mlist,
 * filter it into the tab lists, and swap a fresh adapter onto the list view for the current tab.
 * The loads run on a new thread and deliver results on the main thread, and they share the lists,
 * meta and type fields.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.galtenex.xingku.api.entity.OrderEntity;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.Orders;
import net.galtenex.xingku.common.adapter.CommentsOrderAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentsOrderActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.vw_er)
    View mvwEr;
    @Bind(R.id.vw_ee)
    View mvwEe;
    @Bind(R.id.ll_ee)
    LinearLayout mllEe;
    @Bind(R.id.ll_er)
    LinearLayout mllEr;
    @Bind(R.id.lv_order)
    ListView mlvOrderListview;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    CommentsOrderAdapter madapter;
    /**
     * Every order fetched so far, in page order. initdata resets it and initmoredata appends to
     * it.
     */
    List<Orders> mlist = new ArrayList<Orders>();
    /**
     * The subset of mlist whose order status is 3. It is rebuilt from scratch after every load.
     */
    List<Orders> mworklist = new ArrayList<Orders>();
    /**
     * The status-3 orders where getAs() is "employer", shown when type is 1.
     */
    List<Orders> merlist = new ArrayList<Orders>();
    /**
     * The status-3 orders where getAs() is "employee", shown when type is 2. Orders with any other
     * role land in neither list.
     */
    List<Orders> meelist = new ArrayList<Orders>();
    private static final int LOAD_LIMIT = 10;
    Meta meta;
    UserModel userModel;
    Account[] accounts;
    String accountType;
    String tokenType;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    /**
     * Selected tab: 1 for the employer list, 2 for the employee list. It starts at 1, so the
     * employer tab is active before any click.
     */
    int type = 1;
    /**
     * Page number taken from the last meta. initmoredata requests page + 1.
     */
    int page = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_workdoneorder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("待评价订单");
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        // This adapter wraps the still-empty mlist, so the list shows nothing until the first load
        // replaces it with a tab adapter.
        madapter = new CommentsOrderAdapter(CommentsOrderActivity.this, mlist);
        mlvOrderListview.setAdapter(madapter);
        // Turns on pull-up load-more and clears any running load-more indicator, so only the auto
        // refresh below is active at start.
        refresh.setLoadMore(true);
        refresh.finishRefreshLoadMore();
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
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
        // Starts the first load straight away by firing onRefresh, which calls initdata.
        refresh.autoRefresh();

    }

    /**
     * Reloads from page 1 and rebuilds all lists. It is called on pull-down, on the first auto
     * refresh, and when the user switches tabs.
     */
    private void initdata() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token is fetched inside run(), on the new thread, because the argument is
                // evaluated before subscribeOn(Schedulers.io()) applies. accounts[0] requires that
                // at least one account of accountType exists. The request always asks for page 1
                // with LOAD_LIMIT rows.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getMineOrder(LOAD_LIMIT, 1, 3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<OrderEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                TLog.log(e.getMessage() + "hahaha");
                                refresh.finishRefresh();
                                // Only the refresh indicator is stopped. The lists and meta keep
                                // their previous contents.
                                Toast.makeText(CommentsOrderActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(OrderEntity orderEntity) {
                                // A refresh replaces everything fetched so far. Pages loaded
                                // earlier through load-more are dropped here.
                                mlist.clear();
                                mlist.addAll(orderEntity.getData());
                                mworklist.clear();
                                merlist.clear();
                                meelist.clear();
                                // Two-pass filter. For example, 10 fetched orders with 6 at status
                                // 3, split into 4 employer and 2 employee, give 4 rows on tab 1
                                // and 2 rows on tab 2.
                                for (Orders orders : mlist) {
                                    if (orders.getOrder_status() == 3) {
                                        mworklist.add(orders);
                                    }
                                }
                                TLog.log(mworklist.size() + "hahahahawwork");
                                for (Orders orders : mworklist) {
                                    if(orders.getAs().equals("employer")){
                                        merlist.add(orders);
                                    }else if(orders.getAs().equals("employee")){
                                        meelist.add(orders);
                                    }
                                }
                                TLog.log(meelist.size()+merlist.size()+"hahahahaee+er");
                                // A new adapter is set instead of notifying the old one, because
                                // the old one may wrap a different tab's list.
                                if(type==1){
                                    madapter = new CommentsOrderAdapter(CommentsOrderActivity.this,merlist);
                                    mlvOrderListview.setAdapter(madapter);
                                }else if(type==2){
                                    madapter = new CommentsOrderAdapter(CommentsOrderActivity.this,meelist);
                                    mlvOrderListview.setAdapter(madapter);
                                }
                                // Saved last. initmoredata reads it; until a refresh has
                                // succeeded, load-more only stops its indicator.
                                meta = orderEntity.getMeta();
                                refresh.finishRefresh();
                            }
                        });
            }
        }).start();
    }

    /**
     * Appends the next page after the one recorded in meta, or stops early when meta is unset or
     * the last page is already shown.
     */
    private void initmoredata() {
        if (meta == null) {
            refresh.finishRefreshLoadMore();
            return;
        }
        page = meta.getPagination().getCurrent_page();
        // For example, with current_page 3 and total_pages 3, a toast is shown and nothing is
        // fetched. With current_page 2 of 5, page 3 is requested.
        if (page == meta.getPagination().getTotal_pages()) {
            Toast.makeText(CommentsOrderActivity.this, "已经到底了！", Toast.LENGTH_SHORT).show();
            refresh.finishRefreshLoadMore();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                            .getMineOrder(LOAD_LIMIT,page+1, 3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<OrderEntity>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    TLog.log(e.getMessage() + "hahaha");
                                    // The old meta stays, so the next load-more asks for the same
                                    // page again.
                                    refresh.finishRefreshLoadMore();
                                    Toast.makeText(CommentsOrderActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(OrderEntity orderEntity) {
                                    // The new page is appended to mlist, and the filter passes
                                    // below run over all accumulated orders, not just the new
                                    // rows.
                                    for (int i = 0; i < orderEntity.getData().size(); i++) {
                                        mlist.add(orderEntity.getData().get(i));
                                    }
                                    mworklist.clear();
                                    merlist.clear();
                                    meelist.clear();
                                    for (Orders orders : mlist) {
                                        if (orders.getOrder_status() == 3) {
                                            mworklist.add(orders);
                                        }
                                    }
                                    for (Orders orders : mworklist) {
                                        if(orders.getAs().equals("employer")){
                                            merlist.add(orders);
                                        }else if(orders.getAs().equals("employee")){
                                            meelist.add(orders);
                                        }
                                    }
                                    // The new adapter keeps the row the list was scrolled to.
                                    int first = mlvOrderListview.getFirstVisiblePosition();
                                    if(type==1){
                                        madapter = new CommentsOrderAdapter(CommentsOrderActivity.this,merlist);
                                        mlvOrderListview.setAdapter(madapter);
                                    }else if(type==2){
                                        madapter = new CommentsOrderAdapter(CommentsOrderActivity.this,meelist);
                                        mlvOrderListview.setAdapter(madapter);
                                    }
                                    // Setting a new adapter resets the scroll position, so the row
                                    // saved before the swap is selected again.
                                    mlvOrderListview.setSelection(first);
                                    // Saving the new meta advances the paging, so the next
                                    // load-more requests the page after this one.
                                    meta = orderEntity.getMeta();
                                    refresh.finishRefreshLoadMore();
                                }
                            });
                }
            }).start();
        }
    }

    /**
     * Moves the indicator to the employer tab. A reload happens only when the tab actually
     * changes, and it starts again from page 1.
     */
    @OnClick(R.id.ll_er)
    void toer(){
        mvwEe.setVisibility(View.INVISIBLE);
        mvwEr.setVisibility(View.VISIBLE);
        if(type!=1){
            type = 1;
            initdata();
        }
    }

    /**
     * Mirror of toer for the employee tab (type 2). Clicking the tab that is already active only
     * re-sets the indicators.
     */
    @OnClick(R.id.ll_ee)
    void toee(){
        mvwEr.setVisibility(View.INVISIBLE);
        mvwEe.setVisibility(View.VISIBLE);
        if(type!=2){
            type = 2;
            initdata();
        }

    }
    @OnClick(R.id.iv_back)
    public void toback(){
        finish();
    }
}
