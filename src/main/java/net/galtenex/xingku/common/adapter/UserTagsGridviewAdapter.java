/*
 * Shows tag names in a grid, one per cell. The root of the cell layout must be a TextView, because
 * getView casts the whole cell to one.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.galtenex.xingku.R;

/**
 * 用户资料页的标签, 一格一个
 */
public class UserTagsGridviewAdapter extends BaseAdapter {
    /**
     * Held by reference; a null list makes getCount throw.
     */
    private List<String> mList;
    private Context mContext;

    public UserTagsGridviewAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the cell keeps its XML layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_item_tag, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position));
        return convertView;
    }
}
