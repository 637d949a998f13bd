/*
 * Binds a list of recorded workouts, plus an empty-state row type. For each workout row it
 * averages the heart-rate samples and looks up an icon and a title from two parallel 21-entry
 * arrays by sport type. It then shows either distance with pace or, when the distance is zero,
 * calories with average heart rate. The distance unit is read from shared preferences on every
 * bind.
 */
package com.lw.module_home.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MotionAdapter extends BaseMultiItemQuickAdapter<SportModel, BaseViewHolder> {
    /**
     * Indexed by sport type minus one, in step with title below; both hold 21 entries, so sport
     * types 1 to 21 have an entry.
     */
    private int[] icon = {R.mipmap.ic_track_runing, R.mipmap.ic_track_riding, R.mipmap.ic_track_walking, R.mipmap.ic_track_hiking,
            R.mipmap.ic_track_basketball, R.mipmap.ic_track_swimming, R.mipmap.ic_track_elliptical, R.mipmap.ic_track_yoga,
            R.mipmap.ic_track_rope, R.mipmap.ic_track_football, R.mipmap.ic_track_pingpong, R.mipmap.ic_track_cricket,
            R.mipmap.ic_track_badminton, R.mipmap.ic_track_treadmill, R.mipmap.ic_track_treadmill, R.mipmap.ic_track_spoken,
            R.mipmap.ic_track_spoken, R.mipmap.ic_track_free, R.mipmap.ic_track_rowing, R.mipmap.ic_track_rowing,
            R.mipmap.ic_track_rowing};
    private int[] title = {R.string.public_motion, R.string.public_riding, R.string.public_outdoor_walk, R.string.public_mountain,
            R.string.public_basketball, R.string.public_swim, R.string.public_elliptical_trainer, R.string.public_yoga,
            R.string.public_rope, R.string.public_football, R.string.public_ping_pong, R.string.public_cricket,
            R.string.public_badminton, R.string.public_treadmill, R.string.public_treadmill, R.string.public_motor_bike,
            R.string.public_motor_bike, R.string.public_free, R.string.public_rowing_machine, R.string.public_baseball,
            R.string.public_baseball
    };
    private DecimalFormat mDecimalFormat;

    public MotionAdapter() {
        super();
        addItemType(1, R.layout.home_motion_item);
        addItemType(2, R.layout.public_state_layout_empty);
        // Formats with at most two decimals, rounding down, and grouping size 0 turns off digit
        // grouping: 3.456 becomes "3.45" and 1234.5 becomes "1234.5".
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportModel item) {
        String label = SharedPreferencesUtil.getInstance().getLabelDistance();
        int avgHeartRate = 0;
        // Integer average over the samples, truncated: 70, 80 and 91 sum to 241, giving 80. A null
        // or empty list leaves 0, which shows as "-- bpm".
        if (item.getHeartRate() != null && item.getHeartRate().size() > 0) {
            int sum = 0;
            for (int rate : item.getHeartRate()) {
                sum += rate;
            }
            avgHeartRate = sum / item.getHeartRate().size();
        }
        switch (item.getType()) {
            case 1:
                // Sport type 1 maps to index 0 of both icon and title.
                int position = item.getSportType() - 1;
                //运动每单位距离所需时间
                String s = DateUtil.getMinuteSecond((long) (item.getDuration() / item.getDistance()));
                // Any label other than "km" gets the per-mile suffix.
                String tv2 = StringUtils.equals(label, "km") ? "/km" : "/mi";
                // With zero distance the row shows calories instead of distance, hides the pace
                // and shows the heart rate. With a non-zero distance, pace is shown and heart rate
                // is hidden.
                String distance = item.getDistance() == 0 ? mDecimalFormat.format(item.getCalories()) + "kcal" : mDecimalFormat.format(item.getDistance()) + label;
                holder.setImageResource(R.id.iv_icon, icon[position])
                        .setText(R.id.tv_distance, holder.itemView.getContext().getString(title[position]) + "," + distance)
                        .setText(R.id.tv_date, DateUtil.format(item.getTime(), 6))
                        .setText(R.id.tv_time, DateUtil.getHourMinuteSecond(item.getDuration()))
                        .setText(R.id.tv_speed, s + tv2).setGone(R.id.tv_speed, item.getDistance() == 0)
                        .setGone(R.id.tv_heart_rate, item.getDistance() != 0)
                        .setText(R.id.tv_heart_rate, avgHeartRate == 0 ? "-- bpm" : avgHeartRate + " bpm");
                break;
            case 2:
                holder.setText(R.id.tv_empty_subtitle, R.string.public_not_data).setImageResource(R.id.iv_empty_image, R.mipmap.pic_no_record);
                break;
        }
    }
}
