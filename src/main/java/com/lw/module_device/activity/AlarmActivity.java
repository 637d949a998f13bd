/*
 * Lists the alarms kept for the band and lets the user add, edit, toggle and delete them. The add
 * button and row taps open SettingAlarmActivity, which reports back through AlarmEvent. onEvent
 * then reloads the affected AlarmEntity by id from the greenDAO database and changes the adapter
 * to match. Toggling a row's switch writes the entity straight to the database and asks SdkManager
 * to send that alarm, numbered from one. The row chosen in onItemClick is kept in mPosition so
 * that a later edit event knows which row to replace.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.AlarmAdapter;
import com.lw.module_device.contract.AlarmContract;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 闹钟
 */
public class AlarmActivity extends BaseRequestActivity<AlarmContract.Presenter> implements AlarmContract.View, OnItemClickListener, OnItemChildClickListener {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_action)
    ImageView mIvAction;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.add_alarm)
    Button mAddAlarm;

    private DividerItemDecoration mDividerItemDecoration;
    private AlarmAdapter mAlarmAdapter;
    private AlarmEntityDao mAlarmEntityDao;

    /**
     * Row tapped most recently. Only the state-1 branch of onEvent reads it, so it means something
     * only after onItemClick has run.
     */
    private int mPosition;
    /**
     * Upper bound on alarms the add button allows, set once in initialize from the stored SDK
     * type.
     */
    private int mAlarmMaxNum;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_alarm;
    }

    @Override
    protected RequestContract.View createRequestView() {
        mNetworkStateLayout = (StateLayout) findViewById(R.id.network_state_layout);

        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_alarm_remind);

        /**
         * 手環闹钟个数 sdkType 5、6 = 3 ; 其他 = 5
         * */
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        // Example: a stored sdkType of 5 or 6 gives a limit of 3, so with three rows shown the add
        // button only toasts. Any other type, such as 1, allows five.
        if (sdkType == 5 || sdkType == 6) {
            mAlarmMaxNum = 3;
        } else{
            mAlarmMaxNum = 5;
        }

        //设置显示文字
        mAddAlarm.setText(R.string.public_add_alarm);
        mAddAlarm.setOnClickListener(v -> {
            List<AlarmEntity> alarmEntities = mAlarmAdapter.getData();
            // The current row count doubles as the index given to the new alarm. For example, two
            // existing rows means the new one is opened with index 2.
            int position = alarmEntities.size();
            // 添加闹钟
            if (position < mAlarmMaxNum) {
                startActivity(SettingAlarmActivity.newIntent(this, true, System.currentTimeMillis(),
                        null, position));
            } else {
                // The limit is passed as a format argument to the toast text.
                ToastUtils.showShort(getString(R.string.public_up_to_five_alarm_clocks), mAlarmMaxNum);
            }
        });
        mAlarmEntityDao = DbManager.getDaoSession().getAlarmEntityDao();
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);

        // The adapter starts empty; rows arrive through renderAlarmDate and through AlarmEvent
        // handling in onEvent.
        mAlarmAdapter = new AlarmAdapter();
        mAlarmAdapter.setOnItemClickListener(this);
        mAlarmAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAlarmAdapter);


        SdkManager.getInstance().getAlarmEntities();
    }

    @Override
    public void empty(CharSequence content) {
        super.empty(content);
    }

    /**
     * 接受SDK返回的闹钟数据
     *
     * @param list
     */
    @Override
    public void renderAlarmDate(List<AlarmEntity> list) {
        LogUtils.d("回调闹钟数据");
        //Step：获取闹钟数据后
        mAlarmAdapter.setList(list);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        AlarmEntity alarmEntity = mAlarmAdapter.getItem(position);
        // The stored time is shifted by interval whole days of 86400000 ms each, and
        // getAlarmTimeStamp2 turns the result into the new stored time. With an interval of 2 the
        // offset is 172800000 ms.
        long interval = DateUtil.getDaysInterval(alarmEntity.getTime(), System.currentTimeMillis());
        alarmEntity.setTime(DateUtil.getAlarmTimeStamp2(alarmEntity.getTime()+86400000*interval));
        // Flips the on/off flag and saves the entity, then tells the SDK using the row index plus
        // one, so the first row is sent as 1.
        alarmEntity.setOpen(!alarmEntity.getOpen());
        LogUtils.d(alarmEntity.getOpen());
        mAlarmEntityDao.update(alarmEntity);
        SdkManager.getInstance().updateAlarm(position + 1);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Saved so that a state-1 AlarmEvent, sent after editing, replaces this same row.
        mPosition = position;
        AlarmEntity alarmEntity = mAlarmAdapter.getItem(position);
        // Editing passes false with the alarm's stored time, id and row index. Adding instead
        // passes true, the current time and a null id.
        startActivity(SettingAlarmActivity.newIntent(this, false, alarmEntity.getTime(), alarmEntity.getId(),
                position));
    }

    /**
     * 添加/編輯闹鐘 事件
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmEvent event) {
        // Every branch except 4 reads the entity from the database by an id or row carried in the
        // event. State 4 asks the presenter to fetch alarm data again.
        switch (event.getState()) {
            case 0:
                //新增闹钟
                complete();
                // The new alarm is read back from the database by the event id and appended as the
                // last row.
                mAlarmAdapter.addData((AlarmEntity) mAlarmEntityDao.load(event.getId()));
                break;
            case 1:
                //更新Adapter
                mAlarmAdapter.setData(mPosition, (AlarmEntity) mAlarmEntityDao.load(event.getId()));
                break;
            case 2:
                //删除闹钟项
                mAlarmAdapter.remove((AlarmEntity) mAlarmEntityDao.load(event.getId()));
                mAlarmEntityDao.deleteByKey(event.getId());
                if (mAlarmAdapter.getData().size() == 0) {
                    empty(getString(R.string.public_not_setting_alarm));
                }
                break;

            case 3:
                LogUtils.d("通知闹钟变更"+event.getPosition());
                // Here the row comes from the event's position, not mPosition. The in-memory
                // entity gets the normalised time and the open flag, where 1 means on. The adapter
                // row is then replaced by the entity loaded by its id, and the modified entity is
                // written to the database.
                AlarmEntity alarmEntity =mAlarmAdapter.getItem(event.getPosition());
                alarmEntity.setTime(DateUtil.getAlarmTimeStamp2(alarmEntity.getTime()));
                if (event.getOpen()==1) {
                    alarmEntity.setOpen(true);
                }else {
                    alarmEntity.setOpen(false);
                }
                mAlarmAdapter.setData(event.getPosition(),(AlarmEntity) mAlarmEntityDao.load(alarmEntity.getId()));
                complete();
                mAlarmEntityDao.update(alarmEntity);
                break;
            case 4:
                mRequestPresenter.getAlarmData(this);
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
