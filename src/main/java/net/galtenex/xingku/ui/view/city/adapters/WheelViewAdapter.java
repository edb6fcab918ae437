package net.galtenex.xingku.ui.view.city.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Interface WheelViewAdapter.
 */
public interface WheelViewAdapter {

    /**
     * Gets the items count.
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * Gets a View that displays the data at the specified position in the data
     * set. You can either create a View manually or inflate it from an XML
     * layout file. When the View is inflated, the parent View (GridView,
     * ListView...) will apply layout parameters defined in the XML file. You
     * can also use "convertView" to have a previously used View to be reused.
     *
     * @param index       The position of the item within the adapter's data set of the item
     *                    whose view we want.
     * @param convertView the convert view, may be null
     * @param parent      the parent
     * @return the item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets a View that displays an empty wheel view.
     *
     * @param convertView the convert view, may be null
     * @param parent      the parent
     * @return the empty item view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the observer
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * data source so that it is no longer notified of changes.
     *
     * @param observer the observer
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
