/*
 * Shows an array of job names, one name per row; getItem returns the name string itself.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.galtenex.xingku.R;

/**
 * 职业列表: 每行一个职业名
 */
public class ChooseJobAdapter extends BaseAdapter {
    /**
     * Held by reference; a null array makes getCount throw.
     */
    private String[] mjob;
    private LayoutInflater inflater;

    public ChooseJobAdapter(Context context, String[] job) {
        this.mjob = job;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mjob.length;
    }

    @Override
    public Object getItem(int position) {
        return mjob[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row keeps its XML layout
            // params and the ListView does the attaching.
            convertView = inflater.inflate(R.layout.profile_item_job, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_job)).setText(mjob[position]);
        return convertView;
    }
}
