/*
 * Builds one equally wide TextView per title and styles them so the chosen segment is filled with
 * the primary colour and the rest are outlined. mCurrentTab holds the selection; each tab's click
 * handler compares its own position with it to tell a reselect from a select. setCurrentTab itself
 * never calls the listener, so only taps notify it.
 */
package com.lw.commonsdk.weight.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.commonsdk.R;

/**
 * A row of segments, one per title; the current one is filled with the primary colour. A tap on
 * another segment makes it current and tells the listener; a tap on the current one is a reselect.
 */
public class SegmentTabLayout extends LinearLayout {
    /**
     * -1 until tab data is set.
     */
    private int mCurrentTab = -1;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // An effectively final copy, so each click lambda keeps its own index.
            int position = i;
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    if (mListener != null) mListener.onTabReselect(position);
                    return;
                }
                setCurrentTab(position);
                if (mListener != null) mListener.onTabSelect(position);
            });
            // Width 0 with weight 1 shares the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reset before selecting the first tab, so a new set of titles starts on tab 0 without
        // notifying the listener.
        mCurrentTab = -1;
        setCurrentTab(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        int primary = getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Each tab gets a new drawable with a 2 px primary outline, filled only for the chosen
            // one.
            GradientDrawable background = new GradientDrawable();
            background.setStroke(2, primary);
            background.setColor(i == position ? primary : Color.WHITE);
            tab.setBackground(background);
            tab.setTextColor(i == position ? Color.WHITE : primary);
        }
    }
}
