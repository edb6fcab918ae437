/*
 * Screen listing the chat account's blacklisted user names, with a confirm dialog per row to
 * remove one. The list field is the adapter's backing store; refresh refills it from the contact
 * manager and notifies the adapter, and it runs at the end of onCreate and after each removal.
 */
package chatuidemo.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMContactManager;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;

/**
 * 黑名单: 列出当前聊天账号拉黑的用户, 点一行可移出黑名单
 */
public class BlacklistActivity extends AppCompatActivity {

    /**
     * The adapter wraps this same instance, so it must be changed in place with clear and addAll,
     * not reassigned.
     */
    private final List<String> blacklist = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_blacklist);
        // The tv_empty view shows instead of the list while blacklist has no entries.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<String>(this, R.layout.item_blacklist, R.id.tv_name, blacklist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes straight into blacklist because the adapter shows that list in
                // order.
                confirmRemove(blacklist.get(position));
            }
        });
        refresh();
    }

    /**
     * final because the dialog's anonymous listener captures it.
     */
    private void confirmRemove(final String username) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.remove_from_blacklist) + ": " + username)
                .setPositiveButton(R.string.remove_from_blacklist, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the user, then reloads the whole list rather than dropping the
                        // row locally, so the screen matches what the manager now reports.
                        EMContactManager.getInstance().deleteUserFromBlackList(username);
                        refresh();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Needs adapter set, which is why onCreate calls it only after setAdapter.
     */
    private void refresh() {
        blacklist.clear();
        blacklist.addAll(EMContactManager.getInstance().getBlackListUsernames());
        adapter.notifyDataSetChanged();
    }
}
