/*
 * Fills public_item rows from NotificationModel entries, showing for each item either an on/off
 * switch or a text-and-arrow row.
 */
package com.lw.module_device.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_device.R;
import com.lw.module_device.model.NotificationModel;

public class NotificationAdapter extends BaseQuickAdapter<NotificationModel, BaseViewHolder> {

    public NotificationAdapter() {
        super(R.layout.public_item);
        // Switch taps reach the child-click listener; this adapter never writes the new state back
        // into the model.
        addChildClickViewIds(R.id.sw_switch);
    }

    @Override
    protected void convert(BaseViewHolder holder, NotificationModel item) {
        // A nonzero image resource id wins; 0 falls back to the item's drawable icon.
        if (item.getImage() != 0) {
            holder.setImageResource(R.id.iv_icon, item.getImage());
        } else {
            holder.setImageDrawable(R.id.iv_icon, item.getIcon());
        }
        holder.setText(R.id.tv_type, item.getName())
                .setGone(R.id.tv_content, !item.isSwitch())
                .setGone(R.id.iv_right, !item.isSwitch())
                .setGone(R.id.sw_switch, item.isSwitch());
        ((Switch) holder.getView(R.id.sw_switch)).setChecked(item.isOpen());
    }
}
