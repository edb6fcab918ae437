/*
 * Lists service units from the static CreateServiceActivity.mUnitList and returns the tapped row's
 * position as the result code; the back row and the back key both return -1. Each of these exits
 * plays the same up-open / down-close transition.
 */
package net.galtenex.xingku.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.adapter.ChooseServiceUnitAdapter;

public class ChooseServiceUnitActivity extends Activity implements View.OnClickListener {

    LinearLayout llBack;
    ListView mUnit;
    ChooseServiceUnitAdapter madapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseserviceunit);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        mUnit = (ListView) findViewById(R.id.lv_unit);
        llBack.setOnClickListener(this);


        // The adapter reads CreateServiceActivity's static list directly, so a returned position
        // indexes into that same list.
        madapter = new ChooseServiceUnitAdapter(this, CreateServiceActivity.mUnitList);
        mUnit.setAdapter(madapter);
        mUnit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the whole answer; no intent is attached.
                setResult(position);
                finish();
                // Called after finish() so this closing animation replaces the default one.
                overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a held back key acts, so holding the key does not repeat
        // the exit.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            setResult(-1, intent);
            finish();
            overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Only ll_back is registered with this listener, so any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.ll_back:
                Intent intent = new Intent();
                setResult(-1, intent);
                finish();
                overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
                break;
        }
    }
}
