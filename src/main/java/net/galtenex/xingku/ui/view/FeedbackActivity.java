/*
 * Sends the user's feedback text to the server. onCreate sets up the user model, the account type
 * and token type, and the accounts; commit() needs all of them. commit() rejects empty text, then
 * on a new thread gets an auth token for the first account and sends the feedback, handling the
 * reply on the main thread. Status 200 thanks the user and closes the screen. Any other status
 * shows the server's message, and a network error shows the generic failure text.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.et_content)
    EditText etContent;

    UserModel userModel;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;
    Account[] accounts;
    String accountType;
    String tokenType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Trimmed first, so text made only of spaces counts as empty and is rejected with a toast
        // before any request.
        final String content = etContent.getText().toString().trim();
        if (content.equals("")) {
            Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token lookup runs on this new thread instead of the UI thread; the reply is
                // observed on the main thread.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .feedback(content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(FeedbackActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Response response) {
                                // Only status 200 closes the screen. Otherwise the text stays in
                                // the box so the user can send it again.
                                if (response.getStatusCode() == 200) {
                                    Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(FeedbackActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }
}
