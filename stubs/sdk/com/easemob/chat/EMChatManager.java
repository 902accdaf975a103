// Stand-in for the Easemob chat SDK's chat manager: login and conversations kept in memory, nothing is sent anywhere.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.Hashtable;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private String currentUser;
    private String currentUserNick;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Answers on a background thread, as the chat service does. */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            public void run() {
                if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                    callback.onError(-1, "用户名或密码为空");
                    return;
                }
                synchronized (EMChatManager.this) {
                    currentUser = username;
                }
                callback.onSuccess();
            }
        }, "EMChatManager-login").start();
    }

    public synchronized void logout() {
        currentUser = null;
        currentUserNick = null;
        conversations.clear();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Conversations live in memory only, so they are always loaded. */
    public void loadAllConversations() {
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        currentUserNick = nick;
        return true;
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** Sends a text message from the current user: it is appended to the partner's conversation. */
    public EMMessage sendTextMessage(String to, String text) {
        EMMessage message = new EMMessage(getCurrentUser(), text);
        getConversation(to).addMessage(message);
        return message;
    }
}
