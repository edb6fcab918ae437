/*
 * Screen that lists six job names and saves the tapped one to the user's profile. A tap builds a
 * profile-change request holding the item's position as text and remembers the job name. tochange
 * then shows a progress dialog, gets a token for the first account on a new thread and sends the
 * request, with callbacks on the main thread. Only a successful reply returns the job name to the
 * caller with RESULT_OK, while a failure shows a toast and keeps the screen open.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.common.adapter.ChooseJobAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseJobActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_job)
    ListView mLvJob;
    private ChooseJobAdapter mJobAdapter;
    String[] mjob;
    UserModel userModel;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    String accountType;
    String tokenType;
    Account[] accounts;
    String job="";
    ChangeProfilerequest request;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosejob;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel=new UserModel(this,null);
        accountType=getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager=AccountManager.get(this);
        authAccountManager=new AuthAccountManager(this,accountManager);
        accounts=accountManager.getAccountsByType(accountType);
        mTvTitle.setText("选择职业");
        // Order matters here, because the request sends the index into this array, not the name.
        mjob=new String[]{"游客","艺人","演出","媒体","机构","经纪人"};
        mJobAdapter=new ChooseJobAdapter(this,mjob);
        mLvJob.setAdapter(mJobAdapter);
        mLvJob.setOnItemClickListener(this);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // Closes without setting a result.
        finish();
    }
    private void tochange(){
        // The dialog is closed in onNext, onCompleted and onError.
        ProgressDialogs mdialog=new ProgressDialogs(this);
        mdialog.showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses accounts[0], so a fetch needs at least one account of this type.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0],accountType,tokenType))
                        .changeProfile(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {
                            @Override
                            public void onCompleted() {
                                mdialog.closeDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mdialog.closeDialog();
                                Toast.makeText(ChooseJobActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(UserEntity.AUser aUser) {
                                mdialog.closeDialog();
                                // Adds the extra to the intent this screen was started with and
                                // sends that intent back as the result.
                                Intent intent=getIntent();
                                intent.putExtra("job", job);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping the fourth row sends job "3" and returns the fourth name in mjob as the
        // job extra.
        request=new ChangeProfilerequest();
        request.setJob(""+position);
         job=mjob[position];
        tochange();
    }
}
