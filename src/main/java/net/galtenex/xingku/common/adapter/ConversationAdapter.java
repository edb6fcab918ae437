/*
 * Feeds chat conversations into a list. Each row shows the related user's avatar and name, a
 * relative timestamp, and the message body. getItem returns the Conversation itself, so callers
 * such as click handlers can take it straight from the adapter. Rows are reused through a Holder
 * stored as the view tag.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.easeui.widget.EaseImageView;
import com.easemob.util.DateUtils;

import java.util.Date;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Conversation;

public class ConversationAdapter extends BaseAdapter {
    Context mContext;
    List<Conversation> mConversations;

    public ConversationAdapter(Context context, List<Conversation> conversations) {
        mContext = context;
        mConversations = conversations;
    }

    @Override
    public int getCount() {
        return mConversations.size();
    }

    @Override
    public Object getItem(int position) {
        return mConversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Conversation conversation = mConversations.get(position);
        Holder holder = null;
        // A reused view with no tag is handled like a missing one and inflated fresh, so the cast
        // below only sees views this adapter tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_conversation, null);
            holder = new Holder();
            holder.avatarIv = (EaseImageView) convertView.findViewById(R.id.avatar);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name);
            holder.timeTv = (TextView) convertView.findViewById(R.id.time);
            holder.messageTv = (TextView) convertView.findViewById(R.id.message);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Glide loads the avatar into the EaseImageView with DiskCacheStrategy.ALL, which caches
        // both the source and the resized image on disk, so scrolling back does not fetch it
        // again.
        Glide.with(mContext).load(conversation.getRelativeUser().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.avatarIv);
        holder.nameTv.setText(conversation.getRelativeUser().getName());
        // getUpdatedAt is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
        // e.g. 90 becomes 90000, before DateUtils turns it into display text.
        holder.timeTv.setText(DateUtils.getTimestampString(new Date(conversation.getUpdatedAt() * 1000L)));
        holder.messageTv.setText(conversation.getBody());
        return convertView;
    }

    class Holder {
        EaseImageView avatarIv;
        TextView nameTv;
        TextView timeTv;
        TextView messageTv;
    }
}
