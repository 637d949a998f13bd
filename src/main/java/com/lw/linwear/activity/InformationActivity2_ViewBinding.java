/*
 * Copies six views from InformationActivity2's layout into its fields, including the FrameLayout,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view, so the
 * layout must be set first. Any missing id or wrong view class throws IllegalStateException.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

/**
 * Butter Knife binder for InformationActivity2: fills its view fields by id, and unbind clears them.
 */
public class InformationActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; its null value is what makes a second
   * unbind throw.
   */
  private InformationActivity2 target;

  @UiThread
  public InformationActivity2_ViewBinding(InformationActivity2 target) {
    // Delegates with the decor view; calling this before setContentView leaves the ids unfound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity2_ViewBinding(InformationActivity2 target, View source) {
    this.target = target;

    // The description string appears only in the exception raised when this lookup fails.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvPageTitle = null;
    target.mTvContentTitle = null;
    target.mBtnKeep = null;
    target.mFrameLayout = null;
  }
}
