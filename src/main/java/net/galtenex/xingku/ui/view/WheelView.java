/*
 * Subclass of the city WheelView that accepts this package's OnWheelChangedListener. Each listener
 * is wrapped in the base listener type. The wrapper reports this subclass instance as the wheel,
 * so callers get the ui.view type back along with the old and new index.
 */
package net.galtenex.xingku.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ui.view 包里的滚轮: 就是 city.widget.WheelView, 另收本包的 OnWheelChangedListener
 */
public class WheelView extends net.galtenex.xingku.ui.view.city.widget.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        super.addChangingListener(new net.galtenex.xingku.ui.view.city.widget.OnWheelChangedListener() {
            @Override
            public void onChanged(net.galtenex.xingku.ui.view.city.widget.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
