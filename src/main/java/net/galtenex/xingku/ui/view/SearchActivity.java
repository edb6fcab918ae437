/*
 * Search screen where the user picks a category tile or the last tile (nearby search), types a
 * keyword and runs a search whose results fill a paged list of users. onCreate binds views, starts
 * periodic location updates, prepares the progress dialog and account access, wires both adapters
 * and the pull-to-refresh listener, then triggers an automatic refresh. Category taps set cateKey,
 * cityId and the coordinates that later requests read. initdata loads page 1 and replaces mList,
 * storing the pagination meta that initdatamore needs before it can append the next page. Tapping
 * a result opens SeeDataActivity with that user's id.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.SearchUsersEntity;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.adapter.FindSearchUsersAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.NoScrollGridView;
import net.galtenex.xingku.common.util.NoScrollListView;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {



    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.et_search)
    EditText mEtSearch;

    @Bind(R.id.gv_gridview)
    NoScrollGridView mGvGridview;

    @Bind(R.id.lv_users)
    NoScrollListView mLvUsers;

    @Bind(R.id.refresh)
    MaterialRefreshLayout refreshView;

    @Bind(R.id.iv_search)
    ImageButton mIvSearch;

    /**
     * Current page copied from the last response's meta just before a load-more; that request asks
     * for page + 1.
     */
    int page;


    /**
     * Backing list shared with the results adapter: initdata replaces its contents, initdatamore
     * appends to it, and onItemClick indexes into it by row position.
     */
    List<User> mList = new ArrayList<>();

    private SearchGridviewAdapter mAdapter;

    /**
     * Tile labels; a label's position also indexes mIntegers and mIntegerchoose, so the three
     * arrays must keep the same length and order. The last entry selects the nearby search.
     */
    private String mStrings[] = { "明星", "模特", "演员", "歌手", "模仿秀", "主持", "港台", "附近的人"};

    private Integer[] mIntegers = { R.mipmap.ic_sh_start_n, R.mipmap.ic_sh_model_n, R.mipmap.ic_sh_performer_n, R.mipmap.ic_sh_singer_n,
            R.mipmap.ic_sh_director_n, R.mipmap.ic_sh_field_n, R.mipmap.ic_sh_extras_n, R.mipmap.ic_sh_all_n };
    private Integer[] mIntegerchoose = {R.mipmap.ic_sh_start_c, R.mipmap.ic_sh_model_c, R.mipmap.ic_sh_performer_c, R.mipmap.ic_sh_singer_c,
            R.mipmap.ic_sh_director_c, R.mipmap.ic_sh_field_c, R.mipmap.ic_sh_extras_c, R.mipmap.ic_sh_all_c };

    /**
     * Keyword captured only when the search button is tapped; refresh and load-more reuse the last
     * captured value.
     */
    String key;

    /**
     * Category label sent with each request; it is empty at start and for the nearby tile.
     */
    String cateKey;

    UserModel usermodel;

    FindSearchUsersAdapter adapter;

    String tokenType;

    String accountType;

    AccountManager accountManager;

    /**
     * Read once in onCreate; every request uses the token of accounts[0], so an account of this
     * type must exist before any search runs.
     */
    Account[] accounts;

    AuthAccountManager authAccountManager;

    ProgressDialog mDialog;

    Meta metaEntity;

    /**
     * Page size passed as the limit of every search request.
     */
    private static final int LOAD_LIMIT = 10;


    /**
     * 获取到的当前的城市编号
     * 0 全部
     */
    int cityId = 0;

    /**
     * 当前城市的经度和纬度
     */
    private double lon ;
    /**
     * lat and lon go out with every request and stay 0 unless the nearby tile is picked after a
     * location fix has arrived.
     */
    private double lat = 0;

    private LocationClient mLocClient;

    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Latest fix from the listener, null until the first callback. It is copied into lat and lon
     * only when the nearby tile is tapped, so later fixes do not move a position already chosen.
     */
    private LatLng startLL;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the setAdapter calls below, which use the bound grid and list.
        ButterKnife.bind(this);
        init();

        // Not cancelable; only the search button shows it, and both request paths dismiss it on
        // result or error.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("搜索中...");
        mDialog.setCancelable(false);
        key = "";
        cateKey = "";
        usermodel = new UserModel(this,null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this,accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        mAdapter = new SearchGridviewAdapter();
        mGvGridview.setAdapter(mAdapter);
        adapter = new FindSearchUsersAdapter(this,mList);
        mLvUsers.setAdapter(adapter);
        mLvUsers.setOnItemClickListener(this);
        // Single-choice mode is what lets the grid adapter call isItemChecked to pick the normal
        // or the checked icon.
        mGvGridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        mGvGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the last entry searches for nearby users
                if(position==mStrings.length-1) {
                    cateKey = "";
                    // A cityId of -2 plus the stored coordinates marks the nearby search; any
                    // other tile resets cityId and both coordinates to 0.
                    cityId = -2;
                    if (startLL != null) {
                        lat = startLL.latitude;
                        lon = startLL.longitude;
                    }
                }else{
                    // Picking a tile does not search; the new values apply to the next search,
                    // refresh or load-more.
                    cateKey = mStrings[position];
                    cityId = 0;
                    lat = 0;
                    lon = 0;
                }

                // Redraws the tiles so the checked icon follows the new selection.
                mAdapter.notifyDataSetChanged();
            }
        });
        refreshView.setLoadMore(true);
        refreshView.finishRefreshLoadMore();
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                initdata(cateKey,key);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                initdatamore(cateKey,key);
            }
        });
        // Refreshes on open, loading page 1 with the empty keyword and category.
        refreshView.autoRefresh();
    }

    /**
     * Asks for a fix every 5000 ms in bd09ll coordinates; fixes keep arriving until onDestroy
     * stops the client.
     */
    private void init(){

        mLocClient = new LocationClient(App.getInstance());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(5000);
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void CloseKeyBoard(){
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    /**
     * Fetches page 1 and replaces the list. The token lookup and request setup run on a new
     * thread; the request subscribes on the io scheduler and its callbacks run on the main thread,
     * where they touch views.
     */
    private void initdata(final String thecatekey, final String thekey){
        new Thread(new Runnable() {
            @Override
            public void run() {
                usermodel.once().setToken(authAccountManager.getAuthToken(accounts[0],accountType,tokenType)).searchUsers(thecatekey,thekey,LOAD_LIMIT,1,lon,lat,cityId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SearchUsersEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mDialog.dismiss();
                                refreshView.finishRefresh();
                                // On failure the previous results stay in the list.
                                Toast.makeText(SearchActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(SearchUsersEntity searchUsersEntity) {
                                mDialog.dismiss();
                                mList.clear();
                                mList.addAll(searchUsersEntity.getData());
                                // An empty result still clears the earlier results before the
                                // toast is shown.
                                if (mList.size()==0){
                                    Toast.makeText(SearchActivity.this, "暂无查询结果", Toast.LENGTH_SHORT).show();
                                }
                                adapter.notifyDataSetChanged();
                                // Stores the pagination metadata that initdatamore needs.
                                // Until one first-page response has arrived metaEntity is null,
                                // and load-more only stops its indicator.
                                metaEntity = searchUsersEntity.getMeta();
                                refreshView.finishRefresh();
                            }
                        });
            }
        }).start();
    }

    /**
     * Appends the next page. For example, if the last meta reports page 2 of 5, it requests page 3
     * with the same limit, category, keyword and location. When the current page equals the total,
     * it only shows an end toast and stops the indicator.
     */
    private void initdatamore(final String thecatekey, final String thekey){
        if (metaEntity == null) {
            refreshView.finishRefreshLoadMore();
            return;
        }
        page = metaEntity.getPagination().getCurrent_page();
        if (page == metaEntity.getPagination().getTotal_pages()){
            Toast.makeText(SearchActivity.this, "已经到底了！", Toast.LENGTH_SHORT).show();
            refreshView.finishRefreshLoadMore();
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    usermodel.once().setToken(authAccountManager.getAuthToken(accounts[0],accountType,tokenType)).searchUsers(thecatekey,thekey,LOAD_LIMIT,page+1,lon,lat,cityId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<SearchUsersEntity>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    mDialog.dismiss();
                                    refreshView.finishRefreshLoadMore();
                                    Toast.makeText(SearchActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(SearchUsersEntity searchUsersEntity) {
                                    mDialog.dismiss();
                                    // Appending makes the list grow by at most LOAD_LIMIT rows per
                                    // page.
                                    for (int i=0;i<searchUsersEntity.getData().size();i++){
                                        mList.add(searchUsersEntity.getData().get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Keeps the newest meta so the next load-more continues from
                                    // this page.
                                    metaEntity = searchUsersEntity.getMeta();
                                    refreshView.finishRefreshLoadMore();
                                }
                            });
                }
            }).start();
        }
    }




    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                CloseKeyBoard();
                // The keyword is read only here, so text typed without tapping search does not
                // reach refreshes.
                key = mEtSearch.getText().toString();
                mDialog.show();
                initdata(cateKey,key);
                break;
        }
    }

    /**
     * Adapter for the category tiles: getItem and getItemId return the position, and each tile's
     * label and icons come from the three parallel arrays at that position.
     */
    class SearchGridviewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mStrings.length;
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
            ViewHolder holder;
            // A recycled view reuses the children cached in its tag instead of looking them up
            // again.
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_searchgridview, null);
                holder = new ViewHolder();
                holder.mPhoto = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mTitle.setText(mStrings[position]);
            if (mGvGridview.isItemChecked(position)) {
                holder.mPhoto.setImageResource(mIntegerchoose[position]);
            } else {
                holder.mPhoto.setImageResource(mIntegers[position]);
            }

            return convertView;
        }

        private class ViewHolder {

            ImageView mPhoto = null;
            TextView mTitle = null;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes mList directly, the same list the results adapter displays.
        User user = mList.get(position);
        Intent intent = new Intent(this, SeeDataActivity.class);
        intent.putExtra("uid",user.getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and stopping the client ends the periodic fixes once the screen closes.
        if (mLocClient != null){
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    /**
     * Only records the newest position; receiving a fix does not start a search.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            startLL = new LatLng(location.getLatitude(),location.getLongitude());
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
