/*
 * Copies ten views from InformationActivity1's layout into its fields and nulls them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so it must run
 * after the layout is set. The two-argument form accepts any root view. Every lookup is required:
 * a missing id or a view of another class throws and stops construction.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

/**
 * Butter Knife binder for InformationActivity1: fills its view fields by id, and unbind clears them.
 */
public class InformationActivity1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private InformationActivity1 target;

  @UiThread
  public InformationActivity1_ViewBinding(InformationActivity1 target) {
    // Uses the decor view as the search root, so setContentView must come first or the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity1_ViewBinding(InformationActivity1 target, View source) {
    this.target = target;

    // The quoted field name only feeds the IllegalStateException raised when the id is absent or
    // the view cannot be cast to the given class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    target.mLlWoman = Utils.findRequiredViewAsType(source, R.id.ll_woman, "field 'mLlWoman'", LinearLayout.class);
    target.mIvWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'mIvWoman'", ImageView.class);
    target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'mIvMan'", ImageView.class);
    target.mLlMan = Utils.findRequiredViewAsType(source, R.id.ll_man, "field 'mLlMan'", LinearLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity1 target = this.target;
    // A repeat call fails here, since the first unbind already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvPageTitle = null;
    target.mTvContentTitle = null;
    target.mBtnKeep = null;
    target.mLlWoman = null;
    target.mIvWoman = null;
    target.mIvMan = null;
    target.mLlMan = null;
    target.mRoot = null;
  }
}
