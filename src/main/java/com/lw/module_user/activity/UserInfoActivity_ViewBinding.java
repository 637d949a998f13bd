/*
 * Binds six view fields of a UserInfoActivity to views found by id under a root view, and unbind
 * sets them back to null. The one-argument constructor uses the activity window's decor view as
 * that root, so the content view must already be set before it runs. The binder stores the
 * activity so unbind can reach it, and a binder can be unbound only once.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;

/**
 * Butter Knife binder for UserInfoActivity: fills its view fields by id, and unbind clears them.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAvatars = Utils.findRequiredViewAsType(source, R.id.iv_avatars, "field 'mIvAvatars'", ImageView.class);
    target.mUserAvatars = Utils.findRequiredViewAsType(source, R.id.ll_user_avatars, "field 'mUserAvatars'", LinearLayout.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'mButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind on the same binder ends here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder stops holding the
    // activity even though it no longer needs it.
    this.target = null;

    target.mRecyclerView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAvatars = null;
    target.mUserAvatars = null;
    target.mButton = null;
  }
}
