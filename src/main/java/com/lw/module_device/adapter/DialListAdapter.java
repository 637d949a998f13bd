/*
 * Binds WatchFaceEntity items into device_dial_list_item cells: the face preview is loaded from
 * its URL through GlideApp and the face name is set beside it.
 */
package com.lw.module_device.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.module_device.R;

public class DialListAdapter extends BaseQuickAdapter<WatchFaceEntity, BaseViewHolder> {

    public DialListAdapter() {
        super(R.layout.device_dial_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchFaceEntity item) {
        // Shape 1 uses the roundDial transform; every other shape value uses squareDial with
        // argument 25.
        if (item.getShape() == 1) {
            GlideApp.with(helper.itemView)
                    .load(item.getPlateUrl())
                    .roundDial()
                    .into((ImageView) helper.getView(R.id.iv_watch_face));
        } else {
            GlideApp.with(helper.itemView)
                    .load(item.getPlateUrl())
                    .squareDial(25)
                    .into((ImageView) helper.getView(R.id.iv_watch_face));
        }
        helper.setText(R.id.dial_name, item.getPlateName());
    }
}
