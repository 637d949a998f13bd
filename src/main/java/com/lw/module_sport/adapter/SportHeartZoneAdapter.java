/*
 * Binds a heart-rate zone row: the zone name, the time spent in the zone, a percentage text and a
 * horizontal bar colored by zone. Each bind builds a new two-layer progress drawable, so a
 * recycled row never keeps another zone's color.
 */
package com.lw.module_sport.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_sport.R;
import com.lw.module_sport.entity.HeartZoneEntity;

/**
 * 心率区间Adapter
 */

public class SportHeartZoneAdapter extends BaseQuickAdapter<HeartZoneEntity, BaseViewHolder> {

    public SportHeartZoneAdapter() {
        super(R.layout.sport_item_heart_zone);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeartZoneEntity item) {
        baseViewHolder.setText(R.id.tv_hr_zone_title, item.getZoneLabel());
        baseViewHolder.setText(R.id.tv_hr_zone_time, DateUtil.getHourMinuteSecond2(item.getZoneTime()));
        ProgressBar proBar = baseViewHolder.getView(R.id.heart_zone_progress);
        // The text is capped at "100%", while the bar receives the raw value. ProgressBar clamps
        // progress to its maximum.
        if (item.getZonePg() > 100) {
            baseViewHolder.setText(R.id.tv_hr_zone_pg, "100%");
        } else {
            baseViewHolder.setText(R.id.tv_hr_zone_pg, item.getZonePg() + "%");
        }
        proBar.setProgress(item.getZonePg());

        GradientDrawable back = new GradientDrawable();//为控件定制一个底色
        back.setCornerRadius(15);
        back.setColor(ColorUtils.getColor(R.color.public_color_transparent));

        GradientDrawable pr = new GradientDrawable();
        pr.setCornerRadius(15);
        // The zone is identified by comparing its label with the localized zone strings, so labels
        // must be built from these same resources. A label that matches none of the four gets the
        // default orange.
        if (item.getZoneLabel().equals(getContext().getString(R.string.public_limit))) {
            pr.setColor(ColorUtils.getColor(R.color.public_forget_tips));
        } else if (item.getZoneLabel().equals(getContext().getString(R.string.public_anaerobic_endurance))) {
            pr.setColor(ColorUtils.getColor(R.color.public_sport_orange));
        } else if (item.getZoneLabel().equals(getContext().getString(R.string.public_fat_burning))) {
            pr.setColor(ColorUtils.getColor(R.color.public_sport_weak_orange));
        } else if (item.getZoneLabel().equals(getContext().getString(R.string.public_warm_up))) {
            pr.setColor(ColorUtils.getColor(R.color.public_sport_light_orange));
        } else {
            pr.setColor(ColorUtils.getColor(R.color.public_sport_o_orange));
        }//为控件设置进度条颜色

        // Scales only the width, following the drawable's level, and anchors the shape at the end
        // edge. ProgressBar sets the level from the progress, so at 40% the colored shape covers
        // 40% of the width, measured from the end side.
        ScaleDrawable proDr = new ScaleDrawable(pr, Gravity.END, 1, 0);

        Drawable[] p = new Drawable[]{back, proDr};

        LayerDrawable layerDrawable = new LayerDrawable(p);

        // ProgressBar finds its background and progress layers by these ids, so both must be set
        // before the drawable is installed.
        layerDrawable.setId(0, android.R.id.background);

        layerDrawable.setId(1, android.R.id.progress);

        proBar.setProgressDrawable(layerDrawable);
    }
}
