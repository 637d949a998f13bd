/*
 * Shows watch faces with an edit mode: isShow reveals or hides every row's checkbox, checkItem
 * flips one face's checked flag, and getCheckData collects the checked faces. The flags live on
 * the WatchFaceEntity objects, so the view reflects them only after the matching notify call.
 */
package com.lw.module_device.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.module_device.R;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceAdapter extends BaseQuickAdapter<WatchFaceEntity, BaseViewHolder> {

    public WatchFaceAdapter() {
        super(R.layout.device_watch_face_item);
        // Checkbox taps go to the child-click listener; the box's checked state is only set from
        // item.isChecked() while binding.
        addChildClickViewIds(R.id.check_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchFaceEntity item) {
        helper.setVisible(R.id.check_box, item.isShow());
        ((CheckBox) helper.getView(R.id.check_box)).setChecked(item.isChecked());
        // Same shape rule as the dial list: shape 1 is drawn round, anything else square with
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

    public void isShow(boolean isEdit) {
        for (WatchFaceEntity watchFace : getData()) {
            watchFace.setShow(isEdit);
        }
        // Redraws every row because every item's show flag changed.
        notifyItemRangeChanged(0, getData().size());
    }

    public void checkItem(int position) {
        getData().get(position).setChecked(!getData().get(position).isChecked());
        notifyItemChanged(position);
    }

    /**
     * Returns a new list each call holding the checked entities in data order, empty when nothing
     * is checked.
     */
    public List<WatchFaceEntity> getCheckData() {
        List<WatchFaceEntity> checkList = new ArrayList<>();
        for (WatchFaceEntity watchFace : getData()) {
            if (watchFace.isChecked()) checkList.add(watchFace);
        }
        return checkList;
    }
}
