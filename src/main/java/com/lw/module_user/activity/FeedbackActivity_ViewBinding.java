/*
 * Wires the feedback screen's back icon, title, text input, records link and save button into the
 * activity's fields by id. The one-argument constructor searches the window's decor view, and the
 * two-argument one performs the five required lookups. unbind clears them again and can be called
 * only once.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;

/**
 * Butter Knife binder for FeedbackActivity: fills its view fields by id, and unbind clears them.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // This uses the decor view, so setContentView must already have inflated the feedback layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // These lookups use R.id, the runtime form of the R2 ids named in the activity's annotations.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvFeedbackRecord = Utils.findRequiredViewAsType(source, R.id.tv_feedback_record, "field 'mTvFeedbackRecord'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The five fields are nulled after the target is cleared, so a later unbind throws instead of
    // repeating the work.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtContent = null;
    target.mTvFeedbackRecord = null;
    target.mBtnKeep = null;
  }
}
