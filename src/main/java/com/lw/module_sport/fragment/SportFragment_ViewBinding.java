/*
 * Fills ten fields of the sport fragment from the given root: a menu icon, several text views for
 * calendar, distance, calorie, count, title and distance label, a SmartRefreshLayout, a
 * RecyclerView and a date-picker view. Every lookup is required, so a missing id aborts binding
 * with IllegalStateException. unbind nulls all ten fields and rejects a second call.
 */
package com.lw.module_sport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_sport.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binder for SportFragment: fills its view fields by id, and unbind clears them.
 */
public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  @UiThread
  public SportFragment_ViewBinding(SportFragment target, View source) {
    this.target = target;

    // Most ids here carry the sport_ prefix, so these views come from the sport layout rather than
    // the shared header ids used elsewhere.
    target.mIvSportMenu = Utils.findRequiredViewAsType(source, R.id.sport_iv_menu, "field 'mIvSportMenu'", ImageView.class);
    target.mTvCalendar = Utils.findRequiredViewAsType(source, R.id.sport_tv_calendar, "field 'mTvCalendar'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.sport_tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvCalorie = Utils.findRequiredViewAsType(source, R.id.sport_tv_calorie, "field 'mTvCalorie'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.sport_tv_num, "field 'mTvNum'", TextView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.sport_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sport_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSportTitle = Utils.findRequiredViewAsType(source, R.id.sport_tv_sport_title, "field 'mTvSportTitle'", TextView.class);
    // findRequiredView only checks that the view exists and does no cast, so mSelectDate is held
    // as a plain View, and any view type under user_item_select_calendar is accepted.
    target.mSelectDate = Utils.findRequiredView(source, R.id.user_item_select_calendar, "field 'mSelectDate'");
    target.mTvDistanceLabel = Utils.findRequiredViewAsType(source, R.id.sport_tv_distance_label, "field 'mTvDistanceLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the ten fields set above is cleared here; a field bound but left out of this list
    // would keep its view alive.
    target.mIvSportMenu = null;
    target.mTvCalendar = null;
    target.mTvDistance = null;
    target.mTvCalorie = null;
    target.mTvNum = null;
    target.mSmartRefresh = null;
    target.mRecyclerView = null;
    target.mTvSportTitle = null;
    target.mSelectDate = null;
    target.mTvDistanceLabel = null;
  }
}
