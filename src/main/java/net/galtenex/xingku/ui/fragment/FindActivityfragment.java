/*
 * Shows a pull-to-refresh list of nearby activities, loaded page by page and sorted by distance
 * from the device. Creating the view starts a Baidu location client. The first fix stores lat/lon
 * and only then sets up the adapter, refresh listener and an automatic refresh. A refresh reloads
 * page 1 into the shared list, and load-more appends the next page using the pagination of the
 * last response. The top-right button opens a popup leading to the create and my-created screens,
 * and tapping a row opens its detail screen.
 */
package net.galtenex.xingku.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.ActivityEntity;
import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.adapter.RoundActivityAdapter;
import net.galtenex.xingku.common.base.BaseSupportFragment;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.ActivityDetailActivity;
import net.galtenex.xingku.ui.view.CreateActivity;
import net.galtenex.xingku.ui.view.MyCreateActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindActivityfragment extends BaseSupportFragment implements AdapterView.OnItemClickListener {

    /**
     * The sort key sent with both the refresh and the load-more request.
     */
    private static final String SORT_DISTANCE = "distance";
    private static final String SORT_TIME = "time";

    /**
     * Page size: each request asks the server for 3 items.
     */
    private static final int LOAD_LIMIT = 3;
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
    Activityelement mActivityelement;
    TopicModel topicModel;
    private LocationClient mLocClient;
    /**
     * The same instance is registered in init and unregistered in onDestroy, so it must not be
     * replaced.
     */
    public FindActivityfragment.MyLocationListenner myListener = new FindActivityfragment.MyLocationListenner();
    private LatLng startLL;
    /**
     * Set once from the first fix; every later request uses these coordinates.
     */
    double lon;
    double lat;
    RoundActivityAdapter adapter;
    /**
     * The adapter holds this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned; row clicks also index into it.
     */
    private List<Activityelement> mlist = new ArrayList<>();
    Meta metaEntity;
    /**
     * The current page taken from the last meta; load-more asks for page+1.
     */
    int page = 0;
    /**
     * Gate for the first location fix: 1 means no fix yet, 2 means the list has been set up. Only
     * the first fix after the view is created sets lat/lon and builds the view.
     */
    int innull = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.activity_findactivity,container,false);
        // Must run before the view calls below, since the fields are null until bound.
        ButterKnife.bind(this,view);
        mTitle.setText("发现活动");
        mRight.setImageResource(R.mipmap.ic_topbar_add);
        mRight.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.GONE);
        // Only starts locating; the list is set up later from the first location callback.
        init();
        return view;
    }

    /**
     * Runs from the first fix of each created view. topicModel is created before autoRefresh
     * because the refresh callback calls initdata, which uses it.
     */
    private void initview() {
        adapter = new RoundActivityAdapter(getContext(),mlist);
        mActivityListView.setAdapter(adapter);
        topicModel = new TopicModel(getContext(),null);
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

        // Called after the listener is set, so the refresh it starts reaches initdata and loads
        // page 1 with the coordinates just stored.
        refreshView.autoRefresh();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoPWindow(v);
            }

        });

        mActivityListView.setOnItemClickListener(this);
    }

    /**
     * Reloads page 1 and replaces the list. metaEntity is only set here or by load-more, so
     * load-more does nothing until one refresh has succeeded.
     */
    private void initdata(){
        // Network work runs on the IO thread and callbacks run on the main thread, so onNext and
        // onError can touch the views directly.
        topicModel.getactivityaround(lat,lon,LOAD_LIMIT,SORT_DISTANCE,1).subscribeOn(Schedulers.io())  // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())  // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Subscriber<ActivityEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list and metaEntity stay as they were.
                        TLog.log(e.getMessage()+"   hahaha");
                        refreshView.finishRefresh();
                        Toast.makeText(getContext(), R.string.net_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ActivityEntity activityEntity) {
                        // Clearing before adding makes a refresh replace the rows instead of
                        // adding duplicates.
                        mlist.clear();
                        mlist.addAll(activityEntity.getData());
                        adapter.notifyDataSetChanged();
                        // Saved so load-more knows the current and total page counts.
                        metaEntity = activityEntity.getMeta();
                        refreshView.finishRefresh();
                    }
                });
    }

    private void init() {

//初始化BDLocationClient
        mLocClient = new LocationClient(App.getInstance());
        mLocClient.registerLocationListener(myListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");     //设置坐标类型
        // With a 5000 ms scan span the client keeps reporting fixes about every 5 seconds; the
        // innull gate ignores all but the first.
        option.setScanSpan(5000);
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        mLocClient.start();


    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used directly as an index into mlist.
        mActivityelement = mlist.get(position);
        Intent intent = new Intent(getContext(),ActivityDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("activity",mActivityelement);
        intent.putExtra("activity","activity");
        // putExtras runs after putExtra with the same key, so the serialized element is the value
        // stored under "activity".
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            startLL = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // startLL has just been constructed, so innull is the real gate: the first fix sets it
            // to 2, and later periodic fixes skip initview.
            if (startLL!=null && innull==1) {
                lon = startLL.longitude;
                lat = startLL.latitude;
                innull=2;
                initview();
            }


        }
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private void initmoredata() {
        // No refresh has succeeded yet, so there is no page info; the load-more spinner is stopped
        // and nothing is requested.
        if (metaEntity == null) {
            refreshView.finishRefreshLoadMore();
            return;
        }
        // Example: current_page 2 of total_pages 2 shows the end toast; current_page 1 of 3
        // requests page 2.
        page = metaEntity.getPagination().getCurrent_page();
        if (page == metaEntity.getPagination().getTotal_pages()){
            Toast.makeText(getContext(),"已经到底了！",Toast.LENGTH_SHORT).show();
            refreshView.finishRefreshLoadMore();
        }else {
            topicModel.getactivityaround(lat,lon,LOAD_LIMIT,SORT_DISTANCE,page+1).subscribeOn(Schedulers.io())  // 指定 subscribe() 发生在 IO 线程
                    .observeOn(AndroidSchedulers.mainThread())  // 指定 Subscriber 的回调发生在主线程
                    .subscribe(new Subscriber<ActivityEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            TLog.log(e.getMessage()+"   hahaha");
                            refreshView.finishRefreshLoadMore();
                            Toast.makeText(getContext(), R.string.net_failure, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ActivityEntity activityEntity) {
                            // Rows are appended after the existing ones; replacing metaEntity
                            // afterwards moves the next load-more on by one page.
                            for (int i=0;i<activityEntity.getData().size();i++){
                                mlist.add(activityEntity.getData().get(i));
                            }
                            adapter.notifyDataSetChanged();
                            metaEntity = activityEntity.getMeta();
                            refreshView.finishRefreshLoadMore();
                        }
                    });
        }

    }

    private void showPoPWindow(final View v) {

        //设置弹出窗体的宽和高  
        //设置弹出窗体可点击
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View vv = mLayoutInflater.inflate(R.layout.popwindow_chooseunit, null);
        // Full screen width, with height fitted to the popup's content, shown under the clicked
        // button.
        final PopupWindow window = new PopupWindow(vv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.showAsDropDown(v);
        // Alpha is set to 1 both on show and on dismiss, so the host window stays fully opaque.
        backgroundAlpha((float) 1);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((float) 1);
            }
        });

        ImageView createac = (ImageView) vv.findViewById(R.id.iv_createactivity);
        createac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also runs the dismiss listener, which resets the window alpha
                // before the next screen opens.
                window.dismiss();
                startActivity(new Intent(getContext(), CreateActivity.class));
            }
        });

        ImageView mCreateac = (ImageView) vv.findViewById(R.id.iv_mycreate);
        mCreateac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                startActivity(new Intent(getContext(), MyCreateActivity.class));
            }
        });
    }

    //后台透明
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole host window; it needs the fragment to be attached, since getActivity
        // is dereferenced.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLocClient is only created in onCreateView, so it may still be null here.
        if (mLocClient!=null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops location updates while no view is bound; the next onCreateView creates and starts
        // a new client.
        mLocClient.stop();
        // A view created again sets itself up on its own first fix.
        innull = 1;
    }
}
