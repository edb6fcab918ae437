// Stand-in for Easemob chat SDK 2.x's EMChatManager: login and conversations kept in this process (a message lands in both users' conversations).
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private volatile String currentUser = "";

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Any password succeeds here; the SDK checks it with the server and can call onError.
     */
    public synchronized void login(String user, String password, EMCallBack callback) {
        currentUser = user;
        callback.onSuccess();
    }

    public synchronized void logout(EMCallBack callback) {
        currentUser = "";
        if (callback != null) callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Always true here; the SDK can fail.
     */
    public synchronized boolean updateCurrentUserNick(String nick) {
        return true;
    }

    /** Conversations live in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String peer) {
        return conversation(currentUser, peer);
    }

    /** Sends a text from the current user; a receiver who has blacklisted the sender does not get it. */
    public synchronized EMMessage sendMessage(String to, String text) {
        if (currentUser.isEmpty()) throw new IllegalStateException("not logged in");
        EMMessage message = new EMMessage(currentUser, to, text);
        conversation(currentUser, to).add(message);
        if (!to.equals(currentUser) && !EMContactManager.getInstance().blacklistOf(to).contains(currentUser)) {
            conversation(to, currentUser).add(message);
        }
        return message;
    }

    public synchronized void deleteAllConversation() {
        conversations.remove(currentUser);
    }

    private Map<String, EMConversation> of(String owner) {
        Map<String, EMConversation> m = conversations.get(owner);
        if (m == null) conversations.put(owner, m = new LinkedHashMap<>());
        return m;
    }

    private EMConversation conversation(String owner, String peer) {
        EMConversation c = of(owner).get(peer);
        if (c == null) of(owner).put(peer, c = new EMConversation());
        return c;
    }
}
