/*
 * Drives the order confirmation screen under Robolectric, reached either from the shopping cart or
 * from a single product passed in an intent. Each test logs in, seeds the shared server store, and
 * picks address, delivery and payment options through the screen's sheets. It then confirms and
 * reads the newest stored order back with lastOrder to check what was sent. Payment runs through
 * the latest dialog via type, which fills the password, confirms and settles pending work, so
 * toast and order-status checks must come after it.
 */
package com.fenvizo.gxtg.cart;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.AddOrEditAddrActivity;
import com.fenvizo.gxtg.activity.OrderConfirmActivity;
import com.fenvizo.gxtg.activity.ShopCarActivity;
import com.fenvizo.gxtg.model.Car;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import standin.Host;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderConfirmTest extends AppTest {

    /**
     * Listener for the default EventBus; the bus calls onEvent for each posted String, and only
     * the last one is kept.
     */
    public static class Events {
        public String last;
        public void onEvent(String e) { last = e; }
    }

    /**
     * Checks every cart line and taps settle, so the confirmation screen gets the whole cart.
     * Host.next is given 1000 as its bound for the started activity to appear.
     */
    static OrderConfirmActivity fromCart() throws Exception {
        ShopCarActivity car = open(ShopCarActivity.class);
        click(car, R.id.cb_check_all);
        click(car, R.id.btn_total_money);
        return Host.next(car, 1000);
    }

    /**
     * Each choice sheet has to be opened by its toggle row before the choice inside it can be
     * tapped, so the two clicks must stay in this order.
     */
    static void pick(OrderConfirmActivity oc, int toggle, int choice) {
        click(oc, toggle);
        click(oc, choice);
    }

    /**
     * The newest order is the last one appended to the store; with no orders, get(-1) throws
     * IndexOutOfBoundsException.
     */
    static Store.Order lastOrder() {
        return server.store().orders.get(server.store().orders.size() - 1);
    }

    @Test
    public void submitFromCartOtherAddressAndPayByBalance() throws Exception {
        login("13800000001");
        ShopCarTest.addToCart("101", 2);
        ShopCarTest.addToCart("701", 1);
        // Moves the default flag from address 1 to address 2, so the screen starts on address 2
        // and picking row 1 below is a real change.
        server.store().address("1").isdefault = false;
        server.store().address("2").isdefault = true;
        OrderConfirmActivity oc = fromCart();
        assertEquals("张三   13800000001", text(oc, R.id.tv_contact));
        assertEquals("上海市 上海市 徐汇区漕溪北路88号", text(oc, R.id.tv_addr));
        assertEquals("普通快递", text(oc, R.id.tv_deliver_type));
        assertEquals("工作日配送", text(oc, R.id.tv_deliver_time));
        assertEquals("支付宝支付", text(oc, R.id.tv_pay_type));
        // 316.00 is the goods alone: 2 × 59.00 for sku 101 plus 1 × 198.00 for sku 701 (the prices
        // ShopCarTest shows for those lines).
        assertEquals("￥316.00", text(oc, R.id.tv_goods_price));

        // the address sheet picks the other stored address
        click(oc, R.id.rl_addr_info);
        ListView addrs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.addr_list);
        // Row 1 of the address list is address 1, which is why the order below is sent with
        // shippingid "1".
        addrs.performItemClick(ShopCarTest.row(addrs, 1), 1, 1);
        assertEquals("北京市 北京市 东城区东直门内大街100号", text(oc, R.id.tv_addr));

        click(oc, R.id.rl_deliver_type);
        // The delivery list is laid out with row before its second entry's check box is tapped; a
        // click on the row itself is not used.
        ShopCarTest.clickIn(ShopCarTest.row((ListView) oc.findViewById(R.id.lv_deliver_type), 1), R.id.cb_check);
        assertEquals("顺丰速运", text(oc, R.id.tv_deliver_type));
        pick(oc, R.id.rl_deliver_time, R.id.cb_rest_day);
        assertEquals("双休日配送", text(oc, R.id.tv_deliver_time));
        pick(oc, R.id.rl_pay_type, R.id.ck_balance);
        assertEquals("余额支付", text(oc, R.id.tv_pay_type));

        click(oc, R.id.btn_confirm);
        Store.Order o = lastOrder();
        assertEquals("1001", o.userid);
        // Rest-day delivery is sent as shiptoDate "2", and the second carrier as shippingType "2".
        assertEquals("1", o.shippingid);
        assertEquals("2", o.shiptoDate);
        assertEquals("2", o.shippingType);
        // The order total is 20 above the 316.00 goods price shown on the screen.
        assertEquals(336.0, o.total(), 0.001);
        assertEquals(2, o.items.size());
        // Placing the order empties user 1001's cart on the server before any payment is made.
        assertTrue(server.store().cart("1001").isEmpty());

        Dialog pay = ShadowDialog.getLatestDialog();
        type(pay, "654321");
        assertEquals("支付密码错误", toast());
        // A wrong password leaves the order at status 1, and the same dialog stays usable for the
        // next try.
        assertEquals(1, o.orderstatus);

        // Registered only around the correct payment, so events.last can only come from that
        // payment.
        Events events = new Events();
        EventBus.getDefault().register(events);
        type(pay, "123456");
        EventBus.getDefault().unregister(events);
        assertEquals("付款成功", toast());
        assertEquals(2, o.orderstatus);
        assertEquals(164.0, server.store().user("1001").amount, 0.001);
        assertEquals("balanceChange", events.last);
        assertTrue(oc.isFinishing());
    }

    /**
     * Builds the single cart line the screen receives under the "car" extra. The product id is the
     * sku minus its last two characters, so "1601" gives "16", which matches the goods_16_1 image.
     */
    static OrderConfirmActivity buyNow(String skuid, String quantity, String price) {
        Car car = new Car();
        car.setProductid(skuid.substring(0, skuid.length() - 2));
        car.setProductname("全网通智能手机");
        car.setImageurl(server.url() + "/img/goods_16_1.png");
        car.setSkuid(skuid);
        car.setAdjustedprice(price);
        car.setQuantity(quantity);
        car.setSkucontent("颜色:黑色,存储:64G");
        return open(OrderConfirmActivity.class, new Intent().putExtra("car", car));
    }

    @Test
    public void buyNowFirstAddressRefusedBalanceAndOtherPayments() throws Exception {
        login("13800000002");
        OrderConfirmActivity oc = buyNow("1601", "2", "2499.0");
        // User 1002 starts with no address, so the create-address hint shows and confirming is
        // refused with a toast.
        assertEquals(View.VISIBLE, oc.findViewById(R.id.tv_create_addr).getVisibility());
        click(oc, R.id.btn_confirm);
        assertEquals("请选择地址", toast());

        click(oc, R.id.rl_addr_info);
        AddOrEditAddrActivity add = Host.next(oc, 1000);
        // With no address yet, the editor is told it is the first one; it then forces the default
        // box on and locks it.
        assertEquals("1", add.getIntent().getStringExtra("first"));
        CheckBox isDefault = (CheckBox) add.findViewById(R.id.cb_default);
        assertTrue(isDefault.isChecked() && !isDefault.isEnabled());
        AddressTest.fill(add, "李店长", "13800000002", "广东省", "深圳市", "南山区", "科技园南路1号");
        AddressTest.back(oc, add);
        assertEquals("李店长   13800000002", text(oc, R.id.tv_contact));
        Store.Address a = server.store().addresses.get(server.store().addresses.size() - 1);
        // The address just saved is the last in the store; it belongs to 1002 and is the default,
        // and the order below uses its shippingid.
        assertTrue(a.userid.equals("1002") && a.isdefault);

        pick(oc, R.id.rl_pay_type, R.id.ck_balance);
        click(oc, R.id.btn_confirm);
        Store.Order o = lastOrder();
        assertEquals(a.shippingid, o.shippingid);
        assertEquals(2, o.items.get(0).quantity);
        // 2 × 2499.0 = 4998, and the stored total is 10 above that.
        assertEquals(5008.0, o.total(), 0.001);
        Dialog pay = ShadowDialog.getLatestDialog();
        type(pay, "123456");
        // The order of 5008 exceeds the 1000 balance, so it is refused, the order stays at status
        // 1 and the balance is untouched.
        assertEquals("余额不足", toast());
        assertEquals(1, o.orderstatus);
        assertEquals(1000.0, server.store().user("1002").amount, 0.001);
        // The password dialog is closed by hand before another payment method is tried on the same
        // screen.
        pay.findViewById(R.id.btn_close).performClick();

        // the same order handed to the payment stand-ins, which answer unpaid
        pick(oc, R.id.rl_pay_type, R.id.cb_alipay);
        click(oc, R.id.btn_confirm);
        assertEquals("支付失败", toast());
        pick(oc, R.id.rl_pay_type, R.id.cb_weixin);
        click(oc, R.id.btn_confirm);
        assertEquals("支付未完成", toast());
        // Neither of the two failed attempts changes the status of the order placed earlier.
        assertEquals(1, o.orderstatus);

        // offline: a new order left to be paid at the shop
        oc = buyNow("1601", "1", "2499.0");
        pick(oc, R.id.rl_pay_type, R.id.ck_bank);
        click(oc, R.id.btn_confirm);
        assertEquals("订单完成", toast());
        assertTrue(oc.isFinishing());
        o = lastOrder();
        // Offline payment is stored as payment type "99", stays unpaid at status 1, and is flagged
        // for settlement at the shop.
        assertTrue(o.paymenttypeid.equals("99") && o.orderstatus == 1 && o.xianxiahexiao);
    }

    /**
     * Fills the password field of the given pay dialog and confirms, then settles so the server
     * answer and its toast are in place.
     */
    static void type(Dialog pay, String password) {
        ((EditText) pay.findViewById(R.id.et_password)).setText(password);
        pay.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
    }
}
