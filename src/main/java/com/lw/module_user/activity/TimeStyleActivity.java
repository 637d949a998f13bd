/*
 * Shows one row with the current 12-hour or 24-hour clock setting and lets the user change it.
 * Tapping the row sends the presenter the choices 12 and 24, with the current one preselected by
 * index. The presenter's result arrives in renderTimeStyle, which refreshes the row from the
 * stored preference and asks SdkManager to push the settings to the device.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.lw.module_user.R2;

import java.util.ArrayList;
import java.util.List;

/**
 *  修改时间格式
 */
public class TimeStyleActivity extends BaseRequestActivity<UserContract.Presenter> implements UserContract.View, OnItemClickListener {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    private PublicAdapter mPublicAdapter;
    private List<String> mList;
    /**
     * Index into mList of the current style: 1 for 24-hour and 0 for 12-hour, matching the order
     * in which the choices are added.
     */
    private int mCurrentItem;
    private List<PublicEntity> entities;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(iv -> onBackPressed());
        mTvTitle.setText(getString(R.string.public_time_format));
        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);
        mPublicAdapter.setOnItemClickListener(this);

        PublicEntity publicEntity;
        entities = new ArrayList<>();
        // The row label is read from is24TimeStyle when the screen opens, and renderTimeStyle
        // later rewrites the same position 0.
        entities.add(publicEntity = new PublicEntity(0, getString(R.string.public_time_format),
                getString(SharedPreferencesUtil.getInstance().is24TimeStyle() ? R.string.public_24_hour_system : R.string.public_12_hour_system),
                0,false,0));
        mPublicAdapter.setList(entities);
        mList = new ArrayList<>();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (position) {
            case 0: {
                // The list is cleared first, so repeated taps pass exactly the two choices instead
                // of accumulating entries.
                mList.clear();
                mList.add("12");
                mList.add("24");
                mCurrentItem = SharedPreferencesUtil.getInstance().is24TimeStyle() ? 1 : 0 ;
                mRequestPresenter.selectTimeStyle(this, mList, mCurrentItem);
            }
            break;
        }
    }
    @Override
    public void renderTimeStyle(String content) {
        // content is not read. The note comes from is24TimeStyle, so the row shows whatever the
        // preference holds when the callback runs, and the device sync is requested before the row
        // is redrawn.
        PublicEntity publicEntity = mPublicAdapter.getItem(0);
        publicEntity.setNotes(getString(SharedPreferencesUtil.getInstance().is24TimeStyle() ? R.string.public_24_hour_system : R.string.public_12_hour_system));
        SdkManager.getInstance().otherSetting(this);
        mPublicAdapter.setData(0, publicEntity);
    }

}
