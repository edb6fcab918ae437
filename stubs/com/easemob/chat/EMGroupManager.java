// Stand-in for Easemob chat SDK 2.x's EMGroupManager: the app has no groups.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Groups live in memory and none are ever made, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
