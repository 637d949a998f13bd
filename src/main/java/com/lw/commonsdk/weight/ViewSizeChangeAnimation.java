/*
 * Rewrites a view's LayoutParams on every frame, moving width and height linearly from the size
 * the view has when the animation is initialised to the targets given. The start size is read in
 * initialize, so it is the size at start time.
 */
package com.lw.commonsdk.weight;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's width and height from their current size to the given ones.
 */
public class ViewSizeChangeAnimation extends Animation {
    private final View mView;
    private final int mTargetWidth;
    private final int mTargetHeight;
    private int mStartWidth;
    private int mStartHeight;

    /**
     * The targets come height first, then width.
     */
    public ViewSizeChangeAnimation(View view, int targetHeight, int targetWidth) {
        mView = view;
        mTargetHeight = targetHeight;
        mTargetWidth = targetWidth;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mStartWidth = mView.getWidth();
        mStartHeight = mView.getHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // For example, start width 200, target 400 and time 0.25 give 250; the cast truncates
        // fractions.
        params.width = (int) (mStartWidth + (mTargetWidth - mStartWidth) * interpolatedTime);
        params.height = (int) (mStartHeight + (mTargetHeight - mStartHeight) * interpolatedTime);
        mView.setLayoutParams(params);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
