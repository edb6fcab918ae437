/*
 * Lets the user enter an amount, choose a payment channel and request a recharge. onClick turns
 * the amount into an integer count of hundredths, closes the keyboard, shows a blocking progress
 * dialog and calls toRecharge. On a worker thread, toRecharge fetches an auth token for the first
 * account of the app's account type and sends recharge(code, amount) through UserModel. A response
 * with code 0 gives a charge string that is handed to the payment library's PaymentActivity, and
 * onActivityResult shows a toast when that activity reports success. code and amount are fields
 * written by the UI listeners and read by the worker thread.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import net.galtenex.xingku.api.entity.element.CashRequest;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.et_money)EditText mEtMoney;
    @Bind(R.id.rb_zfb)RadioButton mRbZfb;
    @Bind(R.id.rb_wx)RadioButton mRbWx;
    @Bind(R.id.radioGroup)RadioGroup mRadioGroup;
    @Bind(R.id.btn_recharge)Button mBtnRecharge;
    CashRequest mRequest;
    UserModel userModel;
    /**
     * Channel sent with the request: 1 for rb_zfb and 2 for rb_wx; it stays 1 if the radio group
     * never reports a change.
     */
    private int code=1;
    /**
     * Amount in hundredths of the entered value, set on each valid recharge click.
     */
    int amount=0;
    DecimalFormat df = new DecimalFormat("#0.00");
    Account[] accounts;
    String accountType;
    String tokenType;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    private ProgressDialog mDialog;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }
    private void initview(){
        mTvTitle.setText("充值");
        mRadioGroup.setOnCheckedChangeListener(this);
        mRequest=new CashRequest();
        userModel=new UserModel(this,null);
        accountType = this.getString(R.string.auth_account_type);
        tokenType = this.getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this,accountManager);
        // Accounts are read once here, and toRecharge uses accounts[0], so an account of this type
        // must already exist when the button is pressed.
        accounts = accountManager.getAccountsByType(accountType);
        mDialog=new ProgressDialog(this);
        mDialog.setMessage("充值中");
        // Not cancelable, so the dialog stays until one of the subscriber callbacks dismisses it.
        mDialog.setCancelable(false);
    }

    @OnClick({R.id.iv_back,R.id.btn_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_recharge:
                mRequest.setAccount_type(code);
                // An empty field, or one with no number such as ".", is rejected here.
                if (!mEtMoney.getText().toString().equals("")) {
                    try {
                        // Scales by 100 and rounds to an int; for example "12.5" becomes 1250.0
                        // and then 1250. Input with no number, such as ".", throws and is caught
                        // below.
                        amount = (int) Math.round(Double.valueOf(mEtMoney.getText().toString()) * 100);
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "充值金额不能为空", Toast.LENGTH_SHORT).show();
                        // Leaves the switch without showing the dialog or sending a request.
                        break;
                    }
                    // The keyboard is hidden and the dialog shown before the background request
                    // starts, so the dialog covers the whole request.
                    CloseKeyBoard();
                    mDialog.show();
                    toRecharge();
                } else {
                    Toast.makeText(this, "充值金额不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to the channel code; any other id leaves code unchanged.
        if (checkedId==R.id.rb_zfb){
            code=1;
        }else if (checkedId==R.id.rb_wx)
        {
            code=2;
        }
    }
    private void toRecharge() {
        // the auth token lookup blocks, so it runs off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh token is fetched for each recharge. subscribeOn moves the network call
                // to the IO scheduler and observeOn brings the callbacks back to the main thread,
                // where the dialog and toasts are touched.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).recharge(code,amount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BuyserviceEntity>() {
                            @Override
                            public void onCompleted() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mDialog.dismiss();
                                Toast.makeText(RechargeActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(BuyserviceEntity buyserviceEntity) {
                                mDialog.dismiss();
                                // Code 0 means the server created a charge; any other code shows
                                // the server's message instead.
                                if (buyserviceEntity.getCode() == 0) {
                                    // 开始付款
                                    String charge1 = buyserviceEntity.getData().getCharge();
                                    Intent intent = new Intent(RechargeActivity.this, PaymentActivity.class);
                                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge1);
                                    // Request code 2 is what onActivityResult checks to recognize
                                    // the payment result.
                                    startActivityForResult(intent, 2);
                                }else {
                                    Toast.makeText(RechargeActivity.this, buyserviceEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }
    /**
     * Hides the soft keyboard tied to the amount field's window.
     */
    private void CloseKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtMoney.getWindowToken(), 0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg");
            if (result.equals("success")){
                Toast.makeText(this,"充值成功",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
