/*
 * Copies CallRemindActivity's back image, title, type text, switch, keep button and notes text
 * from its layout into its fields, and nulls them in unbind. The one-argument constructor searches
 * the window's decor view, so the layout must be set first.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Butter Knife binder for CallRemindActivity: fills its view fields by id, and unbind clears them.
 */
public class CallRemindActivity_ViewBinding implements Unbinder {
  private CallRemindActivity target;

  @UiThread
  public CallRemindActivity_ViewBinding(CallRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallRemindActivity_ViewBinding(CallRemindActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // Expects the framework android.widget.Switch; an androidx or material switch at sw_switch
    // fails the cast and throws.
    target.mSwSwitch = Utils.findRequiredViewAsType(source, R.id.sw_switch, "field 'mSwSwitch'", Switch.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    // The notes id binds as TextView, so any TextView subclass is accepted.
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'mNotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRemindActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mSwSwitch = null;
    target.mBtnKeep = null;
    target.mNotes = null;
  }
}
