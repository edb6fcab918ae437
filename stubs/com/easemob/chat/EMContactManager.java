// Stand-in for Easemob chat SDK 2.x's EMContactManager: contacts and blacklists kept in this process; an invitation is accepted at once.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addContact(String user, String reason) throws Exception {
        String me = EMChatManager.getInstance().getCurrentUser();
        if (me.isEmpty()) throw new IllegalStateException("not logged in");
        set(contacts, me).add(user);
        set(contacts, user).add(me);
    }

    public synchronized List<String> getContactUserNames() {
        return new ArrayList<>(set(contacts, EMChatManager.getInstance().getCurrentUser()));
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<>(blacklistOf(EMChatManager.getInstance().getCurrentUser()));
    }

    /**
     * The both flag is ignored: only messages from the blocked user to the current user are
     * dropped, while the SDK with both set also stops the current user's messages to the blocked
     * one.
     */
    public synchronized void addUserToBlackList(String user, boolean both) {
        set(blacklists, EMChatManager.getInstance().getCurrentUser()).add(user);
    }

    public synchronized void deleteUserFromBlackList(String user) {
        set(blacklists, EMChatManager.getInstance().getCurrentUser()).remove(user);
    }

    synchronized Set<String> blacklistOf(String owner) {
        return set(blacklists, owner);
    }

    private static Set<String> set(Map<String, Set<String>> map, String owner) {
        Set<String> s = map.get(owner);
        if (s == null) map.put(owner, s = new LinkedHashSet<>());
        return s;
    }
}
