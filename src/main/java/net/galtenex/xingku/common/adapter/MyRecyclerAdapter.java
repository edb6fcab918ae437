/*
 * Shows the same notification rows in a RecyclerView. onCreateViewHolder inflates a row, and
 * MyViewHolder finds its two TextViews once. onBindViewHolder fills them and, if a listener is
 * set, passes clicks and long clicks on with the holder's current position. Set the listener
 * before rows are bound, because rows bound earlier get no click handlers until they are bound
 * again.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.MyMessage;
import net.galtenex.xingku.common.util.StringUtils;

/**
 * 通知列表 (RecyclerView): 内容, 时间; 点击/长按交给 OnItemClickLitener
 */
public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
    private List<MyMessage> mlist;
    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The caller implements this to handle taps; both methods receive the row view and its
     * position at the moment of the event.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public MyRecyclerAdapter(Context context, List<MyMessage> list) {
        this.mlist = list;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.messages_item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // created_at is parsed from a string and multiplied by 1000 before formatting, so
        // "1500000000" becomes 1500000000000. A non-numeric value throws during binding.
        MyMessage message = mlist.get(position);
        holder.content.setText(message.getContent());
        // created_at 是秒级时间戳
        holder.time.setText(StringUtils.friendly_time3(Long.parseLong(message.getCreated_at()) * 1000L));
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, not captured at bind time, so the
                    // index stays right after items shift without a rebind.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed, so the click listener also
                    // fires when the finger lifts, and onItemClick follows onItemLongClick.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Finds the two TextViews once per row, so binding only sets text.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView time;

        MyViewHolder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.tv_content);
            time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
