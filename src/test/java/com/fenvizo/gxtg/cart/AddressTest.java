/*
 * Adds, edits, makes default and deletes addresses for user 1002. After each step, state compares
 * the store with the list rows. The form's result reaches the list only through back. The first
 * address, added with first=1, becomes the default. A later address checked as default takes the
 * mark from it, and an edit can take the mark back.
 */
package com.fenvizo.gxtg.cart;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.AddOrEditAddrActivity;
import com.fenvizo.gxtg.activity.AddressListActivity;

import org.junit.Test;

import standin.Host;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    /**
     * Values are given in order as ship-to, phone, province, city, district and street, then
     * saved. Fewer than six values throws ArrayIndexOutOfBoundsException.
     */
    static void fill(AddOrEditAddrActivity a, String... v) {
        int[] ids = {R.id.et_ship_to, R.id.et_cellphone, R.id.et_province, R.id.et_city, R.id.et_district, R.id.et_address};
        for (int i = 0; i < ids.length; i++) type(a, ids[i], v[i]);
        click(a, R.id.btn_save);
    }

    /** The form's result handed back to the screen that started it. */
    static void back(Activity list, Activity form) {
        // The form's own start intent is used as the request the list answers.
        shadowOf(list).receiveResult(form.getIntent(), Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    /** Ship-to, street and default mark of the user's stored addresses and of the rows shown. */
    static String state(ListView lv) {
        StringBuilder b = new StringBuilder();
        // Only user 1002's addresses are listed, in store order, with '*' after the default one.
        for (Store.Address a : server.store().addresses) if (a.userid.equals("1002")) b.append(a.address).append(a.isdefault ? "*" : "").append(' ');
        // The bar separates stored data from shown rows. One default address gives "科技园南路1号* | 广东省
        // 深圳市 南山区 科技园南路1号*".
        b.append('|');
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row shows province, city, district and street in one text, with '*' when the
            // default marker is visible.
            View row = ShopCarTest.row(lv, i);
            b.append(' ').append(((TextView) row.findViewById(R.id.tv_addr)).getText())
             .append(row.findViewById(R.id.tv_is_defult).getVisibility() == View.VISIBLE ? "*" : "");
        }
        return b.toString();
    }

    @Test
    public void addEditMakeDefaultAndDelete() throws Exception {
        login("13800000002");
        AddressListActivity list = open(AddressListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_addr);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ly_hint_container).getVisibility());

        click(list, R.id.tv_desc);
        AddOrEditAddrActivity form = Host.next(list, 1000);
        assertEquals("1", form.getIntent().getStringExtra("first"));
        fill(form, "", "13800000002", "广东省", "深圳市", "南山区", "科技园南路1号");
        assertEquals("收货人不能为空!", toast());
        fill(form, "李店长", "13800000002", "广东省", "深圳市", "南山区", "");
        assertEquals("详细地址不能为空!", toast());
        // Rejected forms store nothing and show no rows, so the state is just "|".
        assertEquals("|", state(lv));
        fill(form, "李店长", "13800000002", "广东省", "深圳市", "南山区", "科技园南路1号");
        back(list, form);
        assertEquals("科技园南路1号* | 广东省 深圳市 南山区 科技园南路1号*", state(lv));

        // a second address, made the default at once
        click(list, R.id.tv_desc);
        form = Host.next(list, 1000);
        // Only the add from the empty-list hint passes first=1, so this form gets no such extra.
        assertNull(form.getIntent().getStringExtra("first"));
        click(form, R.id.cb_default);
        fill(form, "李店长", "13800000002", "上海市", "上海市", "徐汇区", "漕溪北路1号");
        back(list, form);
        assertEquals("科技园南路1号 漕溪北路1号* | 广东省 深圳市 南山区 科技园南路1号 上海市 上海市 徐汇区 漕溪北路1号*", state(lv));

        // edit the first row: a new street, and default again
        lv.performItemClick(ShopCarTest.row(lv, 0), 0, 0);
        form = Host.next(list, 1000);
        assertEquals("科技园南路1号", text(form, R.id.et_address));
        type(form, R.id.et_address, "科技园南路2号");
        click(form, R.id.cb_default);
        click(form, R.id.btn_save);
        back(list, form);
        assertEquals("科技园南路2号* 漕溪北路1号 | 广东省 深圳市 南山区 科技园南路2号* 上海市 上海市 徐汇区 漕溪北路1号", state(lv));

        // delete the second after the long-press confirmation
        lv.getOnItemLongClickListener().onItemLongClick(lv, ShopCarTest.row(lv, 1), 1, 1);
        ShopCarTest.confirm();
        assertEquals("删除成功!", toast());
        assertEquals("科技园南路2号* | 广东省 深圳市 南山区 科技园南路2号*", state(lv));
    }
}
