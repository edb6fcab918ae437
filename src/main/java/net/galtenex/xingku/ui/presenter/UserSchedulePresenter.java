/*
 * Loads a user's schedule for a uid and a time range and hands the list to UserScheduleActivity.
 * onCreate reads the account type and token type from string resources and looks up matching
 * accounts once. It then registers a restartable request under REQUEST_ID, whose factory builds
 * the observable. request stores uid, sTime and eTime in fields and then starts that request, so
 * the factory uses whatever the latest request call left. Results reach the view's onLoadData and
 * failures its onNetworkError.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.github.pwittchen.prefser.library.Prefser;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.List;

import javax.inject.Inject;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.ScheduleEntity;
import net.galtenex.xingku.api.entity.element.Schedule;
import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.common.internal.di.qualifier.ForApplication;
import net.galtenex.xingku.common.transformer.SchedulerTransformer;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.UserScheduleActivity;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class UserSchedulePresenter extends BaseRxPresenter<UserScheduleActivity> {

    // 请求唯一标记
    private static final int REQUEST_ID = 1;
    @Inject
    UserModel userModel;
    @Inject
    @ForApplication
    Context context;
    @Inject
    AuthAccountManager authAccountManager;
    @Inject
    AccountManager accountManager;
    @Inject
    Prefser prefser;

    /**
     * Snapshot taken once in onCreate; accounts added or removed afterwards are not seen by later
     * requests on this presenter instance.
     */
    Account[] accounts;
    String accountType;
    String tokenType;

    // 请求参数
    int uid;
    /**
     * Written only by request; before the first request call the strings are null and uid is 0.
     */
    String eTime;
    String sTime;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // context and accountManager are injected fields, so member injection must finish before
        // onCreate reaches these lines.
        accountType = context.getString(R.string.auth_account_type);
        tokenType = context.getString(R.string.auth_token_type);
        accounts = accountManager.getAccountsByType(accountType);
        // The factory is not run here but when the request is started, so it reads the parameter
        // fields current at that moment.
        restartableLatestCache(REQUEST_ID,
                new Func0<Observable<List<Schedule>>>() {
                    @Override
                    public Observable<List<Schedule>> call() {
                        return Observable
                                .create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(Subscriber<? super Boolean> subscriber) {
                                        // Emits a single value and completes, so the flatMap below
                                        // issues exactly one load per subscription.
                                        subscriber.onNext(accounts.length > 0);
                                        subscriber.onCompleted();
                                    }
                                })
                                .flatMap(new Func1<Boolean, Observable<List<Schedule>>>() {
                                    @Override
                                    public Observable<List<Schedule>> call(Boolean aBoolean) {
                                        // Reads the fields when the observable is subscribed, not
                                        // when onCreate ran.
                                        return loadUserScheduleList(uid, sTime, eTime);
                                    }
                                }).compose(new SchedulerTransformer<List<Schedule>>());
                    }
                },
                new Action2<UserScheduleActivity, List<Schedule>>() {
                    @Override
                    public void call(UserScheduleActivity userScheduleActivity, List<Schedule> schedules) {
                        // Delivered through the registered callbacks, which receive the current
                        // view instance as their first argument.
                        userScheduleActivity.onLoadData(schedules);
                    }
                }, // OnNext
                new Action2<UserScheduleActivity, Throwable>() {
                    @Override
                    public void call(UserScheduleActivity userScheduleActivity, Throwable throwable) {
                        userScheduleActivity.onNetworkError(throwable);
                    }
                });// OnError
    }

    /**
     * With no account of accountType the request goes out without a token, and the server's
     * refusal reaches onNetworkError through the error callback.
     */
    private Observable<List<Schedule>> loadUserScheduleList(int uid, String sTime, String eTime) {
        // The token comes from the first account of accountType; when none exist, null is passed
        // as the account. The ScheduleEntity reply is then mapped to its data list.
        return userModel
                .once()
                .setToken(authAccountManager.getAuthToken(
                        accounts.length > 0 ? accounts[0] : null,
                        accountType,
                        tokenType))
                .getuserschedule(uid, sTime, eTime, "1000", 1)
                .map(new Func1<ScheduleEntity, List<Schedule>>() {
                    @Override
                    public List<Schedule> call(ScheduleEntity scheduleEntity) {
                        return scheduleEntity.getData();
                    }
                });
    }

    /**
     * Order matters: the three fields are written before start so the factory sees this call's
     * values. Example: request(7, s, e) sets uid to 7, and start(REQUEST_ID) then runs a load for
     * uid 7 over s to e.
     */
    public void request(int uid, String sTime, String eTime) {
        this.uid = uid;
        this.sTime = sTime;
        this.eTime = eTime;
        start(REQUEST_ID);
    }
}
