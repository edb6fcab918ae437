// Stand-in for Umeng social SDK 5.x's SinaSsoHandler: the Sina Weibo handler.
package com.umeng.socialize.sso;

import android.content.Context;

public class SinaSsoHandler extends UMSsoHandler {
    public SinaSsoHandler(Context context) {
        super(0x5A03);
    }
}
