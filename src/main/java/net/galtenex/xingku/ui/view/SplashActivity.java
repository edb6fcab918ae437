/*
 * Fetches the topic categories on an io thread. On success it stores them under the key "cate" and
 * moves on; on failure it moves on without storing anything. toNext opens MainActivity when any
 * account exists and the login screen otherwise, then closes the splash. getBean is the read side
 * of the same store.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.CategorysEntity;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.common.util.Utils;
import net.galtenex.xingku.model.TopicModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动页: 取分类缓存为 "cate", 已登录进主页, 否则进登录页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TopicModel(this, null).getCategorys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CategorysEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 取不到时用上次缓存的分类
                        TLog.log("getCategorys", String.valueOf(e.getMessage()));
                        // Navigation happens on failure too, so a failed fetch does not leave the
                        // app stuck on the splash.
                        toNext();
                    }

                    @Override
                    public void onNext(CategorysEntity categorysEntity) {
                        // The categories are stored before navigating, so the entry exists by the
                        // time the next activity starts.
                        SharpeUtils.putBean(SplashActivity.this, "cate", categorysEntity);
                        toNext();
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    private void toNext() {
        // Any account returned by Utils.getAccounts counts as logged in.
        if (Utils.getAccounts(this, AccountManager.get(this)).length > 0) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, LoginxkActivity.class);
            // The login screen receives the account type as an extra.
            intent.putExtra("accountType", getString(R.string.auth_account_type));
            startActivity(intent);
        }
        // Runs on both branches, so pressing back never returns to the splash.
        finish();
    }

    /**
     * 读启动时缓存的对象 (如 "cate")
     */
    public static Object getBean(Context context, String key) {
        return SharpeUtils.getBean(context, key);
    }
}
