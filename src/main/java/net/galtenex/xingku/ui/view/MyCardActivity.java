/*
 * Lets the user pick one image as their card and upload it. onCreate sets up the account lookups
 * the upload needs and shows any existing card passed in the intent's card extra. Tapping the card
 * opens a single-image picker. onActivityResult shows the chosen file and keeps a processed copy
 * in mFile, which the commit button requires. Commit then fetches a token for the first account
 * and uploads the file through UserModel. On success the returned user data is saved and the
 * screen closes; on failure the progress dialog closes and an error toast appears.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import eu.unicate.retroauth.AuthAccountManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.ImageUtils;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCardActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_card)
    ImageView mIvCard;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    AuthAccountManager authAccountManager;

    String accountType;
    String tokenType;

    AccountManager accountManager;
    Account[] accounts;
    UserModel userModel;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Paths returned by the picker; only the first is used.
     */
    private List<String> returnlist = new ArrayList<String>();

    /**
     * Set only in onActivityResult; while it is null, commit refuses to upload and shows a toast.
     */
    private File mFile;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mycard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText("我的名片");
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        // Accounts of the app's auth type; commit uses the first one for its token.
        accounts = accountManager.getAccountsByType(accountType);
        Intent intent = getIntent();
        // The existing card is shown only when the extra is present and non-empty.
        if (intent.getStringExtra("card") != null && !intent.getStringExtra("card").equals("")) {
            imageLoader.displayImage(intent.getStringExtra("card"), mIvCard);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_card, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_card:
                // Picker options allow the camera and at most one image; the result comes back to
                // onActivityResult under request code 4.
                int selectedMode = 1;
                int maxNum = 1; //最大选择图片数量
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                // 是否显示拍摄图片
                intent.putExtra("show_camera", true);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", maxNum);
                // 选择模式
                intent.putExtra("select_count_mode", selectedMode);
                startActivityForResult(intent, 4);
                break;
            case R.id.btn_commit:
                if (mFile != null) {
                    final ProgressDialogs progressDialogs = new ProgressDialogs(this);
                    progressDialogs.showDialog();
                    // The token is fetched on a new thread, off the main thread. The upload is
                    // then subscribed on the io scheduler and observed on the main thread, so the
                    // toasts and finish() run there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).updatecard(mFile)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<UserEntity.AUser>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            progressDialogs.closeDialog();
                                            Toast.makeText(MyCardActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(UserEntity.AUser aUser) {
                                            // Saves the returned user data under the user key
                                            // before closing the screen.
                                            SharpeUtils.putBean(MyCardActivity.this, "user", aUser.getData());
                                            Toast.makeText(MyCardActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    });
                        }
                    }).start();
                } else {
                    Toast.makeText(MyCardActivity.this, "图片不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 获取返回的图片列表
            returnlist = data.getStringArrayListExtra("select_result");
            imageLoader.displayImage("file://" + returnlist.get(0).toString(), mIvCard);
            // mFile points at the path ImageUtils.scal returns for the picked image, not at the
            // picked file itself.
            mFile = new File(ImageUtils.scal(returnlist.get(0)).toString());
        }
    }
}
