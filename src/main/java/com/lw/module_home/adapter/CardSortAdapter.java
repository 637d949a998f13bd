/*
 * Shows each home card as a titled row with a switch. The sign of the card's sort value sets
 * whether the switch is on. Toggling the switch flips only the sign on the entity in the list and
 * keeps its magnitude. Nothing is written to storage here, so the caller must save the list.
 */
package com.lw.module_home.adapter;

import android.widget.Switch;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.module_home.R;

import java.util.List;

/**
 * The home cards with their titles (by card id) and a switch that shows (positive sort) or hides
 * (negative sort) each.
 */
public class CardSortAdapter extends BaseQuickAdapter<MainCardEntity, BaseViewHolder> {
    /**
     * Indexed by card id minus 1, so ids must run from 1 to 7. Id 3 shows the sleep title.
     */
    private final int[] mTitles = {R.string.public_sport, R.string.home_heart_rate, R.string.public_sleep, R.string.public_weight,
            R.string.public_spo, R.string.public_blood_pressure, R.string.public_menstrual_cycle};

    public CardSortAdapter(List<MainCardEntity> data) {
        super(R.layout.home_item_card_sort, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MainCardEntity item) {
        holder.setText(R.id.tv_title, mTitles[item.getId().intValue() - 1]);
        Switch show = holder.getView(R.id.sw_switch);
        // Removes the recycled row's old listener first. Otherwise setChecked would fire it and
        // change the previous card's sort.
        show.setOnCheckedChangeListener(null);
        show.setChecked(item.getSort() > 0);
        // A sort of 3 switched off becomes -3, and back on becomes 3. A sort of 0 stays 0 and
        // shows as off.
        show.setOnCheckedChangeListener((button, checked) -> item.setSort(checked ? Math.abs(item.getSort()) : -Math.abs(item.getSort())));
    }
}
