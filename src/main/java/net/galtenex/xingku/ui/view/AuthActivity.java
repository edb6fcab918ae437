/*
 * Identity verification screen. onCreate looks up the app's accounts and starts a background fetch
 * of the review state, which may disable the commit button. Tapping the photo opens
 * ChoosePhotoActivity; its result is resolved to a file path, previewed, and turned into mFile by
 * ImageUtils.scal. Commit checks that name, ID number and mFile are all present, then sends them
 * with the first account's auth token and closes the screen on code 0. Every request fetches the
 * token on a new thread, runs on the io scheduler and handles its result on the main thread.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import eu.unicate.retroauth.AuthAccountManager;

import java.io.File;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.AuanthResponse;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.ImageUtils;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 实名认证: 显示当前审核状态; 填真实姓名、身份证号, 选一张证件照 (ChoosePhotoActivity) 后提交
 */
public class AuthActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_idno)
    EditText mEtIdno;
    @Bind(R.id.iv_photo)
    ImageView mIvPhoto;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * Request code for the photo picker; onActivityResult ignores results carrying any other code.
     */
    public static final int CHOOSE_PHOTO = 1;
    UserModel userModel;
    String accountType;
    String tokenType;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    /**
     * Filled in onCreate; the first entry's token authorises both requests.
     */
    Account[] accounts;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Null until a photo is chosen; the commit check refuses to submit while it is null.
     */
    private File mFile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auth;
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
        mTvTitle.setText("实名认证");
        getauth();
    }

    /*
    获取认证状态: 审核中或已通过时不能再提交
     */
    private void getauth() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getAuanth(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<AuanthResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(AuanthResponse auanthResponse) {
                                // A non-zero code leaves the screen as laid out; onError is empty,
                                // so a failed request does too.
                                if (auanthResponse.getCode() != 0) {
                                    return;
                                }
                                // State 0 and 1 disable commit, state 2 only changes the text; any
                                // other value leaves the text unchanged and commit enabled.
                                int state = auanthResponse.getData().getState();
                                if (state == 0) {
                                    mTvState.setText("审核中，请耐心等待");
                                    mBtnCommit.setEnabled(false);
                                } else if (state == 1) {
                                    mTvState.setText("已通过实名认证");
                                    mBtnCommit.setEnabled(false);
                                } else if (state == 2) {
                                    mTvState.setText("审核未通过，请重新提交");
                                }
                            }
                        });
            }
        }).start();
    }

    @OnClick({R.id.iv_back, R.id.iv_photo, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_photo:
                startActivityForResult(new Intent(this, ChoosePhotoActivity.class), CHOOSE_PHOTO);
                break;
            case R.id.btn_commit:
                // Trimmed text must be non-empty for both fields, so input of only spaces counts
                // as empty.
                if (mEtName.getText().toString().trim().equals("") || mEtIdno.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "姓名和身份证号不能为空", Toast.LENGTH_SHORT).show();
                } else if (mFile == null) {
                    Toast.makeText(this, "请上传证件照片", Toast.LENGTH_SHORT).show();
                } else {
                    tocommit();
                }
                break;
        }
    }

    private void tocommit() {
        // The dialog is shown before the thread starts and closed in onNext or onError.
        final ProgressDialogs progressDialogs = new ProgressDialogs(this);
        progressDialogs.showDialog();
        // Text is read here on the main thread and captured as finals for the worker thread.
        final String name = mEtName.getText().toString().trim();
        final String num = mEtIdno.getText().toString().trim();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // mFile is read when the thread runs, after the commit check found it set.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .toAuanth(name, num, mFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<AuanthResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                progressDialogs.closeDialog();
                                Toast.makeText(AuthActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(AuanthResponse auanthResponse) {
                                progressDialogs.closeDialog();
                                // Code 0 confirms and closes the screen; any other code shows the
                                // server's message and keeps the form.
                                if (auanthResponse.getCode() == 0) {
                                    Toast.makeText(AuthActivity.this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(AuthActivity.this, auanthResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * ChoosePhotoActivity 选好图返回 1 和 "uri"; 取消返回 2
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and any result except 1, so cancelling leaves mFile as it
        // was.
        if (requestCode != CHOOSE_PHOTO || resultCode != 1) {
            return;
        }
        Uri uri = Uri.parse(data.getStringExtra("uri"));
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        // Falls back to the content-resolver lookup when the non-standard URI form gives no path.
        if (path == null) {
            path = ImageUtils.getAbsoluteImagePath(this, uri);
        }
        // When neither lookup finds a path, the preview and mFile stay unchanged.
        if (path != null) {
            imageLoader.displayImage("file://" + path, mIvPhoto);
            // Keeps the File returned by ImageUtils.scal for this path; that file is what tocommit
            // sends.
            mFile = ImageUtils.scal(path);
        }
    }
}
