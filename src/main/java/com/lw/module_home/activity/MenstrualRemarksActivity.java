package com.lw.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;

/**
 * The record of one day of the menstrual calendar (by its time id): the day and the symptom
 * grades noted for it.
 */
public class MenstrualRemarksActivity extends BaseActivity {
    private static final String TIME_ID = "time_id";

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
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_female_health);
        MenstrualEntity entity = DbManager.getDaoSession().getMenstrualEntityDao().load(getIntent().getLongExtra(TIME_ID, 0));
        TextView content = findViewById(R.id.tv_content);
        if (entity == null) {
            content.setText(R.string.public_no_records);
        } else {
            content.setText(getString(R.string.home_menstrual_record, DateUtil.format(entity.getTime(), 5),
                    entity.getPainGrade(), entity.getFlowGrade(), entity.getColorGrade()));
        }
    }
}
