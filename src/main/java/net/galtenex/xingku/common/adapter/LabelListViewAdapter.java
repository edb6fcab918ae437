/*
 * Lists tag groups, each with a title and a GridLayout holding one check box per child tag. The
 * checked state lives in the static list TagsActivity.chooselist, which that screen shares. A box
 * shows as checked when a tag with the same id is in the list, and checking or unchecking it adds
 * or removes that tag. Matching goes by id through indexOf, so a different object with the same id
 * still counts as chosen.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Tags;
import net.galtenex.xingku.ui.view.TagsActivity;

/**
 * 标签分组列表: 每组一个标题, 下面是可勾选的子标签; 勾上的放进 TagsActivity.chooselist
 */
public class LabelListViewAdapter extends BaseAdapter {
    private List<Tags.DataEntity> mlist;
    private LayoutInflater inflater;

    public LabelListViewAdapter(Context context, List<Tags.DataEntity> list) {
        this.mlist = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.profile_item_label, parent, false);
        }
        Tags.DataEntity group = mlist.get(position);
        ((TextView) convertView.findViewById(R.id.tv_label_title)).setText(group.getTitle());
        GridLayout children = (GridLayout) convertView.findViewById(R.id.gl_label_children);
        // A recycled row still holds the previous group's boxes; clearing them first stops
        // children from piling up across binds.
        children.removeAllViews();
        if (group.getChildren() != null) {
            for (final Tags.DataEntity.ChildrenEntity child : group.getChildren()) {
                CheckBox box = (CheckBox) inflater.inflate(R.layout.profile_item_tag, children, false);
                box.setText(child.getTitle());
                // The checked state is set before the listener is attached, so showing the current
                // choice does not add to or remove from chooselist.
                box.setChecked(indexOf(child) >= 0);
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int index = indexOf(child);
                        // Both conditions guard the list: checking a tag that is already chosen
                        // adds no duplicate, and unchecking one that is not in the list removes
                        // nothing.
                        if (isChecked && index < 0) {
                            TagsActivity.chooselist.add(child);
                        } else if (!isChecked && index >= 0) {
                            TagsActivity.chooselist.remove(index);
                        }
                    }
                });
                children.addView(box);
            }
        }
        return convertView;
    }

    /**
     * A linear scan of chooselist that compares ids and returns the first matching index, or -1.
     * For example, if chooselist holds tags with ids 3 and 7, a child with id 7 gives 1 and a
     * child with id 5 gives -1.
     */
    private static int indexOf(Tags.DataEntity.ChildrenEntity child) {
        for (int i = 0; i < TagsActivity.chooselist.size(); i++) {
            if (TagsActivity.chooselist.get(i).getId() == child.getId()) {
                return i;
            }
        }
        return -1;
    }
}
