// Stand-in for the Easemob chat SDK's group (a contact with a group id).
package com.easemob.chat;

public class EMGroup extends EMContact {
    private final String groupId;

    public EMGroup(String groupId) {
        this.groupId = groupId;
        this.username = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
