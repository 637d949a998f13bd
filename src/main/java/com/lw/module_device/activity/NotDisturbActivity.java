/*
 * Lets the user edit a do-not-disturb window, with an on/off switch and rows for the start and end
 * times, and sends the result to the device on save. Stored start, end and switch values from
 * SharedPreferencesUtil seed two calendars and the row labels. Tapping a row asks the presenter
 * for a time picker, whose result comes back through renderStartEndTime and is routed by
 * mSelectPosition. The Keep button saves all three values, calls SdkManager.dnd and posts a
 * DeviceEvent with id 6, which onEvent also listens for to keep the switch in step.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotDisturbActivity extends BaseRequestActivity<RemindContract.Presenter> implements RemindContract.View ,OnItemClickListener  {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_action)
    TextView mTvAction;
    @BindView(R2.id.tv_type)
    TextView mType;
    @BindView(R2.id.tv_notes)
    TextView mNotes;
    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.tv_instructions)
    TextView mTvInstructions;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private Calendar mCalendar;
    private PublicAdapter mPublicAdapter;
    /**
     * Two rows, index 0 for the start time and index 1 for the end time; onItemClick and the
     * render callbacks branch on that index.
     */
    private List<PublicEntity> mPublicEntities;

    private String mDndStart;
    private String mDndEnd;
    /**
     * Live start and end of the window; the picker result overwrites them in place and Keep
     * persists their millisecond values.
     */
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;

    /**
     * Index of the row last tapped, set before the picker opens so the render callbacks know which
     * row and calendar to update.
     */
    private int mSelectPosition;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v->onBackPressed());
        mTvTitle.setText(R.string.public_dnd);
        mType.setText(R.string.public_dnd);
        mNotes.setText(R.string.public_dnd_notes);
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mSwSwitch.setChecked(mSharedPreferencesUtil.isDndRemind());
        mStartCalendar = Calendar.getInstance();
        // A stored value of 0 means no window was ever saved, so the start defaults to today at
        // 00:00; Calendar.set with five fields leaves the seconds and milliseconds at the current
        // time's values.
        if (mSharedPreferencesUtil.getDndStart() == 0) {
            mStartCalendar.set(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH), mStartCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        }else {
            mStartCalendar.setTimeInMillis(mSharedPreferencesUtil.getDndStart());
        }
        mEndCalendar = Calendar.getInstance();
        // Same fallback for the end: today at 23:59, so the default window spans the whole day.
        if (mSharedPreferencesUtil.getDndEnd() == 0) {
            mEndCalendar.set(mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH), mEndCalendar.get(Calendar.DAY_OF_MONTH), 23, 59);
        } else {
            mEndCalendar.setTimeInMillis(mSharedPreferencesUtil.getDndEnd());
        }
        mBtnKeep.setOnClickListener(v -> {
            // Preferences are written first, so the isDndRemind check below sees the switch state
            // that was just saved.
            mSharedPreferencesUtil.setDndRemind(mSwSwitch.isChecked());
            SharedPreferencesUtil.getInstance().setDndStart(mStartCalendar.getTimeInMillis());
            SharedPreferencesUtil.getInstance().setDndEnd(mEndCalendar.getTimeInMillis());
            if (mSharedPreferencesUtil.isDndRemind()) {
                SdkManager.getInstance().dnd(mStartCalendar,mEndCalendar);
                EventBus.getDefault().post(new DeviceEvent(6,1));
            }else {
                // When switched off, the start calendar is passed as both bounds, so the range
                // sent has zero length; the event carries notes 0 here and 1 in the branch above.
                SdkManager.getInstance().dnd(mStartCalendar, mStartCalendar);
                EventBus.getDefault().post(new DeviceEvent(6,0));
            }
            // The screen closes after every save, whether the window was turned on or off.
            onBackPressed();
        });
        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);
        // Row labels mirror the calendar defaults: a stored 0 shows 00:00 or 23:59, otherwise the
        // stored millis are formatted with DateUtil style 6, the same style renderStartEndTime
        // uses.
        if (mSharedPreferencesUtil.getDndStart() == 0) {
            mDndStart = "00:00";
        }else {
            mDndStart = DateUtil.format(mSharedPreferencesUtil.getDndStart(), 6);
        }
        if (mSharedPreferencesUtil.getDndEnd() == 0) {
            mDndEnd = "23:59";
        }else {
            mDndEnd = DateUtil.format(mSharedPreferencesUtil.getDndEnd(), 6);
        }
        mPublicEntities = new ArrayList<>();
        PublicEntity publicEntity = new PublicEntity(1, 0, getString(R.string.public_start_time), mDndStart, 0, false, 0);
        mPublicEntities.add(publicEntity);
        publicEntity = new PublicEntity(2, 0, getString(R.string.public_end_time), mDndEnd, 0, false, 0);
        mPublicEntities.add(publicEntity);
        mPublicAdapter.setList(mPublicEntities);
        mPublicAdapter.setOnItemClickListener(this);
        mCalendar = Calendar.getInstance();
        mSwSwitch.setOnClickListener(v->{

        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mSelectPosition = position;
        switch (position) {
            case 0:
                // The start row passes mStartCalendar so the picker opens at the current value;
                // the end row passes mEndCalendar with code 10 instead of 9, and positions beyond
                // 1 do nothing.
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_start_time), mStartCalendar, 9, false, false);
                break;
            case 1:
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_end_time), mEndCalendar, 10, false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void renderWeek(String repeat) {
        // Only the note text of the tapped row changes; the same entity is pushed back so the
        // adapter redraws that position.
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.getRepeatWeek(this, repeat));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Override
    public void renderStartEndTime(long time) {
        // Position 0 edits the start and any other position, which here can only be 1, edits the
        // end. For example, picking 22:30 on row 1 moves mEndCalendar to that instant, and the row
        // then shows it in style 6.
        if (mSelectPosition == 0) {
            mStartCalendar.setTimeInMillis(time);
        }else {
            mEndCalendar.setTimeInMillis(time);
        }
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.format(time, 6));
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Override
    public void renderCustomData(String date) {
        // Puts the given text into the tapped row's note unchanged.
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(date);
        mPublicAdapter.setData(mSelectPosition, publicEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceEvent event){
        // Only id 6 is handled: notes 1 turns the switch on and any other value turns it off,
        // including for the event this screen posts on save.
        if (event.getId() == 6) {
            mSwSwitch.setChecked(event.getNotes() == 1);
        }
    }
}
