/*
 * List adapter for nearby activities, where each row shows price, building, title, the first
 * picture, the publisher's avatar and a start-to-end time range. Rows are recycled through a
 * holder whose views are looked up once at inflation. The sign-up button's click listener is
 * attached at the same time. Binding then reads the Activityelement at the position and formats
 * its two timestamps with a shared pattern.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.common.util.TDevice;

public class RoundActivityAdapter extends BaseAdapter {
	private List<Activityelement> mlist = new ArrayList<>();
	private LayoutInflater inflater = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Formatting pattern applied to both the start and the end time of each activity.
	 */
	private static final String TIMEMODEL="yyyy-MM-dd HH:mm";
	private Context context;
	public RoundActivityAdapter(Context context,List<Activityelement> list) {
		mlist = list;
		inflater = LayoutInflater.from(context);
		this.context=context;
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
			convertView = inflater.inflate(R.layout.item_findactivity, null);
			holder = new ViewHolder(convertView);
			holder.tvTime= (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvPrice= (TextView) convertView.findViewById(R.id.tv_price);
			holder.tvBuilding= (TextView) convertView.findViewById(R.id.tv_building);
			holder.tvTitle= (TextView) convertView.findViewById(R.id.tv_title);
			holder.ivAvatar= (ImageView)convertView.findViewById(R.id.iv_avatar);
			holder.ivPic= (ImageView)convertView.findViewById(R.id.iv_pic);
			holder.btnBaoming= (Button) convertView.findViewById(R.id.btn_baoming);
			// The listener is attached once per inflated view and does not read the row's position
			// or data, so every row's button shows the same toast.
			holder.btnBaoming.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Activityelement news = mlist.get(position);
		// The price is followed by the currency unit character.
		holder.tvPrice.setText(news.getPrice()+"元");
		holder.tvBuilding.setText(news.getBuilding());
		holder.tvTitle.setText(news.getTitle());
		// Needs at least one picture per activity, because get(0) throws on an empty list.
		imageLoader.displayImage(news.getPic().get(0),holder.ivPic);
		imageLoader.displayImage(news.getPublisher().getData().getAvatar(),holder.ivAvatar);
        // The start and end are formatted separately and joined with "--". For example, two times
        // give "yyyy-MM-dd HH:mm--yyyy-MM-dd HH:mm" shaped text.
        holder.tvTime.setText(TDevice.getStrTime(news.getStart_time(),TIMEMODEL)+"--"+TDevice.getStrTime(news.getEnd_time(),TIMEMODEL));
		return convertView;
	}


	private static class ViewHolder {
		ImageView ivAvatar;//发布者头像
		ImageView ivPic;//活动头像
		TextView tvPrice;//活动价格
		TextView tvTime;//活动时间
		TextView tvBuilding;//活动楼盘
		TextView tvTitle;//活动主题
		Button btnBaoming;//报名按钮
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


}
