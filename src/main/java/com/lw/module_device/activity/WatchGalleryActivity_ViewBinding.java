/*
 * Binds six view fields of WatchGalleryActivity, among them a SegmentTabLayout and a ViewPager, to
 * views in a root and releases them on unbind. Binding must follow layout inflation, because every
 * lookup is required and fails on a missing id. A second unbind throws instead of running again.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.tab.SegmentTabLayout;
import com.lw.module_device.R;

/**
 * Butter Knife binder for WatchGalleryActivity: fills its view fields by id, and unbind clears them.
 */
public class WatchGalleryActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields. It is set to null to mark that the bindings were cleared.
   */
  private WatchGalleryActivity target;

  @UiThread
  public WatchGalleryActivity_ViewBinding(WatchGalleryActivity target) {
    // Delegates with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchGalleryActivity_ViewBinding(WatchGalleryActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The field name and the id differ here. The id decides which view is found. The field name
    // only decides which member is assigned and what the error message says.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.segment_tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchGalleryActivity target = this.target;
    // An activity that was already released is not touched again. The call fails instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mIvAction = null;
    target.mViewPager = null;
    target.mTvAction = null;
  }
}
