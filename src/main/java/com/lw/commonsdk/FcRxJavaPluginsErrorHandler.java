/*
 * Acts as a global RxJavaPlugins error consumer. A set of exception classes, given at
 * construction, decides whether an error reaching the handler is dropped or rethrown.
 */
package com.lw.commonsdk;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.util.Set;

/**
 * Global RxJava error handler: errors no subscriber could take are unwrapped; those of an ignored
 * class (or caused by one) are logged and dropped, any other is rethrown.
 */
public class FcRxJavaPluginsErrorHandler implements Consumer<Throwable> {

    private final Set<Class<? extends Throwable>> mIgnoreExceptions;

    public FcRxJavaPluginsErrorHandler(Set<Class<? extends Throwable>> ignoreExceptions) {
        mIgnoreExceptions = ignoreExceptions;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Throwable error = throwable;
        // Only one wrapper level is removed, and only when that wrapper has a cause.
        if ((error instanceof UndeliverableException || error instanceof OnErrorNotImplementedException)
                && error.getCause() != null) {
            error = error.getCause();
        }
        // Checks the error and each cause down its chain, so an ignored class also matches when
        // wrapped; for example, a RuntimeException caused by an ignored IOException is dropped.
        for (Throwable t = error; t != null; t = t.getCause()) {
            for (Class<? extends Throwable> ignored : mIgnoreExceptions) {
                if (ignored.isInstance(t)) {
                    LogUtils.w("ignored rx error: " + error);
                    return;
                }
            }
            if (t.getCause() == t) {
                break;
            }
        }
        // Throwables that are not Exceptions are wrapped, because accept may only throw Exception.
        if (error instanceof Exception) {
            throw (Exception) error;
        }
        throw new Exception(error);
    }
}
