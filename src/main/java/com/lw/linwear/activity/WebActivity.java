/*
 * Shows a web page in the bound WebView. initialize reads the title and URL from the launching
 * intent, enables JavaScript and loads the URL. Back first steps through the WebView's history,
 * and onDestroy releases the WebView before the activity goes away.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.linwear.R;

/**
 * Route /app/WebActivity: shows the page at the "web_url" extra, titled by "web_title".
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        String title = getIntent().getStringExtra("web_title");
        // A missing title extra shows empty text rather than null.
        mTvTitle.setText(title != null ? title : "");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With its own WebViewClient set, followed links load inside this WebView instead of being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        // Without a URL extra, the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen only when the page has no history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
