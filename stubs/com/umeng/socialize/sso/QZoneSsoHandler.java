// Stand-in for Umeng social SDK 5.x's QZoneSsoHandler: the QZone handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(0x5A02);
    }
}
