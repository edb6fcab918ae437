/*
 * Lists schedule entries; each row shows a time range, a title and a detail. Start and end are
 * each turned into text by TimeUtils.getStrTime with the NORMAL_TIME pattern and joined with " -
 * ".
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
import net.galtenex.xingku.api.entity.element.Schedule;
import net.galtenex.xingku.common.util.TimeUtils;

/**
 * 日程列表: 时间段 (开始 - 结束), 标题, 详情
 */
public class ScheduleAdapter extends BaseAdapter {
    private List<Schedule> mlist;
    private LayoutInflater inflater;

    public ScheduleAdapter(Context context, List<Schedule> list) {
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
            // Inflated with a null parent, so the layout params on the row's XML root are dropped.
            convertView = inflater.inflate(R.layout.item_schedule, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.detail = (TextView) convertView.findViewById(R.id.tv_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both times are turned into strings by appending "" and then handed to getStrTime; for
        // example, a start of 1500000000 is passed as "1500000000".
        Schedule schedule = mlist.get(position);
        // start_time / end_time 是秒级时间戳
        holder.time.setText(TimeUtils.getStrTime(schedule.getStart_time() + "", TimeUtils.NORMAL_TIME)
                + " - " + TimeUtils.getStrTime(schedule.getEnd_time() + "", TimeUtils.NORMAL_TIME));
        holder.title.setText(schedule.getTitle());
        holder.detail.setText(schedule.getDetail());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView time;
        TextView title;
        TextView detail;
    }
}
