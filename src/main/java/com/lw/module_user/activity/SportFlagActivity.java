/*
 * Shows the user's exercise goals as rows and lets each one be edited: steps, optionally distance
 * and calories, and optionally a goal-reached reminder switch. initialize builds the rows from
 * SharedPreferencesUtil. Distance and calories are added only for some SDK types and device
 * numbers, and the reminder row is added unless the connected device has one particular name. Row
 * taps open the presenter's pickers, and the results return through the render callbacks, which
 * push goals through SdkManager and rewrite row text at fixed positions. The reminder switch
 * toggles the stored flag and resyncs, and a DeviceEvent with id 16 updates the switch from the
 * device.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.lw.module_user.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改运动目标
 */
public class SportFlagActivity extends BaseRequestActivity<UserContract.Presenter>
        implements UserContract.View, OnItemClickListener, OnItemChildClickListener {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    private PublicAdapter mPublicAdapter;
    private DividerItemDecoration mDividerItemDecoration;
    private List<String> mList;
    private int mCurrentItem;
    private List<PublicEntity> entities;
    /**
     * Holds the distance goal as displayed: the stored value under the km label, otherwise the
     * converted figure. renderDistanceFlag overwrites it with the picked value.
     */
    private int mUserFlagDistance;


    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(iv -> onBackPressed());

        mTvTitle.setText(R.string.public_sport_flag);

        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);
        mPublicAdapter.setOnItemClickListener(this);
        mPublicAdapter.setOnItemChildClickListener(this);
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);

        entities = new ArrayList<>();
        // The steps row is always added first, so it sits at position 0, which renderSportFlag
        // relies on.
        entities.add(new PublicEntity(0, getString(R.string.public_steps),
                SharedPreferencesUtil.getInstance().getUserFlagStep() + getString(R.string.public_step), 0,false,0));
        // Example: a stored 10 with a non-km label gives floor(10*62/100) = floor(6.2) = 6; with
        // the km label the stored 10 is shown unchanged.
        double distance = SharedPreferencesUtil.getInstance().getUserFlagDistance();
        // 非公里单位时按 62/100 换算为英里
        mUserFlagDistance = StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")?
                SharedPreferencesUtil.getInstance().getUserFlagDistance():  (int) Math.floor(distance*62/100);
        LogUtils.d("clx", "distance:" +(int) Math.floor(distance*62/100));
        LogUtils.d("clx", "mUserFlagDistance:" + mUserFlagDistance );


        String deviceType = SharedPreferencesUtil.getInstance().getDeviceNum();
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        String connectName = SharedPreferencesUtil.getInstance().getConnectName();
        // Only SDK types 1, 2 and 5 qualify; any other type skips distance and calories whatever
        // the device number.
        boolean isSupportedSdk = sdkType == 1
                || sdkType == 2
                ||  sdkType == 5;

        // 仅部分 SDK 类型且设备号不为 745、0 时显示距离和卡路里
        if (isSupportedSdk && !StringUtils.equals(deviceType, "745") && !StringUtils.equals(deviceType, "0")) {
            // Distance and calories are added together, so the list holds both at positions 1 and
            // 2 or neither.
            entities.add(new PublicEntity(0, getString(R.string.public_distance),
                mUserFlagDistance + SharedPreferencesUtil.getInstance().getLabelDistance(), 0,false,0
        ));


            entities.add(new PublicEntity(0, getString(R.string.public_kcal),
                    SharedPreferencesUtil.getInstance().getUserFlagCal() + "kcal", 0,false,0));
        }

        // When the reminder row is added it is the last entry, which the id 16 branch of onEvent
        // relies on when it updates the last row.
        if (!StringUtils.equals("DIZO Watch 2",connectName)){
            entities.add(new PublicEntity(0, getString(R.string.public_reach_the_goal),
                    "", 1, SharedPreferencesUtil.getInstance().isTargetReminder(),0));
        }

        mPublicAdapter.setList(entities);
        mList = new ArrayList<>();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The stored flag is flipped before syncing, so the SdkManager call runs after the change.
        // SDK type 5 uses the exercise-target command and every other type uses otherSetting.
        SharedPreferencesUtil.getInstance().setTargetReminder(!SharedPreferencesUtil.getInstance().isTargetReminder());
        if (SharedPreferencesUtil.getInstance().getSdkType() == 5) {
            SdkManager.getInstance().setExerciseTarget();
        } else {
            SdkManager.getInstance().otherSetting(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Positions map to fixed rows. There is no case for 3, so tapping the reminder row at
        // position 3, when all four rows exist, does nothing here.
        switch (position) {
            case 0: {
                mRequestPresenter.selectSportFlag(this);
            }
            break;

            case 1: {
                // A size of 2 means only steps and the reminder are listed, so position 1 is the
                // reminder row rather than distance and the picker is skipped.
                if (entities.size() == 2) {
                    return;
                }
                mRequestPresenter.selectDistanceFlag(this);
            }
            break;

            case 2: {
                mRequestPresenter.selectCalFlag(this);
            }
            break;
        }
    }

    @Override
    public void renderSportFlag(String content) {
        // Requests the device sync, then posts RefreshEvent type 3 and rewrites row 0, which is
        // always steps.
        SdkManager.getInstance().setExerciseTarget();
        EventBus.getDefault().post(new RefreshEvent(3,true));
        PublicEntity publicEntity = mPublicAdapter.getItem(0);
        publicEntity.setNotes(content + getString(R.string.public_step));
        mPublicAdapter.setData(0, publicEntity);
    }


    @Override
    public void renderDistanceFlag(String content) {
        SdkManager.getInstance().setExerciseTarget();
        // content must be an integer string, or Integer.parseInt throws NumberFormatException. The
        // note appends the current label, so 6 under km becomes 6km.
        mUserFlagDistance = Integer.parseInt(content);
        PublicEntity publicEntity = mPublicAdapter.getItem(1);
        publicEntity.setNotes(content +SharedPreferencesUtil.getInstance().getLabelDistance());
        mPublicAdapter.setData(1, publicEntity);
    }

    @Override
    public void renderCalFlag(String content) {
        SdkManager.getInstance().setExerciseTarget();
        EventBus.getDefault().post(new RefreshEvent(3,true));
        // Row 2 is calories in every layout where position 2 exists; a two-row list has no row 2
        // to tap.
        PublicEntity publicEntity = mPublicAdapter.getItem(2);
        publicEntity.setNotes(content + "kcal");
        mPublicAdapter.setData(2, publicEntity);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Without a thread mode, EventBus delivers this on the posting thread, unlike the MAIN mode
     * used in LanguageActivity.
     */
    @Subscribe
    public void onEvent(DeviceEvent event) {
        switch (event.getId()) {
            case 16:
                PublicEntity publicEntity = mPublicAdapter.getItem(mPublicAdapter.getData().size() - 1);
                // The notes value 1 turns the switch on and any other value turns it off. The last
                // row is updated because initialize adds the reminder row last.
                publicEntity.setOpen(event.getNotes() == 1);
                mPublicAdapter.setData(mPublicAdapter.getData().size() - 1, publicEntity);
                break;

            default:
                break;

        }
    }


}
