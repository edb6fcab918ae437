/*
 * Lists the service types from CreateserviceEntity and shows one title per row. getItem returns
 * the whole DataEntity, so a caller can read more than the title.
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
import net.galtenex.xingku.api.entity.CreateserviceEntity;

/**
 * 服务类型列表, 每行一个类型名称
 */
public class ChooseServiceTypeAdapter extends BaseAdapter {
    private List<CreateserviceEntity.DataEntity> mlist;
    private LayoutInflater inflater;

    public ChooseServiceTypeAdapter(Context cnt, List<CreateserviceEntity.DataEntity> list) {
        this.mlist = list;
        inflater = LayoutInflater.from(cnt);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not any id held in the entity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of orders_item_choose must be a TextView, because the next line casts the
            // whole row to one; any other root throws ClassCastException.
            convertView = inflater.inflate(R.layout.orders_item_choose, parent, false);
        }
        ((TextView) convertView).setText(mlist.get(position).getTitle());
        return convertView;
    }
}
