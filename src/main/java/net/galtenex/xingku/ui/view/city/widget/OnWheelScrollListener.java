package net.galtenex.xingku.ui.view.city.widget;

/**
 * The listener interface for receiving onWheelScroll events.
 * The class that is interested in processing a onWheelScroll
 * event implements this interface.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
