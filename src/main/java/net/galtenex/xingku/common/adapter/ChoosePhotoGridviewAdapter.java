/*
 * Shows locally chosen photos in a grid, followed by one extra add-photo cell. getItemViewType
 * marks the position equal to the list size as the footer (type 0) and every earlier position as a
 * photo (type 1). getView returns the footer view for type 0 and loads the file path through the
 * image loader for type 1. The footer view is a field, inflated along with each new photo cell.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;

public class ChoosePhotoGridviewAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    public List<String> chooselist = new ArrayList<String>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    View footview;
    int type;

    public ChoosePhotoGridviewAdapter(Context Context, List<String> mlist) {
        chooselist = mlist;
        inflater = LayoutInflater.from(Context);
        context = Context;
    }

    // one extra cell at the end for the "add photo" footer
    @Override
    public int getCount() {

        return chooselist.size() + 1;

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
    public int getItemViewType(int position) {
        return position == chooselist.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        // The footer view carries no tag, so when it comes back as convertView the null-tag test
        // builds a fresh photo cell instead of casting a missing holder.
        if (null == convertView || null == convertView.getTag()) {
            convertView = inflater
                    .inflate(R.layout.item_gridview_choosephotp, null);
            holder = new ViewHolder();
            holder.mPhoto = (ImageView) convertView
                    .findViewById(R.id.iv_choosephotp);
            convertView.setTag(holder);
            footview = View.inflate(context, R.layout.item_addphoto, null);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        type = getItemViewType(position);
        if (type == 0) {
            // The footer sits at index chooselist.size(), so position 6 means six photos are
            // already chosen, and the add cell is hidden.
            if (position == 6) {
                footview.setVisibility(View.GONE);
            } else {
                footview.setVisibility(View.VISIBLE);
            }
            convertView = footview;

        } else {
            imageLoader.displayImage("file://" + chooselist.get(position),
                    holder.mPhoto);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView mPhoto = null;
    }

}
