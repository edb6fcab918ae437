// Stand-in for Umeng social SDK 5.x's UMQQSsoHandler: the QQ handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(0x5A01);
    }
}
