package com.lw.commonsdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built from a content view: the listener fills the view once when the popup is built,
 * and show places it over the middle of the view's activity (show(anchor, x, y) drops it below an
 * anchor, showBottom puts it at the bottom).
 */
public class CustomPopupWindow {

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private final boolean mDisableBack;
    /**
     * Set only while dismiss() runs, so that the back key alone cannot close a popup built with
     * isDisableBack(true).
     */
    private boolean mDismissRequested;

    public static Builder builder() {
        return new Builder();
    }

    public static View inflateView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    private CustomPopupWindow(Builder builder) {
        mContentView = builder.mContentView;
        mDisableBack = builder.mDisableBack;
        mPopupWindow = new PopupWindow(mContentView,
                builder.mWidthWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                builder.mHeightWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                builder.mFocus) {
            @Override
            public void dismiss() {
                if (mDisableBack && !mDismissRequested) {
                    return;
                }
                super.dismiss();
            }
        };
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouch);
        mPopupWindow.setBackgroundDrawable(builder.mBackgroundDrawable != null ? builder.mBackgroundDrawable : new ColorDrawable(0));
        if (builder.mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.mAnimationStyle);
        }
        if (builder.mListener != null) {
            builder.mListener.initPopupView(mContentView);
        }
    }

    public void show() {
        View parent = getParent();
        if (parent != null) {
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void show(View anchor, int xOffset, int yOffset) {
        if (getParent() != null) {
            mPopupWindow.showAsDropDown(anchor, xOffset, yOffset);
        }
    }

    public CustomPopupWindow showBottom() {
        View parent = getParent();
        if (parent != null) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    public void dismiss() {
        mDismissRequested = true;
        try {
            mPopupWindow.dismiss();
        } finally {
            mDismissRequested = false;
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public CustomPopupWindow setOutsideTouchable(boolean touchable) {
        mPopupWindow.setOutsideTouchable(touchable);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update();
        }
        return this;
    }

    /**
     * The decor view of the activity the content view was inflated with, or null when that
     * activity is gone (a popup then is not shown).
     */
    private View getParent() {
        Context context = mContentView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("CustomPopupWindow needs a content view inflated with an activity");
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    public static class Builder {
        private View mContentView;
        private CustomPopupWindowListener mListener;
        private boolean mHeightWrap = true;
        private boolean mWidthWrap = true;
        private boolean mOutsideTouch = true;
        private boolean mFocus = true;
        private boolean mDisableBack;
        private Drawable mBackgroundDrawable;
        private int mAnimationStyle;

        public Builder contentView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * false makes the popup as tall as the window.
         */
        public Builder isHeightWrap(boolean heightWrap) {
            mHeightWrap = heightWrap;
            return this;
        }

        /**
         * false makes the popup as wide as the window.
         */
        public Builder isWidthWrap(boolean widthWrap) {
            mWidthWrap = widthWrap;
            return this;
        }

        /**
         * Whether a touch outside the popup closes it (default true).
         */
        public Builder isOutsideTouch(boolean outsideTouch) {
            mOutsideTouch = outsideTouch;
            return this;
        }

        /**
         * Whether the popup takes focus and key events (default true).
         */
        public Builder isFocus(boolean focus) {
            mFocus = focus;
            return this;
        }

        /**
         * true keeps the popup open on the back key (and on outside touches); only dismiss()
         * closes it.
         */
        public Builder isDisableBack(boolean disableBack) {
            mDisableBack = disableBack;
            return this;
        }

        public Builder backgroundDrawable(Drawable drawable) {
            mBackgroundDrawable = drawable;
            return this;
        }

        public Builder animationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow build() {
            if (mContentView == null) {
                throw new IllegalStateException("contentView is required");
            }
            return new CustomPopupWindow(this);
        }
    }
}
