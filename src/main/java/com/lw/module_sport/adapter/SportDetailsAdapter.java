/*
 * Binds one detail metric per row. The item's id picks a matching icon and title, and the row
 * shows the item's own label and content text.
 */
package com.lw.module_sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_sport.R;
import com.lw.module_sport.models.SportDetailsModel;

public class SportDetailsAdapter extends BaseQuickAdapter<SportDetailsModel, BaseViewHolder> {

    /**
     * The icon and title arrays are parallel and indexed by item id 0 to 6; for example, id 3
     * shows the average-speed icon with the average-pace title. An id outside that range throws
     * ArrayIndexOutOfBoundsException. Reordering one array without the other pairs icons with the
     * wrong titles.
     */
    private int icon[] = {
            R.mipmap.ic_details_time, R.mipmap.ic_details_step, R.mipmap.ic_details_calorie,
            R.mipmap.ic_details_avgspeed, R.mipmap.ic_details_frequency, R.mipmap.ic_details_stride,
            R.mipmap.ic_details_pulse
    };

    private int title[] = {
            R.string.public_sport_duration, R.string.public_total_steps, R.string.public_consume_cal,
            R.string.public_avg_pace, R.string.public_avg_steps_rate, R.string.public_avg_steps_range, R.string.public_average_heart_rate
    };

    public SportDetailsAdapter() {
        super(R.layout.sport_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportDetailsModel item) {
        int id = item.getId();
        helper.setImageResource(R.id.iv_icon, icon[id])
                .setText(R.id.tv_title, title[id])
                .setText(R.id.tv_label, item.getLabel())
                .setText(R.id.tv_content, item.getContent());
    }
}
