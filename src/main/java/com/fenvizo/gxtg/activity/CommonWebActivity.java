/*
 * Shows a web page whose url and optional title arrive as intent extras, with zoom and JavaScript
 * on and the page fitted to the screen; link taps open a new instance of this screen instead of
 * navigating in place.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.ProgressWebView;

public class CommonWebActivity extends BaseActivity {
    @Bind(R.id.wb_common)
    ProgressWebView wbCommon;
    @Override
    public void didSucceed(BaseOperation operation) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web);
        ButterKnife.bind(this);
        // initView runs now only if initBaseView returns true; the reload callback runs it again.
        if (super.initBaseView()) {
            initView();
        }
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                initView();
            }
        });

    }

    private void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Without a title extra the title view keeps its existing text, as for pages opened from
        // links below.
        if (title != null) {
            mTvTitle.setText(title);
        }
        WebSettings webSettings = wbCommon.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小 controler
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        wbCommon.loadUrl(url);

        wbCommon.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
    }
}
