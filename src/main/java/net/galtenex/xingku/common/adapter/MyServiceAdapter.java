/*
 * Lists the user's own services. Each row shows the title, the price with its unit and the
 * description, and rows are reused through a ViewHolder kept as the view's tag.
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
import net.galtenex.xingku.api.entity.ServiceListEntity;

/**
 * 我的服务列表: 服务名称, 价格/单位, 备注
 */
public class MyServiceAdapter extends BaseAdapter {
    /**
     * Held by reference; a null list makes getCount throw.
     */
    private List<ServiceListEntity.DataEntity> mlist;
    private LayoutInflater inflater;

    public MyServiceAdapter(Context cnt, List<ServiceListEntity.DataEntity> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row keeps its XML layout
            // params.
            convertView = inflater.inflate(R.layout.orders_item_service, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServiceListEntity.DataEntity service = mlist.get(position);
        holder.tvTitle.setText(service.getTitle());
        // The price and unit are joined as price + "元/" + unit, so a price of 50 with unit 小时
        // shows "50元/小时". A null unit shows as the text "null".
        holder.tvPrice.setText(service.getPrice() + "元/" + service.getUnit_txt());
        holder.tvDesc.setText(service.getService_desc());
        return convertView;
    }

    /**
     * Private and static: it is used only inside this adapter and keeps no reference to it.
     */
    private static class ViewHolder {
        TextView tvTitle;
        TextView tvPrice;
        TextView tvDesc;
    }
}
