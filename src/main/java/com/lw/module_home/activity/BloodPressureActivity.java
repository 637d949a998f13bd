package com.lw.module_home.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.PublicListModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;

import java.util.List;

/**
 * The day's blood pressure readings, systolic over diastolic.
 */
public class BloodPressureActivity extends HomeDetailActivity {
    private final BaseQuickAdapter<PublicListModel, BaseViewHolder> mAdapter = new BaseQuickAdapter<PublicListModel, BaseViewHolder>(R.layout.home_item_record) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, PublicListModel item) {
            holder.setText(R.id.tv_title, DateUtil.format(item.getTime(), 6))
                    .setText(R.id.tv_notes, item.getSb() + "/" + item.getDb() + " mmHg");
        }
    };

    @Override
    protected int getTitleRes() {
        return R.string.public_blood_pressure;
    }

    @Override
    protected void load() {
        mRecyclerView.setAdapter(mAdapter);
        mRequestPresenter.getBloodPressureData(mCalendar.getTimeInMillis());
    }

    @Override
    public void renderBloodPressureData(List<PublicListModel> entities) {
        // One model of type 2 stands for a day without readings.
        boolean empty = entities.size() == 1 && entities.get(0).getType() == 2;
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mAdapter.setList(empty ? null : entities);
    }
}
