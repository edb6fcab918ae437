/*
 * Wraps a single ProgressDialog, created in the constructor with a loading message and set to stay
 * open when the user touches outside it. It is shown and hidden on demand, and its text can be
 * replaced.
 */
package net.galtenex.xingku.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class ProgressDialogs {
    private ProgressDialog dialog;

    public ProgressDialogs(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        dialog.show();
    }

    public void closeDialog() {
        // Dismisses only while showing, so calling this twice or before showing has no effect.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setmessage(String message) {
        dialog.setMessage(message);
    }
}
