/*
 * Copies ResetPasswordActivity's back image, title, label, two password input views and keep
 * button from its layout into its fields, and nulls them in unbind. The one-argument constructor
 * searches the window's decor view, so the layout must already be set.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

/**
 * Butter Knife binder for ResetPasswordActivity: fills its view fields by id, and unbind clears them.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // The field is named mBack even though the id is iv_back.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvResetPwdLabel = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_label, "field 'mTvResetPwdLabel'", TextView.class);
    // findRequiredView only checks that the id exists and returns a plain View, so any widget type
    // fits these two input views; a missing id still throws.
    target.mViewInputPassword = Utils.findRequiredView(source, R.id.view_input_password, "field 'mViewInputPassword'");
    target.mViewConfirmPassword = Utils.findRequiredView(source, R.id.view_confirm_password, "field 'mViewConfirmPassword'");
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A repeat unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTvTitle = null;
    target.mTvResetPwdLabel = null;
    target.mViewInputPassword = null;
    target.mViewConfirmPassword = null;
    target.mBtnKeep = null;
  }
}
