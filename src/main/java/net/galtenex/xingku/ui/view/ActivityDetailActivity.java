/*
 * Read-only detail screen for one activity passed in the intent: it fills title, time range,
 * place, price, description, tags, publisher and a photo grid from the Activityelement. The views
 * must already be bound when super.onCreate returns, since every later line uses them. The grid
 * adapter and the photo viewer share mPicList, so a tapped position indexes the same list that is
 * sent on.
 */
package net.galtenex.xingku.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.common.adapter.ActivityPhotoGridviewAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.NoScrollGridView;
import net.galtenex.xingku.common.util.TDevice;

/**
 * 活动详情: 由列表传入 "activity" (Activityelement), 点图片进 ShowPhotosActivity 看大图
 */
public class ActivityDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Same pattern as TimeUtils.NORMAL_TIME, applied to both ends of the time range.
     */
    private static final String TIMEMODEL = "yyyy-MM-dd HH:mm";

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_activity_title)
    TextView mActivityTitle;
    @Bind(R.id.iv_avatar)
    ImageView mAvatar;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.tv_time)
    TextView mTime;
    @Bind(R.id.tv_building)
    TextView mBuilding;
    @Bind(R.id.tv_price)
    TextView mPrice;
    @Bind(R.id.tv_desc)
    TextView mDesc;
    @Bind(R.id.tv_tags)
    TextView mTags;
    @Bind(R.id.gv_photos)
    NoScrollGridView mPhotos;

    Activityelement activity;
    ArrayList<String> mPicList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activitydetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("活动详情");
        // The caller must put an Activityelement under "activity"; every following line reads it.
        activity = (Activityelement) getIntent().getSerializableExtra("activity");
        mActivityTitle.setText(activity.getTitle());
        // Start and end are second timestamps, each formatted with TIMEMODEL and joined by "--".
        mTime.setText(TDevice.getStrTime(activity.getStart_time(), TIMEMODEL) + "--" + TDevice.getStrTime(activity.getEnd_time(), TIMEMODEL));
        mBuilding.setText(activity.getBuilding());
        // The price is shown with the yuan unit appended, e.g. 50 becomes "50元".
        mPrice.setText(activity.getPrice() + "元");
        mDesc.setText(activity.getActivity_desc());
        // 标签按 "|" 分隔发送 (CreateActivity), 照填写时用空格显示
        mTags.setText(activity.getTags().replace('|', ' '));
        // Name and avatar are only filled when both the publisher and its data exist; otherwise
        // those views keep their layout defaults.
        if (activity.getPublisher() != null && activity.getPublisher().getData() != null) {
            mName.setText(activity.getPublisher().getData().getName());
            ImageLoader.getInstance().displayImage(activity.getPublisher().getData().getAvatar(), mAvatar);
        }
        // A null picture list leaves mPicList empty, so the grid shows nothing.
        if (activity.getPic() != null) {
            mPicList.addAll(activity.getPic());
        }
        // The adapter gets mPicList itself, the same list passed to the viewer on tap.
        mPhotos.setAdapter(new ActivityPhotoGridviewAdapter(this, mPicList));
        mPhotos.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShowPhotosActivity.class);
        // mPicList goes in as a Serializable ArrayList; position is the tapped grid index.
        intent.putExtra("photos", mPicList);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
