/*
 * Fills three view fields of CardSortActivity from the activity's window or a given root, and
 * nulls them on unbind. Lookups are required, so each id must exist with the stated type once the
 * content view is set. unbind may run only once.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

/**
 * Butter Knife binder for CardSortActivity: fills its view fields by id, and unbind clears them.
 */
public class CardSortActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, and a second call is rejected.
   */
  private CardSortActivity target;

  @UiThread
  public CardSortActivity_ViewBinding(CardSortActivity target) {
    // The decor view covers the whole window, so ids are searched across the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSortActivity_ViewBinding(CardSortActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This id is camelCase recyclerView, unlike the snake_case ids above, and the layout must use
    // exactly that spelling.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSortActivity target = this.target;
    // Unbinding twice throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
