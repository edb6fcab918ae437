/*
 * Renders withdrawal records as list rows. Each Cashdetail supplies a title chosen by account
 * type, an amount line, a formatted update time, and a status with an optional reason note. The
 * list is held by reference and indexed directly in getView, which reuses inflated rows through a
 * tagged holder. Type and state arrive as strings and are matched with equals against fixed codes.
 */
package net.galtenex.xingku.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Cashdetail;
import net.galtenex.xingku.common.util.TimeUtils;

@SuppressWarnings({"unused", "ConstantConditions"})
public class CashDetailAdapter extends BaseAdapter {
    private List<Cashdetail> mlist = new ArrayList<Cashdetail>();
    private LayoutInflater inflater = null;

    public CashDetailAdapter(Context cnt, List<Cashdetail> list) {
        this.mlist = list;
        inflater = LayoutInflater.from(cnt);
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
            convertView = inflater.inflate(R.layout.item_cash,
                    null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.state = (TextView) convertView
                    .findViewById(R.id.tv_state);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_money);
            holder.note = (TextView) convertView.findViewById(R.id.tv_note);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Cashdetail cash = mlist.get(position);
        // Only codes "1", "2" and "3" set the title; any other code leaves whatever text the
        // recycled row last showed. For code "3" the last four characters of the account are
        // embedded, e.g. account "12345678" gives substring(4, 8) = "5678".
        if (cash.getAccount_type().equals("1")) {
            holder.title.setText("支付宝提现");
        } else if (cash.getAccount_type().equals("2")) {
            holder.title.setText("微信提现");
        } else if (cash.getAccount_type().equals("3")) {
            holder.title.setText("银行卡"
                    + cash.getAccount()
                    .substring(cash.getAccount().length() - 4,
                            cash.getAccount().length()) + "提现");
        }
        holder.amount.setText("提现金额: " + cash.getAmount() + " 元");
        // Appending "" turns the timestamp into a String for TimeUtils.getStrTime, which formats
        // it with the given minute-precision pattern.
        holder.time.setText(TimeUtils.getStrTime(cash.getUpdated_at() + "",
                "yyyy-MM-dd HH:mm"));

        // Note visibility is set in each branch because rows are recycled; otherwise a row that
        // once showed a rejection reason would keep it visible for a completed record. Only state
        // "2" fills and shows the note.
        if (cash.getState().equals("0")) {
            holder.state.setText("未处理");
            holder.note.setVisibility(View.GONE);
        } else if (cash.getState().equals("1")) {
            holder.state.setText("已完成");
            holder.note.setVisibility(View.GONE);
        } else if (cash.getState().equals("2")) {
            holder.state.setText("已拒绝");
            holder.note.setText("原因: " + cash.getNote());
            holder.note.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView time = null;
        TextView title = null;
        TextView amount = null;
        TextView state = null;
        TextView note = null;
    }

}
