/*
 * Implements the list contract by pushing data into whatever BaseQuickAdapter the RecyclerView
 * holds at call time, then closing the SmartRefreshLayout's pending refresh or load more. noMore
 * inflates a footer view at most once and keeps it in mNotMoreFooter until refresh or empty
 * removes it, so those three methods share that field. Every callback ends the layout's state even
 * when the list has no adapter.
 */
package com.lw.commonsdk.contracts.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lw.commonsdk.contracts.RefreshAndLoadMoreContract;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders pages into the list's adapter (a BaseQuickAdapter set on the RecyclerView) and ends the
 * refresh layout's refresh or load more. The empty and "no more data" layouts are optional.
 */
public class RefreshAndLoadMoreView<T> implements RefreshAndLoadMoreContract.View<T> {
    private final RecyclerView mRecyclerView;
    private final RefreshLayout mSmartRefreshLayout;
    private final Context mContext;
    /**
     * 0, the int default, means empty() sets no empty view.
     */
    private int mEmptyLayoutResId;
    /**
     * 0 means noMore adds no footer.
     */
    private int mNotMoreFooterLayoutResId;
    /**
     * Non-null exactly while the footer is attached to the adapter, which keeps a second noMore
     * from adding it twice.
     */
    private View mNotMoreFooter;

    public RefreshAndLoadMoreView(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, Context context) {
        mRecyclerView = recyclerView;
        mSmartRefreshLayout = smartRefreshLayout;
        mContext = context;
    }

    public void setEmptyLayoutResId(int emptyLayoutResId) {
        mEmptyLayoutResId = emptyLayoutResId;
    }

    public void setNotMoreFooterLayoutResId(int notMoreFooterLayoutResId) {
        mNotMoreFooterLayoutResId = notMoreFooterLayoutResId;
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<T, ?> getAdapter() {
        // Read on every call, so a later adapter swap is picked up. Null comes back when no
        // adapter is set, and an adapter that is not a BaseQuickAdapter throws ClassCastException
        // here.
        return (BaseQuickAdapter<T, ?>) mRecyclerView.getAdapter();
    }

    @Override
    public void refresh(List<T> data) {
        BaseQuickAdapter<T, ?> adapter = getAdapter();
        if (adapter != null) {
            // Drops the footer left by an earlier noMore so a fresh first page does not end with
            // it.
            removeNotMoreFooter(adapter);
            adapter.setList(data);
        }
        mSmartRefreshLayout.finishRefresh();
        // Turns load more back on after a refresh that followed noMore.
        mSmartRefreshLayout.setNoMoreData(false);
    }

    @Override
    public void loadMore(List<T> data) {
        BaseQuickAdapter<T, ?> adapter = getAdapter();
        if (adapter != null) {
            adapter.addData(data);
        }
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void noMore() {
        // Stops further load-more triggers until refresh calls setNoMoreData(false).
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        BaseQuickAdapter<T, ?> adapter = getAdapter();
        if (adapter != null && mNotMoreFooterLayoutResId != 0 && mNotMoreFooter == null) {
            mNotMoreFooter = LayoutInflater.from(mContext).inflate(mNotMoreFooterLayoutResId, mRecyclerView, false);
            adapter.addFooterView(mNotMoreFooter);
        }
    }

    @Override
    public void empty(CharSequence message) {
        BaseQuickAdapter<T, ?> adapter = getAdapter();
        if (adapter != null) {
            removeNotMoreFooter(adapter);
            adapter.setList(new ArrayList<>());
            if (mEmptyLayoutResId != 0) {
                adapter.setEmptyView(mEmptyLayoutResId);
            }
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void complete() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void failure(Throwable throwable) {
        // false marks the refresh and the load as failed rather than done. The throwable is never
        // read, which is why offline can pass null.
        mSmartRefreshLayout.finishRefresh(false);
        mSmartRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void offline() {
        failure(null);
    }

    private void removeNotMoreFooter(BaseQuickAdapter<T, ?> adapter) {
        if (mNotMoreFooter != null) {
            adapter.removeFooterView(mNotMoreFooter);
            mNotMoreFooter = null;
        }
    }
}
