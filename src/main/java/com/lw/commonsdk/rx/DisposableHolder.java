package com.lw.commonsdk.rx;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions a presenter starts, so they end with it (RequestContract.Presenter).
 */
public interface DisposableHolder {
    void addDisposable(Disposable disposable);
}
