/*
 * Draws one scale step per MenstrualModel and numbers it index plus one. Every step whose index is
 * below the current grade is selected. Changing the grade redraws the whole list.
 */
package com.lw.module_home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_home.R;
import com.lw.module_home.model.MenstrualModel;

/**
 * A five-step symptom scale (pain, flow or colour); the steps up to the chosen grade are marked.
 */
public class MenstrualAdapter extends BaseQuickAdapter<MenstrualModel, BaseViewHolder> {
    private int mGrade;

    public MenstrualAdapter() {
        super(R.layout.home_item_menstrual);
    }

    public void setGrade(int grade) {
        mGrade = grade;
        notifyDataSetChanged();
    }

    /**
     * Does exactly what setGrade does.
     */
    public void refreshData(int grade) {
        setGrade(grade);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MenstrualModel item) {
        holder.setText(R.id.tv_grade, String.valueOf(item.getIndex() + 1));
        // Grade 3 selects indexes 0, 1 and 2 (steps 1 to 3). Grade 0 selects none.
        holder.itemView.setSelected(item.getIndex() < mGrade);
    }
}
