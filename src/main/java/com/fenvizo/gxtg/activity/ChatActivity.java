/*
 * Shows one chat conversation as plain "sender: text" rows and sends text messages into it. The
 * peer id is the "groupId" extra when "chatType" is 2, and otherwise the "userId" extra. The
 * conversation for that id is fetched from EMChatManager and its unread count is cleared. Opening
 * the screen and every send rebuild the list from the conversation and broadcast
 * "chat.action.broadcast" so a conversation list can refresh.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面. extras: "userId" 对方账号, "userName" 对方名字, "chatType" 2为群聊, "groupId"
 */
public class ChatActivity extends BaseActivity {
    private ListView lvChat;
    private EditText etMsg;

    /**
     * Conversation key: the group id for group chats, otherwise the peer's user id.
     */
    private String mToChatId;
    /**
     * Used as the title and as the peer's sender label; it falls back to mToChatId when empty.
     */
    private String mToChatName;
    private EMConversation mConversation;
    /**
     * Backing list of mAdapter. refreshMessages clears and refills it in place, so the adapter
     * keeps the same reference.
     */
    private List<String> mMsgList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        lvChat = (ListView) findViewById(R.id.lv_chat);
        etMsg = (EditText) findViewById(R.id.et_chat_msg);
        findViewById(R.id.btn_chat_send).setOnClickListener(this);

        if (getIntent().getIntExtra("chatType", 1) == 2) {
            mToChatId = getIntent().getStringExtra("groupId");
            mToChatName = mToChatId;
        } else {
            mToChatId = getIntent().getStringExtra("userId");
            mToChatName = getIntent().getStringExtra("userName");
        }
        if (TextUtils.isEmpty(mToChatName)) {
            mToChatName = mToChatId;
        }
        mTvTitle.setText(mToChatName);

        mConversation = EMChatManager.getInstance().getConversation(mToChatId);
        // Opening the chat clears its unread count, and notifyHistory below lets the conversation
        // list show the change.
        mConversation.resetUnreadMsgCount();
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mMsgList);
        lvChat.setAdapter(mAdapter);
        refreshMessages();
        notifyHistory();
    }

    private void refreshMessages() {
        mMsgList.clear();
        for (EMMessage message : mConversation.getAllMessages()) {
            // A message whose sender equals mToChatId is labelled with the peer's name; every
            // other message is labelled "我".
            String from = mToChatId.equals(message.getFrom()) ? mToChatName : "我";
            mMsgList.add(from + ": " + message.getText());
        }
        mAdapter.notifyDataSetChanged();
        lvChat.setSelection(mMsgList.size() - 1);
    }

    // 通知会话列表刷新
    private void notifyHistory() {
        sendBroadcast(new Intent("chat.action.broadcast"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_chat_send) {
            String text = etMsg.getText().toString();
            // Text that is only whitespace is rejected, but accepted text is sent with its
            // original spacing.
            if (TextUtils.isEmpty(text.trim())) {
                showShortToast("消息不能为空");
                return;
            }
            EMChatManager.getInstance().sendTextMessage(mToChatId, text);
            etMsg.setText("");
            // The list is rebuilt from the conversation after sending, so it shows whatever the
            // conversation now holds.
            refreshMessages();
            notifyHistory();
        }
    }

    @Override
    public void didSucceed(BaseOperation operation) {

    }
}
