/*
 * Collects invoice details (title, addressee, phone, address) for an order passed in the intent
 * and submits them. The layout comes from getLayoutResId, and onCreate reads views right after
 * super.onCreate, so it relies on the base class having bound them by then. Pressing the
 * right-hand text checks that all four fields are filled, then commit sends the request. While it
 * runs, a progress dialog shows, and the activity closes on a 200 status.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.InvoiceRequest;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceActivity extends BaseActivity {
    Account[] accounts;
    String accountType;
    String tokenType;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_title)
    EditText mEtTitle;
    @Bind(R.id.et_addressee)
    EditText mEtAddressee;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    InvoiceRequest mRequest;
    ProgressDialog mDialog;
    UserModel userModel;
    /**
     * From the "orderId" intent extra; 0 when the extra is absent.
     */
    int orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra("orderId", 0);
        mTvTitle.setText("提取发票");
        mTvRight.setText("提交");
        mTvRight.setVisibility(View.VISIBLE);
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        // One request object is reused, and each commit overwrites all five of its fields before
        // sending.
        mRequest = new InvoiceRequest();
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("提交中...");
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // A field blocks submission only when its length is 0. A field holding just a
                // space has length 1 and passes.
                if (mEtTitle.getText().length() == 0
                        || mEtAddressee.getText().length() == 0
                        || mEtAddress.getText().length() == 0
                        || mEtPhone.getText().length() == 0) {
                    Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                } else {
                    commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the form into mRequest and shows the dialog. It then fetches the token on a new
     * thread and calls applyInvoice, with callbacks on the main thread. Every callback dismisses
     * the dialog.
     */
    private void commit() {
        mRequest.setOrder_id(orderId);
        mRequest.setAddress(mEtAddress.getText().toString());
        mRequest.setAddressee(mEtAddressee.getText().toString());
        mRequest.setPhone(mEtPhone.getText().toString());
        mRequest.setTitle(mEtTitle.getText().toString());
        mDialog.show();
        // fetching the auth token may block, so it is done off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads accounts[0], so at least one account of the configured type must exist.
                userModel.once()
                        .setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .applyInvoice(mRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {
                            @Override
                            public void onCompleted() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request only closes the dialog and shows no message.
                                mDialog.dismiss();
                            }

                            @Override
                            public void onNext(Response response) {
                                mDialog.dismiss();
                                // Success here is status 200, while HomeActivity treats 0 as
                                // success. On other codes the server's message shows and the form
                                // stays open for another try.
                                if (response.getStatusCode() == 200) {
                                    Toast.makeText(InvoiceActivity.this, "提交成功,等待审核", Toast.LENGTH_SHORT).show();
                                    InvoiceActivity.this.finish();
                                } else {
                                    Toast.makeText(InvoiceActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }
}
