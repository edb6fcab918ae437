/*
 * Chat list adapter that renders each Message either as an incoming row or an outgoing row. The
 * side is chosen by comparing the sender id with the current user. Each row holder records which
 * layout it was built for, and a recycled view is reused only when that side matches. Otherwise a
 * fresh row of the right layout is inflated. Avatars, the optional timestamp and the sending
 * indicator are then filled from the message and the two User objects.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Message;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.util.StringUtils;

public class MessageAdapter extends BaseAdapter {

    /**
     * Holder fields are package-private so the binder class in the same package can assign them.
     */
    class ViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView avatar;
        @Bind(R.id.tv_time)
        TextView time;
        @Bind(R.id.tv_content)
        TextView content;
        @Bind(R.id.pb_progress)
        ProgressBar progressBar;
        @Bind(R.id.rl_msg_status_panel)
        RelativeLayout msgStatusPanel;
        /**
         * Records which layout this holder was inflated from: 0 for the "from" layout, 1 for the
         * "to" layout.
         */
        int type;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    private Context mContext;
    private List<Message> mMessages;
    private User me, relativeUser;
    private int lastShowIndex = 0;

    public MessageAdapter(Context context, List<Message> messages, User me, User relativeUser) {
        this.me = me;
        this.mContext = context;
        this.mMessages = messages;
        this.relativeUser = relativeUser;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Message msg = mMessages.get(position);
        int type = 0; // by default receive msg
        // Type 1 marks an outgoing message, and it selects both the "to" layout and the current
        // user's avatar.
        if (msg.getFrom()==me.getId()) { //msg send by me
            type = 1;
        }

        boolean needCreateView = false;
        ViewHolder holder = null;
        if (convertView == null) {
            needCreateView = true;
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // getViewTypeCount is not overridden, so a recycled view can come from either layout. A
        // type mismatch forces a new inflation instead of reusing a view with the wrong
        // arrangement.
        if (holder == null || holder.type != type) {
            needCreateView = true;
        }
        if (needCreateView) {
            if (type == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_message_from, null);
            }else{
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_message_to, null);
            }
            holder = new ViewHolder(convertView);
            holder.type = type;
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        if (type == 1) {
            ImageLoader.getInstance().displayImage(me.getAvatar(), holder.avatar, App.circleoptions);
        }else{
            ImageLoader.getInstance().displayImage(relativeUser.getAvatar(), holder.avatar, App.circleoptions);
        }
        holder.content.setText(msg.getBody());
        if (msg.isShowTime()) {
			// Multiplying by 1000L makes the product a long, so a large createdAt cannot overflow
			// int arithmetic.
			holder.time.setText(StringUtils.friendly_time3(msg.getCreatedAt() * 1000L));
            holder.time.setVisibility(View.VISIBLE);
        }else{
            holder.time.setVisibility(View.GONE);
        }

        if (msg.getStatus() == Message.MessageStatus.sending) {
            holder.msgStatusPanel.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the panel's space in the layout, so rows do not shift when a send
            // finishes, while the progress bar is removed entirely.
            holder.msgStatusPanel.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The lastShowIndex counter goes back to 0 on each data refresh.
        lastShowIndex = 0;
    }
}
