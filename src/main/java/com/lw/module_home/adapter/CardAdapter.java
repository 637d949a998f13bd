/*
 * Binds home-screen summary cards for heart rate and blood oxygen, and acts as the view of a
 * HomeContract presenter so that chart data can be drawn into those cards. When a card with a
 * non-zero time is bound, convert stores that card's chart view in a field and asks the presenter
 * for data. renderListData later draws into whichever chart was stored last. Cards with a time of
 * zero show a no-data label and hide the chart.
 */
package com.lw.module_home.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.weight.chart.CustomBarChart;
import com.lw.module_home.R;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseMultiItemQuickAdapter<MainCardEntity, BaseViewHolder> implements HomeContract.View {
    private final HomeContract.Presenter mPresenter = new HomeContract.Presenter();
    /**
     * Chart of the most recently bound heart-rate card with a non-zero time; renderListData with
     * type 1 draws into it.
     */
    private LineChart mLineChart;
    private CustomBarChart mBarChart;

    public CardAdapter() {
        super();
        // Set in the constructor, before any item is bound, because binding a card immediately
        // issues presenter requests.
        mPresenter.mView = this;
        addItemType(2, R.layout.home_item_heart_rate);
        addItemType(5, R.layout.home_item_spo);
        // Type 7 rows get this layout, but convert has no case for them, so nothing is filled in.
        addItemType(7, R.layout.home_item_menstrual_cycle);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MainCardEntity item) {
        switch (item.getItemType()) {
            case 2:
                holder.setText(R.id.tv_heart_rate, item.getData())
                        .setText(R.id.tv_label, "bpm")
                        .setGone(R.id.chart, item.getTime() == 0)
                        .setText(R.id.tv_date, item.getTime() == 0 ? StringUtils.getString(R.string.public_not_data) :
                                DateUtil.format(item.getTime(), 6));
                // A time of 0 means no record: the chart stays hidden, the date reads the no-data
                // string and no data is requested.
                if (item.getTime() > 0) {
                    mLineChart = holder.getView(R.id.chart);
                    mPresenter.getHeartRateData(item.getTime(), 0);
                }
                break;
            case 5:
                holder.setText(R.id.tv_spo, item.getData())
                        .setGone(R.id.chart, item.getTime() == 0)
                        .setText(R.id.tv_label, "%")
                        .setText(R.id.tv_date, item.getTime() == 0 ? StringUtils.getString(R.string.public_not_data) :
                                DateUtil.format(item.getTime(), 4));
                if (item.getTime() > 0) {
                    mBarChart = holder.getView(R.id.chart);
                    mPresenter.getSpoData(item.getTime(), 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void renderListData(List<Float> data, List<DataRecordModel> list, int type) {
        // Type 1 renders into mLineChart, and type 2 wraps the values in a one-element
        // ChartDataModel list for mBarChart. Either field is null until a card of its kind with a
        // non-zero time has been bound.
        switch (type) {
            case 1:
                mPresenter.initLineChart(mLineChart, data, getContext().getResources().getColor(R.color.public_colorPrimary),
                        true, 0, 2);
                break;
            case 2:
                List<ChartDataModel> modelList = new ArrayList<>();
                modelList.add(new ChartDataModel(1, data));
                mPresenter.initBarChart(mBarChart, modelList, 0,
                        true, true, false, false);
                break;
            default:
                break;
        }
    }
}
