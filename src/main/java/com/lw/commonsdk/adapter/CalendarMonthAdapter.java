package com.lw.commonsdk.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.models.MonthModel;

import java.text.DateFormatSymbols;

/**
 * The twelve months of a year in the month picker: the chosen month is highlighted and months
 * still to come are greyed out.
 */
public class CalendarMonthAdapter extends BaseQuickAdapter<MonthModel, BaseViewHolder> {

    public CalendarMonthAdapter() {
        super(R.layout.public_item_calendar_month);
    }

    @Override
    protected void convert(BaseViewHolder holder, MonthModel item) {
        TextView month = holder.getView(R.id.tv_month);
        month.setText(DateFormatSymbols.getInstance().getShortMonths()[item.getMonth() - 1]);
        month.setSelected(item.isSelect());
        month.setEnabled(!item.isAfter());
    }
}
