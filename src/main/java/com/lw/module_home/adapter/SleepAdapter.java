/*
 * Draws one coloured bar segment per sleep period, coloured by period type and sized as a share of
 * the screen width less 50dp.
 */
package com.lw.module_home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.SleepModel;
import com.lw.module_home.R;

public class SleepAdapter extends BaseQuickAdapter<SleepModel, BaseViewHolder> {
    public SleepAdapter() {
        super(R.layout.home_item_sleep);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SleepModel item) {
        View view = helper.getView(R.id.view_sleep);
        // Types 1, 2 and 3 set the deep, light and yellow colours; any other type leaves the
        // background the view already had.
        switch (item.getType()) {
            case 1:
                view.setBackgroundResource(R.color.public_deep_sleep);
                break;
            case 2:
                view.setBackgroundResource(R.color.public_light_sleep);
                break;
            case 3:
                view.setBackgroundResource(R.color.public_yellow);
            default:
                break;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Width is the screen width minus 50dp, scaled by the percentage and truncated: on a
        // 1080px screen at density 3 that is 930px, so 0.25 gives 232.
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50)) * (item.getPercentage()));
        view.setLayoutParams(layoutParams);
    }
}
