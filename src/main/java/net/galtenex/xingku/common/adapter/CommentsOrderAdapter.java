/*
 * Lists orders in the comment stage using the shared order row layout. Each row shows price,
 * building, description, the activity's time range and the other party's round avatar, and its
 * action button always carries the LOOKCOMMENT label. getView reuses rows through a tagged holder
 * and rebinds every field from the Orders at the given position. Clicking the button only shows a
 * short toast with that same label, using the context passed to the constructor.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Orders;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.util.TDevice;

@SuppressWarnings({"ConstantConditions", "unused"})
public class CommentsOrderAdapter extends BaseAdapter {
    private static final String LOOKCOMMENT = "查看评价";
    private List<Orders> mlist = new ArrayList<Orders>();
    private LayoutInflater inflater = null;
    // Overwritten on each getView call, so it only holds the most recently bound order; only
    // getView reads it.
    private Orders order;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private static final String TIMEMODEL = "yyyy-MM-dd HH:mm";
    private Context context;

    public CommentsOrderAdapter(Context cnt, List<Orders> list) {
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
            convertView = inflater.inflate(R.layout.item_order,
                    null);
            holder = new ViewHolder();
            holder.tvTime = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.tvPrice = (TextView) convertView
                    .findViewById(R.id.tv_price);
            holder.tvBuilding = (TextView) convertView
                    .findViewById(R.id.tv_building);
            holder.desc = (TextView) convertView
                    .findViewById(R.id.tv_desc);
            holder.workstatus = (TextView) convertView
                    .findViewById(R.id.tv_workstatus);
            holder.paystatus = (TextView) convertView
                    .findViewById(R.id.tv_paystatus);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        order = mlist.get(position);
        // The price is the raw amount prefixed with the full-width yuan sign.
        holder.tvPrice.setText("￥" + order.getAmount());
        holder.tvBuilding.setText(order.getActivity().getData().getBuilding());
        holder.desc.setText(order.getOrder_desc());
        // The time range comes from the order's activity, not the order itself, with both ends
        // formatted by TDevice.getStrTime using TIMEMODEL.
        holder.tvTime.setText(TDevice.getStrTime(order.getActivity().getData().getStart_time(), TIMEMODEL) + "--" + TDevice.getStrTime(order.getActivity().getData().getEnd_time(), TIMEMODEL));

        // getAs names the viewer's role, so the avatar shown is the counterpart's: employee info
        // when viewing as employer, employer info when viewing as employee. Any other role string
        // loads nothing and leaves the recycled avatar.
        if (order.getAs().equals("employer")) {    //当前为雇主视图
            imageLoader.displayImage(order.getEmployeeInfo().getData().getAvatar(), holder.ivAvatar, App.circleoptions);
        } else if (order.getAs().equals("employee")) {    //当前时看客视图
            imageLoader.displayImage(order.getEmployerInfo().getData().getAvatar(), holder.ivAvatar, App.circleoptions);
        }

        // Rows are recycled, so the status text is rewritten on every bind instead of relying on a
        // fresh layout.
        holder.workstatus.setText("");
        holder.paystatus.setText(LOOKCOMMENT);

        holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);
        // A new listener replaces the old one on every bind; because it ignores position, recycled
        // rows need no position tag.
        holder.paystatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, LOOKCOMMENT, Toast.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivAvatar;
        TextView tvPrice;
        TextView tvTime;
        TextView tvBuilding;
        TextView desc;
        TextView workstatus;
        TextView paystatus;
    }

}
