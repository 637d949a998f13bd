package com.lw.commonsdk.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.models.LanguageModel;

/**
 * The language list: each row shows its language and a tick when it is the chosen one.
 */
public class LanguageAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> {

    public LanguageAdapter() {
        super(R.layout.user_item_language);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LanguageModel model) {
        holder.setText(R.id.tv_language, model.getLanguage())
                .setGone(R.id.iv_select, !model.isSelect());
    }

    /**
     * Clears every row's tick, before another choice is marked.
     */
    public void notifyItemChanged() {
        for (LanguageModel model : getData()) {
            model.setSelect(false);
        }
        notifyDataSetChanged();
    }
}
