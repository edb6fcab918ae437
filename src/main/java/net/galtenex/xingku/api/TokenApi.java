/*
 * Retrofit declarations for the auth endpoints, each returning an Observable of the parsed reply.
 * Three forms post to /oauth/token with the grant type chosen by the caller; login, third-party
 * login and register also return a Token. The two getRegisterToken overloads differ by arity: four
 * arguments register, three reset the password and return a plain Response.
 */
package net.galtenex.xingku.api;

import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.Token;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

/**
 * 认证接口
 */
public interface TokenApi {

    /**
     * Client-only form: grant type plus client id and secret.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Observable<Token> getToken(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                               @Field("client_secret") String clientSecret);

    /**
     * Same path with username and login_token added as extra form fields.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Observable<Token> getToken(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                               @Field("client_secret") String clientSecret, @Field("username") String username,
                               @Field("login_token") String loginToken);

    /**
     * Same path again; refresh_token takes the place of the user fields.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Observable<Token> refreshToken(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                                   @Field("client_secret") String clientSecret, @Field("refresh_token") String refreshToken);

    /*账号登录*/
    @FormUrlEncoded
    @POST("/auth/login")
    Observable<Token> getLoginToken(@Field("mobile") String phone, @Field("password") String pwd,
                                    @Field("grant_type") String grantType);

    /*第三方登录*/
    @FormUrlEncoded
    @POST("/auth/third_login")
    Observable<Token> getLoginToken(@Field("party") String party, @Field("uid") String uid,
                                    @Field("access_token") String accessToken, @Field("grant_type") String grantType);

    /*注册*/
    @FormUrlEncoded
    @POST("/auth/register")
    Observable<Token> getRegisterToken(@Field("mobile") String mobile, @Field("password") String password,
                                       @Field("verify_code") String verification, @Field("grant_type") String registerToken);

    /*忘记密码: 重设密码*/
    @FormUrlEncoded
    @POST("/auth/reset_password")
    Observable<Response> getRegisterToken(@Field("mobile") String mobile, @Field("password") String password,
                                          @Field("verify_code") String verification);
}
