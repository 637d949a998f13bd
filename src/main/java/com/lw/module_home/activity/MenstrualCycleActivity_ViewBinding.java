/*
 * Looks up twenty-two views of the menstrual cycle screen, among them a CalendarView, two cards
 * and three symptom lists, and writes each into the activity's field of the same name. unbind sets
 * all of them back to null. Here the resource ids carry the field names themselves, such as
 * R.id.mIvBack, unlike the snake_case ids of the other screens. Renaming a field therefore needs
 * the matching id renamed in the layout. Every view is required: if any id is absent or holds
 * another view class, construction throws before the activity can use any field.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.lw.module_home.R;

/**
 * Butter Knife binder for MenstrualCycleActivity: fills its view fields by id, and unbind clears them.
 */
public class MenstrualCycleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state is the only guard against
   * unbinding twice.
   */
  private MenstrualCycleActivity target;

  @UiThread
  public MenstrualCycleActivity_ViewBinding(MenstrualCycleActivity target) {
    // Searches from the window's decor view, so this constructor only works once the activity's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenstrualCycleActivity_ViewBinding(MenstrualCycleActivity target, View source) {
    this.target = target;

    // Each call finds the view under source and casts it to the class given. It throws, naming the
    // quoted field in its message, when the view is missing or of another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.mTvData, "field 'mTvData'", TextView.class);
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.mTvPeriod, "field 'mTvPeriod'", TextView.class);
    target.mTvNowState = Utils.findRequiredViewAsType(source, R.id.mTvNowState, "field 'mTvNowState'", TextView.class);
    target.mTvCalendar = Utils.findRequiredViewAsType(source, R.id.mTvCalendar, "field 'mTvCalendar'", TextView.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.mTvRecord, "field 'mTvRecord'", TextView.class);
    target.mPeriodStart = Utils.findRequiredViewAsType(source, R.id.mPeriodStart, "field 'mPeriodStart'", TextView.class);
    target.mPeriodEnd = Utils.findRequiredViewAsType(source, R.id.mPeriodEnd, "field 'mPeriodEnd'", TextView.class);
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.mIvAction, "field 'mIvAction'", ImageView.class);
    // mMenstrualSetting and mCvSymptom must be CardView in the layout. Another container at these
    // ids would fail the cast.
    target.mMenstrualSetting = Utils.findRequiredViewAsType(source, R.id.mMenstrualSetting, "field 'mMenstrualSetting'", CardView.class);
    // The calendar is the com.haibin.calendarview class, not the framework CalendarView that has
    // the same simple name.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.mCalendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCvSymptom = Utils.findRequiredViewAsType(source, R.id.mCvSymptom, "field 'mCvSymptom'", CardView.class);
    target.mPainRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPainRecyclerView, "field 'mPainRecyclerView'", RecyclerView.class);
    target.mFlowRecyclerView = Utils.findRequiredViewAsType(source, R.id.mFlowRecyclerView, "field 'mFlowRecyclerView'", RecyclerView.class);
    target.mColourRecyclerView = Utils.findRequiredViewAsType(source, R.id.mColourRecyclerView, "field 'mColourRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvRed = Utils.findRequiredViewAsType(source, R.id.mTvRed, "field 'mTvRed'", TextView.class);
    target.mTvTransparentRed = Utils.findRequiredViewAsType(source, R.id.mTvTransparentRed, "field 'mTvTransparentRed'", TextView.class);
    target.mTvSkyBlue = Utils.findRequiredViewAsType(source, R.id.mTvSkyBlue, "field 'mTvSkyBlue'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mTvToToday = Utils.findRequiredViewAsType(source, R.id.mTvToToday, "field 'mTvToToday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenstrualCycleActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The set of fields nulled must match the set bound in the constructor, or a view reference
    // outlives the unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvData = null;
    target.mTvPeriod = null;
    target.mTvNowState = null;
    target.mTvCalendar = null;
    target.mTvRecord = null;
    target.mPeriodStart = null;
    target.mPeriodEnd = null;
    target.mIvAction = null;
    target.mMenstrualSetting = null;
    target.mCalendarView = null;
    target.mCvSymptom = null;
    target.mPainRecyclerView = null;
    target.mFlowRecyclerView = null;
    target.mColourRecyclerView = null;
    target.mLinearLayout = null;
    target.mTvRed = null;
    target.mTvTransparentRed = null;
    target.mTvSkyBlue = null;
    target.mRelativeLayout = null;
    target.mTvToToday = null;
  }
}
