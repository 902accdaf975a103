/*
 * Walks order flows end to end: the status-tabbed order list, order detail, balance payment,
 * cancel and confirm receipt, the other payment type, logistics, reviews with photos, and
 * write-off by scanning an order's QR code. row finds an order among the rows a list page has laid
 * out, detail taps it and waits for the screen it starts, and pay and confirm drive the newest
 * dialog. Most tests then check both the screen and the store, which moves an order from 1 to 2 on
 * payment, to 4 on cancel and to 5 on confirmed receipt or write-off.
 */
package com.fenvizo.gxtg.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.CaptureActivity;
import com.fenvizo.gxtg.activity.CommentListActivity;
import com.fenvizo.gxtg.activity.ExpressDetailActivity;
import com.fenvizo.gxtg.activity.MergeOrderActivity;
import com.fenvizo.gxtg.activity.OrderItemDetailActivity;
import com.fenvizo.gxtg.activity.OrderListActivity;
import com.fenvizo.gxtg.activity.UserCommentActivity;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.gridImg.Bimp;
import com.fenvizo.gxtg.gridImg.PhotoActivity;
import com.fenvizo.gxtg.gridImg.PicPopupWindows;
import com.fenvizo.gxtg.model.Express;
import com.fenvizo.gxtg.model.UserOrder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.Host;
import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp screen height lets each list lay out more rows as children, which row and getChildAt
 * rely on, since they see only laid-out rows.
 */
@Config(qualifiers = "h2000dp")
public class OrdersTest extends AppTest {

    /** The order list as the "me" tab opens it on a status tab. */
    static OrderListActivity orders(int status) {
        // The status extra selects the tab the list opens on; the tests use 0, 1, 2, 3 and 5.
        return open(OrderListActivity.class, new Intent().putExtra("status", status));
    }

