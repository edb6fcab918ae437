package net.galtenex.xingku.ui.view.city.widget;

/**
 * The listener interface for receiving onWheelChanged events.
 * The class that is interested in processing a onWheelChanged
 * event implements this interface, and the object created
 * with that class is registered with a component using the
 * component's addChangingListener method. When
 * the onWheelChanged event occurs, that object's appropriate
 * method is invoked.
 */
public interface OnWheelChangedListener {

    /**
     * Calls when wheel layout has been changed.
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old wheel value
     * @param newValue the new wheel value
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
