/*
 * Fills eight view fields of TakePictureActivity from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as that root, so it can only succeed after
 * the activity's content view is set. Each lookup is required: a missing id or a view of another
 * type makes it throw, and the message names the field. unbind works only once, because it drops
 * its own reference before it nulls the fields.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Butter Knife binder for TakePictureActivity: fills its view fields by id, and unbind clears them.
 */
public class TakePictureActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind has run, and that null is how a second unbind
   * is detected.
   */
  private TakePictureActivity target;

  @UiThread
  public TakePictureActivity_ViewBinding(TakePictureActivity target) {
    // The decor view is the root of the whole window, so each id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePictureActivity_ViewBinding(TakePictureActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception raised when the id is missing or the
    // view has the wrong type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewFinder = Utils.findRequiredViewAsType(source, R.id.viewFinder, "field 'mViewFinder'", PreviewView.class);
    target.mCameraCaptureButton = Utils.findRequiredViewAsType(source, R.id.cameraCaptureButton, "field 'mCameraCaptureButton'", RelativeLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mIvBack = null;
    target.mIvAction = null;
    target.mTvTitle = null;
    target.mViewFinder = null;
    target.mCameraCaptureButton = null;
    target.mRoot = null;
    target.mTvCountDown = null;
    target.mImageView = null;
  }
}
