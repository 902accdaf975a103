package com.fenvizo.gxtg.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.OrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Host;

import static org.junit.Assert.assertEquals;

public class OrdersTest extends AppTest {

    /** The order list opened from the "me" tab on the given status tab. */
    static OrderListActivity orders(int status) {
        return open(OrderListActivity.class, new Intent().putExtra("status", status));
    }

    /** The shown row of this order on the list's current tab. */
    static View row(OrderListActivity list, String orderid) {
        ListView lv = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.v_msg + ":"
                + ((android.support.v4.view.ViewPager) list.findViewById(R.id.v_msg)).getCurrentItem()).getView().findViewById(R.id.list);
        System.out.println("children " + lv.getChildCount() + " count " + (lv.getAdapter() == null ? -1 : lv.getAdapter().getCount()));
        for (int i = 0; i < lv.getChildCount(); i++) {
            View v = lv.getChildAt(i);
            TextView no = v.findViewById(R.id.tv_order_no);
            if (no != null && no.getText().toString().equals(orderid)) return v;
        }
        return null;
    }

    @Test
    public void myOrders() throws Exception {
        login("13800000001");
        OrderListActivity list = orders(1);
        View row = row(list, "202406050003");
        System.out.println("row " + row);
    }
}
