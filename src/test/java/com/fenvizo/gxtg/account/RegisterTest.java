/*
 * Covers registration and password reset, both gated by an SMS code read back through
 * SMSSDK.getSentCode. Registration first fills the referrer by scanning: a QR bitmap of a referral
 * link is fed to the capture screen as its camera result. That screen's result is then handed to
 * the register screen, which shows id 1002. A wrong code leaves no account, while the right code
 * stores the referrer and lets the new phone log in. Reset checks mismatched passwords before the
 * code, then stores the md5u hash of the new password.
 */
package com.fenvizo.gxtg.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.CaptureActivity;
import com.fenvizo.gxtg.activity.FindPasswordActivity;
import com.fenvizo.gxtg.activity.LoginActivity;
import com.fenvizo.gxtg.activity.RegisterActivity;
import com.fenvizo.gxtg.model.User;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;
import standin.Host;
import standin.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {

    /**
     * Renders text as a 200×200 QR bitmap. Pixel i is column i % 200 and row i / 200, so i = 201
     * is x 1, y 1. Set modules become opaque black and all others opaque white.
     */
    static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        for (int i = 0; i < px.length; i++) px[i] = m.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /** Sends the code to the phone typed on the screen and types the code back (or a wrong one). */
    static void smsCode(Activity a, boolean right) {
        click(a, R.id.btn_send_code);
        assertEquals("验证码已经发送", toast());
        String code = SMSSDK.getSentCode(text(a, R.id.et_user_phone));
        // A wrong code is "0000", or "1111" when the sent code is itself "0000", so the wrong
        // branch never types the real code.
        type(a, R.id.et_code, right ? code : code.equals("0000") ? "1111" : "0000");
    }

    @Test
    public void registerWithScannedReferrerThenLogIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = Host.next(login, 2000);

        click(reg, R.id.img_erweima);
        // The scan intent is only captured, then opened by hand below, so the test can drive the
        // capture screen directly.
        Intent scan = Host.nextIntent(reg, 2000);
        CaptureActivity capture = open(CaptureActivity.class, scan);
        click(capture, R.id.btn_take_photo);
        Intent camera = shadowOf(capture).getNextStartedActivity();
        // The camera's answer carries the QR bitmap in the "data" extra.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", qr(server.url() + "/Vshop/Default.aspx?ReferralId=1002")));
        assertTrue(capture.isFinishing());
        // The capture screen's result is forwarded by hand, which is how the register screen
        // receives the scanned referrer id.
        shadowOf(reg).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("1002", text(reg, R.id.et_parent_code));

        type(reg, R.id.et_user_phone, "13900000009");
        type(reg, R.id.et_password, "123456");
        smsCode(reg, false);
        click(reg, R.id.btn_register);
        assertEquals("手机号或验证码错误", toast());
        // A failed registration must leave no account for the phone in the store.
        assertNull(server.store().byLogin("13900000009"));

        type(reg, R.id.et_code, SMSSDK.getSentCode("13900000009"));
        click(reg, R.id.btn_register);
        assertEquals("注册成功请重新登陆", toast());
        assertTrue(reg.isFinishing());
        assertEquals("1002", server.store().byLogin("13900000009").referraluserid);

        User user = login("13900000009");
        assertNotNull(user);
        assertEquals(server.store().byLogin("13900000009").userid, user.getUserid());

        // The closed register screen no longer answers the SMS service: a reset registers nobody.
        click(login, R.id.tv_find_pw);
        FindPasswordActivity find = Host.next(login, 2000);
        type(find, R.id.et_user_phone, "13900000009");
        type(find, R.id.et_password, "abc123");
        type(find, R.id.et_password1, "abc123");
        smsCode(find, true);
        click(find, R.id.btn_find);
        // showedToast checks every toast shown so far, so this fails if the finished register
        // screen reacted to this code.
        assertFalse(ShadowToast.showedToast("该手机号已注册"));
        assertEquals("密码重置成功请重新登陆", toast());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_find_pw);
        FindPasswordActivity find = Host.next(login, 2000);
        type(find, R.id.et_user_phone, "13800000001");
        type(find, R.id.et_password, "abc123");
        type(find, R.id.et_password1, "abc124");
        smsCode(find, false);
        click(find, R.id.btn_find);
        assertEquals("两次密码输入不一致", toast());
        type(find, R.id.et_password1, "abc123");
        click(find, R.id.btn_find);
        assertEquals("验证码错误", toast());

        type(find, R.id.et_code, SMSSDK.getSentCode("13800000001"));
        click(find, R.id.btn_find);
        assertEquals("密码重置成功请重新登陆", toast());
        assertTrue(find.isFinishing());
        assertEquals(Store.md5u("abc123"), server.store().byLogin("13800000001").password);
        // The login helper now returns null for this phone because the stored password changed.
        assertNull(login("13800000001"));
        type(login, R.id.et_user_name, "13800000001");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        assertEquals("1001", User.getCurrentUser().getUserid());
    }
}
