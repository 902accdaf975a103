/*
 * Checks the home tab's WebView: the page it loads, how its WebViewClient turns link clicks into
 * native screens, the refresh spinner after the tab's view is rebuilt, and what a load error
 * replaces. links downloads the home page from the test server and pulls out its href values, and
 * link picks one by part of its URL. follow hands that URL to the client the way the WebView would
 * and returns whatever activity was started.
 */
package com.fenvizo.gxtg.goods;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.RadioButton;

import com.fenvizo.gxtg.AppTest;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.CaptureActivity;
import com.fenvizo.gxtg.activity.CommonWebActivity;
import com.fenvizo.gxtg.activity.GoodsDetailActivity;
import com.fenvizo.gxtg.activity.MainActivity;
import com.fenvizo.gxtg.activity.SearchGoodsActivity;
import com.fenvizo.gxtg.fragment.HomeFragment;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    static List<String> links(String page) throws Exception {
        try (InputStream in = new URL(page).openStream()) {
            // Only double-quoted href values are matched; the body is decoded as UTF-8 so the
            // Chinese in query strings survives.
            Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<String> r = new ArrayList<>();
            while (m.find()) r.add(m.group(1).replace("&amp;", "&"));
            return r;
        }
    }

    static String link(List<String> links, String part) {
        for (String l : links) if (l.contains(part)) return l;
        throw new AssertionError("no link " + part);
    }

    static Intent follow(Activity a, WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the app handled the URL itself rather than let the WebView load it; the
        // result is null when handling it started no activity.
        assertTrue(client.shouldOverrideUrlLoading(web, url));
        Host.settle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homePageLinksRouteAndScanOpensCapture() throws Exception {
        login("13800000001");
        MainActivity main = open(MainActivity.class);
        WebView web = main.findViewById(R.id.wb_common);
        String home = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/WebAPI/App_Default.aspx", home);
        List<String> links = links(home);

        Intent detail = follow(main, web, link(links, "ProductDetails.aspx"));
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, detail);
        assertEquals(server.store().goods(detail.getStringExtra("goodsId")).productname, text(goods, R.id.tv_goods_name));

        Intent search = follow(main, web, link(links, "ProductList.aspx"));
        assertEquals(SearchGoodsActivity.class.getName(), search.getComponent().getClassName());
        // The product list link becomes a search screen with its keyword 茶 passed as "key".
        assertEquals("茶", search.getStringExtra("key"));
        SearchGoodsActivity found = open(SearchGoodsActivity.class, search);
        assertEquals(Arrays.asList("西湖龙井茶", "云南普洱茶饼"), GoodsListTest.names((ListView) found.findViewById(R.id.list)));

        String about = link(links, "About.aspx");
        // A link with no native screen opens CommonWebActivity with the URL as "url", and inside
        // that screen even the home URL opens another CommonWebActivity.
        Intent other = follow(main, web, about);
        assertEquals(about, other.getStringExtra("url"));
        CommonWebActivity page = open(CommonWebActivity.class, other);
        WebView pageWeb = page.findViewById(R.id.wb_common);
        assertEquals(about, shadowOf(pageWeb).getLastLoadedUrl());
        assertEquals(CommonWebActivity.class.getName(), follow(page, pageWeb, home).getComponent().getClassName());

        // The product search link starts nothing; it switches MainActivity to the categories tab
        // instead.
        assertEquals(null, follow(main, web, link(links, "ProductSearch.aspx")));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_goods_type)).isChecked());

        click(main, R.id.img_right);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan button passes "merge" = "1", the same extra OrdersTest.scan opens
        // CaptureActivity with.
        assertEquals("1", scan.getStringExtra("merge"));
    }

    @Test
    public void pageProgressAfterTheTabsViewIsMadeAgain() {
        MainActivity main = open(MainActivity.class);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = null;
        for (Fragment f : fm.getFragments()) if (f instanceof HomeFragment) home = f;
        // Detaching and re-attaching HomeFragment with commitNow rebuilds its view at once;
        // progress must then show on the swipe layout now on screen.
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow();
        WebView web = main.findViewById(R.id.wb_common);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        assertTrue(((SwipeRefreshLayout) main.findViewById(R.id.sw_refresh)).isRefreshing());
    }

    /** A request of the page for {@code url}: the page itself, or a picture or script on it. */
    static WebResourceRequest request(final String url, final boolean page) {
        // Only the URL and the main-frame flag vary; the other answers are fixed for a plain GET
        // with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return page; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    @Test
    public void onlyAFailedPageReplacesTheHomePage() {
        MainActivity main = open(MainActivity.class);
        WebView web = main.findViewById(R.id.wb_common);
        String home = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceError lost = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "lost"; }
        };
        // A picture that fails to load leaves the home page in place; only a main-frame failure
        // loads a javascript: URL over it.
        client.onReceivedError(web, request(server.url() + "/missing.png", false), lost);
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
        client.onReceivedError(web, request(home, true), lost);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
    }
}
