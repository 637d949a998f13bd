/*
 * Tracks one state and sets each child's visibility to match: the XML children show only in the
 * content state, a loading view in the loading state, and one shared message view carries the
 * empty, error or offline text. Both overlay views are inflated on first need and added after the
 * content children, so they draw on top and are reused. Every show method goes through setState,
 * which rewrites the visibility of all children each time.
 */
package com.lw.commonsdk.weight.netwrok;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lw.commonsdk.R;

/**
 * Wraps a screen's content (its children in XML) and shows either that content or a loading,
 * empty, error or offline view over the same area.
 */
public class StateLayout extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_OFFLINE = 4;

    private View mLoadingView;
    private View mMessageView;
    private int mState = STATE_CONTENT;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getState() {
        return mState;
    }

    public void showContent() {
        setState(STATE_CONTENT, null);
    }

    public void showLoading() {
        setState(STATE_LOADING, null);
    }

    /**
     * An empty message falls back to the plain "no data" text.
     */
    public void showEmpty(CharSequence message) {
        // Null or "" falls back to the default text.
        setState(STATE_EMPTY, TextUtils.isEmpty(message) ? getContext().getString(R.string.base_no_data) : message);
    }

    public void showError(CharSequence message) {
        setState(STATE_ERROR, TextUtils.isEmpty(message) ? getContext().getString(R.string.base_load_failed) : message);
    }

    public void showOffline() {
        setState(STATE_OFFLINE, getContext().getString(R.string.base_network_unavailable));
    }

    private void setState(int state, CharSequence message) {
        mState = state;
        // Inflated once and added last, so in this FrameLayout it draws over the content.
        if (state == STATE_LOADING && mLoadingView == null) {
            mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.base_state_loading, this, false);
            addView(mLoadingView);
        }
        // A null message marks the loading and content states, which need no message view.
        if (message != null && mMessageView == null) {
            mMessageView = LayoutInflater.from(getContext()).inflate(R.layout.base_state_message, this, false);
            addView(mMessageView);
        }
        if (message != null) {
            ((TextView) mMessageView.findViewById(R.id.base_state_message)).setText(message);
        }
        // Any child other than the two overlays counts as content, including children added later.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible;
            if (child == mLoadingView) {
                visible = state == STATE_LOADING;
            } else if (child == mMessageView) {
                visible = message != null;
            } else {
                visible = state == STATE_CONTENT;
            }
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
