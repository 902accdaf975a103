// Stand-in for the Easemob chat SDK's group manager: no groups exist in the stand-in.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Groups would live in memory; the stand-in has none, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
