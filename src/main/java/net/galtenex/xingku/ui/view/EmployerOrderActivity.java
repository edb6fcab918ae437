/*
 * Shows the signed-in user's orders in a pull-to-refresh list, page by page. Only orders whose
 * getAs() matches the "type" extra are shown. It also runs order actions: finish, accept, refuse
 * and pay. Every network call follows one pattern: a new thread gets an auth token for the first
 * account of the configured type, builds the request through userModel.once(), subscribes on the
 * io scheduler, and handles the result on the main thread. Successful actions call
 * refresh.autoRefresh(), which reloads from page 1. Paying sends the charge returned by the server
 * to PaymentActivity, and onActivityResult handles its outcome.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pingplusplus.android.PaymentActivity;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.BuyserviceEntity;
import net.galtenex.xingku.api.entity.OrderEntity;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.Orders;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.adapter.EmployerOrderAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的订单: "type" 为 employer (我是雇主) 或 employee (我是雇员)。
 * 雇主可付款、确认完成; 雇员可接受或拒绝邀请 (由 EmployerOrderAdapter 的按钮调用)。
 */
public class EmployerOrderActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.lv_order)
    ListView mlvOrderListview;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Page size, passed as the first argument of getMineOrder.
     */
    private static final int LOAD_LIMIT = 10;
    /**
     * Request code for PaymentActivity, checked in onActivityResult.
     */
    private static final int REQUEST_PAY = 2;
    /**
     * Read from the intent extra and compared with each order's getAs() to filter the list.
     */
    String type;
    //所有已加载的订单, 和其中当前身份的订单
    List<Orders> mlist = new ArrayList<Orders>();
    /**
     * The list the adapter shows; it is rebuilt from mlist after every loaded page.
     */
    List<Orders> mtypelist = new ArrayList<Orders>();
    EmployerOrderAdapter madapter;
    /**
     * Pagination of the last page loaded. It stays null until the first success, and load-more
     * checks it.
     */
    Meta meta;
    int page;
    UserModel userModel;
    String accountType;
    String tokenType;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    /**
     * Looked up once in onCreate; every request uses index 0.
     */
    Account[] accounts;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_employerorder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        // Any type other than "employee", including none, gets the employer title.
        mTitle.setText("employee".equals(type) ? "我是雇员" : "我是雇主");
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        madapter = new EmployerOrderAdapter(this, mtypelist);
        mlvOrderListview.setAdapter(madapter);

        refresh.setLoadMore(true);
        refresh.finishRefreshLoadMore();
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh always loads page 1, which replaces everything loaded so far.
                initdata(1);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Load-more stops when nothing has loaded yet or the last page is reached. For
                // example, current page 3 of 3 shows the end toast, while page 2 of 3 requests
                // page 3. The indicator is finished here because no request will finish it.
                if (meta == null || meta.getPagination().getCurrent_page() >= meta.getPagination().getTotal_pages()) {
                    Toast.makeText(EmployerOrderActivity.this, "已经到底了！", Toast.LENGTH_SHORT).show();
                    refresh.finishRefreshLoadMore();
                } else {
                    initdata(meta.getPagination().getCurrent_page() + 1);
                }
            }
        });
        // Starts the first load through the refresh listener, so it takes the same path as a
        // manual pull.
        refresh.autoRefresh();
    }

    /**
     * 第 1 页替换列表, 之后的页追加; 只显示 getAs() 与 type 相同的订单
     */
    private void initdata(final int pageIndex) {
        // The token lookup runs on this new thread, not on the UI thread. The observeOn below
        // brings results back to the main thread for list and adapter changes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getMineOrder(LOAD_LIMIT, pageIndex, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<OrderEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the list is left as it was; both indicators are
                                // stopped and the message is only logged.
                                TLog.log(e.getMessage());
                                refresh.finishRefresh();
                                refresh.finishRefreshLoadMore();
                            }

                            @Override
                            public void onNext(OrderEntity orderEntity) {
                                // Page 1 replaces the list and later pages append. Loading 10
                                // orders and then 4 more leaves mlist with 14.
                                if (pageIndex == 1) {
                                    mlist.clear();
                                }
                                mlist.addAll(orderEntity.getData());
                                // Refiltered from every loaded order, so orders for the other role
                                // are loaded but hidden. A page can add no visible rows.
                                mtypelist.clear();
                                for (Orders orders : mlist) {
                                    if (orders.getAs().equals(type)) {
                                        mtypelist.add(orders);
                                    }
                                }
                                madapter.notifyDataSetChanged();
                                // Saved after the list update, so the next load-more asks for the
                                // page after this one.
                                meta = orderEntity.getMeta();
                                refresh.finishRefresh();
                                refresh.finishRefreshLoadMore();
                            }
                        });
            }
        }).start();
    }

    //雇主: 确认工作完成, 款项转给雇员
    public void showWorkdoneWindow(final int orderId) {
        new AlertDialog.Builder(this)
                .setMessage("确认对方已完成工作？确认后款项将转给对方")
                .setPositiveButton("确认完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the "finish" action for this order; the negative button just
                        // closes the dialog.
                        handleOrder("finish", orderId);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //雇员: 接受或拒绝邀请
    public void showacceptWindow(final int orderId) {
        new AlertDialog.Builder(this)
                .setMessage("是否接受此邀请？")
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button accepts, the negative button refuses, and the
                        // neutral button only closes the dialog.
                        handleOrder("accept", orderId);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleOrder("refuse", orderId);
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    //雇主: 为未支付的订单付款 (支付宝 1, 微信 2, 经 Ping++)
    public void showPayWindow(final int orderId) {
        new AlertDialog.Builder(this)
                .setTitle("选择支付方式")
                .setItems(new String[]{"支付宝支付", "微信支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item index 0 becomes pay type 1 and index 1 becomes pay type 2.
                        payOrder(orderId, which + 1);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void handleOrder(final String handle, final int orderId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The handle string is sent as given, with the order id.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .HandleOrder(handle, orderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(EmployerOrderActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Response response) {
                                // Only status 200 counts as success, and it reloads the list from
                                // page 1. Any other status shows the server's message and leaves
                                // the list as it is.
                                if (response.getStatusCode() == 200) {
                                    Toast.makeText(EmployerOrderActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                    refresh.autoRefresh();
                                } else {
                                    Toast.makeText(EmployerOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    private void payOrder(final int orderId, final int payType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asks the server for a charge for this order and pay type.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .PayOrder(orderId, payType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BuyserviceEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(EmployerOrderActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(BuyserviceEntity buyserviceEntity) {
                                // Code 0 means a charge was returned. It is passed under
                                // PaymentActivity's charge extra key, and the activity is started
                                // for REQUEST_PAY. Any other code shows the server's message.
                                if (buyserviceEntity.getCode() == 0) {
                                    Intent intent = new Intent(EmployerOrderActivity.this, PaymentActivity.class);
                                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", buyserviceEntity.getData().getCharge());
                                    startActivityForResult(intent, REQUEST_PAY);
                                } else {
                                    Toast.makeText(EmployerOrderActivity.this, buyserviceEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request with RESULT_OK and data is handled. A pay_result of "success"
        // reloads the list; any other value shows a payment-not-finished toast.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK && data != null) {
            if ("success".equals(data.getExtras().getString("pay_result"))) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                refresh.autoRefresh();
            } else {
                Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void toback() {
        // Also wired to the back icon by the view binder.
        finish();
    }
}
