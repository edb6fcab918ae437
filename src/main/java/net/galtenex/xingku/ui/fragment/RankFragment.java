/*
 * Shows a ranking list loaded from the network beneath an image carousel that advances by itself
 * and has a row of dot indicators. onCreateView builds the list and the carousel, starts the rank
 * request, and creates one dot per carousel image. onStart and onStop start and shut down a
 * background timer. Every five seconds the timer advances currentItem and posts a message, so that
 * the page change itself runs on the main thread. Tapping a ranked row opens RankUsersActivity
 * with that row's tag id and title. mList is shared between the list adapter and the request
 * callback, while imageViews and currentItem are shared by the page listener, the timer and the
 * handler.
 */
package net.galtenex.xingku.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.CategorysEntity;
import net.galtenex.xingku.api.entity.RankEntity;
import net.galtenex.xingku.api.entity.element.Rank;
import net.galtenex.xingku.common.adapter.HomeTabadapter;
import net.galtenex.xingku.common.adapter.RankAdapter;
import net.galtenex.xingku.common.base.BaseSupportFragment;
import net.galtenex.xingku.common.util.NoScrollListView;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.RankUsersActivity;
import net.galtenex.xingku.ui.view.SplashActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankFragment extends BaseSupportFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

    private RankAdapter mRanksAdapter;

    private NoScrollListView mListView;

    /**
     * Starts as an empty list and is replaced only when cached categories exist; while it is empty
     * the carousel has no pages and no dots are created.
     */
    private List<String> topList = new ArrayList<>();

    private ViewPager mViewPager;
    private LinearLayout viewGroup;
    private HomeTabadapter madapter;
    /**
     * Index of the page the timer moves to next; it is written on the timer thread and read by the
     * handler on the main thread.
     */
    private int currentItem = 0;
    private ImageView[] imageViews = null;
    //定时任务
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * The same list instance is handed to RankAdapter, so the request callback clears and refills
     * it in place rather than reassigning it, and the adapter sees the new rows.
     */
    private List<Rank> mList = new ArrayList<Rank>();

    TopicModel mTopicModel;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.adv_pager);
        viewGroup = (LinearLayout) view.findViewById(R.id.viewGroup);

        mListView = (NoScrollListView) view.findViewById(R.id.lv_rank);
        mRanksAdapter = new RankAdapter(getContext(), mList);
        mListView.setAdapter(mRanksAdapter);
        mListView.setOnItemClickListener(this);

        // The carousel images come from the entry at index 4 of the cached categories stored under
        // "cate"; if nothing is cached, topList stays empty.
        CategorysEntity categories = (CategorysEntity) SplashActivity.getBean(getActivity(), "cate");
        if (categories != null) {
            topList = categories.getData().get(4).getImages();
        }

        mTopicModel = new TopicModel(getContext(), null);
        // Must run after mRanksAdapter is created above, because its onNext writes into mList and
        // notifies that adapter.
        initdata();
        madapter = new HomeTabadapter(getActivity(), topList);
        mViewPager.setAdapter(madapter);
        mViewPager.setOnPageChangeListener(this);
        // Runs after madapter is assigned, because it ends by calling
        // madapter.notifyDataSetChanged().
        initViewPager();
        return view;
    }

    private void initdata() {
        // The fetch runs on the io scheduler and results are delivered on the main thread, so
        // onNext may touch the adapter; each emitted entity fully replaces the current rows.
        mTopicModel.getRanks().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RankEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        TLog.log("haha", e.getMessage());
                    }

                    @Override
                    public void onNext(RankEntity rankEntity) {
                        mList.clear();
                        mList.addAll(rankEntity.getData());
                        mRanksAdapter.notifyDataSetChanged();
                    }
                });
    }


    private void initViewPager() {
        // On a repeated call the old dots are removed first so they do not pile up; on the first
        // call imageViews is still null and nothing is removed.
        if (null != imageViews)
            viewGroup.removeAllViews();
        imageViews = new ImageView[topList.size()];
        for (int i = 0; i < topList.size(); i++) {

            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 5, 0, 5);// 4个参数按顺序分别是左上右下
            imageView.setLayoutParams(lp);

            imageViews[i] = imageView;

            // The first dot starts focused to match the ViewPager, which opens on page 0.
            if (i == 0) {//默认选中第一张图片
                imageViews[i].setBackgroundResource(R.mipmap.dot_focus);
            } else {
                imageViews[i].setBackgroundResource(R.mipmap.dot_normal);
            }
            viewGroup.addView(imageViews[i]);//添加点点
        }
        madapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), RankUsersActivity.class);
        intent.putExtra("tag_id", mList.get(position).getTag_id());
        intent.putExtra("tag_title", mList.get(position).getTitle());
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // After the loop the dot at position shows focus and every other dot shows normal, so
        // exactly one dot is highlighted.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[position].setBackgroundResource(R.mipmap.dot_focus);
            //不是当前选中的page，其小圆点设置为未选中的状态
            if (position != i) {
                imageViews[i].setBackgroundResource(R.mipmap.dot_normal);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each message, whatever its content, moves the pager to the current value of currentItem; it
     * is handled on the thread this Handler was created on, the fragment's construction thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //接收到消息后，设置ViewPager的当前项为当前计数
            mViewPager.setCurrentItem(currentItem);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        //每隔5秒更新一次图片
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After shutdown the periodic ScrollTask is not run again, so the carousel stops advancing
        // while the fragment is stopped.
        scheduledExecutorService.shutdown();
    }

    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            synchronized (mViewPager) {
                //计数累加，目的就是为了把setCurrentItem(current)更新到ViewPager上。
                currentItem = (currentItem + 1) % imageViews.length;
                //切换到此计数图片，消息主要是为了让图片切换在主线程中。
                handler.obtainMessage().sendToTarget();
            }
        }
    }
}
