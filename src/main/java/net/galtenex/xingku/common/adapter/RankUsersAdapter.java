/*
 * Shows a ranking list. It reuses SearchUsersAdapter's row and then shows the rank, which is the
 * position plus one, so the first row shows 1.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.galtenex.xingku.api.entity.element.User;

/**
 * 排行榜用户列表: 用户行前加名次
 */
public class RankUsersAdapter extends SearchUsersAdapter {

    public RankUsersAdapter(Context context, List<User> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The base getView always sets this tag and hides the rank, so the rank must be shown
        // here, after super returns.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.rank.setText(String.valueOf(position + 1));
        holder.rank.setVisibility(View.VISIBLE);
        return view;
    }
}
