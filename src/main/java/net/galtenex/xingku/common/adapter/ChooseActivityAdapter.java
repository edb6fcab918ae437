/*
 * Shows activities as rows with building, title, the publisher's avatar and a start--end time
 * range, for a list the user picks from. getView inflates a row once, stores the looked-up views
 * in a holder set as the row's tag, and rebinds all four views on every call from the
 * Activityelement at the given position.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.common.util.TDevice;

@SuppressWarnings("unused")
public class ChooseActivityAdapter extends BaseAdapter {
    /**
     * One pattern shared by both ends of the time range, giving minute precision.
     */
    private static final String TIMEMODEL = "yyyy-MM-dd HH:mm";
    private List<Activityelement> mlist = new ArrayList<Activityelement>();
    private LayoutInflater inflater = null;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;

    public ChooseActivityAdapter(Context cnt, List<Activityelement> list) {
        this.mlist = list;
        inflater = LayoutInflater.from(cnt);
        this.context = cnt;

    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chooseactivity,
                    null);
            // The holder's constructor runs ButterKnife.bind on the row, and the four fields are
            // then assigned by findViewById just below.
            holder = new ViewHolder(convertView);
            holder.tvTime = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.tvBuilding = (TextView) convertView
                    .findViewById(R.id.tv_building);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Activityelement order = mlist.get(position);
        holder.tvBuilding.setText(order.getBuilding());
        holder.tvTitle.setText(order.getTitle());
        // Reaches the avatar through publisher and then data; each step must be non-null, or
        // binding this row throws.
        imageLoader.displayImage(order.getPublisher().getData().getAvatar(), holder.ivAvatar);
        // Both times pass through TDevice.getStrTime with TIMEMODEL and are joined by "--", so the
        // row shows the formatted start, two dashes, then the formatted end.
        holder.tvTime.setText(TDevice.getStrTime(order.getStart_time(), TIMEMODEL) + "--" + TDevice.getStrTime(order.getEnd_time(), TIMEMODEL));

        return convertView;
    }

    private static class ViewHolder {
        ImageView ivAvatar;
        TextView tvTitle;
        TextView tvBuilding;
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
