/*
 * Reuses the city wheel's array adapter as it is and adds only this package's WheelViewAdapter
 * type.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;

/**
 * 数组滚轮适配器: 同 city.adapters.ArrayWheelAdapter, 也算本包的 WheelViewAdapter
 */
public class ArrayWheelAdapter<T> extends net.galtenex.xingku.ui.view.city.adapters.ArrayWheelAdapter<T>
        implements WheelViewAdapter {

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, items);
    }
}
