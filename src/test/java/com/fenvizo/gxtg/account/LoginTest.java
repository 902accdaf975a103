/*
 * Walks a guest from the me tab's avatar to the login screen and through its checks in order:
 * empty name, empty password, then wrong password. Each check shows its own toast and leaves no
 * current user. The correct password then finishes the screen and signs chat in as the same phone
 * number. It also loads a contact added beforehand and refreshes the me tab with the buyer's name
 * and balance while hiding the level.
 */
package com.fenvizo.gxtg.account;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.LoginActivity;
import com.fenvizo.gxtg.activity.MainActivity;
import com.fenvizo.gxtg.app.MyApplication;
import com.fenvizo.gxtg.model.User;

import org.junit.Test;

import standin.Host;

import static org.junit.Assert.*;

public class LoginTest extends AppTest {

    @Test
    public void guestLogsInFromTheMeTab() throws Exception {
        MainActivity main = UserCenterTest.meTab();
        assertEquals("未登录", text(main, R.id.tv_user_name));
        click(main, R.id.img_user_head);
        LoginActivity login = Host.next(main, 2000);

        click(login, R.id.btn_login);
        assertEquals("用户名不能为空", toast());
        type(login, R.id.et_user_name, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        assertEquals("用户名或密码错误", toast());
        assertNull(User.getCurrentUser());

        // The contact is added before the successful login, so the contact list built during login
        // already contains it.
        EMContactManager.getInstance().addContact("13800000002", "");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        // Chat is signed in under the phone number that was typed, not the numeric user id.
        assertEquals("13800000001", EMChatManager.getInstance().getCurrentUser());
        assertEquals("13800000002", MyApplication.hxSDKHelper.getContactList().get("13800000002").getCellphone());
        assertEquals("1001", User.getCurrentUser().getUserid());
        assertEquals("13800000001", text(main, R.id.tv_user_name));
        assertEquals("500.00", text(main, R.id.tv_balance1));
        assertEquals(View.GONE, main.findViewById(R.id.tv_level).getVisibility()); // a buyer shows no level
    }
}
