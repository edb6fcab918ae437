/*
 * Shows the user's private-message conversations and opens one when it is tapped. On creation it
 * shows a loading panel and asks its presenter to load the data. The presenter reports back
 * through onLoadData or onNetworkError, and both hide the panel. The presenter factory is wrapped
 * so that each presenter gets its API dependencies injected before use.
 */
package net.galtenex.xingku.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Conversation;
import net.galtenex.xingku.common.adapter.ConversationAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.ui.presenter.ConversationPresenter;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ConversationPresenter.class)
public class ConversationsActivity extends BaseActivity<ConversationPresenter>
        implements AdapterView.OnItemClickListener{

    @Bind(R.id.lv_conversations)
    ListView conversationsLv;

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.ll_loading_data)
    LinearLayout loadingDataLL;

    @Bind(R.id.tv_loading_data)
    TextView loadingDataTv;

    private ConversationAdapter mAdapter;

    /**
     * The adapter wraps this list directly, so onLoadData refills it in place and then notifies
     * the adapter instead of creating a new one.
     */
    protected List<Conversation> mConversationList = new ArrayList<Conversation>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(getResources().getString(R.string.private_message));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
        titleTv.setTextColor(Color.BLACK);
        mAdapter = new ConversationAdapter(this, mConversationList);
        conversationsLv.setAdapter(mAdapter);
        conversationsLv.setOnItemClickListener(this);
        loadingDataTv.setText("消息加载中");
        loadingDataLL.setVisibility(View.VISIBLE);
        // The views are already bound by super.onCreate, so the presenter's callbacks can update
        // them. The loading panel stays visible until a callback hides it.
        getPresenter().request();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conversations;
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    /**
     * Wraps the factory set up by the base class, so each presenter it creates first gets its API
     * dependencies injected from getApiComponent() before the activity receives it.
     */
    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        final PresenterFactory<ConversationPresenter> superFactory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<ConversationPresenter>() {
            @Override
            public ConversationPresenter createPresenter() {
                ConversationPresenter presenter = superFactory.createPresenter();
                getApiComponent().inject(presenter);
                return presenter;
            }
        });
    }

    /**
     * Replaces the whole list with the given conversations. An empty result shows a toast and
     * finishes the activity, but the adapter is still notified and the panel still hidden.
     */
    public void onLoadData(List<Conversation> conversations){
        mConversationList.clear();
        mConversationList.addAll(conversations);
        if(mConversationList.size()==0){
            Toast.makeText(this, "您目前还没有私信", Toast.LENGTH_SHORT).show();
            ConversationsActivity.this.finish();
        }
        mAdapter.notifyDataSetChanged();
        loadingDataLL.setVisibility(View.GONE);
    }

    /**
     * Shows the error's message as a toast and hides the loading panel. The list keeps whatever it
     * already held.
     */
    public void onNetworkError(Throwable throwable){
        Toast.makeText(this,throwable.getMessage(), Toast.LENGTH_SHORT).show();
        loadingDataLL.setVisibility(View.GONE);
    }

    /**
     * Builds an explicit intent for this screen. It carries no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ConversationsActivity.class);
    }

    /**
     * The position indexes mConversationList, which is the adapter's backing list. The
     * conversation's id and related user are passed to the messages screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = MessagesActivity.getCallingIntent(this,
                mConversationList.get(position).getId(),mConversationList.get(position).getRelativeUser());
        startActivity(intent);
    }
}
