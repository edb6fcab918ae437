/*
 * Feeds a list of Baidu map POIs to a ListView, one row per place showing its name and its
 * address. Rows are reused through the convertView and ViewHolder pattern, so findViewById runs
 * only when a row is first inflated.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import net.galtenex.xingku.R;

/**
 * 某位置附近地点列表适配器: 名称 + 地址
 */
public class AddressAdapter extends BaseAdapter {

    /**
     * Held by reference, so later changes to the list show after notifyDataSetChanged; a null list
     * makes getCount throw.
     */
    private List<PoiInfo> poiInfos;
    private Context mContext;

    public AddressAdapter(Context context, List<PoiInfo> poiInfos) {
        this.mContext = context;
        this.poiInfos = poiInfos;
    }

    public int getCount() {
        return poiInfos.size();
    }

    public Object getItem(int position) {
        return poiInfos.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
            viewHolder = new ViewHolder();
            viewHolder.locationNameTv = (TextView) convertView.findViewById(R.id.location_name_tv);
            viewHolder.locationAddressTv = (TextView) convertView.findViewById(R.id.location_address_tv);
            // The holder is kept as the view's tag, so a recycled row gets its TextViews back
            // without searching again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.locationNameTv.setText(poiInfos.get(position).name);
        viewHolder.locationAddressTv.setText(poiInfos.get(position).address);
        return convertView;
    }

    class ViewHolder {
        TextView locationNameTv;
        TextView locationAddressTv;
    }
}
