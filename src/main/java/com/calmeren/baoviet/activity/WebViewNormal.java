package com.calmeren.baoviet.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.Log;
import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * A web page on the whole screen, from the "url" extra (a Facebook post's link).
 */
public class WebViewNormal extends BaseActivity {
    private WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_normal);
        wv = (WebView) findViewById(R.id.activity_webview_normal_screen_wv);

        String url = getIntent().getStringExtra("url");
        Log.v("webview url: " + url);
        wv.getSettings().setJavaScriptEnabled(true);
        // Links open in this view, not in a browser.
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
            return;
        }
        super.onBackPressed();
    }
}
