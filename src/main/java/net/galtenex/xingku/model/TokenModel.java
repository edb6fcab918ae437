/*
 * Builds the token requests of TokenApi, each returned as an rx Observable from the service that
 * BaseModel.getService() provides for getServiceClass(). Guest, user and refresh requests send an
 * AuthType constant together with the fixed client id and secret strings. The account login,
 * third-party login and register calls pass their arguments through to the API. The password reset
 * call yields a plain Response instead of a Token.
 */
package net.galtenex.xingku.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import net.galtenex.xingku.api.TokenApi;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.common.base.BaseModel;
import net.galtenex.xingku.common.provider.TokenProvider;
import net.galtenex.xingku.common.qualifier.AuthType;

import rx.Observable;

public class TokenModel extends BaseModel<TokenApi, TokenModel> {

    public TokenModel(@NonNull Context context, @Nullable TokenProvider tokenProvider) {
        super(context, tokenProvider);
    }

    @Override
    protected Class<TokenApi> getServiceClass() {
        return TokenApi.class;
    }

    public Observable<Token> tokenGenerator() {
        return getService().getToken(
                AuthType.AUTH_TYPE_GUEST,
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET");
    }

    /**
     * The tokenGenerator overloads differ only in how many strings they take. Two strings reach
     * this user grant, three reach the account login, and four reach registration, so adding or
     * removing an argument silently changes which request is made.
     */
    public Observable<Token> tokenGenerator(String username, String loginToken) {
        return getService().getToken(
                AuthType.AUTH_TYPE_USER,
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                username,
                loginToken
        );
    }

    /**
     * 刷新token
     */
    public Observable<Token> refreshToken(String refresh) {
        return getService().refreshToken(
                AuthType.AUTH_TYPE_REFRESH,
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                refresh
        );
    }

    /**
     * 账号登录
     */
    public Observable<Token> tokenGenerator(String loginToken, String phone, String pwd) {
        // The login token comes first in this method's parameters but is passed last to
        // getLoginToken.
        return getService().getLoginToken(phone, pwd, loginToken);
    }
    /***
     *第三方登录
     */
    public Observable<Token> thiredlogin(String party, String uid, String access_token, String grant_type) {
        return getService().getLoginToken(party, uid, access_token,grant_type);
    }

    /***
     *注册
     */

    public Observable<Token> tokenGenerator(String registerToken, String mobile, String password,String verification) {
        // The register token likewise moves from the first parameter to the last argument.
        return getService().getRegisterToken(mobile, password, verification, registerToken);
    }
    /**
     * 忘记密码
     */

    public Observable<Response> forgetpassword(String mobile, String password,String verification) { //不需要传token
        // Uses the three-argument getRegisterToken overload, which sends no token.
        return getService().getRegisterToken(mobile, password, verification);
    }
}
