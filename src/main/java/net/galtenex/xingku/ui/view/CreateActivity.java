/*
 * Screen for creating an event: it collects a title, place, start and end times, price,
 * description, tags and up to six photos, checks them and submits them through UserModel. A Baidu
 * location client started in onCreate reports a fix every five seconds; each fix is stored and
 * reverse geocoded to a city, address and building, which are handed to SearchAddressActivity when
 * the place field is tapped. Picked values are written into one shared activityrequest as they
 * arrive from the place search, the time picker and the photo selector. On submit the fields are
 * validated in a fixed order and the request is sent by onepic or morepic, depending on the photo
 * count.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import eu.unicate.retroauth.AuthAccountManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.api.entity.element.activityrequest;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.adapter.ChoosePhotoGridviewAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.ImageUtils;
import net.galtenex.xingku.common.util.NoScrollGridView;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own reverse-geocode listener, photo-grid click listener and time-picker callback, so
 * all three kinds of result arrive in methods of this class.
 */
public class CreateActivity extends BaseActivity implements OnGetGeoCoderResultListener, AdapterView.OnItemClickListener, OnDateSetListener {

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_right)
    TextView mRight;
    @Bind(R.id.et_title)
    EditText metTitle;
    @Bind(R.id.tv_place)
    TextView mtvPlace;
    @Bind(R.id.tv_start)
    TextView mtvStart;
    @Bind(R.id.tv_end)
    TextView mtvEnd;
    @Bind(R.id.et_price)
    EditText metPrice;
    @Bind(R.id.gv_gridview)
    NoScrollGridView mGridView;
    @Bind(R.id.et_desc)
    EditText metDesc;
    @Bind(R.id.et_tags)
    EditText metTags;

    /**
     * Upper bound on the total number of photos, counting those already in the grid.
     */
    private static final int MAX = 6;
    AuthAccountManager authAccountManager;

    AccountManager accountManager;

    String accountType;

    Account[] accounts;

    String tokenType;
    UserModel usermodel;

    private GeoCoder mBaiduSearch;
    public MyLocationListenner myListener = new MyLocationListenner();
    private LocationClient mLocClient;

    private String mCity;
    private String mAddress;
    private String mBuilding;
    private LatLng targetLL;
    /**
     * startLL holds the device's latest location fix; targetLL holds the place chosen in the
     * search screen.
     */
    private LatLng startLL;
    private String targetBuilding;
    private String targetAddress;
    /**
     * Picked times in whole seconds since the epoch; toCreateActivity compares them with each
     * other and with the current time.
     */
    long startac;
    long endac;
    /**
     * Accumulates the form values across callbacks and is sent unchanged once all checks pass.
     */
    activityrequest request;
    TimePickerDialog mDialogAll;
    private String starttime;
    /**
     * Both time strings are reset to "" in onCreate and stay "" until a time is picked.
     */
    private String endtime = "";

    /**
     * Paths of the scaled photos; the same list is the grid adapter's data and the request's
     * picture list, so its size drives both the add-photo check and the choice between onepic and
     * morepic.
     */
    private List<String> mGvList = new ArrayList<>();
    private List<String> returnlist = new ArrayList<>();
    private List<File> photolist = new ArrayList<>();
    private ChoosePhotoGridviewAdapter madapter;

    /**
     * Formats picked times for display using the device's default time zone.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_createactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initdata();
        initview();
        usermodel = new UserModel(this, null);

        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);

        accountManager = AccountManager.get(this);

        authAccountManager = new AuthAccountManager(this, accountManager);
        // onepic and morepic take the auth token from the first account of this type.
        accounts = accountManager.getAccountsByType(accountType);
        request = new activityrequest();
        // starttime has no initializer, so this reset keeps the equals("") checks in
        // toCreateActivity from meeting null before a start time is picked.
        starttime = "";
        endtime = "";
    }

    private void initview() {
        madapter = new ChoosePhotoGridviewAdapter(this, mGvList);
        mGridView.setAdapter(madapter);
        mGridView.setOnItemClickListener(this);
        mRight.setVisibility(View.VISIBLE);
        mRight.setTextColor(getResources().getColor(R.color.main_color));
        mRight.setText("完成");
        mTitle.setText("创建活动");
        // One picker serves both start and end times; the value of which decides the field it
        // fills.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择活动时间")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 24 * 3600 * 1000)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.title_color))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap on the cell just past the last photo opens the selector, and only while fewer
        // than MAX photos exist. With 2 photos, a tap at position 2 allows 4 more; with 6,
        // position 6 fails the MAX test.
        if (position == mGvList.size() && position < MAX) {
            int selectedMode = 1;
            int maxNum = MAX - mGvList.size();
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", maxNum);
            intent.putExtra("select_count_mode", selectedMode);
            // Request code 4 is matched in onActivityResult, which appends the returned photos.
            startActivityForResult(intent, 4);
        }
    }


    /**
     * The client reports a fix every 5000 ms in bd09ll coordinates; each fix reaches
     * MyLocationListenner, which starts a reverse geocode whose result arrives at
     * onGetReverseGeoCodeResult.
     */
    private void initdata() {
        mLocClient = new LocationClient(App.getInstance());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // 初始化搜索模块，注册事件监听
        mBaiduSearch = GeoCoder.newInstance();
        mBaiduSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Only reverse geocoding is requested, so forward results are ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The first nearby point of interest is preferred as the building name; with none, the
        // full address stands in, so mBuilding is set on every result.
        mCity = result.getAddressDetail().city;
        mAddress = result.getAddress();
        if (result.getPoiList().size() > 0) {
            mBuilding = result.getPoiList().get(0).name;
        } else {
            mBuilding = result.getAddress();
        }
        TLog.log(mCity + "  " + mAddress + "  " + mBuilding);
    }

    @OnClick(R.id.tv_place)
    public void toChoosePlace() {
        Intent intent = new Intent(this, SearchAddressActivity.class);
        // startLL stays null until the first location fix arrives, so the place search cannot open
        // before then.
        if (startLL == null) {
            Toast.makeText(this, "系统定位中，请稍等。。。", Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("lon", startLL.longitude);
            intent.putExtra("lat", startLL.latitude);
            intent.putExtra("city", mCity);
            intent.putExtra("address", mAddress);
            intent.putExtra("search_str", mBuilding);
            intent.putExtra("type", "destination");
            // Request code 1 is matched in onActivityResult, where resultCode 0 with data is taken
            // as a chosen place.
            startActivityForResult(intent, 1);
        }

    }

    @OnClick(R.id.iv_back)
    public void toBack() {
        finish();
    }

    /**
     * 1 means the picker fills the start time, 2 the end time; set just before the dialog is
     * shown.
     */
    int which = 1;

    @OnClick(R.id.tv_start)
    public void toChoosestarttime() {
        which = 1;
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    @OnClick(R.id.tv_end)
    public void toChooseendtime() {
        which = 2;
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * Milliseconds are cut to whole seconds and stored both as a long and as its decimal string;
     * 90061500 ms gives startac 90061 and starttime "90061".
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        if (which == 1) {
            mtvStart.setText(getDateToString(millseconds));
            startac = millseconds / 1000;
            starttime = "" + startac;
            request.setStarttime(starttime);
        } else if (which == 2) {
            mtvEnd.setText(getDateToString(millseconds));
            endac = millseconds / 1000;
            endtime = "" + endac;
            request.setEndtime(endtime);
        }
    }

    /**
     * Formats the raw picker milliseconds, so the shown text keeps seconds that the stored value
     * also keeps.
     */
    public String getDateToString(long time) {
        return sf.format(new Date(time));
    }

    @OnClick(R.id.tv_right)
    public void toCreateActivity() {
        //标签个数限制10个，空格分隔
        String tags = metTags.getText().toString();
        // Splitting on single spaces counts empty pieces between doubled spaces: "a  b" yields
        // three items. Blank input yields one empty item, passing the count check and failing the
        // emptiness check below.
        String[] arr = tags.split(" ");
        List list = Arrays.asList(arr);
        if (list.size() > 10) {
            Toast.makeText(this, "标签不得超过10个", Toast.LENGTH_SHORT).show();
        } else if (tags.trim().isEmpty()) {
            Toast.makeText(this, "标签不能为空", Toast.LENGTH_SHORT).show();
        } else if (metTitle.getText().toString().equals("") || mtvPlace.getText().toString().equals("") || starttime.equals("") || endtime.equals("") || mGvList.size() == 0 || metPrice.getText().toString().equals("") || metDesc.getText().toString().equals("")) {
            Toast.makeText(this, "信息填写不完整", Toast.LENGTH_SHORT).show();
        } else if (startac * 1000 < System.currentTimeMillis()) {
            Toast.makeText(this, "不能选择过去时间", Toast.LENGTH_SHORT).show();
        } else if (startac > endac) {
            Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
        } else {
            // Tags are sent joined by '|': "run city night" becomes "run|city|night".
            request.setTags(tags.replace(' ', '|'));
            request.setTitle(metTitle.getText().toString());
            request.setPic(mGvList);
            // Price text must parse as a whole number and is sent multiplied by 100, so "25" is
            // sent as 2500.
            request.setPrice(Integer.parseInt(metPrice.getText().toString()) * 100);
            request.setActivity_desc(metDesc.getText().toString());
            // mGvList cannot be empty here, so morepic handles two to six photos.
            if (mGvList.size() == 1) {
                onepic();
            } else {
                morepic();
            }
        }
    }

    private void onepic() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("创建中");
        dialog.setCancelable(false);
        dialog.show();
        // The token lookup runs on this worker thread; the request is subscribed on the io
        // scheduler and observed on the main thread, so toasts, dismiss and finish run on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                usermodel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).createActivityone(request).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Activityelement>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The dialog is not cancelable, so every outcome must dismiss it,
                                // error included.
                                Toast.makeText(CreateActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNext(Activityelement activity) {
                                dialog.dismiss();
                                // Code 0 closes the screen; 405 shows the server's message; any
                                // other code shows a generic network failure text.
                                if (activity.getCode() == 0) {
                                    Toast.makeText(CreateActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (activity.getCode() == 405) {
                                    Toast.makeText(CreateActivity.this, activity.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CreateActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Same flow as onepic but through createActivitymore, for requests carrying several pictures.
     */
    private void morepic() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("创建中");
        dialog.setCancelable(false);
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                usermodel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).createActivitymore(request).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Activityelement>() {
                            @Override
                            public void onCompleted() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialog.dismiss();
                                Toast.makeText(CreateActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Activityelement activity) {
                                dialog.dismiss();
                                if (activity.getCode() == 0) {
                                    Toast.makeText(CreateActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (activity.getCode() == 405) {
                                    Toast.makeText(CreateActivity.this, activity.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CreateActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The place search's result arrives with resultCode 0; missing coordinate extras default
        // to 0.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            targetLL = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0));
            targetBuilding = data.getStringExtra("building");
            targetAddress = data.getStringExtra("address");
            mtvPlace.setText(targetBuilding);
            request.setAddress(targetAddress);
            request.setBuilding(targetBuilding);
            request.setLat(targetLL.latitude);
            request.setLon(targetLL.longitude);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Selected paths are scaled and appended, so earlier photos stay; with 2 existing and
            // 3 chosen the grid shows 5. A new adapter is set so the grid shows the grown list.
            returnlist = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < returnlist.size(); i++) {
                mGvList.add(ImageUtils.scal(returnlist.get(i)).toString());
            }
            madapter = new ChoosePhotoGridviewAdapter(this, mGvList);
            mGridView.setAdapter(madapter);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
            mLocClient = null;
        }
    }

    /**
     * 监听百度地图定位回调
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            startLL = new LatLng(location.getLatitude(),
                    location.getLongitude());
            mBaiduSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(startLL));
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


}
