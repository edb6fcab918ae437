// Stand-in for jzxiang's TimePickerDialog (com.jzxiang.pickerview): a support DialogFragment with date and time spinners built in code; sure reports the picked time, never before the minimum.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private String cancelText = "", sureText = "", titleText = "";
    private long minMillis, currentMillis;
    private int themeColor = Color.DKGRAY;

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            dialog.titleText = text;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            dialog.minMillis = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            dialog.currentMillis = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        // Only Type.ALL exists here: date and time are both asked for.
        public Builder setType(Type type) {
            return this;
        }

        // The wheel settings below have no counterpart in the platform spinners.
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Holo theme gives the pickers their spinner mode.
        ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(themeColor);
        TextView cancel = barText(context, cancelText), title = barText(context, titleText), sure = barText(context, sureText);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);

        final DatePicker date = new DatePicker(context);
        date.setCalendarViewShown(false);
        if (minMillis > 0) date.setMinDate(minMillis);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(Math.max(currentMillis > 0 ? currentMillis : System.currentTimeMillis(), minMillis));
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        final TimePicker time = new TimePicker(context);
        time.setIs24HourView(true);
        time.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(start.get(Calendar.MINUTE));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(date);
        root.addView(time);
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getCurrentHour(), time.getCurrentMinute());
            // The time spinner has no lower limit, so a time before the minimum on the minimum's
            // own day is raised to the minimum; the library's wheels never offer such times.
            long millis = Math.max(picked.getTimeInMillis(), minMillis);
            if (callBack != null) callBack.onDateSet(this, millis);
            dismiss();
        });
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        return scroll;
    }

    private static TextView barText(ContextThemeWrapper context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
