/*
 * Callback with a single method that reports a selected item as an int.
 */
package net.galtenex.xingku.widget.LoopView;

public interface LoopListener {
	void onItemSelect(int item);
}
