/*
 * Suggestion list adapter for the map search box that shows each suggestion's key and colours the
 * first match of the typed text. The caller passes the suggestion list once and calls setSearchStr
 * whenever the query changes. getView then checks each key for that string and, if it is found,
 * wraps the matched range in a coloured span. The address line in each row is kept hidden.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.util.TLog;

/**
 * 联想搜索列表适配器
 *
 */
public class SuggestionAdapter extends BaseAdapter {

    private List<SuggestionResult.SuggestionInfo> suggestionInfos;
    private Context mContext;
    /**
     * Must be set through setSearchStr before any row is bound, because String.contains throws
     * NullPointerException on a null argument.
     */
    private String searchStr;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> suggestions) {
        this.mContext = context;
        this.suggestionInfos = suggestions;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public int getCount() {
        return suggestionInfos.size();
    }

    public Object getItem(int position) {
        return suggestionInfos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
            viewHolder = new ViewHolder();
            viewHolder.leftIv = (ImageView) convertView.findViewById(R.id.left_imageview);
            viewHolder.locationNameTv = (TextView) convertView.findViewById(R.id.location_name_tv);
            viewHolder.locationAddressTv = (TextView) convertView.findViewById(R.id.location_address_tv);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TLog.log("position---"+position+"searchStr---"+searchStr+"key---"+suggestionInfos.get(position).key);
        String key = suggestionInfos.get(position).key;

        // Only the first occurrence is coloured, since indexOf returns the earliest match. For
        // example, key "Beijing Station" with searchStr "Station" gives indexOf 8, so the span
        // covers 8 to 15.
        if(key.contains(searchStr))
        {
            Spannable span = new SpannableString(key);
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_4e93e3)),
                         key.indexOf(searchStr),key.indexOf(searchStr)+searchStr.length(),
                         Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.locationNameTv.setText(span);
        }else
        {
            viewHolder.locationNameTv.setText(key);
        }
        // INVISIBLE hides the address but keeps its space, so every row keeps the same height.
        viewHolder.locationAddressTv.setVisibility(View.INVISIBLE);

        return convertView;
    }

    class ViewHolder {

        ImageView leftIv;
        TextView locationNameTv;
        TextView locationAddressTv;
    }


}
