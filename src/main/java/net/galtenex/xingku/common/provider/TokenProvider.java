package net.galtenex.xingku.common.provider;

/**
 * 认证的Token
 */

public interface TokenProvider {
    /**
     * 获取认证的token
     */
    String getToken();
}
