/*
 * Lists service types and returns the user's choice to the caller through the result code alone:
 * the tapped row's position, or -1 when the user backs out. The rows come from the static list
 * CreateServiceActivity.mlist, so a returned position is an index into that list.
 */
package net.galtenex.xingku.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.adapter.ChooseServiceTypeAdapter;
import net.galtenex.xingku.common.base.BaseActivity;

public class ChooseServiceType extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mBack;

    @Bind(R.id.tv_title)
    TextView mTitle;

    @Bind(R.id.lv_type)
    ListView mType;

    ChooseServiceTypeAdapter adapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chooseservicetype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTitle.setText("选择类型");
        adapter = new ChooseServiceTypeAdapter(this, CreateServiceActivity.mlist);
        mType.setAdapter(adapter);
        mType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No intent is attached; the caller reads the position from the result code
                // itself.
                setResult(position);
                finish();
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void finishActivity(){
        Intent intent = new Intent();
        setResult(-1, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a held back key acts, and it gives the same -1 result as
        // the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            setResult(-1, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
