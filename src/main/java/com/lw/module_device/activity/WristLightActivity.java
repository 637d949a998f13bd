/*
 * Edits the wrist-light setting: an on/off switch plus a start and end time window, saved through
 * SharedPreferencesUtil and sent to the watch via SdkManager. initialize loads the stored values
 * and falls back to 08:00 and 22:00 today when a stored time is 0. It fills the list with start
 * and end rows only for SDK types 1, 2 and 6. Tapping a row asks the presenter for a time picker,
 * and the chosen time comes back through renderStartEndTime, which rejects a window that does not
 * start before it ends. Nothing is persisted until the keep button is pressed.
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

public class WristLightActivity extends BaseRequestActivity<RemindContract.Presenter> implements RemindContract.View, OnItemClickListener {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;

    private DividerItemDecoration mDividerItemDecoration;

    private Calendar mCalendar;

    /**
     * Index of the row tapped last. renderStartEndTime uses it to decide which end of the window
     * the picked time belongs to and which row to update.
     */
    private int mSelectPosition;

    private List<PublicEntity> mPublicEntities;

    private PublicAdapter mPublicAdapter;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private String mWristLightStart;
    private String mWristLightEnd;
    /**
     * Hold the window being edited. Validation compares only hour and minute, so the date stored
     * along with them does not affect it.
     */
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    private int mInterval = 60;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_wrist);
        mTvType.setText(R.string.public_wrist);
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mSwSwitch.setChecked(mSharedPreferencesUtil.isWristLight());
        mStartCalendar = Calendar.getInstance();
        // A stored value of 0 means no window has been saved yet. The default keeps today's date
        // and sets 08:00, or 22:00 for the end below.
        if(mSharedPreferencesUtil.getWristLightStart() == 0){
            mStartCalendar.set(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH), mStartCalendar.get(Calendar.DAY_OF_MONTH), 8, 0);
        }else{
            mStartCalendar.setTimeInMillis(mSharedPreferencesUtil.getWristLightStart());
        }
        mEndCalendar = Calendar.getInstance();
        if(mSharedPreferencesUtil.getWristLightEnd() == 0){
            mEndCalendar.set(mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH), mEndCalendar.get(Calendar.DAY_OF_MONTH), 22, 0);
        }else{
            mEndCalendar.setTimeInMillis(mSharedPreferencesUtil.getWristLightEnd());
        }

        // Saves in this order: the switch state, a DeviceEvent with id 8 carrying 1 or 0 (which
        // onEvent here also receives), the two times as epoch milliseconds, and then the window to
        // the watch. Leaving the screen any other way discards the edits.
        mBtnKeep.setOnClickListener(v -> {
            mSharedPreferencesUtil.setWristLight(mSwSwitch.isChecked());
            EventBus.getDefault().post(new DeviceEvent(8,mSharedPreferencesUtil.isWristLight() ? 1 : 0));
            SharedPreferencesUtil.getInstance().setWristLightStart(mStartCalendar.getTimeInMillis());
            SharedPreferencesUtil.getInstance().setWristLightEnd(mEndCalendar.getTimeInMillis());
            SdkManager.getInstance().wristLighting(mStartCalendar,mEndCalendar);
            onBackPressed();
        });
        mPublicAdapter = new PublicAdapter();
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(),
                R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setAdapter(mPublicAdapter);
        // When nothing is stored, the row texts repeat the defaults as literal strings; otherwise
        // the stored milliseconds are formatted with DateUtil style 6.
        if(mSharedPreferencesUtil.getWristLightStart() == 0){
            mWristLightStart = "08:00";
        }else{
            mWristLightStart = DateUtil.format(mSharedPreferencesUtil.getWristLightStart(), 6);
        }
        if(mSharedPreferencesUtil.getWristLightEnd() == 0){
            mWristLightEnd = "22:00";
        }else{
            mWristLightEnd = DateUtil.format(mSharedPreferencesUtil.getWristLightEnd(), 6);
        }
        mPublicEntities = new ArrayList<>();
        // For any other SDK type the list stays empty, so the window cannot be changed from this
        // screen.
        switch (SharedPreferencesUtil.getInstance().getSdkType()){
            case 1:
            case 2:
            case 6:
                mPublicEntities.add(new PublicEntity(0, 0, getString(R.string.public_start_time), mWristLightStart, 0, false, 0));
                mPublicEntities.add(new PublicEntity(0, 0, getString(R.string.public_end_time), mWristLightEnd, 0, false, 0));

                break;
        }

        mPublicAdapter.setList(mPublicEntities);
        mPublicAdapter.setOnItemClickListener(this);
        mCalendar = Calendar.getInstance();
        mSwSwitch.setOnClickListener(view -> {
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mSelectPosition = position;
        switch (position){
            case 0:
                // The picker starts from the current start or end calendar, and its choice arrives
                // later in renderStartEndTime.
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_start_time), mStartCalendar, 22,  false,false);
                break;
            case 1:
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_end_time), mEndCalendar, 23,  false,false);
                break;
        }
    }

    @Override
    public void renderStartEndTime(long time) {
        if(mSelectPosition == 0){
            // mCalendar is scratch space: the picked time is read from it so that mStartCalendar
            // changes only after validation passes. Example: with the end at 22:00, picking 22:30
            // passes the hour check (22 is not above 22) but fails the minute check (30 >= 0) and
            // only shows a toast. Picking 21:59 is accepted.
            mCalendar.setTimeInMillis(time);
            int startHour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int endHour = mEndCalendar.get(Calendar.HOUR_OF_DAY);
            int startMinute = mCalendar.get(Calendar.MINUTE);
            int endMinute = mEndCalendar.get(Calendar.MINUTE);
            if(startHour > endHour){
                ToastUtils.showShort(R.string.public_start_time_should_be_less_end_time);
                return;
            }
            if(startHour == endHour && startMinute >= endMinute){
                ToastUtils.showShort(R.string.public_start_time_should_be_less_end_time);
                return;
            }
            mStartCalendar.setTimeInMillis(time);
        }else{
            // Mirror check for the end time. An end equal to the start, for example both 08:00, is
            // rejected just like an end before the start.
            mCalendar.setTimeInMillis(time);
            int startHour = mStartCalendar.get(Calendar.HOUR_OF_DAY);
            int endHour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int startMinute = mStartCalendar.get(Calendar.MINUTE);
            int endMinute = mCalendar.get(Calendar.MINUTE);
            if(endHour < startHour){
                ToastUtils.showShort(R.string.public_end_time_should_be_greater_than_start_time);
                return;
            }
            if(startHour == endHour && startMinute >= endMinute){
                ToastUtils.showShort(R.string.public_end_time_should_be_greater_than_start_time);
                return;
            }
            mEndCalendar.setTimeInMillis(time);
        }
        // The row's note is updated only after a valid pick; a rejected time returns early and
        // leaves both the calendar and the row unchanged.
        PublicEntity publicEntity = mPublicAdapter.getItem(mSelectPosition);
        publicEntity.setNotes(DateUtil.format(time, 6));
        mPublicAdapter.setData(mSelectPosition,publicEntity);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceEvent event) {
        // Keeps the switch in step with DeviceEvent id 8, where notes equal to 1 means on. The
        // save button's own post also arrives here.
        if (event.getId() == 8) {
            mSwSwitch.setChecked(event.getNotes() == 1);
        }
    }
}
