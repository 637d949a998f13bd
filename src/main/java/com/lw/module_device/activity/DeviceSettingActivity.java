/*
 * Shows the bound watch's details and routes its setting cards. initialize fills the image, name
 * and MAC once from SharedPreferencesUtil and wires the click listeners. onResume rereads the
 * version and decides the update dot from the launch extra and the stored update URL. Factory
 * reset and unbind go to the presenter with this activity, and onBack, the DeviceContract.View
 * callback, closes the screen.
 */
package com.lw.module_device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;

/**
 * The bound watch: its name, version and MAC, the settings that open their own screens, the
 * firmware upgrade (the dot shows when the Device tab found a newer version), factory reset and
 * unbind.
 */
public class DeviceSettingActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View {

    /**
     * Extra key written by newIntent and read in onResume.
     */
    private static final String EXTRA_RED_DOT = "red_dot";

    @BindView(R2.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_device_image)
    ImageView mTvDeviceImage;
    @BindView(R2.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R2.id.tv_device_version)
    TextView mTvDeviceVersion;
    @BindView(R2.id.tv_device_mac)
    TextView mTvDeviceMac;
    @BindView(R2.id.tv_unbind_device)
    TextView mTvUnbindDevice;
    @BindView(R2.id.tv_version)
    TextView mTvOtaVersion;
    @BindView(R2.id.red_dot)
    View mRedDot;
    @BindView(R2.id.card_sport_push)
    CardView mCardSportPush;
    @BindView(R2.id.card_time_format)
    CardView mCardTimeFormat;
    @BindView(R2.id.card_upgrade)
    CardView mCardUpgrade;
    @BindView(R2.id.card_factory)
    CardView mCardFactory;

    /**
     * isRedDot only permits the dot; onResume still hides it when no update URL is stored.
     */
    public static Intent newIntent(Context context, boolean isRedDot) {
        return new Intent(context, DeviceSettingActivity.class).putExtra(EXTRA_RED_DOT, isRedDot);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        mTvTitle.setText(R.string.device_setting);
        mIvBack.setOnClickListener(v -> onBackPressed());
        // Only an exact connect name of "LW Six" gets its own picture; any other name, or none,
        // gets the default watch image.
        mTvDeviceImage.setImageResource(StringUtils.equals("LW Six", sp.getConnectName())
                ? R.mipmap.ic_watch_lw_six : R.mipmap.ic_default_watch_image);
        mTvDeviceName.setText(sp.getConnectName());
        mTvDeviceMac.setText(sp.getBluetoothAddress());

        mCardSportPush.setOnClickListener(v -> startActivity(SportPushActivity.class));
        // Time format opens through its ARouter path, while the sport-push and upgrade cards start
        // activities of this package directly.
        mCardTimeFormat.setOnClickListener(v -> ARouter.getInstance().build(RouterHub.USER_TIME_STYLE).navigation());
        mCardUpgrade.setOnClickListener(v -> startActivity(DeviceUpgradeActivity.class));
        mCardFactory.setOnClickListener(v -> mRequestPresenter.reset(this));
        mTvUnbindDevice.setOnClickListener(v -> mRequestPresenter.unbind(this));
    }

    /**
     * The versions are read again on each return: an upgrade stores the new one, and the check
     * that follows the watch's reconnect clears the offered firmware (its URL) when none is newer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Both conditions must hold: the extra set true and a non-empty stored update URL.
        // Example: with the extra true but the URL empty, the result is false, so the dot hides
        // and the version text shows the current device version.
        boolean isRedDot = getIntent().getBooleanExtra(EXTRA_RED_DOT, false) && !sp.getUpdateVersionUrl().isEmpty();
        mTvDeviceVersion.setText(sp.getDeviceVersion());
        mRedDot.setVisibility(isRedDot ? View.VISIBLE : View.GONE);
        // While the dot is shown, the offered version is displayed; otherwise the installed one
        // is.
        mTvOtaVersion.setText(isRedDot ? sp.getNewVersion() : sp.getDeviceVersion());
    }

    @Override
    public void onBack() {
        finish();
    }
}
