/*
 * Exercises the shopping cart screen against lines seeded straight into user 1001's server cart.
 * Tests read rows of the cart list through row, which forces a layout so the ListView creates its
 * child views. The totals, quantity changes, deletions and the hand-off to order confirmation are
 * checked on screen and in the store. Deletion always goes through deleteChecked, which taps
 * delete and then the confirm dialog's second button.
 */
package com.fenvizo.gxtg.cart;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.OrderConfirmActivity;
import com.fenvizo.gxtg.activity.ShopCarActivity;
import com.fenvizo.gxtg.model.Car;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Host;
import standin.Store;

import static org.junit.Assert.assertEquals;

public class ShopCarTest extends AppTest {

    /**
     * Always writes to user 1001's cart, whoever is logged in; lines keep the order they were
     * added in.
     */
    static void addToCart(String skuid, int quantity) {
        Store.CartLine l = new Store.CartLine();
        l.skuid = skuid;
        l.quantity = quantity;
        server.store().cart("1001").add(l);
    }

    /** The row views of a list, laid out as on screen. */
    static View row(ListView lv, int i) {
        // Without a measure and layout pass the ListView has no child views, and getChildAt
        // returns null. The 1080 × 1800 size is large enough for every row these tests use.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1800);
        // i is a child index, so it matches the adapter position only while the list is not
        // scrolled.
        return lv.getChildAt(i);
    }

    /**
     * Clicks a view inside a list row, then settles so any server call and redraw it starts are
     * finished.
     */
    static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        Host.settle();
    }

    @Test
    public void cartChangesQuantitiesDeletesAndSettles() throws Exception {
        login("13800000001");
        addToCart("101", 2);
        addToCart("701", 1);
        ShopCarActivity car = open(ShopCarActivity.class);
        ListView lv = (ListView) car.findViewById(R.id.lv_car_goods);
        assertEquals(2, lv.getAdapter().getCount());
        View first = row(lv, 0);
        assertEquals("纯棉圆领T恤", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("59.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.et_buy_num)).getText().toString());

        // One tap on plus raises the stored quantity from 2 to 3, so the line now totals 3 × 59.00
        // = 177.00.
        clickIn(first, R.id.btn_add_num);
        assertEquals(3, server.store().cart("1001").get(0).quantity);
        ((CheckBox) row(lv, 0).findViewById(R.id.cb_check)).setChecked(true);
        assertEquals("共计:￥177.00", text(car, R.id.tv_total_money));
        // Sku 701 is at quantity 1, so minus is refused with a toast and the quantity stays 1.
        clickIn(row(lv, 1), R.id.btn_diff_num);
        assertEquals("购买数量最少为1件", toast());
        click(car, R.id.cb_check_all);
        // Checking all adds the 198.00 line: 177.00 + 198.00 = 375.00.
        assertEquals("共计:￥375.00", text(car, R.id.tv_total_money));

        // delete the second line only, after confirming
        ((CheckBox) row(lv, 0).findViewById(R.id.cb_check)).setChecked(false);
        // Only sku 701 is still checked here, so only that line is deleted, on the server and in
        // the list.
        deleteChecked(car);
        assertEquals(1, server.store().cart("1001").size());
        assertEquals(1, lv.getAdapter().getCount());

        click(car, R.id.btn_total_money);
        // Unchecking a line to delete the other leaves nothing selected, so settling is refused
        // until lines are checked again.
        assertEquals("尚未选择购买商品!", toast());
        click(car, R.id.cb_check_all);
        click(car, R.id.btn_total_money);
        Intent next = Host.nextIntent(car, 1000);
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The cart lines travel as a serialized list under "cars", with the quantity as the string
        // "3".
        List<Car> cars = (List<Car>) next.getSerializableExtra("cars");
        assertEquals("101", cars.get(0).getSkuid());
        assertEquals("3", cars.get(0).getQuantity());

        // deleting the last line (still checked) leaves the empty state and nothing to check
        deleteChecked(car);
        assertEquals(0, server.store().cart("1001").size());
        assertEquals(View.VISIBLE, car.findViewById(R.id.iv_no_shop_car).getVisibility());
        // With no lines left, checking all selects nothing and the total reads 0.00.
        click(car, R.id.cb_check_all);
        assertEquals("共计:￥0.00", text(car, R.id.tv_total_money));
    }

    @Test
    public void deletingCheckedLinesWithoutCheckAllResetsTheTotal() {
        login("13800000001");
        addToCart("101", 2);
        addToCart("701", 1);
        ShopCarActivity car = open(ShopCarActivity.class);
        ListView lv = (ListView) car.findViewById(R.id.lv_car_goods);
        ((CheckBox) row(lv, 1).findViewById(R.id.cb_check)).setChecked(true);
        // Only the 198.00 line is checked, so the total is that line alone.
        assertEquals("共计:￥198.00", text(car, R.id.tv_total_money));
        deleteChecked(car);
        assertEquals(1, lv.getAdapter().getCount());
        // After deleting the checked line without check all, the total drops back to 0.00 rather
        // than keeping the deleted amount.
        assertEquals("共计:￥0.00", text(car, R.id.tv_total_money));
    }

    static void deleteChecked(ShopCarActivity car) {
        click(car, R.id.tv_desc);
        confirm();
    }

    /** Taps 确定 on the confirmation dialog shown last. */
    static void confirm() {
        List<Button> buttons = new ArrayList<>();
        // Host.collect gathers the dialog's buttons in view order; index 1 is the confirming
        // button.
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, buttons);
        buttons.get(1).performClick();
        Host.settle();
    }
}
