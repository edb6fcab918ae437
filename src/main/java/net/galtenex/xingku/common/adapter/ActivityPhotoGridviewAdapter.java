/*
 * Binds a list of image URI strings to a grid, with one ImageView cell per string, and loads each
 * image asynchronously through the shared Universal Image Loader singleton. getCount sizes the
 * grid from the list. getView reuses cells through a holder stored as the view tag, so
 * findViewById runs only when a cell is first inflated.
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

public class ActivityPhotoGridviewAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater = null;
    /**
     * The constructor keeps the caller's list by reference, so later changes to it show after
     * notifyDataSetChanged. Each entry goes to displayImage unchanged, so it must already carry
     * its URI scheme.
     */
    public List<String> chooselist = new ArrayList<String>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public ActivityPhotoGridviewAdapter(Context Context, List<String> mlist) {
        chooselist = mlist;
        inflater = LayoutInflater.from(Context);
        context = Context;
    }

    @Override
    public int getCount() {
        return chooselist.size();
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
        ViewHolder holder;

        if (null == convertView) {
            convertView = inflater
                    .inflate(R.layout.item_gridview_choosephotp, null);
            holder = new ViewHolder();
            holder.mPhoto = (ImageView) convertView
                    .findViewById(R.id.iv_choosephotp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, recycled cells included, so the ImageView is pointed at this
        // position's URI instead of keeping the previous one.
        imageLoader.displayImage(chooselist.get(position),
                holder.mPhoto);
        return convertView;
    }

    private class ViewHolder {
        ImageView mPhoto = null;
    }

}
