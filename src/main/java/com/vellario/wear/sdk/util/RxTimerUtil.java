/*
 * Runs a callback on the Android main thread once after a delay or repeatedly at a fixed period,
 * using RxJava observables. Both timer and interval store their subscription in the shared
 * mDisposable, so cancelTimer stops whichever was started last, and starting another one replaces
 * the handle of the earlier one.
 */
package com.vellario.wear.sdk.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {
    public interface RxAction {
        void action(long number);
    }

    /**
     * Holds only the latest subscription; it is set in onSubscribe, before any value arrives.
     */
    Disposable mDisposable;

    /**
     * Calls rxAction once with 0 after the delay, and then the subscription completes.
     */
    public void timer(long milliseconds, final RxAction rxAction) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable mSelf;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mSelf = disposable;
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null)
                            rxAction.action(number);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        // Disposes only if no later timer or interval has replaced mDisposable in
                        // the meantime, so a finishing old timer cannot cancel a newer one.
                        if (mDisposable == mSelf)
                            cancelTimer();
                    }
                });
    }

    /**
     * Calls rxAction with 0, 1, 2 and so on, first after one period and then every period, until
     * cancelTimer disposes it; errors and completion are ignored.
     */
    public void interval(long milliseconds, final RxAction rxAction) {
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null)
                            rxAction.action(number);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing when nothing has been started or the stored subscription is already disposed.
     */
    public void cancelTimer() {
        if (mDisposable != null && mDisposable.isDisposed() == false)
            mDisposable.dispose();
    }

}
