/*
 * Info-level logging under the fixed app tag or a given tag, silenced whenever the public DEBUG
 * flag is set to false.
 */
package net.galtenex.xingku.common.util;

import android.util.Log;

/**
 * 调试日志（不依赖 App，App.onCreate 开头就会用到）
 */
public class TLog {
    public static final String LOG_TAG = "xingku";
    public static boolean DEBUG = true;

    public static void log(String msg) {
        log(LOG_TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }
}
