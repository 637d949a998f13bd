/*
 * Binds the drink-water screen's six views to the activity's fields. The one-argument constructor
 * searches the window's decor view and the other searches any given root, and each lookup fails at
 * once if a view is missing. The activity is held until unbind, which may run only once.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Butter Knife binder for DrinkWaterActivity: fills its view fields by id, and unbind clears them.
 */
public class DrinkWaterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private DrinkWaterActivity target;

  @UiThread
  public DrinkWaterActivity_ViewBinding(DrinkWaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrinkWaterActivity_ViewBinding(DrinkWaterActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another class; the quoted field name goes into
    // that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mSwSwitch = Utils.findRequiredViewAsType(source, R.id.sw_switch, "field 'mSwSwitch'", Switch.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkWaterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder stops holding the activity.
    this.target = null;

    // After this the activity keeps no references to its old views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mSwSwitch = null;
    target.mRecyclerView = null;
    target.mBtnKeep = null;
  }
}
