// Stand-in for MaterialRefreshLayout (com.cjj): a FrameLayout around one scrolling child; pulling down at its top refreshes, pulling up at its end loads more.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private final ProgressBar progress;
    private final int slop, trigger;
    private MaterialRefreshListener listener;
    private boolean loadMore, refreshing, loadingMore;
    private float downY;
    private int pull; // 1 = pulling down at the top, -1 = pulling up at the end

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (48 * getResources().getDisplayMetrics().density);
        // A plain ProgressBar, shown at the top or bottom edge, stands in for the library's
        // animated material header and footer.
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void autoRefresh() {
        if (refreshing || listener == null) return;
        refreshing = true;
        showProgress(Gravity.TOP);
        listener.onRefresh(this);
    }

    public void autoRefreshLoadMore() {
        if (!loadMore || refreshing || loadingMore || listener == null) return;
        loadingMore = true;
        showProgress(Gravity.BOTTOM);
        listener.onRefreshLoadMore(this);
    }

    public void finishRefresh() {
        refreshing = false;
        if (!loadingMore) progress.setVisibility(GONE);
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        if (!refreshing) progress.setVisibility(GONE);
    }

    private void showProgress(int gravity) {
        ((LayoutParams) progress.getLayoutParams()).gravity = gravity | Gravity.CENTER_HORIZONTAL;
        progress.setVisibility(VISIBLE);
        progress.bringToFront();
        progress.requestLayout();
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progress) return getChildAt(i);
        }
        return null;
    }

    private void detect(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pull = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0 && !refreshing && !loadingMore) {
            View t = target();
            float dy = e.getY() - downY;
            if (dy > slop && (t == null || !t.canScrollVertically(-1))) pull = 1;
            else if (dy < -slop && loadMore && (t == null || !t.canScrollVertically(1))) pull = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        detect(e);
        return pull != 0;
    }

    /**
     * Unlike the library, the child does not follow the finger; only a release after a drag of at
     * least 48dp in the detected direction starts a refresh or load, so at density 2 (a trigger of
     * 96px) a drag of 100px down refreshes and one of 90px does not.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        detect(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY;
            if (pull > 0 && dy >= trigger) autoRefresh();
            else if (pull < 0 && -dy >= trigger) autoRefreshLoadMore();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) pull = 0;
        return true;
    }
}
