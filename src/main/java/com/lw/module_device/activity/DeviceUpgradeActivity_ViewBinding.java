/*
 * Looks up the six views of the device-upgrade screen and stores them in DeviceUpgradeActivity's
 * package-private fields. Binding must happen after the activity's layout is set, because every
 * lookup searches the given view tree. Lookups run one at a time, so the first missing id stops
 * binding. unbind nulls the same six fields and drops the target, and a binder instance accepts
 * only one unbind call.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.CircleProgressBar;
import com.lw.module_device.R;

/**
 * Butter Knife binder for DeviceUpgradeActivity: fills its view fields by id, and unbind clears them.
 */
public class DeviceUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private DeviceUpgradeActivity target;

  @UiThread
  public DeviceUpgradeActivity_ViewBinding(DeviceUpgradeActivity target) {
    // Searches the window's decor view, so the activity's content view must already hold every id
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceUpgradeActivity_ViewBinding(DeviceUpgradeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is of another class, so a layout change shows up at bind time.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgressBar'", CircleProgressBar.class);
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvProgress'", ImageView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceUpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call even if clearing is
    // interrupted.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mProgressBar = null;
    target.mIvProgress = null;
    target.mTvProgress = null;
    target.mBtnKeep = null;
  }
}
