/*
 * Implements the heart-rate settings screen. It has a main switch and, unless the connected device
 * has one specific name, two rows: a sport heart-rate warning switch and the heart-rate limit.
 * Edits stay in fields and adapter rows until Keep writes the switch values to
 * SharedPreferencesUtil, sends the monitoring window and warning settings through SdkManager, and
 * closes the screen. The limit picker is opened through the presenter, and its result comes back
 * through renderCustomData. A DeviceEvent with id 15 updates the warning row's shown state.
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

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.contract.RemindContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 身体检测
 */
public class HealthMonitorActivity extends BaseRequestActivity<RemindContract.Presenter> implements RemindContract.View, OnItemClickListener, OnItemChildClickListener {

    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;

    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    private PublicAdapter mPublicAdapter;
    private List<PublicEntity> mPublicEntities;
    private int mCurrentItem;
    private List<String> mData;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Pending state of the sport heart-rate warning. It is loaded from preferences, changed by
     * onItemChildClick and written back only when Keep is pressed.
     */
    private boolean isSportHeartRateReminder;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_heart_rate_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_heart_rate_setting);
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mSwSwitch.setChecked(mSharedPreferencesUtil.isHealthRemind());



        isSportHeartRateReminder = SharedPreferencesUtil.getInstance().isSportHeartRateReminder();

        // The monitoring window is always today from 00:00 to 23:59, so monitoring covers the
        // whole day. The five-field Calendar.set leaves seconds and milliseconds at their current
        // values.
        mStartCalendar = Calendar.getInstance();
        mEndCalendar = Calendar.getInstance();
        mStartCalendar.set(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH), mStartCalendar.get(Calendar.DATE),
                0, 0);
        mEndCalendar.set(mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH), mEndCalendar.get(Calendar.DATE),
                23, 59);
        // Preferences are saved before the SDK calls, so healthMonitor and heartRateWarning send
        // the just-saved switch state and read the stored health time and heart-rate limit.
        mBtnKeep.setOnClickListener(v -> {
            mSharedPreferencesUtil.setHealthRemind(mSwSwitch.isChecked());
            mSharedPreferencesUtil.setSportHeartRateReminder(isSportHeartRateReminder);
            SdkManager.getInstance().healthMonitor(mStartCalendar, mEndCalendar, SharedPreferencesUtil.getInstance().getHealthTime());
            SdkManager.getInstance().heartRateWarning(isSportHeartRateReminder, SharedPreferencesUtil.getInstance().getHeartRateLimit());
            onBackPressed();
        });

        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);
        mPublicEntities = new ArrayList<>();

        // The rows are skipped for one device name, which leaves the list empty. Otherwise their
        // order is fixed: index 0 is the warning switch and index 1 is the limit. onItemClick,
        // renderCustomData and onEvent address the rows by these indexes.
        if (!StringUtils.equals("DIZO Watch 2", SharedPreferencesUtil.getInstance().getConnectName())) {
            mPublicEntities.add(new PublicEntity(0, 0, getString(R.string.public_heart_rate_warning), "", 1, isSportHeartRateReminder,0));
            // The row text is the stored limit followed by the per-minute unit string, for example
            // 120 and then the unit.
            mPublicEntities.add(new PublicEntity(0, 0, getString(R.string.public_sport_heart_rate_limit), mSharedPreferencesUtil.getHeartRateLimit() + StringUtils.getString(R.string.public_times_minute), 0, false,0));
        }
        mPublicAdapter.setList(mPublicEntities);
        mPublicAdapter.setOnItemClickListener(this);
        mPublicAdapter.setOnItemChildClickListener(this);

        // Picker options are "100" to "220" inclusive, 121 entries, so a value v sits at index v -
        // 100.
        mData = new ArrayList<>();
        for (int i = 100; i < 221; i++) {
            mData.add(String.valueOf(i));
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Position 1 is the limit row. The loop finds the stored limit in the options, so a limit
        // of 130 gives index 30. If no option matches, mCurrentItem keeps its previous value, 0 at
        // first.
        if (position == 1) {
            for (int i = 0; i < mData.size(); i++) {
                String string = String.valueOf(mSharedPreferencesUtil.getHeartRateLimit());
                if (StringUtils.equals(mData.get(i), string)) {
                    mCurrentItem = i;
                }
            }
            // Opens the presenter's picker with the options, a title built with the unit, the
            // preselected index and the code 42. The chosen value returns through
            // renderCustomData.
            mRequestPresenter.setCustomData(this, mData, StringUtils.getString(R.string.public_heart_rate_limit, getString(R.string.public_times_minute)), "", mCurrentItem, 42);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          // The new value is the state the tapped switch now shows. Only
          // the field changes here; it is saved and sent to the device when Keep is pressed.
          isSportHeartRateReminder = ((Switch) view).isChecked();
    }

    @Override
    public void renderCustomData(String data) {
        PublicEntity publicEntity = mPublicAdapter.getItem(1);
        publicEntity.setNotes(data+StringUtils.getString(R.string.public_times_minute));
        mPublicAdapter.setData(1, publicEntity);
    }


    @Subscribe
    public void onEvent(DeviceEvent event) {
        if(15==event.getId()){
           PublicEntity  item = mPublicAdapter.getItem(0);
            item.setOpen(event.getNotes()==1);
            mPublicAdapter.setData(0, item);
        }
    }
}
