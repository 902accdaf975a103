/*
 * Tests the me tab of MainActivity, which is tab index 4, and the screens it opens. ENTRIES and
 * SCREENS are parallel arrays: a tap on ENTRIES[i] must start SCREENS[i], so both must keep the
 * same order and length. A guest gets LoginActivity for every entry, while a logged-in distributor
 * gets the listed screen with its status or type extra. Further tests check that the header still
 * follows balance events after its fragment view is rebuilt, edit own info and avatar through pick
 * and crop results, and page and refresh system messages.
 */
package com.fenvizo.gxtg.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.*;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.fragment.UserCenterFragment;
import com.fenvizo.gxtg.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.Host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends AppTest {
    /**
     * Fourteen entries, matched one to one by the fourteen classes in SCREENS.
     */
    static final int[] ENTRIES = {R.id.rl_order_list, R.id.img_user_head, R.id.llyt_user_background, R.id.btn_get_money, R.id.btn_add_money,
            R.id.btn_wait_pay, R.id.btn_wait_send, R.id.btn_wait_collect_goods, R.id.btn_over, R.id.rl_car_list, R.id.rl_msg_list,
            R.id.rl_collect_list, R.id.rl_addr_list, R.id.rl_my_team};
    static final Class<?>[] SCREENS = {OrderListActivity.class, UserInfoActivity.class, UserInfoActivity.class, CapitalManagerActivity.class,
            CapitalManagerActivity.class, OrderListActivity.class, OrderListActivity.class, OrderListActivity.class, OrderListActivity.class,
            ShopCarActivity.class, MsgListActivity.class, CollectListActivity.class, AddressListActivity.class, MyTeamActivity.class};

    /** Taps the button with this text under {@code root}, as a finger would. */
    static void tap(View root, String text) {
        List<Button> buttons = new ArrayList<>();
        Host.collect(root, Button.class, buttons);
        for (Button b : buttons) if (b.getText().toString().equals(text)) b.performClick();
        Host.settle();
    }

    /**
     * Selects tab 4 and settles, so the user-centre fragment is shown before its views are read or
     * clicked.
     */
    static MainActivity meTab() {
        MainActivity main = open(MainActivity.class);
        main.checkedChanged(4);
        Host.settle();
        return main;
    }

    @Test
    public void meTabHeaderAndEntries() {
        MainActivity main = meTab();
        for (int id : ENTRIES) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), Host.nextIntent(main, 1000).getComponent().getClassName());
        }
        login("13800000002");
        server.store().user("1002").amount = 321.5;
        main = meTab();
        assertEquals("321.50", text(main, R.id.tv_balance1));
        assertEquals("银牌会员", text(main, R.id.tv_level));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_level).getVisibility());
        // Expected "status" extra for the first nine entries. The first five expect 0, which
        // getIntExtra also returns when the extra is absent. The order-state buttons at indices 5
        // to 8 expect 1, 2, 3 and 5; for example, btn_wait_collect_goods at i = 7 expects 3.
        int[] status = {0, 0, 0, 0, 0, 1, 2, 3, 5};
        for (int i = 0; i < ENTRIES.length; i++) {
            click(main, ENTRIES[i]);
            Intent next = Host.nextIntent(main, 1000);
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            if (i < status.length) assertEquals(status[i], next.getIntExtra("status", 0));
            // Index 3 is the withdraw button and expects "get", while index 4 is the top-up button
            // and expects "add".
            if (i == 3 || i == 4) assertEquals(i == 3 ? "get" : "add", next.getStringExtra("type"));
        }
        click(main, R.id.rl_scholl);
        assertEquals("分销学院", Host.nextIntent(main, 1000).getStringExtra("title"));
        click(main, R.id.img_sys_setting);
        assertEquals(SettingActivity.class.getName(), Host.nextIntent(main, 1000).getComponent().getClassName());
    }

    @Test
    public void meTabHeaderFollowsEventsAfterItsViewIsMadeAgain() {
        login("13800000001");
        MainActivity main = meTab();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment me = null;
        for (Fragment f : fm.getFragments()) if (f instanceof UserCenterFragment) me = f;
        // Detaching and attaching rebuilds the fragment's view. The balance posted afterwards must
        // still reach the new view.
        fm.beginTransaction().detach(me).commitNow();
        fm.beginTransaction().attach(me).commitNow();
        server.store().user("1001").amount = 88;
        // The event is the integer value of BalanceChange, and the header reloads the balance of
        // 88 from the server to show "88.00".
        EventBus.getDefault().post(OperationType.BalanceChange.getValue());
        Host.settle();
        assertEquals("88.00", text(main, R.id.tv_balance1));
    }

    @Test
    public void editOwnInfoAndAvatar() throws Exception {
        login("13800000001");
        MainActivity main = meTab();
        click(main, R.id.img_user_head);
        UserInfoActivity info = Host.next(main, 2000);
        assertEquals("张三", text(info, R.id.et_realname));

        click(info, R.id.img_user_photo);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(info.getCacheDir(), "album.png");
        // A picture served by the test server is copied into the cache, so the pick result can
        // point at a real file.
        java.nio.file.Files.copy(new java.net.URL(server.url() + "/img/album.png").openStream(), picture.toPath());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Accepting the picked image makes the info screen start the crop screen, which is
        // captured and opened here.
        Intent cropIntent = shadowOf(info).getNextStartedActivity();
        CropImageActivity crop = open(CropImageActivity.class, cropIntent);
        tap(crop.getWindow().getDecorView(), "确定");
        // The crop result goes back to the info screen, which uploads the avatar before the toast
        // is shown.
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Host.settle();
        assertEquals("头像修改成功", toast());
        String avatar = server.store().user("1001").avatar;
        assertTrue(avatar.startsWith("/upload/"));
        // The store keeps a relative /upload/ path, and the current User holds it joined to the
        // server URL.
        assertEquals(server.url() + avatar, User.getCurrentUser().getAvatar());

        type(info, R.id.et_cellphone, "123");
        click(info, R.id.btn_save);
        assertEquals("手机号格式不正确!", toast());
        type(info, R.id.et_cellphone, "13800000001");
        type(info, R.id.et_realname, "张三丰");
        click(info, R.id.btn_save);
        assertEquals("保存成功", toast());
        assertTrue(info.isFinishing());
        assertEquals("张三丰", server.store().user("1001").realname);
    }

    @Test
    public void systemMessagesPageAndRefresh() throws Exception {
        login("13800000001");
        MainActivity main = meTab();
        click(main, R.id.rl_msg_list);
        MsgListActivity msgs = Host.next(main, 2000);
        ListView list = (ListView) msgs.findViewById(R.id.list);
        // The adapter holds one row besides the messages, so the first page shows 10 messages and
        // getItem(1) is the first message.
        assertEquals(10, list.getAdapter().getCount() - 1);
        // Scrolling to the tenth row loads the next page, which adds two more messages for 12.
        list.setSelection(10);
        Host.settle();
        assertEquals(12, list.getAdapter().getCount() - 1);
        server.store().message("1001", "新消息", "刚刚发来的");
        list.setSelection(0);
        Host.settle();
        msgs.onRefresh(); // the pull-down at the top of the list
        Host.settle();
        // Refresh reloads only the first page: 10 messages again, with the message just added
        // first.
        assertEquals(10, list.getAdapter().getCount() - 1);
        assertEquals("新消息", ((com.fenvizo.gxtg.model.Message) list.getAdapter().getItem(1)).getTitle());
    }
}
