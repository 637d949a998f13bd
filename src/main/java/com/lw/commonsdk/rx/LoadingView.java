package com.lw.commonsdk.rx;

/**
 * A view that shows a request in progress (RequestContract.View).
 */
public interface LoadingView {
    void loading();

    void complete();
}
