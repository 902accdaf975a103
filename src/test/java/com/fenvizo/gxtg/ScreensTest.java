/*
 * Opens each listed activity once, for the logged-in distributor 13800000002, with the intent
 * extras that screen expects, and asserts it is not destroyed after start. The Serializable extras
 * come from the test server through the models' own JSON parsers: one order, the distributor
 * centre record, and a cart filled with one item of sku 101. A 40×40 PNG is written to the cache
 * directory. Its path is passed to the crop screen and also added to Bimp.photoList before
 * PhotoActivity opens with index 0. Each row of the screens table is the class followed by
 * key/value pairs of extras.
 */
package com.fenvizo.gxtg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fenvizo.gxtg.activity.*;
import com.fenvizo.gxtg.gridImg.Bimp;
import com.fenvizo.gxtg.gridImg.PhotoActivity;
import com.fenvizo.gxtg.model.Car;
import com.fenvizo.gxtg.model.Distribution;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.model.UserOrder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;

/** Every activity of the manifest opens with the extras its opener gives, for a logged-in distributor. */
public class ScreensTest extends AppTest {

    @Test
    public void everyScreenOpens() throws Exception {
        User user = login("13800000002");
        // Query suffix added to every API call so the server answers as the logged-in user.
        String auth = "&userid=" + user.getUserid() + "&username=" + user.getUser_name() + "&userpassword=" + user.getPassword();
        // The order is requested under user id 1001 and name 13800000001 rather than the logged-in
        // distributor's id.
        UserOrder order = UserOrder.fromJSON(body("/webApi/App_Api.ashx?action=getorder&orderid=202406010001"
                + "&userid=1001&username=13800000001&userpassword=" + user.getPassword()));
        Distribution shop = Distribution.fromJSON(body("/webApi/App_Distribution_API.ashx?action=distributorconter" + auth));
        // An item is put into the cart first, so the shoppingcart call below returns a non-empty
        // cartlist for OrderConfirmActivity's "cars" extra.
        body("/webApi/App_Api.ashx?action=addcart&skuid=101&quantity=1" + auth);
        // Car.fromJSONS parses the cartlist array from its JSON text. Wrapping the result in an
        // ArrayList gives a Serializable list for putExtra.
        ArrayList<Car> cars = new ArrayList<>(Car.fromJSONS(new org.json.JSONObject(
                body("/webApi/App_Api.ashx?action=shoppingcart" + auth)).getJSONArray("cartlist").toString()));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        // Try-with-resources closes the stream, so the PNG is fully written before any screen
        // reads the file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bimp.photoList.add(picture.getPath());

        // Row layout is class, key, value, key, value, and so on. Every row must have odd length,
        // or the pair loop reads past the end.
        Object[][] screens = {
                {MainActivity.class}, {AddMoneyListActivity.class}, {AddUserActivity.class}, {AddressListActivity.class},
                {AddOrEditAddrActivity.class, "type", "add", "first", "1"}, {AllGoodsActivity.class},
                {ApplyExplainActivity.class}, {ApplyShopActivity.class}, {BonusDetailActivity.class},
                {CapitalManagerActivity.class, "type", "get"}, {CaptureActivity.class, "merge", "1"},
                {ChatActivity.class, "userId", "13800000001", "userName", "13800000001", "chatType", 1},
                {CollectListActivity.class}, {CommentListActivity.class, "goodsId", "1"},
                {CommonWebActivity.class, "url", server.url() + "/Vshop/About.aspx", "title", "关于"},
                {CropImageActivity.class, "path", picture.getPath(), "type", "logo"},
                {EditBalancePayPasswordActivity.class}, {EditPasswordActivity.class},
                {ExpressDetailActivity.class, "order", order}, {FindPasswordActivity.class},
                {GoodsDetailActivity.class, "goodsId", "1"}, {LoginActivity.class}, {MergeOrderActivity.class, "order", order},
                {MessageSettingActivity.class}, {MsgListActivity.class}, {MyBonusActivity.class, "bonus", shop},
                {MyShopOrderActivity.class}, {MyTeamActivity.class}, {OrderConfirmActivity.class, "cars", cars},
                {OrderItemDetailActivity.class, "order", order}, {OrderListActivity.class, "status", 0},
                {OrderPayActivity.class}, {RegisterActivity.class}, {SearchGoodsActivity.class, "key", "茶"},
                {SettingActivity.class}, {ShopCarActivity.class},
                {ShopImgActivity.class, "photo", new ArrayList<>(Arrays.asList(server.url() + "/img/1.png")), "index", 0},
                {ShopSettingActivity.class, "shop", shop}, {TeamListActivity.class},
                {UserCommentActivity.class, "orderId", "202405200002", "goodsId", "7", "img", server.url() + "/img/7.png"},
                {UserInfoActivity.class}, {UserOpinionActivity.class}, {WithdrawDepositListActivity.class, "status", 0},
                {AlertDialog.class, "msg", "此用户已是你的好友"}, {PhotoActivity.class, "ID", 0},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) screen[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            // Walks the key/value pairs two at a time. For the ChatActivity row, the steps are i =
            // 1, 3, 5, for userId, userName and chatType.
            for (int i = 1; i < screen.length; i += 2) {
                // Integer and String values go through their own typed putExtra overloads.
                // Everything else, such as models and ArrayLists, is cast to Serializable, and a
                // value that is not Serializable would throw ClassCastException here.
                if (screen[i + 1] instanceof Integer) {
                    intent.putExtra((String) screen[i], (Integer) screen[i + 1]);
                } else if (screen[i + 1] instanceof String) {
                    intent.putExtra((String) screen[i], (String) screen[i + 1]);
                } else {
                    intent.putExtra((String) screen[i], (Serializable) screen[i + 1]);
                }
            }
            Activity activity = open(cls, intent);
            // The simple class name is the failure message, so a failing run names the screen that
            // closed itself.
            assertFalse(cls.getSimpleName(), activity.isDestroyed());
        }
    }
}
