/*
 * Shows notifications in a ListView, each row with its content and a friendly time text from
 * StringUtils.friendly_time3. Rows are reused through a ViewHolder kept as the view's tag.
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
import net.galtenex.xingku.api.entity.element.MyMessage;
import net.galtenex.xingku.common.util.StringUtils;

/**
 * 通知列表 (ListView): 内容, 时间
 */
public class MyMessageAdapter extends BaseAdapter {
    private List<MyMessage> mlist;
    private LayoutInflater inflater;

    public MyMessageAdapter(Context context, List<MyMessage> list) {
        this.mlist = list;
        inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.messages_item_notification, parent, false);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // created_at arrives as a string. It is parsed and multiplied by 1000 before formatting,
        // so "1500000000" becomes 1500000000000. A null or non-numeric value makes Long.parseLong
        // throw, and the row fails to draw.
        MyMessage message = mlist.get(position);
        holder.content.setText(message.getContent());
        // created_at 是秒级时间戳
        holder.time.setText(StringUtils.friendly_time3(Long.parseLong(message.getCreated_at()) * 1000L));
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView content;
        TextView time;
    }
}
