package net.galtenex.xingku.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录，分享等的一个回调activity
 */
public class WXEntryActivity extends WXCallbackActivity{

}
