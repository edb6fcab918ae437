/*
 * Lets the user look up a place by typing: each change in the search box sends a keyword-and-city
 * request to the Baidu suggestion search, and its callback refills the list behind the adapter.
 * The list's first row is a fixed "current position" header built from the intent's address and
 * coordinates. Tapping that header, or a suggestion that has coordinates, opens
 * SearchAddressResultActivity for those coordinates. A pick made there comes back with result code
 * 0 and is passed on to this screen's caller with the same data, while the back icon and the Back
 * key finish with code 1. The suggestion search is created in onCreate and destroyed in onDestroy.
 */
package net.galtenex.xingku.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.adapter.SuggestionAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.SimpleTextWatcher;
import net.galtenex.xingku.common.util.TLog;

/**
 * 搜索页面
 */
public class SearchAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnGetSuggestionResultListener, View.OnClickListener {
    private ListView addressLv;
    private View headerView;
    private ImageView headerLeftIv;
    private TextView headerLocalNameTv, headerLocalAddressTv;
    private EditText searchEt;
    private ImageView clearIv;
    private Context mContext;
    private SuggestionAdapter mAdapter;
    /**
     * Backs mAdapter and is replaced wholesale by each suggestion result; list position p below
     * the header shows element p-1 of this list.
     */
    private List<SuggestionResult.SuggestionInfo> suggestionInfos = new ArrayList<>();
    private SuggestionSearch mSuggestionSearch;
    private TextView footerView;
    private boolean hasLvHeader, hasLvFooter;
    private ImageView mBack;
    /**
     * Coordinates of the "current position" header, taken from the lat and lon extras; each
     * defaults to 0 when its extra is absent.
     */
    private LatLng startLL;
    private String mAddress,mCity, type;
    /**
     * Current keyword: it starts as the search_str extra, follows every text change and is
     * overwritten with a tapped suggestion's key.
     */
    public String searchStr;
    private TextWatcher mSearchWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            TLog.log(s.toString());
            clearIv.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            searchStr = s.toString();
            mAdapter.setSearchStr(searchStr);//设置高亮显示的文本
            suggestionSearch();
        }
    };

    /**
     * 自定义软键盘的搜索按钮点击操作
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {//当按了完成键之后
                // Re-sends the current keyword before hiding the keyboard; returning true marks
                // the action as handled, while any other action falls through with false.
                suggestionSearch();
                CloseKeyBoard();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSuggestionSearch = SuggestionSearch.newInstance();
        // The listener is set right after creation so that every result reaches
        // onGetSuggestionResult, including the one from the request started at the end of
        // onCreate.
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 means leaving without a pick; onActivityResult in the
                // caller-facing chain treats only 0 as a choice.
                setResult(1);
                finish();
            }
        });
        searchEt = (EditText) findViewById(R.id.et_search);
        clearIv = (ImageView) findViewById(R.id.iv_clear_search);
        addressLv = (ListView) findViewById(R.id.address_list_lv);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        searchStr = intent.getStringExtra("search_str");
        mAddress = intent.getStringExtra("address");
        mCity = intent.getStringExtra("city");
        startLL = new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lon", 0));

        mAdapter = new SuggestionAdapter(this, suggestionInfos);
        // Seeds the highlight with the incoming text before any edit happens.
        mAdapter.setSearchStr(searchStr);

        headerView = View.inflate(this, R.layout.item_address, null);
        headerLocalAddressTv = (TextView) headerView.findViewById(R.id.location_address_tv);
        headerLocalNameTv = (TextView) headerView.findViewById(R.id.location_name_tv);
        headerLeftIv = (ImageView) headerView.findViewById(R.id.left_imageview);

        Spannable headerNameStr = new SpannableString("当前位置");
        headerNameStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_4e93e3)), 0, headerNameStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        headerLocalNameTv.setText(headerNameStr);
        headerLeftIv.setImageResource(R.mipmap.searchicon);
        headerLocalAddressTv.setText(mAddress);

        // The header takes position 0, so every suggestion row's position is one more than its
        // index in suggestionInfos.
        addressLv.addHeaderView(headerView);
        addressLv.setAdapter(mAdapter);
        addressLv.setOnItemClickListener(this);

        // In destination mode only the hint changes and a footer TextView is prepared; start mode
        // below prefills the box instead.
        if (type.equals("destination")) {//目的地页面
            footerView = new TextView(this);
            footerView.setText("清除历史记录");
            footerView.setTextColor(mContext.getResources().getColor(R.color.blue_303c52));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            footerView.setLayoutParams(lp);

            searchEt.setHint("您要的活动地点?");
        }

        if (type.equals("start")) {//起始点页面
            // The text is set before the watcher is attached at the end of onCreate, so it
            // triggers no watcher call; the explicit suggestionSearch() below sends the first
            // request.
            searchEt.setText(searchStr);
            // Places the cursor at the end of the text but no further than character 11: a
            // 14-character keyword puts it at 11, a 5-character one at 5.
            if (searchStr.length() > 11) {
                searchEt.setSelection(11);
            } else {
                searchEt.setSelection(searchStr.length());
            }
            suggestionSearch();
        }

        searchEt.addTextChangedListener(mSearchWatcher);
        searchEt.setOnEditorActionListener(editorActionListener);
        clearIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_search:
                searchEt.setText("");
                break;
        }
    }

    /**
     * Sends a request only when both the keyword and the city are non-empty; otherwise nothing is
     * sent and the list keeps its previous suggestions. Results arrive asynchronously in
     * onGetSuggestionResult.
     */
    private void suggestionSearch() {
        if (!TextUtils.isEmpty(searchStr) && !TextUtils.isEmpty(mCity)) {
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(searchStr).city(mCity));
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result, or one without a suggestion list, leaves the current rows untouched
        // rather than clearing them.
        if (suggestionResult == null) {
            return;
        }
        if (suggestionResult.getAllSuggestions() == null) {
            return;
        }
        suggestionInfos.clear();
        suggestionInfos.addAll(suggestionResult.getAllSuggestions());
        // The list is redrawn through a message to lvHandler, so notifyDataSetChanged runs on the
        // thread whose looper that handler uses.
        lvHandler.sendEmptyMessage(0);
    }

    /**
     * Created while the activity is constructed, so it uses the main thread's looper; message 0 is
     * the only one handled, and it redraws the suggestion list.
     */
    private Handler lvHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Hides the soft keyboard attached to the search box's window.
     */
    private void CloseKeyBoard() {
        // 获取软键盘进行的服务，并管理软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 强制隐藏键盘
        imm.hideSoftInputFromWindow(searchEt.getWindowToken(),
                0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //首先判断是否是当前位置
        TLog.log("position----" + position);
        // Position 0 is the header row, which searches around the coordinates passed in; any other
        // position p maps to suggestionInfos index p-1, so position 3 reads index 2.
        if (position == 0) {
            if (startLL == null) {
                Toast.makeText(this, "此位置范围太广啦~~", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, SearchAddressResultActivity.class);
                intent.putExtra("lon", startLL.longitude);
                intent.putExtra("lat", startLL.latitude);
                // Request code 0; the answer comes back through onActivityResult.
                startActivityForResult(intent, 0);
            }
        } else {
            // Stores the tapped suggestion's key as the keyword before checking its point; a
            // suggestion without a point only shows a toast and opens nothing.
            searchStr = suggestionInfos.get(position - 1).key;
            LatLng ll = suggestionInfos.get(position - 1).pt;
            if (ll == null) {
                Toast.makeText(this, "此位置范围太广啦~~", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, SearchAddressResultActivity.class);
                intent.putExtra("lon", ll.longitude);
                intent.putExtra("lat", ll.latitude);
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the result screen's pick: its data (lon, lat, building, address) is handed
        // unchanged to this screen's caller and this screen closes too. Code 1, sent by the result
        // screen's back actions, keeps this screen open.
        if (resultCode == 0) {
            setResult(0, data);
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_searchaddress;
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search created in onCreate.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with code 1 like the back icon; returning true reports every key, Back or
        // not, as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return true;
    }
}
