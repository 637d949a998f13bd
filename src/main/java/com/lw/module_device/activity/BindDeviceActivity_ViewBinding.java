/*
 * Binds the view fields of BindDeviceActivity. Construction looks up each required view by id
 * under the given root and stores it in the matching field, and unbind sets every one of those
 * fields back to null. The single-argument constructor uses the activity window's decor view as
 * that root.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error when the view is missing or of another type; the quoted text
    // names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvBindSuccess = Utils.findRequiredViewAsType(source, R.id.tv_bind_success, "field 'mTvBindSuccess'", TextView.class);
    target.mLlBindSuccess = Utils.findRequiredViewAsType(source, R.id.ll_bind_success, "field 'mLlBindSuccess'", LinearLayout.class);
    target.mTvBindFail = Utils.findRequiredViewAsType(source, R.id.tv_bind_fail, "field 'mTvBindFail'", TextView.class);
    target.mLlBindFail = Utils.findRequiredViewAsType(source, R.id.ll_bind_fail, "field 'mLlBindFail'", LinearLayout.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mIvWatch = Utils.findRequiredViewAsType(source, R.id.iv_watch, "field 'mIvWatch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second call throws IllegalStateException, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mTvState = null;
    target.mTvBindSuccess = null;
    target.mLlBindSuccess = null;
    target.mTvBindFail = null;
    target.mLlBindFail = null;
    target.mButton = null;
    target.mIvWatch = null;
  }
}
