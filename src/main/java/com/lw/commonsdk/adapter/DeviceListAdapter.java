/*
 * Binds each DeviceModel into a device_list_item row showing a trimmed watch type, the MAC address
 * and a signal icon picked from three bands.
 */
package com.lw.commonsdk.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.R;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {

    public DeviceListAdapter() {
        super(R.layout.device_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceModel item) {

        String watchType = item.getWatchType();
        // A leading "H" is dropped only if the type has three or more characters and the second is
        // neither "i" nor "S": "HW12" becomes "W12", while "HiX" stays as it is.
        if (watchType != null && watchType.length() > 2 &&
                StringUtils.equals(watchType.substring(0, 1), "H") &&
                !StringUtils.equals(watchType.substring(1, 2), "i") &&
                !StringUtils.equals(watchType.substring(1, 2), "S")) {
            watchType = watchType.substring(1);
        }
        // isEmpty covers both null and "", so substring always has a character to read; one
        // trailing "_" is cut, turning "W12_" into "W12".
        if (!StringUtils.isEmpty(watchType) && StringUtils.equals("_", watchType.substring(watchType.length() - 1))) {
            watchType = watchType.substring(0, watchType.length() - 1);
        }
        holder.setText(R.id.tv_watch_type, watchType)
                .setText(R.id.tv_mac_address, item.getMacAddress());

        int signal = item.getSignal();

        // -75 gives strong, -80 or -85 gives mid, and -90, 0 or any positive value falls through
        // to weak.
        if (signal > -80 && signal < 0) {
            holder.setImageResource(R.id.iv_signal, R.mipmap.ic_signal_strong);
        }
        else if (signal > -90 && signal <= -80) {
            holder.setImageResource(R.id.iv_signal, R.mipmap.ic_signal_mid);
        }
        else {
            holder.setImageResource(R.id.iv_signal, R.mipmap.ic_signal_weak);
        }
    }
}
