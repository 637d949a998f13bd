/*
 * Shows dial categories, each row holding a nested RecyclerView of that category's watch faces. A
 * tap on a face either opens the custom gallery screen or routes to the sync page with the face
 * attached as a parcelable.
 */
package com.lw.module_device.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.module_device.R;
import com.lw.module_device.activity.CustomWatchGalleryActivity;

public class DialAdapter extends BaseQuickAdapter<DialClassifyEntity, BaseViewHolder> {

    public DialAdapter() {
        super(R.layout.device_dial_item);
        // view_click goes to the outer adapter's child-click listener, apart from the inner list's
        // item clicks.
        addChildClickViewIds(R.id.view_click);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialClassifyEntity item) {
        helper.setText(R.id.dial_type, item.getPlateClassifyName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A fresh inner adapter is built on every bind, so none of the inner list's state carries
        // over when a row is recycled.
        DialListAdapter adapter = new DialListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(item.getPlateList());

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            WatchFaceEntity watchFace = (WatchFaceEntity) adapter1.getItem(position);
            // A plateClassify of 0 opens CustomWatchGalleryActivity; any other value navigates to
            // "/device/DialSync" with the face under "dial_entity".
            if (watchFace.getPlateClassify() == 0) {
                getContext().startActivity(CustomWatchGalleryActivity.newIntent(getContext()));
            } else {
                ARouter.getInstance()
                        .build("/device/DialSync")
                        .withParcelable("dial_entity", watchFace)
                        .navigation();
            }
        });
    }
}
