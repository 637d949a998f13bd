/*
 * Binds eight views of the notification-reminder screen into NotificationRemindActivity, including
 * two switches, a restart-notification text and a plain view. The lookups run in order against the
 * given view tree, normally the decor view, so the content view must be set beforehand. A missing
 * id or wrong class stops binding with an exception. unbind nulls the target and then each of the
 * eight fields, and it throws if called again.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Butter Knife binder for NotificationRemindActivity: fills its view fields by id, and unbind clears them.
 */
public class NotificationRemindActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it and uses that to reject a second call.
   */
  private NotificationRemindActivity target;

  @UiThread
  public NotificationRemindActivity_ViewBinding(NotificationRemindActivity target) {
    // Uses the window's decor view, so this must run after the activity sets its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationRemindActivity_ViewBinding(NotificationRemindActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // sw_all_switch and sw_switch are two distinct switches; each id must resolve to a Switch.
    target.mSwAllSwitch = Utils.findRequiredViewAsType(source, R.id.sw_all_switch, "field 'mSwAllSwitch'", Switch.class);
    target.mSwSwitch = Utils.findRequiredViewAsType(source, R.id.sw_switch, "field 'mSwSwitch'", Switch.class);
    // tv_restart_notification fills mRestartNotification and must be a TextView.
    target.mRestartNotification = Utils.findRequiredViewAsType(source, R.id.tv_restart_notification, "field 'mRestartNotification'", TextView.class);
    // This layout's list id is recycler_view with an underscore, not the recyclerView id used by
    // the other reminder screens.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Untyped lookup: only the id's presence is checked, so any widget class is accepted for
    // mView.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeat unbind fails at the guard.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mSwAllSwitch = null;
    target.mSwSwitch = null;
    target.mRestartNotification = null;
    target.mRecyclerView = null;
    target.mView = null;
  }
}
