/*
 * Connects each view field of NotDisturbActivity to its view in the layout and clears the fields
 * again on unbind. The constructor looks up every view under one root view, unbind sets every
 * field back to null, and a second unbind call throws.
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

public class NotDisturbActivity_ViewBinding implements Unbinder {
  private NotDisturbActivity target;

  @UiThread
  public NotDisturbActivity_ViewBinding(NotDisturbActivity target) {
    // When no root is given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotDisturbActivity_ViewBinding(NotDisturbActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is not found under source or the view is
    // not of the given class, and the message names the field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'mNotes'", TextView.class);
    target.mSwSwitch = Utils.findRequiredViewAsType(source, R.id.sw_switch, "field 'mSwSwitch'", Switch.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    target.mTvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'mTvInstructions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotDisturbActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the check above catches any later
    // call.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mType = null;
    target.mNotes = null;
    target.mSwSwitch = null;
    target.mRecyclerView = null;
    target.mBtnKeep = null;
    target.mTvInstructions = null;
  }
}
