/*
 * Custom view that draws adapter items as a vertical wheel around a centered selection band, and
 * changes the selection by drag or tap. currentItem plus a fractional offset decide what is drawn.
 * scrollBy turns drag distance into whole-item steps, and the release branch snaps the leftover
 * offset to the nearest item. Every selection change goes through change, which tells listeners
 * the old and new index. Item height is measured lazily from the adapter's first item and reset
 * whenever the adapter or its data changes.
 */
package net.galtenex.xingku.ui.view.city.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.ui.view.city.adapters.WheelViewAdapter;

/**
 * 滚轮选择器: 上下拖动换项, 松手停在最近的一项, 点上下的项直接选中; 中间两条线之间是当前项
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    /**
     * Zero means not yet measured; getItemHeight fills it in, and dataObserver sets it back to
     * zero.
     */
    private int itemHeight = 0;
    /** 拖动中当前项偏离中间的距离, 向下为正 */
    private float offset = 0;
    /**
     * downY is where the gesture began and is used for the slop test; lastY is the previous move
     * position and is used for the incremental drag.
     */
    private float downY, lastY;
    /**
     * Set once a move passes touchSlop. On release it decides between snapping and treating the
     * gesture as a tap.
     */
    private boolean scrolling;
    private final int touchSlop;
    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xeeffffff, 0x00ffffff});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xeeffffff, 0x00ffffff});
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * New data may need a different item height, so the observer forces a remeasure and a
     * relayout.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemHeight = 0;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(getResources().getColor(R.color.main_color));
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Clears any leftover drag offset; currentItem is not reset here.
        offset = 0;
        // Called directly so the height is remeasured even when the new adapter sends no
        // notification.
        dataObserver.onChanged();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中第 index 项, 超出范围不动; 换了项就通知监听
     */
    public void setCurrentItem(int index) {
        // With no adapter, itemsCount is 0 and every call returns. Choosing the same index is a
        // no-op, so listeners hear only about real changes.
        if (index < 0 || index >= itemsCount() || index == currentItem) {
            return;
        }
        offset = 0;
        change(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void change(int index) {
        int old = currentItem;
        currentItem = index;
        // Loops over a copy so a listener can add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        if (itemHeight == 0 && viewAdapter != null) {
            // Measures item 0 with no constraints; an empty adapter is measured from its empty
            // item instead.
            View item = itemsCount() > 0 ? viewAdapter.getItem(0, null, null) : viewAdapter.getEmptyItem(null, null);
            if (item != null) {
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = item.getMeasuredHeight();
            }
        }
        // Falls back to 40 dp when nothing has been measured, for example 120 px at density 3.0.
        // The fallback is not cached, so measurement is tried again on the next call.
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        int h = getItemHeight(), w = getWidth();
        // top is the y of the band's upper edge; for a 600 px view with 120 px items it is 240.
        float top = (getHeight() - h) / 2f;
        // Rows drawn on each side: 600 / 120 / 2 + 1 = 3. The extra row means a row sliding in
        // during a drag is already painted.
        int half = getHeight() / h / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // Rows past either end draw the adapter's empty item, so the first and last items can
            // still sit in the band.
            View item = index >= 0 && index < itemsCount() ? viewAdapter.getItem(index, null, null)
                    : viewAdapter.getEmptyItem(null, null);
            if (item == null) {
                continue;
            }
            // Each item is measured and laid out at full width and item height every frame,
            // because getItem is called with no view to reuse.
            item.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            item.layout(0, 0, w, h);
            canvas.save();
            // Row i is drawn i item heights from the band and shifted by the drag offset.
            canvas.translate(0, top + i * h + offset);
            item.draw(canvas);
            canvas.restore();
        }
        // The shadows cover the area from each edge of the view to the band.
        topShadow.setBounds(0, 0, w, (int) top);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, (int) top + h, w, getHeight());
        bottomShadow.draw(canvas);
        // Two lines mark the top and bottom edges of the selection band.
        canvas.drawLine(0, top, w, top, linePaint);
        canvas.drawLine(0, top + h, w, top + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty leaves the gesture unconsumed.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                scrolling = false;
                if (getParent() != null) {
                    // Asks the ancestors, such as a scrolling container, not to take over the
                    // gesture while the wheel is being touched.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within touchSlop of the start still counts as a tap, not a drag.
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                }
                if (scrolling) {
                    // Passes the distance since the last event, so each move adds only its own
                    // share.
                    scrollBy(event.getY() - lastY);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int h = getItemHeight();
                if (scrolling) {
                    // 停在最近的一项
                    float rest = offset;
                    offset = 0;
                    if (rest > h / 2f && currentItem > 0) {
                        change(currentItem - 1);
                    } else if (rest < -h / 2f && currentItem < itemsCount() - 1) {
                        change(currentItem + 1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 点在中间项上下第几项
                    int steps = (int) Math.floor((event.getY() - (getHeight() - h) / 2f) / h);
                    setCurrentItem(currentItem + steps);
                }
                scrolling = false;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 手指向下拖 dy: 超过一项高就换到上一项, 向上则换到下一项; 两头不再拖出去
     */
    private void scrollBy(float dy) {
        int h = getItemHeight();
        offset += dy;
        // Loops so one fast move can step several items, keeping the remainder each time. An
        // offset of 250 with h = 120 moves back two items and leaves 10.
        while (offset >= h && currentItem > 0) {
            offset -= h;
            change(currentItem - 1);
        }
        while (offset <= -h && currentItem < itemsCount() - 1) {
            offset += h;
            change(currentItem + 1);
        }
        // At the first item the wheel cannot be dragged further down, and at the last item it
        // cannot be dragged further up, so the ends stop instead of showing empty rows.
        if (currentItem == 0 && offset > 0 || currentItem == itemsCount() - 1 && offset < 0) {
            offset = 0;
        }
        invalidate();
    }
}
