/*
 * Shows a paged ranking of users for the tag whose id and title come from the launching intent.
 * Pull-to-refresh reloads page 1 and load-more appends the next page. Both requests go through
 * TopicModel.getRank on the IO scheduler and return on the main thread, where they update the
 * shared list mlist and notify the adapter. metaEntity, taken from the last successful response,
 * holds the pagination state that load-more depends on. Tapping a row opens SeeDataActivity with
 * that user's id.
 */
package net.galtenex.xingku.ui.view;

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
import net.galtenex.xingku.api.entity.RankUsersEntity;
import net.galtenex.xingku.api.entity.element.Meta;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.adapter.RankUsersAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.TopicModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankUsersActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    TopicModel mTopicModel;
    int tagId;
    RankUsersAdapter adapter;
    /**
     * Backing list for the adapter; refresh replaces its contents and load-more appends to it,
     * each followed by notifyDataSetChanged.
     */
    private List<User> mlist=new ArrayList<>();
    /**
     * Pagination info from the most recent successful response; it stays null until the first
     * refresh succeeds.
     */
    Meta metaEntity;
    @Bind(R.id.iv_back) ImageView mBack;
    @Bind(R.id.tv_title) TextView mTitle;
    @Bind(R.id.lv_users) ListView mListView;
    @Bind(R.id.refresh) MaterialRefreshLayout refreshView;
    private static final int LOAD_LIMIT = 10;
    int page = 0;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rankusers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopicModel=new TopicModel(this,null);
        Intent intent=this.getIntent();
        // Integer.parseInt throws NumberFormatException if the "tag_id" extra is missing or not a
        // decimal integer, so the launcher must pass it as a numeric string.
        tagId=Integer.parseInt(intent.getStringExtra("tag_id"));
        mTitle.setText(intent.getStringExtra("tag_title"));
        // The adapter is built over mlist; the subscribers below change mlist and then call
        // notifyDataSetChanged so the rows follow the list.
        adapter=new RankUsersAdapter(this,mlist);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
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
        // Starts a refresh when the screen opens, so the first page loads through onRefresh and
        // initdata.
        refreshView.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this,SeeDataActivity.class);
        // position is used directly as an index into mlist, which holds because the list view has
        // no header rows and the adapter shows mlist.
        intent.putExtra("uid",mlist.get(position).getId());
        startActivity(intent);
    }

    /**
     * Always requests page 1, whatever the page field holds, and replaces the list with the
     * result.
     */
    private void initdata(){
        mTopicModel
                .getRank(tagId, LOAD_LIMIT, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RankUsersEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh spinner on failure; metaEntity and the list keep their
                        // earlier values.
                        refreshView.finishRefresh();
                        Toast.makeText(RankUsersActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RankUsersEntity rankUsersEntity) {
                        // Clearing before addAll keeps a repeated refresh from duplicating rows.
                        mlist.clear();
                        mlist.addAll(rankUsersEntity.getData());
                        adapter.notifyDataSetChanged();
                        // Saves pagination state so initmoredata knows which page comes next.
                        metaEntity = rankUsersEntity.getMeta();
                        refreshView.finishRefresh();
                    }
                });
    }
    private void initmoredata(){
        // With no successful refresh yet there is no page to continue from, so the load-more
        // indicator is just stopped.
        if (metaEntity == null) {
            refreshView.finishRefreshLoadMore();
            return;
        }
        // For example, current_page 2 with total_pages 5 requests page 3, while current_page 5
        // with total_pages 5 shows the end-of-list toast and sends no request.
        page=metaEntity.getPagination().getCurrent_page();
        if (page==metaEntity.getPagination().getTotal_pages())
        {
            Toast.makeText(this, "已经到底了！", Toast.LENGTH_SHORT).show();
            refreshView.finishRefreshLoadMore();
        }
        else {
            mTopicModel
                    .getRank(tagId, LOAD_LIMIT, page + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RankUsersEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshView.finishRefreshLoadMore();
                            Toast.makeText(RankUsersActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(RankUsersEntity rankUsersEntity) {
                            // Appends each user of the new page after the existing rows, keeping
                            // earlier pages in place.
                            for (int i = 0; i < rankUsersEntity.getData().size(); i++) {
                                mlist.add(rankUsersEntity.getData().get(i));
                            }
                            adapter.notifyDataSetChanged();
                            // Replacing the meta moves the next load-more on by one page.
                            metaEntity = rankUsersEntity.getMeta();
                            refreshView.finishRefreshLoadMore();
                        }
                    });
        }
    }
}
