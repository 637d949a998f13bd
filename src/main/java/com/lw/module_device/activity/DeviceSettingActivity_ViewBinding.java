/*
 * Binds the device settings screen's views to fields of a DeviceSettingActivity and later clears
 * them. The one-argument constructor searches the activity window's decor view and passes it to
 * the two-argument constructor, which fills each field from the view with the matching id and
 * type. unbind nulls the same fields and works only once per binding object.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; unbind sets it to null to mark this binding as used up.
   */
  private DeviceSettingActivity target;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Searching the decor view covers the whole window, including the title layout as well as the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout has no view with this id or the view has
    // another class, so a layout change surfaces here rather than as a later null.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDeviceImage = Utils.findRequiredViewAsType(source, R.id.tv_device_image, "field 'mTvDeviceImage'", ImageView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'mTvDeviceVersion'", TextView.class);
    target.mTvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'mTvDeviceMac'", TextView.class);
    target.mTvUnbindDevice = Utils.findRequiredViewAsType(source, R.id.tv_unbind_device, "field 'mTvUnbindDevice'", TextView.class);
    target.mTvOtaVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvOtaVersion'", TextView.class);
    // The red dot is bound as a plain View with no type check, so any view class may carry this
    // id.
    target.mRedDot = Utils.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
    target.mCardSportPush = Utils.findRequiredViewAsType(source, R.id.card_sport_push, "field 'mCardSportPush'", CardView.class);
    target.mCardTimeFormat = Utils.findRequiredViewAsType(source, R.id.card_time_format, "field 'mCardTimeFormat'", CardView.class);
    target.mCardUpgrade = Utils.findRequiredViewAsType(source, R.id.card_upgrade, "field 'mCardUpgrade'", CardView.class);
    target.mCardFactory = Utils.findRequiredViewAsType(source, R.id.card_factory, "field 'mCardFactory'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbinding.
    target.mRelativeLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvDeviceImage = null;
    target.mTvDeviceName = null;
    target.mTvDeviceVersion = null;
    target.mTvDeviceMac = null;
    target.mTvUnbindDevice = null;
    target.mTvOtaVersion = null;
    target.mRedDot = null;
    target.mCardSportPush = null;
    target.mCardTimeFormat = null;
    target.mCardUpgrade = null;
    target.mCardFactory = null;
  }
}
