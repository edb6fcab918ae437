// Stand-in for Umeng social SDK 5.x's UMSocialService: a sign-in service that grants its own id and token; sharing opens nothing.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<SHARE_MEDIA, String[]> grants = new EnumMap<>(SHARE_MEDIA.class);
    private final Map<SHARE_MEDIA, BaseShareContent> shareMedia = new EnumMap<>(SHARE_MEDIA.class);
    private String shareContent;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocialConfig();
    }

    /** Grants a stable uid (platform + app) and a fresh access_token. */
    public void doOauthVerify(final Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        // Sign-in always succeeds here, so onError and onCancel are never called, while the SDK
        // calls them when the user backs out or sign-in fails.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                String uid = platform.name().toLowerCase(Locale.US) + (context.getPackageName().hashCode() & 0x7fffffff);
                String[] grant = {uid, UUID.randomUUID().toString()};
                grants.put(platform, grant);
                Bundle value = new Bundle();
                value.putString("uid", grant[0]);
                value.putString("access_token", grant[1]);
                listener.onComplete(value, platform);
            }
        });
    }

    /** Answers 200 with the signed-in user's id ("openid" on WeChat, "uid" elsewhere) and token; 401 before doOauthVerify. */
    public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                String[] grant = grants.get(platform);
                if (grant == null) {
                    listener.onComplete(401, null);
                    return;
                }
                Map<String, Object> info = new HashMap<>();
                info.put(platform == SHARE_MEDIA.WEIXIN ? "openid" : "uid", grant[0]);
                info.put("access_token", grant[1]);
                // The screen name is the uid itself, while the SDK returns the user's display name
                // on that platform.
                info.put("screen_name", grant[0]);
                listener.onComplete(200, info);
            }
        });
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(BaseShareContent media) {
        shareMedia.put(media.getTargetPlatform(), media);
    }

    /** No share panel exists in the stand-in. */
    public void openShare(Activity activity, boolean forceLogin) {
    }
}
