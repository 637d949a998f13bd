/*
 * Assigns six view fields of DeviceFragment, including a RecyclerView and a StateLayout, from a
 * view the caller passes in, and nulls them on unbind. Unlike the activity binders it has no
 * one-argument constructor, so the caller must always supply the tree to search. Each required
 * lookup fails at once if that tree lacks the id.
 */
package com.lw.module_device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_device.R;

/**
 * Butter Knife binder for DeviceFragment: fills its view fields by id, and unbind clears them.
 */
public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be nulled. Its null value marks the binder as spent.
   */
  private DeviceFragment target;

  /**
   * source is the tree searched, and every id below must exist in it.
   */
  @UiThread
  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mAction'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNetworkStateLayout = Utils.findRequiredViewAsType(source, R.id.network_state_layout, "field 'mNetworkStateLayout'", StateLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    // A repeated unbind throws instead of clearing an already released fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mAction = null;
    target.mRecyclerView = null;
    target.mNetworkStateLayout = null;
    target.mRelativeLayout = null;
  }
}
