// Stand-in for Umeng social SDK 5.x's UMSsoHandler: a platform handler registered under its request code.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocialConfig().setSsoHandler(this);
    }

    /** The stand-in signs in without another activity, so no result ever comes back here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
