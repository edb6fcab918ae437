/*
 * Lists the user's orders fetched with status 3, ten per page, behind two tabs: orders where the
 * user's role is "employer" and orders where it is "employee". A refresh loads page 1 into mlist,
 * and a load-more appends the next page. After either one, all of mlist is regrouped into merlist
 * and meelist, and a fresh adapter for the selected tab is set. The pagination meta of the last
 * response decides whether a load-more sends another request. showCommentWindow offers an order to
 * the screens that write or read comments.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.galtenex.xingku.api.entity.OrderEntity;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.Orders;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.adapter.WorkdoneOrderAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkdoneOrderActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    UserModel userModel;
    @Bind(R.id.vw_er)
    View mvwEr;
    @Bind(R.id.ll_er)
    LinearLayout mllEr;
    @Bind(R.id.vw_ee)
    View mvwEe;
    @Bind(R.id.ll_ee)
    LinearLayout mllEe;
    /**
     * Page size, sent as the first argument of every getMineOrder request.
     */
    private static final int LOAD_LIMIT = 10;
    /**
     * Status filter, sent as the third argument of every getMineOrder request.
     */
    private static final int ORDER_STATUS = 3;
    String accountType;
    String tokenType;
    AccountManager accountManager;
    Account[] accounts;
    AuthAccountManager authAccountManager;
    @Bind(R.id.lv_order)
    ListView mlvOrderListview;
    WorkdoneOrderAdapter madapter;
    /**
     * Every order loaded so far across pages, in the order they arrived. Only the first, empty
     * adapter wraps it; after each response the two role lists built from it are shown instead.
     */
    List<Orders> mlist = new ArrayList<Orders>();
    /**
     * Pagination info from the latest successful response. It stays null until the first response
     * arrives.
     */
    Meta meta;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Current page, read from meta just before a load-more; that request asks for page + 1.
     */
    int page;
    /**
     * Orders from mlist whose role is "employer". The list is rebuilt after every response, and
     * meelist below is rebuilt the same way for "employee".
     */
    List<Orders> merlist = new ArrayList<Orders>();
    List<Orders> meelist = new ArrayList<Orders>();
    /**
     * Selected tab: 1 shows merlist and 2 shows meelist.
     */
    int type = 1;
    /**
     * Id of the stored user, compared with comment authors in tolookcomment.
     */
    int mid = 0;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_workdoneorder;
    }


    /**
     * Views are used right after super.onCreate, so they are already bound when it returns. The
     * account lookup and an adapter over the still empty mlist are set up before autoRefresh,
     * whose refresh callback runs the first initdata.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = (User) SharpeUtils.getBean(this, "user");
        mid= user.getId();
        TLog.log("haha"+mid);
        mTitle.setText("已完成订单");
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this,accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        madapter = new WorkdoneOrderAdapter(this,mlist);
        mlvOrderListview.setAdapter(madapter);

        //刷新带的控件的设置
        refresh.setLoadMore(true);
        refresh.finishRefreshLoadMore();

        //设置刷新的回调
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

        //出现 正在刷新的样子
        refresh.autoRefresh();

    }

    /**
     * Loads page 1 and replaces everything shown. getAuthToken runs on the new thread, off the
     * main thread, before the request is built. The request runs on the io scheduler and its
     * callbacks run on the main thread, where views may be touched.
     */
    private void initdata() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(
                        authAccountManager.getAuthToken(accounts[0], accountType,
                                tokenType))
                        .getMineOrder(LOAD_LIMIT,1,ORDER_STATUS)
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
                                Toast.makeText(WorkdoneOrderActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(OrderEntity orderEntity) {
                                // Clearing first makes a refresh replace the pages loaded so far
                                // instead of adding to them.
                                mlist.clear();
                                mlist.addAll(orderEntity.getData());

                                merlist.clear();
                                meelist.clear();

                                // Example: 10 orders, 6 marked "employer" and 4 "employee", give
                                // merlist 6 and meelist 4. An order with any other role goes into
                                // neither list.
                                for (Orders orders : mlist) {
                                    if(orders.getAs().equals("employer")){
                                        merlist.add(orders);
                                    }else if (orders.getAs().equals("employee")){
                                        meelist.add(orders);
                                    }
                                }

                                TLog.log(meelist.size()+merlist.size()+"hahahahaee+er");




                                // A new adapter is set instead of notifying the old one, because
                                // the list to show can be a different object from the one the
                                // current adapter holds.
                                if (type==1){
                                    madapter = new WorkdoneOrderAdapter(WorkdoneOrderActivity.this,merlist);
                                    mlvOrderListview.setAdapter(madapter);
                                }else if(type==2){
                                    madapter = new WorkdoneOrderAdapter(WorkdoneOrderActivity.this,meelist);
                                    mlvOrderListview.setAdapter(madapter);
                                }


                                // Kept so that a later load-more continues from this page.
                                meta = orderEntity.getMeta();

                                refresh.finishRefresh();
                            }
                        });
            }
        }).start();
    }

    /**
     * Reloads page 1 whenever the activity returns after being stopped, which drops any pages
     * appended by load-more.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initdata();
    }

    /**
     * Worked case: current_page 2 of total_pages 3 requests page 3, while current_page 3 of 3
     * shows an end-of-list toast and stops the animation without sending a request.
     */
    private void initmoredata() {
        // No successful load has happened yet, so there is no page to continue from.
        if (meta == null) {
            refresh.finishRefreshLoadMore();
            return;
        }
        page = meta.getPagination().getCurrent_page();
        if(page==meta.getPagination().getTotal_pages()){
            Toast.makeText(WorkdoneOrderActivity.this,"已经到底了！",Toast.LENGTH_SHORT).show();
            refresh.finishRefreshLoadMore();
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    userModel.once().setToken(
                            authAccountManager.getAuthToken(accounts[0], accountType,
                                    tokenType))
                            .getMineOrder(LOAD_LIMIT,page+1,ORDER_STATUS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<OrderEntity>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    TLog.log(e.getMessage() + "hahaha");
                                    // On failure meta is left as it was, so the next pull-up
                                    // retries the same page.
                                    refresh.finishRefreshLoadMore();
                                    Toast.makeText(WorkdoneOrderActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(OrderEntity orderEntity) {

                                    // New orders are appended to mlist and then the whole list is
                                    // regrouped, so each tab holds every page loaded so far.
                                    for (int i = 0; i <orderEntity.getData().size() ; i++) {
                                        mlist.add(orderEntity.getData().get(i));
                                    }
                                    merlist.clear();
                                    meelist.clear();
                                    for (Orders orders : mlist) {
                                        if(orders.getAs().equals("employer")){
                                            merlist.add(orders);
                                        }else if (orders.getAs().equals("employee")){
                                            meelist.add(orders);
                                        }
                                    }
                                    // The new adapter keeps the row the list was scrolled to.
                                    int first = mlvOrderListview.getFirstVisiblePosition();
                                    if (type==1){
                                        madapter = new WorkdoneOrderAdapter(WorkdoneOrderActivity.this,merlist);
                                        mlvOrderListview.setAdapter(madapter);
                                    }else if(type==2){
                                        madapter = new WorkdoneOrderAdapter(WorkdoneOrderActivity.this,meelist);
                                        mlvOrderListview.setAdapter(madapter);
                                    }
                                    // Without this, the list would show from its first row after
                                    // the adapter swap.
                                    mlvOrderListview.setSelection(first);

                                    // Updating meta here is what moves the next load-more one page
                                    // further.
                                    meta = orderEntity.getMeta();
                                    refresh.finishRefreshLoadMore();

                                }
                            });
                }
            }).start();

        }

    }

    /**
     * Opens a bottom popup for one order with three choices: view comments, write a comment, or
     * cancel. Each choice dismisses the popup first. The dismiss listener undoes the dimming, so
     * the window returns to full opacity on every path that closes the popup.
     */
    public void showCommentWindow(final Orders orders){

        //设置contentView
        LayoutInflater mLayoutInflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView=mLayoutInflater.inflate(R.layout.popwindow_comment, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with a background drawable lets the back key and outside touches
        // close the popup.
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopWindow.showAtLocation(this.findViewById(R.id.lv_order), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    });

        LinearLayout lookcomment = (LinearLayout) contentView.findViewById(R.id.ll_lookcomment);
        lookcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                tolookcomment(orders);
            }
        });
        LinearLayout commentcreate = (LinearLayout) contentView.findViewById(R.id.ll_commentcreate);
        commentcreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                tocomment(orders);
            }
        });
        LinearLayout mCancel = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

    }
    /**
     * Changing the alpha in the activity window's attributes dims everything behind the popup; the
     * popup is its own window and stays fully opaque.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the order's id, description and amount, plus the avatar of the other party. That is
     * the employee's avatar when the user was the employer in this order, and the employer's
     * otherwise.
     */
    public void tocomment(Orders order){
        Intent intent = new Intent(WorkdoneOrderActivity.this,CommentCreateActivity.class);
        intent.putExtra("orderId",order.getId());
        intent.putExtra("desc",order.getOrder_desc());
        intent.putExtra("amount",order.getAmount());
        if (order.getAs().equals("employer")){
            intent.putExtra("avatar",order.getEmployeeInfo().getData().getAvatar());
        }else{
            intent.putExtra("avatar",order.getEmployerInfo().getData().getAvatar());
        }
        startActivity(intent);
    }
    /**
     * Sends the comment written by the other party. If the first comment's author id equals mid,
     * the user wrote it, so the second comment is sent; otherwise the first is sent. Example: mid
     * 7 with comments from users 7 and 12 sends the one from 12. When the first comment is the
     * user's own, the list must hold a second entry.
     */
    public void tolookcomment(Orders order){
        TLog.log(order.getId()+"hahaha");
        Intent intent = new Intent(WorkdoneOrderActivity.this, LookCommentActivity.class);
        if (mid == order.getComments().getData().get(0).getFrom_user_id()){
            intent.putExtra("c1",order.getComments().getData().get(1).getClass_1());
            intent.putExtra("c2",order.getComments().getData().get(1).getClass_2());
            intent.putExtra("c3",order.getComments().getData().get(1).getClass_3());
            intent.putExtra("content",order.getComments().getData().get(1).getContent());
            intent.putExtra("as",order.getAs());
        }else{
            intent.putExtra("c1",order.getComments().getData().get(0).getClass_1());
            intent.putExtra("c2",order.getComments().getData().get(0).getClass_2());
            intent.putExtra("c3",order.getComments().getData().get(0).getClass_3());
            intent.putExtra("content",order.getComments().getData().get(0).getContent());
            intent.putExtra("as",order.getAs());
        }
        startActivity(intent);
    }

    /**
     * Moves the indicator under the employer tab. It reloads from page 1 only when the selection
     * actually changes, so tapping the tab that is already selected only sets the indicator.
     */
    @OnClick(R.id.ll_er)
    void toer(){
        mvwEe.setVisibility(View.INVISIBLE);
        mvwEr.setVisibility(View.VISIBLE);
        if (type!=1){
            type=1;
            initdata();
        }
    }
    /**
     * Mirror of toer for the employee tab, with type 2.
     */
    @OnClick(R.id.ll_ee)
    void toee(){
        mvwEr.setVisibility(View.INVISIBLE);
        mvwEe.setVisibility(View.VISIBLE);
        if (type!=2){
            type=2;
            initdata();
        }
    }
    @OnClick(R.id.iv_back)
    public void toback(){
        finish();
    }

}
