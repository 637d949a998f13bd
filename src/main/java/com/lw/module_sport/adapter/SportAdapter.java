/*
 * Binds each workout record to a history row: the icon with its background color, the sport name,
 * a formatted date, and a summary line of duration plus either distance or calories. The distance
 * number format is fixed once, in the constructor, from the stored SDK type.
 */
package com.lw.module_sport.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_sport.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SportAdapter extends BaseQuickAdapter<SportModel, BaseViewHolder> {
    /**
     * Distance formatter. Its rounding mode is chosen when the adapter is built, so a later change
     * of SDK type only takes effect in a new adapter.
     */
    private DecimalFormat mDecimalFormat;

    public SportAdapter() {
        super(R.layout.sport_item_type);
        mDecimalFormat = new DecimalFormat();
        /**
         * 设置
         * 数字显示到两位小数点
         */
        mDecimalFormat.setMaximumFractionDigits(2);
        /**
         * 不每三位添加一个逗号
         */
        mDecimalFormat.setGroupingSize(0);
        /**
         * 设置舍入模式 (显示的方式)
         * HALF_UP: 四舍五入
         * FLOOR: 直接将多余的位删除
         */
        if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
            // For a distance of 3.456, HALF_UP gives "3.46" while FLOOR gives "3.45". With
            // grouping size 0, a value such as 1234.5 prints as "1234.5".
            mDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        } else {
            mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SportModel model) {
        if (model.getHeartRate() != null && model.getHeartRate().size() > 0) {
            int averageHeartRate = 0;
            for (Integer integer : model.getHeartRate()) {
                averageHeartRate += integer;
            }
            averageHeartRate = averageHeartRate / (model.getHeartRate().size());
        }

        String averageString = DateUtil.getMinuteSecond((long) (model.getDuration() / model.getDistance()));
        boolean averageStrideUnit = StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km");

        // Example: a record with distance 0 and 123.6 calories shows "<duration>, 124kcal". With
        // distance 5.2 and unit label "km", it shows "<duration>, 5.2km".
        StringBuilder builder = new StringBuilder()
                //设置时长
                .append(DateUtil.getCusTime(model.getDuration()))
                .append(", ")
                //设置距离，保留2位小数；距离为0时显示热量
                .append(model.getDistance() == 0 ? Math.round(model.getCalories()) + "kcal" : mDecimalFormat.format(model.getDistance()) + SharedPreferencesUtil.getInstance().getLabelDistance());

        baseViewHolder
                .setBackgroundColor(R.id.rl_icon, model.getIconBg())
                .setImageResource(R.id.iv_icon, model.getIcon())
                .setText(R.id.tv_label, model.getSportName())
                .setText(R.id.tv_date, DateUtil.format(model.getTime(), 4))
                .setText(R.id.tv_content, builder.toString());
    }


}
