/*
 * Covers the distributor side of the app: applying to open a shop, the shop tab, shop settings,
 * the distribution centre, the member lists by level, shop orders, and commissions with
 * withdrawals. Paged lists live in fragments; rows reads their adapter items past any headers,
 * loadAll keeps triggering load-more until the expected count is shown, and ids turns rows into a
 * comma-separated id string. ids also asserts that no id appears twice, so duplicated pages fail.
 * Pictures for the shop are produced by writing real PNG files and feeding them back through the
 * photo dialog and the crop screen as activity results.
 */
package com.fenvizo.gxtg.distribution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.*;
import com.fenvizo.gxtg.fragment.MyShopFragment;
import com.fenvizo.gxtg.fragment.TeamListFragment;
import com.fenvizo.gxtg.model.Agency;
import com.fenvizo.gxtg.model.BonusOrder;
import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.model.Order;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.RefreshLayout;
import com.fenvizo.gxtg.tools.UpgradeConditionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.Host;
import standin.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DistributionTest extends AppTest {

    /** The rows (not headers) of the fragment's list. */
    static List<Object> rows(Fragment f) {
        // The list must have id list in the fragment's view; a fragment with no view throws here.
        ListView lv = f.getView().findViewById(R.id.list);
        List<Object> r = new ArrayList<>();
        Adapter ad = lv.getAdapter();
        // Starts after the header views so only data rows are counted; with no adapter set yet,
        // the result is empty.
        for (int i = lv.getHeaderViewsCount(); ad != null && i < ad.getCount(); i++) r.add(ad.getItem(i));
        return r;
    }

    /** The fragment on page i of a pager screen. */
    static Fragment page(FragmentActivity a, int i) {
        // Pager fragments are found by the tag FragmentPagerAdapter gives them,
        // "android:switcher:" plus the pager's view id and the page index.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.v_msg + ":" + i);
    }

    static Fragment first(FragmentActivity a, Class<?> cls) {
        // Returns the first attached fragment of the class, or null if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        return null;
    }

    /** The ids of the rows: order, withdrawal or member ids, in list order. */
    static String ids(List<Object> rows) {
        List<String> r = new ArrayList<>();
        // Each row type is mapped to its own id; any other row is cast to Goods, so an unexpected
        // type throws ClassCastException.
        for (Object o : rows) r.add(o instanceof Order ? ((Order) o).getOrderid() : o instanceof BonusOrder ? ((BonusOrder) o).getBalanceid()
                : o instanceof Agency ? ((Agency) o).getReferralId() : ((Goods) o).getProductid());
        // The message carries the whole id list, so a row that comes back on two pages shows up by
        // name when this fails.
        assertEquals("no row twice " + r, r.size(), new java.util.HashSet<>(r).size());
        return String.join(",", r);
    }

    /** Scrolls the list to its end (load-more) until {@code total} rows are shown. */
    static List<Object> loadAll(Fragment f, int total) {
        // At most three load-more calls are made, so at most three more pages are fetched; with
        // ten rows a page, 13 needs one call and 24 needs two. If the count is still short after
        // that, the assert below fails.
        for (int i = 0; i < 3 && rows(f).size() < total; i++) {
            ((RefreshLayout.OnLoadListener) f).onLoad();
            Host.settle();
        }
        List<Object> r = rows(f);
        assertEquals(total, r.size());
        return r;
    }

    /** Ten more first-level members of the distributor 1002. */
    static void tenMoreMembers() {
        for (int i = 0; i < 10; i++) {
            Store.User m = new Store.User();
            // The members get ids 200 to 209, phone numbers ending 0 to 9, and dates on 2023-01-00
            // to 2023-01-09, so 209 is the newest of them.
            m.userid = "20" + i; m.username = "1390000000" + i; m.referraluserid = "1002"; m.createdate = "2023-01-0" + i;
            server.store().users.add(m);
        }
    }

    static void tapMyTeam(Activity main) throws Exception {
        Thread.sleep(1100); // the "me" tab drops a second tap within one second
        click(main, R.id.rl_my_team);
    }

    /**
     * Writes a 400 × 300 PNG to the given file so the album and camera answers point at a real
     * image; an existing file is overwritten.
     */
    static File picture(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Picks a picture in the photo dialog of {@code a} (album or camera, as the system answers), then confirms the crop. */
    static void pickPhoto(Activity a, int source) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(source).performClick();
        Intent ask = shadowOf(a).getNextStartedActivity();
        // The album answers with the file's URI as the result data; the camera instead writes to
        // the path it was given in EXTRA_OUTPUT and answers with no data.
        if (source == R.id.btn_photos) {
            File f = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.png"));
            shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        } else {
            picture(new File(((Uri) ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null);
        }
        // The crop request is read before Host.next takes the crop screen, so its result can be
        // handed back under that same request.
        Intent cropIntent = shadowOf(a).peekNextStartedActivityForResult().intent;
        CropImageActivity crop = Host.next(a, 3000);
        Host.tap(crop.getWindow().getDecorView(), Button.class);
        shadowOf(a).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // The photo dialog must be closed once the cropped picture is accepted.
        assertFalse(d.isShowing());
    }

    /** Takes the shop's logo from the album and its background from the camera. */
    static void pickLogoAndBackground(ShopSettingActivity set) throws Exception {
        click(set, R.id.img_add_head);
        pickPhoto(set, R.id.btn_photos);
        click(set, R.id.img_add_bg);
        pickPhoto(set, R.id.btn_camera);
    }

    @Test
    public void meTabMyTeamFollowsDistributorStatus() throws Exception {
        login("13800000001");
        MainActivity main = open(MainActivity.class);
        main.checkedChanged(4);
        Host.settle();
        tapMyTeam(main);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UpgradeConditionDialog);
        // User 1001 has spent 50.00 against the 100.00 threshold, so My team shows the condition
        // dialog instead of a screen.
        assertEquals("累计消费满100.00元才能申请开店，您当前累计消费50.00元", ((TextView) d.findViewById(R.id.tv_condition_msg)).getText().toString());
        d.findViewById(R.id.btn_know).performClick();

        // Raising spending to 300 lets the next tap open the application form.
        server.store().user("1001").expenditure = 300;
        tapMyTeam(main);
        ApplyShopActivity apply = Host.next(main, 3000);
        type(apply, R.id.et_name, "张三");
        type(apply, R.id.et_phone, "13800000001");
        type(apply, R.id.et_weixin_no, "zhangsan_wx");
        click(apply, R.id.btn_submit);
        assertEquals("提交成功", toast());
        assertTrue(apply.isFinishing());
        // Submitting sets the local user to status 1, pending; the next tap only shows the waiting
        // toast.
        assertEquals(1, User.getCurrentUser().getDistributorstatus());
        Store.Note n = server.store().applications.get(0);
        assertEquals("张三 13800000001 zhangsan_wx", n.text + " " + n.extra.get("cellphone") + " " + n.extra.get("wechat"));
        tapMyTeam(main);
        assertEquals("您的申请还未审核完毕，请耐心等待!", toast());

        server.store().approveDistributor("1001");
        // Logging in again fetches the approved status, after which My team opens the team screen.
        login("13800000001");
        tapMyTeam(main);
        assertTrue(Host.next(main, 3000) instanceof MyTeamActivity);
    }

    @Test
    public void applyExplainAndApplyRefusals() throws Exception {
        login("13800000001");
        ApplyExplainActivity explain = open(ApplyExplainActivity.class);
        assertEquals(server.url() + "/WebAPI/ApplicationDescription.aspx", shadowOf((WebView) explain.findViewById(R.id.wb_apply)).getLastLoadedUrl());
        assertTrue(explain.findViewById(R.id.btn_apply).isEnabled());
        click(explain, R.id.btn_apply);
        ApplyShopActivity apply = Host.next(explain, 3000);
        click(apply, R.id.btn_submit);
        // The checks run in order, name, then phone format, then spending, so each later refusal
        // needs the earlier fields valid.
        assertEquals("名字不能为空!", toast());
        type(apply, R.id.et_name, "张三");
        // Seven digits do not pass the phone number check.
        type(apply, R.id.et_phone, "1380000");
        click(apply, R.id.btn_submit);
        assertEquals("手机号格式不正确!", toast());
        type(apply, R.id.et_phone, "13800000001");
        click(apply, R.id.btn_submit);
        assertEquals("累计消费满100.00元才能申请开店", toast());
        assertFalse(apply.isFinishing());
        // A refusal on spending leaves the status at 0 and keeps the form open.
        assertEquals(0, User.getCurrentUser().getDistributorstatus());
    }

    @Test
    public void shopTabShowsShopAndPagedGoods() throws Exception {
        login("13800000002");
        MainActivity main = open(MainActivity.class);
        main.checkedChanged(2);
        Host.settle();
        assertEquals("李店长的小店", text(main, R.id.tv_shop_name));
        assertEquals("24", text(main, R.id.tv_goods_num));
        Fragment shop = first(main, MyShopFragment.class);
        // Loads all 24 goods page by page; ids fails if any goods id repeats across pages.
        ids(loadAll(shop, 24));

        click(main, R.id.btn_erweima);
        Intent qr = shadowOf(main).getNextStartedActivity();
        assertEquals(server.url() + "/QR/QRImg.aspx?ReferralId=1002", qr.getStringExtra("url"));
        click(main, R.id.img_setting_shop);
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopSettingActivity.class.getName(), setting.getComponent().getClassName());
        // Shop settings opened from the tab get no "shop" extra and have to load the shop
        // themselves.
        assertNull(setting.getSerializableExtra("shop"));

        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.btn_login_out);
        List<Button> buttons = new ArrayList<>();
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, buttons);
        buttons.get(1).performClick(); // 确定
        Host.settle();
        // Logging out from the settings screen clears the shop tab's name and list, and the QR
        // button then asks for login.
        assertEquals("", text(main, R.id.tv_shop_name));
        assertEquals(0, rows(shop).size());
        click(main, R.id.btn_erweima);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Destroys the fragment's view and makes it again, as a pager or the back stack does, the fragment kept. */
    static void remakeView(Fragment f) {
        // commitNow runs each transaction at once, so the view is gone before attach makes it
        // again.
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
        Host.settle();
    }

    @Test
    public void shopTabRefreshesAfterItsViewIsMadeAgain() {
        login("13800000002");
        MainActivity main = open(MainActivity.class);
        main.checkedChanged(2);
        Host.settle();
        Fragment shop = first(main, MyShopFragment.class);
        remakeView(shop);
        ((SwipeRefreshLayout.OnRefreshListener) shop).onRefresh();
        Host.settle();
        assertEquals(10, rows(shop).size());
    }

    @Test
    public void shopSettingsSaveNameAndPictures() throws Exception {
        login("13800000002");
        MainActivity main = open(MainActivity.class);
        main.checkedChanged(2);
        Host.settle();
        click(main, R.id.img_setting_shop);
        ShopSettingActivity set = Host.next(main, 3000);
        assertEquals("李店长的小店", text(set, R.id.et_shop_name));
        type(set, R.id.et_shop_name, "");
        click(set, R.id.btn_confirm);
        assertEquals("店铺名称不能为空!", toast());

        pickLogoAndBackground(set);
        type(set, R.id.et_shop_name, "李店长的新店");
        type(set, R.id.et_shop_desc, "每日上新");
        click(set, R.id.btn_confirm);
        assertTrue(set.isFinishing());
        Store.User u = server.store().user("1002");
        assertEquals("李店长的新店 每日上新", u.storename + " " + u.storedesc);
        assertTrue(u.logo.startsWith("/upload/") && u.back.startsWith("/upload/") && !u.logo.equals(u.back));
        assertEquals("李店长的新店", text(main, R.id.tv_shop_name));
    }

    @Test
    public void shopScreensWorkWhenTheShopCouldNotBeFetched() throws Exception {
        login("13800000002");
        // Status 1 while both screens open means the shop and team calls they make are refused, so
        // they start without shop data.
        server.store().user("1002").distributorstatus = 1;
        ShopSettingActivity set = open(ShopSettingActivity.class);
        MyTeamActivity team = open(MyTeamActivity.class);
        click(team, R.id.btn_get_money);
        server.store().user("1002").distributorstatus = 2;
        type(set, R.id.et_shop_name, "李店长的新店");
        click(set, R.id.btn_confirm);
        // Without a logo the save is refused even though the name is filled.
        assertEquals("Logo不能为空!", toast());
        pickLogoAndBackground(set);
        click(set, R.id.btn_confirm);
        assertTrue(set.isFinishing());
        assertEquals("李店长的新店", server.store().user("1002").storename);

        // made again after the system closed it while the album was open, it gets the album's answer
        ShopSettingActivity again = open(ShopSettingActivity.class);
        // Request code 1 with an empty intent stands for an album answer arriving at a fresh
        // screen; it must not finish the screen or throw.
        ReflectionHelpers.callInstanceMethod(again, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 1),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK), ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void distributionCentreWithdrawsAndOpensEntries() throws Exception {
        // With the openid emptied, withdrawing first fills the user's openid before the draw is
        // stored.
        server.store().user("1002").openid = "";
        login("13800000002");
        MyTeamActivity team = open(MyTeamActivity.class);
        double avail = server.store().available("1002");
        assertEquals("李店长的小店 " + avail + " 5个成员 9个订单", text(team, R.id.tv_name) + " " + text(team, R.id.tv_bonus_num)
                + " " + text(team, R.id.tv_team) + " " + text(team, R.id.tv_order));
        click(team, R.id.btn_get_money);
        assertEquals("wx-standin-openid", server.store().user("1002").openid);
        Store.Draw d = server.store().draws.get(server.store().draws.size() - 1);
        // The whole available amount is drawn at status 1 and the shown balance drops to 0.0.
        assertEquals(avail + " 1", d.amount + " " + d.status);
        assertEquals("0.0", text(team, R.id.tv_bonus_num));
        click(team, R.id.btn_get_money);
        // A second draw with nothing left is refused with the 10.0 minimum.
        assertEquals("最低提现金额:10.0", toast());

        // Each row pairs an entry's layout id with the screen it must start.
        Object[][] entries = {{R.id.ly_team, TeamListActivity.class}, {R.id.ly_order, MyShopOrderActivity.class},
                {R.id.ly_bonus_list, BonusDetailActivity.class}, {R.id.ly_bonus, MyBonusActivity.class}, {R.id.ly_erweima, CommonWebActivity.class}};
        for (Object[] e : entries) {
            click(team, (Integer) e[0]);
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
        }
        click(team, R.id.ly_setting);
        Intent ask = shadowOf(team).peekNextStartedActivityForResult().intent;
        ShopSettingActivity set = Host.next(team, 3000);
        type(set, R.id.et_shop_name, "李店长的新店");
        click(set, R.id.btn_confirm);
        // The settings result is handed back by hand so the centre updates its shown shop name.
        shadowOf(team).receiveResult(ask, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertEquals("李店长的新店", text(team, R.id.tv_name));
    }

    @Test
    public void teamByLevelPaged() throws Exception {
        tenMoreMembers();
        login("13800000002");
        TeamListActivity t = open(TeamListActivity.class);
        List<Object> one = loadAll(first(t, TeamListFragment.class), 13);
        // Level one holds the three existing members first and then the ten added ones, newest
        // first, 13 in all.
        assertTrue(ids(one).startsWith("1001,1004,1003,209,"));
        assertEquals("赵敏的店", ((Agency) one.get(2)).getStorename());
        click(t, R.id.rb_two_level);
        // Each level button shows its own fragment, second level at index 1 and third at index 2
        // of the fragment list.
        assertEquals("1005", ids(rows(t.getSupportFragmentManager().getFragments().get(1))));
        click(t, R.id.rb_three_level);
        assertEquals("1006", ids(rows(t.getSupportFragmentManager().getFragments().get(2))));
    }

    @Test
    public void teamLoadsThePageThatFailedOnTheNextScroll() throws Exception {
        tenMoreMembers();
        login("13800000002");
        TeamListActivity t = open(TeamListActivity.class);
        Fragment one = first(t, TeamListFragment.class);
        assertEquals(10, rows(one).size());
        // Status 1 makes the next page request fail; the fragment must still fetch that page on a
        // later scroll.
        server.store().user("1002").distributorstatus = 1;
        ((RefreshLayout.OnLoadListener) one).onLoad();
        Host.settle();
        assertEquals("您还不是分销商", toast());
        server.store().user("1002").distributorstatus = 2;
        loadAll(one, 13);
    }

    @Test
    public void shopOrdersByTabPaged() throws Exception {
        // Four finished orders from member 1004 with ids ending 0 to 3 and times 10:00 to 10:03,
        // newer than any existing order.
        for (int i = 0; i < 4; i++) {
            Store.Order o = new Store.Order();
            o.orderid = "2024070100" + i; o.userid = "1004"; o.orderdate = "2024-07-01 10:0" + i; o.orderstatus = 4;
            server.store().orders.add(o);
        }
        login("13800000002");
        MyShopOrderActivity a = open(MyShopOrderActivity.class);
        // The all-orders page lists newest first, so the four new orders lead, ahead of the nine
        // existing ones.
        assertTrue(ids(loadAll(page(a, 0), 13)).startsWith("20240701003,20240701002,20240701001,20240701000,202406060009,"));
        click(a, R.id.tv_wait_over);
        assertEquals("202406050003,202406030007", ids(rows(page(a, 1))));
        click(a, R.id.tv_over_pay);
        assertEquals("202406060009,202406040008,202406020006,202406010001,202405280005", ids(rows(page(a, 2))));
        click(a, R.id.tv_over);
        assertEquals("202405200002,202405150004", ids(rows(page(a, 3))));
    }

    @Test
    public void commissionListsByStatusPagedAndMyCommission() throws Exception {
        for (int i = 0; i < 10; i++) {
            Store.Draw d = new Store.Draw();
            // Ten draws at status 4 with ids 90 to 99, inserted at the front of the draw list.
            d.balanceid = "9" + i; d.userid = "1002"; d.amount = 1; d.status = 4; d.requesttime = "2024-04-0" + i;
            server.store().draws.add(0, d);
        }
        login("13800000002");
        BonusDetailActivity b = open(BonusDetailActivity.class);
        assertEquals(13, loadAll(page(b, 0), 13).size());
        click(b, R.id.tv_wait_check);
        assertEquals("3", ids(rows(page(b, 1))));
        click(b, R.id.tv_pay);
        assertEquals("1", ids(rows(page(b, 3))));
        click(b, R.id.tv_disabled);
        List<Object> back = loadAll(page(b, 4), 11);
        // The disabled tab holds 11 rows: the ten added draws and one older one, whose id starts
        // with 2 and comes first with status 退回.
        assertEquals("2 退回", ids(back).substring(0, 1) + " " + ((BonusOrder) back.get(0)).getStatus());

        MyTeamActivity team = open(MyTeamActivity.class);
        click(team, R.id.ly_bonus);
        MyBonusActivity my = Host.next(team, 3000);
        Store s = server.store();
        // The four figures are checked against values the store computes: available, drawn at
        // statuses 2 and 3, earned, and drawn at status 1, each with two decimals.
        assertEquals(String.format("%.2f 已提现奖金:%.2f %.2f %.2f", s.available("1002"), s.drawn("1002", 2, 3), s.earned("1002"), s.drawn("1002", 1)),
                text(my, R.id.tv_bonus) + " " + text(my, R.id.tv_already_get_bonus) + " " + text(my, R.id.tv_all_bonus) + " " + text(my, R.id.tv_apply_bonus));
        click(my, R.id.btn_bonus_list);
        assertEquals(BonusDetailActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commissionLoadMoreKeepsTheListWhereItWas() {
        for (int i = 0; i < 10; i++) {
            Store.Draw d = new Store.Draw();
            d.balanceid = "9" + i; d.userid = "1002"; d.amount = 1; d.status = 4; d.requesttime = "2024-04-0" + i;
            server.store().draws.add(0, d);
        }
        login("13800000002");
        BonusDetailActivity b = open(BonusDetailActivity.class);
        ListView lv = page(b, 0).getView().findViewById(R.id.list);
        // Moving the selection to the last row triggers load-more by scrolling; after the next
        // page arrives the list must not jump back to the top.
        lv.setSelection(lv.getCount() - 1);
        Host.settle();
        assertEquals(13, rows(page(b, 0)).size());
        assertTrue(lv.getFirstVisiblePosition() > 0);
    }
}
