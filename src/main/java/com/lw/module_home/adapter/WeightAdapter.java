/*
 * Fills each record row with the entity's title and notes strings as given, with no formatting of
 * its own.
 */
package com.lw.module_home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.module_home.R;

/**
 * The latest weights, each with its date (title) and weight (notes).
 */
public class WeightAdapter extends BaseQuickAdapter<PublicEntity, BaseViewHolder> {
    public WeightAdapter() {
        super(R.layout.home_item_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PublicEntity item) {
        // The notes hold the weight text that WeightActivity parses when a row is tapped, so their
        // format matters there.
        holder.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_notes, item.getNotes());
    }
}
