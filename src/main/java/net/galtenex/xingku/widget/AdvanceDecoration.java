/*
 * Draws solid dividers between RecyclerView items. getItemOffsets reserves dividerHeight pixels
 * after each item: below it when the orientation is vertical, to its right otherwise. onDraw then
 * fills that gap for every attached child with the paint colour set in the constructor. The
 * orientation passed in must match the layout manager's, or the reserved gap and the painted
 * rectangle end up on different sides.
 */
package net.galtenex.xingku.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：每项后面留 dividerHeight 像素，用 colorResId 的颜色填充
 */
public class AdvanceDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint();

    public AdvanceDecoration(Context context, int orientation, int dividerHeight, int colorResId) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(context.getResources().getColor(colorResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal, so the gap goes to the right of
        // the item instead of below it.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently attached to the parent are visited, so dividers are drawn
        // for visible rows alone.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts past the child's bottom margin and spans the parent's width
                // inside its padding; for example, bottom 200, margin 8 and height 2 fill from y
                // 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                // The horizontal case mirrors the vertical one, running from the right margin
                // across the parent's height inside its top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
