/*
 * Finds nine views of a CustomWatchGalleryActivity in a root view and stores them in its fields;
 * unbind sets all those fields back to null.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

public class CustomWatchGalleryActivity_ViewBinding implements Unbinder {
  private CustomWatchGalleryActivity target;

  /**
   * Uses the window's decor view as the root, so every bound view must be in the activity's
   * current layout.
   */
  @UiThread public CustomWatchGalleryActivity_ViewBinding(CustomWatchGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public CustomWatchGalleryActivity_ViewBinding(CustomWatchGalleryActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    target.mIvWatchFace = Utils.findRequiredViewAsType(source, R.id.iv_watch_face, "field 'mIvWatchFace'", ImageView.class);
    target.mSyncButton = Utils.findRequiredViewAsType(source, R.id.btn_sync_dial, "field 'mSyncButton'", Button.class);
    target.mIvWatchStyle = Utils.findRequiredViewAsType(source, R.id.iv_watch_style, "field 'mIvWatchStyle'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHorizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_horizontal, "field 'mHorizontalRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    CustomWatchGalleryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAction = null;
    target.mIvWatchFace = null;
    target.mSyncButton = null;
    target.mIvWatchStyle = null;
    target.mRelativeLayout = null;
    target.mRecyclerView = null;
    target.mHorizontalRecyclerView = null;
  }
}
