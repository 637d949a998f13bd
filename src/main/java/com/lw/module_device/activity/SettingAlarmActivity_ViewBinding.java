/*
 * Binds the cancel and keep buttons, back icon, list, time-selection container and title of the
 * alarm-setting screen into SettingAlarmActivity. The lookups search the given view tree, which by
 * default is the decor view, so binding must follow setting the layout. A missing id or mismatched
 * class ends binding with an exception naming the field. unbind may run once; it nulls the target
 * and then all six fields.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Butter Knife binder for SettingAlarmActivity: fills its view fields by id, and unbind clears them.
 */
public class SettingAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private SettingAlarmActivity target;

  @UiThread
  public SettingAlarmActivity_ViewBinding(SettingAlarmActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAlarmActivity_ViewBinding(SettingAlarmActivity target, View source) {
    this.target = target;

    // btn_cancel and btn_keep are two separate buttons, each checked to be a Button.
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // time_select must be a FrameLayout in the layout; any other container class makes this typed
    // lookup throw IllegalStateException.
    target.mTimeSelect = Utils.findRequiredViewAsType(source, R.id.time_select, "field 'mTimeSelect'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught above.
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnKeep = null;
    target.mIvBack = null;
    target.mRecyclerView = null;
    target.mTimeSelect = null;
    target.mTvTitle = null;
  }
}
