/*
 * Lists the users for one tag id, ten per page, with pull-to-refresh and load-more. A refresh
 * requests page 1 and replaces the list; load-more reads the pagination of the last response and
 * appends the next page, so metaEntity carries paging state between the two. Requests run on an IO
 * thread and their callbacks on the main thread, where the list, adapter and refresh indicator are
 * updated. Tapping a user opens SeeDataActivity with that user's id, and getCallingIntent builds
 * the intent this screen expects.
 */
package net.galtenex.xingku.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.SearchUsersEntity;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.adapter.SearchUsersAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.TopicModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 说明 话题搜索页面（用户）
 */
public class SearchUsersActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Page size sent with every request.
     */
    private static final int LOAD_LIMIT = 10;
    /**
     * Extra keys shared by getCallingIntent and onCreate.
     */
    private static final String INTENT_EXTRA_PARAM_TAG_ID = "tag_id";
    private static final String INTENT_EXTRA_PARAM_TAG_TITLE = "title";

    int tagId;
    String title;
    /**
     * Page number of the last loaded response, copied from its meta in initdatamore.
     */
    int page;

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.lv_users)
    ListView lvUsers;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refreshView;

    SearchUsersAdapter adapter;
    /**
     * Backs the adapter; a position in lvUsers indexes it directly.
     */
    private List<User> mlist = new ArrayList<>();

    TopicModel topicModel;
    Meta metaEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_searchuser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The tag id defaults to 0 when the extra is missing.
        tagId = intent.getIntExtra(INTENT_EXTRA_PARAM_TAG_ID, 0);
        title = intent.getStringExtra(INTENT_EXTRA_PARAM_TAG_TITLE);

        mTitle.setText(title);

        topicModel = new TopicModel(this, null);
        adapter = new SearchUsersAdapter(this, mlist);
        lvUsers.setAdapter(adapter);
        lvUsers.setOnItemClickListener(this);

        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                initdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                initdatamore();
            }
        });
        // Triggers onRefresh, so the first page is loaded through initdata just as on a pull.
        refreshView.autoRefresh();

    }

    //下拉刷新的初始化数据
    private void initdata() {
        // Always asks for page 1, whatever has been loaded before.
        topicModel.getSearchUsers(tagId, LOAD_LIMIT, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchUsersEntity>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                TLog.log(e.getMessage() + "hahahah   onerror");
                // An error only stops the indicator and shows a toast; the rows already shown
                // stay.
                refreshView.finishRefresh();
                Toast.makeText(SearchUsersActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(SearchUsersEntity searchUsersEntity) {
                // Replaces rather than appends, so a refresh after several pages drops back to the
                // first ten users.
                mlist.clear();
                mlist.addAll(searchUsersEntity.getData());
                adapter.notifyDataSetChanged();
                // initdatamore reads this meta; until a page-1 response has arrived, loading more
                // only stops its indicator.
                metaEntity = searchUsersEntity.getMeta();
                refreshView.finishRefresh();

            }
        });
    }

    //上拉加载更多
    private void initdatamore() {
        if (metaEntity == null) {
            refreshView.finishRefreshLoadMore();
            return;
        }
        // Compares the last response's current page with its total: current page 2 of 5 requests
        // page 3, while current page 5 of 5 only shows a toast.
        page = metaEntity.getPagination().getCurrent_page();
        if (page == metaEntity.getPagination().getTotal_pages()) {
            Toast.makeText(this, "已经到底了！", Toast.LENGTH_SHORT).show();
            refreshView.finishRefreshLoadMore();
        } else {
            topicModel.getSearchUsers(tagId, LOAD_LIMIT, page + 1).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchUsersEntity>() {


                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    TLog.log(e.getMessage() + "hahahah   onerror");
                    refreshView.finishRefreshLoadMore();
                    Toast.makeText(SearchUsersActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(SearchUsersEntity searchUsersEntity) {
                    // Appends after the existing rows, whereas a refresh replaces them.
                    for (int i = 0; i < searchUsersEntity.getData().size(); i++) {
                        mlist.add(searchUsersEntity.getData().get(i));
                    }

                    adapter.notifyDataSetChanged();
                    // Advancing the meta here makes the next load-more ask for the following page;
                    // after an error it is left unchanged, so a retry asks for the same page
                    // again.
                    metaEntity = searchUsersEntity.getMeta();
                    refreshView.finishRefreshLoadMore();

                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    public void toback() {
        finish();
    }

    /**
     * Packs the tag id and title under the same keys that onCreate reads back.
     */
    public static Intent getCallingIntent(Context context, int tagId, String title) {
        Intent intent = new Intent(context, SearchUsersActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_TAG_ID, tagId);
        intent.putExtra(INTENT_EXTRA_PARAM_TAG_TITLE, title);
        return intent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this, SeeDataActivity.class);
        // This list has no header, so position is the index in mlist.
        intent.putExtra("uid",mlist.get(position).getId());
        startActivity(intent);
    }
}
