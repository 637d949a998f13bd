package com.lw.commonsdk.contracts;

import com.lw.commonsdk.entities.BaseListResponseEntity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A paged list: the first page replaces the list, later pages are appended, and an empty later
 * page means there is no more data.
 */
public interface RefreshAndLoadMoreContract {

    interface View<T> extends RequestContract.View {
        /**
         * The first page, replacing what the list showed.
         */
        default void refresh(List<T> data) {
        }

        /**
         * A later page, appended to the list.
         */
        default void loadMore(List<T> data) {
        }

        /**
         * A later page came back empty.
         */
        default void noMore() {
        }
    }

    /**
     * Subclasses build the request for a page and hand it to setData; the list view set by
     * setModelAndView renders the result.
     */
    abstract class Presenter<T> extends RequestContract.Presenter<RequestContract.View> {
        private View<T> mModelAndView;

        public void setModelAndView(View<T> modelAndView) {
            mModelAndView = modelAndView;
        }

        public abstract void requestRefresh(int classifyType);

        public abstract void requestLoadMore(int classifyType);

        /**
         * Runs the request off the main thread and renders page 1 as a refresh, later pages as
         * load more. An empty page 1 is shown as empty, an empty later page as no more.
         */
        protected void setData(Observable<BaseListResponseEntity<T>> observable, int page) {
            addDisposable(observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        if (mModelAndView == null) {
                            return;
                        }
                        List<T> list = entity.getData() == null ? null : entity.getData().getList();
                        if (page <= 1) {
                            if (list == null || list.isEmpty()) {
                                mModelAndView.empty(null);
                            } else {
                                mModelAndView.refresh(list);
                            }
                        } else if (list == null || list.isEmpty()) {
                            mModelAndView.noMore();
                        } else {
                            mModelAndView.loadMore(list);
                        }
                    }, throwable -> {
                        if (mModelAndView != null) {
                            mModelAndView.failure(throwable);
                        }
                    }));
        }
    }
}
