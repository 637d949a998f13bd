/*
 * Binds one row per sleep stage with its name, duration, percentage and a low, normal or high
 * rating, plus a coloured percentage bar. The rating comes from stage-specific thresholds on the
 * percentage, except for stage 3, which is rated on duration. Implementing DraggableModule lets
 * the adapter library attach its drag support to this list.
 */
package com.lw.module_home.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.weight.BarPercentView;
import com.lw.module_home.R;

import java.text.DecimalFormat;

public class SleepRecordAdapter extends BaseQuickAdapter<SleepModel, BaseViewHolder> implements DraggableModule {
    public SleepRecordAdapter() {
        super(R.layout.home_item_sleep_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SleepModel item) {
        // Normal is the fallback, and only stage 3 can keep it.
        String stateText = StringUtils.getString(R.string.public_normal);
        long time = item.getSleepTime();
        float percentage = item.getPercentage();
        String title;
        int titleColor;
        // Stage 1 rates below 13% low and from 13% up to 33% normal; stage 2 uses 25% and 71%; any
        // other stage uses 16% and 36%. Values at or above the upper bound are high.
        switch (item.getSleepState()) {
            case 1:
                title = StringUtils.getString(R.string.public_deep_sleep);
                titleColor = ColorUtils.getColor(R.color.public_deep_sleep);
                float percent1 = percentage * 100;
                stateText = percent1 < 13 ? StringUtils.getString(R.string.public_low) :
                        (13 <= percent1 && percent1 < 33) ? StringUtils.getString(R.string.public_normal) : StringUtils.getString(R.string.public_high);
                break;
            case 2:
                title = StringUtils.getString(R.string.public_light_sleep);
                titleColor = ColorUtils.getColor(R.color.public_light_sleep);
                float percent2 = percentage * 100;
                stateText = percent2 < 25 ? StringUtils.getString(R.string.public_low) :
                        (25 <= percent2 && percent2 < 71) ? StringUtils.getString(R.string.public_normal) : StringUtils.getString(R.string.public_high);
                break;
            case 3:
                title = StringUtils.getString(R.string.public_revive);
                titleColor = ColorUtils.getColor(R.color.public_colorPrimary);
                // 1000 * 60 * 20 is 1,200,000, twenty minutes in milliseconds. A longer stage 3 is
                // rated high, otherwise it stays normal.
                if(time > 1000 * 60 * 20){
                    stateText = StringUtils.getString(R.string.public_high);
                }
                break;

            default:
                title = StringUtils.getString(R.string.public_eye_movement);
                titleColor = ColorUtils.getColor(R.color.public_eye_movement);
                float v = percentage * 100;
                stateText = v < 16 ? StringUtils.getString(R.string.public_low) :
                        (16 <= v && v < 36) ? StringUtils.getString(R.string.public_normal) : StringUtils.getString(R.string.public_high);
                break;
        }
        // DecimalFormat("0") and Math.rint both round halves to even, so the text and the bar
        // agree: 0.125 gives 12.5, which is shown as 12% and drawn as 12.
        DecimalFormat format = new DecimalFormat("0");
        String format1 = format.format(percentage * 100);
        helper.setText(R.id.tv_sleep_state, title)
                .setText(R.id.tv_sleep_time, DateUtil.getHourMinute(time))
                .setText(R.id.tv_sleep_percent, format1 + "%（" + stateText + "）");
        BarPercentView barPercentView = helper.getView(R.id.bar_percent);
        barPercentView.setProgressColor(titleColor);
        barPercentView.setPercentage((float) Math.rint(percentage * 100));
    }
}
