/*
 * Covers the messages tab and the add-contact screen on top of the chat SDK's conversation and
 * contact state, which the @Before hook clears by logging out. The messages tab lists one row per
 * conversation partner, naming them from the server's user records when a name exists. It reloads
 * when "newMsg" is posted on the EventBus. Adding a contact looks a user up by code, sends the
 * request, and refuses users already held in the app's contact list.
 */
package com.fenvizo.gxtg.chat;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.AddUserActivity;
import com.fenvizo.gxtg.activity.ChatActivity;
import com.fenvizo.gxtg.activity.MainActivity;
import com.fenvizo.gxtg.app.MyApplication;
import com.fenvizo.gxtg.model.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import standin.Host;

import static org.junit.Assert.*;

public class ChatTest extends AppTest {

    @Before
    public void noChats() {
        // Logging the chat helper out before each test means no conversations carry over from
        // earlier tests.
        MyApplication.hxSDKHelper.logout(false, null);
    }

    /**
     * Reads one text view from a list row; rows are taken by child index, so the list must already
     * be laid out.
     */
    private static String row(ListView lv, int i, int id) {
        return ((TextView) lv.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void messagesTabNamesPartnersAndOpensAConversation() throws Exception {
        login("13800000001");
        server.store().user("1002").username = "lidian";
        EMChatManager.getInstance().sendTextMessage("13800000002", "你好");
        // A message to the logged-in user's own number opens a conversation that the tab must not
        // show, so only one row is expected.
        EMChatManager.getInstance().sendTextMessage("13800000001", "自己");
        MainActivity main = open(MainActivity.class);
        main.checkedChanged(3);
        Host.settle();
        ListView lv = (ListView) main.findViewById(R.id.lv_common);
        assertEquals(1, lv.getChildCount());
        // The partner is shown by the username set on server user 1002, not by the phone number
        // the message went to.
        assertEquals("lidian", row(lv, 0, R.id.name));
        assertEquals("你好", row(lv, 0, R.id.message));

        EMChatManager.getInstance().sendTextMessage("13800000003", "在吗");
        EventBus.getDefault().post("newMsg");
        Host.settle();
        assertEquals(2, lv.getChildCount());
        // 13800000003 has no name set in the store, so the row shows the raw id.
        assertEquals("13800000003", row(lv, 1, R.id.name));

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        ChatActivity chat = Host.next(main, 2000);
        assertEquals("13800000002", chat.getIntent().getStringExtra("userId"));
        assertEquals("lidian", text(chat, R.id.tv_title));
        // The chat screen opens on the conversation for the tapped row, holding the one message
        // sent earlier.
        assertEquals(1, ((ListView) chat.findViewById(R.id.lv_chat)).getCount());
    }

    @Test
    public void findsAUserByCodeAndAddsAContact() throws Exception {
        AddUserActivity add = open(AddUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddUserActivity.class));
        click(add, R.id.tv_desc);
        assertEquals("请输入用户编号!", toast());
        ListView lv = (ListView) add.findViewById(R.id.ly_user);
        // Code 1002 finds one user, shown by the phone number 13800000002; code 9999 matches none
        // and empties the list.
        type(add, R.id.et_user_code, "1002");
        click(add, R.id.tv_desc);
        assertEquals(1, lv.getChildCount());
        assertEquals("13800000002", row(lv, 0, R.id.tv_user_name));
        type(add, R.id.et_user_code, "9999");
        click(add, R.id.tv_desc);
        assertEquals(0, lv.getChildCount());

        type(add, R.id.et_user_code, "1003");
        click(add, R.id.tv_desc);
        Host.tap(lv, Button.class);
        assertEquals("发送请求成功，等待对方验证", toast());
        // The request both adds the user to the SDK contact names and leaves a greeting as the
        // last message of a new conversation.
        assertTrue(EMContactManager.getInstance().getContactUserNames().contains("13800000003"));
        assertEquals("加个好友呗", EMChatManager.getInstance().getConversation("13800000003").getLastMessage().getText());

        // Once the user is in the app's contact list, the same button opens an alert screen
        // instead of sending again.
        MyApplication.hxSDKHelper.getContactList().put("13800000003", new User());
        Host.tap(lv, Button.class);
        assertEquals("此用户已是你的好友", text(Host.next(add, 2000), R.id.tv_alert_msg));
    }
}
