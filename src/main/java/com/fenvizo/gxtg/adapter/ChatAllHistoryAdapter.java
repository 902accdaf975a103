/*
 * Renders each chat conversation as a row with a display name, the last message text and an unread
 * badge. The name is looked up in mUserList by the conversation's user name. When there is no
 * User, or it has no user_name, the conversation's user name is shown instead. Rows are reused
 * through convertView, so every field is set on each call.
 */
package com.fenvizo.gxtg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.model.User;

import java.util.HashMap;
import java.util.List;

/**
 * 会话列表: 对方名字(按手机号在用户表中查找), 最后一条消息, 未读数
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {
    private LayoutInflater mInflater;
    /**
     * Map from conversation user name to User, held as the caller passed it.
     */
    private HashMap<String, User> mUserList;

    public ChatAllHistoryAdapter(Context context, int resource, List<EMConversation> objects, HashMap<String, User> userList) {
        super(context, resource, objects);
        mInflater = LayoutInflater.from(context);
        mUserList = userList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_chat_history, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.name);
        TextView tvMessage = (TextView) convertView.findViewById(R.id.message);
        TextView tvUnread = (TextView) convertView.findViewById(R.id.unread_msg_number);

        EMConversation conversation = getItem(position);
        User user = mUserList.get(conversation.getUserName());
        tvName.setText(user != null && user.getUser_name() != null ? user.getUser_name() : conversation.getUserName());
        EMMessage lastMessage = conversation.getLastMessage();
        // A conversation with no messages shows empty text instead of the previous row's message.
        tvMessage.setText(lastMessage != null ? lastMessage.getText() : "");
        int unread = conversation.getUnreadMsgCount();
        // A count of zero hides the badge. Because rows are reused, it has to be set to GONE
        // explicitly.
        if (unread > 0) {
            tvUnread.setText(String.valueOf(unread));
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            tvUnread.setVisibility(View.GONE);
        }
        return convertView;
    }
}
