/*
 * Lets the user buy the service described by the launching Intent. It shows that service, keeps a
 * quantity between 1 and 50 with a live total, and tracks the chosen payment option and chosen
 * activity. Pressing pay needs an activity picked through ChooseActivity first. With payCode 3 it
 * then either opens CreatePayPwdActivity when the stored user has no pay password, or shows a
 * PassView popup whose completed input triggers the purchase; other codes buy at once.
 * toBuyService sends activityId, serviceId, payCode, unit and paypassword, and on code 0 hands the
 * returned charge to PaymentActivity, whose result comes back in onActivityResult.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.pingplusplus.android.PaymentActivity;

import eu.unicate.retroauth.AuthAccountManager;

import java.text.DecimalFormat;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.BuyserviceEntity;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.OnPasswordInputFinish;
import net.galtenex.xingku.widget.PassView;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own listener for radioGroup, so selection changes arrive in
 * onCheckedChanged.
 */
public class BuyServiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_stitle)
    TextView sTitle;
    @Bind(R.id.tv_desc)
    TextView sDesc;
    @Bind(R.id.tv_price)
    TextView sPrice;
    @Bind(R.id.tv_name)
    TextView sName;
    @Bind(R.id.tv_delete)
    TextView sDelete;
    @Bind(R.id.tv_unit)
    TextView sUnit;
    @Bind(R.id.tv_add)
    TextView sAdd;
    @Bind(R.id.tv_unittxt)
    TextView sUnittxt;
    @Bind(R.id.tv_allprice)
    TextView sAllprice;
    @Bind(R.id.tv_activity)
    TextView sTVactivity;
    @Bind(R.id.rb_start)
    RadioButton rbStart;
    @Bind(R.id.rb_zfb)
    RadioButton rbZfb;
    @Bind(R.id.rb_wx)
    RadioButton rbWx;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.ll_activity)
    LinearLayout mActivity;
    @Bind(R.id.btn_pay)
    Button mBtnPay;

    //请求时的用户信息
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    /**
     * Both network calls take a token for the first account of accountType.
     */
    Account[] accounts;
    UserModel userModel;
    User mUser;
    String tokenType;
    String accountType;

    /**
     * Stays null until showPayWindow runs; each call replaces it with a new popup.
     */
    PopupWindow window;
    /**
     * Quantity being bought; toadd and todelete keep it within 1 to 50.
     */
    int unit = 1;
    /**
     * Sent as-is as the payment choice: 3 for rb_start, 1 for rb_zfb, 2 for rb_wx.
     */
    int payCode = 3;
    /**
     * Formats totals to two decimals, e.g. 19.9 * 3 gives 59.699999999999996, shown as 59.70.
     */
    DecimalFormat df = new DecimalFormat("#0.00");


    //传值获得的数据
    int serviceId;
    /**
     * Kept as the raw extra string and parsed with Double.valueOf each time the total is
     * recomputed.
     */
    String mprice;
    String munittxt;
    String mdesc;
    String title;
    String name;
    String mobile;
    /**
     * 0 means no activity chosen yet; topay refuses to continue until onActivityResult sets it.
     */
    int activityId;
    /**
     * Stays empty unless the PassView popup was completed, so purchases with payCode 1 or 2 send
     * an empty password.
     */
    String paypassword = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buyservice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 先获取用户信息
        mUser = (User) SharpeUtils.getBean(this, "user");
        userModel = new UserModel(this, null);

        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);

        Intent intent = getIntent();
        mprice = intent.getStringExtra("price");
        munittxt = intent.getStringExtra("unittxt");
        title = intent.getStringExtra("title");
        mdesc = intent.getStringExtra("desc");
        mobile = intent.getStringExtra("mobile");
        name = intent.getStringExtra("name");
        // Defaults to 0 when the extra is absent.
        serviceId = intent.getIntExtra("serviceId", 0);

        mTitle.setText("购买");
        sPrice.setText(mprice + "元/" + munittxt);
        sUnittxt.setText(munittxt);
        sTitle.setText(title);
        sDesc.setText(mdesc);
        sName.setText(name + "  " + mobile);
        // With unit starting at 1 the first total is mprice itself, shown unformatted; later
        // totals go through df.
        sAllprice.setText("总计:" + mprice + "元");
        sUnit.setText("" + unit);

        // Registered after the views are filled; payCode keeps its initial 3 until the selection
        // changes.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.ll_activity)
    public void tochooseactivity() {
        Intent intent = new Intent(this, ChooseActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.iv_back)
    public void toback() {
        finish();
    }


    @OnClick(R.id.tv_add)
    public void toadd() {
        // At 50 a tap does nothing. Otherwise, with mprice "12.5" and unit going from 1 to 2, the
        // total becomes 12.5 * 2 = 25.00.
        if (unit < 50) {
            unit++;
            sUnit.setText("" + unit);
            sAllprice.setText("总计:" + df.format(Double.valueOf(mprice) * unit) + "元");
        }
    }

    @OnClick(R.id.tv_delete)
    public void todelete() {
        // At 1 a tap does nothing, so the quantity never reaches 0.
        if (unit > 1) {
            unit--;
            sUnit.setText("" + unit);
            sAllprice.setText("总计:" + df.format(Double.valueOf(mprice) * unit) + "元");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // An id other than these three leaves payCode as it was.
        if (checkId == R.id.rb_start) {
            payCode = 3;
        } else if (checkId == R.id.rb_zfb) {
            payCode = 1;
        } else if (checkId == R.id.rb_wx) {
            payCode = 2;
        }
    }


    private void toBuyService() {
        final ProgressDialogs progressdialog = new ProgressDialogs(this);
        progressdialog.showDialog();
        // The token is fetched on a plain background thread, off the UI thread. The request is
        // subscribed on the io scheduler and observed on the main thread, so the subscriber may
        // touch the dialog, the popup and toasts.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                                .buyService(activityId, serviceId, payCode, unit, paypassword)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BuyserviceEntity>() {
                                    @Override
                                    public void onCompleted() {
                                        // The dialog is closed on completion, on error and on each
                                        // result, so it never stays up after the request ends.
                                        progressdialog.closeDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        progressdialog.closeDialog();
                                    }

                                    @Override
                                    public void onNext(BuyserviceEntity buyserviceEntity) {
                                        progressdialog.closeDialog();
                                        // Code 0 means payment must continue through
                                        // PaymentActivity; 200 means it already succeeded;
                                        // anything else shows the server's message.
                                        if (buyserviceEntity.getCode() == 0) {
                                            //关闭popupWindow
                                            if (window != null){
                                                // Dismissing the popup also runs its dismiss
                                                // listener, which restores full window opacity.
                                                window.dismiss();
                                            }
                                            String charge = buyserviceEntity.getData().getCharge();
                                            Intent intent = new Intent(BuyServiceActivity.this, PaymentActivity.class);
                                            // The charge string goes under the extra key
                                            // PaymentActivity reads; request code 2 routes its
                                            // result to onActivityResult.
                                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                                            startActivityForResult(intent, 2);
                                        } else if (buyserviceEntity.getCode() == 200) {
                                            window.dismiss();
                                            Toast.makeText(BuyServiceActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(BuyServiceActivity.this, buyserviceEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                    }
                }
        ).start();

    }

    @OnClick(R.id.btn_pay)
    public void topay() {
        // Example: activity chosen, payCode 3 and getPayPwd() 0, so CreatePayPwdActivity opens
        // with request 3. A nonzero flag shows the password popup instead.
        if (activityId != 0) {
            if (payCode == 3) {//星库支付
                if (mUser.getPayPwd() == 0) {//未设置支付密码
                    startActivityForResult(new Intent(this, CreatePayPwdActivity.class), 3);
                } else {//弹出输入密码
                    showPayWindow();
                }
            } else {
                toBuyService();//直接调用接口
            }
        } else {
            Toast.makeText(this, "请选择活动", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a full-width popup holding a PassView and shows it at the bottom of the window that
     * holds iv_back.
     */
    public void showPayWindow() {
        final PassView view = new PassView(this);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives input for the password view.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(findViewById(R.id.iv_back), Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the popup is open; the dismiss listener below
        // sets it back to 1.
        backgroundAlpha(0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {//添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        view.setOnFinishInput(new OnPasswordInputFinish() {

            @Override
            public void inputFinish() {
                // The entered password is stored before buying, so the request carries it.
                paypassword = view.getStrPassword();
                toBuyService();
            }

        });

    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the attributes object alone has no effect; setAttributes must apply it to the
        // window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from the picker counts, so backing out of ChooseActivity keeps
        // the previous activity.
        if (requestCode == 1 && resultCode == 1) {
            sTVactivity.setText(data.getStringExtra("title"));
            activityId = data.getIntExtra("activityId", 0);
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                //支付页面返回处理
                String result = data.getExtras().getString("pay_result");
                // Only "success" shows a toast here; other values of pay_result give no feedback.
                if (result.equals("success")) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
            }
        } else if (requestCode == 3 && resultCode == 3) {
            // After the pay password is created with result 3, the user is reloaded so the next
            // topay sees the updated pay password flag.
            getme();
        }
    }


    /**
     * Fetches the current user on the same thread-then-io pattern as toBuyService. It replaces
     * mUser and rewrites the "user" bean that onCreate reads; when the request fails, nothing
     * changes.
     */
    private void getme() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).getMyselfInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(UserEntity.AUser aUser) {
                                mUser = aUser.getData();
                                SharpeUtils.putBean(BuyServiceActivity.this, "user", aUser.getData());
                            }
                        });
            }
        }).start();
    }

}
