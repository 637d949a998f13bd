package com.lw.commonsdk.contracts.views;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.weight.netwrok.StateLayout;

/**
 * Shows a screen's request states in its StateLayout. A screen without that layout passes null,
 * and then the states are not shown.
 */
public class NetworkStatusRequestView implements RequestContract.View {
    private final StateLayout mStateLayout;

    public NetworkStatusRequestView(StateLayout stateLayout) {
        mStateLayout = stateLayout;
    }

    @Override
    public void loading() {
        if (mStateLayout != null) {
            mStateLayout.showLoading();
        }
    }

    @Override
    public void complete() {
        if (mStateLayout != null) {
            mStateLayout.showContent();
        }
    }

    @Override
    public void offline() {
        if (mStateLayout != null) {
            mStateLayout.showOffline();
        }
    }

    @Override
    public void empty(CharSequence message) {
        if (mStateLayout != null) {
            mStateLayout.showEmpty(message);
        }
    }

    @Override
    public void failure(Throwable throwable) {
        if (mStateLayout != null) {
            // The error's own text is for logs, not for the screen.
            mStateLayout.showError(null);
        }
    }
}
