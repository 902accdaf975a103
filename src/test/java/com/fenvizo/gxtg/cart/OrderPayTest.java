/*
 * Checks the standalone payment screen: alipay is chosen at first and the two method boxes exclude
 * each other. Each method's submit ends in its own refusal toast, and the screen stays open after
 * both.
 */
package com.fenvizo.gxtg.cart;

import android.widget.CheckBox;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.OrderPayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderPayTest extends AppTest {

    @Test
    public void chosenMethodGoesToItsStandInWhichAnswersUnpaid() {
        OrderPayActivity pay = open(OrderPayActivity.class);
        CheckBox ali = (CheckBox) pay.findViewById(R.id.pay_type_zfb), wx = (CheckBox) pay.findViewById(R.id.pay_type_wx);
        assertTrue(ali.isChecked() && !wx.isChecked());
        // Checking wechat must clear alipay; the next assert checks both boxes.
        click(pay, R.id.pay_type_wx);
        assertTrue(wx.isChecked() && !ali.isChecked());
        click(pay, R.id.submit);
        assertEquals("支付未完成", toast());
        click(pay, R.id.pay_type_zfb);
        click(pay, R.id.submit);
        assertEquals("支付失败", toast());
        // Neither refusal finishes the screen, so the user can pick another method.
        assertFalse(pay.isFinishing());
    }
}
