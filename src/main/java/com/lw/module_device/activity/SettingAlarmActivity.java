/*
 * Creates or edits an alarm, covering how it repeats and, through the presenter's time picker,
 * when it rings. The repeat mode lives in shared preferences as the alarm remind type (0 to 3,
 * matching the single, every day, working day and custom labels). initialize seeds that type,
 * marks one of four AlarmModel options as selected and shows the matching label in the single list
 * row. The presenter builds the picker and hands it back through renderTimePickerView, and Keep
 * asks that picker for its data. It also reports choices back through renderWeek and
 * renderWeekIndex, which update the row and mWeekIndex.
 */
package com.lw.module_device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.RemindAdapter;
import com.lw.module_device.contract.RemindContract;
import com.lw.module_device.model.AlarmModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingAlarmActivity extends BaseRequestActivity<RemindContract.Presenter> implements RemindContract.View, OnItemClickListener {

    @BindView(R2.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(3522)
    RecyclerView mRecyclerView;
    @BindView(R2.id.time_select)
    FrameLayout mTimeSelect;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    private AlarmEntityDao mAlarmEntityDao;
    private List<AlarmEntity> mAlarmEntities;
    private PublicAdapter mPublicAdapter;
    private List<PublicEntity> mPublicEntities;
    private List<String> mData;
    private List<AlarmModel> mAlarmModels;
    private Typeface mTypeface;
    private TimePickerView mTimePickerView;
    private Long mAlarmId;
    private boolean isAdd;
    /**
     * Week-day pattern of the alarm as comma-separated day indexes, for example "1,2,3,4,5". It is
     * empty for a new alarm and is replaced by renderWeekIndex.
     */
    private String mWeekIndex;
    /**
     * Label shown in the row when the remind type is custom (3).
     */
    private String mWeekStr;
    private boolean isSelect;
    private int mAlarmRemindType;
    private RemindAdapter mRemindAdapter;
    private int mPosition;

    /**
     * 启动方法
     */
    public static Intent newIntent(Context context, boolean isAdd, long alarmTime, Long id, int position) {
        return new Intent(context, SettingAlarmActivity.class).putExtra("alarm_time", alarmTime).
                putExtra("add_alarm", isAdd).
                putExtra("alarm_id", id).
                putExtra("alarm_position", position);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_setting_alarm;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_edit_alarm);
        // 初始化数据库
        mAlarmEntityDao = DbManager.getDaoSession().getAlarmEntityDao();
        mPublicAdapter = new PublicAdapter();
        mRemindAdapter = new RemindAdapter();
        mPublicEntities = new ArrayList<>();
        isAdd = getIntent().getBooleanExtra("add_alarm", true);
        mAlarmId = getIntent().getLongExtra("alarm_id", 0);
        mPosition = getIntent().getIntExtra("alarm_position", 0);
        mTypeface = Typeface.create("normal", R.style.public_TextView_Black);
        mData = new ArrayList<>();
        mAlarmModels = new ArrayList<>();
        // A new alarm starts as every day (type 1) with no delete button. An existing alarm is
        // loaded by id, and its stored type, week pattern and label are used.
        if (isAdd) {
            mBtnCancel.setVisibility(View.GONE);
            mWeekIndex = "";
            mWeekStr = getString(R.string.public_every_day);
            SharedPreferencesUtil.getInstance().setAlarmRemindType(1);
        } else {
            AlarmEntity load = mAlarmEntityDao.load(mAlarmId);
            SharedPreferencesUtil.getInstance().setAlarmRemindType(load.getRemindType());
            mWeekIndex = load.getWeekIndex();
            mWeekStr = load.getWeek();
            mBtnCancel.setText(R.string.public_delete);
        }
        mAlarmRemindType = SharedPreferencesUtil.getInstance().getAlarmRemindType();
        // Day patterns for types 0, 1 and 2. For those types the loop sends the selected pattern
        // to the presenter, while a custom alarm keeps its own mWeekIndex.
        String[] patterns = new String[]{"", "0,1,2,3,4,5,6", "1,2,3,4,5"};
        // Builds the four repeat options in type order, so list index equals type. Exactly one is
        // selected when the stored type is between 0 and 3.
        for (int i = 0; i < 4; i++) {
            if (mAlarmRemindType == i) {
                isSelect = true;
                if (i != 3) {
                    mRequestPresenter.setWeekIndex(patterns[i]);
                }
            } else {
                isSelect = false;
            }
            switch (i) {
                case 0:
                    mAlarmModels.add(new AlarmModel(i, getString(R.string.public_single_alarm), isSelect));
                    break;
                case 1:
                    mAlarmModels.add(new AlarmModel(i, getString(R.string.public_every_day), isSelect));
                    break;
                case 2:
                    mAlarmModels.add(new AlarmModel(i, getString(R.string.public_working_day), isSelect));
                    break;
                case 3:
                    mAlarmModels.add(new AlarmModel(i, getString(R.string.public_custom_remind), isSelect));
                    break;
            }

        }
        // 该SDK类型隐藏删除按钮
        if (SharedPreferencesUtil.getInstance().getSdkType() == 5) {
            mBtnCancel.setVisibility(View.GONE);
        }
        // Shows the selected option's label for types 0 to 2, and the saved custom week label for
        // type 3.
        mPublicEntities.add(new PublicEntity(0, getString(R.string.public_remind), mAlarmRemindType != 3 ? mAlarmModels.get(mAlarmRemindType).getWeek() : mWeekStr, 0, false, 0));
        mRecyclerView.setAdapter(mPublicAdapter);
        mPublicAdapter.setList(mPublicEntities);
        mPublicAdapter.setOnItemClickListener(this);
        // 初始化时间选择器
        mRequestPresenter.initTimePicker(this, isAdd, mAlarmEntityDao, mAlarmId, mPosition, mTimeSelect, mBtnKeep);

        mBtnCancel.setOnClickListener(v -> {
            // 删除
            if (!isAdd) {
                // Posts an AlarmEvent with code 2 for the stored alarm whose id matches. The SDK
                // update uses the 1-based position, mPosition + 1, and runs even when no row
                // matched.
                mAlarmEntities = mAlarmEntityDao.loadAll();
                for (int i = 0; i < mAlarmEntities.size(); i++) {
                    if (mAlarmEntities.get(i).getId() == mAlarmId) {
                        EventBus.getDefault().post(new AlarmEvent(mAlarmId, 2));
                    }
                }
                // 闹钟更新
                SdkManager.getInstance().updateAlarm(mPosition + 1);
            }
            onBackPressed();
        });
        mBtnKeep.setOnClickListener(v -> {
            // Hands the picked time to the picker's own result handling, which was set up by the
            // presenter.
            mTimePickerView.returnData();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
        // Syncs each option's selection with the stored remind type, which the presenter may have
        // changed, before showing the repeat choices.
        for (int i = 0; i < mAlarmModels.size(); i++) {
            if (i == SharedPreferencesUtil.getInstance().getAlarmRemindType()) {
                mAlarmModels.get(i).setSelect(true);
            } else {
                mAlarmModels.get(i).setSelect(false);
            }

        }
        mRequestPresenter.addWeekData(this, mRemindAdapter, mAlarmModels, SharedPreferencesUtil.getInstance().getAlarmRemindType());
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void renderTimePickerView(TimePickerView timePickerView) {
        mTimePickerView = timePickerView;
    }

    @Override
    public void renderCustomWeek() {
        // Opens the custom day picker starting from the current day pattern.
        mRequestPresenter.customWeekData(this, mWeekIndex);
    }

    @Override
    public void renderWeek(String week) {
        // Selection is synced from preferences the same way onItemClick does it, so both use the
        // stored type.
        for (int i = 0; i < mAlarmModels.size(); i++) {
            if (i == SharedPreferencesUtil.getInstance().getAlarmRemindType()) {
                mAlarmModels.get(i).setSelect(true);
            } else {
                mAlarmModels.get(i).setSelect(false);
            }

        }
        PublicEntity item = mPublicAdapter.getItem(0);
        // An empty week text is shown as the single-alarm label.
        item.setNotes(StringUtils.isEmpty(week)?getString(R.string.public_single_alarm):week);
        mPublicAdapter.setData(0, item);
    }

    @Override
    public void renderWeekIndex(String weekIndex) {
        mWeekIndex = weekIndex;
    }

    /**
     * Returns the day pattern currently held by this screen, including changes from
     * renderWeekIndex.
     */
    public String getWeekIndex() {
        return mWeekIndex;
    }
}
