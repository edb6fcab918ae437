// Stand-in for Umeng social SDK 5.x's WXCallbackActivity: the WeChat callback screen, a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * This is empty here, while Umeng's version passes WeChat's reply intent to its handler.
 */
public class WXCallbackActivity extends Activity {
}
