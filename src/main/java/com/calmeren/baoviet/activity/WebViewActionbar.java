package com.calmeren.baoviet.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * A web page under the app's action bar with a back button. Extras: "url" (the page) and "title".
 * With no url it shows the lottery page that the config gives, under the lottery title.
 */
public class WebViewActionbar extends BaseActivity {
    //========= Custom action bar =========
    private BaseActionbar actionbar;

    //========= Page =========
    private WebView wv;

    //========= Application =========
    private MainApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_actionbar);
        application = (MainApplication) getApplication();
        actionbar = (BaseActionbar) findViewById(R.id.activity_webview_actionbar_screen_actionbar);
        wv = (WebView) findViewById(R.id.activity_webview_actionbar_screen_wv);
        initView();
    }

    private void initView() {
        actionbar.setOnActionFromActionbar(new BaseActionbar.onActionFromActionbar() {
            @Override
            public void onClickLeft() {
                WebViewActionbar.this.onBackPressed();
            }

            @Override
            public void onSearch(String text) {

            }

            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickRightSecond() {

            }
        });

        String url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");
        if (url == null || url.equals("")) {
            url = application.getDaoResponse().getUrl_xoso();
            actionbar.setTitle(title != null ? title : getResources().getString(R.string.act_xoso_title), "null");
        } else if (title != null) {
            actionbar.setTitle(title, "null");
        }
        Log.v("webview url: " + url);

        wv.getSettings().setJavaScriptEnabled(true);
        // Links open in this view, not in a browser.
        wv.setWebViewClient(new WebViewClient());
        // A page opened without a title shows its own.
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (title == null && pageTitle != null)
                    actionbar.setTitle(pageTitle, "null");
            }
        });
        wv.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
