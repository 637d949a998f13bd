/*
 * Rows come from device_item_alarm. convert writes each entity's time, formatted with DateUtil
 * style 6, and its week text, then sets the switch from getOpen. The adapter itself never writes
 * the switch state back to the entity.
 */
package com.lw.module_device.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_device.R;

/**
 * The stored alarms: time, repeat text and an on/off switch reported as a child click.
 */
public class AlarmAdapter extends BaseQuickAdapter<AlarmEntity, BaseViewHolder> {

    public AlarmAdapter() {
        super(R.layout.device_item_alarm);
        // Registering sw_switch makes its taps reach the owner's item-child-click listener
        // together with the row position.
        addChildClickViewIds(R.id.sw_switch);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlarmEntity item) {
        // Every field is set on every bind, because a recycled row still holds the previous
        // alarm's text and switch state.
        holder.setText(R.id.tv_time, DateUtil.format(item.getTime(), 6))
                .setText(R.id.tv_week, item.getWeek());
        ((Switch) holder.getView(R.id.sw_switch)).setChecked(item.getOpen());
    }
}
