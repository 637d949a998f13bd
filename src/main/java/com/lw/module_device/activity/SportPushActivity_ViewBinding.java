/*
 * Binds the title, back icon, keep button, list and pull-to-refresh container of the sport-push
 * screen into SportPushActivity. Each lookup searches the given view tree, so the layout must be
 * set first. Binding stops at the first missing id or wrong class. unbind nulls the target and
 * then the five fields, and only one call is allowed.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binder for SportPushActivity: fills its view fields by id, and unbind clears them.
 */
public class SportPushActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; a second unbind sees null and throws.
   */
  private SportPushActivity target;

  @UiThread
  public SportPushActivity_ViewBinding(SportPushActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportPushActivity_ViewBinding(SportPushActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The btn_keep id fills a field named mKeep here, not mBtnKeep, and the quoted description
    // must match it.
    target.mKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mKeep'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // smart_refresh must be a SmartRefreshLayout from the refresh-layout library, or the typed
    // lookup throws IllegalStateException.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard rejects any later call.
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mKeep = null;
    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
