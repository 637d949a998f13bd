/*
 * Binds each DeviceModel to a public_connect_device_list row, showing its watch type as the name
 * and loading its image URL into the row's image view with Glide.
 */
package com.lw.commonsdk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.models.DeviceModel;

public class ConnectListAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {

    public ConnectListAdapter() {
        super(R.layout.public_connect_device_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceModel item) {
        helper.setText(R.id.tv_device_name, item.getWatchType());
        GlideApp.with(helper.itemView).load(item.getDeviceImageUrl()).into((ImageView) helper.getView(R.id.iv_device_image));
    }
}
