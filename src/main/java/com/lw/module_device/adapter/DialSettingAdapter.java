package com.lw.module_device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_device.R;
import com.lw.module_device.model.CustomDialModel;

/**
 * The choices of one custom watch face setting (text style or time position); the selected one
 * shows its mark.
 */
public class DialSettingAdapter extends BaseQuickAdapter<CustomDialModel, BaseViewHolder> {

    public DialSettingAdapter() {
        super(R.layout.device_dial_setting_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomDialModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setVisible(R.id.iv_select, item.isSelect());
    }
}
