// Stand-in for Umeng social SDK 5.x's UMWXHandler: the WeChat (or WeChat Moments) handler.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        // Drops all three arguments, while Umeng's handler keeps the app id and secret for WeChat.
        super(0x5A04);
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
