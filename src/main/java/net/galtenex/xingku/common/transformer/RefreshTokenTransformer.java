/*
 * Rx transformer that retries a request after refreshing the account's token when the request
 * fails with HTTP 401. retryWhen passes each error to a handler that either forwards it or runs
 * refreshToken(). A Token emitted by the refresh makes retryWhen resubscribe the source.
 * refreshToken() stores the new token and refresh token on the account and registers the
 * old-to-new pair with BaseModel.renewToken(), which is how the resubscribed request sends the new
 * token.
 */
package net.galtenex.xingku.common.transformer;

import android.accounts.Account;
import android.accounts.AccountManager;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.common.base.BaseModel;
import net.galtenex.xingku.model.TokenModel;

import retrofit.RetrofitError;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 请求返回 401 时用 refresh_token 刷新 token, 保存到账户后重试 (RETRY_COUNT 次).
 * 重试会重新订阅原请求, 请求发出时换用新 token. account 为 null 时不刷新, 错误直接传下去.
 */
public class RefreshTokenTransformer<T> extends RetryTransformer implements Observable.Transformer<T, T> {

    private final TokenModel tokenModel;
    private final AuthAccountManager authAccountManager;
    private final AccountManager accountManager;
    private final Account account;
    private final String accountType;
    private final String tokenType;

    public RefreshTokenTransformer(TokenModel tokenModel, AuthAccountManager authAccountManager,
                                   AccountManager accountManager, Account account,
                                   String accountType, String tokenType) {
        this.tokenModel = tokenModel;
        this.authAccountManager = authAccountManager;
        this.accountManager = accountManager;
        this.account = account;
        this.accountType = accountType;
        this.tokenType = tokenType;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                // The counter lives inside the retryWhen function, so each subscription to the
                // transformed observable starts at zero. A one-element array lets the inner
                // function increment it.
                final int[] retries = {0};
                return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable error) {
                        // The checks short-circuit in order, so the counter advances only when an
                        // account exists. With RETRY_COUNT 2, the first two 401s refresh (0 and 1
                        // are below 2) and the third is passed on.
                        if (account == null || retries[0]++ >= RETRY_COUNT || !isUnauthorized(error)) {
                            return Observable.error(error);
                        }
                        // If the refresh itself fails, the original 401 goes downstream instead of
                        // the refresh error.
                        return refreshToken().onErrorResumeNext(Observable.<Token>error(error));
                    }
                });
            }
        });
    }

    private Observable<Token> refreshToken() {
        // Read before refreshing, so the renewal is keyed by the token that was stored when the
        // request failed.
        final String oldToken = authAccountManager.getAuthToken(account, accountType, tokenType);
        return tokenModel
                .refreshToken(accountManager.getUserData(account, "refresh_token"))
                .doOnNext(new Action1<Token>() {
                    @Override
                    public void call(Token token) {
                        // These writes run in doOnNext, before the Token reaches retryWhen, so the
                        // account and the renewal map are updated before the request is
                        // resubscribed.
                        accountManager.setAuthToken(account, tokenType, token.getToken());
                        accountManager.setUserData(account, "refresh_token", token.getRefreshToken());
                        BaseModel.renewToken(oldToken, token.getToken());
                    }
                });
    }

    private static boolean isUnauthorized(Throwable error) {
        // Errors without a response, such as network failures, are not counted as 401 and never
        // trigger a refresh.
        return error instanceof RetrofitError
                && ((RetrofitError) error).getResponse() != null
                && ((RetrofitError) error).getResponse().getStatus() == 401;
    }
}
