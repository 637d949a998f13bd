/*
 * Shows a list of sport names in which at most one row, chosen through selectColor, is
 * highlighted.
 */
package com.lw.module_sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.module_sport.R;

public class SportMenuListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row. The initial value, -1, means no row is highlighted.
     */
    int index = -1;

    public SportMenuListAdapter() {
        super(R.layout.sport_item_menu);
    }

    @Override
    protected void convert(BaseViewHolder holder, String content) {
        // Both branches set background and text color because rows are recycled and would
        // otherwise keep an earlier highlight.
        if(index == holder.getAdapterPosition()){
            holder.setBackgroundColor(R.id.ll_item_bg,holder.itemView.getContext().getResources().getColor(R.color.public_black));
            holder.setTextColor(R.id.item_sport_name,getContext().getResources().getColor(R.color.public_white));
        }else {
            holder.setBackgroundColor(R.id.ll_item_bg,holder.itemView.getContext().getResources().getColor(R.color.public_white));
            holder.setTextColor(R.id.item_sport_name,getContext().getResources().getColor(R.color.public_black));
        }
        holder.setText(R.id.item_sport_name,content);
    }

    /** 更改选择项颜色*/
    public void selectColor(int position){
        this.index = position;
        // A full rebind is needed so that the previously highlighted row, wherever it is, is
        // redrawn without the highlight.
        notifyDataSetChanged();
    }

}