    /** The shown row of this order on the list's current tab, or null. */
    static View row(OrderListActivity list, String orderid) {
        int tab = ((ViewPager) list.findViewById(R.id.v_msg)).getCurrentItem();
        // Pages are found by the tag FragmentPagerAdapter gives them, here for the page now shown.
        ListView lv = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.v_msg + ":" + tab)
                .getView().findViewById(R.id.list);
        // Only laid-out children are scanned, so null means the order is not drawn on this tab;
        // tests use that to see an order leave a tab once its status changes.
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView no = lv.getChildAt(i).findViewById(R.id.tv_order_no);
            if (no != null && no.getText().toString().equals(orderid)) return lv.getChildAt(i);
        }
        return null;
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Host.settle();
    }

    /** The detail screen the list opens for a row tap. */
    static OrderItemDetailActivity detail(OrderListActivity list, String orderid) throws Exception {
        View r = row(list, orderid);
        ListView lv = (ListView) r.getParent();
        // The row's own position is passed, as a real tap would give, and Host.next waits, with a
        // limit of 3000, for the activity the list starts.
        lv.performItemClick(r, lv.getPositionForView(r), 0);
        return Host.next(list, 3000);
    }

    /** Types the pay password into the balance pay dialog and confirms it. */
    static Dialog pay(Dialog d, String pw) {
        View root = d.getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.et_password)).setText(pw);
        tap(root, R.id.btn_confirm);
        // The same dialog is returned so a wrong password can be followed by a retry in it.
        return d;
    }

    /** Presses "确定" of the latest NormalDialog. */
    static void confirm() {
        List<Button> buttons = new ArrayList<>();
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, buttons);
        // Every button reading 确定 is pressed, and settle then lets whatever that press started
        // complete.
        for (Button b : buttons) if (b.getText().toString().equals("确定")) b.performClick();
        Host.settle();
    }

    static Store.Order order(String id) {
        return server.store().order(id);
    }

    @Test
    public void myOrdersPayAndConfirmReceipt() throws Exception {
        login("13800000001");
        OrderListActivity list = orders(1);
        View r = row(list, "202406050003");
        assertEquals("等待付款", ((TextView) r.findViewById(R.id.tv_order_status)).getText().toString());
        tap(r, R.id.btn_confirm);
        Dialog d = pay(ShadowDialog.getLatestDialog(), "654321");
        assertEquals("支付密码错误", toast());
        pay(d, "123456");
        assertEquals("付款成功", toast());
        assertFalse(d.isShowing());
        assertEquals(2, order("202406050003").orderstatus);
        // Paying 279 from balance leaves user 1001 with 500 - 279 = 221.
        assertEquals(500 - 279, server.store().user("1001").amount, 0.001);
        assertNull(row(list, "202406050003"));

        // This switches the list to another tab, where order 202406010001 can be confirmed as
        // received.
        click(list, R.id.tv_coll_goods);
        tap(row(list, "202406010001"), R.id.btn_confirm);
        confirm();
        assertEquals("确认成功", toast());
        assertEquals(5, order("202406010001").orderstatus);
        assertNull(row(list, "202406010001"));
    }

    @Test
    public void orderDetailCancelRefreshesListAndConfirmReceipt() throws Exception {
        login("13800000001");
        OrderListActivity list = orders(0);
        OrderItemDetailActivity d = detail(list, "202406050003");
        assertEquals("收货人:张三(13800000001)", text(d, R.id.tv_collect_name));
        assertEquals("上海市 上海市 徐汇区 漕溪北路88号", text(d, R.id.tv_addr));
        assertEquals("运费:20.00", text(d, R.id.tv_freight));
        assertEquals("￥279.00", text(d, R.id.tv_cost_total));
        assertEquals(1, ((ListView) d.findViewById(R.id.ly_commont)).getAdapter().getCount());
        // Cancelling from the detail closes that screen, and the list still open behind it shows
        // the row as 关闭.
        click(d, R.id.btn_operation1);
        confirm();
        assertEquals("订单取消成功", toast());
        assertTrue(d.isFinishing());
        assertEquals(4, order("202406050003").orderstatus);
        assertEquals("关闭", ((TextView) row(list, "202406050003").findViewById(R.id.tv_order_status)).getText().toString());

        d = detail(list, "202406010001");
        assertEquals("确认收货", text(d, R.id.btn_operation));
        click(d, R.id.btn_operation);
        assertEquals("确认成功", toast());
        assertEquals(5, order("202406010001").orderstatus);
        assertEquals(View.GONE, d.findViewById(R.id.btn_operation).getVisibility());
        assertNoPasswordInAddresses();
    }

    @Test
    public void alipayStandInLeavesOrderUnpaidThenCancelInList() throws Exception {
        login("13800000001");
        order("202406050003").paymenttypeid = "77"; // as submitted with Alipay
        OrderListActivity list = orders(1);
        OrderItemDetailActivity d = detail(list, "202406050003");
        // With payment type 77 the pay button fails and the order stays at 1.
        click(d, R.id.btn_operation);
        assertEquals("支付失败", toast());
        assertEquals(1, order("202406050003").orderstatus);
        d.finish();

        tap(row(list, "202406050003"), R.id.btn_cancel_order);
        confirm();
        assertEquals("取消成功", toast());
        assertEquals(4, order("202406050003").orderstatus);
        assertNull(row(list, "202406050003"));
    }

    @Test
    public void alipayIsHandedTheOrdersTotal() throws Exception {
        login("13800000001");
        order("202406050003").paymenttypeid = "77";
        OrderListActivity list = orders(1);
        click(detail(list, "202406050003"), R.id.btn_operation);
        tap(row(list, "202406050003"), R.id.btn_confirm);
        // Both the detail's and the list's pay buttons log their order string under the tag
        // PayTask; each must carry the order number and the total 279.00 in that quoted key=value
        // form.
        for (int i = 0; i < 2; i++) {
            String sent = ShadowLog.getLogsForTag("PayTask").get(i).msg;
            assertTrue(sent, sent.contains("out_trade_no=\"202406050003\"&subject=\"商品订单\"&body=\"订单号:202406050003\"&total_fee=\"279.00\""));
        }
    }

    @Test
    public void aReusedRowShowsNoCancelForAShippedOrFinishedOrder() {
        login("13800000001");
        OrderListActivity list = orders(0);
        ListView lv = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.v_msg + ":0").getView().findViewById(R.id.list);
        ListAdapter a = lv.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) ids.add(((UserOrder) a.getItem(i)).getOrderid());
        for (String other : new String[]{"202406010001", "202405200002"}) {
            // The unpaid order's row, which shows a cancel button, is bound first and then reused
            // for the two other orders, whose rows must hide it.
            View reused = a.getView(ids.indexOf(other), a.getView(ids.indexOf("202406050003"), null, lv), lv);
            assertEquals(View.GONE, reused.findViewById(R.id.btn_cancel_order).getVisibility());
        }
    }

    @Test
    public void allOrdersTabStillRefreshesAfterThePagerMadeItsViewAgain() {
        login("13800000001");
        OrderListActivity list = orders(0);
        ViewPager pager = list.findViewById(R.id.v_msg);
        // Moving to page 3 and back can make the pager destroy and rebuild page 0's view; the
        // RefreshOrder event must still reach the rebuilt list.
        pager.setCurrentItem(3, false);
        Host.settle();
        pager.setCurrentItem(0, false);
        Host.settle();
        // The status is changed straight in the store, so only the event can bring 关闭 onto the
        // row.
        order("202406050003").orderstatus = 4;
        EventBus.getDefault().post(OperationType.RefreshOrder.getValue());
        Host.settle();
        assertEquals("关闭", ((TextView) row(list, "202406050003").findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void logisticsShowsTheOrdersOwnParcelNewestFirst() throws Exception {
        login("13800000001");
        OrderListActivity list = orders(3);
        tap(row(list, "202406010001"), R.id.btn_logistics);
        ExpressDetailActivity e = Host.next(list, 3000);
        assertEquals("快递公司:圆通速递", text(e, R.id.tv_company));
        assertEquals("快递编号:YT6021458837", text(e, R.id.tv_express_no));
        ListView lv = e.findViewById(R.id.lv_list);
        assertEquals(4, lv.getAdapter().getCount());
        // The newest entry is the first row, and the pickup is the last of the four.
        assertEquals("【北京市】快件已到达东城区营业点，派件员正在派送", text(lv.getChildAt(0), R.id.tv_detail_desc));
        assertEquals("【杭州市】圆通速递已揽收", ((Express) lv.getAdapter().getItem(3)).getContext());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Adds a picture through the review screen's picker: camera or album, as the device would hand it back. */
    static byte[] photo(UserCommentActivity c, int button, byte[] picture) throws Exception {
        GridView gv = c.findViewById(R.id.gv_photo);
        // The add cell follows the photos already picked, so its index equals their count.
        int add = Bimp.photoList.size();
        gv.performItemClick(gv.getChildAt(add), add, add);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), button);
        Intent pick = shadowOf(c).getNextStartedActivity();
        // The camera result is read from the fixed PicPopupWindows.path, while the album result
        // points at a new temp file; either way the bytes are written before the result is
        // delivered.
        File f = button == R.id.btn_pic_camera ? new File(PicPopupWindows.path) : File.createTempFile("album", ".png");
        Files.write(f.toPath(), picture);
        // receiveResult answers the picker intent with RESULT_OK and the file's URI.
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Host.settle();
        return picture;
    }

    @Test
    public void reviewWithPhotos() throws Exception {
        login("13800000001");
        OrderListActivity list = orders(5);
        OrderItemDetailActivity d = detail(list, "202405200002");
        ListView items = d.findViewById(R.id.ly_commont);
        tap(items.getChildAt(0), R.id.btn_comment);
        Bimp.resumePicUtil(); // picked photos are process state: a fresh process starts with none
        UserCommentActivity c = Host.next(d, 3000);
        assertEquals("202405200002", c.getIntent().getStringExtra("orderId"));
        assertEquals("7", c.getIntent().getStringExtra("goodsId"));
        photo(c, R.id.btn_pic_camera, new byte[]{1, 2, 3});
        byte[] kept = photo(c, R.id.btn_pic_album, new byte[]{4, 5, 6, 7});
        GridView gv = c.findViewById(R.id.gv_photo);
        // Two photos plus the add cell make 3; deleting the first, the camera shot, in
        // PhotoActivity leaves only the album picture.
        assertEquals(3, gv.getAdapter().getCount());
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        PhotoActivity p = Host.next(c, 3000);
        tap(p.getWindow().getDecorView(), R.id.btn_photo_del);
        assertEquals(1, Bimp.photoList.size());

        click(c, R.id.btn_send_comment);
        assertEquals("评论内容不能为空", toast());
        type(c, R.id.et_comment, "茶很香，包装好");
        click(c, R.id.btn_send_comment);
        assertEquals("评论成功", toast());
        Store.Review rv = server.store().reviews.get(server.store().reviews.size() - 1);
        assertEquals("茶很香，包装好", rv.reviewtext);
        assertEquals(1, rv.photos.size());
        // The stored photo path, minus its first eight characters, keys the uploaded bytes, which
        // must equal the album picture.
        assertArrayEquals(kept, server.store().uploads.get(rv.photos.get(0).substring(8)));

        CommentListActivity comments = open(CommentListActivity.class, new Intent().putExtra("goodsId", "7"));
        // The new review heads goods 7's review list.
        assertEquals("茶很香，包装好", text(((ListView) comments.findViewById(R.id.list)).getChildAt(0), R.id.tv_comment));
        d = detail(orders(5), "202405200002");
        // Reopening the detail shows the item as reviewed: its button reads 已评论 and is disabled.
        Button b = ((ListView) d.findViewById(R.id.ly_commont)).getChildAt(0).findViewById(R.id.btn_comment);
        assertEquals("已评论", b.getText().toString());
        assertFalse(b.isEnabled());
    }

    @Test
    public void offlineWriteOffByScanningTheOrderQr() throws Exception {
        login("13800000001");
        OrderListActivity list = orders(2);
        OrderItemDetailActivity d = detail(list, "202406060009");
        click(d, R.id.img_right);
        Bitmap qr = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_qr)).getDrawable()).getBitmap();

        // Logging in as the second user before scanning means the write-off is done by an account
        // other than the buyer's.
        login("13800000002");
        MergeOrderActivity merge = Host.next(scan(qr), 3000);
        assertEquals("等待卖家发货", text(merge, R.id.tv_status));
        assertEquals("确认使用", text(merge, R.id.btn_operation));
        click(merge, R.id.btn_operation);
        // Confirming use finishes the order at 5 and marks it written off, so scanning the same QR
        // again only toasts.
        assertEquals("合单成功", toast());
        assertEquals(5, order("202406060009").orderstatus);
        assertTrue(order("202406060009").hexiaostatus);
        scan(qr);
        assertEquals("该订单已核销", toast());
    }

    /** The shop's scan from the home tab, the camera handing back a picture of the QR. */
    static CaptureActivity scan(Bitmap qr) {
        CaptureActivity scan = open(CaptureActivity.class, new Intent().putExtra("merge", "1"));
        click(scan, R.id.btn_take_photo);
        // The bitmap comes back in the "data" extra of the result for the camera intent that the
        // button started.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", qr));
        Host.settle();
        return scan;
    }
}
