// Stand-in for EaseUI's EaseSwitchButton: an on/off switch drawn in code; the app toggles it from its rows' clicks.
package com.easemob.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class EaseSwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean open;

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        // The attributes are not read, so the switch always starts closed, while EaseUI's widget
        // takes its start state and its open and close images from them.
        super(context, attrs);
    }

    public void openSwitch() {
        open = true;
        invalidate();
    }

    public void closeSwitch() {
        open = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * d), widthSpec), resolveSize((int) (28 * d), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(open ? 0xFF4CD964 : 0xFFCCCCCC);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(open ? getWidth() - r : r, r, r - 2, paint);
    }
}
