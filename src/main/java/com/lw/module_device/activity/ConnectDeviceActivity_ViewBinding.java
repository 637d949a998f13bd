/*
 * Copies ConnectDeviceActivity's back image, action image, title, root RelativeLayout,
 * RecyclerView and not-bound text from its layout into its fields, and nulls them in unbind. The
 * one-argument constructor searches the activity window's decor view, so the layout must be set
 * first. A missing id or a wrong class throws IllegalStateException.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Butter Knife binder for ConnectDeviceActivity: fills its view fields by id, and unbind clears them.
 */
public class ConnectDeviceActivity_ViewBinding implements Unbinder {
  private ConnectDeviceActivity target;

  @UiThread
  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
    // Binding before setContentView leaves these ids unfound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // mImageView is the iv_action view, not a separate image id.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mImageView'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // mRelativeLayout comes from rl_root and must be a RelativeLayout.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNotBound = Utils.findRequiredViewAsType(source, R.id.tv_not_bound, "field 'mTvNotBound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectDeviceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mImageView = null;
    target.mTvTitle = null;
    target.mRelativeLayout = null;
    target.mRecyclerView = null;
    target.mTvNotBound = null;
  }
}
