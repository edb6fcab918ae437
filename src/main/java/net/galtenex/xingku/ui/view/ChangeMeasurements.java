/*
 * Lets the user edit bust, waist and hip values and send them to the server as a profile change.
 * onCreate prepares the user model, the account and token types and an empty change request, then
 * fills the title bar and shows the save text. Tapping save checks that all three fields are
 * filled, copies them into the request and calls tochange. tochange shows a progress dialog, hides
 * the keyboard and sends the request from a background thread, closing the screen with RESULT_OK
 * when the server answers.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeMeasurements extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et_bust)
    EditText mEtBust;
    @Bind(R.id.et_waist)
    EditText mEtWaist;
    @Bind(R.id.et_hip)
    EditText mEtHip;
    UserModel userModel;
    ChangeProfilerequest request;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    Account[] accounts;
    String accountType;
    String tokenType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_measurements;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModel(ChangeMeasurements.this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(ChangeMeasurements.this);
        authAccountManager = new AuthAccountManager(ChangeMeasurements.this, accountManager);
        // Only accounts of the app's own account type are fetched here; tochange later takes the
        // first of them to get the token.
        accounts = accountManager.getAccountsByType(accountType);
        request = new ChangeProfilerequest();

        mTvTitle.setText("三围");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // An empty box in any of the three fields stops the save with a toast; only an
                // exactly empty string is caught, so a field holding only spaces passes the check.
                if (mEtBust.getText().toString().equals("") || mEtWaist.getText().toString().equals("") || mEtHip.getText().toString().equals(""))
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                else {
                    request.setBust(mEtBust.getText().toString());
                    request.setWaist(mEtWaist.getText().toString());
                    request.setHip(mEtHip.getText().toString());
                    tochange();
                }
                break;
            default:
                break;
        }
    }

    private void tochange() {
        final ProgressDialogs progress = new ProgressDialogs(this);
        progress.showDialog();
        CloseKeyBoard();
        // The token lookup inside run happens on this new thread rather than the UI thread. The
        // change call is then subscribed on the io scheduler and observed on the main thread, so
        // closing the dialog, the toast and finish all run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .changeProfile(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {

                            @Override
                            public void onCompleted() {
                                progress.closeDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                progress.closeDialog();
                            }

                            @Override
                            public void onNext(UserEntity.AUser aUser) {
                                progress.closeDialog();
                                Toast.makeText(ChangeMeasurements.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // RESULT_OK tells the activity that started this screen that the
                                // measurements were changed.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
            }
        }).start();
    }

    private void CloseKeyBoard() {
        /* 隐藏软键盘 */
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The bust field's window token identifies the window whose soft keyboard is hidden. All
        // three boxes share that window, so the keyboard goes whichever field had focus.
        imm.hideSoftInputFromWindow(mEtBust.getWindowToken(), 0);
    }

}
