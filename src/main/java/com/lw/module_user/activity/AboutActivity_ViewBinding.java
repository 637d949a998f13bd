/*
 * Binds the about screen's back icon, title, logo, version-update row, app name, app version and
 * type text into the activity by id. With one argument, the window's decor view is the root
 * searched. unbind nulls all seven fields and throws if repeated.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;

/**
 * Butter Knife binder for AboutActivity: fills its view fields by id, and unbind clears them.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Passing the decor view lets ids anywhere in the window's inflated content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // The version-update row is fetched as a plain View with no type check, so any widget with
    // that id satisfies it.
    target.mVersionUpdate = Utils.findRequiredView(source, R.id.about_version_update, "field 'mVersionUpdate'");
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.about_tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_app_version, "field 'mTvAppVersion'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are cleared in binding order after the target reference is dropped.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvLogo = null;
    target.mVersionUpdate = null;
    target.mTvAppName = null;
    target.mTvAppVersion = null;
    target.mTvType = null;
  }
}
