/*
 * Declares a text wheel data source: the item at an index, the item count, and a maximum length.
 */
package net.galtenex.xingku.ui.view.city.widget;

/**
 * The Interface WheelAdapter.
 */
public interface WheelAdapter {

    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();

}
