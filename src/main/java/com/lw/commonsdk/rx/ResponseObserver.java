package com.lw.commonsdk.rx;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.entities.BaseResponseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a server answer. A code of 200 goes to successful, any other code to failure (which
 * shows the server's message); transport errors go to onError. The subscription is handed to the
 * owner so it ends with the presenter.
 */
public abstract class ResponseObserver<T extends BaseResponseEntity> implements Observer<T> {

    private final DisposableHolder mHolder;

    public ResponseObserver(DisposableHolder holder) {
        mHolder = holder;
    }

    public abstract void successful(T entity);

    public void failure(int code, String message) {
        if (message != null && !message.isEmpty()) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mHolder != null) {
            mHolder.addDisposable(d);
        }
    }

    @Override
    public void onNext(T entity) {
        if (entity.isSuccess()) {
            successful(entity);
        } else {
            failure(entity.getCode(), entity.getMessage());
        }
    }

    @Override
    public void onError(Throwable t) {
        LogUtils.e("request failed: " + t);
    }

    @Override
    public void onComplete() {
    }
}
