/*
 * Gives each row of device_color_item a freshly built oval GradientDrawable as the background of
 * view_color. The drawable is filled with the model's colour resource, and the selected model also
 * gets a stroke of colorPrimary.
 */
package com.lw.module_device.adapter;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_device.R;
import com.lw.module_device.model.CustomDialModel;

/**
 * Round colour swatches; the selected one has a ring.
 */
public class ColorAdapter extends BaseQuickAdapter<CustomDialModel, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.device_color_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomDialModel item) {
        // A new drawable is made on each bind. A shared instance would carry one colour and ring
        // to every swatch.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        // item.getColor() must hold a colour resource id, because it is resolved through the
        // resources.
        swatch.setColor(getContext().getResources().getColor(item.getColor()));
        if (item.isSelect()) {
            // The width of 6 is in pixels, not dp. Because the drawable is rebuilt on each bind, a
            // recycled row that is no longer selected loses its ring without any reset.
            swatch.setStroke(6, getContext().getResources().getColor(R.color.colorPrimary));
        }
        helper.getView(R.id.view_color).setBackground(swatch);
    }
}
