/*
 * Static About screen with a back button, a title, the launcher icon loaded through Glide as the
 * logo, an update label and a fixed version string.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.module_user.R;
import com.lw.module_user.R2;

public class AboutActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R2.id.about_version_update)
    View mVersionUpdate;
    @BindView(3661)
    TextView mTvAppName;
    @BindView(R2.id.about_tv_app_version)
    TextView mTvAppVersion;
    @BindView(R2.id.tv_type)
    TextView mTvType;

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_about;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_about);
        GlideApp.with(this)
                .load(R.mipmap.ic_launcher)
                .miniThumb(25)//预览图
                .into(mIvLogo);
        mTvType.setText(R.string.public_update_version_app);
        // The version text is a literal, so it does not follow the build's version and must be
        // edited by hand.
        mTvAppVersion.setText("Version 1.0.4");
    }
}
