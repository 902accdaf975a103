/*
 * Home tab that shows a server web page inside a pull-to-refresh web view and routes link taps to
 * native screens. onCreateView builds the view once, sets up the title bar and the web view, and
 * registers for EventBus events. A Login event gives the right-hand title icon its scan action.
 * Tapped links are never loaded in place. Search links switch the main tab, detail and list links
 * open native screens with the value after the last '=', and any other link opens a separate web
 * screen.
 */
package com.fenvizo.gxtg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.CaptureActivity;
import com.fenvizo.gxtg.activity.CommonWebActivity;
import com.fenvizo.gxtg.activity.GoodsDetailActivity;
import com.fenvizo.gxtg.activity.MainActivity;
import com.fenvizo.gxtg.activity.SearchGoodsActivity;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.fenvizo.gxtg.tools.ProgressWebView;
import view.ScrollSwipeRefreshLayout;

/**
 * 首页
 * <p/>
 */
public class HomeFragment extends BaseFragment {
    @Bind(R.id.wb_common)
    ProgressWebView mWbCommon;
    @Bind(R.id.sw_refresh)
    ScrollSwipeRefreshLayout mSwRefresh;
    /**
     * Start page address, loaded at set-up, on pull-to-refresh and by the reload callback.
     */
    String mUrl = BaseOperation.ROOT_URL + "/WebAPI/App_Default.aspx";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.home_web, container, false);
            ButterKnife.bind(this, mRootView);
            // The web view and scan icon are set up only when the base view set-up reports
            // success.
            if (super.initBaseView()) {
                mImgRight1.setBackgroundResource(R.drawable.sweep1);
                refreshStatus();
                setWebView();
            }
            mTvTitle.setText(getString(R.string.app_name));
            // The base class's reload action reruns the whole web view set-up, which ends by
            // loading mUrl.
            super.setOnReload(new onReload() {
                @Override
                public void load() {
                    setWebView();
                }
            });
            // Registered only once, together with the cached view, and unregistered in onDestroy,
            // so the registration follows the fragment's lifetime rather than its view's.
            EventBus.getDefault().register(this);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Binding again is needed because onDestroyView unbinds and nulls mWbCommon and
        // mSwRefresh while the cached view survives.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * The scan action is attached only for a logged-in user; otherwise the icon keeps any listener
     * it already had.
     */
    private void refreshStatus() {
        if (User.isLoginUser(getActivity())) {
            mImgRight1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    intent.putExtra("merge", "1");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted strings here on the main thread, and only the Login value is acted
     * on.
     */
    public void onEventMainThread(String operType) {
        if (operType.equals(OperationType.Login.getValue())) {
            refreshStatus();
        }
    }

    private void setWebView() {
        mSwRefresh.setViewGroup(mWbCommon);
        mSwRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull waits 3000 ms, then reloads the start page and hides the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWbCommon.loadUrl(mUrl);
                        mSwRefresh.setRefreshing(false);
                    }
                }, 3000);
            }
        });
        JavaScriptInterface javaScript = new JavaScriptInterface(getActivity());
        mWbCommon.getSettings().setJavaScriptEnabled(true);
        mWbCommon.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Page scripts reach the interface's annotated methods through the name homeJs.
        mWbCommon.addJavascriptInterface(javaScript, "homeJs");
        mWbCommon.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWbCommon.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Ties the refresh spinner to page loading: it shows while progress is below 100
                // and hides at 100.
                if (newProgress == 100) {
                    mSwRefresh.setRefreshing(false);
                } else {
                    if (!mSwRefresh.isRefreshing()) {
                        mSwRefresh.setRefreshing(true);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        mWbCommon.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("ProductSearch.aspx")) {
                    ((MainActivity) getActivity()).checkedChanged(1);
                } else if (url.contains("ProductDetails.aspx")) {
                    // The goods id is everything after the last '='. For example, a link ending in
                    // id=42 gives 42. A link with no '=' gives the whole link, because lastIndexOf
                    // returns -1 and substring(0) follows.
                    int index = url.lastIndexOf("=");
                    String goodsId = url.substring(index + 1, url.length());
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    startActivity(intent);
                } else if (url.contains("ProductList.aspx")) {
                    Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                    int index = url.lastIndexOf("=");
                    String key = url.substring(index + 1, url.length());
                    try {
                        // Decodes '+' and %-escapes in the keyword, so a%20b becomes "a b".
                        key = URLDecoder.decode(key, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("key", key);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(),
                            CommonWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                // Returning true stops the web view from loading the tapped link itself in every
                // branch.
                return true;
            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed page replaces the body; a failed picture or script on it does not.
                if (request.isForMainFrame()) {
                    String data = "Page NO FOUND！";
                    view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                }
            }
        });
        mWbCommon.loadUrl(mUrl);
    }

    /**
     * Object exposed to page script; only methods marked JavascriptInterface are callable from the
     * page.
     */
    public class JavaScriptInterface {

        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void goodsDetail(String goodsId) {
            showShortToast("dsafsdf");
        }
    }


    @Override
    public void didSucceed(BaseOperation operation) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; this pairs with the bind at the end of onCreateView.
        ButterKnife.unbind(this);
    }
}
