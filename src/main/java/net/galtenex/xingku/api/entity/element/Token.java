/*
 * Holds the access token and refresh token returned by authentication.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;

/**
 * 认证接口返回的token
 */
public class Token implements Serializable {

    private String token;
    /**
     * Kept next to token so both can be stored and replaced together.
     */
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
