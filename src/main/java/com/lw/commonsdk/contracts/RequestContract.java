package com.lw.commonsdk.contracts;

import com.lw.commonsdk.rx.DisposableHolder;
import com.lw.commonsdk.rx.LoadingView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base MVP contract: the request states every screen can show, and the presenter that drives them.
 */
public interface RequestContract {

    /**
     * Request states. Every callback has an empty default, so a view overrides only what it shows.
     */
    interface View extends LoadingView {
        /**
         * A request has started.
         */
        default void loading() {
        }

        /**
         * The request finished and its data was rendered.
         */
        default void complete() {
        }

        /**
         * There is no network connection.
         */
        default void offline() {
        }

        /**
         * The request succeeded but brought no data; the message says what is missing.
         */
        default void empty(CharSequence message) {
        }

        /**
         * The request failed.
         */
        default void failure(Throwable throwable) {
        }
    }

    /**
     * Holds the view it renders to and the subscriptions it started. The screen that owns the
     * presenter sets mView and calls dispose when it goes away.
     */
    class Presenter<V extends View> implements DisposableHolder {
        public V mView;

        private CompositeDisposable mCompositeDisposable;

        /**
         * Keeps a subscription so that dispose cancels it.
         */
        @Override
        public void addDisposable(Disposable disposable) {
            if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
                mCompositeDisposable = new CompositeDisposable();
            }
            mCompositeDisposable.add(disposable);
        }

        /**
         * Cancels every subscription kept by addDisposable. The view stays set, so late callbacks
         * that still arrive do not fail on a null view.
         */
        public void dispose() {
            if (mCompositeDisposable != null) {
                mCompositeDisposable.dispose();
                mCompositeDisposable = null;
            }
        }
    }
}
