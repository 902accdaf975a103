// Stand-in for the Easemob chat SDK's contact manager: contacts and blacklist kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();
    private final List<String> contacts = new ArrayList<String>();
    private final List<String> blackList = new ArrayList<String>();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<String> getContactUserNames() throws EaseMobException {
        return new ArrayList<String>(contacts);
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<String>(blackList);
    }

    /** Adds the contact and records the request, with its reason, in the conversation with it. */
    public void addContact(String username, String reason) throws EaseMobException {
        if (username == null || username.isEmpty()) throw new EaseMobException("用户名为空");
        synchronized (this) {
            if (!contacts.contains(username)) contacts.add(username);
        }
        EMChatManager.getInstance().sendTextMessage(username, reason);
    }
}
