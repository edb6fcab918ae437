/*
 * Shows one user's schedule for a time range. A caller builds the launch intent with
 * getCallingIntent; onCreate reads uid, start and end time back under the same keys, attaches the
 * adapter to mList, shows the loading panel and asks the presenter to request that range. Results
 * come in through onLoadData and failures through onNetworkError, and both hide the loading panel.
 */
package net.galtenex.xingku.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Schedule;
import net.galtenex.xingku.common.adapter.ScheduleAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.ui.presenter.UserSchedulePresenter;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(UserSchedulePresenter.class)
public class UserScheduleActivity extends BaseActivity<UserSchedulePresenter> {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_loading_data)
    TextView mTvLoadingData;
    @Bind(R.id.ll_loading_data)
    LinearLayout mLlLoadingData;
    @Bind(R.id.lv_schedule)
    ListView mLvSchedule;
    int uid;
    String sTime;
    String eTime;
    private ScheduleAdapter mAdapter;
    /**
     * The adapter is handed this very list, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    protected List<Schedule> mList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userschedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing uid extra reads as 0 and missing times as null; getCallingIntent writes all
        // three.
        uid = getIntent().getIntExtra("uid", 0);
        sTime = getIntent().getStringExtra("stime");
        eTime = getIntent().getStringExtra("etime");
        mTvTitle.setText("日程");
        mAdapter = new ScheduleAdapter(this, mList);
        mLvSchedule.setAdapter(mAdapter);
        mTvLoadingData.setText("日程加载中");
        mLlLoadingData.setVisibility(View.VISIBLE);
        getPresenter().request(uid, sTime, eTime);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    public void onLoadData(List<Schedule> schedules) {
        mList.clear();
        mList.addAll(schedules);
        // An empty result still clears the list and hides the panel; it only adds a toast.
        if (mList.size() == 0) {
            Toast.makeText(this, "暂无日程", Toast.LENGTH_SHORT).show();
        }
        mAdapter.notifyDataSetChanged();
        mLlLoadingData.setVisibility(View.GONE);
    }

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        // The base class's factory is captured before being replaced, so each presenter is made by
        // it and then gets the API dependencies injected before being returned.
        final PresenterFactory<UserSchedulePresenter> superFactory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<UserSchedulePresenter>() {
            @Override
            public UserSchedulePresenter createPresenter() {
                UserSchedulePresenter presenter = superFactory.createPresenter();
                getApiComponent().inject(presenter);
                return presenter;
            }
        });
    }

    public void onNetworkError(Throwable throwable) {
        // Shows the throwable's own message; the list keeps whatever it held before.
        Toast.makeText(this,throwable.getMessage(),Toast.LENGTH_SHORT).show();
        mLlLoadingData.setVisibility(View.GONE);
    }

    public static Intent getCallingIntent(Context context, int uid, String sTime, String eTime){
        Intent intent = new Intent(context, UserScheduleActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("stime",sTime);
        intent.putExtra("etime",eTime);
        return intent;
    }
}
