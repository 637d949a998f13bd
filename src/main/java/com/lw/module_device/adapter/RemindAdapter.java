package com.lw.module_device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_device.R;
import com.lw.module_device.model.AlarmModel;

/**
 * The repeat choices of an alarm; the selected one is shown in the highlight colour.
 */
public class RemindAdapter extends BaseQuickAdapter<AlarmModel, BaseViewHolder> {

    public RemindAdapter() {
        super(R.layout.device_item_remind);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlarmModel item) {
        holder.setText(R.id.tv_week, item.getWeek())
                .setTextColorRes(R.id.tv_week, item.isSelect() ? R.color.public_settings_selected : R.color.black);
    }

    /**
     * Moves the selection from the row at lastPosition to the row at position.
     */
    public void notifyItem(int position, int lastPosition) {
        getItem(lastPosition).setSelect(false);
        getItem(position).setSelect(true);
        notifyItemChanged(lastPosition);
        notifyItemChanged(position);
    }
}
