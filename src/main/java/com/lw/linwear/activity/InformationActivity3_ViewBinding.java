/*
 * Copies twelve views from InformationActivity3's layout into its fields and nulls them again in
 * unbind. These include the VcScaleRulerView ruler, the height text views and the metric and
 * imperial buttons. The one-argument constructor searches the activity window's decor view, so the
 * layout must be set first. Each lookup is required and throws IllegalStateException if the id is
 * missing or the view is not of the stated class.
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

import com.lw.commonsdk.weight.VcScaleRulerView;
import com.lw.linwear.R;

/**
 * Butter Knife binder for InformationActivity3: fills its view fields by id, and unbind clears them.
 */
public class InformationActivity3_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards makes another unbind throw.
   */
  private InformationActivity3 target;

  @UiThread
  public InformationActivity3_ViewBinding(InformationActivity3 target) {
    // The decor view is the search root, so binding before setContentView makes the first lookup
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity3_ViewBinding(InformationActivity3 target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    // The cast accepts a VcScaleRulerView or a subclass; any other view under vcRuleView fails
    // here with a message naming vcScaleRulerView.
    target.vcScaleRulerView = Utils.findRequiredViewAsType(source, R.id.vcRuleView, "field 'vcScaleRulerView'", VcScaleRulerView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvHeightTop = Utils.findRequiredViewAsType(source, R.id.tv_height_top, "field 'mTvHeightTop'", TextView.class);
    target.mTvHeightBottom = Utils.findRequiredViewAsType(source, R.id.tv_height_bottom, "field 'mTvHeightBottom'", TextView.class);
    target.mBtnMetric = Utils.findRequiredViewAsType(source, R.id.btn_metric, "field 'mBtnMetric'", Button.class);
    target.mBtnImperial = Utils.findRequiredViewAsType(source, R.id.btn_imperial, "field 'mBtnImperial'", Button.class);
    target.mTvHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'mTvHeightUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity3 target = this.target;
    // Guards against a double unbind, because the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings end.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvPageTitle = null;
    target.mTvContentTitle = null;
    target.mBtnKeep = null;
    target.vcScaleRulerView = null;
    target.mTvHeight = null;
    target.mTvHeightTop = null;
    target.mTvHeightBottom = null;
    target.mBtnMetric = null;
    target.mBtnImperial = null;
    target.mTvHeightUnit = null;
  }
}
