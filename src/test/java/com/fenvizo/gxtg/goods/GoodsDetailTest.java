/*
 * Drives the goods detail screen and the screens it leads to under Robolectric, against the server
 * AppTest provides. Several tests edit that server's store first, or read it afterwards to see
 * what the app sent. The helpers reach into views and intents: tag taps a spec chip by its exact
 * text, and started reads which activity was launched. photo and reusedPhoto call a review list's
 * adapter directly, reusedPhoto handing it an already bound row as ListView recycling does. The
 * tests cover spec, stock and quantity checks before cart or purchase, favourite and share gated
 * on login, review photos, the favourites list and EventBus registration.
 */
package com.fenvizo.gxtg.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.ApplyExplainActivity;
import com.fenvizo.gxtg.activity.CollectListActivity;
import com.fenvizo.gxtg.activity.CommentListActivity;
import com.fenvizo.gxtg.activity.GoodsDetailActivity;
import com.fenvizo.gxtg.activity.LoginActivity;
import com.fenvizo.gxtg.activity.OrderConfirmActivity;
import com.fenvizo.gxtg.activity.ShopImgActivity;
import com.fenvizo.gxtg.model.Car;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.SlideShowView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import de.greenrobot.event.EventBus;
import standin.Host;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends AppTest {

    /**
     * The goods id travels as the string extra "goodsId", the same key the favourites list and the
     * home page link are checked to put on their detail intents below.
     */
    static GoodsDetailActivity detail(String goodsId) {
        return open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId));
    }

    /** Taps the spec tag showing this text. */
    static void tag(Activity a, String value) {
        List<TextView> tv = new ArrayList<>();
        // Host.collect gathers every TextView under the spec container, so the tap goes to the
        // first one whose text matches exactly, whichever spec group it sits in.
        Host.collect(a.findViewById(R.id.ly_spec_content), TextView.class, tv);
        for (TextView t : tv) if (t.getText().toString().equals(value)) { t.performClick(); return; }
        // Failing here stops a renamed or missing spec value from letting the test carry on with
        // nothing selected.
        throw new AssertionError("no tag " + value);
    }

    static String started(Activity a) {
        // Robolectric hands out each started intent once, so two calls in a row report two
        // successive launches, as the not-logged-in favourite and share taps show; null means
        // nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Taps the first shown photo of row {@code row} of a review list; returns the viewer intent. */
    static Intent photo(Activity a, ListView list, int row) {
        // A null convertView makes the adapter inflate and bind a fresh row off screen; the photo
        // click still starts through the activity, so the activity's shadow holds the intent.
        View v = list.getAdapter().getView(row, null, list);
        v.findViewById(R.id.img_goods1).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Row {@code without} drawn into the view of row {@code with}, as scrolling reuses rows: its first photo's visibility. */
    static int reusedPhoto(ListView list, int with, int without) {
        View v = list.getAdapter().getView(with, null, list);
        // The second getView binds row without into the view already bound for row with; callers
        // expect GONE, which holds only when binding a row without photos hides the photo the
        // previous row left visible.
        return list.getAdapter().getView(without, v, list).findViewById(R.id.img_goods1).getVisibility();
    }

    @Test
    public void detailShowsGoodsAndPutsTheChosenSkuInCartOrOrder() {
        // SKU 102 gets a price unlike the goods' own ￥59, so the spec panel's price after choosing
        // 红色 and L can be told apart from the page's; stock 3 makes the quantity 4 typed later one
        // too many.
        Store.Sku red = server.store().sku("102");
        red.price = 65;
        red.stock = 3;
        login("13800000001");
        GoodsDetailActivity d = detail("1");
        assertEquals("纯棉圆领T恤", text(d, R.id.tv_goods_name));
        assertEquals("￥59.00", text(d, R.id.tv_goods_price));
        assertEquals("￥99.00", text(d, R.id.tv_goods_sale));
        assertEquals("库存:" + server.store().goods("1").totalStock(), text(d, R.id.tv_inventory_num));
        assertTrue(shadowOf((WebView) d.findViewById(R.id.web_content)).getLastLoadData().data.contains("100%新疆长绒棉"));
        assertEquals(3, ((SlideShowView) d.findViewById(R.id.img_goods)).getImgStringPhoto().size());
        assertEquals(5, ((ListView) d.findViewById(R.id.lv_comment)).getAdapter().getCount());

        // Confirming before any spec is chosen only toasts a prompt and adds nothing.
        click(d, R.id.btn_add_car);
        click(d, R.id.btn_confirm1);
        assertTrue(toast().startsWith("请选择:"));
        tag(d, "红色");
        tag(d, "L");
        // The chosen SKU's price shows with one decimal, ￥65.0, while the page prices above show
        // two.
        assertEquals("￥65.0", text(d, R.id.tv_price));
        assertEquals("库存:3", text(d, R.id.tv_inventory));
        type(d, R.id.et_buy_num, "4");
        click(d, R.id.btn_confirm1);
        assertEquals("该款式库存不足", toast());
        // Minus twice takes the typed 4 down to 3 and then 2, within stock 3, so the add succeeds
        // and user 1001, the one logged in here, holds quantity 2 of SKU 102.
        click(d, R.id.btn_diff_num);
        click(d, R.id.btn_diff_num);
        click(d, R.id.btn_confirm1);
        assertEquals("添加购物车成功!", toast());
        assertEquals(2, server.store().cart("1001").get(0).quantity);
        assertEquals("102", server.store().cart("1001").get(0).skuid);

        // The spec panel keeps SKU 102 and quantity 2 from the cart step, so buying passes them
        // straight to order confirmation in a Car whose quantity and price are strings.
        click(d, R.id.btn_buy);
        click(d, R.id.btn_confirm1);
        Intent buy = shadowOf(d).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), buy.getComponent().getClassName());
        Car car = (Car) buy.getSerializableExtra("car");
        assertEquals(Arrays.asList("102", "2", "65.0"), Arrays.asList(car.getSkuid(), car.getQuantity(), car.getAdjustedprice()));
    }

    @Test
    public void favouriteAndShareFollowTheUser() throws Exception {
        GoodsDetailActivity d = detail("1");
        // Without a login both favourite and share start LoginActivity, one after the other, and
        // the two started calls read those launches in that order.
        click(d, R.id.btn_collect);
        click(d, R.id.btn_get_give);
        assertEquals(LoginActivity.class.getName(), started(d));
        assertEquals(LoginActivity.class.getName(), started(d));

        login("13800000001");
        d = detail("1");
        click(d, R.id.btn_get_give);
        assertEquals(ApplyExplainActivity.class.getName(), started(d));
        // Goods 12 refuses add-to-cart outright; d still refers to the goods 1 screen opened
        // above.
        click(detail("12"), R.id.btn_add_car);
        assertEquals("该商品只支持立即购买", toast());
        click(d, R.id.btn_collect);
        assertEquals("收藏成功!", toast());
        assertEquals(Arrays.asList("1"), server.store().favorites.get("1001"));
        Thread.sleep(1100);
        click(d, R.id.btn_collect);
        assertEquals("取消收藏成功!", toast());
        assertTrue(server.store().favorites.get("1001").isEmpty());

        login("13800000002");
        d = detail("1");
        // lastShare is static and outlives each test, so it is cleared to be sure the checks read
        // this tap's share.
        OnekeyShare.lastShare = null;
        click(d, R.id.btn_get_give);
        // The share link names goods 1 and, as referrer, user 1002, the account logged in through
        // the second phone number.
        assertEquals(server.url() + "/Vshop/ProductDetails.aspx?ProductId=1&ReferralId=1002", OnekeyShare.lastShare.url);
        assertEquals("纯棉圆领T恤", OnekeyShare.lastShare.title);
    }

    @Test
    public void reviewsPageAndTheirPhotosOpenFullScreen() {
        GoodsDetailActivity d = detail("1");
        ListView preview = d.findViewById(R.id.lv_comment);
        // Row 1 of the preview has three photos, and the viewer intent carries the whole list
        // under "photo".
        Intent fromPreview = photo(d, preview, 1);
        assertEquals(3, ((List<?>) fromPreview.getSerializableExtra("photo")).size());
        assertEquals(View.GONE, reusedPhoto(preview, 1, 0));

        click(d, R.id.btn_more_comment);
        Intent more = shadowOf(d).getNextStartedActivity();
        CommentListActivity list = open(CommentListActivity.class, more);
        ListView lv = list.findViewById(R.id.list);
        // The full list loads 10 reviews at first; scrolling to the end brings the remaining two,
        // 12 in all.
        assertEquals(10, lv.getAdapter().getCount());
        GoodsListTest.scrollToEnd(lv);
        assertEquals(12, lv.getAdapter().getCount());
        assertEquals(View.GONE, reusedPhoto(lv, 11, 10));

        // Tapping the first photo of row 11 opens the viewer at index 0, with that review's two
        // photo paths turned into full server URLs.
        Intent view = photo(list, lv, 11);
        assertEquals(ShopImgActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(0, view.getIntExtra("index", -1));
        ShopImgActivity img = open(ShopImgActivity.class, view);
        assertEquals(Arrays.asList(server.url() + "/img/review_1_1.png", server.url() + "/img/review_1_2.png"),
                ((SlideShowView) img.findViewById(R.id.show_view)).getImgStringPhoto());
    }

    @Test
    public void favouritesFollowCollectEventsAndOpenTheGoods() {
        login("13800000001");
        CollectListActivity fav = open(CollectListActivity.class);
        assertEquals(View.VISIBLE, fav.findViewById(R.id.iv_comment_no_data).getVisibility());

        // Collecting goods 7 on a separate detail screen must reach the favourites list already
        // open; Host.settle lets that update run before the list is read.
        click(detail("7"), R.id.btn_collect);
        Host.settle();
        ListView list = fav.findViewById(R.id.ly_commont);
        assertEquals(Arrays.asList("西湖龙井茶"), GoodsListTest.names(list));
        assertEquals(View.GONE, fav.findViewById(R.id.iv_comment_no_data).getVisibility());

        ListAdapter a = list.getAdapter();
        ((android.view.ViewGroup) a.getView(0, null, list)).getChildAt(0).performClick();
        // Tapping the row's first child opens the goods by its id.
        Intent open = shadowOf(fav).getNextStartedActivity();
        assertEquals("7", open.getStringExtra("goodsId"));
    }

    @Test
    public void emptyQuantityIsRefusedAndPlusMinusStartFromOne() {
        login("13800000001");
        GoodsDetailActivity d = detail("1");
        click(d, R.id.btn_add_car);
        tag(d, "红色");
        tag(d, "L");
        // An empty quantity is refused without touching the cart, and both buttons treat empty as
        // 1: minus gives 1, plus gives 2.
        type(d, R.id.et_buy_num, "");
        click(d, R.id.btn_confirm1);
        assertEquals("购买数量最少为1件", toast());
        assertTrue(server.store().cart("1001").isEmpty());
        click(d, R.id.btn_diff_num);
        assertEquals("1", text(d, R.id.et_buy_num));
        type(d, R.id.et_buy_num, "");
        click(d, R.id.btn_add_num);
        assertEquals("2", text(d, R.id.et_buy_num));
    }

    @Test
    public void addToCartBeforeTheGoodsLoadedOpensTheSpecPanel() {
        login("13800000001");
        // With goods id 999, add-to-cart must still bring up the spec panel.
        GoodsDetailActivity d = detail("999");
        click(d, R.id.btn_add_car);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ly_parameter_container1).getVisibility());
    }

    @Test
    public void shareCarriesTheGoodsOwnPicture() {
        login("13800000002");
        GoodsDetailActivity d = detail("1");
        click(d, R.id.btn_get_give);
        assertEquals(server.url() + "/img/goods_1_1.png", OnekeyShare.lastShare.imageUrl);
    }

    @Test
    public void reviewWithMoreThanFourPhotosShowsFour() {
        // Every review gets five photos, and the fourth photo slot must show in both the preview
        // and the full list.
        for (Store.Review r : server.store().reviews) r.photos = Collections.nCopies(5, "/img/review_1_1.png");
        ListView preview = detail("1").findViewById(R.id.lv_comment);
        assertEquals(View.VISIBLE, preview.getAdapter().getView(0, null, preview).findViewById(R.id.img_goods4).getVisibility());
        ListView lv = open(CommentListActivity.class, new Intent().putExtra("goodsId", "1")).findViewById(R.id.list);
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.img_goods4).getVisibility());
    }

    @Test
    public void closedScreensLeaveTheEventBus() {
        login("13800000001");
        CollectListActivity fav = open(CollectListActivity.class);
        // An empty "cars" list is enough to create the order confirmation screen, which, like the
        // favourites list, must not stay registered with EventBus once destroyed.
        OrderConfirmActivity oc = open(OrderConfirmActivity.class, new Intent().putExtra("cars", new ArrayList<Car>()));
        Host.destroy(true);
        assertFalse(EventBus.getDefault().isRegistered(fav));
        assertFalse(EventBus.getDefault().isRegistered(oc));
    }
}
