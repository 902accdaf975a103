/*
 * Drives the settings screen and the screens behind its rows for logged-in users, checking each
 * form's toasts and the server store afterwards. The login-password change checks mismatch, length
 * and a wrong old password before a success that updates both the store and the current User. The
 * pay password is first set with no old value, after which the old-value field is shown and
 * required. Further tests cover binding and sharing, logout as a user and as a guest, message
 * switches kept by the server, and feedback.
 */
package com.fenvizo.gxtg.account;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.*;
import com.fenvizo.gxtg.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;
import standin.Host;
import standin.Store;

import static org.junit.Assert.*;

public class SettingTest extends AppTest {

    /** Logs in, then opens the screen behind this row of the settings screen. */
    static <T extends android.app.Activity> T row(String user, int id) throws Exception {
        // T is inferred from the caller's variable, so a row that opens a different screen fails
        // with ClassCastException at the caller.
        login(user);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, id);
        return Host.next(setting, 2000);
    }

    /**
     * Fills the old and the two new password fields, then submits. The old value may be "" when no
     * password exists yet.
     */
    static void password(android.app.Activity a, String old, String pw1, String pw2) {
        type(a, R.id.et_password, old);
        type(a, R.id.et_password1, pw1);
        type(a, R.id.et_password2, pw2);
        click(a, R.id.btn_confirm_edit);
    }

    @Test
    public void changeLoginPassword() throws Exception {
        EditPasswordActivity edit = row("13800000001", R.id.rl_edit_password);
        password(edit, "123456", "abc123", "abc124");
        assertEquals("新密码两次输入不一致，请重新输入", toast());
        password(edit, "123456", "abc12", "abc12");
        assertEquals("密码长度必须大于等于六位", toast());
        password(edit, "654321", "abc123", "abc123");
        assertEquals("原密码错误", toast());
        // A rejected attempt must leave the stored hash unchanged.
        assertEquals(Store.md5u("123456"), server.store().user("1001").password);
        password(edit, "123456", "abc123", "abc123");
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        assertEquals(Store.md5u("abc123"), server.store().user("1001").password);
        // The current User must hold the new hash too, not only the server.
        assertEquals(Store.md5u("abc123"), User.getCurrentUser().getPassword());
    }

    @Test
    public void setThenChangePayPassword() throws Exception {
        EditBalancePayPasswordActivity edit = row("13800000003", R.id.rl_edit_pay_password);
        // User 1003 starts with no pay password, so the old-password container is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.ly_pw_container).getVisibility());
        password(edit, "", "111111", "111111");
        assertEquals("修改成功", toast());
        assertEquals(Store.md5u("111111"), server.store().user("1003").paypwd);

        // A freshly opened screen reads the new state and now shows the old-password container.
        edit = open(EditBalancePayPasswordActivity.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ly_pw_container).getVisibility());
        password(edit, "", "222222", "222222");
        assertEquals("请输入原密码", toast());
        password(edit, "333333", "222222", "222222");
        assertEquals("原支付密码错误", toast());
        password(edit, "111111", "222222", "222222");
        assertEquals("修改成功", toast());
        assertEquals(Store.md5u("222222"), server.store().user("1003").paypwd);
        assertNoPasswordInAddresses();
    }

    @Test
    public void bindWechatShareAndLogOut() throws Exception {
        login("13800000001");
        MainActivity main = UserCenterTest.meTab();
        click(main, R.id.img_sys_setting);
        SettingActivity setting = Host.next(main, 2000);
        assertEquals(setting.getString(R.string.unbound), text(setting, R.id.tv_wechat_name));

        click(setting, R.id.rl_bound_wechar);
        assertEquals("已绑定", toast());
        assertEquals("微信用户", text(setting, R.id.tv_wechat_name));
        assertEquals("wx-standin-openid", server.store().user("1001").openid);
        // Binding must leave no dialog still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        // A second tap on an already bound account only reports that it is bound.
        click(setting, R.id.rl_bound_wechar);
        assertEquals("微信账号已绑定!", toast());

        click(setting, R.id.rl_share);
        assertEquals(setting.getString(R.string.app_name), OnekeyShare.lastShare.title);

        click(setting, R.id.btn_login_out);
        // Logging out asks for confirmation, and the "确定" button of the latest dialog is tapped.
        UserCenterTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNull(User.getCurrentUser());
        assertTrue(setting.isFinishing());
        assertEquals("未登录", text(main, R.id.tv_user_name));
    }

    @Test
    public void guestLogsOutFromSettings() throws Exception {
        MainActivity main = UserCenterTest.meTab();
        click(main, R.id.img_sys_setting);
        SettingActivity setting = Host.next(main, 2000);
        click(setting, R.id.btn_login_out);
        UserCenterTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(setting.isFinishing());
    }

    @Test
    public void messageSettingsAreStoredByTheServer() throws Exception {
        Store.User u = server.store().user("1001");
        // The server keeps each switch as 1 for on and 2 for off. Here buy is preset to 2, so its
        // box starts unchecked and order starts checked. After one click on each box, order
        // becomes 2 and buy becomes 1.
        server.store().msgSettings(u).put("buy", 2);
        MessageSettingActivity msg = row("13800000001", R.id.rl_meg_setting);
        assertTrue(((CheckBox) msg.findViewById(R.id.cb_order)).isChecked());
        assertFalse(((CheckBox) msg.findViewById(R.id.cb_buy)).isChecked());
        click(msg, R.id.cb_order);
        assertEquals("修改成功", toast());
        click(msg, R.id.cb_buy);
        assertEquals(2, (int) u.msgset.get("order"));
        assertEquals(1, (int) u.msgset.get("buy"));
    }

    @Test
    public void feedback() throws Exception {
        UserOpinionActivity opinion = row("13800000001", R.id.rl_opinion);
        click(opinion, R.id.btn_confirm);
        assertEquals("请填写您的意见反馈", toast());
        // An empty opinion is refused before anything reaches the store.
        assertTrue(server.store().feedback.isEmpty());
        type(opinion, R.id.tv_opinion_desc, "希望多上新品");
        click(opinion, R.id.btn_confirm);
        assertEquals("提交成功", toast());
        assertTrue(opinion.isFinishing());
        assertEquals("希望多上新品", server.store().feedback.get(0).text);
    }
}
