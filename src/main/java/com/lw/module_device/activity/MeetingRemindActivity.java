/*
 * Implements the meeting reminder screen: an on/off switch and a single start-time row. The time
 * comes from preferences, or defaults to 08:00 today. Tapping the row opens the presenter's time
 * picker, and renderStartEndTime stores the picked time in the calendar and the row text. Keep
 * saves the switch and the time together, posts DeviceEvent id 14 with the switch state, sends the
 * setting through SdkManager and closes the screen.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

/**
 * 会议提醒
 */
public class MeetingRemindActivity extends BaseRequestActivity<RemindContract.Presenter> implements OnItemClickListener, RemindContract.View {

    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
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

    private String mMeetingStart;
    /**
     * Pending meeting time. Only Keep saves it and sends it.
     */
    private Calendar mStartCalendar;
    private PublicAdapter mPublicAdapter;
    private List<PublicEntity> mPublicEntities;
    /**
     * Position of the tapped row. With one row it is always 0.
     */
    private int mSelectPosition;
    private Calendar mCalendar;
    private DividerItemDecoration mDividerItemDecoration;
    private SharedPreferencesUtil mSharedPreferencesUtil;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_meeting);
        mTvType.setText(R.string.public_meeting);
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mSwSwitch.setChecked(mSharedPreferencesUtil.isMeetingRemind());
        mCalendar = Calendar.getInstance();
        mStartCalendar = Calendar.getInstance();
        // A stored 0 means no meeting time has been saved. In that case the calendar keeps the
        // current date and is set to 08:00, matching the default row text.
        if (mSharedPreferencesUtil.getMeetingStart() == 0) {
            mStartCalendar.set(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH), mStartCalendar.get(Calendar.DATE),
                    8, 0);
        } else {
            mStartCalendar.setTimeInMillis(mSharedPreferencesUtil.getMeetingStart());
        }
        // Switch state and time are saved in one call. The event carries 1 for on and 0 for off,
        // and meetingRemind gets the same switch state and calendar.
        mBtnKeep.setOnClickListener(v -> {
            mSharedPreferencesUtil.setMeetingRemind(mSwSwitch.isChecked(), mStartCalendar.getTimeInMillis());
            EventBus.getDefault().post(new DeviceEvent(14,mSwSwitch.isChecked()?1:0));
            SdkManager.getInstance().meetingRemind(mSwSwitch.isChecked(), mStartCalendar);
            onBackPressed();
        });
        mPublicAdapter = new PublicAdapter();
        // Draws a vertical-list divider between rows using the module's divider drawable.
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setAdapter(mPublicAdapter);

        // The row text follows the same rule as the calendar above: "08:00" when nothing is
        // stored, otherwise the stored millis in DateUtil format code 6.
        if (mSharedPreferencesUtil.getMeetingStart() == 0) {
            mMeetingStart = "08:00";
        } else {
            mMeetingStart = DateUtil.format(mSharedPreferencesUtil.getMeetingStart(), 6);
        }
        mPublicEntities = new ArrayList<>();
        // The single row has id 2, which is the only id onItemClick handles.
        mPublicEntities.add(new PublicEntity(2, 0, getString(R.string.public_start_time), mMeetingStart, 0,false,0));
        mPublicAdapter.setList(mPublicEntities);
        mPublicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mSelectPosition = position;
        int id = Integer.parseInt(String.valueOf(mPublicAdapter.getItem(position).getId()));
        switch (id) {
            case 2:
                // Request code 41 marks the meeting time picker. The last two boolean flags are
                // passed as false and true.
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_start_time), mStartCalendar, 41, false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void renderWeek(String week) {
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.getRepeatWeek(this,week));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Override
    public void renderStartEndTime(long time) {
        // Any picked time is accepted without a range check, because there is no end time to
        // compare against. The time replaces the pending calendar and the row text.
        mCalendar.setTimeInMillis(time);
        mStartCalendar.setTimeInMillis(time);
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.format(time, 6));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }
}
