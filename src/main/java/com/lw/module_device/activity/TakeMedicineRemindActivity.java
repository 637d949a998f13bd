/*
 * Edits the medicine reminder: an on/off switch, a start time, an end time and an interval in
 * hours. initialize loads the stored values and shows them as three rows with ids 2, 3 and 4; a
 * stored 0 means unset, so start defaults to today 08:00 and end to 22:00. Clicking a row asks
 * mRequestPresenter to open a picker, which answers through renderStartEndTime or
 * renderCustomData. Those callbacks check the value and then update the calendars, the interval
 * and the row text. The keep button stores the switch, start and end, posts a DeviceEvent, sends
 * everything to the band and closes the screen.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

public class TakeMedicineRemindActivity extends BaseRequestActivity<RemindContract.Presenter> implements OnItemClickListener, RemindContract.View {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;

    private SharedPreferencesUtil mSharedPreferencesUtil;
    private List<PublicEntity> mPublicEntities;
    private PublicAdapter mPublicAdapter;
    /**
     * Scratch calendar that holds a picked time while it is checked, so a rejected pick leaves the
     * start and end calendars untouched.
     */
    private Calendar mCalendar;
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    /**
     * Row index of the last click; the render callbacks update this row, and renderStartEndTime
     * treats 0 as start and anything else as end.
     */
    private int mSelectPosition;
    private String mTakeMedicineStart;
    private String mTakeMedicineEnd;
    private String mTakeMedicineTime;
    private DividerItemDecoration mDividerItemDecoration;
    private List<String> mData;
    /**
     * Picker index of the stored interval; it keeps its previous value if the stored interval is
     * not one of the options.
     */
    private int mCurrentItem;
    /**
     * Interval in hours sent to the band; it is read from preferences here and again in
     * renderCustomData.
     */
    private int mInterval;
    private int mSdkType;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener((View.OnClickListener) view -> TakeMedicineRemindActivity.this.onBackPressed());
        mTvTitle.setText(R.string.public_medicine);
        mTvType.setText(R.string.public_medicine);
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mSdkType = mSharedPreferencesUtil.getSdkType();
        mSwSwitch.setChecked(mSharedPreferencesUtil.isTakeMedicineRemind());
        mCalendar = Calendar.getInstance();
        mStartCalendar = Calendar.getInstance();
        // A stored start of 0 is treated as unset, so the start becomes today at 08:00.
        if (mSharedPreferencesUtil.getTakeMedicineStart() == 0) {
            mStartCalendar.set(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH), mStartCalendar.get(Calendar.DAY_OF_MONTH), 8, 0);
        } else {
            mStartCalendar.setTimeInMillis(mSharedPreferencesUtil.getTakeMedicineStart());
        }
        mEndCalendar = Calendar.getInstance();
        if (mSharedPreferencesUtil.getTakeMedicineEnd() == 0) {
            mEndCalendar.set(mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH), mEndCalendar.get(Calendar.DAY_OF_MONTH), 22, 0);
        } else {
            mEndCalendar.setTimeInMillis(mSharedPreferencesUtil.getTakeMedicineEnd());
        }
        mInterval = SharedPreferencesUtil.getInstance().getTakeMedicineTime();
        mBtnKeep.setOnClickListener((View.OnClickListener) view -> {
            // Save order is: store the switch and times, post DeviceEvent 13 with 1 or 0 for the
            // switch, push the settings to the band, then leave.
            mSharedPreferencesUtil.setTakeMedicineRemind(mSwSwitch.isChecked(), mStartCalendar.getTimeInMillis(), mEndCalendar.getTimeInMillis());
            EventBus.getDefault().post(new DeviceEvent(13, mSwSwitch.isChecked() ? 1 : 0));
            SdkManager.getInstance().takeMedicineRemind(mSwSwitch.isChecked(), mStartCalendar, mEndCalendar,mInterval);
            this.onBackPressed();
        });
        mPublicAdapter = new PublicAdapter();
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setAdapter(mPublicAdapter);
        // Row text follows the same 0-means-unset rule as the calendars above, so each row's text
        // matches its default calendar value.
        if (mSharedPreferencesUtil.getTakeMedicineStart() == 0) {
            mTakeMedicineStart = "08:00";
        } else {
            mTakeMedicineStart = DateUtil.format(mSharedPreferencesUtil.getTakeMedicineStart(), 6);
        }
        if (mSharedPreferencesUtil.getTakeMedicineEnd() == 0) {
            mTakeMedicineEnd = "22:00";
        } else {
            mTakeMedicineEnd = DateUtil.format(mSharedPreferencesUtil.getTakeMedicineEnd(), 6);
        }
        mTakeMedicineTime = String.valueOf(mSharedPreferencesUtil.getTakeMedicineTime());
        mPublicEntities = new ArrayList<>();
        // The first argument is the row id that onItemClick switches on.
        mPublicEntities.add(new PublicEntity(2, 0, getString(R.string.public_start_time), mTakeMedicineStart, 0, false, 0));
        mPublicEntities.add(new PublicEntity(3, 0, getString(R.string.public_end_time), mTakeMedicineEnd, 0, false, 0));
        mPublicEntities.add(new PublicEntity(4, 0, getString(R.string.public_interval_time), mTakeMedicineTime + getString(R.string.public_hour), 0, false, 0));
        mPublicAdapter.setList(mPublicEntities);
        mPublicAdapter.setOnItemClickListener(this);
        // Reused for every interval picker; it is refilled on each click.
        mData = new ArrayList<>();
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        mSelectPosition = position;
        int id = Integer.parseInt(String.valueOf(mPublicAdapter.getItem(position).getId()));
        switch (id) {
            case 2:// 开始时间
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_start_time), mStartCalendar,
                        38, false, false);
                break;
            case 3:// 结束时间
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_end_time), mEndCalendar,
                        39, false, false);
                break;
            case 4:// 间隔时间
                // 先清除数据，要不然用户选择时间时候每多点击一次就会多显示一次
                mData.clear();
                // Interval options are 4, 6, 8 and 12 hours.
                mData.add("4");
                mData.add("6");
                mData.add("8");
                mData.add("12");
                // Finds the picker index of the stored interval; a stored 8 gives index 2.
                for (int i = 0; i < mData.size(); i++) {
                    String takeMedicineTime = String.valueOf(SharedPreferencesUtil.getInstance().getTakeMedicineTime());
                    if (StringUtils.equals(mData.get(i), takeMedicineTime)) {
                        mCurrentItem = i;
                    }
                }
                mRequestPresenter.setCustomData(this, mData, getString(R.string.public_interval_time),
                        getString(R.string.public_hour), mCurrentItem, 40);
                break;
        }
    }

    @Override
    public void renderWeek(String week) {
        // Writes the repeat-week text into the clicked row.
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.getRepeatWeek(this, week));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Override
    public void renderStartEndTime(long times) {
        // Start must be strictly before end, comparing only hour and minute, so dates are ignored.
        // With end 22:00, picking 22:00 is rejected and 21:59 is accepted.
        if (mSelectPosition == 0) {
            mCalendar.setTimeInMillis(times);
            int hourOfDay = mCalendar.get(Calendar.HOUR_OF_DAY);
            int hourOfDay1 = mEndCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mCalendar.get(Calendar.MINUTE);
            int minute1 = mEndCalendar.get(Calendar.MINUTE);
            if (hourOfDay > hourOfDay1) {
                ToastUtils.showShort(R.string.public_start_time_should_be_less_end_time);
                return;
            } else if (hourOfDay == hourOfDay1) {
                if (minute >= minute1) {
                    ToastUtils.showShort(R.string.public_start_time_should_be_less_end_time);
                    return;
                }
            }
            mStartCalendar.setTimeInMillis(times);
        } else {
            // End must be strictly after start by hour and minute; a rejected pick shows a toast
            // and changes nothing.
            mCalendar.setTimeInMillis(times);
            int hourOfDay = mStartCalendar.get(Calendar.HOUR_OF_DAY);
            int hourOfDay1 = mCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mStartCalendar.get(Calendar.MINUTE);
            int minute1 = mCalendar.get(Calendar.MINUTE);
            if (hourOfDay1 < hourOfDay) {
                ToastUtils.showShort(R.string.public_end_time_should_be_greater_than_start_time);
                return;
            } else if (hourOfDay == hourOfDay1) {
                if (minute >= minute1) {
                    ToastUtils.showShort(R.string.public_end_time_should_be_greater_than_start_time);
                    return;
                }
            }
            mEndCalendar.setTimeInMillis(times);
        }
        // Reached only after the check passes; the row shows the accepted time.
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.format(times, 6));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Override
    public void renderCustomData(String data) {
        // The data argument is ignored; the interval is reread from preferences, so the row shows
        // whatever value is stored there when this runs.
        mInterval = SharedPreferencesUtil.getInstance().getTakeMedicineTime();
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(mInterval + getString(R.string.public_hour));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }
}
