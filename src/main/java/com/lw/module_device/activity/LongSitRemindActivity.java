/*
 * Implements the sedentary (long-sit) reminder screen. It has a main switch, a lunch-break
 * do-not-disturb switch shown only for SDK types 1 and 5, and rows for start time, end time and
 * sit interval. The start and end calendars come from preferences, or default to 09:00 and 18:00
 * today. Tapping a row opens a presenter picker, and the result returns through renderStartEndTime
 * or renderCustomData, which check it and update the row. Keep saves both switches and the window,
 * posts DeviceEvent id 4 with the switch state, sends sitRemind and closes. Incoming id 4 events
 * update the switch.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.contract.RemindContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 久坐
 */

public class LongSitRemindActivity extends BaseRequestActivity<RemindContract.Presenter> implements OnItemClickListener, RemindContract.View {

    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.ll)
    LinearLayout mLinearLayout;

    @BindView(R2.id.sw_dnd)
    Switch mSwDnd;//午休勿扰
    @BindView(R2.id.notes)
    TextView mNotes;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    /**
     * The start and end calendars hold the pending reminder window. Only Keep saves them.
     */
    private Calendar mStartCalendar;
    private PublicAdapter mPublicAdapter;
    private List<PublicEntity> mDeviceEntities;
    /**
     * Position of the row tapped last. The render callbacks write their result back to this row.
     */
    private int mSelectPosition;
    /**
     * Picker option list, cleared and rebuilt on each interval or step tap.
     */
    private List<String> mData;
    private int mCurrentItem;
    private String mSitTime;
    private String mSitNum;
    /**
     * Scratch calendar used to read hour and minute from a picked time before that time is
     * accepted.
     */
    private Calendar mCalendar;
    private Calendar mEndCalendar;
    private String mSitStart;
    private String mSitEnd;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private int mSdkType;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_sitting_remind);
        mTvType.setText(R.string.public_sitting_remind);
        mNotes.setText(R.string.public_sedentary_notes);
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        LogUtils.d("clx","---mSharedPreferencesUtil.isSitting():"+mSharedPreferencesUtil.isSitting());
        mSwSwitch.setChecked(mSharedPreferencesUtil.isSitting());
        mSwDnd.setChecked(mSharedPreferencesUtil.isLunchBreakRemind());
        // The container with the lunch-break switch is made visible only for SDK types 1 and 5;
        // for other types it keeps its layout visibility.
        if (mSharedPreferencesUtil.getSdkType() == 1 || mSharedPreferencesUtil.getSdkType() == 5) {
            mLinearLayout.setVisibility(View.VISIBLE);
        }
        mStartCalendar = Calendar.getInstance();
        // A stored 0 means no time has been saved, so the default hour is set on today's date.
        // Otherwise the stored millis are restored, including their original date.
        if (mSharedPreferencesUtil.getSitStart() == 0) {
            setStartCalendar();
        } else {
            mStartCalendar.setTimeInMillis(mSharedPreferencesUtil.getSitStart());
        }
        mEndCalendar = Calendar.getInstance();
        if (mSharedPreferencesUtil.getSitEnd() == 0) {
            setEndCalendar();
        } else {
            mEndCalendar.setTimeInMillis(mSharedPreferencesUtil.getSitEnd());
        }
        // The switches are saved first, so the posted event id 4 carries the just-stored state (1
        // on, 0 off). The interval passed to sitRemind is parsed from the stored sit-time string,
        // not from the row text.
        mBtnKeep.setOnClickListener(v -> {
            mSharedPreferencesUtil.setSitting(mSwSwitch.isChecked());
            mSharedPreferencesUtil.setLunchBreakRemind(mSwDnd.isChecked());

                SharedPreferencesUtil.getInstance().setSitStart(mStartCalendar.getTimeInMillis());
                SharedPreferencesUtil.getInstance().setSitEnd(mEndCalendar.getTimeInMillis());
                if (mSharedPreferencesUtil.isSitting()) {
                    EventBus.getDefault().post(new DeviceEvent(4,1));
                } else {
                    EventBus.getDefault().post(new DeviceEvent(4,0));
                }
                SdkManager.getInstance().sitRemind(mStartCalendar, mEndCalendar,Integer.parseInt(SharedPreferencesUtil.getInstance().getSitTime()));

                onBackPressed();

        });
        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);
        // The row text falls back to "09:00" and "18:00" when nothing is stored, matching the
        // calendar defaults above. Stored times use DateUtil format code 6, the same code
        // renderStartEndTime uses.
        if (mSharedPreferencesUtil.getSitStart() == 0) {
            mSitStart = "09:00";
        } else {
            mSitStart = DateUtil.format(mSharedPreferencesUtil.getSitStart(), 6);
        }

        if (mSharedPreferencesUtil.getSitEnd() == 0) {
            mSitEnd = "18:00";
        } else {
            mSitEnd = DateUtil.format(mSharedPreferencesUtil.getSitEnd(), 6);
        }
        // An empty stored sit time shows "60", and an empty stored step count becomes "500".
        if (StringUtils.isEmpty(mSharedPreferencesUtil.getSitTime())) {
            mSitTime = "60";
        } else {
            mSitTime = mSharedPreferencesUtil.getSitTime();
        }
        if (StringUtils.isEmpty(mSharedPreferencesUtil.getSitNum())) {
            mSitNum = "500";
        } else {
            mSitNum = mSharedPreferencesUtil.getSitNum();
        }

        mDeviceEntities = new ArrayList<>();
        mSdkType = SharedPreferencesUtil.getInstance().getSdkType();
        // The PublicEntity ids 2, 3 and 4 select the cases in onItemClick. The row positions 0, 1
        // and 2 matter too, because renderStartEndTime treats position 0 as the start row.
        mDeviceEntities.add(new PublicEntity(2, 0, getString(R.string.public_start_time), mSitStart, 0,false,0));
        mDeviceEntities.add(new PublicEntity(3, 0, getString(R.string.public_end_time), mSitEnd, 0,false,0));
        mDeviceEntities.add(new PublicEntity(4, 0, getString(R.string.public_sit_time), mSitTime + getString(R.string.public_minute), 0,false,0));

        mPublicAdapter.setList(mDeviceEntities);
        mPublicAdapter.setOnItemClickListener(this);

        mData = new ArrayList<>();
        mCalendar = Calendar.getInstance();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mSelectPosition = position;
        // The row id picks the action, so reordering rows does not change which picker opens.
        int id = Integer.parseInt(String.valueOf(mPublicAdapter.getItem(position).getId()));
        switch (id) {

            case 1:
                mRequestPresenter.repetitionPeriod(this, mSharedPreferencesUtil.getSitPeriod(), 0);
                break;
            case 2:
                // The codes 1 and 2 tell the start picker from the end picker. The boolean is true
                // only when the SDK type is 6.
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_start_time), mStartCalendar, 1, mSdkType == 6, false);
                break;
            case 3:
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_end_time), mEndCalendar, 2, mSdkType == 6, false);
                break;
            case 4:
                // Interval options are 60, 120, 180 and 240. The row text has its last two
                // characters removed before matching, so a note of "120" followed by a
                // two-character unit selects index 1. If nothing matches, mCurrentItem keeps its
                // previous value.
                mData.clear();
                mData.add("60");
                mData.add("120");
                mData.add("180");
                mData.add("240");
                for (int i = 0; i < mData.size(); i++) {
                    String string = mPublicAdapter.getItem(position).getNotes();
                    if (StringUtils.equals(mData.get(i), string.substring(0, string.length() - 2))) {
                        mCurrentItem = i;
                    }
                }
                mRequestPresenter.setCustomData(this, mData, getString(R.string.public_sit_time), getString(R.string.public_minute), mCurrentItem, 3);
                break;
            case 5:
                // Step options run from 100 to 1000 in steps of 100. One trailing character is
                // removed from the row text before matching, so "300" plus a one-character unit
                // gives index 2.
                mData.clear();
                for (int i = 1; i < 11; i++) {
                    mData.add(i * 100 + "");
                }
                for (int i = 0; i < mData.size(); i++) {
                    String string = mPublicAdapter.getItem(position).getNotes();
                    if (StringUtils.equals(mData.get(i), string.substring(0, string.length() - 1))) {
                        mCurrentItem = i;
                    }
                }
                mRequestPresenter.setCustomData(this, mData, getString(R.string.public_sit_num), getString(R.string.public_step), mCurrentItem, 4);
                break;
            default:
                break;
        }
    }

    @Override
    public void renderWeek(String week) {
        // Replaces the tapped row's text with the readable form of the repeat-week string.
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.getRepeatWeek(this,week));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Override
    public void renderStartEndTime(long time) {
        // Position 0 is the start row. Only hour and minute are compared, never the date, so the
        // start must be strictly earlier than the current end. With end 18:00, a pick of 18:30 has
        // equal hours and 30 >= 0, so it is rejected with a toast and nothing changes.
        if (mSelectPosition == 0) {
            mCalendar.setTimeInMillis(time);
            int startHour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int endHour = mEndCalendar.get(Calendar.HOUR_OF_DAY);
            int startMin = mCalendar.get(Calendar.MINUTE);
            int endMin = mEndCalendar.get(Calendar.MINUTE);
            if (startHour > endHour) {
                ToastUtils.showShort(R.string.public_start_time_should_be_less_end_time);
                return;
            } else {
                if (startHour == endHour) {
                    if (startMin >= endMin) {
                        ToastUtils.showShort(R.string.public_start_time_should_be_less_end_time);
                        return;
                    }
                }
            }
            mStartCalendar.setTimeInMillis(time);
        } else {
            // Any other position is treated as the end row. With start 09:00, a pick of 09:00 has
            // equal hours and 0 >= 0, so it is rejected. A pick of 08:59 fails the hour check.
            mCalendar.setTimeInMillis(time);
            int startHour = mStartCalendar.get(Calendar.HOUR_OF_DAY);
            int endHour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int startMin = mStartCalendar.get(Calendar.MINUTE);
            int endMin = mCalendar.get(Calendar.MINUTE);
            if (endHour < startHour) {
                ToastUtils.showShort(R.string.public_end_time_should_be_greater_than_start_time);
                return;
            } else {
                if (startHour == endHour) {
                    if (startMin >= endMin) {
                        ToastUtils.showShort(R.string.public_end_time_should_be_greater_than_start_time);
                        return;
                    }
                }
            }
            mEndCalendar.setTimeInMillis(time);
        }
        // Reached only when the time is accepted. The row then shows the picked time in format
        // code 6.
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.format(time, 6));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Override
    public void renderCustomData(String data) {
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        // The returned text is shown as is, with no unit appended.
        publicEntity.setNotes(data);
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    /**
     * 设置开始时间 9 点
     */
    private void setStartCalendar() {
        // The five-field Calendar.set keeps today's date and the current seconds and milliseconds.
        mStartCalendar.set(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH), mStartCalendar.get(Calendar.DATE),
                9, 0);
    }

    /**
     * 设置结束时间 18 点
     */
    private void setEndCalendar() {
        mEndCalendar.set(mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH), mEndCalendar.get(Calendar.DATE),
                18, 0);
    }

    /**
     * Runs on the main thread because it touches the switch. Event id 4 with notes 1 turns it on,
     * and any other value turns it off. Keep posts this same event id before closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceEvent event){
        if(event.getId()==4){
            mSwSwitch.setChecked(event.getNotes()==1);
        }
    }
}
