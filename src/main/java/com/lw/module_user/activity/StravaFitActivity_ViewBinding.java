/*
 * Assigns the screen's back icon, title and action button, found by id, to the activity's fields.
 * The single-argument constructor searches the decor view. unbind clears them and throws on a
 * repeat call.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;

/**
 * Butter Knife binder for StravaFitActivity: fills its view fields by id, and unbind clears them.
 */
public class StravaFitActivity_ViewBinding implements Unbinder {
  private StravaFitActivity target;

  @UiThread
  public StravaFitActivity_ViewBinding(StravaFitActivity target) {
    // Delegating with the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StravaFitActivity_ViewBinding(StravaFitActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // btn_keep must be a Button, or the type check stops binding.
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StravaFitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the three fields in binding order once the target is cleared.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mBtnKeep = null;
  }
}
