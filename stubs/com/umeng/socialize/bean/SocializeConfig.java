// Stand-in for Umeng social SDK 5.x's SocializeConfig: the registered SSO handlers and removed platforms.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SocializeConfig {
    private static final SocializeConfig INSTANCE = new SocializeConfig();
    private final Map<Integer, UMSsoHandler> handlers = new HashMap<>();
    private final Set<SHARE_MEDIA> removed = EnumSet.noneOf(SHARE_MEDIA.class);

    public static SocializeConfig getSocialConfig() {
        return INSTANCE;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
        // The set is only recorded and nothing here reads it, while the SDK leaves these platforms
        // out of its share panel.
        Collections.addAll(removed, platforms);
    }
}
