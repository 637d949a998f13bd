/*
 * Binds each blood pressure reading to a record row. The row title is its time, formatted by
 * DateUtil, and the notes are systolic over diastolic in mmHg.
 */
package com.lw.module_home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.PublicListModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;

/**
 * The day's blood pressure readings: the time, and systolic over diastolic.
 */
public class BloodPressureAdapter extends BaseQuickAdapter<PublicListModel, BaseViewHolder> {
    public BloodPressureAdapter() {
        super(R.layout.home_item_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PublicListModel item) {
        // For example, getSb 120 and getDb 80 join into "120/80 mmHg".
        holder.setText(R.id.tv_title, DateUtil.format(item.getTime(), 6))
                .setText(R.id.tv_notes, item.getSb() + "/" + item.getDb() + " mmHg");
    }
}
