/*
 * One-to-one chat screen that shows every message of the conversation with the user named by the
 * "userId" extra and sends typed text to that user. refresh reloads the whole conversation into
 * the messages list, notifies the adapter and scrolls to the end; it runs on every resume and
 * after each send. The inner adapter reads that shared list and picks a left or right text view
 * per row by comparing each sender with the peer.
 */
package chatuidemo.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.util.StringUtils;

/**
 * 与一个环信用户的单聊: extra "userId" 是对方的环信用户名(用户id)
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * Peer's chat user name from the intent; used as the title, the conversation key and the send
     * target.
     */
    private String toChatUsername;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageListAdapter adapter;
    private ListView listView;
    private EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.tv_title)).setText(toChatUsername);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.lv_chat);
        adapter = new MessageListAdapter();
        listView.setAdapter(adapter);
        inputView = (EditText) findViewById(R.id.et_chat_input);
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces, such as "   ", becomes empty and nothing
                // is sent or cleared.
                String text = inputView.getText().toString().trim();
                if (text.length() > 0) {
                    EMChatManager.getInstance().sendMessage(toChatUsername, text);
                    inputView.setText("");
                    // Reloads so the sent message appears at the bottom without waiting for
                    // onResume.
                    refresh();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up messages that arrived while the screen was not in front.
        refresh();
    }

    private void refresh() {
        messages.clear();
        // Replaces the list wholesale with the conversation's current messages rather than
        // appending new ones.
        messages.addAll(EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages());
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message, which is last in the list.
        listView.setSelection(messages.size() - 1);
    }

    /**
     * 收到的消息靠左, 发出的靠右
     */
    class MessageListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids do not stay tied to a message across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given, so both text views must be set again on
            // every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.home_row_chat, parent, false);
            }
            EMMessage message = messages.get(position);
            // A message counts as received when its sender is the peer; anything else, such as one
            // the current user sent, is shown as outgoing.
            boolean received = message.getFrom().equals(toChatUsername);
            TextView from = (TextView) convertView.findViewById(R.id.tv_chat_from);
            TextView to = (TextView) convertView.findViewById(R.id.tv_chat_to);
            // Exactly one of the two text views is visible, so a recycled row never keeps the
            // other side's bubble.
            from.setVisibility(received ? View.VISIBLE : View.GONE);
            to.setVisibility(received ? View.GONE : View.VISIBLE);
            (received ? from : to).setText(message.getText());
            ((TextView) convertView.findViewById(R.id.tv_chat_time)).setText(StringUtils.friendly_time3(message.getMsgTime()));
            return convertView;
        }
    }
}
