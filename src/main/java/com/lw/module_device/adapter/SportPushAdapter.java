/*
 * Lists sport entries with a remotely loaded icon, a name and a mark shown only on selected items;
 * refreshData moves the selection between two positions.
 */
package com.lw.module_device.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.entities.SportPushEntity;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.module_device.R;

public class SportPushAdapter extends BaseQuickAdapter<SportPushEntity, BaseViewHolder> {

    private boolean firstSelect = true;

    public SportPushAdapter() {
        super(R.layout.device_sport_push_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportPushEntity item) {

        GlideApp.with(helper.itemView)
                .load(item.getAppIconUrl())
                .into((ImageView) helper.getView(R.id.iv_sport_icon));

        helper.setText(R.id.tv_sport_name, item.getSportName());

        helper.setVisible(R.id.iv_sport_select, item.isSelect());
    }

    /**
     * Clears select at endPosition, sets it at startPosition and redraws just those two rows:
     * refreshData(2, 5) moves the mark from 2 to 5, and equal positions end up selected.
     */
    public void refreshData(int endPosition,int startPosition){

        getData().get(endPosition).setSelect(false);
        getData().get(startPosition).setSelect(true);
        notifyItemChanged(endPosition);
        notifyItemChanged(startPosition);
    }

}
