/*
 * String constants for the authentication mode that TokenModel sends as the first argument of its
 * token requests. @StringDef with source retention lets lint limit annotated strings to these
 * three values.
 */
package net.galtenex.xingku.common.qualifier;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 认证方式
 */
@StringDef({
        AuthType.AUTH_TYPE_GUEST,
        AuthType.AUTH_TYPE_USER,
        AuthType.AUTH_TYPE_REFRESH
})
@Retention(RetentionPolicy.SOURCE)
public @interface AuthType {
    /**
     * 游客模式
     */
    String AUTH_TYPE_GUEST = "client_credentials";
    /**
     * 用户模式
     */
    String AUTH_TYPE_USER = "login_token";
    /**
     * 刷新Token
     */
    String AUTH_TYPE_REFRESH = "refresh_token";
}
