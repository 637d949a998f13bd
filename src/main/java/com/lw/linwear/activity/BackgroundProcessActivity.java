/*
 * Sets up the guide screen in initialize; the process type read there decides between a back arrow
 * and a next-step button. openBatterySetting asks the system to exempt the app from battery
 * optimisation and falls back to the general settings list when that request cannot be opened.
 */
package com.lw.linwear.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.data.WebApi;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.linwear.R;

/**
 * Route /app/BackgroundProcessActivity: how to keep the app running in the background (the
 * WebApi.BG_SETTING page) and a button to the battery optimisation setting. process_type 1 comes
 * after the first login and goes on to the profile (WelcomeActivity); 2 (device and home tabs) only
 * shows the page.
 */
public class BackgroundProcessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.btn_setting)
    Button mBtnSetting;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    private int mType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_background_process;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // A missing extra counts as type 2.
        mType = getIntent().getIntExtra("process_type", 2);
        // Type 1 hides the back arrow, so the next-step button is the way forward.
        mIvBack.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_background_management);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(WebApi.BG_SETTING);

        mBtnSetting.setOnClickListener(view -> openBatterySetting());
        mBtnKeep.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        mBtnKeep.setText(R.string.public_next_step);
        mBtnKeep.setOnClickListener(view -> startActivityAndFinish(new Intent(this, WelcomeActivity.class)));
    }

    @SuppressLint("BatteryLife")
    private void openBatterySetting() {
        // Below Android 6.0 there is no battery optimisation, so that case is treated like an app
        // that is already exempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || LinWearUtil.isIgnoringBatteryOptimizations(this)) {
            ToastUtils.showShort(R.string.public_background_already_allowed);
            return;
        }
        // The request dialog needs this app's package URI.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                .setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }
}
