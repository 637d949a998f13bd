/*
 * Lists the workout history of one sport type, with pull-to-refresh and paged load-more, and opens
 * the detail screen for a tapped entry. Every request goes through the presenter's getSportData,
 * with this activity as the view. Results arrive in renderSportData and the end of data in
 * renderNoMore. onSuccess or onFail then closes whichever refresh or load-more indicator is
 * running. A refresh reloads page 0 and replaces the list, while a load-more appends the next
 * page.
 */
package com.lw.module_sport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.models.SportModel;
import com.lw.module_sport.R;
import com.lw.module_sport.adapter.SportAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SportHistoryActivity extends BaseRequestActivity<SportContract.Presenter> implements SportContract.View, OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SportAdapter mSportAdapter;
    /**
     * Page number that the next load-more sends. It is set to 1 after the initial load and after
     * each refresh, because those fetch page 0.
     */
    private int page;
    /**
     * 当前选择的类型
     */
    private int type;

    /**
     * @param sportType 运动类型
     */
    public static Intent newInstance(Context context, int sportType) {
        Intent intent = new Intent(context, SportHistoryActivity.class);
        intent.putExtra("sport_type", sportType);
        return intent;
    }

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_smart_refresh_recycler_view;
    }

    @Override
    protected void initialize(Bundle bundle) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        // Without the extra, the list falls back to type 1. The same value is later passed on to
        // the detail screen.
        type = getIntent().getIntExtra("sport_type", 1);
        mTvTitle.setText(R.string.public_history);
        mSportAdapter = new SportAdapter();
        mSportAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mSportAdapter);
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        mSmartRefresh.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据时，底部跟随内容显示
        mSmartRefresh.setEnableLoadMoreWhenContentNotFull(false);//列表不满一页时不开启上拉加载功能
        page = 1;
        // Logging the time here and again in renderSportData brackets the first request in the
        // log.
        LogUtils.d(System.currentTimeMillis());
        // The first load asks for page 0 in refresh mode, so its result replaces the adapter
        // contents.
        mRequestPresenter.getSportData(this, true, 0, type, 0L);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Sends the current page. The counter advances only when a load-more delivers data, so the
        // first load-more sends 1, the next sends 2, and a failed page is requested again.
        mRequestPresenter.getSportData(this, false, page, type, 0L);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mRequestPresenter.getSportData(this, true, 0, type, 0L);
    }

    @Override
    public void renderSportData(List<SportModel> model, boolean refresh) {
        LogUtils.d(System.currentTimeMillis());
        // The refresh flag sent with the request decides whether the rows replace the list or are
        // appended. Only an appended page advances the counter.
        if (refresh) {
            mSportAdapter.setList(model);
        } else {
            mSportAdapter.addData(model);
            page++;
        }
    }

    @Override
    public void renderNoMore() {
        mSmartRefresh.setNoMoreData(true);
    }

    @Override
    public void onSuccess() {
        // Both indicators are finished because the callback does not say whether a refresh or a
        // load-more produced it.
        mSmartRefresh.finishRefresh(true);
        mSmartRefresh.finishLoadMore(true);
    }

    @Override
    public void onFail() {
        mSmartRefresh.finishRefresh(false);
        mSmartRefresh.finishLoadMore(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The detail screen receives the list's sport type, not a type read from the tapped item,
        // together with that item's record id.
        startActivity(SportDetailsActivity.newInstance(this, type, mSportAdapter.getItem(position).getId()));
    }
}
