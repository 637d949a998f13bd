/*
 * Renders the device settings menu from DeviceEntity rows: each row's id picks its icon and title
 * from two parallel arrays, and isSwitch chooses between an on/off switch and a text-and-arrow
 * entry. Switch changes are saved straight to the database, so the state lives in the stored
 * entities.
 */
package com.lw.module_device.adapter;

import android.view.MotionEvent;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.module_device.R;

public class DeviceAdapter extends BaseMultiItemQuickAdapter<DeviceEntity, BaseViewHolder> {

    /**
     * Indexed by id minus one and kept in step with title; both hold eleven entries.
     */
    private int[] icon = {
            R.mipmap.ic_device_dial,
            R.mipmap.ic_device_camera,
            R.mipmap.ic_device_notification,
            R.mipmap.ic_profile_phone,
            R.mipmap.ic_device_remind,
            R.mipmap.ic_device_heartrate,
            R.mipmap.ic_device_find,
            R.mipmap.ic_device_feedback,
            R.mipmap.ic_device_problem,
            R.mipmap.ic_device_background,
            R.mipmap.ic_device_settings
    };

    private int[] title = {
            R.string.public_watch_gallery,
            R.string.public_watch_camera,
            R.string.public_notification_remind,
            R.string.public_call_remind,
            R.string.public_remind_setting,
            R.string.public_heart_rate_setting,
            R.string.public_device_search,
            R.string.public_user_feedback,
            R.string.public_faq,
            R.string.public_background_settings,
            R.string.public_more_setting
    };

    public DeviceAdapter() {
        addItemType(0, R.layout.public_item);
        addItemType(1, R.layout.public_item_decoration);
        addChildClickViewIds(R.id.sw_switch);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DeviceEntity item) {
        viewHolder.itemView.getContext();

        Long id = item.getId();
        // id 1 maps to index 0 and id 11 to index 10; any id outside 1 to 11 throws
        // ArrayIndexOutOfBoundsException.
        int i = Integer.parseInt(String.valueOf(id)) - 1;
        // isSwitch == 1 shows the switch and hides the content text and arrow, while 0 hides only
        // the switch.
        viewHolder.setImageResource(R.id.iv_icon, icon[i])
                .setText(R.id.tv_type, title[i])
                .setGone(R.id.tv_content, item.getIsSwitch() == 1)
                .setText(R.id.tv_content, item.getNotesStr())
                .setVisible(R.id.view_msg_number, item.getUnreadMsg() > 0)
                .setGone(R.id.iv_right, item.getIsSwitch() == 1)
                .setGone(R.id.sw_switch, item.getIsSwitch() == 0);

        if (id == 1 || id == 2 || id == 9 || id == 10) {
            viewHolder.setText(R.id.tv_content, item.getNotesStr());
        }
        ((Switch) viewHolder.getView(R.id.sw_switch)).setOnCheckedChangeListener(null);
        ((Switch) viewHolder.getView(R.id.sw_switch)).setChecked(item.getIsOpen());

        // Returning true for ACTION_MOVE swallows drags so a scroll across the row can't slide the
        // switch; taps are not consumed.
        viewHolder.getView(R.id.sw_switch).setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
        ((Switch) viewHolder.getView(R.id.sw_switch)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setIsOpen(isChecked);
            DbManager.getDaoSession().getDeviceEntityDao().update(item);
        });

    }
}
