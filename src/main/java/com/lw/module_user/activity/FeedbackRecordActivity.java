/*
 * Lists the user's past feedback entries in a pull-to-refresh list with no paging. The first load
 * and each pull ask the presenter for records. renderFeedbackRecord then receives them, stops the
 * spinner, posts a RefreshEvent, stores the current time as the feedback last time, and builds a
 * footer whose text depends on the record count.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.lw.module_user.R2;
import com.lw.module_user.adapter.FeedbackRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 意见反馈记录
 */
public class FeedbackRecordActivity extends BaseRequestActivity<UserContract.Presenter> implements
        OnRefreshListener, UserContract.View {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    private FeedbackRecordAdapter mFeedbackRecordAdapter;
    /**
     * Footer label. It is assigned only inside renderFooter, so it stays null until the first
     * result arrives.
     */
    private TextView mTvCount;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_smart_refresh_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(getString(R.string.public_historical_feedback));
        mFeedbackRecordAdapter = new FeedbackRecordAdapter();
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mFeedbackRecordAdapter);
        // The first load passes true and pull-to-refresh passes false.
        mRequestPresenter.getFeedbackRecord(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRequestPresenter.getFeedbackRecord(false);
    }

    @Override
    public void renderFeedbackRecord(List<FeedbackRecordModel> modelList) {
        // Stops the refresh indicator after a 2000 ms delay rather than at once.
        mSmartRefresh.finishRefresh(2000);
        EventBus.getDefault().post(new RefreshEvent(11, true));
        SharedPreferencesUtil.getInstance().setFeedbackLastTime(System.currentTimeMillis());
        // The footer must be built before the count checks below, because renderFooter is what
        // assigns mTvCount; each call inflates a new footer view.
        mFeedbackRecordAdapter.setFooterView(renderFooter());
        // With 0 records the empty layout is shown and the footer text stays as inflated. With 20
        // records the text is formatted with 15. With 15 or fewer the all-records text is shown.
        if (modelList.size() == 0) {
            mFeedbackRecordAdapter.setEmptyView(R.layout.public_state_layout_empty);
        } else if (modelList.size() > 15) {
            mTvCount.setText(getString(R.string.public_distinguished_data, 15));
        } else {
            mTvCount.setText(R.string.public_the_above_is_all_records);
        }
        mFeedbackRecordAdapter.setList(modelList);
    }

    private View renderFooter() {
        View view = LayoutInflater.from(this).inflate(R.layout.public_state_no_more_data,
                mRecyclerView, false);
        mTvCount = view.findViewById(R.id.text_view);
        LinearLayout mLlRoot = view.findViewById(R.id.ll_root);
        // Gives the footer the divider color as its background.
        mLlRoot.setBackgroundResource(R.color.public_divider);
        return view;
    }
}
