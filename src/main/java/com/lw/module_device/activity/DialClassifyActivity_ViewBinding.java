/*
 * Binds the back icon and title text of the dial-category screen into DialClassifyActivity's
 * fields. The two lookups run in order, and the first failure ends binding. A single unbind then
 * releases both views.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Butter Knife binder for DialClassifyActivity: fills its view fields by id, and unbind clears them.
 */
public class DialClassifyActivity_ViewBinding implements Unbinder {
  private DialClassifyActivity target;

  @UiThread
  public DialClassifyActivity_ViewBinding(DialClassifyActivity target) {
    // The decor view is searched, so the activity's content must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialClassifyActivity_ViewBinding(DialClassifyActivity target, View source) {
    this.target = target;

    // The shared iv_back and tv_title ids fill fields named mImageView and mTextView, and the
    // quoted description is the field name shown in the error, so renaming a field means editing
    // this text too.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialClassifyActivity target = this.target;
    // A second unbind on the same binder throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
