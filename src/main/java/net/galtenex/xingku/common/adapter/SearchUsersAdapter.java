/*
 * Shows a list of users with avatar, name, gender, vote count and signature, and is the base of
 * FindSearchUsersAdapter and RankUsersAdapter. The list, the context and the image loader are
 * protected, so subclasses can use them. getView always hides the rank view, and RankUsersAdapter
 * shows it again after calling super.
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
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;

/**
 * 用户列表: 头像, 名字, 性别, 票数, 个性签名
 */
public class SearchUsersAdapter extends BaseAdapter {
    /**
     * Held by reference and shared with subclasses; a null list makes getCount throw.
     */
    protected List<User> mList;
    protected Context mContext;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public SearchUsersAdapter(Context context, List<User> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row keeps its XML layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_item_user, parent, false);
            holder = new ViewHolder();
            holder.rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.gender = (TextView) convertView.findViewById(R.id.tv_gender);
            holder.upcount = (TextView) convertView.findViewById(R.id.tv_upcount);
            holder.signature = (TextView) convertView.findViewById(R.id.tv_signature);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = mList.get(position);
        // The avatar loads through the shared image loader with App.circleoptions as its display
        // options.
        imageLoader.displayImage(user.getAvatar(), holder.avatar, App.circleoptions);
        holder.name.setText(user.getName());
        // Maps the gender code: "m" gives 男, "f" gives 女, and anything else, null included, gives
        // an empty string. equals is called on the literal, so a null gender does not throw.
        holder.gender.setText("m".equals(user.getGender()) ? "男" : "f".equals(user.getGender()) ? "女" : "");
        // Shows a label followed by the count, so 12 votes show as "票数 12".
        holder.upcount.setText("票数 " + user.getUpCount());
        holder.signature.setText(user.getSignature());
        // Reset on every bind, because rows are recycled; plain user lists then never show a rank.
        holder.rank.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Package-visible so RankUsersAdapter, in the same package, can read rank through the view
     * tag.
     */
    static class ViewHolder {
        TextView rank;
        ImageView avatar;
        TextView name;
        TextView gender;
        TextView upcount;
        TextView signature;
    }
}
