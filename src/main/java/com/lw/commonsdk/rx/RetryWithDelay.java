package com.lw.commonsdk.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes up to maxRetries times, waiting delaySeconds before each try. With
 * networkOnly only network failures (IOException) are retried; other errors pass through at once.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int mMaxRetries;
    private final int mDelaySeconds;
    private final boolean mNetworkOnly;
    private int mRetryCount;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this(maxRetries, delaySeconds, false);
    }

    public RetryWithDelay(int maxRetries, int delaySeconds, boolean networkOnly) {
        mMaxRetries = maxRetries;
        mDelaySeconds = delaySeconds;
        mNetworkOnly = networkOnly;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            if (++mRetryCount <= mMaxRetries && (!mNetworkOnly || throwable instanceof IOException)) {
                return Observable.timer(mDelaySeconds, TimeUnit.SECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
