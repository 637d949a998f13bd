/*
 * Looks up the view with id recyclerView under the given root and stores it, cast to RecyclerView,
 * in the fragment's mRecyclerView field. unbind hands that reference back once and refuses every
 * later call.
 */
package com.lw.module_home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

/**
 * Butter Knife binder for CalorieFragment: fills its view fields by id, and unbind clears them.
 */
public class CalorieFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and the first unbind nulls it, so it also records whether the binder
   * is already spent.
   */
  private CalorieFragment target;

  @UiThread
  public CalorieFragment_ViewBinding(CalorieFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalorieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
