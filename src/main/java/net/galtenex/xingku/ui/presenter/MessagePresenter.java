/*
 * Loads the pages of one conversation's messages for MessagesActivity and sends new messages.
 * onCreate registers two requests: REQUEST_ID fetches 20 messages for the stored conversation,
 * user and page, and REQUEST_SEND_MESSAGE posts the stored body to the stored user. The public
 * methods only set the shared fields page, conversationId, relativeUserId and body, then start one
 * of these requests, which reads the fields when it runs. A successful send starts REQUEST_ID
 * again with page 1, so the newest messages are reloaded.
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
import net.galtenex.xingku.api.entity.MessageEntity;
import net.galtenex.xingku.api.entity.element.Message;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.common.internal.di.qualifier.ForApplication;
import net.galtenex.xingku.common.transformer.RefreshTokenTransformer;
import net.galtenex.xingku.common.transformer.SchedulerTransformer;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.MessagesActivity;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class MessagePresenter extends BaseRxPresenter<MessagesActivity> {
    private static final int REQUEST_ID = 1;
    private static final int REQUEST_SEND_MESSAGE = 2;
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
    Account[] accounts;

    /**
     * One-based page of the message list; 1 means the newest page, and higher values reach further
     * back.
     */
    private int page = 1;
    /**
     * Together with relativeUserId this stays 0 until request() is called; refresh() treats both
     * being 0 as not yet requested.
     */
    private int conversationId = 0;
    private int relativeUserId = 0;
    private String body = "";

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        accountType = context.getString(R.string.auth_account_type);
        tokenType = context.getString(R.string.auth_token_type);
        accounts = accountManager.getAccountsByType(accountType);

        restartableFirst(REQUEST_ID, new Func0<Observable<List<Message>>>() {
            @Override
            public Observable<List<Message>> call() {
                Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // The flag only defers the load until subscription; the flatMap below does
                        // not read its value.
                        subscriber.onNext(accounts.length > 0);
                        subscriber.onCompleted();
                    }
                });
                return observable.flatMap(new Func1<Boolean, Observable<List<Message>>>() {
                    @Override
                    public Observable<List<Message>> call(Boolean aBoolean) {
                        // The fields are read here, when the request runs, so the values set by
                        // the most recent request, refresh or loadLastPage call are used.
                        return loadMessagesList(conversationId, relativeUserId, page);
                    }
                })
                        .compose(new SchedulerTransformer<List<Message>>());
            }
        }, new Action2<MessagesActivity, List<Message>>() {
            @Override
            public void call(MessagesActivity activity, List<Message> message) {
                // Page 1 replaces the shown messages; any other page is handed over as older
                // messages to add.
                if (page == 1)
                    activity.onRefreshDataLoad(message);
                else {
                    // An empty older page undoes the increment: if page 3 returns nothing, page
                    // drops back to 2, and the next loadLastPage asks for page 3 again.
                    if (message.size() == 0) {
                        page--;
                    }
                    activity.onPreviousDataLoadMore(message);
                }
            }
        }, new Action2<MessagesActivity, Throwable>() {
            @Override
            public void call(MessagesActivity activity, Throwable throwable) {
                activity.onNetworkError(throwable);
            }
        });

        // The send request is registered under its own key, so sending does not replace the
        // message-list request.
        restartableLatestCache(REQUEST_SEND_MESSAGE, new Func0<Observable<Response>>() {
            @Override
            public Observable<Response> call() {
                Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // The value is always true and unused; it only defers sendMessage until
                        // subscription.
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                });

                return observable.flatMap(new Func1<Boolean, Observable<Response>>() {
                    @Override
                    public Observable<Response> call(Boolean aBoolean) {
                        return sendMessage();
                    }
                })
                        .compose(new SchedulerTransformer<Response>());
            }
        }, new Action2<MessagesActivity, Response>() {
            @Override
            public void call(MessagesActivity activity, Response response) {
                //重新发起获取聊天列表请求
                if (response.getStatusCode() == 200) {
                    start(REQUEST_ID);
                } else {
                    activity.onNetworkError(new Throwable(response.getMessage()));
                }
            }
        }, new Action2<MessagesActivity, Throwable>() {
            @Override
            public void call(MessagesActivity activity, Throwable throwable) {
                activity.onNetworkError(throwable);
            }
        });
    }

    /**
     * Sends the stored body to relativeUserId, using the first account's token, or none when no
     * account exists.
     */
    private Observable<Response> sendMessage() {
        return userModel.once()
                .setToken(authAccountManager.getAuthToken(accounts.length > 0 ? accounts[0] : null, accountType, tokenType))
                .sendMessage(relativeUserId, body)
                .compose(new RefreshTokenTransformer<Response>(tokenModel,
                        authAccountManager, accountManager, accounts.length > 0 ? accounts[0] : null,
                        accountType, tokenType));

    }

    private Observable<List<Message>> loadMessagesList(int conversationId, int relativeUserId, int page) {
        //从网络获取Message List
        return userModel.once()
                .setToken(authAccountManager.getAuthToken(accounts.length > 0 ? accounts[0] : null, accountType, tokenType))
                .messageAll(conversationId, relativeUserId, 20, page)
                .map(new Func1<MessageEntity, List<Message>>() {
                    @Override
                    public List<Message> call(MessageEntity messageEntity) {
                        return messageEntity.getData();
                    }
                })
                .compose(new RefreshTokenTransformer<List<Message>>(tokenModel,
                        authAccountManager, accountManager, accounts.length > 0 ? accounts[0] : null,
                        accountType, tokenType));
    }

    /**
     * All three values are kept for later refresh and loadLastPage calls.
     */
    public void request(int conversationId, int relativeUserId, int page) {
        this.conversationId = conversationId;
        this.relativeUserId = relativeUserId;
        this.page = page;
        start(REQUEST_ID);
    }

    public void refresh() {
        // Guards against refreshing before any conversation or user has been set through
        // request().
        if (0 == conversationId && relativeUserId == 0)
            throw new IllegalStateException("must call request first");

        this.page = 1;
        start(REQUEST_ID);
    }

    public void send(String body) {
        // Page is reset before sending so the reload that follows a successful send shows the
        // newest messages.
        this.page = 1;
        this.body = body;
        start(REQUEST_SEND_MESSAGE);
    }

    public void loadLastPage() {
        // Advances to the next older page; the success handler steps page back if that page comes
        // back empty.
        this.page += 1;
        start(REQUEST_ID);
    }
}
