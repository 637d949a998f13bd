/*
 * Finds the back icon, title and content text of the remarks screen by id and assigns them to the
 * activity's fields. Construction fails if any of them is missing or of another type. unbind nulls
 * the three fields and may be called only once.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

/**
 * Butter Knife binder for MenstrualRemarksActivity: fills its view fields by id, and unbind clears them.
 */
public class MenstrualRemarksActivity_ViewBinding implements Unbinder {
  private MenstrualRemarksActivity target;

  @UiThread
  public MenstrualRemarksActivity_ViewBinding(MenstrualRemarksActivity target) {
    // Binding against the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenstrualRemarksActivity_ViewBinding(MenstrualRemarksActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenstrualRemarksActivity target = this.target;
    // A repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
