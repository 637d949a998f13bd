/*
 * Binds watch-face entities to the dial item layout. Each row shows the plate name as text and the
 * image that Glide loads from the plate URL into the dial view.
 */
package com.lw.commonsdk.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.gen.WatchFaceEntity;

/**
 * The row of new watch faces on the home tab: each face's picture and name.
 */
public class DialImageAdapter extends BaseQuickAdapter<WatchFaceEntity, BaseViewHolder> {
    public DialImageAdapter() {
        super(R.layout.public_item_dial_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WatchFaceEntity item) {
        holder.setText(R.id.tv_name, item.getPlateName());
        Glide.with(getContext()).load(item.getPlateUrl()).into((ImageView) holder.getView(R.id.iv_dial));
    }
}
