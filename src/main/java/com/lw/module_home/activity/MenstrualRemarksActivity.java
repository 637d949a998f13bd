/*
 * Shows what is stored for one calendar day. The intent carries the day's time id, and initialize
 * loads that MenstrualEntity from the database. It formats the entity's date and its pain, flow
 * and colour grades into one string resource, or shows a no-records text when no row exists.
 */
package com.lw.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;

/**
 * The record of one day of the menstrual calendar (by its time id): the day and the symptom
 * grades noted for it.
 */
public class MenstrualRemarksActivity extends BaseActivity {
    /**
     * Extra key shared by newIntent and initialize.
     */
    private static final String TIME_ID = "time_id";
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_content)
    TextView mTvContent;

    /**
     * The time id becomes the key passed to the DAO's load in initialize.
     */
    public static Intent newIntent(Context context, long timeId) {
        return new Intent(context, MenstrualRemarksActivity.class).putExtra(TIME_ID, timeId);
    }

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.accounts_title_bar;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_layout_menstrual_remarks;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_female_health);
        // An absent extra reads as 0 and is looked up like any other key.
        MenstrualEntity entity = DbManager.getDaoSession().getMenstrualEntityDao().load(getIntent().getLongExtra(TIME_ID, 0));
        if (entity == null) {
            mTvContent.setText(R.string.public_no_records);
        } else {
            // The string resource takes four arguments in this order: the formatted day, then the
            // pain, flow and colour grades.
            mTvContent.setText(getString(R.string.home_menstrual_record, DateUtil.format(entity.getTime(), 5),
                    entity.getPainGrade(), entity.getFlowGrade(), entity.getColorGrade()));
        }
    }
}
