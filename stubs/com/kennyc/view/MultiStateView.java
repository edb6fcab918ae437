// Stand-in for MultiStateView (com.kennyc.view): a FrameLayout whose own children are the content; the loading, empty and error views are built here.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final View[] stateViews = new View[4];

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewState(int state) {
        if (state != VIEW_STATE_CONTENT && stateViews[state] == null) {
            stateViews[state] = createStateView(state);
            addView(stateViews[state], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int own = -1;
            for (int s = 0; s < stateViews.length; s++) if (stateViews[s] == child) own = s;
            child.setVisibility((own < 0 ? state == VIEW_STATE_CONTENT : own == state) ? VISIBLE : GONE);
        }
    }

    private View createStateView(int state) {
        if (state == VIEW_STATE_LOADING) return new ProgressBar(getContext());
        TextView text = new TextView(getContext());
        // These texts are fixed, and the msv_emptyView, msv_errorView and msv_loadingView layouts
        // that the library reads from its attributes are never used.
        text.setText(state == VIEW_STATE_EMPTY ? "暂无数据" : "加载失败");
        return text;
    }
}
