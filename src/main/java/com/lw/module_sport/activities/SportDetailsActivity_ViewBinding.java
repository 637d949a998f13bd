/*
 * Wires the activity's header and tab views: a RelativeLayout, back icon, title text, TabLayout
 * and ViewPager are found by id and written into the activity's fields. The one-argument
 * constructor searches the window's decor view and delegates to the two-argument one. unbind nulls
 * the same five fields and throws on a repeat call.
 */
package com.lw.module_sport.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lw.module_sport.R;

/**
 * Butter Knife binder for SportDetailsActivity: fills its view fields by id, and unbind clears them.
 */
public class SportDetailsActivity_ViewBinding implements Unbinder {
  private SportDetailsActivity target;

  @UiThread
  public SportDetailsActivity_ViewBinding(SportDetailsActivity target) {
    // The decor view holds the whole window, so the ids must already be inflated, which means the
    // content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportDetailsActivity_ViewBinding(SportDetailsActivity target, View source) {
    this.target = target;

    // The lookups run in order; if any id is missing, the exception stops binding and the fields
    // after it stay unset.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This clears exactly the five fields the constructor filled, so a field added on one side
    // must also be added on the other.
    target.mRelativeLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
