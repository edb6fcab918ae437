/*
 * Shows a chat thread with one other user and lets the current user send them messages. onCreate
 * reads that user and the conversation id from the launching intent, sets up the adapter over
 * messagesList and asks MessagePresenter for page 1. The presenter reports back through
 * onRefreshDataLoad, onPreviousDataLoadMore or onNetworkError. Sending adds a local message marked
 * as sending at once, then hands the text to the presenter; isSending blocks further sends until a
 * reload or an error arrives. Pull-to-refresh asks for an earlier page, which is placed in front
 * of the current list.
 */
package net.galtenex.xingku.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Message;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.adapter.MessageAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.ui.presenter.MessagePresenter;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MessagePresenter.class)
public class MessagesActivity extends BaseActivity<MessagePresenter> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Five minutes in milliseconds (1000 * 60 * 5 = 300000). isShowTime marks a message to show
     * its time when it comes more than this long after the last marked one.
     */
    private static final long TIME_INTERVAL = 1000 * 60 * 5;
    @Bind(R.id.lv_messages)
    ListView messagesLv;

    @Bind(R.id.tv_title)
    TextView titleTv;
    //加载中
    @Bind(R.id.ll_loading_data)
    LinearLayout loadingDataLL;
    @Bind(R.id.tv_loading_data)
    TextView loadingDataTv;
    @Bind(R.id.et_message_input)
    EditText messageInputEt;
    @Bind(R.id.iv_message_send)
    ImageView messageSendIv;
    @Bind(R.id.srl_messages)
    SwipeRefreshLayout messageSrl;


    MessageAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; each change to it here is followed by
     * notifyDataSetChanged.
     */
    List<Message> messagesList = new ArrayList<>();
    private User me;
    private User relativeUser;
    private int conversationId = 0;
    /**
     * Set by send() and cleared only by onRefreshDataLoad and onNetworkError.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        me = App.getInstance().getMe();
        relativeUser = (User) intent.getSerializableExtra("relative_user");
        // Falls back to 0 when getCallingIntent left the extra out for a zero id.
        conversationId = intent.getIntExtra("conversation_id", 0);

        titleTv.setText(relativeUser.getName());
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        titleTv.setTextColor(Color.BLACK);

        //设置下拉刷新监听
        messageSrl.setOnRefreshListener(this);

        //初始化adapter
        mAdapter = new MessageAdapter(this, messagesList, me, relativeUser);
        messagesLv.setAdapter(mAdapter);
        loadingDataTv.setText("加载中");
        loadingDataLL.setVisibility(View.VISIBLE);

        //加载历史纪录
        getPresenter().request(conversationId, relativeUser.getId(), 1);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_message_send)
    public void send() {
        if (isSending) {
            Toast.makeText(this, "正在发送中,请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        String body = messageInputEt.getText().toString();
        // Only the exact empty string is rejected; text made only of spaces passes this check.
        if (body.equals("")) {
            Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_LONG).show();
        } else {
            isSending = true;
            //先在列表中添加信息
            addNewMessage(body);
            //发送信息

            getPresenter().send(body);

            // The input is cleared only after the text has been handed to the presenter.
            messageInputEt.setText("");
        }
    }

    private void addNewMessage(String body) {

        Message newMessage = new Message();
        newMessage.setBody(body);
        newMessage.setFrom(me.getId());
        newMessage.setTo(relativeUser.getId());
        newMessage.setConversationId(conversationId);
        // Created-at time is stored in whole seconds since the epoch, the unit isShowTime converts
        // back to milliseconds.
        newMessage.setCreatedAt(new Date().getTime() / 1000);
        newMessage.setStatus(Message.MessageStatus.sending);

        messagesList.add(newMessage);
        //判断时间是否显示
        isShowTime(messagesList);
        mAdapter.notifyDataSetChanged();
        // Scrolls to the newly appended last row.
        messagesLv.setSelection(messagesList.size() - 1);

    }

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();

        final PresenterFactory<MessagePresenter> superFactory = super.getPresenterFactory();

        setPresenterFactory(new PresenterFactory<MessagePresenter>() {
            @Override
            public MessagePresenter createPresenter() {
                MessagePresenter presenter = superFactory.createPresenter();
                getApiComponent().inject(presenter);
                return presenter;
            }
        });
    }

    /**
     * Replaces the whole list with the loaded messages, so the locally added sending message gives
     * way to whatever the load returns. It also clears isSending and hides the loading panel.
     */
    public void onRefreshDataLoad(List<Message> messages) {
        isSending = false;
        loadingDataLL.setVisibility(View.GONE);

        messagesList.clear();
        messagesList.addAll(messages);
        //时间处理
        isShowTime(messagesList);

        mAdapter.notifyDataSetChanged();
        messagesLv.setSelection(messagesList.size() - 1);

    }

    /**
     * Prepends an earlier page. For example, 20 older messages and 30 current ones give a list of
     * 50, and setSelection(20) keeps the message that was first before the load in view. An empty
     * page only shows a toast.
     */
    public void onPreviousDataLoadMore(List<Message> messages) {
        messageSrl.setRefreshing(false);
        int position = messages.size();
        if (position > 0) {
            loadingDataLL.setVisibility(View.GONE);
            // The passed-in list is modified: the current messages are appended to it before its
            // contents replace messagesList.
            messages.addAll(messagesList);
            messagesList.clear();
            messagesList.addAll(messages);
            //时间处理
            isShowTime(messagesList);
            mAdapter.notifyDataSetChanged();
            messagesLv.setSelection(position);
        } else {
            Toast.makeText(this, "没有更多", Toast.LENGTH_LONG).show();
        }

    }

    public void onNetworkError(Throwable throwable) {
        isSending = false;
        messageSrl.setRefreshing(false);
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        loadingDataLL.setVisibility(View.GONE);
    }

    /**
     * Extras are left out for a null user or a zero id; onCreate then reads a null user and a
     * conversation id of 0.
     */
    public static Intent getCallingIntent(Context context, int conversationId, User relativeUser) {
        Intent intent = new Intent(context, MessagesActivity.class);
        if (relativeUser != null) {
            intent.putExtra("relative_user", relativeUser);
        }
        if (conversationId != 0) {
            intent.putExtra("conversation_id", conversationId);
        }
        return intent;
    }

    @Override
    public void onRefresh() {
        // The presenter's loadLastPage answers through onPreviousDataLoadMore or onNetworkError,
        // both of which stop the refresh spinner.
        getPresenter().loadLastPage();
    }// 下拉加载前页

    //判断时间间隔是否显示时间
    private void isShowTime(List<Message> messages) {
        long preTime = 0;
        for (Message mes : messages) {
            if (mes.getCreatedAt() * 1000 - preTime * 1000 > TIME_INTERVAL) {
                mes.setShowTime(true);
                preTime = mes.getCreatedAt();
            }
        }
    }
}
