/*
 * Runs the settings screen: it shows a title, opens sub-screens from the rows, and handles logout,
 * cache clearing and chat-history deletion. Views and click handlers come from the generated view
 * binder, and the AuthAccountManager field is filled by the members injector. Logout asks for
 * confirmation, then clears local account, contact and profile state before the chat logout. Only
 * a successful logout returns to the login screen. Cache clearing and history deletion do their
 * work on an RxJava io thread and report back on the main thread with a toast.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import chatuidemo.DemoHelper;
import chatuidemo.db.UserDao;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.common.util.Utils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    @Inject
    AuthAccountManager authAccountManager;
    private static final String LOGOUT_KEY = "logout";

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.ll_tag)
    LinearLayout lltag;
    @Bind(R.id.ll_account)
    LinearLayout mllAccount;
    @Bind(R.id.ll_changeinformation)
    LinearLayout llinformation;
    @Bind(R.id.ll_delete_all_conversation)
    LinearLayout llDeleteAllConversation;
    @Bind(R.id.btn_out)
    Button btnOut;
    @Bind(R.id.ll_message_setting)
    LinearLayout llMessageSetting;
    @Bind(R.id.ll_private_setting)
    LinearLayout llPrivateSetting;
    @Bind(R.id.ll_about)
    LinearLayout llAbout;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedBack;

    AccountManager accountManager;
    Account account;

    /**
     * The base activity takes its layout from this method. The layout has to contain every id that
     * the view binder requires.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    /**
     * The AccountManager obtained here is used by logout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = AccountManager.get(this);
        // mTitle is assigned only by the generated binder, so this line depends on that binding
        // having already happened during super.onCreate, the only call before it.
        mTitle.setText("设置");
    }

    /**
     * Handles the four views whose clicks the binder sends to this method, choosing by view id. An
     * id with no case falls through and does nothing.
     */
    @OnClick({R.id.ll_message_setting, R.id.ll_private_setting, R.id.ll_clear_cache,R.id.ll_delete_all_conversation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_private_setting:
                startActivity(PrivateSettingActivity.getCallingIntent(this));
                break;
            case R.id.ll_clear_cache:
                clearAllCache();
                break;

            case R.id.ll_delete_all_conversation:
                deleteAllConversation();
                break;

            case R.id.ll_message_setting:
                startActivity(MessageSettingActivity.getCallingIntent(this));
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_account)
    public void onAccount() {
        startActivity(new Intent(this, AccountActivity.class));
    }


    @OnClick(R.id.ll_feedback)
    public void onFeedBack() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @OnClick(R.id.ll_tag)
    public void toTags() {
        startActivity(new Intent(this, TagsActivity.class));
    }

    @OnClick(R.id.ll_changeinformation)
    public void toInformation() {
        startActivity(new Intent(this, MyInformationActivity.class));
    }

    @OnClick(R.id.ll_about)
    public void toAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must pick either the exit
     * button or the stay button, whose null listener just closes the dialog.
     */
    @OnClick(R.id.btn_out)
    public void logout() {
        new AlertDialog.Builder(this)
                .setMessage("确认退出吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the JPush alias for this device. The callback only logs the alias
                        // it gets back, so a failure here does not stop the rest of logout.
                        JPushInterface.setAlias(getApplicationContext(), "",
                                new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                                        TLog.log("--jpush--" + alias);
                                    }
                                });
                        // Removes the first account that Utils.getAccounts returns, so at least
                        // one account must exist. An empty array throws
                        // ArrayIndexOutOfBoundsException before any later step runs. The null
                        // callback and handler mean the removal result is never checked.
                        accountManager.removeAccount(Utils.getAccounts(getApplicationContext(), accountManager)[0], null, null);
                        // The contact list is overwritten with an empty list and the profile
                        // manager is reset before the chat logout starts. These steps have already
                        // happened even when the logout later fails.
                        UserDao userDao = new UserDao(SettingActivity.this);
                        userDao.saveContactList(new ArrayList<>());
                        DemoHelper.getInstance().getUserProfileManager().reset();
                        // The chat SDK's callbacks can arrive off the main thread, so both
                        // outcomes hop back through runOnUiThread before they touch the UI.
                        DemoHelper.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                SettingActivity.this.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // 重新显示登陆页面
                                        Intent intent = new Intent(SettingActivity.this, LoginxkActivity.class);
                                        // FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked
                                        // above an existing login screen. The accountType extra
                                        // tells the login screen which account type to create.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("accountType", getString(R.string.auth_account_type));
                                        startActivity(intent);
                                        // The saved "user" entry and the in-memory current user
                                        // are cleared only after the chat logout succeeds. commit
                                        // writes synchronously, so the entry is gone before
                                        // finish.
                                        SharedPreferences settings = getSharedPreferences("user", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();// 获取编辑器
                                        editor.remove("user");
                                        editor.commit();
                                        App.getInstance().setMe(null);
                                        finish();

                                    }
                                });


                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            // On failure only a toast is shown, the activity stays open, and the
                            // stored user and App's current user are kept, while the account and
                            // contacts removed earlier stay removed.
                            @Override
                            public void onError(int code, String message) {
                                SettingActivity.this.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Toast.makeText(App.getInstance(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                })
                .setNegativeButton("容我想想", null)
                .show();
    }

    /**
     * Gives other screens a single way to build the intent that opens this activity.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    /**
     * App.clearAllCache runs on an io thread and the result comes back on the main thread. The
     * work emits no items, only completion, so the user sees the success toast from onCompleted,
     * and an exception thrown by the work reaches onError instead.
     */
    private void clearAllCache() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("清除中");
        dialog.setCancelable(false);
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                App.getInstance().clearAllCache();
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                        Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(SettingActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A confirmation dialog comes first. Only the confirm button starts the deletion, which runs
     * EMChatManager.deleteAllConversation on an io thread and reports on the main thread. As in
     * clearAllCache, success arrives through onCompleted because no item is emitted.
     */
    private void deleteAllConversation() {
        new AlertDialog.Builder(this)
                .setMessage("确认清除聊天记录吗？")
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Observable.create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(Subscriber<? super Object> subscriber) {
                                EMChatManager.getInstance().deleteAllConversation();
                                subscriber.onCompleted();
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Object>() {
                                    @Override
                                    public void onCompleted() {
                                        Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Toast.makeText(SettingActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
