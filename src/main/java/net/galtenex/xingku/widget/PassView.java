/*
 * Builds a payment-password panel entirely in code: a title, a row of six bordered cells and a
 * keypad of four rows with three keys each. Every key click goes to onKey, which edits
 * strPassword, redraws the cells as dots and notifies the listener whenever the entry reaches six
 * digits. The caller reads the digits back with getStrPassword.
 */
package net.galtenex.xingku.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码弹窗的内容：6 个密码格 + 数字键盘，输满 6 位时回调 OnPasswordInputFinish
 */
public class PassView extends LinearLayout {
    private static final int LENGTH = 6;
    /**
     * Label of the bottom-right key; onKey compares against it to tell a deletion from a digit.
     */
    private static final String DELETE = "删除";
    private final TextView[] cells = new TextView[LENGTH];
    private String strPassword = "";
    private OnPasswordInputFinish onFinishInput;

    public PassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);

        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout cellRow = new LinearLayout(context);
        cellRow.setPadding(pad, 0, pad, pad);
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.GRAY);
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cells[i].setBackgroundDrawable(border);
            // Zero width with weight 1 shares the row's width equally among the six cells.
            cellRow.addView(cells[i], new LayoutParams(0, dp(48), 1));
        }
        addView(cellRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Twelve keys make four rows of three. The empty key at index 9 gets no click listener,
        // and both it and the delete key, not being one character long, get the grey background.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at every third key, so row is already set by the time the first
            // button is added to it.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
            }
            // Copied into a final local so the anonymous listener can capture this key.
            final String key = keys[i];
            TextView button = new TextView(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            button.setBackgroundColor(key.length() == 1 ? Color.WHITE : 0xffe0e0e0);
            if (!key.isEmpty()) {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(button, params);
        }
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (strPassword.length() > 0) {
                strPassword = strPassword.substring(0, strPassword.length() - 1);
            }
        } else if (strPassword.length() < LENGTH) {
            strPassword += key;
        } else {
            return;
        }
        // Cells below the current length show a dot and the rest are cleared, so deleting the
        // fourth of four digits blanks the fourth cell.
        for (int i = 0; i < LENGTH; i++) {
            cells[i].setText(i < strPassword.length() ? "●" : "");
        }
        // The check runs after every change that leaves six digits, so deleting one and typing it
        // again fires the listener a second time; with no listener set nothing happens.
        if (strPassword.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    private int dp(int dp) {
        // Converts dp to pixels by the screen density and truncates, so 12 dp at density 1.5 gives
        // 18 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public String getStrPassword() {
        return strPassword;
    }
}
