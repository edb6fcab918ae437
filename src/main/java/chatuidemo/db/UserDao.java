/*
 * Stores contact user names as one string set in a private preferences file, replacing any set
 * stored before.
 */
package chatuidemo.db;

import android.content.Context;

import com.easemob.easeui.domain.EaseUser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地保存的联系人
 */
public class UserDao {
    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    /**
     * 用给定的列表替换保存的联系人
     */
    public void saveContactList(List<EaseUser> contactList) {
        // A set, so a name listed twice is stored once; an empty list stores an empty set.
        Set<String> names = new HashSet<>();
        for (EaseUser user : contactList) {
            names.add(user.getUsername());
        }
        context.getSharedPreferences("contacts", Context.MODE_PRIVATE).edit().putStringSet("names", names).apply();
    }
}
