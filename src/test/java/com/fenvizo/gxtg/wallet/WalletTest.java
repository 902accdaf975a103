/*
 * Robolectric tests of the wallet screen reached from MainActivity's fifth tab: the balance it
 * shows, recharge attempts, withdrawals with WeChat binding and pay password, and the recharge and
 * withdrawal record lists page by page. Each test logs in a seeded user, drives the UI through
 * AppTest's click and type helpers, then checks toasts, views and the server store, whose users,
 * recharges and cashes some tests also change directly. Host.settle runs pending work before a
 * check, and Host.next yields the activity a click started.
 */
package com.fenvizo.gxtg.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.AddMoneyListActivity;
import com.fenvizo.gxtg.activity.CapitalManagerActivity;
import com.fenvizo.gxtg.activity.MainActivity;
import com.fenvizo.gxtg.activity.WithdrawDepositListActivity;
import com.fenvizo.gxtg.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;
import standin.Store;

import static org.junit.Assert.*;

public class WalletTest extends AppTest {
    /**
     * Kept as a field so the withdrawal test can check MainActivity's own balance view after the
     * wallet changes it.
     */
    private MainActivity main;

    /** Logs in, opens the "me" tab and taps its wallet button (btn_add_money or btn_get_money). */
    private CapitalManagerActivity wallet(String name, int button) throws Exception {
        login(name);
        main = open(MainActivity.class);
        main.checkedChanged(4);
        // Lets the tab change run before the wallet button on that tab is clicked.
        Host.settle();
        click(main, button);
        return Host.next(main, 2000);
    }

