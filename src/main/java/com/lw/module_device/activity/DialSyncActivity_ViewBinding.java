/*
 * Binds the six views of the dial sync screen to fields of a DialSyncActivity, and clears them
 * again in unbind. The popup's views are looked up separately inside DialSyncActivity.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class DialSyncActivity_ViewBinding implements Unbinder {
  private DialSyncActivity target;

  @UiThread
  public DialSyncActivity_ViewBinding(DialSyncActivity target) {
    // Uses the decor view so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialSyncActivity_ViewBinding(DialSyncActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another
    // class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mDialImage = Utils.findRequiredViewAsType(source, R.id.dial_image, "field 'mDialImage'", ImageView.class);
    target.mDialName = Utils.findRequiredViewAsType(source, R.id.dial_name, "field 'mDialName'", TextView.class);
    target.mDownloads = Utils.findRequiredViewAsType(source, R.id.tv_downloads, "field 'mDownloads'", TextView.class);
    target.mKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mKeep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialSyncActivity target = this.target;
    // A second call throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the activity no longer holds its views after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mDialImage = null;
    target.mDialName = null;
    target.mDownloads = null;
    target.mKeep = null;
  }
}
