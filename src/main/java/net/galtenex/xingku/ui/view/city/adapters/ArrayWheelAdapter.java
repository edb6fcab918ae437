/*
 * Adapts a fixed array to the WheelViewAdapter contract, drawing each item as one centered line of
 * its toString text. A TextView passed back for reuse is kept; otherwise a new styled one is
 * built. Observers are stored and removed on request.
 */
package net.galtenex.xingku.ui.view.city.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;

/**
 * 数组做数据的滚轮适配器, 每项显示 item 的 toString()
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;
    private final List<DataSetObserver> observers = new ArrayList<>();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null instead of throwing, and WheelView skips null items
        // when drawing.
        if (index < 0 || index >= items.length) {
            return null;
        }
        TextView view = textView(convertView);
        // A null element shows as an empty line.
        view.setText(items[index] == null ? "" : items[index].toString());
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText("");
        return view;
    }

    private TextView textView(View convertView) {
        // A reused TextView keeps its existing styling; only newly built views get the styling
        // below.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setMaxLines(1);
        view.setTextColor(context.getResources().getColor(R.color.title_color));
        // Sets ten density-independent pixels of vertical padding; at density 2.0 that is 20 px
        // above and 20 px below.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
