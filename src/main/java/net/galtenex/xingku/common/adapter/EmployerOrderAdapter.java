/*
 * Lists orders for both sides of a hire and turns each row's button into the next action. The
 * viewer's role from getAs picks the counterpart avatar and which statuses drive the texts. As
 * employer, order status fills the work label and pay status picks the button; as employee, order
 * status alone picks the button. At click time the button's label decides which window the hosting
 * EmployerOrderActivity opens, so the label constants double as action keys. Positions travel
 * through the button's tag, not the shared order field.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Orders;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.util.TDevice;
import net.galtenex.xingku.ui.view.EmployerOrderActivity;

@SuppressWarnings({"unused", "ConstantConditions"})
public class EmployerOrderAdapter extends BaseAdapter {
    private List<Orders> mlist = new ArrayList<Orders>();
    private LayoutInflater inflater = null;
    // Reassigned on every getView call, so it reflects only the last bound row; the click handler
    // finds its order through the button tag instead.
    private Orders order;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private static final String TIMEMODEL = "yyyy-MM-dd HH:mm";
    private Context context;

    // These labels are compared with equals in the click handler, so changing one text changes
    // which action fires.
    private static final String ACCEPT = "接受邀请";
    private static final String PAY = "付款";
    private static final String SURE = "确认完成";

    public EmployerOrderAdapter(Context cnt, List<Orders> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Final so that the click listener created below can read the button's current label.
        final ViewHolder holder;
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


        holder.tvPrice.setText("￥" + order.getAmount());
        holder.tvBuilding.setText(order.getActivity().getData().getBuilding());
        holder.desc.setText(order.getOrder_desc());
        holder.tvTime.setText(TDevice.getStrTime(order.getActivity().getData().getStart_time(), TIMEMODEL) + "--" + TDevice.getStrTime(order.getActivity().getData().getEnd_time(), TIMEMODEL));


        // Storing the position on the button lets the listener find the order for whichever row
        // the button currently belongs to, since rows are recycled.
        holder.paystatus.setTag(position);

        if (order.getAs().equals("employer")) {    //当前为雇主视图
            imageLoader.displayImage(order.getEmployeeInfo().getData().getAvatar(), holder.ivAvatar, App.circleoptions);
            // Statuses 0 and 1 clear the label, while 2, 3 and -1 set one; any other value leaves
            // the text from the row's previous use.
            switch (order.getOrder_status()) {
                case 0:
                    holder.workstatus.setText("");
                    break;
                case 1:
                    holder.workstatus.setText("");
                    break;
                case 2:
                    holder.workstatus.setText("已接受");
                    break;
                case 3:
                    holder.workstatus.setText("工作完成");
                    break;
                case -1:
                    holder.workstatus.setText("已拒绝");
                    break;
            }

            // Pay status 0 offers PAY on a red background, 2 and 3 show gray refund states, and 1
            // depends on the check below.
            switch (order.getPay_status()) {
                case 0:
                    holder.paystatus.setText(PAY);
                    holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);
                    break;

                case 1:
                    // start_time is a seconds string parsed with Integer.parseInt and compared
                    // with the current time in seconds. With start "1000" and now 1001 s, an
                    // accepted order (status 2) shows SURE; otherwise the row shows the gray paid
                    // label.
                    if (order.getOrder_status() == 2 && System.currentTimeMillis() / 1000 > Integer.parseInt(order.getActivity().getData().getStart_time())) {
                        holder.paystatus.setText(SURE);
                        holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);

                    } else {
                        holder.paystatus.setText("已支付");
                        holder.paystatus.setBackgroundResource(R.drawable.groundgraybutton);
                    }
                    break;
                case 2:
                    holder.paystatus.setText("退款中");
                    holder.paystatus.setBackgroundResource(R.drawable.groundgraybutton);
                    break;
                case 3:
                    holder.paystatus.setText("退款成功");
                    holder.paystatus.setBackgroundResource(R.drawable.groundgraybutton);
                    break;


            }


        } else if (order.getAs().equals("employee")) {    //当前时看客视图
            imageLoader.displayImage(order.getEmployerInfo().getData().getAvatar(), holder.ivAvatar, App.circleoptions);
            // The employee view shows status only on the button, so the work label is cleared.
            // Status 1 is the only one that offers ACCEPT in red; the rest are gray labels.
            holder.workstatus.setText("");
            switch (order.getOrder_status()) {
                case 0:
                    holder.paystatus.setText("未支付");
                    holder.paystatus.setBackgroundResource(R.drawable.groundgraybutton);
                    break;
                case 1:
                    holder.paystatus.setText(ACCEPT);
                    holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);
                    break;
                case 2:
                    holder.paystatus.setText("已接受");
                    holder.paystatus.setBackgroundResource(R.drawable.groundgraybutton);
                    break;
                case 3:
                    holder.paystatus.setText("工作完成");
                    holder.paystatus.setBackgroundResource(R.drawable.groundgraybutton);
                    break;
                case -1:
                    holder.paystatus.setText("已拒绝");
                    holder.paystatus.setBackgroundResource(R.drawable.groundgraybutton);
                    break;
            }
        }

        // A listener is attached on every bind, even for rows whose label matches no action;
        // clicks on those rows fall through all three checks and do nothing.
        holder.paystatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Casts the adapter's context, so the adapter must be built with an
                // EmployerOrderActivity; otherwise a click throws ClassCastException.
                EmployerOrderActivity mo = (EmployerOrderActivity) context;
                int mPosition = (int) v.getTag();
                Orders clickedOrder = mlist.get(mPosition);
                // Reads the label at click time rather than the status, so the window opened
                // matches what the button shows.
                if (holder.paystatus.getText().toString().equals(SURE)) {
                    mo.showWorkdoneWindow(clickedOrder.getId());
                } else if (holder.paystatus.getText().toString().equals(PAY)) {
                    mo.showPayWindow(clickedOrder.getId());
                } else if (holder.paystatus.getText().toString().equals(ACCEPT)) {
                    mo.showacceptWindow(clickedOrder.getId());
                }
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
