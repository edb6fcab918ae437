/*
 * Loads the signed-in user's conversation list for ConversationsActivity. onCreate reads the
 * account and token types from resources, looks up matching accounts once, and registers a request
 * under REQUEST_ID. That request fetches all conversations with the first account's token and
 * unwraps the entity's data. Results go to onLoadData and errors to onNetworkError. request() only
 * starts the registered request, so onCreate must have run before it.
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
import net.galtenex.xingku.api.entity.ConversationEntity;
import net.galtenex.xingku.api.entity.element.Conversation;
import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.common.internal.di.qualifier.ForApplication;
import net.galtenex.xingku.common.transformer.RefreshTokenTransformer;
import net.galtenex.xingku.common.transformer.SchedulerTransformer;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.ConversationsActivity;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class ConversationPresenter extends BaseRxPresenter<ConversationsActivity> {
    /**
     * Key under which the conversation load is registered in onCreate and started by request().
     */
    private static final int REQUEST_ID = 1;
    @Inject
    UserModel userModel;
    @Inject
    TokenModel tokenModel;
    @Inject
    @ForApplication
    Context context;
    @Inject
    AuthAccountManager authAccountManager;
    @Inject
    AccountManager accountManager;
    @Inject
    Prefser prefser;

    String accountType;
    String tokenType;
    /**
     * Snapshot taken once in onCreate; accounts added afterwards are not seen by this presenter
     * instance.
     */
    Account[] accounts;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        accountType = context.getString(R.string.auth_account_type);
        tokenType = context.getString(R.string.auth_token_type);
        accounts = accountManager.getAccountsByType(accountType);

        restartableLatestCache(REQUEST_ID, new Func0<Observable<List<Conversation>>>() {
            @Override
            public Observable<List<Conversation>> call() {
                // Wrapping the work in Observable.create defers the network call until
                // subscription; the emitted flag is not read by the flatMap that follows.
                Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        subscriber.onNext(accounts.length > 0);
                        subscriber.onCompleted();
                    }
                });
                return observable.flatMap(new Func1<Boolean, Observable<List<Conversation>>>() {
                    @Override
                    public Observable<List<Conversation>> call(Boolean aBoolean) {
                        return loadEMConversationList();
                    }
                })
                        .compose(new SchedulerTransformer<List<Conversation>>());
            }
        }, new Action2<ConversationsActivity, List<Conversation>>() {
            @Override
            public void call(ConversationsActivity activity, List<Conversation> conversations) {
                // Hands the unwrapped list straight to the activity.
                activity.onLoadData(conversations);
            }
        }, new Action2<ConversationsActivity, Throwable>() {
            @Override
            public void call(ConversationsActivity activity, Throwable throwable) {
                activity.onNetworkError(throwable);
            }
        });
    }

    /**
     * With no account the request goes out without a token, and the null-account path below
     * passes the server's refusal on instead of refreshing.
     */
    private Observable<List<Conversation>> loadEMConversationList() {
        //从网络获取Conversation
        return userModel.once()
                .setToken(authAccountManager.getAuthToken(accounts.length > 0 ? accounts[0] : null, accountType, tokenType))
                .conversationAll()
                .map(new Func1<ConversationEntity, List<Conversation>>() {
                    // Discards the rest of the response entity and passes on only its data list.
                    @Override
                    public List<Conversation> call(ConversationEntity conversationEntity) {
                        return conversationEntity.getData();
                    }
                })
                .compose(new RefreshTokenTransformer<List<Conversation>>(tokenModel,
                        authAccountManager, accountManager, accounts.length > 0 ? accounts[0] : null,
                        accountType, tokenType));
    }

    /**
     * Restarts the request registered in onCreate; it fails if called before onCreate has run.
     */
    public void request() {
        start(REQUEST_ID);
    }
}
