/*
 * Builds long-duration Snackbars with white text and a background colour chosen by message type.
 */
package net.galtenex.xingku.common.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

/**
 * Snackbar 工具
 */
public class SnackBarUtils {
    public static final int INFO = 1;
    public static final int CONFIRM = 2;
    public static final int WARNING = 3;
    public static final int ALERT = 4;

    /**
     * 长时间显示的 Snackbar，背景色按类型：1 提示(蓝) 2 确认(绿) 3 警告(橙) 4 错误(红)
     */
    public static Snackbar LongSnackbar(View parent, String msg, int type) {
        Snackbar snackbar = Snackbar.make(parent, msg, Snackbar.LENGTH_LONG);
        int color;
        // INFO and any unrecognised type fall through to the default blue.
        switch (type) {
            case CONFIRM:
                // Colours are ARGB values with full alpha, the leading ff.
                color = 0xff4caf50;
                break;
            case WARNING:
                color = 0xffff9800;
                break;
            case ALERT:
                color = 0xfff44336;
                break;
            default:
                color = 0xff2196f3;
                break;
        }
        View view = snackbar.getView();
        view.setBackgroundColor(color);
        // Finds the message view by the design library's id; if it is absent, the text keeps its
        // default colour.
        TextView text = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
        if (text != null) {
            text.setTextColor(Color.WHITE);
        }
        // Returned without being shown; the caller must call show().
        return snackbar;
    }
}
