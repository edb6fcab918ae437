/*
 * Lets the user pick tags and saves the choice to the server. onCreate sets up account access,
 * empties the shared chooselist, reads the type extra and calls initdata, which loads the tag
 * groups into the list adapter. Pressing the right-hand title button runs setTags, which reads
 * whatever chooselist holds at that moment, joins ids and titles with listToString and posts the
 * ids with the first account's token. On a success message the screen closes, handing the titles
 * back to the caller when type is 1.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.Tags;
import net.galtenex.xingku.common.adapter.LabelListViewAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用于设置用户的标签信息
 */
public class TagsActivity extends BaseActivity {
    @Bind(R.id.lv_label)
    ListView mListView;
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_right)
    TextView mRight;
    LabelListViewAdapter adapter;
    String accountType;
    String tokenType;
    /**
     * Static, so it is shared by every instance and outlives the activity; onCreate clears it so
     * picks from an earlier visit are not sent again, and nothing in this class adds to it.
     */
    public static List<Tags.DataEntity.ChildrenEntity> chooselist = new ArrayList<Tags.DataEntity.ChildrenEntity>();
    private List<String> tag = new ArrayList<String>();
    private List<String> tags = new ArrayList<String>();
    List<Tags.DataEntity> tagses = new ArrayList<Tags.DataEntity>();
    /**
     * 1 means the caller wants the chosen titles back as a result; any other value, including 0
     * when the extra is absent, just saves and closes.
     */
    int type = 0;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;
    Account[] accounts;
    UserModel userModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        chooselist.clear();
        mTitle.setText("标签选择");
        mRight.setVisibility(View.VISIBLE);
        userModel = new UserModel(this, null);
        type = getIntent().getIntExtra("type", 0);
        initdata();
    }

    private void initdata() {
        userModel.getTags().doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Tags>() {
            @Override
            public void call(Tags tags) {
                // Appends to tagses and builds a fresh adapter over it.
                tagses.addAll(tags.getData());
                adapter = new LabelListViewAdapter(TagsActivity.this, tagses);
                mListView.setAdapter(adapter);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(TagsActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void activityfinish() {
        this.finish();
    }

    @OnClick(R.id.tv_right)
    public void setTags() {
        // The buffers are cleared first so a second press does not send the first press's ids
        // twice.
        tag.clear();
        tags.clear();
        for (int i = 0; i < chooselist.size(); i++) {
            tag.add(chooselist.get(i).getId() + "");
            tags.add(chooselist.get(i).getTitle() + "");
        }
        // Ids are joined by '|' for the server and titles by ',' for the caller; picks {3, Run}
        // and {7, Swim} give "3|7" and "Run,Swim", and no picks give two empty strings.
        String tagIds = listToString(tag, '|');
        final String tagTitles = listToString(tags, ',');
        // The request runs on the io scheduler and its reply is handled on the main thread, where
        // the toasts and finish may touch the UI.
        userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).setTags(tagIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the screen stays open with no message to the user.
                TLog.log(e.toString() + "onerror");
            }

            @Override
            public void onNext(Response response) {
                // Only the exact message "success" counts as saved; any other message is shown as
                // is and the screen stays open.
                if (response.getMessage().equals("success")) {
                    Toast.makeText(TagsActivity.this, "设置标签成功", Toast.LENGTH_SHORT).show();
                    if (type == 1) {
                        // Reuses the incoming intent as the result, so the caller gets its own
                        // extras back plus tagsname.
                        Intent intent = getIntent();
                        intent.putExtra("tagsname", tagTitles);
                        setResult(RESULT_OK, intent);
                    }

                    finish();
                } else {
                    Toast.makeText(TagsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Puts the separator between items but not after the last: [a, b, c] with ',' gives "a,b,c",
     * one item gives just that item, an empty list gives "".
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i)).append(separator);
            }
        }
        return sb.toString();
    }
}
