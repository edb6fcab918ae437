// Stand-in for Umeng social SDK 5.x's SHARE_MEDIA: the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only six platforms here; the SDK's enum has many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT
}
