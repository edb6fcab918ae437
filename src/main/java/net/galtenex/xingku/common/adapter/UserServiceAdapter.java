/*
 * Lists a user's services on the profile page. Each row shows the title, the price per unit and
 * the description, plus a buy button that calls back into the hosting SeeDataActivity with that
 * row's position.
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
import net.galtenex.xingku.ui.view.SeeDataActivity;

/**
 * 用户资料页的服务列表: 名称, 价格/单位, 说明, 购买按钮
 */
public class UserServiceAdapter extends BaseAdapter {
    private List<ServiceListEntity.DataEntity> mList;
    private Context mContext;

    public UserServiceAdapter(Context context, List<ServiceListEntity.DataEntity> list) {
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

    /**
     * position is final so that the click listener below can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_item_service, parent, false);
        }
        // No ViewHolder is used here, so each bind looks up its views again with findViewById.
        ServiceListEntity.DataEntity service = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(service.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(service.getPrice() + "元/" + service.getUnit_txt());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(service.getService_desc());
        // A new listener is set on every bind and replaces the old one, so a recycled row buys the
        // service it now shows. mContext must be a SeeDataActivity; any other context makes the
        // cast throw ClassCastException on the first click.
        convertView.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SeeDataActivity) mContext).tobuy(position);
            }
        });
        return convertView;
    }
}
