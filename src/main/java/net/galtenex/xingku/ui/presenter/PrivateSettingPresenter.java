/*
 * Drives two server calls for the privacy settings screen: updating one profile setting, and
 * clearing stored position info. onCreate reads the account type, the token type and the matching
 * device accounts once, then registers one restartable pipeline per call. The public request
 * methods only prepare state and start the pipeline by its id. Both pipelines attach the first
 * account's auth token to a one-shot user model call and pass the result through a token-refresh
 * step before it reaches the activity.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.github.pwittchen.prefser.library.Prefser;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Inject;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.internal.di.qualifier.ForApplication;
import net.galtenex.xingku.common.transformer.RefreshTokenTransformer;
import net.galtenex.xingku.common.transformer.SchedulerTransformer;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.PrivateSettingActivity;

import nucleus.presenter.RxPresenter;

import rx.Observable;
import rx.Subscriber;

public class PrivateSettingPresenter extends RxPresenter<PrivateSettingActivity> {
    /**
     * These are restartable ids, and they must stay distinct because start() looks up a pipeline
     * by this number.
     */
    private static final int REQUEST_CHANGE_PROFILE = 1;
    private static final int REQUEST_CLEAR_POSITION_INFO = 2;

    @Inject
    @ForApplication
    Context context;
    @Inject
    UserModel userModel;
    @Inject
    TokenModel tokenModel;
    @Inject
    Prefser prefser;
    @Inject
    AuthAccountManager authAccountManager;
    @Inject
    AccountManager accountManager;
    /**
     * Set once in onCreate and shared by both calls; accounts added or removed later are not seen
     * until the presenter is created again.
     */
    String accountType;
    String tokenType;
    Account[] accounts;
    /**
     * Holds the single setting to change. Each requestChange call replaces it just before start,
     * and it is only read when the profile pipeline subscribes, so the last assignment before then
     * wins.
     */
    private ChangeProfilerequest request;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        accountType = context.getString(R.string.auth_account_type);
        tokenType = context.getString(R.string.auth_token_type);
        // getAccountsByType returns an empty array, not null, when nothing matches, which is why
        // the calls below test the length.
        accounts = accountManager.getAccountsByType(accountType);
        // The latest-cache restartable keeps the most recent result and hands it to the activity
        // once one is attached, so a result that lands while the activity is being recreated still
        // arrives.
        restartableLatestCache(REQUEST_CHANGE_PROFILE, () -> {
            Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    // Emitting one true and completing makes changeProfile a deferred step: the
                    // token lookup and the read of request happen on each subscription, not when
                    // this factory is registered.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            });
            return observable
                    .flatMap(aBoolean -> changeProfile())
                    .compose(new SchedulerTransformer<>());
        },
                (privateSettingActivity, aUser) -> {
                    // Stores the returned user data under "user" and as the in-memory user, so
                    // later reads take the updated profile.
                    SharpeUtils.putBean(context, "user", aUser.getData());
                    App.getInstance().setMe(aUser.getData());
                    privateSettingActivity.changeSucceed();
                },
                (privateSettingActivity, throwable) -> privateSettingActivity.networkError(throwable));
        restartableLatestCache(REQUEST_CLEAR_POSITION_INFO, () -> {
            Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            });
            return observable
                    .flatMap(aBoolean -> clearPositionInfo())
                    .compose(new SchedulerTransformer<>());
        },
                (privateSettingActivity, response) -> {
                    // Only status 200 reaches the view; any other status ends without a callback,
                    // while thrown errors go to networkError.
                    if (response.getStatusCode() == 200) {
                        privateSettingActivity.clearSucceed();
                    }
                }, (privateSettingActivity, throwable) -> privateSettingActivity.networkError(throwable));
    }

    /**
     * With an empty accounts array the request goes out without a token, and the ternary below
     * passes the server's refusal on instead of refreshing.
     */
    private Observable<UserEntity.AUser> changeProfile() {
        return userModel
                .once()
                .setToken(authAccountManager.getAuthToken(accounts.length > 0 ? accounts[0] : null, accountType, tokenType))
                .changeProfile(request)
                .compose(new RefreshTokenTransformer<>(tokenModel, authAccountManager, accountManager,
                        accounts.length > 0 ? accounts[0] : null,
                        accountType,
                        tokenType));
    }

    private Observable<Response> clearPositionInfo() {
        return userModel
                .once()
                .setToken(authAccountManager.getAuthToken(accounts.length > 0 ? accounts[0] : null, accountType, tokenType))
                .clearPositionInfo()
                .compose(new RefreshTokenTransformer<>(tokenModel, authAccountManager, accountManager,
                        accounts.length > 0 ? accounts[0] : null,
                        accountType,
                        tokenType));
    }

    /**
     * start runs the factory registered for this id in onCreate, so onCreate must have run first.
     */
    public void requestClearPositionInfo() {
        start(REQUEST_CLEAR_POSITION_INFO);
    }

    public void requestChangeReceiveSetting(boolean isReceive) {
        // A fresh request sets only the receive-message flag, so a setting changed by an earlier
        // call is not sent again.
        request = new ChangeProfilerequest();
        request.setIsReceiveMessage(isReceive);
        start(REQUEST_CHANGE_PROFILE);
    }

    public void requestChangeShowContactInfoSetting(boolean isShow) {
        request = new ChangeProfilerequest();
        request.setIsShowContactInfo(isShow);
        start(REQUEST_CHANGE_PROFILE);
    }
}