    private static ListView list(Activity a, int page) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.v_msg);
        // Relies on the adapter's getItem returning a fragment whose view already exists; a null
        // view would throw NullPointerException here.
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.list);
    }

    private static String row(ListView l, int i, int id) {
        // Builds a fresh row from the adapter (no convertView), so it reads the adapter's data at
        // position i even when that row is off screen.
        return ((TextView) l.getAdapter().getView(i, null, l).findViewById(id)).getText().toString();
    }

    private static void payPassword(String password) {
        // Takes the most recently shown dialog, so this must be called right after the
        // pay-password dialog opens.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_password)).setText(password);
        d.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
    }

    @Test
    public void walletShowsTheServersBalance() throws Exception {
        login("13800000002");
        main = open(MainActivity.class);
        main.checkedChanged(4);
        Host.settle();
        // The balance is changed after login but before the wallet opens, so seeing 321.50 shows
        // the wallet loads it from the server when it opens and formats it to two decimals.
        server.store().user("1002").amount = 321.5;
        click(main, R.id.btn_get_money);
        CapitalManagerActivity w = Host.next(main, 2000);
        assertEquals("get", w.getIntent().getStringExtra("type"));
        assertTrue(((RadioButton) w.findViewById(R.id.rb_get_money)).isChecked());
        assertEquals(View.VISIBLE, w.findViewById(R.id.ly_get_money_container).getVisibility());
        assertEquals("321.50", text(w, R.id.tv_balance));

        // WeChat already bound: straight to the pay password
        type(w, R.id.et_money, "30");
        click(w, R.id.btn_get_money);
        assertEquals("李店长", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_name)).getText().toString());
        // User 1002 already has an openid, so no WeChat sign-in runs and the stored openid stays
        // unchanged.
        assertEquals("wx_openid_1002", server.store().user("1002").openid);
    }

    @Test
    public void rechargeIsRecordedButStaysUnpaid() throws Exception {
        CapitalManagerActivity w = wallet("13800000001", R.id.btn_add_money);
        assertTrue(((RadioButton) w.findViewById(R.id.rb_add_money)).isChecked());
        click(w, R.id.btn_alipay);
        // An empty amount is rejected before any order is created.
        assertEquals("充值金额不能为空!", toast());

        type(w, R.id.et_money, "100");
        click(w, R.id.btn_alipay);
        assertEquals("支付失败", toast());
        type(w, R.id.et_money, "20");
        click(w, R.id.btn_weixin);
        assertEquals("支付未完成", toast());

        // Both attempts were recorded: 2 seeded recharges plus the 100 and the 20 give the 4
        // counted below, and the last one is the 20 WeChat attempt.
        Store.Recharge r = server.store().recharges.get(server.store().recharges.size() - 1);
        assertEquals("1001", r.userid);
        assertEquals(20, r.amount, 0);
        assertEquals("1", r.status);
        assertEquals(4, server.store().recharges.size());
        // An unpaid recharge credits nothing, so the server and the screen both keep 500.
        assertEquals(500, server.store().user("1001").amount, 0);
        assertEquals("500.00", text(w, R.id.tv_balance));
        assertFalse(w.isFinishing());
    }

    @Test
    public void withdrawBindsWeChatThenAsksThePayPassword() throws Exception {
        CapitalManagerActivity w = wallet("13800000001", R.id.btn_get_money);
        click(w, R.id.btn_get_money);
        assertEquals("请输入提现金额!", toast());

        type(w, R.id.et_money, "50");
        click(w, R.id.btn_get_money);
        // User 1001 has no openid, so the click first runs the WeChat sign-in and saves the
        // profile's openid on the server and on the current user.
        assertEquals("wx-standin-openid", server.store().user("1001").openid);
        assertEquals("wx-standin-openid", User.getCurrentUser().getOpenid());
        // The dialog shows the amount as typed ("50"), not formatted like the balance.
        assertEquals("50", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        payPassword("654321");
        assertEquals("支付密码错误", toast());

        type(w, R.id.et_money, "9999");
        click(w, R.id.btn_get_money);
        payPassword("123456");
        assertEquals("余额不足", toast());
        // Neither the wrong password nor the 9999 over the 500 balance adds a record; the 2 are
        // the seeded withdrawals.
        assertEquals(2, server.store().cashes.size());

        type(w, R.id.et_money, "50");
        click(w, R.id.btn_get_money);
        payPassword("123456");
        assertEquals("申领成功,请耐心等待", toast());
        assertEquals("", text(w, R.id.et_money));
        // 500 - 50 = 450 on the server, the new record lands at index 2, and both the wallet and
        // the main tab show 450.00.
        assertEquals(450, server.store().user("1001").amount, 0);
        assertEquals(50, server.store().cashes.get(2).amount, 0);
        assertEquals("450.00", text(w, R.id.tv_balance));
        assertEquals("450.00", text(main, R.id.tv_balance1));
    }

    @Test
    public void rechargeRecordsByTab() throws Exception {
        Store s = server.store();
        for (int i = 0; i < 10; i++) {
            Store.Recharge r = new Store.Recharge();
            // Ten recharges R0..R9 with amounts 10..19; the day is i % 9 + 1, so R0 and R9 both
            // fall on the 1st.
            r.orderid = "R" + i; r.userid = "1001"; r.amount = 10 + i; r.addtime = "2024-06-0" + (i % 9 + 1) + " 10:00:00";
            s.recharges.add(r);
        }
        CapitalManagerActivity w = wallet("13800000001", R.id.btn_add_money);
        click(w, R.id.btn_history);
        AddMoneyListActivity a = Host.next(w, 2000);
        assertEquals("充值记录", text(a, R.id.tv_title));
        ListView all = list(a, 0);
        assertEquals(10, all.getAdapter().getCount());
        assertEquals("订单编号:R9", row(all, 0, R.id.tv_order_no));
        // R9, the last added, is listed first with 10 + 9 = 19.00.
        assertEquals("19.00", row(all, 0, R.id.tv_money));
        assertEquals("待付款", row(all, 0, R.id.tv_status));
        all.setSelection(9);
        Host.settle();
        // Selecting the last row loads the next page: the 10 added plus 2 seeded recharges give
        // 12, and row 11 is a completed one.
        assertEquals(12, all.getAdapter().getCount());
        assertEquals("已完成", row(all, 11, R.id.tv_status));

        click(a, R.id.tv_over);
        ListView done = list(a, 2);
        // Only one recharge, a seeded one, is completed.
        assertEquals(1, done.getAdapter().getCount());
        assertEquals("订单编号:202404010201", row(done, 0, R.id.tv_order_no));
        assertEquals("充值时间: 2024-04-01 09:00:00", row(done, 0, R.id.tv_order_tiem));
        ListView waiting = list(a, 1);
        // The pending tab holds exactly the ten added recharges.
        assertEquals(10, waiting.getAdapter().getCount());
        assertEquals("待付款", row(waiting, 9, R.id.tv_status));
        assertNoPasswordInAddresses();
    }

    @Test
    public void withdrawalRecordsByTab() throws Exception {
        CapitalManagerActivity w = wallet("13800000001", R.id.btn_get_money);
        click(w, R.id.btn_get_money_history);
        WithdrawDepositListActivity a = Host.next(w, 2000);
        assertEquals("提现记录", text(a, R.id.tv_title));
        ListView all = list(a, 0);
        assertEquals(2, all.getAdapter().getCount());
        assertEquals("待审核", row(all, 0, R.id.tv_status));
        assertEquals("提现时间: 2024-05-10 10:00:00", row(all, 1, R.id.tv_order_tiem));
        // The second seeded withdrawal carries 50.00 and its time.
        assertEquals("50.00", row(all, 1, R.id.tv_money));

        click(a, R.id.tv_get);
        ListView paid = list(a, 3);
        assertEquals(1, paid.getAdapter().getCount());
        assertEquals("已打款", row(paid, 0, R.id.tv_status));
        click(a, R.id.tv_back);
        // No withdrawal falls under this tab.
        assertEquals(0, list(a, 4).getAdapter().getCount());
    }
}
