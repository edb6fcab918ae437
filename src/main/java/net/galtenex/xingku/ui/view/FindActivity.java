/*
 * Shows nearby activities, sorted by distance, in a pull-to-refresh list that loads further pages
 * on demand, and offers a popup for creating activities or viewing one's own. The coordinates
 * arrive as intent extras built by getCallingIntent, and onCreate wires the adapter to the shared
 * list and starts a refresh. A refresh fetches page 1 and replaces the list, while load-more
 * fetches the page after the last one received and appends it. Both paths store the response's
 * meta, and load-more uses its pagination to choose the next page or to stop.
 */
package net.galtenex.xingku.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.ActivityEntity;
import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.common.adapter.RoundActivityAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.TopicModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindActivity extends BaseActivity {
    private static final String SORT_TIME = "time";
    private static final String SORT_DISTANCE= "distance";
    /**
     * Page size sent with every request.
     */
    private static final int LOAD_LIMIT = 3;
    /**
     * The activity owns this list and hands it to the adapter, and responses change it in place
     * and then notify the adapter, so it must not be swapped for a new list.
     */
    private List<Activityelement> mlist = new ArrayList<>();
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_right)
    ImageView mRight;
    @Bind(R.id.lv_activity)
    ListView mActivityListView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refreshView;
    /**
     * Filled from the intent in onCreate, defaulting to 0.0 when the extra is missing.
     */
    double lat;
    double lon;
    /**
     * Page number copied from the last response's pagination; only initmoredata sets and reads it.
     */
    int page=0;
    TopicModel topicModel;
    Meta metaEntity;
    RoundActivityAdapter adapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_findactivity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("发现活动");
        mRight.setImageResource(R.mipmap.ic_topbar_add);
        mRight.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // These keys must match the ones getCallingIntent writes.
        lat = intent.getDoubleExtra("lat", 0.0);
        lon = intent.getDoubleExtra("lon", 0.0);
        adapter = new RoundActivityAdapter(this,mlist);
        mActivityListView.setAdapter(adapter);

        topicModel= new TopicModel(this,null);
        // Enables the pull-up load-more gesture, which reaches onRefreshLoadMore below.
        refreshView.setLoadMore(true);
        refreshView.finishRefreshLoadMore();
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                initdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                initmoredata();
            }
        });

        // Starts a refresh as soon as the screen opens, so the first page loads without a pull
        // gesture.
        refreshView.autoRefresh();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹框
                showPoPWindow(view);
            }
        });
    }

    private void initdata(){
        // Always requests page 1. The call runs on an IO thread and results arrive on the main
        // thread, so the adapter and refresh view can be touched in the callbacks.
        topicModel.getactivityaround(lat, lon, LOAD_LIMIT, SORT_DISTANCE,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ActivityEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        TLog.log(e.getMessage() + "   hahaha");
                        // Stopping the indicator on error as well keeps the spinner from running
                        // on after a failed request.
                        refreshView.finishRefresh();
                        Toast.makeText(FindActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ActivityEntity activityEntity) {
                        // Clearing before adding makes a refresh replace the list rather than
                        // append to it.
                        mlist.clear();
                        mlist.addAll(activityEntity.getData());
                        adapter.notifyDataSetChanged();
                        // Load-more reads its pagination from this; until a refresh has
                        // delivered a response it only stops its indicator.
                        metaEntity = activityEntity.getMeta();
                        refreshView.finishRefresh();
                    }
                });
    }



    private void initmoredata(){
        if (metaEntity == null) {
            refreshView.finishRefreshLoadMore();
            return;
        }
        page = metaEntity.getPagination().getCurrent_page();
        TLog.log("hahahaha" + metaEntity.getPagination().getCurrent_page()+metaEntity.getPagination().getTotal_pages());

        // With current_page 2 and total_pages 5, the next call asks for page 3. With page 5 of 5,
        // the end-of-list toast shows and no request is made.
        if(page == metaEntity.getPagination().getTotal_pages()){
            // 已经是最后一页
            Toast.makeText(this,"已经到底了！",Toast.LENGTH_SHORT).show();
            refreshView.finishRefreshLoadMore();
        }else{
            topicModel.getactivityaround(lat, lon, LOAD_LIMIT, SORT_DISTANCE, page + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ActivityEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            TLog.log(e.getMessage() + "   hahaha");
                            refreshView.finishRefreshLoadMore();
                            Toast.makeText(FindActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ActivityEntity activityEntity) {
                            // Appends without clearing, so items from earlier pages stay above the
                            // new ones.
                            for(int i = 0;i < activityEntity.getData().size();i ++) {
                                mlist.add(activityEntity.getData().get(i));
                            }
                            adapter.notifyDataSetChanged();
                            // Replacing meta advances the page that the next load-more reads.
                            metaEntity = activityEntity.getMeta();
                            refreshView.finishRefreshLoadMore();
                        }
                    });
        }
    }

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    /**
     * Builds the intent that opens this screen; the lat and lon extras become the coordinates sent
     * with every request.
     */
    public static Intent getCallingIntent(Context context,double lat,double lon) {
        Intent intent = new Intent(context,FindActivity.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lon",lon);
        return intent;
    }

    private void  showPoPWindow(View view) {
        LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popview = inflate.inflate(R.layout.popwindow_chooseunit, null);

        // Full screen width, with height fitting its content.
        final PopupWindow window = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable lets the popup take touches and the back key, so tapping outside it or
        // pressing back dismisses it.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Anchored just below the tapped icon.
        window.showAsDropDown(view);
        backgroundAlpha(1f);

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ImageView createac = (ImageView) popview.findViewById(R.id.iv_createactivity);
        //设置按钮监听
        createac.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses the popup before the next screen opens, so it is not left showing over
                // this window.
                window.dismiss();
                startActivity(new Intent(FindActivity.this,CreateActivity.class));


            }
        });

        ImageView mCreateac = (ImageView) popview.findViewById(R.id.iv_mycreate);
        //设置按钮监听
        mCreateac.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
                startActivity(new Intent(FindActivity.this,MyCreateActivity.class));

            }
        });

    }

    /**
     * Sets the alpha of the whole activity window: 1f is fully opaque, and lower values let what
     * lies behind show through.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

}
