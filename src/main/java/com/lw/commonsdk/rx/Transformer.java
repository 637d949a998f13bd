package com.lw.commonsdk.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Thread switching for requests: work on io, results on the main thread.
 */
public class Transformer {

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As schedulersTransformer, and the view shows loading from subscription until the request
     * ends. Each result is held back delayMillis so a quick answer does not flash the loading state.
     */
    public static <T> ObservableTransformer<T, T> transformer(LoadingView view, long delayMillis) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .delay(delayMillis, TimeUnit.MILLISECONDS, true)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.loading())
                .doFinally(view::complete);
    }
}
