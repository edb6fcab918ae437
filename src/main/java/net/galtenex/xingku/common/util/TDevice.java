/*
 * Device helpers: pixel size from dp and screen density, the status bar height looked up as a
 * platform dimension resource, and formatting of second-based timestamps handed to TimeUtils.
 */
package net.galtenex.xingku.common.util;

import android.content.Context;

/**
 * 设备相关工具
 */
public class TDevice {
    public static float dpToPixel(Context context, float dp) {
        // At density 3.0, 8dp gives 24 pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 秒级时间戳字符串按 pattern 格式化
     */
    public static String getStrTime(String seconds, String pattern) {
        return TimeUtils.getStrTime(seconds, pattern);
    }
}
