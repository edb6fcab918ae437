/*
 * Process-wide singleton that links the chat SDK to app state: the context, a DemoModel for alert
 * settings, the current chat user name and a nested profile manager. init must run before getModel
 * or registerGroupAndContactListener, since both use fields it sets. The user name lives in the
 * outer object and is shared with UserProfileManager, whose reset clears it; logout runs that
 * reset before calling the chat manager.
 */
package chatuidemo;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import chatuidemo.db.UserDao;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;

/**
 * 环信聊天的帮助类: 当前用户, 联系人, 设置
 */
public class DemoHelper {
    private static DemoHelper instance;
    private Context appContext;
    private DemoModel demoModel;
    private final UserProfileManager userProManager = new UserProfileManager();
    private String username;

    /**
     * Lazily creates the one instance; synchronized so two threads calling it first cannot each
     * build their own.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context;
        demoModel = new DemoModel(context);
    }

    public DemoModel getModel() {
        return demoModel;
    }

    public void setCurrentUserName(String username) {
        this.username = username;
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    /**
     * 把环信的联系人同步到本地
     */
    public void registerGroupAndContactListener() {
        // Takes a snapshot of the SDK's contact names through getContactList and overwrites the
        // locally stored set.
        new UserDao(appContext).saveContactList(new ArrayList<>(getContactList().values()));
    }

    /**
     * 联系人, 以环信用户名(用户id)为key
     */
    public Map<String, EaseUser> getContactList() {
        // A fresh map on each call; every EaseUser carries only its name.
        Map<String, EaseUser> contacts = new HashMap<>();
        for (String name : EMContactManager.getInstance().getContactUserNames()) {
            contacts.put(name, new EaseUser(name));
        }
        return contacts;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Clears nick and user name before the SDK logout, so they are gone even if the callback
        // later reports failure.
        userProManager.reset();
        EMChatManager.getInstance().logout(callback);
    }

    /**
     * 当前用户的资料
     */
    public class UserProfileManager {
        /**
         * Set only by asyncGetCurrentUserInfo; null until then and after reset.
         */
        private String nick;

        public EaseUser getCurrentUserInfo() {
            // Built fresh from the outer username each call, so it follows setCurrentUserName and
            // has a null name after reset.
            EaseUser user = new EaseUser(username);
            user.setNick(nick);
            return user;
        }

        public void asyncGetCurrentUserInfo() {
            User me = App.getInstance().getMe();
            // Reads the app's current user at call time; a null user leaves nick null.
            nick = me == null ? null : me.getName();
        }

        public void reset() {
            nick = null;
            // Also clears the outer field, which this inner class shares.
            username = null;
        }
    }
}
