/*
 * List adapter for ranking entries where each row holds a background image and a nested ListView
 * of that rank's users. Rows are recycled through a holder. Every bind gives the nested list a new
 * RankUsersAdapter built from the current rank's user data, so a recycled row never keeps the
 * previous rank's users.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Rank;
import net.galtenex.xingku.api.entity.element.User;

public class RanksAdapter extends BaseAdapter {
    private List<Rank> mList;
    private Context mContext;

    public static class ResultViewHolder {
        ImageView image;
        ListView mListView;
    }
    /**
     * Shared across all rows, this list is cleared and refilled on each bind, so it holds the
     * users of whichever row was bound last.
     */
    private List<User> mUserList=new ArrayList<>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public RanksAdapter(Context context, List<Rank> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Never assigned in this class; each row's nested list gets its own RankUsersAdapter instead.
     */
    private RankAdapter mRankAdapter;


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ResultViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_rank, parent, false);
            holder = new ResultViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            holder.mListView = (ListView) view.findViewById(R.id.lv_rank);
            view.setTag(holder);
        } else {
            holder = (ResultViewHolder) view.getTag();
        }
        Rank mModel = mList.get(position);
        // The raw image URL is used here, with no size query appended.
        imageLoader.displayImage(mModel.getImage_url(), holder.image);
        mUserList.clear();
        mUserList.addAll(mModel.getUsers().getData());
        // A new adapter per bind replaces whatever a recycled row showed before. It receives the
        // rank's own list rather than mUserList.
        holder.mListView.setAdapter(new RankUsersAdapter(mContext, mModel.getUsers().getData()));

        return view;
    }


}
