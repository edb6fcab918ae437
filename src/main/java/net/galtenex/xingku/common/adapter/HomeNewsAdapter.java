/*
 * Grid adapter that shows each category child as a cell with a title and an image, sized so the
 * cells fit the screen. The constructor reads the display size once and derives a fixed cell width
 * and height. getView applies that size to each newly inflated cell. It also appends the same
 * numbers to the image URL as w and h query parameters, so the requested image matches the cell.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.CategorysEntity;
import net.galtenex.xingku.common.util.TDevice;
import net.galtenex.xingku.common.util.TLog;

public class HomeNewsAdapter extends BaseAdapter {

	private Context mContext;
	private String[] mTitleArr = null;
	private int[] mImgIdArr = null;
	private List<CategorysEntity.DataEntity.ChildrenEntity> mlist = new ArrayList<>();
	private LayoutInflater inflater = null;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private int width;
	private int height;
	private int itemheight;
	private int itemwidth;
	public HomeNewsAdapter(Context context,List<CategorysEntity.DataEntity.ChildrenEntity> list) {
		mlist = list;
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		// Integer division happens before the multiplication, so rounding happens early. For
		// example, take height 1920, a status bar of 75, 480 returned for 160dp and 90 for 30dp:
		// (1920-75-480)=1365, 1365/5=273, 273*3=819, 819-90=729, and 729/2 gives an itemheight of
		// 364.
		itemheight= ((height-TDevice.getStatusBarHeight(context)-(int)TDevice.dpToPixel(context,160))/5*3-(int)TDevice.dpToPixel(context,30))/2;
		// Three columns share the width after 40dp of spacing is removed. For example, width 1080
		// with 120 for 40dp gives (1080-120)/3=320.
		itemwidth = (width-(int)TDevice.dpToPixel(context,40))/3;
		TLog.log(width+"widttn"+height+"height  "+itemheight+"  "+itemwidth);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index rather than the list entity, so callers must read mlist
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		// Size and holder are set only when a cell is first inflated, and recycled cells keep the
		// layout params set here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_home_gridview, null);
			holder = new ViewHolder();
			holder.titleName  = (TextView) convertView.findViewById(R.id.tv_news_title);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_news);
			holder.gridview = (FrameLayout) convertView.findViewById(R.id.re_gridview);
			// AbsListView.LayoutParams is the params type a grid or list parent expects for its
			// direct children.
			holder.gridview.setLayoutParams(new AbsListView.LayoutParams(itemwidth,itemheight));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CategorysEntity.DataEntity.ChildrenEntity model = mlist.get(position);

		holder.titleName .setText(model.getTitle());
		// The URL always gets "?w=" and "&h=" appended, using the cell size computed in the
		// constructor.
		imageLoader.displayImage(model.getImage_url()+"?w="+itemwidth+"&h="+itemheight, holder.image);

		return convertView;
	}


	private class ViewHolder {
		TextView titleName = null;
		ImageView image = null;
		FrameLayout gridview = null;

	}


}
