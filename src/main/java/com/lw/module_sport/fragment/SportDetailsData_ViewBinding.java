/*
 * Takes the view with id recyclerView from the given root and stores it as the SportDetailsData
 * fragment's mRecyclerView. unbind clears that field and can be called only once.
 */
package com.lw.module_sport.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_sport.R;

/**
 * Butter Knife binder for SportDetailsData: fills its view fields by id, and unbind clears them.
 */
public class SportDetailsData_ViewBinding implements Unbinder {
  private SportDetailsData target;

  @UiThread
  public SportDetailsData_ViewBinding(SportDetailsData target, View source) {
    this.target = target;

    // The root must contain a RecyclerView with this id, or IllegalStateException is thrown before
    // the field is assigned.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDetailsData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
