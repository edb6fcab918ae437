/*
 * Holds a wheel picker's scroll state: a message handler, the item list, the starting position and
 * totalScrollY. currentIndex turns that offset into the item now centred, and onScrollStopped
 * snaps the offset to a whole item and redraws.
 */
package net.galtenex.xingku.widget.LoopView;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件，由 LoopTimerTask（惯性滚动）、MyTimerTask（滚到指定项）和 MessageHandler 驱动。
 * totalScrollY 是相对初始项 position 的滚动距离，每项高 lineSpacing * textHeight。
 */
public class LoopView extends View {
    Handler handler;
    int totalScrollY;
    boolean isLoop;
    int position;
    float lineSpacing = 2.0F;
    int textHeight;
    List<String> arrayList = new ArrayList<>();

    public LoopView(Context context) {
        super(context);
        handler = new MessageHandler(this);
        // textHeight is 16 dp in pixels, truncated; at density 2 it is 32, which makes each item
        // 64 px tall with the default spacing.
        textHeight = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 当前停在中间的项；循环时取模，否则限制在列表范围内
     */
    static int currentIndex(LoopView loopView) {
        int size = loopView.arrayList.size();
        if (size == 0) {
            return 0;
        }
        // The offset counts in whole items of lineSpacing * textHeight pixels; with 64 px items, a
        // totalScrollY of 100 rounds 1.5625 up to 2 items past position.
        int index = loopView.position + Math.round(loopView.totalScrollY / (loopView.lineSpacing * loopView.textHeight));
        if (loopView.isLoop) {
            // The double modulo keeps negative indexes in range: index -1 with 5 items gives ((-1
            // % 5) + 5) % 5 = 4, the last item.
            return ((index % size) + size) % size;
        }
        // Without looping, the index is clamped, so scrolling past either end stays on the first
        // or last item.
        return Math.max(0, Math.min(size - 1, index));
    }

    /**
     * 滚动停止：对齐到最近的一项
     */
    static void onScrollStopped(LoopView loopView) {
        loopView.smoothScroll();
    }

    /**
     * 把不足一项的偏移对齐到最近的一项并重绘
     */
    void smoothScroll() {
        float itemHeight = lineSpacing * textHeight;
        // With 64 px items, totalScrollY 100 becomes round(1.5625) * 64 = 128, so an offset past
        // half an item snaps forward and a smaller one snaps back.
        totalScrollY = (int) (Math.round(totalScrollY / itemHeight) * itemHeight);
        invalidate();
    }
}
