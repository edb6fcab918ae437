/*
 * List adapter for ranking entries, where each row shows a background image and up to three top
 * users. Every call inflates a fresh item_rank view and looks up all thirteen child views. It then
 * fills the first, second and third user slots only when the rank's user list has more than 0, 1
 * or 2 entries. convertView is never used, so no row carries values over from another rank.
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

import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Rank;
import net.galtenex.xingku.common.App;

/**
 * 排行榜的Adapter
 */
public class RankAdapter extends BaseAdapter {
	private List<Rank> mList;
	private  Context mContext;

	public static class ResultViewHolder {
		ImageView image;// 背景图片
		TextView sexOne;// 第一个头像的性别
		TextView sexTwo;// 第二个头像的性别
		TextView sexThree;// 第三个头像的性别
		ImageView mavatarOne;// 第一个用户头像
		ImageView mavatarTwo;// 第二个用户头像
		ImageView mavatarThree;// 第三个用户头像
		TextView mnameOne;// 第一个用户名称
		TextView mnameTwo;// 第二个用户名称
		TextView mnameThree;// 第三个用户名称
		TextView upcountOne;// 第一个投票点赞数
		TextView upcountTwo;// 第二个投票点赞数
		TextView upcountThree;// 第三个投票点赞数




	}

	public RankAdapter(Context context,List<Rank> list) {
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Rank, so callers index mList directly.
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder = null;
		// A new holder and view are built on every call, and the tag set below is not read back in
		// this class.
		holder = new ResultViewHolder();
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_rank, parent, false);
		holder.image = (ImageView) view.findViewById(R.id.iv_image);
		holder.mavatarOne = (ImageView)view.findViewById(R.id.iv_avatar_one);
		holder.mavatarTwo = (ImageView)view.findViewById(R.id.iv_avatar_two);
		holder.mavatarThree = (ImageView)view.findViewById(R.id.iv_avatar_three);
		holder.mnameOne = (TextView)view.findViewById(R.id.tv_name_one);
		holder.mnameTwo = (TextView)view.findViewById(R.id.tv_name_two);
		holder.mnameThree = (TextView)view.findViewById(R.id.tv_name_three);
		holder.sexOne = (TextView)view.findViewById(R.id.tv_sex_one);
		holder.sexTwo = (TextView)view.findViewById(R.id.tv_sex_two);
		holder.sexThree = (TextView)view.findViewById(R.id.tv_sex_three);
        holder.upcountOne = (TextView)view.findViewById(R.id.tv_upcount_one);
		holder.upcountTwo = (TextView)view.findViewById(R.id.tv_upcount_two);
		holder.upcountThree = (TextView)view.findViewById(R.id.tv_upcount_three);

		view.setTag(holder);
		Rank mModel = mList.get(position);
		// The width and height are read from a view that was just inflated and has not been laid
		// out, and those values go into the URL query.
		imageLoader.displayImage(mModel.getImage_url() + "?w="+ holder.image.getWidth() + "&h="+ holder.image.getHeight(),holder.image);
            // Each size check guards the get(index) that follows. With two users, slots one and
            // two are filled and slot three keeps the values from the layout XML.
            if (mModel.getUsers().getData().size()>0) {
                imageLoader.displayImage(mModel.getUsers().getData().get(0).getAvatar(),holder.mavatarOne, App.circleoptions);
                holder.mnameOne.setText(mModel.getUsers().getData().get(0).getName());
                holder.upcountOne.setText(mModel.getUsers().getData().get(0).getUpCount());
                // Only the exact value "m" shows the male label, and any other gender value shows
                // the female label.
                if (mModel.getUsers().getData().get(0).getGender().equals("m")){
                    holder.sexOne.setText("男");
                }else {
                    holder.sexOne.setText("女");
                }

            }
		// Same filling as the first slot, applied to the user at index 1.
		if (mModel.getUsers().getData().size()>1){
			imageLoader.displayImage(mModel.getUsers().getData().get(1).getAvatar(),holder.mavatarTwo,App.circleoptions);
			holder.mnameTwo.setText(mModel.getUsers().getData().get(1).getName());
			holder.upcountTwo.setText(mModel.getUsers().getData().get(1).getUpCount());
			if (mModel.getUsers().getData().get(1).getGender().equals("m")){
				holder.sexTwo.setText("男");
			}else {
				holder.sexTwo.setText("女");
			}
		}
		// Same filling for index 2, the last slot shown, and users past the third are not
		// displayed.
		if (mModel.getUsers().getData().size()>2){
			imageLoader.displayImage(mModel.getUsers().getData().get(2).getAvatar(),holder.mavatarThree, App.circleoptions);
			holder.mnameThree.setText(mModel
					.getUsers().getData().get(2).getName());
			holder.upcountThree.setText(mModel.getUsers().getData().get(2).getUpCount());
			if (mModel.getUsers().getData().get(2).getGender().equals("m")){
				holder.sexThree.setText("男");
			}else {
				holder.sexThree.setText("女");
			}
		}
		return view;
	}


}
