/*
 * Binds each order in a list to a row of the item_order layout: price, building, description, time
 * range, the other party's avatar, a comment button and an invoice area whose labels depend on the
 * order's role and status codes. getView reuses rows through a ViewHolder kept in the view's tag,
 * and stores the row position in the tags of the comment button and the invoice area. The click
 * listeners read those tags back to fetch their own order. Comment clicks go to
 * WorkdoneOrderActivity methods chosen by the button's current label, and invoice clicks open
 * InvoiceActivity.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Orders;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.util.TDevice;
import net.galtenex.xingku.ui.view.InvoiceActivity;
import net.galtenex.xingku.ui.view.WorkdoneOrderActivity;

public class WorkdoneOrderAdapter extends BaseAdapter{

	/**
	 * The constructor replaces this with the caller's own list, so getCount and getView read
	 * whatever that list holds.
	 */
	private List<Orders> mlist = new ArrayList<>();
	private LayoutInflater inflater = null;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Overwritten by every bound row; the click listeners don't use it and fetch their order from
	 * the position stored in the clicked view's tag.
	 */
	private Orders order;
	private WorkdoneOrderActivity activity;
	private Context context;
	/**
	 * Pattern passed to TDevice.getStrTime for both the start and the end of the time range.
	 */
	private static final String TIMEMODEL = "yyyy-MM-dd HH:mm";
	/**
	 * COMMENT, LOOKCOMMENT and TACOMMENTED are both labels and keys: the comment listener compares
	 * the button's text against them to pick an action.
	 */
	private static final String COMMENT = "评价";
	private static final String LOOKCOMMENT = "查看评价";
	private static final String TACOMMENTED = "TA已评价";


	public WorkdoneOrderAdapter(Context context,List<Orders> list) {
		this.mlist = list;
		inflater = LayoutInflater.from(context);
		this.context = context;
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
		ViewHolder holder = null;
		// Views are inflated and looked up only for a new row; a recycled convertView brings its
		// ViewHolder back through its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order, null);
			holder  = new ViewHolder();
			holder.ivAvatar = (ImageView)convertView.findViewById(R.id.iv_avatar);
			holder.tvTime = (TextView)convertView.findViewById(R.id.tv_time);
			holder.tvPrice = (TextView)convertView.findViewById(R.id.tv_price);
			holder.tvBuilding = (TextView)convertView.findViewById(R.id.tv_building);
			holder.desc = (TextView)convertView.findViewById(R.id.tv_desc);
			holder.workstatus = (TextView)convertView.findViewById(R.id.tv_workstatus);
			holder.paystatus = (TextView)convertView.findViewById(R.id.tv_paystatus);
			holder.invoice = (LinearLayout)convertView.findViewById(R.id.ll_invoice);
			holder.invoicestatus = (TextView)convertView.findViewById(R.id.tv_invoicestatus);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}

		order = mlist.get(position);
		holder.tvPrice.setText("￥"+order.getAmount());
		holder.tvBuilding.setText(order.getActivity().getData().getBuilding());
		holder.desc.setText(order.getOrder_desc());

		// Shows the start and end times, each formatted with TIMEMODEL and joined by "--".
		holder.tvTime.setText(TDevice.getStrTime(order.getActivity().getData().getStart_time(),TIMEMODEL)+"--"
				+TDevice.getStrTime(order.getActivity().getData().getEnd_time(), TIMEMODEL));
		// The listener reads this tag when clicked, so it fetches the order of the position the
		// button was last bound to.
		holder.paystatus.setTag(position);
		// Status codes 0 and 3 give the same labels in both roles, but 1 and 2 swap: for an
		// employer 1 gives the grey done label and 2 gives TACOMMENTED, and for an employee it is
		// the other way round. The avatar always belongs to the other party.
		if(order.getAs().equals("employer")){
			imageLoader.displayImage(order.getEmployeeInfo().getData().getAvatar(), holder.ivAvatar, App.circleoptions);
			holder.workstatus.setText("工作完成");
			switch (order.getComment_status()){
				case 0:
					holder.paystatus.setText(COMMENT);
					holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);
					break;
				case 1:
					holder.paystatus.setText("已评价");
					holder.paystatus.setBackgroundResource(R.drawable.groundgraybutton);
					break;
				case 2:
					holder.paystatus.setText(TACOMMENTED);
					holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);
					break;
				case 3:
					holder.paystatus.setText(LOOKCOMMENT);
					holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);
					break;
			}
		}else if(order.getAs().equals("employee")){
			imageLoader.displayImage(order.getEmployerInfo().getData().getAvatar(), holder.ivAvatar, App.circleoptions);
			holder.workstatus.setText("");
			switch (order.getComment_status()){
				case 0:
					holder.paystatus.setText(COMMENT);
					holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);
					break;
				case 1:
					holder.paystatus.setText(TACOMMENTED);
					holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);
					break;
				case 2:
					holder.paystatus.setText("已评价");
					holder.paystatus.setBackgroundResource(R.drawable.groundgraybutton);
					break;
				case 3:
					holder.paystatus.setText(LOOKCOMMENT);
					holder.paystatus.setBackgroundResource(R.drawable.groundredbutton);
					break;
			}
		}


		// The anonymous listener can only capture a final reference, hence this copy of the
		// holder.
		final ViewHolder holder2 = holder;
		//评价的点击事件监听
		holder.paystatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This cast requires the adapter to have been built with a WorkdoneOrderActivity
				// as its context; any other context throws ClassCastException on click.
				activity = (WorkdoneOrderActivity) context;
				int index = (int) v.getTag();
				Orders order = mlist.get(index);
				// The action follows the label set above, and the grey done label leads to no
				// call.
				if(holder2.paystatus.getText().toString().equals(COMMENT)){
					activity.tocomment(order);
				}else if(holder2.paystatus.getText().toString().equals(TACOMMENTED)){
					activity.showCommentWindow(order);
				}else if (holder2.paystatus.getText().toString().equals(LOOKCOMMENT)){
					activity.tolookcomment(order);
				}else if(holder2.paystatus.getText().toString().equals("已评价")){

				}
			}
		});


		//提取发票
		if(order.getInvoice_status()==0)
			holder.invoicestatus.setText("提取发票");
		else if(order.getInvoice_status()==1)
			holder.invoicestatus.setText("提取发票中");
		else if(order.getInvoice_status()==2)
			holder.invoicestatus.setText("提取发票成功");
		else if(order.getInvoice_status()==-1)
			holder.invoicestatus.setText("提取发票失败");

		//发票的点击事件监听
		holder.invoice.setTag(position);
		// Only invoice statuses 0 and -1 start InvoiceActivity, passing the order id as the
		// "orderId" extra; statuses 1 and 2 ignore the click.
		holder.invoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = (int) v.getTag();
				Orders order = mlist.get(index);
				if(order.getInvoice_status()==0||order.getInvoice_status()==-1){
					Intent intent = new Intent(context,InvoiceActivity.class);
					intent.putExtra("orderId",order.getId());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds each row's child views so that they are looked up once per inflated row, not on every
	 * bind.
	 */
	private static class ViewHolder{
		ImageView ivAvatar;
		TextView tvTime;
		TextView	tvPrice;
		TextView tvBuilding;
		TextView desc;
		TextView workstatus;
		TextView paystatus;
		TextView invoicestatus;
		LinearLayout invoice;
	}
}
