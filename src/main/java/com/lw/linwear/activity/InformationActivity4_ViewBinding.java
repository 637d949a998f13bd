/*
 * Copies ten views from InformationActivity4's layout into its fields and nulls them in unbind.
 * These include the DecimalScaleRulerView weight ruler and the weight text views. The one-argument
 * constructor searches the window's decor view, so the layout must already be set. A missing id or
 * a view of the wrong class throws IllegalStateException.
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

import com.lw.commonsdk.weight.DecimalScaleRulerView;
import com.lw.linwear.R;

/**
 * Butter Knife binder for InformationActivity4: fills its view fields by id, and unbind clears them.
 */
public class InformationActivity4_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private InformationActivity4 target;

  @UiThread
  public InformationActivity4_ViewBinding(InformationActivity4 target) {
    // Must run after setContentView, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity4_ViewBinding(InformationActivity4 target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    // Any DecimalScaleRulerView or subclass passes the cast; anything else at weight_view throws
    // with a message naming mWeightView.
    target.mWeightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'mWeightView'", DecimalScaleRulerView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'mTvWeightUnit'", TextView.class);
    target.mTvWeightLeft = Utils.findRequiredViewAsType(source, R.id.tv_weight_left, "field 'mTvWeightLeft'", TextView.class);
    target.mTvWeightRight = Utils.findRequiredViewAsType(source, R.id.tv_weight_right, "field 'mTvWeightRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity4 target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvPageTitle = null;
    target.mTvContentTitle = null;
    target.mBtnKeep = null;
    target.mWeightView = null;
    target.mTvWeight = null;
    target.mTvWeightUnit = null;
    target.mTvWeightLeft = null;
    target.mTvWeightRight = null;
  }
}
